/*
 * Tag strings for the back button and search field of the search community tag page, read through
 * CherrypicETestTag.tag.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagSearchCommunityTag(
    override val tag: String
) : CherrypicETestTag {
    BACK_BUTTON("search community tag page back button"),
    SEARCH_FIELD("search community tag page search field")
}
