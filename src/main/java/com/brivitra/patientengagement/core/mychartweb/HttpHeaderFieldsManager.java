package com.brivitra.patientengagement.core.mychartweb;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra HTTP headers the web views send with the pages they load, so the server answers in
 * the app's language and knows the device.
 */
public final class HttpHeaderFieldsManager {

    private static final String LOCALE_HEADER = "X-Epic-Locale";
    private static final String DEVICE_ID_HEADER = "X-Epic-DeviceID";

    private static final HttpHeaderFieldsManager sInstance = new HttpHeaderFieldsManager();

    private HttpHeaderFieldsManager() {
    }

    @NonNull
    public static HttpHeaderFieldsManager getInstance() {
        return sInstance;
    }

    /**
     * @return the headers as they are now; an app without the application component sends none
     */
    @NonNull
    public Map<String, String> getAllHttpHeaderFields() {
        Map<String, String> headers = new HashMap<>();
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationAPI != null) {
            headers.put(LOCALE_HEADER, applicationAPI.getCommandLocale().getCommandCode());
            String deviceId = applicationAPI.getDeviceUId();
            if (!StringUtils.isNullOrWhiteSpace(deviceId)) {
                headers.put(DEVICE_ID_HEADER, deviceId);
            }
        }
        return headers;
    }
}
