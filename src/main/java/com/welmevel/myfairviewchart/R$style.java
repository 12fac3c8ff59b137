/*
 * Holds two style resource id constants in a final, non-instantiable class.
 */
package com.welmevel.myfairviewchart;

public final class R$style {

    public static final int Theme_BillPayTest = 2132083447;

    public static final int Theme_myfairviewchart = 2132083534;

    private R$style() {
    }
}
