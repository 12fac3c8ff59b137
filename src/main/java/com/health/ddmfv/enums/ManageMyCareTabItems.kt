/*
 * Three tabs with snake_case keys; scheduling_tickets and to_do match ManageMyCareItems.
 */
package com.health.ddmfv.enums

enum class ManageMyCareTabItems(val value:String) {

    SCHEDULING_TICKET("scheduling_tickets"),
    TO_DO_CHECKLIST("to_do"),
    FINANCES("finances")

}
