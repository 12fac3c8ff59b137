/*
 * Three outcomes with no attached value; ERROR and FAILED are kept as separate cases.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ResultType {
    SUCCESS,ERROR,FAILED
}
