/*
 * Draws one tappable folder tile for a move-folder bottom sheet: a rounded surface as wide as its
 * parent, with a folder icon above the centered folder name. The tile keeps no state of its own.
 * It reads isSelected only to pick its background, and it reports taps through onFolderSelected,
 * so the caller must change isSelected for the highlight to move.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog.moveFolderDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import anse.yeeun.stickit.ui.R

@Composable
fun UserPageMoveFolderBottomSheetFolderItem(
    folderName: String, isSelected: Boolean, onFolderSelected: () -> Unit
) {
    // The color manager is read here, but its value is not used.
    colorManager

    // Only a selected tile gets a fill color; an unselected one hands null to the surface as its
    // color.
    val selectedBackground =
        if (isSelected) {
            STICKIT_GRAY90
        } else {
            null
        }

    // The click modifier follows fillMaxWidth, so taps anywhere across the full row width select
    // the folder, not just on the icon or text.
    CherrypicNewSurface(
        modifier = Modifier
            .fillMaxWidth()
            .cherrypicClickable(
                onClick = { onFolderSelected() }
            ),
        shape = RoundedCornerShape(5.dp),
        color = selectedBackground
    ) {
        // The bottom padding (20 dp) is larger than the top (9 dp), so the highlighted area
        // reaches further below the name than above the icon.
        Column(
            modifier = Modifier.padding(top = 9.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CherrypicNewIcon(
                resource = R.drawable.my_page_edit_folder_layer1,
                width = 45.dp,
                height = 45.dp
            )

            Spacer(modifier = Modifier.height(5.dp))

            // The name stays the same gray whether or not the tile is selected, so only the
            // background marks the selection.
            StickitText(
                text = folderName,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Center)
            )
        }
    }
}
