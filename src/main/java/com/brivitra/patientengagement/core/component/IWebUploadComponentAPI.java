package com.brivitra.patientengagement.core.component;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

/**
 * A component that can take over a web page's file upload request.
 */
public interface IWebUploadComponentAPI extends IComponentAPI {

    /**
     * @return true if the component handles the request; it then answers filePathCallback itself.
     */
    boolean handleCapture(@Nullable Activity activity, ValueCallback<Uri[]> filePathCallback, @Nullable String[] acceptTypes);
}
