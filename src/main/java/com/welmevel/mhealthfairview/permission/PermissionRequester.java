package com.welmevel.mhealthfairview.permission;

import android.content.Context;

import java.util.List;

/**
 * Takes the permission names as a List of Strings, together with a Context.
 */
public interface PermissionRequester {
    void requestPermissions(Context context, List<String> list);
}
