/*
 * Labels each element of the user page with a fixed tag string. Unlike the enums that implement
 * CherrypicETestTag with a tag property, it implements CherrypicTestTagValue and hands the string
 * out through a tag() function.
 */
package com.pellavio.cherrypic.data.test.uiTag

import com.pellavio.cherrypic.data.ui.CherrypicTestTagValue

/**
 * The constructor value is private, so callers can read it only through tag(). A property and a
 * function may share one name because Kotlin keeps them apart.
 */
enum class ETestTagUserPage(
    private val tag: String
) : CherrypicTestTagValue {
    APP_BAR("user page app bar"),
    APP_BAR_BACK_BUTTON("user page app bar back button"),
    APP_BAR_HOME_BUTTON("user page app bar home button"),
    APP_BAR_TITLE("user page app bar title"),
    USER_DATA_VIEW("user page user data view"),
    USER_DATA_VIEW_PROFILE_IMAGE("user page user data view profile image"),
    USER_DATA_VIEW_USER_NAME("user page user data view user name"),
    USER_DATA_VIEW_FOLLOW_BUTTON("user page user data view follow button"),
    USER_DATA_VIEW_EDIT_BUTTON("user page user data view edit button"),
    USER_DATA_VIEW_REPORT_BUTTON("user page user data view report button"),
    USER_DATA_VIEW_REPORT_MENU_ITEM_BLOCK("user page user data view report menu item block"),
    USER_DATA_VIEW_REPORT_MENU_ITEM_REPORT("user page user data view report menu item report"),
    USER_DATA_VIEW_DESCRIPTION("user page user data view description"),
    USER_DATA_VIEW_FOLLOWER_COUNT("user page user data view follower count"),
    USER_DATA_VIEW_HEADER_IMAGE("user page user data view header image"),
    USER_FOLDER_TABBED_BAR("user page user folder tabbed bar"),
    USER_FOLDER_CONTENT("user page user folder content");

    /**
     * Returns the constructor string unchanged, so APP_BAR.tag() yields "user page app bar".
     */
    override fun tag(): String = this.tag
}
