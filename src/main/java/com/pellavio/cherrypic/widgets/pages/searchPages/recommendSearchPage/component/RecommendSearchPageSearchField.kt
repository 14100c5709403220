/*
 * Renders a tappable search field showing a fixed hint text, leaving layout and click handling to
 * CherrypicNewSearchFieldBase.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.RECOMMEND_COMMUNITY_TAG_PAGE_SEARCH_FIELD_HINT_TEXT_COLOR
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewSearchFieldBase
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

@Composable
fun RecommendSearchPageSearchField(
    modifier : Modifier  = Modifier,
    onClick : () -> Unit,
    tag : String
) {
    // The caller's modifier, click callback and tag pass straight through, and only the content
    // slot is filled here, with the hint string resource at font size 15 and line height 26.
    CherrypicNewSearchFieldBase(
        modifier = modifier,
        onClick = onClick,
        tag = tag,
        content = {
            CherrypicNewText(
                text = R.string.search_page_search_input_hint,
                color = RECOMMEND_COMMUNITY_TAG_PAGE_SEARCH_FIELD_HINT_TEXT_COLOR,
                fontSize = 15f,
                lineHeight = 26f
            )
        }
    )
}
