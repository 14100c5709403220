/*
 * Defines the columns of the purchase log table on tablets: a header label resource, a width
 * weight and a tag string for each. The weights add up to 4.5, so used proportionally the date
 * gets 1.6 / 4.5, about 36% of the row. The order type gets 0.5 / 4.5, about 11%, the narrowest
 * share, and each remaining column gets about 18%.
 */
package com.pellavio.cherrypic.data.enumData.tableWeight

import com.pellavio.cherrypic.R

// Purchase Log Page - Tablet
enum class ETableWeightPurchaseLog(
    val nameRes: Int,
    val weight: Float,
    val tag: String
) {
    ORDER_ID(
        nameRes = R.string.setting_page_my_activity_log_purchase_header_order_id,
        weight = 0.8f,
        tag = "setting page my activity log purchase header order id"
    ),
    ORDER_DATE(
        nameRes = R.string.setting_page_my_activity_log_purchase_header_order_date,
        weight = 1.6f,
        tag = "setting page my activity log purchase header order date"
    ),
    ORDER_PRICE(
        nameRes = R.string.setting_page_my_activity_log_purchase_header_order_price,
        weight = 0.8f,
        tag = "setting page my activity log purchase header order price"
    ),
    /**
     * Smallest weight in this table, so the order type column is the narrowest.
     */
    ORDER_TYPE(
        nameRes = R.string.setting_page_my_activity_log_purchase_header_order_type,
        weight = 0.5f,
        tag = "setting page my activity log purchase header order type"
    ),
    SELLER(
        nameRes = R.string.setting_page_my_activity_log_purchase_header_seller,
        weight = 0.8f,
        tag = "setting page my activity log purchase header seller"
    ),
}
