/*
 * Maps integer activity-log codes to display categories for cherry charges, each carrying the
 * string resource shown for it. The lookup is one-way: several codes fold into one entry, so no
 * entry can be turned back into a single code, and codes are not the enum ordinals.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

/**
 * nameRes is an Android string resource id, resolved by the caller when the entry is displayed.
 */
enum class ETypeChargeCherry(val nameRes: Int) {
    UNKNOWN(R.string.unknown_data),
    CHARGE(R.string.setting_page_my_activity_log_charge_type_charge),
    PURCHASE_PRODUCT(R.string.setting_page_my_activity_log_charge_type_purchase),
    SELL_PRODUCT(R.string.setting_page_my_activity_log_charge_type_sell),
    SETTLEMENT(R.string.setting_page_my_activity_log_charge_type_settlement),
    REFUND(R.string.setting_page_my_activity_log_charge_type_refund),
    PURCHASE_CHERRY_PRODUCT(R.string.setting_page_my_activity_log_charge_type_purchase_subscription_item),
    ADMIN_PRIZE_CHERRY(R.string.setting_page_my_activity_log_charge_type_admin_prize_cherry),
    DONATION(R.string.setting_page_my_activity_log_charge_type_donation),
    DONATION_RECEIVED(R.string.setting_page_my_activity_log_charge_type_donation),
    CHECK_IN_EVENT(R.string.setting_page_my_activity_log_charge_type_check_in_event),
    PARTY_REWARD_PAID(R.string.setting_page_my_activity_log_charge_type_party_reward_paid),
    PARTY_REWARD_REFUND(R.string.setting_page_my_activity_log_charge_type_party_reward_refund),
    PARTY_REWARD_RECEIVED(R.string.setting_page_my_activity_log_charge_type_party_reward_received);


    companion object {
        /**
         * Code 0 gives CHARGE, though UNKNOWN holds ordinal 0. Because codes 6 to 8 collapse,
         * later codes sit one above their entry's ordinal: code 9 gives DONATION, which has
         * ordinal 8.
         */
        fun getChargeTypeByIndex(index: Int): ETypeChargeCherry {
            return when (index) {
                0 -> CHARGE
                1 -> PURCHASE_PRODUCT
                2 -> SELL_PRODUCT
                3 -> SETTLEMENT
                4 -> REFUND
                5 -> PURCHASE_CHERRY_PRODUCT
                // Admin prize and both admin penalty codes share one display type
                in listOf(6, 7, 8) -> ADMIN_PRIZE_CHERRY
                9 -> DONATION
                10 -> DONATION_RECEIVED
                11 -> CHECK_IN_EVENT
                12 -> PARTY_REWARD_PAID
                13 -> PARTY_REWARD_REFUND
                14 -> PARTY_REWARD_RECEIVED
                else -> UNKNOWN
            }
        }
    }
}
