// Stand-in for the Vungle SDK, which no registry here serves: only what the channels call.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}
