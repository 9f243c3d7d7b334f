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
    private static String readyPlacement;

    private UnityAds() {}

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id");
        }
    }

    public static boolean isReady(String placementId) {
        boolean ready = listener != null && placementId != null && !placementId.isEmpty();
        if (ready) {
            readyPlacement = placementId;
        }
        return ready;
    }

    public static void show(Activity activity) {
        if (listener == null) {
            return;
        }
        if (readyPlacement == null) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "no placement is ready");
            return;
        }
        listener.onUnityAdsStart(readyPlacement);
        listener.onUnityAdsFinish(readyPlacement, FinishState.COMPLETED);
    }
}
