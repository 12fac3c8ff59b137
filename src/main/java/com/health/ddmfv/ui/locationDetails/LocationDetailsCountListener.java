/*
 * Callback interface with one method that passes an Integer value and an int.
 */
package com.health.ddmfv.ui.locationDetails;

public interface LocationDetailsCountListener
{
    void onCountChanged(Integer value, int num);
}
