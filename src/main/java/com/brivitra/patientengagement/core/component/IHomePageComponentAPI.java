package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Home page component: access checks, home and shortcut fragment factories, feed views, menu and
 * feed reload broadcasts, and onboarding completion state.
 */
public interface IHomePageComponentAPI extends IComponentAPI {

    /**
     * Base broadcast namespace of the HomePage component API
     */
    String BROADCAST_NAMESPACE = "com.brivitra.patientengagement.homepage.broadcast.";

    /**
     * Enum to determine which overlay, if any, should be displayed over the home page
     */
    enum HomepageOverlayType {
        /** Do not show an overlay */
        NONE(0),
        /** Use default logic to determine whether to show an overlay, and which one */
        USE_DEFAULT_LOGIC(1),
        /** Show a proxy splash screen */
        PROXY_SPLASH_SCREEN(2),
        /** Show an onboarding screen overlay */
        ONBOARDING_SCREEN(3);

        /**
         * Each overlay carries a numeric id. fromId returns the first constant whose id matches,
         * so ids must stay unique.
         */
        private int _id;
        HomepageOverlayType(int id) {
            _id = id;
        }

        /**
         * Gets the enum value associated with the integer ID
         * Parsing unknown values are mapped to {@link HomepageOverlayType#NONE}
         * @param id The homepage overlay
         * @return The homepage overlay type based on the id
         */
        public static HomepageOverlayType fromId(int id) {
            // Linear scan over the constants. An unknown id such as 7 or -1 maps to NONE, so a
            // stale stored value shows no overlay instead of failing.
            for (HomepageOverlayType overlayType: values()) {
                if (overlayType.getId() == id) {
                    return overlayType;
                }
            }
            return NONE;
        }

        /**
         * Gets the ID associated with an overlay
         * @return The overlay id
         */
        public int getId() {
            // Stable integer for storing or passing the overlay: NONE 0, USE_DEFAULT_LOGIC 1,
            // PROXY_SPLASH_SCREEN 2, ONBOARDING_SCREEN 3.
            return _id;
        }
    }

    /**
     * Method to check access for the home page
     * @param userContext The current UserContext
     * @return ComponentAccessResult for home page
     */
    ComponentAccessResult hasAccessForHomePage(UserContext userContext);

    /**
     * Method to check access for home page menu audit check for the logged in users
     * @param userContext The current UserContext
     * @return ComponentAccessResult for home page menu audit
     */
    ComponentAccessResult hasAccessForHomePageMenuAudit(@NonNull UserContext userContext);

    /**
     * Method to check if user has access to the personalize shortcuts
     * @param userContext The current UserContext
     * @return ComponentAccessResult for personalize shortcuts
     */
    ComponentAccessResult hasAccessForPersonalizeShortcuts(UserContext userContext);

    /**
     * Method to get the homepage fragment
     * @return The homepage's view
     */
    Fragment getHomePageFragment(UserContext userContext, HomepageOverlayType overlayType, IPEPerson currentPerson);

    /**
     *  Method to get the homepage fragment for Mychart Central users
     *  @return The homepage's view
     */
    Fragment getMyChartCentralHomePageFragment(UserContext userContext, IPEPerson currentPerson);

    /**
     * Method to get the personalize shortcuts activity title
     * @return The shortcuts activity title
     */
    String getPersonalizeShortcutsActivityTitle(@NonNull PatientContext personContext, Context context);

    /**
     * Method to get the fragment for personal shortcuts
     * @return The personalize shortcuts fragment
     */
    MyChartWebViewFragment getPersonalizeShortcutsFragment(@NonNull UserContext pFeedItem, @NonNull PatientContext personContext, @NonNull Context appContext);

    /**
     * Method to get the homepage feed view synchronously
     * @return The feed's view for a non-patient-specific page
     */
    View getHomePageFeed(@NonNull Context context, @NonNull FragmentActivity parentActivity, UserContext userContext);

    /**
     * Method to get the homepage feed view synchronously
     * @return The feed's view for a non-patient-specific page
     */
    View getHomePageFeed(@NonNull Context context, @NonNull Fragment parentFragment, UserContext userContext);

    /**
     * Method to set item context
     * @param feedView The feed's view
     * @param userContext The user context
     * @param currentPerson The current person
     */
    void setItemFeedContext(@NonNull View feedView, @NonNull UserContext userContext, IPEPerson currentPerson);

    /**
     * Method to reload widgets in homepage
     */
    void notifyFeedInvalidated(Context context);

    /**
     * Send broadcast to reload menu
     */
    void notifyReloadMenu(Context context);

    /**
     * Method to get the onboarding complete status
     * @param context - application context
     * @param userContext Current user context
     * @return onboarding complete status
     */
    boolean getOnboardingCompleteStatus(Context context, UserContext userContext);

    /**
     * Method to set proxy onboarding complete status
     * @param context - application context
     */
    void setOnboardingComplete(Context context);
}
