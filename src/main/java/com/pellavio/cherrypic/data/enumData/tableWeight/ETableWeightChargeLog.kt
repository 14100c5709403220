/*
 * Defines the columns of the charge log table on larger screens: a header label resource, a width
 * weight and a tag string for each. The weights 1.6 and 3.4 add up to 5.0, so as proportional row
 * weights the date takes 32% of the width and the price 68%.
 */
package com.pellavio.cherrypic.data.enumData.tableWeight

import com.pellavio.cherrypic.R

// Charge Log Page
enum class ETableWeightChargeLog(
    val nameRes: Int,
    val weight: Float,
    val tag: String
) {
    CHARGE_DATE(
        nameRes = R.string.setting_page_my_activity_log_charge_header_charge_date,
        weight = 1.6f,
        tag = "setting page my activity log charge header order date"
    ),
    CHARGE_PRICE(
        nameRes = R.string.setting_page_my_activity_log_charge_header_charge_price,
        weight = 3.4f,
        tag = "setting page my activity log charge header order price"
    )
}
