/*
 * Holds two stateless composable lambdas that draw the search result page's back-button label as
 * an 8 dp gap followed by gradient-colored text of size 15 and line height 26. The second
 * re-checks orientation on each composition, so in portrait it emits nothing.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.gradientFGColor
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

// Back button label: a small gap followed by the localized "back" text
internal val lambda1: @Composable () -> Unit = {
    Spacer(Modifier.width(8.dp))
    CherrypicNewText(
        R.string.search_result_page_back_button_text,
        color = gradientFGColor,
        fontSize = 15.0f,
        lineHeight = 26.0f
    )
}

// Same label, only shown in landscape orientation
internal val lambda2: @Composable () -> Unit = {
    if (isLandScape()) {
        // The spacer sits inside the check, so portrait leaves no stray 8 dp gap.
        Spacer(Modifier.width(8.dp))
        // These arguments mirror lambda1's, so a style change must be made in both to keep the
        // orientations consistent.
        CherrypicNewText(
            R.string.search_result_page_back_button_text,
            color = gradientFGColor,
            fontSize = 15.0f,
            lineHeight = 26.0f
        )
    }
}
