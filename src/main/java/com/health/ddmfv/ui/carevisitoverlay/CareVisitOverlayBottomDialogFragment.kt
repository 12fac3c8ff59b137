/*
 * Runs the care-visit information screen. It parses care categories from a bundled raw JSON
 * resource, hands them to the view model, and navigates to a care type when a category is
 * selected. It also wires a call button, an expandable comparison table whose toggles are logged
 * to analytics, and a back-to-top button driven by scroll position. Saving the comparison table
 * image goes through checkStoragePermissionAndSave, which chooses between saving at once, asking
 * for permission, or showing a settings dialog. A permanent denial is remembered in Preferences,
 * and outcomes are reported in a snackbar anchored on the activity's bottom navigation.
 */
package com.health.ddmfv.ui.carevisitoverlay

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.health.app.base.BaseFragment
import com.health.app.util.PermissionHelper
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.customview.snackbarerror.ErrorSnackbar
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.CustomSnackBarState
import com.health.ddmfv.enums.PermissionResponse
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.setVisibleOrGone
import com.health.ddmfv.model.care.CareCategoryDetails
import com.health.ddmfv.ui.virtualvisits.PlayerConfig
import com.health.mychart.databinding.CareVisitOverlayBinding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class CareVisitOverlayBottomDialogFragment :
    BaseFragment<CareVisitOverlayViewModel, CareVisitOverlayBinding>(), CareVisitOverlayListener {
    companion object {
        private const val CONTACT_NUMBER = "1-855-555-0100"
        /**
         * This Preferences key is set to true only on a never-ask-again response. It is reset to
         * false on a grant and on every direct save, and it is read only in
         * checkStoragePermissionAndSave.
         */
        private const val FILE_PERMISSION_DENIED_NEVER_ASK_AGAIN = "FILE_PERMISSION_DENIED_NEVER_ASK_AGAIN"
    }
    override val viewModel: CareVisitOverlayViewModel by viewModel()
    /**
     * Refers to the same object as viewDataBinding and is assigned at the start of setupViews.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CareVisitOverlayBinding
    /**
     * Holds the snackbar from the most recent showMessage call; each call replaces it.
     */
    private var snackbar: Snackbar? = null
    private var scrollThresholdY: Int? = null

    /**
     * Called from onViewCreated after super.onViewCreated. Every view below is reached through
     * binding, so viewDataBinding must already exist when this runs.
     */
    fun setupViews() {
        binding = viewDataBinding

        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }

        // The accessibility description is the label text and the call button text joined by a
        // single space.
        binding.tvCall.setOnDebouncedClick(
            contentType = ContentType.TextButton.value,
            contentDescription = binding.tvLabel.text.toString() + " " + binding.tvCall.text.toString(),
        ) {
            phoneUtil.dialNumber(baseActivity, CONTACT_NUMBER)
        }

        // The flag passed is true only when expanded is exactly false, meaning the table is
        // collapsed and this tap will open it. A null value passes false. The flag is read before
        // resetScrollPosition toggles the state.
        binding.clComparisonTableHeader.setOnDebouncedClick{
            AnalyticsTracker.logMessage(
                tag = ContentType.Accordion.value,
                detail = binding.tvSubtitle.getText().toString() + ":" + phoneUtil.getAccordionStateText(viewModel.expanded.value == false),
            )
            resetScrollPosition()
        }

        binding.clComparisonTableDownload.setOnDebouncedClick(
            contentType = ContentType.TextButton.value,
            contentDescription = binding.tvInfo2.text.toString(),
        ) {
            checkStoragePermissionAndSave()
        }

        val layoutManager = LinearLayoutManager(
            baseActivity,
            LinearLayoutManager.VERTICAL,
            false,
        )
        // The fragment passes itself as the CareVisitOverlayListener, so selections arrive in
        // onCareCategorySelected.
        val adapter = CareTypeDetailsRecyclerViewAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        // Reads the whole raw JSON resource into one string; use closes the reader even if reading
        // throws.
        val rawData = phoneUtil.context.resources.openRawResource(R.raw.care_overlay_details).bufferedReader().use { it.readText() }
        val moshi = Moshi.Builder().build()
        // Moshi parses into an array class, so no parameterized List type has to be built; the
        // array is turned into a List before it reaches the view model.
        val listMyData = Array<CareCategoryDetails>::class.java

        val adapterData: JsonAdapter<Array<CareCategoryDetails>> = moshi.adapter(listMyData)
        // If fromJson returns null for a JSON null document, setCareTypes is skipped and the view
        // model's list stays as it was. Malformed JSON makes fromJson throw here instead.
        adapterData.fromJson(rawData)?.let {
            viewModel.setCareTypes(it.toList())
        }

        // statusLayout's bottom is only known after layout, so it is read in a posted runnable.
        // Until it is set, the scroll listener does nothing.
        binding.statusLayout.post {
            scrollThresholdY = binding.statusLayout.bottom
        }

        // Back-to-top appears only once the scroll passes the bottom of statusLayout.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            scrollThresholdY?.let { threshold ->
                binding.btnBackToTop.setVisibleOrGone(scrollY > threshold)
            }
        }

        // Scrolls to the top; the scroll listener then hides this button once scrollY is at or
        // below the threshold.
        binding.btnBackToTop.setOnDebouncedClick {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_care_overlay

    /**
     * Reports the screen view on every resume, including a return from the system settings screen
     * opened by the permission dialog.
     */
    override fun onResume() {
        super.onResume()
        trackScreen(
            ScreenName.VISITS_INFO.screenName,
            ScreenName.VISITS_INFO.category,
        )
    }

    override val analyticsScreenName: String
        get() = this::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The PlayerConfig navigation state is reset first, even when nothing follows. An item whose
     * careType is null gets only that reset and no navigation.
     */
    override fun onCareCategorySelected(item: CareCategoryDetails) {
        PlayerConfig.resetNavigationState()

        val careType = item.careType
        if (careType != null) {
            val action = CareVisitOverlayNavDirections.createAction(careType)
            navigateSafely(action)
        }
    }

    /**
     * Besides rewinding the horizontal tab scroller to x=0, this toggles expanded, so each header
     * tap also opens or closes the table.
     */
    private fun resetScrollPosition() {
        binding.hsvTabs.scrollTo(0, 0)
        viewModel.toggleExpanded()
    }

    /**
     * Copies the bundled comparison drawable into the shared Pictures folder as a full-quality
     * JPEG. The cast requires that drawable to be a BitmapDrawable.
     */
    private fun saveComparisonTableImage() {
        val context = baseActivity
        val bitmap = (ContextCompat.getDrawable(context, R.drawable.visit_comparison_table) as BitmapDrawable).bitmap
        // Appending currentTimeMillis gives each save its own file name, so repeated downloads do
        // not collide.
        val fileName = "Example_Clinic_Care_Type_Table${System.currentTimeMillis()}.jpg"
        val fos: OutputStream?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver: ContentResolver? = baseActivity.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // If insert or openOutputStream returns null, fos stays null and nothing is written or
            // announced.
            val imageUri = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            fos = imageUri?.let { resolver?.openOutputStream(it) }
        } else {
            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, fileName)
            fos = FileOutputStream(image)
        }
        // use closes the stream after the block. The success snackbar is shown inside the block,
        // once compress has run.
        fos?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            val message = getString(R.string.file_saved_success_message)
            showMessage(message, CustomSnackBarState.SUCCESS)
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through PermissionHelper and handles the three outcomes in
     * the listener below.
     */
    fun requestStoragePermission() {
        PermissionHelper.requestPermission(
            baseActivity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            listener = object : PermissionHelper.PermissionListener {
                override fun onResult(result: PermissionResponse) {
                    when (result) {
                        PermissionResponse.ALLOWED -> {
                            // A grant clears the never-ask flag before saving, so a later denial
                            // starts again from the system prompt.
                            Preferences.putBoolean(FILE_PERMISSION_DENIED_NEVER_ASK_AGAIN, false)
                            saveComparisonTableImage()

                            AnalyticsTracker.logMessage(
                                detail = baseActivity.getString(R.string.allow),
                                tag = ContentType.TextButton.value,
                            )
                        }
                        PermissionResponse.DENIED -> {
                            showMessage(getString(R.string.file_saved_error_message), CustomSnackBarState.ERROR)

                            AnalyticsTracker.logMessage(
                                detail = baseActivity.getString(R.string.deny),
                                tag = ContentType.TextButton.value,
                            )
                        }

                        // This outcome is not logged to analytics, unlike allow and deny. It sets
                        // the flag so the next download attempt goes straight to the settings
                        // dialog.
                        PermissionResponse.NEVER_ASK_AGAIN -> {
                            Preferences.putBoolean(FILE_PERMISSION_DENIED_NEVER_ASK_AGAIN, true)
                            showStoragePermissionDialog()
                        }
                    }
                }
            },
        )
    }

    /**
     * The cases are tried in order. Below Q, with the permission missing and the flag set, the
     * settings dialog is shown without asking. Below Q, with the permission missing, the system
     * prompt is requested. In every other case (Q or later, or the permission already held), the
     * flag is cleared and the image is saved.
     */
    private fun checkStoragePermissionAndSave() {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                !PermissionHelper.isPermissionGranted(
                    baseActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) && Preferences.getBoolean(FILE_PERMISSION_DENIED_NEVER_ASK_AGAIN) -> {
                    showStoragePermissionDialog()
                }

            // Reached only when the flag is false, because the first case takes every flagged
            // request.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                !PermissionHelper.isPermissionGranted(
                    baseActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) -> {
                    requestStoragePermission()
                }

            else -> {
                Preferences.putBoolean(FILE_PERMISSION_DENIED_NEVER_ASK_AGAIN, false)
                saveComparisonTableImage()
            }
        }
    }

    /**
     * Anchors the snackbar on the activity's bottom_nav view. The !! throws NullPointerException
     * if the fragment has no activity or that view is absent.
     */
    private fun showMessage(
        message: String,
        customSnackBarType: CustomSnackBarState,
    ) {
        snackbar =
            ErrorSnackbar.show(
                activity?.findViewById<BottomNavigationView>(R.id.bottom_nav)!!,
                message,
                customSnackBarType,
            )
        snackbar?.show()
    }

    /**
     * The positive button opens the app's system settings so storage can be granted by hand. Any
     * other option, cancel included, reports the save as failed.
     */
    private fun showStoragePermissionDialog() {
        SimpleAlertDialog.show(
            baseActivity,
            AlertModel(
                title = baseActivity.getString(R.string.storage_preference_title),
                description = baseActivity.getString(R.string.storage_rational_message),
                positiveButtonText = baseActivity.getString(R.string.action_settings),
                negativeButtonText = baseActivity.getString(R.string.action_cancel),
            ),
            object : AlertOptionListener {
                override fun onOptionSelected(option: AlertOptionTypeEnum) {
                    if (option == AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON) {
                        phoneUtil.openAppSettings()
                    } else {
                        showMessage(getString(R.string.file_saved_error_message), CustomSnackBarState.ERROR)
                    }
                }
            },
        )
    }
}
