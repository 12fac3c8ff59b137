package com.brivitra.patientengagement.core.component;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

import java.util.List;

/**
 * Component for building error dialogs.
 */
public interface IH2GOrgPopupComponentAPI extends IComponentAPI {

    /**
     * Creates a dismissable dialog off of the list of organizations.
     * @param organizationInfos The organizations the patient is trying to connect
     * @param errorCode         The error code that the dialog will be created
     * @return                  The created popup, or null if none could be created
     */
    @Nullable DialogFragment getH2gErrorPopup(List<PEOrganizationInfo> organizationInfos, String errorCode);

    /**
     * Creates a dialog off of the list of organizations, allowing the dismissability to be handled
     * @param organizationInfos The organizations the patient is trying to connect with
     * @param errorCode         The error code that the dialog will be created
     * @param nonCancelable     If the pop dialog is cancelable
     * @return                  The created popup, or null if none could be created
     */
    @Nullable DialogFragment getH2gErrorPopup(List<PEOrganizationInfo> organizationInfos, String errorCode,
                                              boolean nonCancelable);

}
