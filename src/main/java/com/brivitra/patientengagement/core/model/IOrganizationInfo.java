package com.brivitra.patientengagement.core.model;

/**
 * The organization a screen or a piece of data belongs to, which may be another (external)
 * organization than the one signed in to.
 */
public interface IOrganizationInfo {

    String getOrganizationID();

    String getOrganizationName();

    String getLogoUrl();

    boolean isExternal();
}
