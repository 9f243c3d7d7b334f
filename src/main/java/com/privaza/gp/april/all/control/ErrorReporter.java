package com.privaza.gp.april.all.control;

import com.unity3d.ads.UnityAds;
import com.vungle.warren.VungleException;

/**
 * Turns an ad SDK's error into the code that the channels report.
 */
public class ErrorReporter {
    /** The code of a Vungle error that carries none of its own. */
    public static final int UNKNOWN_VUNGLE_ERROR = -1;

    private static ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance(){
        return instance;
    }

    private ErrorReporter(){}

    public int unityErrorCode(UnityAds.UnityAdsError error) {
        // This is the ordinal plus one, so the first constant gives 1. Reordering the enum changes
        // the codes.
        return error.ordinal() + 1;
    }

    public int vungleErrorCode(Throwable throwable) {
        if (throwable instanceof VungleException) {
            return ((VungleException) throwable).getExceptionCode();
        }
        // Any other throwable, null included, gets -1.
        return UNKNOWN_VUNGLE_ERROR;
    }
}
