/*
 * Describes the four settlement states shown in a business-connect settlement table. Each state
 * carries a label string resource plus a background and text colour for its badge. fromString
 * turns a raw status text into a constant, and the nullable extensions in EStatusSettlementKt turn
 * a null result into fallback text and colours.
 */
package com.pellavio.cherrypic.data.enumData.status

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_BUSINESS_CONNECT_TABLE_CANCELED_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_BUSINESS_CONNECT_TABLE_CANCELED_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_BUSINESS_CONNECT_TABLE_PENDING_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_BUSINESS_CONNECT_TABLE_PENDING_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_TEXT_COLOR

/**
 * Constants are named in lowercase so that each one matches the raw text that fromString accepts.
 */
enum class EStatusSettlement(val textRes : Int, val bgColor : Color, val textColor : Color) {
    reject(
        textRes = R.string.setting_page_business_connect_settlement_table_settlement_status_canceled,
        bgColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_CANCELED_BG_COLOR,
        textColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_CANCELED_TEXT_COLOR
    ),
    pending(
        textRes = R.string.setting_page_business_connect_settlement_table_settlement_status_pending,
        bgColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_PENDING_BG_COLOR,
        textColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_PENDING_TEXT_COLOR
    ),
    /**
     * settled and approved use the same completed colours, so on screen only their labels tell
     * them apart.
     */
    settled(
        textRes = R.string.setting_page_business_connect_settlement_table_settlement_status_settled,
        bgColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_BG_COLOR,
        textColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_TEXT_COLOR
    ),
    approved(
        textRes = R.string.setting_page_business_connect_settlement_table_settlement_status_approved,
        bgColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_BG_COLOR,
        textColor = SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_TEXT_COLOR
    );

    companion object {
        /**
         * Matching is exact and case-sensitive: "settled" gives settled, but "Settled", "" or any
         * unknown text gives null, which then shows as the unknown-data label.
         */
        fun fromString(string: String): EStatusSettlement? {
            return when (string) {
                "reject" -> reject
                "pending" -> pending
                "approved" -> approved
                "settled" -> settled
                else -> null
            }
        }
    }
}
