/*
 * Draws the phone sticky header as a surface holding a column: a back button aligned to the start,
 * a search field 88% of the width bound to the search word and navigation callback, and a bottom
 * gap. A remembered focus requester is shared between the field and a one-time effect, so the
 * field takes focus shortly after the header first appears.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

@Suppress("NAME_SHADOWING")
@Composable
internal operator fun SearchDescriptionPagePhoneStickyHeader.invoke() {

    CherrypicNewSurface {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            CherrypicNewBackButton(
                modifier = Modifier
                    .padding(30.dp)
                    .align(Alignment.Start),
                onClick = popBack,
                text = ""
            ) { }

            // remember keeps the same requester across recompositions, so the effect below focuses
            // the requester that is actually attached to the field.
            val requester = remember {
                FocusRequester()
            }
            SearchField(
                modifier = Modifier.fillMaxWidth(0.88f),
                searchWord = searchWord,
                setSearchWord = setSearchWord,
                searchFieldLabel = "",
                focusRequester = requester,
                navigateToSearchResult= navigateToSearchResult
            )
            // Keyed on Unit, this runs once when the header enters composition and is cancelled if
            // it leaves first. It requests focus only after a 200 ms wait.
            LaunchedEffect(Unit){
                delay(200)
                requester.requestFocus()
            }

            Spacer(
                modifier = Modifier
                    .height(12.dp))

        }

    }

}
