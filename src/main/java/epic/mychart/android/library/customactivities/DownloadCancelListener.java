package epic.mychart.android.library.customactivities;

import android.content.DialogInterface;

/**
 * "No" on a web page's download prompt: nothing is downloaded and the prompt closes.
 */
class DownloadCancelListener implements DialogInterface.OnClickListener {
    private final JavaScriptWebViewActivity activity;

    DownloadCancelListener(JavaScriptWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
