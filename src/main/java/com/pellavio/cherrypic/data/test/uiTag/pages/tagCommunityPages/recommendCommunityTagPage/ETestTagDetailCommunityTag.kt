/*
 * Lists the test tags of the community tag detail page through CherrypicETestTag's tag.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuDetailCommunityTag
import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagDetailCommunityTag(
    override val tag : String): CherrypicETestTag {
    BACK_BUTTON(tag = "detail community tag page back button"),
    /**
     * Takes its string from the NEW menu entry, so this tag changes whenever that menu's tag does.
     */
    MENU_NEW(tag = EMenuDetailCommunityTag.NEW.tag),
    FOLLOW_BUTTON(tag = "detail community tag page follow button"),
    TAG_NAME(tag = "detail community tag page tag name")
}
