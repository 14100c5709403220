package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_DESCRIPTION_PAGE_TEXT_COLOR
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/** The search input page's side padding and its top bar's field height. */
val DESCRIPTION_PAGE_PADDING_HORIZONTAL = 20.dp
val DESCRIPTION_PAGE_TOP_BAR_SEARCH_FIELD_HEIGHT = 40.dp

/** The empty search word (cancel clears the field to it). */
const val DEFAULT_STRING = ""

/** Test tags of the search input page's top bar. */
object SearchTopBarTags {
    const val SEARCH_DESCRIPTION_SEARCH_FIELD = "search description page search field"
}

/**
 * The search input page's top bar: the back arrow, the search field (content), and "cancel", which
 * clears the words and leaves the page.
 */
@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    onArrowLeftClick: () -> Unit,
    onSearchCancelClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CherrypicNewBackButton(onClick = onArrowLeftClick, tag = "search description page back")
        Spacer(Modifier.width(12.dp))
        content()
        Spacer(Modifier.width(12.dp))
        CherrypicNewText(
            text = R.string.common_button_cancel,
            modifier = Modifier.cherrypicClickable { onSearchCancelClick() },
            color = SEARCH_DESCRIPTION_PAGE_TEXT_COLOR,
            fontSize = 14f,
            lineHeight = 20f
        )
    }
}
