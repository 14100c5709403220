/*
 * Tag strings for the my page buttons, bottom navigation, folder bar and select-control footer,
 * read through CherrypicETestTag.tag.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.myPage

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagMyPage(
    override val tag: String
) : CherrypicETestTag {
    FOLLOWER_LIST_BUTTON("my page follower list button"),
    EDIT_PROFILE_BUTTON("my page edit profile button"),
    SETTING_BUTTON("my page setting button"),
    SHARE_BUTTON("my page share button"),
    GUEST_BOOK_BUTTON("my page guest book button"),
    /**
     * The string uses the short form "navi", so tests must match that exact text.
     */
    BOTTOM_NAVIGATION("my page bottom navi"),
    FOLDER_BAR("my page folder bar"),
    SELECT_CONTROL_FOOTER("my page select control footer")
}
