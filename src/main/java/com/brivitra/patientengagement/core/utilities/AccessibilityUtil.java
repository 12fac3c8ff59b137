package com.brivitra.patientengagement.core.utilities;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabWidget;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.Optional;

/**
 * Convenience class with useful functions and known values for interacting with the Android accessibility framework.
 *
 */
public final class AccessibilityUtil {
    private AccessibilityUtil(){

    }
    /**
     * Determine whether or not accessibility is enabled in the system through the built in accessibility settings page.
     * Returns true if any accessibility service is enabled.
     * @return Returns true if accessibility is on.
     */
    public static boolean isAnyAccessibilityServiceEnabled(Context context){
        // A null context reports false instead of throwing.
        if(context == null)
            return false;

        boolean toReturn = false;
        AccessibilityManager am = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // isEnabled() is true when any accessibility service is running, not only a screen reader.
        if(am != null && am.isEnabled()){
            toReturn = true;
        }
        return toReturn;
    }

    /**
     * Checks if reduced animations is enabled in settings.
     * @return true if reduced animations is enabled
     */
    public static boolean isReduceAnimationsEnabled(Context context) {
        // An unset setting reads as 1.0. Only an exact 0 counts as reduced, so a scale of 0.5
        // returns false. Unlike the other checks, a null context throws here.
        float animationScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);

        return animationScale == 0f;
    }

    /**
     * Determine whether TalkBack is enabled in system settings.
     * @param context The Android context.
     * @return If TalkBack is enabled.
     */
    public static boolean isTalkBackEnabled(Context context) {
        // Touch exploration is the signal used for TalkBack. A null context or a missing service
        // yields false.
        return Optional.ofNullable(context)
                .map(c -> c.getSystemService(AccessibilityManager.class))
                .map(AccessibilityManager::isTouchExplorationEnabled)
                .orElse(false);
    }

    /**
     * This will announce a string with TalkBack in a way that will not interrupt other things announced on the screen.
     * @param context The Android context
     * @param textToSpeak The text to speak.
     */
    public static void announceWithTalkBack(Context context, String textToSpeak){
        // Nothing is sent when TalkBack is off or the text is null. A true result from
        // isTalkBackEnabled also means the context is non-null.
        if(isTalkBackEnabled(context) && textToSpeak != null){
            // An announcement event is spoken without moving accessibility focus.
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(textToSpeak);
            ((AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE)).sendAccessibilityEvent(event);
        }
    }

    /**
     * This will announce a string with TalkBack in a way that will not interrupt other things announced on the screen.
     * @param context The Android context
     * @param nameResourceId The resource identifier of the text to speak.
     */
    public static void announceWithTalkBack(Context context, int nameResourceId){
        // The context must be non-null here, because getString runs before the TalkBack check.
        announceWithTalkBack(context, context.getString(nameResourceId));
    }

    /**
     * Removes clickable action from the accessibility node.
     * @param view The Android view.
     */
    public static void removeActionClickable(final View view){
        if(view != null) {
            // This replaces any accessibility delegate already on the view, including one set by
            // setAccessibilityRole.
            ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    // The default node info is filled first, so only the click action and flag are
                    // stripped from it.
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
            });
        }
    }

    /**
     * For use with TalkBack or other screen readers, will put accessibility focus on a view and select it,
     * allowing it to be read out. If the view can be clicked, the user will be able to double tap to click.
     * @param view The Android view.
     */
    public static void setAccessibilityFocusAndSelect(final View view){
        if( view == null )
            return;
        // The view is made focusable before the focus and selected events are sent for it.
        view.setFocusable( true );
        view.sendAccessibilityEvent( AccessibilityEvent.TYPE_VIEW_FOCUSED );
        view.sendAccessibilityEvent( AccessibilityEvent.TYPE_VIEW_SELECTED );
    }

    /**
     * Lists common known accessibility roles with real android class names that can be set directly on the accessibility node.
     */
    public enum Role {
        /**
         * No role defined.
         */
        NONE(null),

        /**
         * Button, override with this role.
         */
        BUTTON(Button.class.getName()),

        /**
         * Checkbox, reported as a compound button.
         */
        CHECKBOX(CompoundButton.class.getName()),

        /**
         * A list of options that pops up.
         */
        DROP_DOWN_LIST(Spinner.class.getName()),

        /**
         * A field where you type.
         */
        EDIT_TEXT(EditText.class.getName()),

        /**
         * An image grid.
         */
        GRID(GridView.class.getName()),

        /**
         * An image, make sure you add a content property.
         */
        IMAGE(ImageView.class.getName()),

        /**
         * You should mark image buttons with this as their role.
         */
        IMAGE_BUTTON(ImageButton.class.getName()),

        /**
         * List of "things".
         */
        LIST(AbsListView.class.getName()),

        /**
         * A radio button. This denotes one button in a set of possible buttons: choose only one.
         */
        RADIO_BUTTON(RadioButton.class.getName()),

        /**
         * For sliders and date pickers etc.
         */
        SEEK_CONTROL(SeekBar.class.getName()),

        /**
         * A switch, just like the checkbox: meant to be toggled on or off.
         */
        SWITCH(Switch.class.getName()),

        /**
         * A collection of tabs.
         */
        TAB_BAR(TabWidget.class.getName()),

        /**
         * A button that gets toggled on or off.
         */
        TOGGLE_BUTTON(ToggleButton.class.getName()),

        /**
         * A general view that just groups all the views beneath it.
         */
        VIEW_GROUP(null),

        /**
         * A view that holds a web browser.
         */
        WEB_VIEW(WebView.class.getName()),

        /**
         * An Android view pager.
         */
        PAGER(ViewPager.class.getName()),

        /**
         * Checked Text View has a value being whether it is checked or not
         */
        CHECKED_TEXT_VIEW(CheckedTextView.class.getName()),

        /**
         * Progress bar class is used to display a progress bar
         */
        PROGRESS_BAR(ProgressBar.class.getName()),

        /**
         * A tab displayed by an action bar
         */
        ACTION_BAR_TAB(ActionBar.Tab.class.getName()),

        /**
         * A drawer layout
         */
        DRAWER_LAYOUT(DrawerLayout.class.getName()),

        /**
         * Hidden drawer that can be "opened" by dragging it
         */
        SLIDING_DRAWER(SlidingDrawer.class.getName()),

        /**
         * An icon menu
         */
        ICON_MENU("com.android.internal.view.menu.IconMenuView"),

        /**
         * Toast is a transient message on the screen
         */
        TOAST(Toast.class.getName()),

        /**
         * Alert dialog is a special dialog with buttons and callbacks
         */
        ALERT_DIALOG(AlertDialog.class.getName()),

        /**
         * Date picker dialog is a kind of alert dialog which asks for date
         */
        DATE_PICKER_DIALOG(DatePickerDialog.class.getName()),

        /**
         * Time picker dialog is a kind of alert dialog which asks for time
         */
        TIME_PICKER_DIALOG(TimePickerDialog.class.getName()),

        /**
         * Date picker is a layout allowing user to enter date
         */
        DATE_PICKER(DatePicker.class.getName()),

        /**
         * Time picker is a layout allowing the user to enter time
         */
        TIME_PICKER(TimePicker.class.getName()),

        /**
         * The number picker class provides a widget for picking numeric input
         */
        NUMBER_PICKER(NumberPicker.class.getName()),

        /**
         * A layout with vertical scrolling support
         */
        SCROLL_VIEW(ScrollView.class.getName()),

        /**
         * A layout with horizontal scrolling support
         */
        HORIZONTAL_SCROLL_VIEW(HorizontalScrollView.class.getName()),

        /**
         * A keyboard key
         */
        KEYBOARD_KEY(Keyboard.Key.class.getName()),

        /**
         * The UI component for Talkback overlay on an edittext
         */
        TALKBACK_EDIT_TEXT_OVERLAY("TalkbackEditTextOverlay");

        /**
         * This is null for NONE and VIEW_GROUP. It is a bare string for roles without a public
         * class, such as ICON_MENU and TALKBACK_EDIT_TEXT_OVERLAY. IMAGE and IMAGE_BUTTON use
         * different class names, so a screen reader can tell them apart.
         */
        private final String className;
        Role(String className){
            this.className = className;
        }
        public String getClassName(){
            return className;
        }
    }

    /**
     * Set a specific accessibility role on a view.
     * @param view The Android view.
     * @param role A role to set.
     */
    public static void setAccessibilityRole(View view, Role role){
        // The role and view must be non-null. The new delegate replaces any existing one,
        // including the one from removeActionClickable.
        final String className = role.getClassName();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // For NONE and VIEW_GROUP this sets a null class name.
                info.setClassName(className);
            }
        });
    }
}
