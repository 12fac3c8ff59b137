package epic.mychart.android.library.springboard

/**
 * Marks the home screen that runs deep links itself when it opens. DeepLinkManager does not
 * re-run a finished pending link from such a screen.
 */
interface DeepLinkHomeActivity
