package com.brivitra.patientengagement.core.ui.tutorials;

import java.util.HashMap;

/**
 * The activity-level owner of tutorials: remembers which tutorials were completed, whether
 * tutorials show on their own, and hears whether a tutorial is available on the current screen.
 */
public interface IPETutorialHost {

    /** Records that the tutorial with the given id was completed. */
    void didCompleteTutorial(String tutorialId);

    /** Whether the tutorial with the given id was completed before. */
    boolean isTutorialCompleted(String tutorialId);

    /** Tells the host whether a tutorial is registered for the current screen. */
    void tutorialIsAvailable(boolean isAvailable);

    /** Whether registered tutorials open without being asked for. */
    boolean getShowTutorialsAutomatically();

    /** Replacements applied to the text of every tutorial step, or null for none. */
    HashMap<String, CharSequence> getGlobalReplacementMap();
}
