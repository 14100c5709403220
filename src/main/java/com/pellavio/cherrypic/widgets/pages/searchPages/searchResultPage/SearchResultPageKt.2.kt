/*
 * Shows the current query in a search bar. Tapping the text passes that query to the
 * recommended-words navigation, and tapping the close icon takes the empty-query route instead.
 * Nothing is stored here; each click handler is remembered against exactly the values it captures.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_DESCRIPTION_PAGE_TEXT_COLOR
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewSearchFieldBase
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

// The search field of the search result page: a clickable text row and a clear icon.
@Composable
internal fun SearchField(
    modifier: Modifier = Modifier,
    text: String,
    navigateToSearchRecommendSearchWords: (String) -> Unit,
    navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    tag: String
) {
    // The caller's modifier is chained onto a fresh Modifier, and the tag is forwarded unchanged.
    CherrypicNewSearchFieldBase(
        Modifier.then(modifier),
        {},
        tag
    ) {
        // The weight(1f) gives the text all width the icon leaves. Keying the handler on text too
        // means a new query never navigates with a stale string.
        CherrypicNewText(
            text,
            Modifier
                .weight(1f)
                .cherrypicClickable(
                    onClick = remember(navigateToSearchRecommendSearchWords, text) {
                        { navigateToSearchRecommendSearchWords(text) }
                    }
                ),
            SEARCH_DESCRIPTION_PAGE_TEXT_COLOR,
            15f,
            26f
        )

        // This handler captures only the empty-query callback, so that is its sole key.
        CherrypicNewIcon(
            R.drawable.new_ic_common_close_light_gray,
            Modifier.cherrypicClickable(
                onClick = remember(navigateToSearchRecommendSearchWordsEmpty) {
                    { navigateToSearchRecommendSearchWordsEmpty() }
                }
            ),
            24.dp,
            40.dp
        )
    }
}
