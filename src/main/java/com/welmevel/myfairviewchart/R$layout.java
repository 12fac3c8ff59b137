/*
 * Holds one layout resource id constant in a final, non-instantiable class.
 */
package com.welmevel.myfairviewchart;

public final class R$layout {
    public static final int activity_health_feed = 2131558428;

    private R$layout() {
    }
}
