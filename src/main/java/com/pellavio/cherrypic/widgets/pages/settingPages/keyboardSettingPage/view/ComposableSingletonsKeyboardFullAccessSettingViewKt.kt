/*
 * Supplies the full-access settings button's label as one shared composable that draws the
 * localized button string centered across the full width with 15dp horizontal padding. The Color
 * argument it receives is not used, so the label always takes the blue theme's color0.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.keyboardSettingPage.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * The lambda is a val on a singleton object, so every caller shares one instance rather than
 * allocating a new one on each call.
 */
internal object ComposableSingletonsKeyboardFullAccessSettingViewKt {
    // Label of the "open full access settings" button
    internal val lambda_1: @Composable (Color) -> Unit =
        { _: Color ->
            CherrypicNewText(
                R.string.keyboard_setting_page_full_access_setting_button,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                EStickitColorTheme.blue.color0,
                15f,
                26f,
                textAlign = TextAlign.Center,
            )
        }
}
