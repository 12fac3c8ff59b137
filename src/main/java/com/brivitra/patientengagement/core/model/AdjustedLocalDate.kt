package com.brivitra.patientengagement.core.model

import java.util.Date

/**
 * A server date already moved into the device's time zone, so it shows the wall-clock time it had
 * where it was recorded.
 */
data class AdjustedLocalDate(val date: Date)
