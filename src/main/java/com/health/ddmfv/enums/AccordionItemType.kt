/*
 * Lists eight accordion item kinds with no attached values, and @Keep stops code shrinking from
 * removing them.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class AccordionItemType {
    ABOUT_LOCATION,
    INSURANCE,
    HOURS,
    LAB_PROCEDURE,
    SERVICES_PROVIDED,
    SPECIALITIES,
    LAB_SERVICES,
    AWARDS
}
