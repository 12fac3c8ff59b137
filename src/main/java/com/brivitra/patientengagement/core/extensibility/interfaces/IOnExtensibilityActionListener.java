package com.brivitra.patientengagement.core.extensibility.interfaces;

import java.util.List;

/**
 * Told how the launch of an extensibility link goes.
 */
public interface IOnExtensibilityActionListener {

    void onExtensibilityWebServiceStarted();

    void onExtensibilityWebServiceComplete();

    void onLaunchFailure();

    /**
     * The link is to be shown inside the app, limited to the allowed hosts.
     */
    void performInternalLaunch(String url, List<String> allowedHosts);
}
