/*
 * Shows a folder's original name as dimmed, small, semibold text inside a box scope supplied by
 * the caller.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

class FolderEditOriginalNameText(
    private val originalFolderName: String,
) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        StickitText(
            originalFolderName,
            color = STICKIT_GRAY30.copy(alpha = 0.3f),
            typoStickit =
                ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Start),
        )
    }
}
