package epic.mychart.android.library.customactivities;

import android.content.DialogInterface;

/**
 * The download prompt closed, however it closed: the download is no longer being offered, so the
 * web view's load errors count again.
 */
class DownloadDismissListener implements DialogInterface.OnDismissListener {
    private final JavaScriptWebViewActivity activity;

    DownloadDismissListener(JavaScriptWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.downloadInProgress = false;
    }
}
