/*
 * Callback interface that reports search text changes, an order being expanded or collapsed, and
 * order selection.
 */
package com.health.ddmfv.ui.activereferrals;

import com.health.ddmfv.model.ordersreferrals.Order;

public interface ActiveReferralsListener
{
    void onSearchQueryChanged(String search);
    void onOrderExpandChanged(Order order, boolean expand);
    void onOrderSelected(Order order);
}
