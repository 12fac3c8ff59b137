package com.brivitra.patientengagement.core.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.GeneratedVideoWebServiceAPI;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * ViewModel for LiveData input for displaying videos
 */
public class VideoResponseViewModel extends ViewModel {
    private MutableLiveData<VideoResponse> _videoResponse;

    /**
     * Loads LiveData VideoResponse
     * @param videoName The name of the video to request
     */
    public LiveData<VideoResponse> loadVideoLink(UserContext userContext, String videoName) {
        // A new LiveData and request are made when none exists yet, when no response has been
        // loaded (request pending or failed), or when the loaded response is for another video.
        if (_videoResponse == null || _videoResponse.getValue() == null || !_videoResponse.getValue().getVideoName().equals(videoName)) {
            _videoResponse = new MutableLiveData<>();
            getVideoLink(userContext, videoName);
        }
        return _videoResponse;
    }

    /**
     * Create and run web service to send request for video
     * @param videoName The name of the video
     */
    private void getVideoLink(UserContext userContext, String videoName) {
        // If there is no organization or the feature is off, no request is sent and the LiveData
        // never receives a value.
        if (userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOW_TO_VIDEOS)) {
            WebService webService = VideoResponse.getWebService(userContext, videoName);
            // The listeners write to the LiveData that was current when this request was made.
            final MutableLiveData<VideoResponse> target = _videoResponse;
            webService.setCompleteListener((OnWebServiceCompleteListener<VideoResponse>) response -> target.setValue(response));
            // On failure, observers receive null rather than an error.
            webService.setErrorListener((WebServiceFailedException exception) -> target.setValue(null));
            webService.run();
        }
    }

    /**
     * Static call to log that the user has viewed a video
     * @param videoName The name of the video
     */
    public static void logVideoView(String videoName) {
        SupportedFeature featureKey = SupportedFeature.HOW_TO_VIDEOS;
        // This is a no-op when there is no application API, no current user, no organization, or
        // the feature is off.
        IApplicationComponentAPI applicationComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null && applicationComponentAPI.getCurrentUserContext() != null) {
            UserContext userContext= applicationComponentAPI.getCurrentUserContext();
            if (userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(featureKey)) {
                // Nothing listens for completion or errors on this request.
                WebService webService = GeneratedVideoWebServiceAPI.getApi().logVideoView(userContext, "Android", videoName);
                webService.run();
            }
        }
    }

    /**
     * Static call to track if the user has handled the video
     * @param videoName The name of the video
     */
    public static void setVideoHandled(String videoName) {
        SupportedFeature featureKey = SupportedFeature.HOW_TO_VIDEOS;
        // This has the same guards as logVideoView and is also a no-op when any of them fails.
        IApplicationComponentAPI applicationComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null && applicationComponentAPI.getCurrentUserContext() != null) {
            UserContext userContext= applicationComponentAPI.getCurrentUserContext();
            if (userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(featureKey)) {
                WebService webService = GeneratedVideoWebServiceAPI.getApi().setVideoHandled(userContext, "Android", videoName);
                webService.run();
            }
        }
    }
}
