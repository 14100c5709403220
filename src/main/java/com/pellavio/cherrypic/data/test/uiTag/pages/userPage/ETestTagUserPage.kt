/*
 * Lists the test tag strings for the user page's buttons, menus and folder bar, each exposed
 * through the tag property of CherrypicETestTag.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.userPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagUserPage(
    override val tag : String): CherrypicETestTag {
    BACK_BUTTON(tag = "user page back button"),
    HOME_BUTTON(tag = "user page home button"),
    FOLLOWER_LIST_BUTTON(tag = "user page follower button"),
    /**
     * These two read testTag, not tag, from EMenuUserPage, so they follow that property of the
     * menu entries.
     */
    PROFILE_MENU(tag = EMenuUserPage.PROFILE.testTag),
    POST_MENU(tag = EMenuUserPage.POST.testTag),
    SETTING_BUTTON(tag = "user page setting button"),
    EDIT_PROFILE_BUTTON(tag = "user page edit button"),
    BLOCK_BUTTON(tag = "user page block button"),
    FOLLOW_BUTTON(tag = "user follow button"),
    SHARE_BUTTON(tag = "user page share button"),
    GUEST_BOOK_BUTTON(tag = "user page guest book button"),
    FOLDER_BAR(tag = "user page folder bar")
}
