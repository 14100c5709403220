/*
 * Draws the current language name as small gray text after a fixed horizontal gap. It reads the
 * name from a Compose State, so this content recomposes when that value changes.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

class LanguageSubtitle(private val currentLanguage: State<String>) {
    @Composable
    operator fun invoke() {
        // Ten dp of blank width separates the subtitle from whatever comes before it.
        Spacer(
            Modifier.width(
                10.dp
            )
        )
        // Text that overflows its space ends in an ellipsis.
        CherrypicNewText(
            text = currentLanguage.value,
            fontSize = 12f,
            fontColor = STICKIT_GRAY60,
            lineHeight = 17f,
            overflow = TextOverflow.Ellipsis
        )
    }
}
