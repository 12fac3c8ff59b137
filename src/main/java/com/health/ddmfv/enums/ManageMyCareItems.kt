/*
 * Manage-my-care items with snake_case keys; scheduling_tickets and to_do are the same keys
 * ManageMyCareTabItems uses.
 */
package com.health.ddmfv.enums

enum class ManageMyCareItems(val value:String) {

    SCHEDULING_TICKET("scheduling_tickets"),
    TO_DO_CHECKLIST("to_do"),
    BILL_PAY("bill_pay"),
    ESTIMATE("estimate"),
    INSURANCE("insurance"),
    ASSISTANCE("assistance"),
    PAYMENT_PLAN("payment_plan")
}
