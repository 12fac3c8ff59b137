package com.brivitra.patientengagement.core.deeplink;

/**
 * A screen that can be opened in the context of a remote (H2G) organization.
 */
public interface IRemoteOrganizationSupport {

    /**
     * @return whether the screen can be shown in the context of a remote organization
     */
    boolean supportsH2GLaunchContext();

    /**
     * @return whether the screen handles the remote organization context itself, rather than
     * the app switching to it first
     */
    default boolean launchesH2GContextLocally() {
        return false;
    }
}
