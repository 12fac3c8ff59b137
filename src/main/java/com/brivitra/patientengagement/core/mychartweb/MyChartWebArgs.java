package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments for opening a web mode, passable between components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public class MyChartWebArgs implements Parcelable {
    // This is required by Parcelable for recreating instances from a Parcel.
    public static final Creator<MyChartWebArgs> CREATOR = new Creator<MyChartWebArgs>() {
        @Override
        public MyChartWebArgs createFromParcel(Parcel in) {
            return new MyChartWebArgs(in);
        }

        @Override
        public MyChartWebArgs[] newArray(int size) {
            return new MyChartWebArgs[size];
        }
    };
    
    @NonNull private final UserContext _userContext;
    @Nullable private final PatientContext _patientContext;
    @Nullable private final EncounterContext _encounterContext;
    @NonNull private final String _mode;
    @NonNull private final List<Parameter> _parameters;
    // No constructor sets this. It changes only through setOverridePrintTitle or when restored
    // from a Parcel.
    @Nullable private String _overridePrintActivityTitle = null;
    private final PEOrganizationInfo _organization;
    
    // This leaves encounterContext null and uses a new, empty PEOrganizationInfo.
    public MyChartWebArgs(UserContext userContext, @Nullable PatientContext patientContext, @NonNull String mode, @Nullable List<Parameter> parameters) {
        this(userContext, patientContext, null, mode, parameters);
    }
    
    // This passes the organization through as given, so it may be null.
    public MyChartWebArgs(UserContext userContext, @Nullable PatientContext patientContext, @NonNull String mode, @Nullable List<Parameter> parameters, PEOrganizationInfo associatedOrganizationInfo) {
        this(userContext, patientContext, null, mode, parameters, associatedOrganizationInfo);
    }
    
    public MyChartWebArgs(UserContext userContext, @Nullable PatientContext patientContext, @Nullable EncounterContext encounterContext, @NonNull String mode, @Nullable List<Parameter> parameters) {
        this(userContext, patientContext, encounterContext, mode, parameters, new PEOrganizationInfo());
    }
    
    // The patient context is resolved before the encounter context, because the encounter fallback
    // reads the resolved _patientContext. For example, with no patient context given and a
    // userContext that is a PatientContext and an EncounterContext, all three fields hold the same
    // object.
    public MyChartWebArgs(UserContext userContext, @Nullable PatientContext patientContext, @Nullable EncounterContext encounterContext, @NonNull String mode, @Nullable List<Parameter> parameters, PEOrganizationInfo associatedOrganizationInfo) {
        _userContext = userContext;
        if (patientContext != null) {
            _patientContext = patientContext;
        } else {
            _patientContext = (userContext instanceof PatientContext) ? (PatientContext) userContext : null;
        }
        if (encounterContext != null) {
            _encounterContext = encounterContext;
        } else {
            _encounterContext = (_patientContext instanceof EncounterContext) ? (EncounterContext) _patientContext : null;
        }
        _mode = mode;
        // A non-null list is kept by reference, not copied. addParameter therefore also changes
        // the caller's list, and it throws if that list is unmodifiable.
        _parameters = (parameters == null) ? new ArrayList<Parameter>() : parameters;
        _organization = associatedOrganizationInfo;
    }
    
    // Fields are read in exactly the order writeToParcel writes them. Each readParcelable may
    // yield null if null was written.
    private MyChartWebArgs(Parcel in) {
        _userContext = in.readParcelable(UserContext.class.getClassLoader());
        _patientContext = in.readParcelable(PatientContext.class.getClassLoader());
        _encounterContext = in.readParcelable(EncounterContext.class.getClassLoader());
        _mode = in.readString();
        _overridePrintActivityTitle = in.readString();
        List<Parameter> parameters = new ArrayList<>();
        in.readTypedList(parameters, Parameter.CREATOR);
        // Either way _parameters ends up as a fresh, mutable ArrayList owned by this object.
        if (!parameters.isEmpty()) {
            _parameters = parameters;
        } else {
            _parameters = new ArrayList<>();
        }
        _organization = in.readParcelable(PEOrganizationInfo.class.getClassLoader());
    }
    
    /**
     * Returns the associated {@link UserContext}.
     * @return the user context
     */
    @NonNull
    public UserContext getUserContext() {
        return _userContext;
    }
    
    /**
     * Returns any associated {@link PatientContext}.
     * If one was given in the constructor, then this method returns it.
     * Otherwise, if the {@link UserContext} given in the constructor was utilized for the patient context, then the user context will be returned.
     * If neither of these situations apply, this method returns null.
     * @return the patient context; null if none is applicable
     */
    @Nullable
    public PatientContext getPatientContext() {
        return _patientContext;
    }
    
    /**
     * Returns any associated {@link EncounterContext}.
     * If one was given in the constructor, then this method returns it.
     * Otherwise, if an {@link EncounterContext} was used for the patient context, then the patient context will be returned.
     * If neither of these situations apply, this method returns null.
     * @return the encounter context; null if none is applicable
     */
    @Nullable
    public EncounterContext getEncounterContext() {
        return _encounterContext;
    }
    
    /**
     * @return the mode
     */
    @NonNull
    public String getMode() {
        return _mode;
    }
    
    /**
     * Returns the parameter list, which will not be null. If there were no parameters passed to the constructor, then the list will be empty.
     * @return the parameter list; never null
     */
    @NonNull
    public List<Parameter> getParameters() {
        return _parameters;
    }
    
    /**
     * Adds a {@link Parameter} to the parameter list held by this object.
     * @param parameter the parameter to add
     */
    public void addParameter(Parameter parameter) {
        _parameters.add(parameter);
    }

    /**
     * @return {@link PEOrganizationInfo}
     */
    public PEOrganizationInfo getOrganization() {
        return _organization;
    }
    
    /**
     * Provides the title to display in an Activity for displaying something in Web.
     * @return the title; may be null
     */
    @Nullable
    public String getOverridePrintTitle() {
        return _overridePrintActivityTitle;
    }
    
    /**
     * Sets the title for use in an Activity for displaying something in Web.
     * @param title the title; may be null
     */
    public void setOverridePrintTitle(@Nullable String title) {
        _overridePrintActivityTitle = title;
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags value is 0.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, and a new field must be added at the
        // same position in both.
        dest.writeParcelable(_userContext, flags);
        dest.writeParcelable(_patientContext, flags);
        dest.writeParcelable(_encounterContext, flags);
        dest.writeString(_mode);
        dest.writeString(_overridePrintActivityTitle);
        dest.writeTypedList(_parameters);
        dest.writeParcelable(_organization, flags);
    }
}
