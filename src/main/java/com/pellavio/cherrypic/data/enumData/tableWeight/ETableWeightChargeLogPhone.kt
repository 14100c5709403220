/*
 * Defines the same two charge log columns for phones, changing only the price weight from 3.4 to
 * 0.8. With 1.6 + 0.8 = 2.4 as proportional weights, the date takes two thirds of the row and the
 * price one third.
 */
package com.pellavio.cherrypic.data.enumData.tableWeight

import com.pellavio.cherrypic.R

// Charge Log Page - Phone
enum class ETableWeightChargeLogPhone(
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
        weight = 0.8f,
        tag = "setting page my activity log charge header order price"
    )
}
