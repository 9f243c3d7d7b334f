/*
 * Tests how the channels read their ids from settings loaded before each test. Unity falls back to
 * another key, and list values are split and trimmed.
 */
package com.privaza.gp.april.all.channel;

import com.privaza.gp.april.RecordingApp;
import com.privaza.gp.april.all.channel.unity.UnityChannel;
import com.privaza.gp.april.all.channel.vungle.VungleChannel;
import com.privaza.gp.april.all.type.AdType2.AdKind;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import static com.privaza.gp.april.RecordingApp.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How the channels read their ids: fallback key, lists split and trimmed, a single id kept as written. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void start() throws Exception {
        // unityId is empty, and the lists use comma-plus-space forms. Properties.load keeps the
        // trailing space of "r1 ".
        RecordingApp.start("unityId=\nunityIdG=g1\nunityPlacementId=p1 ,p2\nunityReferenceID=r1 \n"
                + "vungleId=app\nRewardedReferenceID=v1 ,v2\nReferenceID=a1 ,a2\n");
    }

    @Test
    public void unityFallsBackToUnityIdGAndPlaysPlacementsBeforeReferenceIds() {
        // The empty unityId falls back to unityIdG.
        assertEquals("g1", UnityAds.gameId);
        UnityChannel.getInstance().showVideo(0);
        // The rewarded video plays the first placement id, p1, which was trimmed.
        assertTrue(logged("Unity onUnityAdsStart=p1"));
        UnityChannel.getInstance().showAd(0);
        // The interstitial plays the single reference id with its trailing space kept.
        assertTrue(logged("Unity onUnityAdsStart=r1 "));
    }

    @Test
    public void vungleInitGetsRewardedIdsThenAdIdsAndLoadsAllButTheAutoCachedOne() {
        // Rewarded ids come before ad ids, each trimmed.
        assertEquals(asList("v1", "v2", "a1", "a2"), Vungle.placements);
        assertTrue(VungleChannel.getInstance().isReady(AdKind.AD));
        Vungle.loaded.clear();
        // v1 is announced as auto-cached before success, so the reload on success skips it and
        // loaded holds only the other three.
        Vungle.initCallback.onAutoCacheAdAvailable("v1");
        Vungle.initCallback.onSuccess();
        assertEquals(new HashSet<>(asList("v2", "a1", "a2")), Vungle.loaded);
    }
}
