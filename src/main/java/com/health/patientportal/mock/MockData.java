/*
 * Holds in-memory lookup tables of test sign-in data: user name to password, user name to a
 * profile JSON path under auth/, and id strings to proxy and notification JSON paths. All four
 * maps are static, built once when the class loads and shared by every caller. INSTANCE and its
 * getters expose the first three maps. Several ids, such as 101, 301 and 501, are keys in both the
 * proxy map and the notification map.
 */
package com.health.patientportal.mock;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Mock data: test credentials and the asset files with user profiles, proxies and notifications.
 */
public final class MockData {
    /**
     * INSTANCE is the single object the getters are called on; the maps are also reachable as
     * public static fields.
     */
    public static final MockData INSTANCE = new MockData();
    public static final int sampleCount = 8;
    /**
     * A Map of user names to passwords
     */
    public static final HashMap<String, String> credentials = MapsKt.hashMapOf(
            TuplesKt.to("demoone", "<mock-password-a>"),
            TuplesKt.to("demomulti", "<mock-password-a>"),
            TuplesKt.to("demouser", "<mock-password-a>"),
            TuplesKt.to("demouser1", "<mock-password-a>"),
            TuplesKt.to("demouser2", "<mock-password-a>"),
            TuplesKt.to("test.locked", "<mock-password-b>"),
            TuplesKt.to("patientx", "<mock-password-c>"),
            TuplesKt.to("patientx1", "<mock-password-c>"),
            TuplesKt.to("test.inacc", "<mock-password-b>"),
            TuplesKt.to("test.pswdexp", "<mock-password-b>"),
            TuplesKt.to("test.accdel", "<mock-password-b>"),
            TuplesKt.to("test.accexp", "<mock-password-b>"),
            TuplesKt.to("test.proxyonly", "<mock-password-b>"),
            TuplesKt.to("test.locked", "<mock-password-b>"),
            TuplesKt.to("test.sererror", "<mock-password-b>"),
            TuplesKt.to("test.updatereq", "<mock-password-b>"),
            TuplesKt.to("test.secerror", "<mock-password-b>"),
            TuplesKt.to("test.nopatfound", "<mock-password-b>"),
            TuplesKt.to("test.pswderr", "<mock-password-b>"),
            TuplesKt.to("test.pswdnotset", "<mock-password-b>"),
            TuplesKt.to("test.canuser", "<mock-password-b>"),
            TuplesKt.to("test.pswdreq", "<mock-password-b>"),
            TuplesKt.to("test.maxattempts1", "<mock-password-b>"),
            TuplesKt.to("test.maxattempts2", "<mock-password-b>"));
    /**
     * A Map of Profile Files
     */
    public static final HashMap<String, String> profileFiles = MapsKt.hashMapOf(
            TuplesKt.to("demoone", "auth/user_profile_demouser1.json"),
            TuplesKt.to("demomulti", "auth/user_profile_demouser.json"),
            TuplesKt.to("demouser", "auth/user_profile_demouser.json"),
            TuplesKt.to("demouser1", "auth/user_profile_demouser1.json"),
            TuplesKt.to("demouser2", "auth/user_profile_demouser2.json"),
            TuplesKt.to("test.locked", "auth/user_profile_testlocked.json"),
            TuplesKt.to("patientx", "auth/user_profile_patientx.json"),
            TuplesKt.to("patientx1", "auth/user_profile_patientx1.json"),
            TuplesKt.to("test.pswdexp", "auth/user_profile_testpswdexp.json"),
            TuplesKt.to("test.inacc", "auth/user_profile_testinacc.json"),
            TuplesKt.to("test.accdel", "auth/user_profile_testaccdel.json"),
            TuplesKt.to("test.accexp", "auth/user_profile_testaccexp.json"),
            TuplesKt.to("test.proxyonly", "auth/user_profile_testproxyonly.json"),
            TuplesKt.to("test.sererror", "auth/user_profile_testsererror.json"),
            TuplesKt.to("test.updatereq", "auth/user_profile_testupdatereq.json"),
            TuplesKt.to("test.nopatfound", "auth/user_profile_testnopatfound.json"),
            TuplesKt.to("test.datafail", "auth/user_profile_testdatafail.json"),
            TuplesKt.to("test.pswdnotset", "auth/user_profile_testpswnotset.json"),
            TuplesKt.to("test.canuser", "auth/user_profile_testcanuser.json"),
            TuplesKt.to("test.pswdreq", "auth/user_profile_testpswdreq.json"),
            TuplesKt.to("test.maxattempts1", "auth/user_profile_testmaxattempts1.json"),
            TuplesKt.to("test.maxattempts2", "auth/user_profile_testmaxattempts2.json"));
    /**
     * A Map of Proxy Files
     */
    public static final HashMap<String, String> proxyFiles = MapsKt.hashMapOf(
            TuplesKt.to("102", "proxy/user_proxy_demouser2.json"),
            TuplesKt.to("301", "proxy/user_proxy_demouser.json"),
            TuplesKt.to("101", "proxy/user_proxy_demouser1.json"),
            TuplesKt.to("501", "proxy/user_proxy_patientx.json"),
            TuplesKt.to("601", "proxy/user_proxy_patientx1.json"),
            TuplesKt.to("701", "proxy/user_proxy_demomulti.json"));

    /**
     * A Map of Notification Files
     */
    public static final HashMap<String, String> notificationFiles = MapsKt.hashMapOf(
            TuplesKt.to("101", "notification/notification101.json"),
            TuplesKt.to("102", "notification/notification102.json"),
            TuplesKt.to("1963", "notification/notification1963.json"),
            TuplesKt.to("30", "notification/notification30.json"),
            TuplesKt.to("1260", "notification/notification1260.json"),
            TuplesKt.to("1263", "notification/notification1263.json"),
            TuplesKt.to("301", "notification/notification301.json"),
            TuplesKt.to("1276", "notification/notification1276.json"),
            TuplesKt.to("643", "notification/notification643.json"),
            TuplesKt.to("757", "notification/notification757.json"),
            TuplesKt.to("1277", "notification/notification1277.json"),
            TuplesKt.to("745", "notification/notification745.json"),
            TuplesKt.to("26", "notification/notification26.json"),
            TuplesKt.to("31", "notification/notification31.json"),
            TuplesKt.to("195", "notification/notification195.json"),
            TuplesKt.to("197", "notification/notification197.json"),
            TuplesKt.to("235", "notification/notification235.json"),
            TuplesKt.to("258", "notification/notification258.json"),
            TuplesKt.to("1128", "notification/notification1128.json"),
            TuplesKt.to("1129", "notification/notification1129.json"),
            TuplesKt.to("414", "notification/notification414.json"),
            TuplesKt.to("415", "notification/notification415.json"),
            TuplesKt.to("416", "notification/notification416.json"),
            TuplesKt.to("501", "notification/notification501.json"),
            TuplesKt.to("601", "notification/notification601.json"));

    /**
     * The constructor is private so that INSTANCE is the only instance.
     */
    private MockData() {
    }

    /**
     * Returns the static map itself, not a copy, as a raw HashMap. Callers must cast the entries,
     * and any change a caller makes is seen by every other reader.
     */
    public final HashMap getCredentials() {
        return credentials;
    }

    public final HashMap getProfiles() {
        return profileFiles;
    }

    public final HashMap getProxies() {
        return proxyFiles;
    }
}
