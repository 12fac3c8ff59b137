package com.brivitra.patientengagement.core.permissions;

/**
 * Told how the prominent disclosure shown before a permission request ended.
 */
public interface IOnProminentDisclosuresCompleted {

    /** The user agreed, or no disclosure was needed: the permissions may be requested. */
    void onCompleted();

    /** The user declined the disclosure. */
    void onDismissed();

    /** The disclosure could not be shown now. */
    default void onError() {
    }
}
