package epic.mychart.android.library.externalaccounts.googlefit

/**
 * The tokens Google gives for a Google Fit sign-in's server auth code. [tokenExpiry] is when the
 * access token expires, in milliseconds since the epoch.
 */
class GoogleFitCredentials(val accessToken: String, val idToken: String, val tokenExpiry: Long)
