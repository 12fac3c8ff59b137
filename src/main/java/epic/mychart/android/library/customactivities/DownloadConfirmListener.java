package epic.mychart.android.library.customactivities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;

import com.brivitra.patientengagement.core.mychartweb.FileDownloadArgs;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * "Yes" on a web page's download prompt: the file is handed to the system's download manager,
 * signed in as the user of the context captured when the prompt opened.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final JavaScriptWebViewActivity activity;
    private final FileDownloadArgs args;
    private final OrganizationContext context;

    DownloadConfirmListener(JavaScriptWebViewActivity activity, FileDownloadArgs args, OrganizationContext context) {
        this.activity = activity;
        this.args = args;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserContext userContext = context instanceof UserContext ? (UserContext) context : null;
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(args.getDownloadRequest(activity, userContext));
    }
}
