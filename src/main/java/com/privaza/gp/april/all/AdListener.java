/*
 * Callbacks through which the app hears of each ad's life: opened, rewarded, skipped, failed with
 * a message, and closed. AdManager forwards them, and a skip is the only event with no ad kind.
 */
package com.privaza.gp.april.all;

import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.type.AdType2;

/**
 * What the app is told of its ads.
 */
public interface AdListener {
    void onAdOpened(ChannelType channel, AdType2.AdKind kind);

    void onAdReward(ChannelType channel, AdType2.AdKind kind);

    void onAdSkipped(ChannelType channel);

    void onAdFailed(ChannelType channel, AdType2.AdKind kind, String message);

    void onAdClosed(ChannelType channel, AdType2.AdKind kind);
}
