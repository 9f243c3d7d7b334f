package com.privaza.gp.april.all.type;

public class AdType2 {
    /**
     * AD is the interstitial, Video the rewarded video.
     */
    public enum AdKind {
        /**
         * Constant names appear in events and report lines, as in "unity Video".
         */
        AD, Video
    }
}
