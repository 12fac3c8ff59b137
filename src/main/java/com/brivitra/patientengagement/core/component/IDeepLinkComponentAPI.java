/*
 * Declares the deep link component's services: building links from a feature, string or Uri, and
 * running a link from a context with optional parameters, options, request code and fragment. It
 * also checks a person's access to a link and keeps a link pended until login.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.session.IPEPerson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * API of the component that builds and launches deep links. additionalParams are the query
 * parameters added to the built link.
 */
public interface IDeepLinkComponentAPI extends IComponentAPI {

    /**
     * Two overloads build a link for a feature; this one also takes isEscaped, which the other
     * leaves out.
     */
    @NonNull
    IDeepLink constructEpicHttpDeepLink(@NonNull DeepLinkFeatureIdentifier deepLinkFeatureIdentifier, @Nullable HashMap<String, String> additionalParams, boolean isEscaped);

    @NonNull
    IDeepLink constructEpicHttpDeepLink(@NonNull DeepLinkFeatureIdentifier feature, @Nullable HashMap<String, String> additionalParams);

    /**
     * Six execute overloads take the link as a nullable string or IDeepLink, and add parameters,
     * options, or a request code and fragment.
     */
    boolean execute(@NonNull Context context, @Nullable String deeplinkUrl);

    boolean execute(@NonNull Context context, @Nullable String deeplinkUrl, @NonNull Map<DeepLinkParam, String> params);

    boolean execute(@NonNull Context context, @Nullable String deeplinkUrl, @NonNull Set<DeepLinkOption> options);

    boolean execute(@NonNull Context context, @Nullable String deeplinkUrl, @NonNull Map<DeepLinkParam, String> params, @NonNull Set<DeepLinkOption> options);

    boolean execute(@NonNull Context context, @Nullable IDeepLink link);

    boolean execute(@NonNull Context context, @Nullable IDeepLink link, @Nullable Integer requestCode, @Nullable Fragment fragment);

    /**
     * The answer is a ComponentAccessResult, so a refusal also says why.
     */
    @NonNull
    ComponentAccessResult accessResultFor(@NonNull String deepLink, @NonNull IPEPerson person);

    /**
     * Pairs with getDeepLinkPendedForLogin, whose result is nullable.
     */
    void clearDeepLinkPendedForLogin();

    @NonNull
    IDeepLink constructDeepLinkFromString(@NonNull String deepLinkString);

    @NonNull
    IDeepLink constructDeepLinkFromUri(@NonNull Uri uri);

    @Nullable
    IDeepLink getDeepLinkPendedForLogin();

    @NonNull
    Intent makeIntentForActivity(@NonNull String deepLink, @NonNull Context context);
}
