/*
 * Lists the test tag strings for the setting page's main controls and views, each entry exposing
 * its fixed string through the overridden tag property of CherrypicETestTag.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagSettingPage(
    override val tag : String
): CherrypicETestTag {
    BACK_BUTTON(tag = "setting page back button"),
    USER_THUMBNAIL(tag = "setting page user thumbnail"),
    USER_NAME(tag = "setting page user name"),
    BALANCE(tag = "setting page balance"),
    CHARGE_CHERRY_BUTTON(tag = "setting page charge cherry button"),
    VIEW_MY_ACTIVITY(tag = "setting page my activity view"),
    VIEW_INFORMATION(tag = "setting page information view");
}
