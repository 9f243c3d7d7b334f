/*
 * Robolectric tests of channels started from an empty settings text, so no key has a value. Both
 * checks then start again with some keys and look at the result.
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

import static com.privaza.gp.april.RecordingApp.logged;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Channels started with no ids, and given some on a later init. */
@RunWith(RobolectricTestRunner.class)
public class UnconfiguredTest {
    private final BaseChannel unity = UnityChannel.getInstance();
    private final BaseChannel vungle = VungleChannel.getInstance();
    private RecordingApp app;

    @Before
    public void start() throws Exception {
        app = RecordingApp.start("");
    }

    @Test
    public void unityWithoutIdInitializesNothingUntilALaterInitFindsOne() throws Exception {
        // The null listener shows that UnityAds.initialize was not reached.
        assertNull(UnityAds.listener);
        assertTrue(unity.isBlocked(AdKind.Video));
        assertFalse(unity.isReady(AdKind.AD) || unity.isReady(AdKind.Video));
        unity.showVideo(0);
        // The failure carries an empty message. Unlike the Vungle case below, no closed event
        // follows.
        assertEquals(asList("failed unity Video "), app.events);
        // -1234 is the code asserted for a show when no id was set.
        assertTrue(logged("[report] unity Video error -1234"));

        // The new settings replace the empty ones, and init runs again with prepare clearing the
        // block.
        RecordingApp.start("unityId=u1\nunityReferenceID=r1\n");
        assertEquals("u1", UnityAds.gameId);
        assertTrue(unity.isReady(AdKind.AD) && unity.isReady(AdKind.Video));
        unity.showVideo(0);
        assertTrue(logged("Unity onUnityAdsStart=r1"));
    }

    @Test
    public void vungleWithoutAppIdOrIdsLeavesVideoUnavailable() throws Exception {
        assertTrue(vungle.isBlocked(AdKind.Video));
        assertFalse(vungle.isReady(AdKind.Video));
        vungle.showVideo(0);
        // Vungle reports a close after the failure.
        assertEquals(asList("failed vungle Video ", "closed vungle Video"), app.events);
        assertTrue(logged("[report] vungle Video error -1234"));

        // An app id alone still leaves Video blocked, and Vungle.init is not called, as the null
        // callback shows.
        RecordingApp.start("vungleId=app\n");
        assertTrue(vungle.isBlocked(AdKind.Video));
        assertNull(Vungle.initCallback);
    }
}
