/*
 * Static helpers that write Android log lines under the tag in TAG, the tag the tests also read
 * back to find what the library logged.
 */
package com.privaza.gp.april;

import android.util.Log;

/**
 * The library's log lines, all under one tag.
 */
public class Logger {
    public static final String TAG = "april";

    private Logger(){}

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void printException(Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null", and the throwable is
        // passed so its stack trace is logged too.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
