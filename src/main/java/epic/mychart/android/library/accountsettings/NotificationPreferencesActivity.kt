package epic.mychart.android.library.accountsettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import epic.mychart.android.library.R

/**
 * Shows the phone number and email address the patient's notifications go to. Choosing one to
 * verify closes the screen with a result that asks the caller to open that verification.
 */
class NotificationPreferencesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val phone = intent.getStringExtra(EXTRA_PHONE)
        val email = intent.getStringExtra(EXTRA_EMAIL)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { text = getString(R.string.wp_account_settings_contact_information_title) })
        if (!phone.isNullOrEmpty()) {
            content.addView(verifyButton(phone, RESULT_MOBILE_VERIFICATION))
        }
        if (!email.isNullOrEmpty()) {
            content.addView(verifyButton(email, RESULT_EMAIL_VERIFICATION))
        }
        setContentView(content)
    }

    private fun verifyButton(contact: String, resultFlag: String) = Button(this).apply {
        text = contact
        setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(resultFlag, true))
            finish()
        }
    }

    companion object {
        private const val EXTRA_PHONE = "NotificationPreferencesActivity#Phone"
        private const val EXTRA_EMAIL = "NotificationPreferencesActivity#Email"
        private const val RESULT_EMAIL_VERIFICATION = "launch_email_verification"
        private const val RESULT_MOBILE_VERIFICATION = "launch_mobile_verification"

        /** Makes an intent that shows [phoneNumber] and [emailAddress] (either may be missing). */
        @JvmStatic
        fun makeIntent(context: Context, phoneNumber: String?, emailAddress: String?): Intent =
            Intent(context, NotificationPreferencesActivity::class.java)
                .putExtra(EXTRA_PHONE, phoneNumber)
                .putExtra(EXTRA_EMAIL, emailAddress)
    }
}
