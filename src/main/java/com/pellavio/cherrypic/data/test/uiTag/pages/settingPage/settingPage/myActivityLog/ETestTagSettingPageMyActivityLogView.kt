/*
 * Lists the test tag strings for the setting page's activity log view: its preview and charge
 * menus, the balance, date and button of the charge menu, and the sell, purchase and charge views,
 * each exposed through CherrypicETestTag's tag.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.myActivityLog

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagSettingPageMyActivityLogView(
    override val tag : String): CherrypicETestTag {
    PREVIEW_MENU(tag = "setting page my activity log preview menu"),
    CHARGE_MENU(tag = "setting page my activity log charge menu"),
    CHARGE_MENU_BALANCE(tag = "setting page mu activity log charge menu balance"),
    CHARGE_MENU_DATE(tag= "setting page my activity log charge menu date"),
    CHARGE_MENU_CHARGE_BUTTON(tag = "setting page my activity log charge menu charge button"),
    VIEW_SELL(tag = "setting page my activity log view sell"),
    VIEW_PURCHASE(tag = "setting page my activity log view purchase"),
    VIEW_CHARGE(tag = "setting page my activity log view charge")
}
