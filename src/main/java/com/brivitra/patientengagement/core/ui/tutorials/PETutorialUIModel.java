/*
 * Holds a tutorial's id and step list, whose JSON keys are given by the SerializedName
 * annotations, plus a patient context set afterwards through its setter. The model passes between
 * Android components as a Parcelable: writeToParcel writes the typed step list, and CREATOR
 * rebuilds the model through the private Parcel constructor, which reads that list back with the
 * steps' own CREATOR.
 */
package com.brivitra.patientengagement.core.ui.tutorials;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PETutorialUIModel implements Parcelable {

    @SerializedName("tutorialId")
    private String _tutorialId;

    @SerializedName("tutorialSteps")
    private List<PETutorialStepUIModel> _tutorialSteps;

    /**
     * Has no serialized name; a model rebuilt from a Parcel starts with this null.
     */
    private PatientContext _patientContext;

    public PETutorialUIModel(List<PETutorialStepUIModel> tutorialSteps){
        _tutorialSteps = tutorialSteps;
    }

    private PETutorialUIModel(Parcel in) {
        // Must read exactly what writeToParcel writes, in the same order, so any newly parceled
        // field needs changes in both places.
        _tutorialSteps = in.createTypedArrayList(PETutorialStepUIModel.CREATOR);
    }

    /**
     * Gets the tutorial id
     */
    public String getId() { return _tutorialId; }

    /**
     * Gets the tutorial steps
     */
    public List<PETutorialStepUIModel> getTutorialSteps() {
        return _tutorialSteps;
    }

    public PatientContext getPatientContext() {
        return _patientContext;
    }

    public void setPatientContext(PatientContext patientContext) {
        _patientContext = patientContext;
    }

    public static final Creator<PETutorialUIModel> CREATOR = new Creator<PETutorialUIModel>() {
        @Override
        public PETutorialUIModel createFromParcel(Parcel in) {
            return new PETutorialUIModel(in);
        }

        @Override
        public PETutorialUIModel[] newArray(int size) {
            return new PETutorialUIModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(_tutorialSteps);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }
}
