/*
 * Defines the columns of the donation log table: a header label resource, a width weight and a tag
 * string for each. The weights add up to 0.8 + 1.6 + 0.8 + 0.8 + 0.8 = 4.8, so used proportionally
 * the date gets one third of the row and every other column gets one sixth.
 */
package com.pellavio.cherrypic.data.enumData.tableWeight

import com.pellavio.cherrypic.R

// Donation Log Page
enum class ETableWeightDonationLog(
    val nameRes: Int,
    val weight: Float,
    val tag: String
) {
    DONATION_ID(
        nameRes = R.string.setting_page_my_activity_log_donation_header_donation_id,
        weight = 0.8f,
        tag = "setting page my activity log purchase header order id"
    ),
    DONATION_DATE(
        nameRes = R.string.setting_page_my_activity_log_donation_header_donation_date,
        weight = 1.6f,
        tag = "setting page my activity log purchase header order date"
    ),
    DONATION_PRICE(
        nameRes = R.string.setting_page_my_activity_log_donation_header_order_price,
        weight = 0.8f,
        tag = "setting page my activity log purchase header order price"
    ),
    DONATION_USER(
        nameRes = R.string.setting_page_my_activity_log_donation_header_user,
        weight = 0.8f,
        tag = "setting page my activity log purchase header seller"
    ),
    /**
     * This column holds the receive action instead of data, and its header reuses the sell log's
     * get-cherry button label.
     */
    RECEIVE_BUTTON(
        nameRes = R.string.setting_page_my_activity_log_sell_get_cherry_button_on,
        weight = 0.8f,
        tag = "setting page my activity log purchase header seller"
    )
}
