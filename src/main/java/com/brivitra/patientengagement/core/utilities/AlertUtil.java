package com.brivitra.patientengagement.core.utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;

public class AlertUtil {

    /**
     * A reusable ready-made simple dialog. Use only when a custom dialog isn't needed
     */
    public static class AlertDialogFragment extends DialogFragment {
        /**
         * Titles, colors and the LTR flag live in the arguments bundle and come back when the
         * fragment is recreated. The listener fields do not, so a recreated dialog's buttons have
         * null listeners.
         */
        private static final String ARG_KEY_TITLE = "title";
        private static final String ARG_KEY_MESSAGE = "message";
        private static final String ARG_KEY_ALWAYS_IN_LTR = "alwaysInLTR";
        private static final String ARG_KEY_BUTTON_COLOR = "buttonColor";
        private static final String ARG_KEY_POSITIVE_BUTTON_COLOR = "positiveButtonColor";
        private static final String ARG_KEY_NEGATIVE_BUTTON_COLOR = "negativeButtonColor";
        private static final String ARG_KEY_NEUTRAL_BUTTON_COLOR = "neutralButtonColor";
        private static final String ARG_KEY_BUTTON_TITLE = "buttonTitle";
        private static final String ARG_KEY_POSITIVE_BUTTON_TITLE = "positiveButtonTitle";
        private static final String ARG_KEY_NEGATIVE_BUTTON_TITLE = "negativeButtonTitle";
        private static final String ARG_KEY_NEUTRAL_BUTTON_TITLE = "neutralButtonTitle";
        private DialogInterface.OnClickListener _buttonListener;
        private DialogInterface.OnClickListener _positiveButtonListener;
        private DialogInterface.OnClickListener _negativeButtonListener;
        private DialogInterface.OnClickListener _neutralButtonListener;
        private DialogInterface.OnCancelListener _onCancelListener;

        /**
         * The fragment framework needs this empty public constructor to recreate the dialog.
         * Arguments are passed through newInstance instead.
         */
        public AlertDialogFragment() {
        }

        public static AlertDialogFragment newInstance(Context context, IPETheme theme, CharSequence title, CharSequence message, Boolean cancelable, Boolean alwaysInLTR) {
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
            Bundle args = new Bundle();
            args.putCharSequence(ARG_KEY_TITLE, title);
            args.putCharSequence(ARG_KEY_MESSAGE, message);
            // alwaysInLTR and cancelable are unboxed, so passing null for either throws.
            args.putBoolean(ARG_KEY_ALWAYS_IN_LTR, alwaysInLTR);
            // Without a theme no colors are stored. getInt then returns 0, which setButtonColors
            // treats as keeping the default color.
            if (theme != null) {
                int tintColor = theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR);
                args.putInt(ARG_KEY_BUTTON_COLOR, tintColor);
                args.putInt(ARG_KEY_POSITIVE_BUTTON_COLOR, tintColor);
                args.putInt(ARG_KEY_NEUTRAL_BUTTON_COLOR, tintColor);
                args.putInt(ARG_KEY_NEGATIVE_BUTTON_COLOR, theme.getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR));
            }
            alertDialogFragment.setArguments(args);
            alertDialogFragment.setCancelable(cancelable);

            return alertDialogFragment;
        }

        private void setButtonColors(AlertDialog dialog){
            Bundle args = getArguments();
            if (args == null) {
                return;
            }
            // BUTTON_COLOR and POSITIVE_BUTTON_COLOR both target the positive button. When both
            // are non-zero, the positive color is applied last and wins.
            int buttonColor = args.getInt(ARG_KEY_BUTTON_COLOR);
            int positiveButtonColor = args.getInt(ARG_KEY_POSITIVE_BUTTON_COLOR);
            int negativeButtonColor = args.getInt(ARG_KEY_NEGATIVE_BUTTON_COLOR);
            int neutralButtonColor = args.getInt(ARG_KEY_NEUTRAL_BUTTON_COLOR);

            TextView buttonTextView = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (buttonTextView != null && buttonColor != 0) {
                buttonTextView.setTextColor(buttonColor);
            }
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null && positiveButtonColor != 0) {
                positiveButton.setTextColor(positiveButtonColor);
            }
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null && negativeButtonColor != 0) {
                negativeButton.setTextColor(negativeButtonColor);
            }
            Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            if (neutralButton != null && neutralButtonColor != 0) {
                neutralButton.setTextColor(neutralButtonColor);
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // With no arguments the dialog is empty: no title, message or buttons.
            if (getArguments() == null) {
                return builder.create();
            }
            CharSequence title = getArguments().getCharSequence(ARG_KEY_TITLE);
            CharSequence message = getArguments().getCharSequence(ARG_KEY_MESSAGE);
            String buttonTitle = getArguments().getString(ARG_KEY_BUTTON_TITLE);
            String positiveButtonTitle = getArguments().getString(ARG_KEY_POSITIVE_BUTTON_TITLE);
            String negativeButtonTitle = getArguments().getString(ARG_KEY_NEGATIVE_BUTTON_TITLE);
            String neutralButtonTitle = getArguments().getString(ARG_KEY_NEUTRAL_BUTTON_TITLE);
            boolean alwaysInLTR = getArguments().getBoolean(ARG_KEY_ALWAYS_IN_LTR);

            builder.setTitle(title);
            builder.setMessage(message);
            // addButton and addPositiveButton share the positive slot. If both titles are set, the
            // later call below replaces this title and listener.
            if (!StringUtils.isNullOrWhiteSpace(buttonTitle)) {
                builder.setPositiveButton(buttonTitle, _buttonListener);
            }
            if (!StringUtils.isNullOrWhiteSpace(positiveButtonTitle)){
                builder.setPositiveButton(positiveButtonTitle, _positiveButtonListener);
            }
            if (!StringUtils.isNullOrWhiteSpace(negativeButtonTitle)){
                builder.setNegativeButton(negativeButtonTitle, _negativeButtonListener);
            }
            if (!StringUtils.isNullOrWhiteSpace(neutralButtonTitle)){
                builder.setNeutralButton(neutralButtonTitle, _neutralButtonListener);
            }
            final AlertDialog dialog = builder.create();
            // Colors and text direction are applied on show, because the dialog's buttons and
            // message view only exist once it is shown.
            dialog.setOnShowListener(dialogInterface -> {
                setButtonColors(dialog);
                // The message is forced right-to-left only when the resource flag says RTL and the
                // caller did not ask for LTR. The title and buttons are left as they are.
                if (getContext() != null && !alwaysInLTR && getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
                    TextView messageView = dialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setTextDirection(View.TEXT_DIRECTION_RTL);
                    }
                }
            });

            return dialog;
        }

        /** Defines a button for the dialog
         * @param newButtonTitle - the visible title of the button
         * @param buttonListener - the onClick action of the button
         */
        public void addButton(String newButtonTitle, DialogInterface.OnClickListener buttonListener){
            // The add* methods must run after newInstance has set the arguments and before the
            // dialog is created. Without arguments the title is dropped while the listener is
            // still stored.
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_BUTTON_TITLE, newButtonTitle);
            }
            _buttonListener = buttonListener;
        }

        /**
         * If an "ok" button needs to be added to the dialog, use this for your convenience
         * @param context - context to get the text from
         * @param buttonListener - listener for use when the ok button is clicked
         */
        public void addOKButton(Context context, DialogInterface.OnClickListener buttonListener){
            this.addButton(context.getString(R.string.wp_generic_ok), buttonListener);
        }

        /**
         * Defines a button for the dialog
         * @param title - the visible title of the button
         * @param listener - the onClick action of the button
         */
        public void addPositiveButton(String title, DialogInterface.OnClickListener listener){
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_POSITIVE_BUTTON_TITLE, title);
            }
            _positiveButtonListener = listener;
        }

        /**
         * Defines a button for the dialog
         * @param title - the visible title of the button
         * @param listener - the onClick action of the button
         */
        public void addNegativeButton(String title, DialogInterface.OnClickListener listener){
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_NEGATIVE_BUTTON_TITLE, title);
            }
            _negativeButtonListener = listener;
        }

        /**
         * Defines a button for the dialog
         * @param title - the visible title of the button
         * @param listener - the onClick action of the button
         */
        public void addNeutralButton(String title, DialogInterface.OnClickListener listener){
            if (getArguments() != null) {
                getArguments().putString(ARG_KEY_NEUTRAL_BUTTON_TITLE, title);
            }
            _neutralButtonListener = listener;
        }
        /**
         * Defines action from the onCancel
         * @param cancelListener - What will happen when the cancel method is used for this AlertDialog
         */
        public void addCancelListener(DialogInterface.OnCancelListener cancelListener){
            _onCancelListener = cancelListener;
        }

        /**
         * This runs only when the dialog is cancelled, for example by back or an outside touch
         * when cancelable. It does not run when a button is clicked.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            if(_onCancelListener != null) {
                _onCancelListener.onCancel(dialog);
            }
        }
    }



    /**
     * Make a simple alert to show the user something with no buttons.
     * @param context android context
     * @param organizationContext the organization context that contains the theme
     * @param title An optional title for the alert
     * @param message The message to display
     * @param cancelable Boolean for whether the alert fragment is cancelable
     * @return an AlertDialog created with the use of the provided information
     */
    public static AlertDialogFragment makeAlertFragment(Context context, OrganizationContext organizationContext, CharSequence title, CharSequence message, Boolean cancelable) {
        // A missing organization context or organization gives a null theme, and the buttons keep
        // their default colors.
        IPETheme theme = organizationContext != null && organizationContext.getOrganization() != null
                ? organizationContext.getOrganization().getTheme() : null;
        return makeAlertFragment(context, theme, title, message, cancelable);
    }

    /**
     * Make a simple alert to show the user something with no buttons.
     * @param context android context
     * @param theme theme of the portal
     * @param title An optional title for the alert
     * @param message The message to display
     * @param cancelable Boolean for whether the alert fragment is cancelable
     * @return an AlertDialog created with the use of the provided information
     */
    public static AlertDialogFragment makeAlertFragment(Context context, IPETheme theme, CharSequence title, CharSequence message, Boolean cancelable) {
        // alwaysInLTR defaults to false, so the message follows the right-to-left resource flag.
        return makeAlertFragment(context, theme, title, message, cancelable, false);
    }

    public static AlertDialogFragment makeAlertFragment(Context context, IPETheme theme, CharSequence title, CharSequence message, Boolean cancelable, Boolean alwaysInLTR) {
        return AlertDialogFragment.newInstance(context, theme, title, message, cancelable, alwaysInLTR);
    }
}
