package com.brivitra.patientengagement.core.extensibility.models;

/**
 * How an extensible link is opened: in the app's web view, in an external browser, in an external
 * app, or not at all when the link cannot be classified.
 */
public enum ExtensibilityLaunchTypeEnum {
    WEB_INTERNAL,
    WEB_EXTERNAL,
    APP_EXTERNAL,
    UNKNOWN
}
