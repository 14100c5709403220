/*
 * Draws the search page's sticky header inside a lazy list item: a back button, a search field
 * that fills the remaining width, and trailing space, with a 24dp gap below. The caller supplies
 * popBack, the current word with its setter, and the navigation callback, which also serves as the
 * field's done action. A focus requester is remembered for the composition, and a one-time effect
 * requests focus after a short delay.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

import kotlinx.coroutines.delay

private class StickyHeaderContent(
    private val popBack: () -> Unit,
    private val searchWord: String,
    private val setSearchWord: (String) -> Unit,
    private val navigateToSearchResult: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        scope.apply {
            CherrypicNewSurface {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 30.dp, top = 30.dp, end = 48.dp, bottom = 0.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CherrypicNewBackButton(
                        onClick = popBack,
                        text = "",
                        icon = SearchBack
                    )
                    Spacer(modifier = Modifier.width(29.dp))
                    // remember keeps the same FocusRequester across recompositions, so the effect
                    // below targets the requester that is attached to SearchField.
                    val requester = remember { FocusRequester() }
                    SearchField(
                        modifier = Modifier.weight(1f),
                        searchWord = searchWord,
                        setSearchWord = setSearchWord,
                        placeholder = "",
                        focusRequester = requester,
                        onDoneAction = navigateToSearchResult
                    )
                    // Together with the next spacer this reserves 56dp after the field.
                    Spacer(modifier = Modifier.width(16.dp))
                    Spacer(modifier = Modifier.width(40.dp))
                    // Focus the search field shortly after the header is shown
                    LaunchedEffect(Unit) {
                        // Waiting gives the field a moment to be attached before requestFocus; the
                        // Unit key makes this run once per entry into composition.
                        delay(200)
                        requester.requestFocus()
                    }
                }
            }
            // Emitted outside the surface, so the 24dp gap is not part of the header surface
            // itself.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
