/*
 * Holds two view id constants; my_toolbar has the same value as my_toolbar in the other R$id.
 */
package com.welmevel.mhealthfairview;

public final class R$id {

    public static final int btn_notify = 2131362231;

    public static final int my_toolbar = 2131363247;

    private R$id() {
    }
}
