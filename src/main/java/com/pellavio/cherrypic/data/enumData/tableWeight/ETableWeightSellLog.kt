/*
 * Defines the columns of the sell log table on tablets: a header label resource, a width weight
 * and a tag string for each. The weights add up to 0.8 + 1.4 + 0.8 + 1.0 = 4.0, so used
 * proportionally the date takes 35% of the row. The get-cherry column takes 25%, and the order ID
 * and price take 20% each.
 */
package com.pellavio.cherrypic.data.enumData.tableWeight

import com.pellavio.cherrypic.R

// Sell Log Page - Tablet
enum class ETableWeightSellLog(
    val nameRes: Int,
    val weight: Float,
    val tag: String
) {
    ORDER_ID(
        nameRes = R.string.setting_page_my_activity_log_sell_header_order_id,
        weight = 0.8f,
        tag = "setting page my activity log sell header order id"
    ),
    ORDER_DATE(
        nameRes = R.string.setting_page_my_activity_log_sell_header_order_date,
        weight = 1.4f,
        tag = "setting page my activity log sell header order date"
    ),
    ORDER_PRICE(
        nameRes = R.string.setting_page_my_activity_log_sell_header_order_price,
        weight = 0.8f,
        tag = "setting page my activity log sell header order price"
    ),
    GET_CHERRY(
        nameRes = R.string.setting_page_my_activity_log_sell_header_get_cherry,
        weight = 1.0f,
        tag = "setting page my activity log sell header get cherry"
    )
}
