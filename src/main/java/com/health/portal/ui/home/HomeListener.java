/*
 * Callback interface that reports search text changes, an order's expand state, and order
 * selection.
 */
package com.health.portal.ui.home;

import com.health.ddmfv.model.ordersreferrals.Order;

public interface HomeListener
{
    void onSearchQueryChanged(String search);
    void onOrderExpandChanged(Order order, boolean expand);
    void onOrderSelected(Order order);
}
