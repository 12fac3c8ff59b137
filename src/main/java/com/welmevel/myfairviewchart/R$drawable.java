/*
 * Holds one drawable resource id constant in a final, non-instantiable class.
 */
package com.welmevel.myfairviewchart;

public final class R$drawable {

    public static final int ic_baseline_arrow_back_ios_24 = 2131231318;

    private R$drawable() {
    }
}
