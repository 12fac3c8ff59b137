/*
 * Callback interface with one method that receives the chosen specialty as text.
 */
package com.health.ddmfv.ui.locationspeclialtytopmc;

public interface LocationSpecialtyListener
{
    void onSpecialtySelected(String item);
}
