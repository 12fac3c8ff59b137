/*
 * Holds one layout resource id constant in a final, non-instantiable class.
 */
package com.welmevel.mhealthfairview;

public final class R$layout {

    public static final int activity_sample = 2131558431;

    private R$layout() {
    }
}
