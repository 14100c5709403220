/*
 * Settings-page activity-log menu entries, each pairing a label string resource with a test tag.
 */
package com.pellavio.cherrypic.data.enumData.menu

import com.pellavio.cherrypic.R

enum class EMenuMyActivityLog(
    val textRes: Int,
    val tag: String
){
    /**
     * Declaration order sets the ordinals, from SELL_MENU at 0 to HISTORY_MENU at 3.
     */
    SELL_MENU(R.string.setting_page_my_activity_log_sell_menu, "my activity sell menu"),
    DONATION_MENU(R.string.setting_page_my_activity_log_donation_menu,"my activity donation menu"),
    PURCHASE_MENU(R.string.setting_page_my_activity_log_purchase_menu,"my activity purchase menu"),
    HISTORY_MENU(R.string.setting_page_my_activity_log_charge_menu,"my activity charge menu"),
    ;
}
