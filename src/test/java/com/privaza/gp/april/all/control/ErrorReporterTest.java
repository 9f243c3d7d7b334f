/*
 * Plain JUnit checks that ErrorReporter gives distinct codes to distinct errors, with no
 * Robolectric needed.
 */
package com.privaza.gp.april.all.control;

import com.unity3d.ads.UnityAds;
import com.vungle.warren.VungleException;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class ErrorReporterTest {
    private final ErrorReporter reporter = ErrorReporter.getInstance();

    @Test
    public void distinctErrorsGetDistinctCodes() {
        Set<Integer> codes = new HashSet<>();
        for (UnityAds.UnityAdsError error : UnityAds.UnityAdsError.values()) {
            // Each code is the ordinal plus one, so INVALID_ARGUMENT gives 1 and SHOW_ERROR gives
            // 2.
            codes.add(reporter.unityErrorCode(error));
        }
        assertEquals(UnityAds.UnityAdsError.values().length, codes.size());

        codes.clear();
        codes.add(reporter.vungleErrorCode(new VungleException(VungleException.PLACEMENT_NOT_FOUND)));
        codes.add(reporter.vungleErrorCode(new VungleException(VungleException.AD_NOT_LOADED)));
        // A non-Vungle error maps to -1, distinct from the codes 1 and 2 carried by the two
        // VungleExceptions.
        codes.add(reporter.vungleErrorCode(new RuntimeException()));
        assertEquals(3, codes.size());
    }
}
