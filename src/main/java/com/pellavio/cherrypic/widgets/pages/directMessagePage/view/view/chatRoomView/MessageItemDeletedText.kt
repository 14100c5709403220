/*
 * Renders the placeholder text shown in place of a deleted direct message, as an object usable
 * wherever a @Composable () -> Unit slot is expected.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

class MessageItemDeletedText(
    private val colorManager: CherrypicColorManager
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Draws the deleted-message string resource with 10 dp padding in the manager's color700
        // shade; the two float values are passed to CherrypicNewText unchanged.
        CherrypicNewText(
            R.string.direct_message_deleted_message,
            Modifier.padding(10.dp),
            colorManager.color700,
            13f,
            22f
        )
    }
}
