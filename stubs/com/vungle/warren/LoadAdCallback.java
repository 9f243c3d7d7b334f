// Stand-in for the Vungle SDK, which no registry here serves: only what the channels call.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
