/*
 * Robolectric tests of both channels with the settings from cha.chg. Each test starts a new
 * RecordingApp without loading other settings, then drives the channels and replays the SDK
 * callbacks they registered. It checks the events the app records and the log lines written. The
 * SDK classes used here call back at once, so a show's events have all arrived by the time the
 * call returns.
 */
package com.privaza.gp.april.all.channel;

import com.privaza.gp.april.RecordingApp;
import com.privaza.gp.april.all.channel.unity.UnityChannel;
import com.privaza.gp.april.all.channel.vungle.VungleChannel;
import com.privaza.gp.april.all.control.ErrorReporter;
import com.privaza.gp.april.all.type.AdType2.AdKind;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.privaza.gp.april.RecordingApp.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Both channels started by AdManager from the shipped cha.chg. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * getInstance hands back the same channel objects AdManager starts, so the tests act on the
     * started channels.
     */
    private final BaseChannel unity = UnityChannel.getInstance();
    private final BaseChannel vungle = VungleChannel.getInstance();
    private RecordingApp app;

    @Before
    public void start() throws Exception {
        app = RecordingApp.start(null);
    }

    @Test
    public void initStartsBothChannelsFromChaChgAndEventsReachTheApp() {
        // The game id and the placement list are what the SDK classes recorded when init called
        // them.
        assertEquals("1234567", UnityAds.gameId);
        assertEquals(asList("REWARDED-1", "REWARDED-2", "INTERSTITIAL-1"), Vungle.placements);
        // UnityAds.show here calls start and then finish with COMPLETED, so each showVideo yields
        // opened, reward and closed in that order.
        unity.showVideo(0);
        vungle.showVideo(0);
        assertEquals(asList("opened unity Video", "reward unity Video", "closed unity Video",
                "opened vungle Video", "reward vungle Video", "closed vungle Video"), app.events);
        // The rewarded video plays the placement "rewardedVideo"; the interstitial test below sees
        // "video" instead.
        assertTrue(logged("Unity onUnityAdsStart=rewardedVideo"));
    }

    @Test
    public void bothChannelsSupportBothKinds() {
        for (BaseChannel channel : asList(unity, vungle)) {
            assertTrue(channel.supports(AdKind.AD) && channel.supports(AdKind.Video));
        }
    }

    @Test
    public void aBlockedKindIsNotReadyUntilTheNextInit() throws Exception {
        for (BaseChannel channel : asList(unity, vungle)) {
            for (AdKind kind : AdKind.values()) {
                assertTrue(channel.isReady(kind));
                // setAvailable is protected but reachable, since the test shares the channel
                // package.
                channel.setAvailable(kind, false);
                assertFalse(channel.isReady(kind));
            }
        }
        // A second start runs AdManager.init again, whose prepare clears every blocked kind.
        RecordingApp.start(null);
        assertTrue(unity.isReady(AdKind.AD) && unity.isReady(AdKind.Video));
        assertTrue(vungle.isReady(AdKind.AD) && vungle.isReady(AdKind.Video));
    }

    @Test
    public void vungleIsReadyOnlyWhileAnAdIsLoaded() {
        // Emptying the SDK's loaded set makes both kinds not ready, so readiness follows what
        // Vungle.canPlayAd finds.
        Vungle.loaded.clear();
        assertFalse(vungle.isReady(AdKind.AD) || vungle.isReady(AdKind.Video));
        // Replaying init success makes the channel load its ids again, which refills the loaded
        // set.
        Vungle.initCallback.onSuccess();
        assertTrue(vungle.isReady(AdKind.AD) && vungle.isReady(AdKind.Video));
    }

    @Test
    public void unityInterstitialClosesWithoutReward() {
        unity.showAd(0);
        // An interstitial that finishes COMPLETED gets no reward event, unlike the Vungle
        // interstitial below.
        assertEquals(asList("opened unity AD", "closed unity AD"), app.events);
        assertTrue(logged("Unity onUnityAdsStart=video"));
    }

    @Test
    public void unitySdkEventsReachTheApp() {
        unity.showAd(0);
        // Cleared so that only the replayed callbacks are compared.
        app.events.clear();
        UnityAds.listener.onUnityAdsReady("video");
        assertTrue(logged("[report] unity Video loaded"));
        UnityAds.listener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        UnityAds.listener.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);
        UnityAds.listener.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "none");
        // A skip gives skipped, then closed; an ERROR finish gives failed with the state name,
        // then closed; a show error is reported as failed for Video with the error name.
        assertEquals(asList("skipped unity", "closed unity AD", "failed unity AD ERROR",
                "closed unity AD", "failed unity Video SHOW_ERROR"), app.events);
        // The code is the ordinal plus one, so SHOW_ERROR at ordinal 1 gives "error 2".
        int code = ErrorReporter.getInstance().unityErrorCode(UnityAds.UnityAdsError.SHOW_ERROR);
        assertTrue(logged("[report] unity Video error " + code));
    }

    @Test
    public void vungleInterstitialRewardsCompletionAndReportsClicks() {
        vungle.showAd(0);
        // On Vungle, a completed interstitial does get a reward.
        assertEquals(asList("opened vungle AD", "reward vungle AD", "closed vungle AD"), app.events);
        // Replayed with completed false and clicked true, it adds only a close and no reward, and
        // logs a clicked report.
        Vungle.playCallback.onAdEnd("INTERSTITIAL-1", false, true);
        assertEquals(asList("opened vungle AD", "reward vungle AD", "closed vungle AD", "closed vungle AD"), app.events);
        assertTrue(logged("[report] vungle AD clicked"));
    }

    @Test
    public void vungleErrorsFailWithTheirCodes() {
        Vungle.initCallback.onError(new VungleException(VungleException.AD_NOT_LOADED));
        Vungle.loadCallback.onError("REWARDED-1", new VungleException(VungleException.PLACEMENT_NOT_FOUND));
        vungle.showAd(0);
        Vungle.playCallback.onError("INTERSTITIAL-1", new IllegalStateException());
        // The init error gives a failure with an empty message, hence the trailing space.
        assertEquals("failed vungle Video ", app.events.get(0));
        assertTrue(app.events.get(1).startsWith("failed vungle Video ") && app.events.get(1).contains("REWARDED-1"));
        // Index 5, because the show in between added opened, reward and closed at indexes 2 to 4.
        assertEquals("failed vungle AD ", app.events.get(5));
        assertTrue(logged("[report] vungle Video error " + VungleException.AD_NOT_LOADED));
        assertTrue(logged("[report] vungle Video error " + VungleException.PLACEMENT_NOT_FOUND));
        // The IllegalStateException carries no Vungle code, so the code is UNKNOWN_VUNGLE_ERROR.
        assertTrue(logged("[report] vungle AD error " + ErrorReporter.UNKNOWN_VUNGLE_ERROR));
    }
}
