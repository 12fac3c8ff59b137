package com.brivitra.patientengagement.core.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ApplicationType
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.alert.ShareWarningAlert
import com.brivitra.patientengagement.core.compose.button.CoreButton
import com.brivitra.patientengagement.core.compose.button.custom.CoreShareButton
import com.brivitra.patientengagement.core.file.pdf.PDFView
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.web.MimeType
import java.io.File
import java.nio.file.Files
import java.util.UUID

/**
 * Shows the provided file under a given MIME type, or shows a zero-state if the MIME type is not displayable.
 * Includes a share button to share the file or save it to the device.
 * @param modifier The modifier to apply to the root composable.
 * @param fileUri The URI of the file to show.
 * @param mimeType The MIME type of the file.
 */
@Composable
fun FileView(
    modifier: Modifier = Modifier,
    fileUri: Uri,
    mimeType: MimeType
) {
    val theme = PEThemeProvider.currentTheme
    val context = getContext()
    // The random UUID gives each FileView its own share folder, so copies of files with the same
    // name don't collide. lazy defers resolving the path until the first share or disposal.
    val temporaryShareDirectory by remember { lazy { FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE_SHARED).resolve(UUID.randomUUID().toString()) } }

    val contentUri = remember { mutableStateOf<Result<Uri>?>(null) }
    val isZeroState = remember { mutableStateOf(true) }
    val isShareWarningDisplayed = remember { mutableStateOf(false) }

    // Keyed on context and fileUri, so the callback is rebuilt when the file changes and the save
    // writes the current file, not a stale one.
    val getActivityResult = remember<(ActivityResult) -> Unit>(context, fileUri) {
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onCreateDocumentResult(context, result, fileUri)
            }
        }
    }

    val activityResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult = getActivityResult)

    DisposableEffect(Unit) {
        onDispose {
            // Delete the temporary share directory when this view leaves the composition.
            temporaryShareDirectory.deleteRecursively()
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(theme.getBrandedColor(IPETheme.BrandedColor.BACKGROUND_COLOR))
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        when (mimeType) {
            MimeType.PDF -> PDFView(pdfUri = fileUri)
            else -> {
                ZeroStateFileView(
                    modifier = Modifier.align(Alignment.Center),
                    onShare = { isShareWarningDisplayed.value = true }
                )
                isZeroState.value = false
            }
        }

        // The bottom share button appears only in the MyChart application type. The zero-state
        // link can still open the share warning in any application.
        if (applicationApi?.applicationType == ApplicationType.MyChart) {
            CoreShareButton(
                onClick = { isShareWarningDisplayed.value = true },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
            )
        }

        if (isShareWarningDisplayed.value) {
            ShareWarningAlert(
                visible = isShareWarningDisplayed,
                theme = theme,
                onAgree = {
                    if (contentUri.value == null || contentUri.value?.isFailure == true) {
                        // Retry only when no result exists yet or the last attempt failed; a
                        // successful URI is reused, so repeated shares copy the file once and
                        // never hit an existing target.
                        contentUri.value = tryConvertToContentUri(context, temporaryShareDirectory, fileUri)
                    }
                    contentUri.value?.getOrNull()?.let { uri -> shareContent(context, activityResultLauncher, uri) }
                            ?: Toast.makeText(context, context.getString(R.string.wp_file_view_share_error), Toast.LENGTH_SHORT).show()
                }
            )
        }
    }
}

@Composable
@PreviewLightDark
private fun ZeroStateFileViewPortraitPreview() {
    // An empty URI with an unknown MIME type always renders the zero state.
    FileView(
        fileUri = Uri.parse(""),
        mimeType = MimeType.UNKNOWN
    )
}

@Composable
@PreviewScreenSizes
@PreviewFontScale
private fun ZeroStateFileViewLandscapePreview() {
    FileView(
        fileUri = Uri.parse(""),
        mimeType = MimeType.UNKNOWN
    )
}

@Composable
private fun ZeroStateFileView(modifier: Modifier = Modifier, onShare: () -> Unit) {
    BoxWithConstraints(
        modifier = modifier.padding(16.dp),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false,
    ) {
        // The icon is 20% of the smaller side. For example, 1000 by 600 px gives 120 px, the
        // surrounding box is 180 px, and the 0.75-width circle radius of 90 px makes the circle
        // exactly fill that box.
        val folderIconSize = with(LocalDensity.current) { (minOf(constraints.maxWidth, constraints.maxHeight) * 0.2).toInt().toDp() }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(folderIconSize * 1.5f),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.folder_with_heart),
                    contentDescription = null,
                    modifier = Modifier
                        .size(folderIconSize)
                        // Draw a circle behind the icon.
                        .drawBehind { drawCircle(radius = size.width * 0.75f, color = Color.Magenta) }
                )
            }

            MyChartText(
                text = stringResource(R.string.wp_file_view_file_cannot_be_displayed_title),
                modifier = Modifier.padding(top = 8.dp),
                fontRamp = FontRamp.H4,
                textAlign = TextAlign.Center
            )

            MyChartText(
                text = stringResource(R.string.wp_file_view_file_cannot_be_displayed_detailed, getAppDisplayName()),
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center
            )

            // Button where the user could download the file to their phone.
            CoreButton(
                onClick = onShare,
                modifier = Modifier.padding(top = 8.dp),
                buttonType = CoreButton.ButtonType.LINK,
                text = stringResource(R.string.wp_file_view_file_cannot_be_displayed_link)
            )
        }
    }
}

fun tryConvertToContentUri(context: Context, shareDirectory: File, fileUri: Uri): Result<Uri> = runCatching {
    shareDirectory.mkdirs()

    // Copy the file to the MyChart cache share directory, which allows sharing.
    val fileToShare = shareDirectory.resolve(fileUri.lastPathSegment.toString())
    // With no copy options this throws if the target already exists, and toFile() throws for a
    // non-file URI; runCatching turns either into a failure, which shows the share-error toast.
    Files.copy(fileUri.toFile().toPath(), fileToShare.toPath())

    // The last argument sets the display name that receivers see for the shared URI.
    FileProvider.getUriForFile(context, FileUtil.getMyChartAuthority(context), fileToShare, fileToShare.name)
}

/**
 * While opening an interface to share the provided [contentUri] (from its MIME type), adds an initial intent to
 * create a new file with this URI and its metadata.
 */
fun shareContent(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, contentUri: Uri) {
    val sendIntent = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_STREAM, contentUri)
        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .setType(MimeType.getMimeTypeStringFromContentUri(context, contentUri))

    // A null title leaves the chooser with its default title.
    val shareIntent = Intent.createChooser(sendIntent, null)
    shareIntent.addCreateDocumentIntentToChooser(context, contentUri)

    launcher.launch(shareIntent)
}

/**
 * Adds an intent that allows the user to create a new file with the provided [contentUri] as an initial intent
 * for the chooser. This mutates the current intent by adding this initial intent.
 */
@VisibleForTesting
fun Intent.addCreateDocumentIntentToChooser(context: Context, contentUri: Uri) {
    // Initial intents are listed in the chooser next to the share targets, so saving to the device
    // appears as one of the options.
    putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(makeCreateDocumentIntent(context, contentUri, getFileNameFromContentUri(context, contentUri))))
}

/**
 * @param context The context to use for performing content resolver operations.
 * @param contentUri The URI to get the file name of.
 * @return The file name of the provided [contentUri].
 */
@VisibleForTesting
fun getFileNameFromContentUri(context: Context, contentUri: Uri) = context.contentResolver
    .query(contentUri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        // getColumnIndex returns -1 when the provider has no display name. That gives null here,
        // which falls back to the URI's last path segment and then to an empty string.
        val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (displayNameIndex < 0) null else cursor.getString(displayNameIndex)
    } ?: contentUri.lastPathSegment ?: ""

/**
 * Creates a new intent with ACTION_CREATE_DOCUMENT that has an OPENABLE category.
 * This intent type allows the user to create new _and save_ the provided [fileName] on the device,
 * allowing the user to download the provided [contentUri] to their device.
 *
 * The data type is set by getting the mime type associated with the provided [contentUri].
 */
@VisibleForTesting
fun makeCreateDocumentIntent(context: Context, contentUri: Uri, fileName: String): Intent {
    // CATEGORY_OPENABLE limits results to documents that can be opened as streams, which
    // onCreateDocumentResult needs to write into the returned URI.
    return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        putExtra(Intent.EXTRA_TITLE, fileName)
        setType(MimeType.getMimeTypeStringFromContentUri(context, contentUri))
    }
}

@Composable
private fun getContext() = LocalContext.current

/**
 * Handles the result from the intent to create a new file.
 *
 * @param context The context to use for performing content resolver operations.
 * @param result The result from the activity result.
 * @param fileUri The URI of the file to write to the new file.
 */
@VisibleForTesting
fun onCreateDocumentResult(context: Context, result: ActivityResult, fileUri: Uri) {
    // The launcher callback already filters on RESULT_OK. This check keeps the function correct
    // when it is called directly.
    if (result.resultCode != Activity.RESULT_OK) {
        return
    }

    // A cancelled or empty save result carries no URI, so nothing is written.
    val resultData = result.data?.data ?: return

    // Use this to write the fileUri to the resultUri.
    context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
        context.contentResolver.openOutputStream(resultData)?.use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }
}

/**
 * An empty string is used when no application API is available.
 */
private fun getAppDisplayName(): String = applicationApi?.getAppDisplayName(applicationApi?.appContext) ?: ""
