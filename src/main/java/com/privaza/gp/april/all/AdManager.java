/*
 * Keeps the app's activity and listener in static fields and starts the Unity and Vungle channels.
 * The channels then report events through the static on* methods, which forward them to the
 * listener.
 */
package com.privaza.gp.april.all;

import android.app.Activity;

import com.privaza.gp.april.all.channel.BaseChannel;
import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.channel.unity.UnityChannel;
import com.privaza.gp.april.all.channel.vungle.VungleChannel;
import com.privaza.gp.april.all.type.AdType2;

/**
 * Starts the channels for the app's activity and hands their events to the app's listener.
 */
public class AdManager {
    private static Activity activity;
    private static AdListener listener;

    public static void init(Activity activity, AdListener listener) {
        // Both fields are set before any channel starts, so anything a channel's init does that
        // reads getActivity or fires an event already sees them.
        AdManager.activity = activity;
        AdManager.listener = listener;
        for (BaseChannel channel : new BaseChannel[]{UnityChannel.getInstance(), VungleChannel.getInstance()}) {
            // prepare empties the channel's set of unavailable kinds, so a kind blocked earlier
            // can be shown again after a repeated init, as ChannelsTest checks.
            channel.prepare();
            channel.init();
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void onAdOpened(ChannelType channel, AdType2.AdKind kind) {
        // With a null listener (before init, or when init was given null) the event is dropped
        // without error; each forwarder below does the same.
        if (listener != null) {
            listener.onAdOpened(channel, kind);
        }
    }

    public static void onAdReward(ChannelType channel, AdType2.AdKind kind) {
        if (listener != null) {
            listener.onAdReward(channel, kind);
        }
    }

    public static void onAdSkipped(ChannelType channel) {
        if (listener != null) {
            listener.onAdSkipped(channel);
        }
    }

    public static void onAdFailed(ChannelType channel, AdType2.AdKind kind, String message) {
        if (listener != null) {
            listener.onAdFailed(channel, kind, message);
        }
    }

    public static void onAdClosed(ChannelType channel, AdType2.AdKind kind) {
        if (listener != null) {
            listener.onAdClosed(channel, kind);
        }
    }
}
