/*
 * Holds one string resource id constant in a final, non-instantiable class.
 */
package com.welmevel.myfairviewchart;

public final class R$string {

    public static final int action_back = 2132017227;

    private R$string() {
    }
}
