/*
 * Shows a fixed placeholder string for one of the user's own messages whose type has no dedicated
 * body. It uses the same 10 dp padding, the same 13f and 22f arguments, and the same color choice
 * as MyMessageTextBody. That choice is color100 while the menu is open under the yellow theme, and
 * buttonFGColor otherwise.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

@Composable
internal fun MyMessageUnknownTypeBody(
    messageMenuVisibility: Boolean,
    colorManager: CherrypicColorManager,
) {
    CherrypicNewText(
        R.string.direct_message_unknown_type_message_body,
        Modifier.padding(10.dp),
        if (messageMenuVisibility && colorManager.theme == EStickitColorTheme.yellow) {
            colorManager.color100
        } else {
            colorManager.buttonFGColor
        },
        13f,
        22f,
    )
}
