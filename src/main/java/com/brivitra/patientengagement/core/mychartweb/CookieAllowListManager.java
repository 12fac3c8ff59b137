package com.brivitra.patientengagement.core.mychartweb;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the names of the cookies that survive when a web screen clears the cookies of its origin.
 * The list starts empty, so by default every cookie of the origin is cleared.
 */
public final class CookieAllowListManager {

    private static final CookieAllowListManager INSTANCE = new CookieAllowListManager();

    private final Set<String> _allowedCookies = Collections.synchronizedSet(new HashSet<>());

    private CookieAllowListManager() {
    }

    @NonNull
    public static CookieAllowListManager getInstance() {
        return INSTANCE;
    }

    /** A copy of the cookie names that are kept. */
    @NonNull
    public Set<String> getCookiesInAllowList() {
        synchronized (_allowedCookies) {
            return new HashSet<>(_allowedCookies);
        }
    }
}
