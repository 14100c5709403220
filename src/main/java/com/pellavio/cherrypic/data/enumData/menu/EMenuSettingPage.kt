/*
 * Lists the setting page menus, each with a label resource and a tag string, and default() returns
 * MY_ACTIVITY_LOG.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

enum class EMenuSettingPage(
    @StringRes val textRes: Int,
    val tag: String
) {
    MY_ACTIVITY_LOG(
        textRes = R.string.setting_page_menu_my_activity,
        "setting page menu my activity"
    ),
    INFORMATION(
        textRes = R.string.setting_page_menu_information,
        "setting page menu information"
    )
    /**
     * This semicolon ends the entry list, which Kotlin requires before the companion object.
     */
    ;
    companion object {
        fun default() = MY_ACTIVITY_LOG
    }
}
