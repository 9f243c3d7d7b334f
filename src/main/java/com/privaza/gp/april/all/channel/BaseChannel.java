/*
 * Base class of the ad channels. It keeps the set of ad kinds the channel has marked unavailable,
 * logs init and show calls, and passes app-facing events to AdManager tagged with its ChannelType.
 * Report events go only to the log, as "[report] name kind event" lines. Subclasses supply
 * getChannel, supports and isReady. AdManager calls prepare before init, so the set starts empty
 * on each start.
 */
package com.privaza.gp.april.all.channel;

import com.privaza.gp.april.Logger;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.type.AdType2;

import java.util.EnumSet;
import java.util.Set;

/**
 * An ad network's channel: what AdManager starts and the app shows ads through.
 */
public abstract class BaseChannel {
    /**
     * An empty set means every kind is allowed. EnumSet keeps one entry per AdKind, so adding a
     * kind twice, or removing one that is absent, changes nothing.
     */
    private final Set<AdType2.AdKind> unavailable = EnumSet.noneOf(AdType2.AdKind.class);

    public void prepare() {
        unavailable.clear();
    }

    public void init() {
        Logger.info("init " + getChannel());
    }

    /**
     * hideBannerAd is only written to the log here, as in showVideo.
     */
    public void showAd(int hideBannerAd) {
        Logger.info("showAd " + getChannel() + " hideBannerAd=" + hideBannerAd);
    }

    public void showVideo(int hideBannerAd) {
        Logger.info("showVideo " + getChannel() + " hideBannerAd=" + hideBannerAd);
    }

    public abstract ChannelType getChannel();

    public abstract boolean supports(AdType2.AdKind type);

    public abstract boolean isReady(AdType2.AdKind type);

    /**
     * A kind stays blocked until it is marked available again or prepare runs; isBlocked reads the
     * same set.
     */
    protected void setAvailable(AdType2.AdKind kind, boolean available) {
        if (available) {
            unavailable.remove(kind);
        } else {
            unavailable.add(kind);
        }
    }

    protected boolean isBlocked(AdType2.AdKind kind) {
        return unavailable.contains(kind);
    }

    protected void notifyOpened(AdType2.AdKind kind) {
        AdManager.onAdOpened(getChannel(), kind);
    }

    protected void notifyReward(AdType2.AdKind kind) {
        AdManager.onAdReward(getChannel(), kind);
    }

    protected void notifySkipped() {
        AdManager.onAdSkipped(getChannel());
    }

    protected void notifyFailed(AdType2.AdKind kind, String message) {
        AdManager.onAdFailed(getChannel(), kind, message);
    }

    protected void notifyClosed(AdType2.AdKind kind) {
        AdManager.onAdClosed(getChannel(), kind);
    }

    // The report service is not part of this library: its events are written as log lines.

    protected void notifyLoaded(AdType2.AdKind kind, String name) {
        report(name, kind, "loaded");
    }

    protected void notifyShown(AdType2.AdKind kind, String name) {
        report(name, kind, "shown");
    }

    protected void notifyCompleted(AdType2.AdKind kind, String name) {
        report(name, kind, "completed");
    }

    protected void notifyClicked(AdType2.AdKind kind, String name) {
        report(name, kind, "clicked");
    }

    /**
     * For example, count 3 for kind Video and name "unity" logs "[report] unity Video show request
     * 3".
     */
    protected void notifyShowRequest(int count, AdType2.AdKind kind, String name) {
        report(name, kind, "show request " + count);
    }

    protected void reportError(AdType2.AdKind kind, String name, int code) {
        report(name, kind, "error " + code);
    }

    /**
     * For example, name "vungle", kind AD and event "clicked" give "[report] vungle AD clicked",
     * the exact text the tests look for.
     */
    private static void report(String name, AdType2.AdKind kind, String event) {
        Logger.info("[report] " + name + " " + kind + " " + event);
    }
}
