package epic.mychart.android.library.externalaccounts.googlefit

import com.google.android.gms.common.api.Scope

/**
 * The Google Fit read scopes the flowsheet rows need.
 */
enum class GoogleFitScope(scopeUri: String) {
    BODY("https://www.googleapis.com/auth/fitness.body.read"),
    HEART_RATE("https://www.googleapis.com/auth/fitness.heart_rate.read"),
    BODY_TEMPERATURE("https://www.googleapis.com/auth/fitness.body_temperature.read"),
    BLOOD_PRESSURE("https://www.googleapis.com/auth/fitness.blood_pressure.read"),
    RESPIRATORY_RATE("https://www.googleapis.com/auth/fitness.respiratory_rate.read"),
    OXYGEN_SATURATION("https://www.googleapis.com/auth/fitness.oxygen_saturation.read"),
    BLOOD_GLUCOSE("https://www.googleapis.com/auth/fitness.blood_glucose.read");

    /** The scope to ask the signed-in Google account for. */
    val scope = Scope(scopeUri)
}
