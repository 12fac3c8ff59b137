package com.brivitra.patientengagement.core.mychartweb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IWebUploadComponentAPI;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.permissions.WebkitPermissionRequestHandler;
import com.brivitra.patientengagement.core.utilities.LocationUtil;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import java.util.Set;

/**
 * The type bound lets one object serve as both the hosting fragment and the listener that receives
 * the user's choice of upload type in onShowFileChooser.
 */
public class MyChartChromeClient<WebFragment extends Fragment & FileUtil.FileChooserTypeSelectionListener> extends WebChromeClient {

    private final WebFragment _webFragment;
    private ValueCallback<Uri[]> _uploadFilePathCallback;
    private Uri _tempMediaUri;
    private String[] _requestedFileTypes;
    private final GeolocationPermissions _geolocationPermissions;
    private ActivityResultLauncher resultLauncher;
    private WebkitPermissionRequestHandler webkitPermissionInstance;

    /**
     * Manages functions of the WebFragment and creates and provides an intent for the media to the parent fragment
     * @param webFragment the Fragment hosting this client
     */
    public MyChartChromeClient(WebFragment webFragment) {
        _webFragment = webFragment;
        // The GeolocationPermissions constructor registers its launcher only when the fragment has
        // an activity and is not yet STARTED. Otherwise the launcher stays null and every
        // geolocation prompt is ignored.
        _geolocationPermissions = new GeolocationPermissions();
        // Launchers can only be registered early in the fragment's lifecycle, so this client has
        // to be constructed before the fragment starts. Results are forwarded only while a webkit
        // request handler is stored.
        resultLauncher = webFragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (webkitPermissionInstance != null) {
                webkitPermissionInstance.handleResult();
            }
        });
    }

    /**
     * Cancel the current upload request
     */
    public void cancelUpload() {
        if (_uploadFilePathCallback != null) {
            // An empty array reports a cancelled selection to the WebView. Clearing the field
            // afterwards keeps the callback from being invoked a second time.
            _uploadFilePathCallback.onReceiveValue(new Uri[0]);
            _uploadFilePathCallback = null;
        }
        _requestedFileTypes = null;
    }

    /**
     * Get the intent used for the desired upload action
     * @param chooserType the FileChooserType requested by the user
     * @return an intent for the requested upload action, or null
     */
    public Intent getUploadIntent(FileChooserType chooserType) {
        Context context = _webFragment.getContext();
        if (context == null) {
            return null;
        }

        switch (chooserType) {
            case ImageTaker: {
                // The capture intent writes to this URI, and onFileReceived returns it instead of
                // the intent's data.
                _tempMediaUri = FileUtil.makeTempImageFile(context);
                if (_tempMediaUri != null) {
                    return FileUtil.getImageTakerIntent(_tempMediaUri);
                } else {
                    // If the temp file cannot be created, the upload is ended with an empty result
                    // and null is returned.
                    cancelUpload();
                }
            } break;
            case ImageChooser: {
                // This relies on the accept types stored by onShowFileChooser, so it must be
                // called while that request is pending.
                return FileUtil.getImageChooserIntent(_requestedFileTypes);
            }
            case VideoTaker: {
                _tempMediaUri = FileUtil.makeTempVideoFile(context);
                if (_tempMediaUri != null) {
                    return FileUtil.getVideoTakerIntent(_tempMediaUri);
                } else {
                    cancelUpload();
                }
            } break;
            case VideoChooser: {
                return FileUtil.getVideoChooserIntent(_requestedFileTypes);
            }
            case FileChooser: {
                return FileUtil.getFileChooserIntent();
            }
        }

        return null;
    }

    /**
     * The chosen media has been received
     * @param chooserType is the FileChooserType requested by the user
     * @param data is the Intent returned by the upload activity
     */
    public void onFileReceived(FileChooserType chooserType, Intent data) {
        // With no pending callback, because the upload was already cancelled or answered, only an
        // error toast is shown.
        if (_uploadFilePathCallback == null) {
            Toast.makeText(_webFragment.getContext(), R.string.wp_core_filechooser_attachmenterror, Toast.LENGTH_SHORT).show();
            return;
        }

        Uri result = null;
        // Capture types ignore the returned intent and use the URI created in getUploadIntent.
        if (chooserType == FileChooserType.ImageTaker || chooserType == FileChooserType.VideoTaker) {
            result = _tempMediaUri;
        } else if (data != null) {
            result = data.getData();
        }

        if (result != null) {
            _uploadFilePathCallback.onReceiveValue(new Uri[] {result});
        } else {
            _uploadFilePathCallback.onReceiveValue(new Uri[0]);
        }
        // Cleared so a later result cannot reach a callback that has already been answered.
        _uploadFilePathCallback = null;
        _requestedFileTypes = null;
    }

    /**
     * Handles the result of the activity started with the intent returned from getUploadIntent
     *
     * @param activityResult the result of the upload activity
     * @param chooserType the FileChooserType requested by the user
     */
    public void onFileUploadActivityFinished(ActivityResult activityResult, FileChooserType chooserType) {
        // A null chooser type or any result code other than RESULT_OK cancels the upload.
        if (chooserType != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            onFileReceived(chooserType, activityResult.getData());
        } else {
            cancelUpload();
        }
    }

    /**
     * Geolocation information for the WebView
     */
    public class GeolocationPermissions {
        private ActivityResultLauncher _requestPermissionLauncher;
        private String _origin = null;
        private android.webkit.GeolocationPermissions.Callback _callback = null;
        /**
         * Zero means no geolocation request has been made yet.
         */
        private long _lastRequestTimeStamp = 0;

        public GeolocationPermissions() {
            // The activity result launcher can only be registered before the fragment has started.
            if(_webFragment != null && _webFragment.getActivity() != null && !_webFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                _requestPermissionLauncher = _webFragment.registerForActivityResult(
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        (isLocationPermissionGranted -> {
                            // The launcher may deliver a result when no prompt is pending, so
                            // nothing is invoked then.
                            if (_origin !=null && _callback != null) {
                                // Access is allowed only if a context is present, device location
                                // is switched on and every requested permission was granted.
                                // Passing false for retain makes the WebView ask again next time.
                                boolean isLocationEnabled = (_webFragment.getContext() != null) && LocationUtil.isLocationEnabled(_webFragment.getContext()) && PermissionUtil.areAllPermissionsGranted(isLocationPermissionGranted);
                                _callback.invoke(_origin, isLocationEnabled, false);
                            }
                        }));
            }
        }

        /**
         * Static accessors let the outer class reach this instance's state through an explicit
         * reference.
         */
        public static long getLastRequestTimeStamp(MyChartChromeClient.GeolocationPermissions geolocationPermissions) {
            return geolocationPermissions._lastRequestTimeStamp;
        }

        public static ActivityResultLauncher getRequestPermissionLauncher(MyChartChromeClient.GeolocationPermissions geolocationPermissions) {
            return geolocationPermissions._requestPermissionLauncher;
        }

        public static void setCallback(MyChartChromeClient.GeolocationPermissions geolocationPermissions, android.webkit.GeolocationPermissions.Callback callback) {
            geolocationPermissions._callback = callback;
        }

        public static void setLastRequestTimeStamp(MyChartChromeClient.GeolocationPermissions geolocationPermissions, long currentTime) {
            geolocationPermissions._lastRequestTimeStamp = currentTime;
        }

        public static void setOrigin(MyChartChromeClient.GeolocationPermissions geolocationPermissions, String origin) {
            geolocationPermissions._origin = origin;
        }
    }

    /**
     * Prevent pop up box when leaving the WebView or reloading the page
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        result.confirm();
        // Returning true tells the WebView that the client handled the event, so no default dialog
        // is shown.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if(_webFragment == null || _webFragment.getActivity() == null || !(_webFragment.getActivity() instanceof AppCompatActivity)) {
            // No valid activity to base permission handler off of
            return;
        }
        // Stored so the launcher registered in the constructor can route its result here. A later
        // request replaces it.
        webkitPermissionInstance = PermissionUtil.handleWebkitPermissionRequest(
                (AppCompatActivity) _webFragment.getActivity(),
                request,
                resultLauncher
        );
    }

    /**
     * Get geolocation permissions from the user
     * @param origin - the origin of the WebView
     * @param callback - the callback passes a boolean to decide whether to execute the incomplete geolocation request
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
        // Without a registered launcher, the prompt is left unanswered.
        if(_webFragment != null && _webFragment.getContext() != null &&
                GeolocationPermissions.getRequestPermissionLauncher(_geolocationPermissions) != null) {

            // A zero timestamp means there has been no earlier request. For example, with a last
            // request at 10,000 ms, a prompt at 12,500 ms is a repeat (2,500 < 3000) and one at
            // 13,000 ms is not.
            boolean isRepeatedRequest = (GeolocationPermissions.getLastRequestTimeStamp(_geolocationPermissions) != 0) &&
                    (System.currentTimeMillis() - GeolocationPermissions.getLastRequestTimeStamp(_geolocationPermissions)) < 3000;

            boolean isPermissionAlreadyGranted = ContextCompat.checkSelfPermission(
                     _webFragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                     == PackageManager.PERMISSION_GRANTED;

            // If there are repeated requests to the same permission, within a predetermined interval
            // And the permission was not granted, do not send a request.
            if (isRepeatedRequest && !isPermissionAlreadyGranted) {
                callback.invoke(origin, false, false);
                return;
            }

            // The timestamp is recorded before the permission dialog is shown, so a further prompt
            // within 3 seconds is refused unless fine location is already granted.
            GeolocationPermissions.setLastRequestTimeStamp(_geolocationPermissions, System.currentTimeMillis());
            // Only one origin and callback are kept, so a newer prompt replaces one that is still
            // pending.
            GeolocationPermissions.setOrigin(_geolocationPermissions, origin);
            GeolocationPermissions.setCallback(_geolocationPermissions, callback);

            PermissionUtil.Companion.requestPermission(
                     _webFragment.getContext(),
                    PermissionGroup.LOCATION,
                     GeolocationPermissions.getRequestPermissionLauncher(_geolocationPermissions));
        }
    }

    /**
     * Start the upload request and receive input from the system, indicating their chosen media
     * @param webView which sent the request for input
     * @param filePathCallback the ValueCallback to expect the result to be sent to
     * @param fileChooserParams the parameters for this request
     * @return true if successfully handled the request
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (_webFragment.getContext() == null) {
            return false;
        }
        // Stored before the checks below, and cleared again on the early exit.
        _uploadFilePathCallback = filePathCallback;

        // Discard this request if no accept types have been sent.
        _requestedFileTypes = fileChooserParams.getAcceptTypes();
        // Returning false tells the WebView the chooser was not shown. An empty array is not null
        // and still continues.
        if (_requestedFileTypes == null) {
            _uploadFilePathCallback = null;
            return false;
        }

        // First check to see if anyone implementing IWebUploadComponentAPI wants to handle the upload request.
        IWebUploadComponentAPI webUploadComponentAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.WebUploadBridging, IWebUploadComponentAPI.class);
        // When the component handles the capture, it takes over answering the callback.
        if (webUploadComponentAPI != null && webUploadComponentAPI.handleCapture(_webFragment.getActivity(), _uploadFilePathCallback, _requestedFileTypes)){
            return true;
        }

        // Figure out which fileTypes we are allowing
        Set<FileChooserType> fileTypes = FileUtil.fileChooserTypesForAllowedMIMETypes(_requestedFileTypes);
        // The fragment presents the allowed types, and its choice returns through
        // FileChooserTypeSelectionListener.
        FileUtil.getFileChooserTypeSelectionForFragment(_webFragment, fileTypes);

        return true;
    }
}
