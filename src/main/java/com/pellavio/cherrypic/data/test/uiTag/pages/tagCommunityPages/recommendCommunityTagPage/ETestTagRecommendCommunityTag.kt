/*
 * Lists the test tags of the recommended community tag page through CherrypicETestTag's tag.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag
import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagRecommendCommunityTag(
    override val tag : String): CherrypicETestTag {
    BACK_BUTTON(tag = "recommend tag page back button"),
    SEARCH_FIELD(tag = "recommend tag page search field"),
    /**
     * Both menu entries reuse the tags of the matching EMenuRecommendCommunityTag entries instead
     * of their own literals.
     */
    MENU_RECOMMEND(tag = EMenuRecommendCommunityTag.RECOMMEND.tag),
    MENU_FOLLOW(tag = EMenuRecommendCommunityTag.FOLLOW.tag)
}
