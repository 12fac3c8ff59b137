/*
 * Holds two view id constants; my_toolbar has the same value as my_toolbar in the other R$id.
 */
package com.welmevel.myfairviewchart;

public final class R$id {
    public static final int feed_container = 2131362809;

    public static final int my_toolbar = 2131363247;

    private R$id() {
    }
}
