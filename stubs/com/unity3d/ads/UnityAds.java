// Stand-in for the Unity Ads SDK, which no registry here serves: only what the channels call.
// There is no ad network: a placement is ready once initialized, and an ad plays through at once.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    /** What initialize was last handed, for a test to read and to play out the events this stand-in never raises. */
    public static String gameId;
    public static IUnityAdsListener listener;

    private UnityAds() {}

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id");
        }
    }

    public static boolean isReady(String placementId) {
        return listener != null && placementId != null && !placementId.isEmpty();
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
            return;
        }
        listener.onUnityAdsStart(placementId);
        // Both arrive before show returns; the real SDK raises them while the ad plays.
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
