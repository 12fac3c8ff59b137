/*
 * Shows one editable preferences card per person in the user context, skipping people whose
 * account id type is REL_ID, in a grid of one or two columns depending on orientation. Edits on a
 * card call the shared listener, which invalidates the options menu so the Save item is enabled
 * only while some card reports changes. The photo flow runs from an options dialog through
 * FileUtil's chooser callback into a gallery or camera launcher, then a crop launcher, and ends in
 * onPhotoReady, which writes into pendingPreferences. pendingPreferences and temporaryPhotoFile
 * carry that flow across launches and are kept in saved instance state. Saving goes through
 * PersonalizeService, then marks the cards saved, sends a local broadcast and finishes the
 * activity.
 */
package epic.mychart.android.library.personalize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.LoadingDialog;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.customobjects.FileAttachment;
import epic.mychart.android.library.customobjects.StoredFile;
import epic.mychart.android.library.dialogs.DialogHelper;
import epic.mychart.android.library.fragments.DialogBuilderFragment;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.WPUser;
import epic.mychart.android.library.general.WebDeepLink;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.ImageCropUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Fragment shown inside a component host. It also acts as FileUtil's chooser-type listener, so
 * picking "select" or "take" in the photo dialog comes back through onUserChoseType.
 */
public class PersonalizeFragment extends Fragment implements IComponentFragment, FileUtil.FileChooserTypeSelectionListener {
    /**
     * Set only in onAttach, and only when the activity implements IComponentHost. While it is
     * null, the title update, the photo options dialog and the discard confirmation are all
     * skipped.
     */
    private IComponentHost componentHost;

    private RecyclerView recyclerView;
    /**
     * Built once in onCreate. Its order fixes the adapter positions and the index written to saved
     * state, so entries must not be reordered while an edit is pending.
     */
    private final ArrayList<PersonalPreferences> preferencesList = new ArrayList<>();

    /**
     * The image file being prepared for cropping. For the gallery it wraps the chosen uri, and for
     * the camera it is the capture target. It is saved and restored with instance state so the
     * crop step can still find it after recreation.
     */
    protected StoredFile temporaryPhotoFile;
    /**
     * Limits the photo disclaimer to one showing per fragment instance.
     */
    private boolean disclaimerShown;

    /**
     * The card whose photo is being edited. It is set when the photo options dialog opens and read
     * by the delete choice and by onPhotoReady.
     */
    private PersonalPreferences pendingPreferences;
    
    /**
     * The user context is stored under the "userContext" argument key, which getUserContext reads
     * back. Fragment arguments are kept by the framework when the fragment is recreated.
     */
    public static PersonalizeFragment newInstance(UserContext userContext) {
        // Create a PersonalizeFragment
        PersonalizeFragment personalizeFragment = new PersonalizeFragment();

        // Pass userContext to the Fragment
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putParcelable("userContext", userContext);
        personalizeFragment.setArguments(fragmentArguments);
        return personalizeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.wp_personalize_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.wp_recycler_view);

        // This depends on onAttach having already set componentHost, which the fragment lifecycle
        // guarantees before onCreateView.
        updateComponentTitle();
        applyBrandedBackground(rootView);
        setupRecyclerView();
        return rootView;
    }

    /**
     * Attaches the adapter, adds spacing around each item and picks the starting column count.
     */
    private void setupRecyclerView() {
        recyclerView.setAdapter(adapter);

        // Add margins for each grid item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The spacing is converted from dp once, when the decoration is created: 10dp between
            // columns and 20dp between rows.
            private final int horizontalSpacing = (int) UiUtil.convertDPtoPX(getContext(), 10);
            private final int verticalSpacing = (int) UiUtil.convertDPtoPX(getContext(), 20);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each side gets half of the gap, so two neighbours add up to the full gap. For
                // example, 5dp plus 5dp gives 10dp between columns and 10dp plus 10dp gives 20dp
                // between rows, while the outer edges get only the half.
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
                outRect.top = verticalSpacing / 2;
                outRect.bottom = verticalSpacing / 2;
            }
        });

        if (getContext() != null) {
            // Sets the starting layout. Later orientation changes arrive through
            // onConfigurationChanged, which calls setGridColumns again.
            setGridColumns(getContext().getResources().getConfiguration().orientation);
        }
    }

    /**
     * Applies the organization's branded background color to the fragment view.
     */
    private void applyBrandedBackground(View rootView) {
        // Each null link in the chain, from context to user context, organization and theme,
        // returns early and leaves the layout's own background.
        Context context = getContext();
        if (context == null) {
            return;
        }

        UserContext userContext = getUserContext();
        if (userContext == null) {
            return;
        }

        IPEOrganization organization = userContext.getOrganization();
        if (organization == null) {
            return;
        }

        IPETheme theme = organization.getTheme();
        if (theme == null) {
            return;
        }

        rootView.setBackgroundColor(theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR));
    }

    // region Component Host interaction

    private void updateComponentTitle() {
        if (componentHost != null) {
            componentHost.setComponentTitle(getString(R.string.wp_personalize_title));
        }
    }

    // endregion Component Host interaction

    // region Options menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated menu supplies the Save item that onPrepareOptionsMenu enables or disables.
        inflater.inflate(R.menu.wp_personalize, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem saveItem = menu.findItem(R.id.wp_menu_personalize_save);
        // Recomputed each time the menu is invalidated, which the preferences listener does after
        // every edit, so Save tracks whether any card has changes.
        saveItem.setEnabled(hasUnsavedChanges());

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Save the preferences
        if (item.getItemId() == R.id.wp_menu_personalize_save) {
            // Only the cards that report changes are sent to the service.
            savePreferences(getChangedPreferences());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion Options menu

    // region IComponentFragment Implementation

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the activity does not implement IComponentHost, componentHost stays null.
        if (context instanceof IComponentHost) {
            componentHost = (IComponentHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a current user, onCreate stops before enabling the menu, building the list or
        // restoring state. The grid then stays empty and the Save item is never inflated.
        if (WPUser.getCurrentUser() == null) {
            return;
        }

        setHasOptionsMenu(true);

        if (getUserContext() != null && getUserContext().getPersonList() != null) {
            for (IPEPerson person : getUserContext().getPersonList()) {
                // People whose account id type is REL_ID get no card.
                if (!Objects.equals(person.getAccountIdType(), IAuthenticationComponentAPI.IDType.REL_ID)) {
                    PersonalPreferences preferences = new PersonalPreferences(getContext(), person);
                    preferencesList.add(preferences);
                }
            }
        }

        // Restoring must run after the list is built, because the saved pending index is looked up
        // in preferencesList.
        restoreInstanceFields(savedInstanceState);
    }

    @Override
    public void onRetainedConfigurationChange() {
        // no-op
    }

    /**
     * Allow the fragment to intercept back presses.
     * If we have unsaved changes, show a confirmation dialog instead of navigating back immediately.
     *
     * @return  whether we should intercept the back navigation request
     */
    @Override
    public boolean handleBackNavigation() {
        // Returning true tells the host not to navigate. The confirmation dialog then either saves
        // or finishes the activity.
        if (hasUnsavedChanges()) {
            confirmDiscardChanges();
            return true;
        }

        return false;
    }

    // endregion IComponentFragment Implementation

    private void refreshPreferenceItem(PersonalPreferences preferences) {
        // indexOf gives the adapter position of this card. Afterwards the listener is called so
        // the Save item's enabled state is recomputed.
        int position = preferencesList.indexOf(preferences);
        adapter.notifyItemChanged(position);
        preferencesListener.onPreferencesChanged();
    }

    /**
     * Adapter positions map one to one onto preferencesList indices.
     */
    private final RecyclerView.Adapter adapter = new RecyclerView.Adapter<PersonalPreferencesViewHolder>() {

        @Override
        public void onBindViewHolder(PersonalPreferencesViewHolder viewHolder, int position) {
            // When the fragment is detached, binding is skipped and the holder keeps whatever it
            // showed before.
            if (getContext() == null) {
                return;
            }

            PersonalPreferences preferences = preferencesList.get(position);
            viewHolder.bind(getContext(), preferences, getUserContext());
            // The listener is set on every bind so a recycled holder reports events for the card
            // it now shows.
            viewHolder.setListener(preferencesListener);
        }

        @Override
        public PersonalPreferencesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated without a parent, so RecyclerView supplies the layout params
            // when it attaches the view.
            View rootView = View.inflate(getContext(), R.layout.wp_personal_preferences_item, null);
            return new PersonalPreferencesViewHolder(getContext(), rootView);
        }

        @Override
        public int getItemCount() {
            return preferencesList.size();
        }

    };

    // Reacts to changes, shortcut requests and photo edit requests from the preference items.
    private final PersonalPreferencesListener preferencesListener = new PersonalPreferencesListener() {
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, which re-evaluates
        // hasUnsavedChanges for the Save item.
        @Override
        public void onPreferencesChanged() {
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }

        @Override
        public void onChangeShortcuts(PersonalPreferences preferences) {
            if (preferences == null) {
                return;
            }

            IPEPerson person = preferences.getPerson();
            // The deep link carries the person's identifier as WprId and asks for the
            // SwitchPersonContext option.
            Map<DeepLinkParam, Object> params = new HashMap<>();
            params.put(DeepLinkParam.WprId, person.getIdentifier());

            Set<DeepLinkOption> options = new HashSet<>();
            options.add(DeepLinkOption.SwitchPersonContext);

            String url = new WPAPIActivityIdentifier.ChangeShortcuts().deepLinkUrl();
            // When no deep link url is available, nothing is launched and no message is shown.
            if (url != null) {
                executeDeepLink(getContext(), new WebDeepLink(url, params, options));
            }
        }

        @Override
        public void onEditPhoto(PersonalPreferences preferences) {
            if (preferences == null) {
                return;
            }

            showPhotoOptions(preferences);
        }
    };

    private void executeDeepLink(Context context, WebDeepLink deepLink) {
        // A failed result shows an alert only if it provides a non-empty error message. Otherwise
        // the failure passes silently.
        WPAPIDeepLinkExecuteResult result = DeepLinkManager.executeDeepLink(context, deepLink);
        if (result != WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
            String errorMessage = result.getErrorMessage(context);
            if (!StringUtils.isNullOrEmpty(errorMessage)) {
                DialogHelper.showAlert(context, context.getString(R.string.wp_generic_failure_title), errorMessage);
            }
        }
    }

    private void showPhotoOptions(PersonalPreferences preferences) {
        Context context = getContext();
        // The dialog is launched through the host, so there is nothing to do without both a
        // context and a host.
        if (context == null || componentHost == null) {
            return;
        }

        DialogBuilderFragment alertFragment = DialogBuilderFragment.newInstance();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertFragment.setBuilder(alertBuilder);

        alertBuilder.setTitle(R.string.wp_personalize_photo_options_alert_title);

        ArrayList<EditPhotoPromptItem> promptItems = new ArrayList<>();

        // Options are added in a fixed order. Example: with storage mounted, a camera present and
        // a photo set, the list is Select, Take, Delete. With no storage and no photo it is empty,
        // and the dialog offers only Cancel.
        if (DeviceUtil.isExternalStorageMounted()) {
            promptItems.add(EditPhotoPromptItem.SELECT_EXISTING_PHOTO);
            if (DeviceUtil.hasCamera(context)) {
                promptItems.add(EditPhotoPromptItem.TAKE_NEW_PHOTO);
            }
        }

        if (preferences.getPhotoStatus() == PersonalPhotoStatus.PHOTO_SET) {
            promptItems.add(EditPhotoPromptItem.DELETE_PHOTO);
        }

        alertBuilder.setNegativeButton(getString(R.string.wp_generic_cancel), null);

        // Set before the dialog opens so the delete handler, and any later chooser, camera or crop
        // result, apply to this card.
        pendingPreferences = preferences;
        // Labels are mapped from promptItems in the same order, so the clicked index points back
        // to the matching EditPhotoPromptItem.
        alertBuilder.setItems(promptItems.stream().map(item -> getPromptLabel(context, item)).toArray(CharSequence[]::new), (di, index) -> {
            EditPhotoPromptItem pickedItem = promptItems.get(index);
            switch (pickedItem) {
                case SELECT_EXISTING_PHOTO:
                    // This fragment is passed as the selection listener, so the gallery or camera
                    // launch continues in onUserChoseType.
                    FileUtil.getFileChooserTypeSelectionForFragment(this, Collections.singleton(FileChooserType.ImageChooser));
                    break;
                case TAKE_NEW_PHOTO:
                    FileUtil.getFileChooserTypeSelectionForFragment(this, Collections.singleton(FileChooserType.ImageTaker));
                    break;
                case DELETE_PHOTO:
                    deletePhoto(pendingPreferences);
                    break;
                default:
                    break;
            }
        });

        componentHost.launchComponentFragment(alertFragment, NavigationType.ALERT);
    }

    /**
     * Returns a label for pickable photo item.
     */
    private static String getPromptLabel(Context context, EditPhotoPromptItem item) {
        return item.getString(context);
    }

    /**
     * Clears the photo, redraws the card and updates the Save state. The TalkBack announcement is
     * made only while a context is available.
     */
    private void deletePhoto(PersonalPreferences preferences) {
        preferences.removePhoto();
        refreshPreferenceItem(preferences);

        Optional.ofNullable(getContext()).ifPresent(PersonalizeFragment::announceDeletePhoto);
    }

    /**
     * Returns null when detached, which differs from an empty list meaning that nothing changed.
     */
    private List<PersonalPreferences> getChangedPreferences() {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        ArrayList<PersonalPreferences> changedPreferences = new ArrayList<>();
        for (PersonalPreferences preferences : preferencesList) {
            if (preferences.hasChanges(context)) {
                changedPreferences.add(preferences);
            }
        }
        return changedPreferences;
    }

    private static void announceDeletePhoto(Context context) {
        AccessibilityUtil.announceWithTalkBack(context, R.string.wp_personalize_delete_photo_accessibility_text);
    }

    /**
     * Returns null when the uri is null or decoding throws.
     */
    private static Bitmap loadBitmapFromUri(Context context, Uri uri) {
        return decodeBitmapFromUri(context, uri).orElse(null);
    }

    private void startCropping() {
        Optional.ofNullable(getContext()).ifPresent(this::launchCropper);
    }

    /**
     * Wraps temporaryPhotoFile as an image attachment and asks for a 1024 by 1024 crop.
     */
    private void launchCropper(Context context) {
        FileAttachment cropableItem = new FileAttachment(context, temporaryPhotoFile);
        cropableItem.setAttachmentType(Attachment.AttachmentType.IMAGE);

        AccessibilityUtil.announceWithTalkBack(context, R.string.wp_personalize_crop_photo_accessibility_text);

        try {
            cropLauncher.launch(ImageCropUtil.getCropIntent(context, cropableItem, 1024, 1024, null, true));
        } catch (Exception exception) {
            // Fall back to the uncropped image.
            exception.printStackTrace();
            // If building or launching the crop intent throws, the uncropped file is decoded
            // directly and goes through the same onPhotoReady path.
            applyPickedImage(context, cropableItem.getUri(context));
        }
    }

    /**
     * Decoding can yield null, and onPhotoReady then only dismisses the loading indicator.
     */
    private void applyPickedImage(Context context, Uri uri) {
        onPhotoReady(context, loadBitmapFromUri(context, uri));
    }

    /**
     * Redraws the card and refreshes the Save state after storing the new bitmap.
     */
    private void setPreferencePhoto(PersonalPreferences preferences, Bitmap bitmap) {
        preferences.setPhoto(bitmap);
        refreshPreferenceItem(preferences);
    }

    /**
     * Skipped once shown, or when the custom disclaimer string is blank. The flag is set only
     * after a real showing, so a blank string is checked again on every photo.
     */
    private void showPhotoDisclaimer(Context context) {
        if (disclaimerShown) {
            return;
        }

        String disclaimer = CustomStrings.getString(context, CustomStrings.StringType.PERSONALIZE_PHOTO_DISCLAIMER);
        if (StringUtils.isNullOrWhiteSpace(disclaimer)) {
            return;
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        AlertUtil.AlertDialogFragment alertFragment = AlertUtil.makeAlertFragment(
            context,
            theme,
            null,
            disclaimer,
            true
        );
        alertFragment.addOKButton(context, null);
        alertFragment.show(getChildFragmentManager(), null);

        disclaimerShown = true;
    }

    // region Image chooser logic

    ActivityResultLauncher<Intent> imageChooserLauncher = this.registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        (ActivityResult result) -> handleImageChooserResult(result)
    );

    /**
     * The indicator stays up through the chooser and crop steps. It is dismissed on the failure
     * paths below or by onPhotoReady.
     */
    private void launchImageChooser() {
        LoadingDialog.showLoadingIndicator(this);
        imageChooserLauncher.launch(FileUtil.getImageChooserIntent(new String[0]));
    }

    private void handleImageChooserResult(final ActivityResult result) {
        final Context context = getContext();
        // A cancelled pick, or a detached fragment, ends the flow with the indicator dismissed.
        if (result.getResultCode() != Activity.RESULT_OK || context == null) {
            dismissLoadingIndicator();
            return;
        }

        Optional<Uri> uri = Optional.ofNullable(result.getData())
                .map(Intent::getData);

        if (result.getResultCode() != Activity.RESULT_OK || !uri.isPresent()) {
            dismissLoadingIndicator();
            return;
        }

        // Wraps the chosen uri as a temporary StoredFile for the cropper. A null result ends the
        // flow.
        temporaryPhotoFile = StoredFile.fromUri(context, FileUtil.FileType.MYCHART_EXTERNAL_TEMPORARY, uri.get());
        if (temporaryPhotoFile != null) {
            startCropping();
        } else {
            dismissLoadingIndicator();
        }
    }

    // endregion Image chooser logic

    // region Image taker logic

    ActivityResultLauncher<Intent> imageTakerLauncher = this.registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        (ActivityResult result) -> handleImageTakerResult(result)
    );

    /**
     * Creates a new temporary jpg file as the camera's output target. If that file is not
     * available, a toast explains that external storage is unavailable.
     */
    private void launchImageTaker(Context context) {
        LoadingDialog.showLoadingIndicator(this);

        temporaryPhotoFile = new StoredFile(context, FileUtil.FileType.MYCHART_EXTERNAL_TEMPORARY, "jpg");
        if (!temporaryPhotoFile.isAvailable()) {
            dismissLoadingIndicator();
            ToastUtil.makeText(context, getString(R.string.wp_generic_toast_extstoragenotavailable), Toast.LENGTH_LONG).show();
            return;
        }

        Uri targetUri = temporaryPhotoFile.getUri(context);
        imageTakerLauncher.launch(FileUtil.getImageTakerIntent(targetUri));
    }

    private void handleImageTakerResult(final ActivityResult result) {
        // On success the photo is expected at temporaryPhotoFile's uri, which the crop step reads.
        // Because of this the file is kept in saved state while the camera activity runs.
        if (result.getResultCode() != Activity.RESULT_OK) {
            dismissLoadingIndicator();
            return;
        }

        startCropping();
    }

    /**
     * Reads the bitmap passed back in the result's "data" extra, if any.
     */
    private static Optional<Bitmap> extractBitmapFromResult(ActivityResult result) {
        // Empty when there is no result intent, no extras or no Bitmap under the "data" key.
        return Optional.ofNullable(result.getData())
                .map(Intent::getExtras)
                .map(bundle -> BundleCompat.getParcelable(bundle, "data", Bitmap.class));
    }

    /**
     * A null bitmap leaves the card unchanged, but the loading indicator is still dismissed. The
     * disclaimer is shown before the photo is applied.
     */
    private void onPhotoReady(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            showPhotoDisclaimer(context);
            setPreferencePhoto(pendingPreferences, bitmap);
        }
        LoadingDialog.dismissLoadingIndicator(this);
    }

    /**
     * Decodes a bitmap from a uri.
     */
    private static Optional<Bitmap> decodeBitmapFromUri(Context context, @Nullable Uri uri) {
        // A null uri yields empty without touching the content resolver, and any decoding
        // exception also yields empty.
        if (uri == null) {
            return Optional.empty();
        }
        try {
            return Optional.of(
                ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(context.getContentResolver(), uri),
                    (decoder, info, source) -> configureDecoder(decoder, info, source)
                )
            );
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    /**
     * ALLOCATOR_SOFTWARE makes ImageDecoder return a software-backed bitmap rather than a hardware
     * one, whose pixels cannot be read directly.
     */
    private static void configureDecoder(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    // endregion Image taker logic

    // region Image cropper logic

    ActivityResultLauncher<Intent> cropLauncher = this.registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        (ActivityResult result) -> handleCropResult(result)
    );

    private void handleCropResult(final ActivityResult result) {
        Context context = getContext();
        // A cancelled crop, or a detached fragment, dismisses the indicator and leaves the card
        // unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || context == null) {
            dismissLoadingIndicator();
            return;
        }

        Intent data = result.getData();
        // The cropper can return the image inline under the "data" extra or as a uri in the result
        // intent. The inline bitmap is preferred.
        Optional<Bitmap> thumbnailBitmap = extractBitmapFromResult(result);
        Uri fileUri = Optional.ofNullable(data)
            .map(Intent::getData)
            .orElse(null);

        // orElseGet decodes the uri only when no inline bitmap came back. If both are missing, the
        // bitmap is null.
        Bitmap bitmap = thumbnailBitmap.orElseGet(() -> loadBitmapFromUri(context, fileUri));
        onPhotoReady(context, bitmap);
    }

    // endregion Image cropper logic

    // region File Chooser logic

    @Override
    public void onUserChoseType(FileChooserType type) {
        // Only the gallery and camera types start a launcher. Any other type is ignored.
        switch (type) {
            case ImageChooser:
                launchImageChooser();
                break;
            case ImageTaker:
                launchCameraFromMenu();
                break;
            default:
                break;
        }
    }
    @Override
    public void onUserCanceledTypeSelection() {
        // no-op
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        UserContext userContext = this.getUserContext();
        if (userContext != null) {
            // Permission results are passed on to FileUtil only when a user context is present.
            FileUtil.onRequestPermissionsResultForFragment(requestCode, permissions, grantResults, this, userContext);
        }
    }

    private void launchCameraFromMenu() {
        Optional.ofNullable(getContext()).ifPresent(this::launchImageTaker);
    }

    // endregion File Chooser logic

    // region Save logic
    private void confirmDiscardChanges() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String title = getString(R.string.wp_personalize_unsaved_updates_title);
        String message = getString(R.string.wp_personalize_unsaved_updates_message);
        AlertUtil.AlertDialogFragment alertFragment = AlertUtil.makeAlertFragment(context, getUserContext(), title, message, true);
        alertFragment.addPositiveButton(getString(R.string.wp_personalize_unsaved_updates_save_button), this::onSaveClicked);
        alertFragment.addNegativeButton(getString(R.string.wp_personalize_unsaved_updates_discard_button), this::onDiscardClicked);
        if (componentHost != null) {
            componentHost.launchComponentFragment(alertFragment, NavigationType.ALERT);
        }
    }

    private void onSaveClicked(DialogInterface dialogInterface, int which) {
        savePreferences(getChangedPreferences());
    }

    private void onDiscardClicked(DialogInterface dialogInterface, int which) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The service reports back through SaveCallback. The loading indicator is shown right after
     * the request is handed off, and each callback dismisses it.
     */
    private void savePreferences(List<PersonalPreferences> preferences) {
        PersonalizeService.Companion.savePreferences(preferences, new PersonalizeService.SaveCallback() {
            @Override
            public void onFailure() {
                showSaveError();
            }

            @Override
            public void onSuccess() {
                onSaveSucceeded();
            }
        });

        LoadingDialog.showLoadingIndicator(this);
    }

    private void showSaveError() {
        LoadingDialog.dismissLoadingIndicator(this);

        ToastUtil.makeText(getContext(), getString(R.string.wp_personalize_error_failed_save), Toast.LENGTH_LONG).show();
    }

    /**
     * Marking the changed cards saved makes them stop reporting changes. The local broadcast lets
     * other components pick up the new preferences before the activity finishes.
     */
    private void onSaveSucceeded() {
        LoadingDialog.dismissLoadingIndicator(this);

        List<PersonalPreferences> savedPreferences = getChangedPreferences();
        if (savedPreferences != null) {
            for (PersonalPreferences preferences : savedPreferences) {
                preferences.markSaved();
            }
        }
        Optional.ofNullable(getContext()).ifPresent(PersonalizeFragment::sendPreferencesUpdatedBroadcast);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Returns false while detached, because getChangedPreferences returns null without a context.
     */
    private boolean hasUnsavedChanges() {
        List<PersonalPreferences> preferences = getChangedPreferences();
        if (preferences == null) {
            return false;
        }

        return getChangedPreferences().size() > 0;
    }

    /**
     * Sends a broadcast to notify that the personal preferences were updated.
     */
    private static void sendPreferencesUpdatedBroadcast(Context context) {
        BroadcastManager.sendLocalBroadcast(
            context,
            "com.brivitra.patientengagement.personalization.broadcast.IPersonalizationComponentAPI#ACTION_PERSONAL_PREFERENCES_UPDATED"
        );
    }

    // endregion Save logic

    // region Helpers

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setGridColumns(newConfig.orientation);
    }

    private void setGridColumns(int orientation) {
        // Portrait gives 1 column. Every other orientation value, landscape included, gives 2.
        int columns = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 1 : 2;
        // A new layout manager replaces the previous one on each call, so the column count follows
        // every orientation change.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void dismissLoadingIndicator() {
        LoadingDialog.dismissLoadingIndicator(this);
    }

    // endregion Helpers

    // region Saved Instance State

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        saveInstanceFields(outState);
    }

    private void saveInstanceFields(Bundle outState) {
        // Save preferences that were mid-photo-update
        if (pendingPreferences != null) {
            // Stores an index rather than the object because the cards are rebuilt from the user
            // context in onCreate. An index of -1 means the card is no longer in the list.
            int index = preferencesList.indexOf(pendingPreferences);
            outState.putInt("personalPreferencesIndexUndergoingPhotoUpdate", index);
        }

        if (temporaryPhotoFile != null) {
            outState.putParcelable("temporaryPhotoFile", temporaryPhotoFile);
        }
    }

    private void restoreInstanceFields(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // Uses -1 when the key is absent. The bounds check ignores an index that no longer fits
        // the rebuilt list.
        int indexOfPreferences = savedInstanceState.getInt("personalPreferencesIndexUndergoingPhotoUpdate", -1);
        if (indexOfPreferences >= 0 && indexOfPreferences < preferencesList.size()) {
            pendingPreferences = preferencesList.get(indexOfPreferences);
        }

        // Null when no file was saved, which leaves temporaryPhotoFile empty.
        temporaryPhotoFile = savedInstanceState.getParcelable("temporaryPhotoFile");
    }

    // endregion Saved Instance State

    // region Fragment arguments

    private UserContext getUserContext() {
        // Returns null when arguments are missing or have no "userContext" key, and callers treat
        // that as having no people or theme.
        if (getArguments() != null &&
                getArguments().containsKey("userContext")) {
            return getArguments().getParcelable("userContext");
        }
        return null;
    }

    // endregion Fragment arguments

    // region Nested Types

    public enum EditPhotoPromptItem {
        /**
         * Declaration order does not decide the dialog order. showPhotoOptions adds the items in
         * its own order, based on device and photo state.
         */
        TAKE_NEW_PHOTO(R.string.wp_personalize_take_photo_button),
        SELECT_EXISTING_PHOTO(R.string.wp_personalize_select_photo_button),
        DELETE_PHOTO(R.string.wp_personalize_delete_photo_button);

        final int stringResource;

        EditPhotoPromptItem(int stringResource) {
            this.stringResource = stringResource;
        }

        /**
         * Returns the corresponding label string for this photo option.
         */
        public String getString(Context context) {
            return context.getString(stringResource);
        }

    }

    // endregion Nested Types
}
