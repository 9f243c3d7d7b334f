// Stand-in for the Vungle SDK, which no registry here serves: only what the channels call.
// There is no ad network: an id given at init loads at once, and a loaded ad plays through at once.
package com.vungle.warren;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Vungle {
    /** What init and loadAd were last handed, for a test to read and to play out the events this stand-in never raises. */
    public static List<String> placements = new ArrayList<>();
    public static final Set<String> loaded = new HashSet<>();
    public static InitCallback initCallback;
    public static LoadAdCallback loadCallback;
    public static PlayAdCallback playCallback;

    private Vungle() {}

    public static void init(Collection<String> placementIds, String appId, Context context, InitCallback callback) {
        placements = new ArrayList<>(placementIds);
        initCallback = callback;
        // Success comes back before init returns here; the real SDK reports it later, once its
        // setup is done.
        callback.onSuccess();
    }

    public static void loadAd(String id, LoadAdCallback callback) {
        loadCallback = callback;
        if (placements.contains(id)) {
            loaded.add(id);
            callback.onAdLoad(id);
        } else {
            callback.onError(id, new VungleException(VungleException.PLACEMENT_NOT_FOUND));
        }
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(String id, AdConfig config, PlayAdCallback callback) {
        playCallback = callback;
        if (!canPlayAd(id)) {
            callback.onError(id, new VungleException(VungleException.AD_NOT_LOADED));
            return;
        }
        callback.onAdStart(id);
        callback.onAdEnd(id, true, false);
    }
}
