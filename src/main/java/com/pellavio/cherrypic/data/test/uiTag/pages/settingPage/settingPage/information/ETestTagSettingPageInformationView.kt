/*
 * Lists the test tag strings for the menus, buttons, version label and sign-out dialogs of the
 * setting page's information view. Each entry holds one fixed literal and exposes it through the
 * tag property that CherrypicETestTag requires.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.information

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagSettingPageInformationView(
    override val tag : String
): CherrypicETestTag {
    ABOUT_CHERRYPIC_MENU(tag = "setting page information about menu"),
    ANNOUNCEMENT_MENU(tag = "setting page information announcement menu"),
    CUSTOMER_CENTER_MENU(tag = "setting page information customer center menu"),
    KNOWN_ERROR_MENU(tag = "setting page information known error menu"),
    ERROR_FORM_MENU(tag = "setting page information error form menu"),
    TERM_MENU(tag = "setting page information terms menu"),
    BUSINESS_INFORMATION_MENU(tag = "setting page information business information menu"),
    KEYBOARD_SETTING_MENU(tag = "setting page information keyboard setting menu"),
    /**
     * From here on the strings say "information view" rather than "information", unlike the menu
     * entries above, so a test that matches by text must use the exact form.
     */
    CHANGE_PASSWORD_BUTTON(tag = "setting page information view change password button"),
    SIGN_OUT_BUTTON(tag = "setting page information view sign out button"),
    LOG_OUT_BUTTON(tag = "setting page information view log out button"),
    VERSION_NAME(tag = "setting page information view version name"),
    SIGN_OUT_DIALOG(tag = "setting page information view sign out dialog"),
    SIGN_OUT_FEEDBACK_DIALOG(tag = "setting page information view sign out feedback dialog"),
}
