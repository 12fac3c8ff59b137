/*
 * Finance entries, each paired with a fixed lowercase snake_case string key.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class FinanceType(val value: String){
    ESTIMATES("estimate_pricing_care"),
    BILL_PAY_AND_FINANCIAL_RESOURCES("bill_pay_and_financial_resources")
}
