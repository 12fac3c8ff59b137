package com.health.ddmfv;

/**
 * Variable ids of the app's data-binding layouts, as the binding classes' setVariable methods and
 * notifyPropertyChanged calls use them. _all (0) stands for every property of a binding.
 */
public class BR {
    public static final int _all = 0;

    public static final int badgeCount = 5;
}
