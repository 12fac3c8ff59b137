package com.brivitra.patientengagement.core.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * An activity or fragment that shows component fragments and their title bar.
 */
public interface IComponentHost {

    void launchComponentFragment(@NonNull Fragment fragment, @NonNull NavigationType navigationType);

    void closeComponentFragment(int fragmentId);

    void setComponentTitle(@Nullable CharSequence title);

    void setComponentIcon(@Nullable String iconUrl);

    void setToolBarExpanded(boolean expanded);

    void setToolBarVisibility(boolean visible);

    /**
     * @param allow whether other screens (alerts, prompts) may appear over the component
     */
    void setAllowPopUpInterruptions(boolean allow);
}
