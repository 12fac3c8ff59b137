/*
 * Shows one file, given by a URI and MIME type in the launching intent, as a Compose screen with a
 * top bar and a FileView body. Callers build the intent with makeIntent, which writes the same
 * extra keys that onCreate reads. onCreate first applies the authentication check, then requires
 * both extras, and finishes the activity before setting any content if any check fails. Whether
 * the bar shows a menu depends on the application type, and each user interaction resets the
 * application's idle timer.
 */
package com.brivitra.patientengagement.core.file

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.core.net.toUri

import com.brivitra.patientengagement.core.compat.getParcelableExtraCompat
import com.brivitra.patientengagement.core.component.ApplicationType
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.compose.bar.CompactCoreTopBar
import com.brivitra.patientengagement.core.compose.bar.menu.CoreBarMenu
import com.brivitra.patientengagement.core.compose.button.icon.CoreCloseIconButton
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils.addEdgeToEdgePadding
import com.brivitra.patientengagement.core.web.MimeType

class FileViewActivity : CoreActivity() {
    /**
     *  Finishes this activity early when it is opened post login while the application
     *  is not fully authenticated.
     *
     *  The authentication check is enabled unless the intent specifies otherwise.
     */
    private val shouldFinishOnCreate: Boolean
        get() {
            // The extra defaults to true, so intents that lack it still get the authentication
            // check; an explicit false skips it.
            if (intent.getBooleanExtra(EXTRA_IS_POST_LOGIN, true)) {
                val application = applicationApi
                // A null applicationApi makes this expression null rather than false, so only an
                // explicit not-authenticated answer finishes the activity.
                if (application?.isFullyAuthenticated() == false) {
                    return true
                }
            }
            return false
        }

    // region Compose
    private val shouldShowMenu: Boolean
        get() {
            val application = applicationApi
            // Bedside never shows the menu, MyChart shows it only when fully authenticated (a
            // missing applicationApi counts as not authenticated), and any other type, including a
            // null applicationApi, shows it.
            return when (application?.applicationType) {
                ApplicationType.Bedside -> false
                ApplicationType.MyChart ->
                    applicationApi?.isFullyAuthenticated()?.let {
                        it
                    } ?: false
                else -> true
            }
        }

    @Composable
    private fun ActivityContent(
        fileViewResource: Uri,
        fileViewResourceMimeType: String,
    ) {
        // The bar title is the URI's last path segment, or empty when the URI has none; the
        // scaffold turns off top, bottom and left edge-to-edge padding, while the body turns off
        // only the bottom.
        Scaffold(
            modifier = Modifier.addEdgeToEdgePadding(
                top = false,
                bottom = false,
                left = false,
            ),
            topBar = {
                CompactCoreTopBar(
                    title = fileViewResource.lastPathSegment ?: "",
                    actions = {
                        CoreCloseIconButton(onClick = { finish() })
                        if (shouldShowMenu) {
                            // shouldShowMenu is a getter, so the application state is read again
                            // each time this lambda runs.
                            CoreBarMenu()
                        }
                    },
                )
            },
        ) { contentPadding ->

            FileView(
                modifier =
                    Modifier
                        .addEdgeToEdgePadding(
                            bottom = false,
                        )
                        .padding(contentPadding),
                fileUri = fileViewResource,
                mimeType =
                    MimeType.fromString(
                        rawValue = fileViewResourceMimeType,
                    ),
            )
        }
    }

    @PreviewLightDark
    @Composable
    private fun ActivityContentPreview() {
        // The sample URI's last segment, preview.file, becomes the preview title, and the MIME
        // type is an empty string.
        ActivityContent(
            fileViewResource = "file:///path/to/example/preview.file".toUri(),
            fileViewResourceMimeType = "",
        )
    }
    // endregion

    // region Lifecycle functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and returns early, so no content is set for an
        // unauthenticated post-login launch.
        if (shouldFinishOnCreate) {
            finish()
            return
        }

        // A missing URI extra finishes the activity, and return leaves onCreate before setContent.
        val fileUri =
            intent.getParcelableExtraCompat(
                EXTRA_FILE_URI,
                Uri::class.java,
            ) ?: run {
                finish()
                return
            }

        // The MIME type must also be present, though any string, even an empty one, passes this
        // check.
        val mimeType =
            intent.getStringExtra(EXTRA_FILE_MIME_TYPE) ?: run {
                finish()
                return
            }

        setContent {
            ActivityContent(
                fileViewResource = fileUri,
                fileViewResourceMimeType = mimeType,
            )
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Nothing happens when applicationApi is null.
        applicationApi?.resetIdleTimer()
    }
    // endregion

    companion object {
        /**
         * These keys are private, so makeIntent is the only way shown here to fill them.
         */
        private const val EXTRA_FILE_URI = "FileViewActivity#FILE_URI"
        private const val EXTRA_FILE_MIME_TYPE = "FileViewActivity#FILE_MIME_TYPE"

        private const val EXTRA_IS_POST_LOGIN = "FileViewActivity#IS_POST_LOGIN"

        /**
         * isPostLogin defaults to true, which turns on the authentication check; passing false
         * lets the screen open without it.
         */
        fun makeIntent(
            context: Context,
            fileUri: Uri,
            mimeType: String,
            isPostLogin: Boolean = true,
        ): Intent {
            return Intent(context, FileViewActivity::class.java).apply {
                putExtra(EXTRA_FILE_URI, fileUri)
                putExtra(EXTRA_FILE_MIME_TYPE, mimeType)
                putExtra(EXTRA_IS_POST_LOGIN, isPostLogin)
            }
        }
    }
}
