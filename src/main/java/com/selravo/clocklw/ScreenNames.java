package com.selravo.clocklw;

/**
 * ScreenNames class that include the names used for tracking by analytics SDK
 */

public class ScreenNames {

    /**
     * Sent as screen names to analytics. Changing a value changes what is tracked.
     */
    public static final String MAIN = "Main2";
    public static final String SETTINGS = "Settings2";

}
