// Stand-in for the Vungle SDK, which no registry here serves: the error its callbacks hand on, with a code.
package com.vungle.warren;

public class VungleException extends Exception {
    public static final int PLACEMENT_NOT_FOUND = 1;
    public static final int AD_NOT_LOADED = 2;

    private final int code;

    public VungleException(int code) {
        super("Vungle error " + code);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
