package com.welmevel.mhealthfairview.permission;

import android.content.Context;

import com.welmevel.mhealthfairview.model.PermissionRequest;

import java.util.List;

/**
 * Takes the permission requests (permission, title, description), together with a Context.
 */
public interface PermissionRequester {
    void requestPermissions(Context context, List<PermissionRequest> list);
}
