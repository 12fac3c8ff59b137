package epic.mychart.android.library.api.interfaces

/**
 * How a deep link is launched. Names match the library's own launch options.
 */
enum class WPAPIDeepLinkOption {
    /** Switch to the person the deep link names before opening it. */
    SwitchPersonContext
}
