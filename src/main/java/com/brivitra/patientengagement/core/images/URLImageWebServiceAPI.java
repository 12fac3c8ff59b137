package com.brivitra.patientengagement.core.images;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.processor.GetRequestProcessor;

/**
 * Downloads an image from a URL.
 */
public class URLImageWebServiceAPI {

    private static URLImageWebServiceAPI sInstance;

    @NonNull
    public static URLImageWebServiceAPI getApi() {
        if (sInstance == null) {
            sInstance = new URLImageWebServiceAPI();
        }
        return sInstance;
    }

    /**
     * @param downloadSize the size the image is shown at; a larger image is decoded at a lower
     *                     sample size (see {@link BitmapUtil#decodeBitmapStream})
     */
    @NonNull
    public WebService<BitmapUtil.DecodedBitmap> getURLPhoto(@NonNull String url, @Nullable Size downloadSize) {
        WebService<BitmapUtil.DecodedBitmap> webService = new WebService<>(true);
        webService.setUrl(url);
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        webService.setRequestProcessor(new GetRequestProcessor());
        webService.setResponseProcessor(new ImageResponseProcessor(downloadSize));
        return webService;
    }
}
