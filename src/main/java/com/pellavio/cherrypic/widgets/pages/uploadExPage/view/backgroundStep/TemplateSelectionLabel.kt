/*
 * Shows a centred label that says whether a template has been picked. It reads the held State
 * during composition, so a change of template recomposes the label with new text and colour. When
 * nothing is picked, the text colour depends on whether the background is light.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RED_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

private class TemplateSelectionLabel(
    private val template: State<Int?>,
    private val backgroundIsLight: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            StickitText(
                text = if (template.value == null) {
                    stringResource(id = R.string.common_image_picker_selection_null)
                } else {
                    // The format always gets 1 as its argument, whatever the template value is: a
                    // template of 7 still formats with 1.
                    String.format(
                        stringResource(id = R.string.template_common_image_picker_selection_full),
                        1,
                    )
                },
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                color = when {
                    // A selection wins over the background, so a picked template shows red even on
                    // a light background. With nothing picked, the text is black on a light
                    // background and white otherwise.
                    template.value != null -> CHERRYPIC_RED_400
                    backgroundIsLight -> CHERRYPIC_TRUE_BLACK
                    else -> CHERRYPIC_TRUE_WHITE
                },
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}
