package com.brivitra.patientengagement.core.ui.tutorials;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One step of a tutorial as read from its JSON file: the text to show and, optionally, the
 * resource name of the view the step points at.
 */
public class PETutorialStepUIModel implements Parcelable {

    private static final String STRING_RESOURCE_PREFIX = "@string/";

    @SerializedName("text")
    private String _text;

    @SerializedName("viewId")
    private String _viewIdName;

    private transient HashMap<String, CharSequence> _replacementMap;

    public PETutorialStepUIModel(String text, String viewIdName) {
        _text = text;
        _viewIdName = viewIdName;
    }

    private PETutorialStepUIModel(Parcel in) {
        _text = in.readString();
        _viewIdName = in.readString();
    }

    /** Sets the key/value replacements applied to the step text. */
    public void setReplacementMap(HashMap<String, CharSequence> replacementMap) {
        _replacementMap = replacementMap;
    }

    /**
     * The id of the view this step points at, or 0 when the step names no view or the name is not
     * an id of the app.
     */
    public int getViewId(Context context) {
        if (context == null || StringUtils.isNullOrWhiteSpace(_viewIdName)) {
            return 0;
        }
        return context.getResources().getIdentifier(_viewIdName, "id", context.getPackageName());
    }

    /** Whether the step points at a view of the screen. */
    public boolean shouldHighlightView(Context context) {
        return !StringUtils.isNullOrWhiteSpace(_viewIdName);
    }

    /**
     * The text of the step. A text of the form "@string/name" is read from the app's strings; the
     * step's replacements (and the host's global ones) are then applied.
     */
    public String getTutorialText(Context context, PatientContext patientContext) {
        if (_text == null) {
            return null;
        }
        CharSequence text = _text;
        if (context != null && _text.startsWith(STRING_RESOURCE_PREFIX)) {
            int resId = context.getResources().getIdentifier(
                    _text.substring(STRING_RESOURCE_PREFIX.length()), "string", context.getPackageName());
            text = resId == 0 ? null : context.getString(resId);
            if (text == null) {
                return null;
            }
        }

        HashMap<String, CharSequence> replacements = _replacementMap;
        if (replacements == null) {
            replacements = PETutorialController.getGlobalReplacementMap();
        }
        if (replacements != null) {
            for (Map.Entry<String, CharSequence> entry : replacements.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                text = TextUtils.replace(text, new String[]{entry.getKey()}, new CharSequence[]{entry.getValue()});
            }
        }
        return text.toString();
    }

    public static final Creator<PETutorialStepUIModel> CREATOR = new Creator<PETutorialStepUIModel>() {
        @Override
        public PETutorialStepUIModel createFromParcel(Parcel in) {
            return new PETutorialStepUIModel(in);
        }

        @Override
        public PETutorialStepUIModel[] newArray(int size) {
            return new PETutorialStepUIModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(_text);
        parcel.writeString(_viewIdName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
