/*
 * Builds an About alert dialog that shows the app's version name and the current year, with an OK
 * button and, when the application component supplies a non-empty privacy policy URL, a neutral
 * button that opens that URL in an in-app web view. newInstance creates the fragment,
 * onCreateDialog assembles the dialog, onClick handles the OK button, and openPrivacyPolicy runs
 * from the neutral button's lambda.
 */
package epic.mychart.android.library.preferences;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;

import java.util.Calendar;

/**
 * A dialog to display information about the app, including the app version and the current year.
 */
public class AboutDialogFragment extends androidx.fragment.app.DialogFragment implements android.content.DialogInterface.OnClickListener {

    /**
     * Attaches an empty argument bundle, so the fragment carries no arguments. Everything the
     * dialog shows is read fresh in onCreateDialog.
     */
    public static AboutDialogFragment newInstance() {
        final Bundle bundle = new Bundle();
        final AboutDialogFragment dialogFragment = new AboutDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button is wired to this listener, so "which" is not checked. Any click
        // simply closes the dialog.
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String message;

        final androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        // If the package lookup throws NameNotFoundException, setMessage is never called. The
        // dialog then still appears, but with only its title and buttons.
        try {
            final String packageName = getContext().getPackageName();
            final String versionString =
                    getContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
            // The year comes from the device's default calendar and time zone at the moment the
            // dialog is created.
            final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            message = getString(R.string.wp_menuabout_text, versionString, year);
            dialogBuilder.setMessage(message);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        dialogBuilder.setTitle(R.string.wp_menu_about);
        dialogBuilder.setPositiveButton(R.string.wp_generic_ok, this);
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // The neutral button is added only when the Application component is registered and
        // returns a non-empty URL. openPrivacyPolicy reads the URL from the API a second time when
        // the button is clicked.
        if (applicationAPI != null && !StringUtils.isNullOrEmpty(applicationAPI.getPrivacyPolicyURL())) {
            dialogBuilder.setNeutralButton(R.string.wp_privacy_policy_button_title, (dialog, which) -> openPrivacyPolicy(applicationAPI, dialog, which));
        }
        return dialogBuilder.create();
    }

    private void openPrivacyPolicy(IApplicationComponentAPI applicationAPI, DialogInterface unusedDialog, int unusedId) {
        // getContext() is null once the fragment is detached. In that case the click does nothing
        // instead of failing while building the intent.
        if (getContext() == null) {
            return;
        }

        // A locale query parameter is appended to the policy URL before the web view intent is
        // built; the third argument is passed as null.
        String url = WebUtil.addLocaleQueryParamToUrl(getContext(), applicationAPI.getPrivacyPolicyURL());
        Intent intent = PreloginInternalWebViewActivity.getApplicationWebViewIntent(getContext(), url, null);
        getContext().startActivity(intent);
    }
}
