package com.brivitra.patientengagement.core.session.theme

/**
 * Where the loading of a theme's image library stands.
 */
enum class ImageLoadStatus {
    UNKNOWN,
    LOADING,
    SUCCESS,
    FAILURE
}
