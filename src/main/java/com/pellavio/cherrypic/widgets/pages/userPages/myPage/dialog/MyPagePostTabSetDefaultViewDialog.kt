/*
 * Shows a fixed-width dialog where the user picks one ECategoryMyPagePostPublic entry as the
 * default post view. The choice is held in local saveable state seeded from setting. Tapping a row
 * only changes that local state. The confirm button passes the current value to onSave, while
 * cancel calls onDismissRequest and drops the local choice. Closing the dialog after a save is
 * left to the caller, since onSave does not call onDismissRequest here.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePost
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.menu.category.getIconRes
import com.pellavio.cherrypic.data.enumData.menu.category.getTextRes
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun MyPagePostTabSetDefaultViewDialog(
    onDismissRequest: () -> Unit,
    setting: ECategoryMyPagePostPublic,
    onSave: (ECategoryMyPagePostPublic) -> Unit,
) {
    // Supplies lightButtonColor for the selected row's background and color0 for its icon and
    // text.
    val stickitColor = getColorManager()

    // Seeded from setting only on first composition, because no keys are passed. If setting later
    // changes while the dialog stays shown, the selection is not reset. Because it is saveable,
    // the pick survives recomposition and recreation of the saved state.
    val state = rememberSaveable { mutableStateOf(setting) }
    // The tag string identifies this dialog, and the dialog is kept at a width of 278dp.
    CherrypicNewDialog(
        modifier = Modifier.width(278.dp),
        onDismissRequest = onDismissRequest,
        tag = "MyPagePostTabSetDefaultViewDialog"
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            // Centered by its own align modifier, because the enclosing Column aligns children to
            // the start.
            StickitText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = R.string.my_page_post_tab_set_default_view_dialog_title,
                style = ETypographyStickit.newStyle(18.sp, 24.sp, FontWeight(700), TextAlign.Center),
                color = CHERRYPIC_TRUE_BLACK
            )
            Spacer(modifier = Modifier.height(26.dp))

            // One selectable row per public post tab; the selected one is highlighted
            LazyColumn {
                // Rows are built by index over values(), so they appear in the enum's declaration
                // order. For example, with three entries, indices 0 to 2 map to the first through
                // third constants.
                items(ECategoryMyPagePostPublic.values().size) { i ->
                    ECategoryMyPagePostPublic.values()[i].let { ecmppp ->
                        CherrypicNewSurface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .cherrypicClickable {
                                    // Only the local state changes here; nothing reaches the
                                    // caller until the confirm button is pressed.
                                    state.value = ecmppp
                                },
                            color = if (ecmppp == state.value) stickitColor.lightButtonColor else null,
                        ) {
                            Row(
                                modifier = Modifier.padding(vertical = 12.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Together with the trailing 23dp spacer, this gives symmetric
                                // horizontal insets inside each row.
                                Spacer(modifier = Modifier.width(23.dp))
                                (ecmppp as ECategoryMyPagePost).let { ecmpp ->
                                    CherrypicNewIcon(
                                        iconId = ecmpp.getIconRes(),
                                        height = 24.dp,
                                        width = 24.dp,
                                        tintColor = if (ecmppp == state.value) stickitColor.color0 else STICKIT_GRAY70
                                    )
                                    Spacer(modifier = Modifier.width(10.dp))
                                    StickitText(
                                        modifier = Modifier.weight(1f),
                                        text = ecmpp.getTextRes(),
                                        style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start),
                                        color = if (ecmppp == state.value) stickitColor.color0 else STICKIT_GRAY70
                                    )
                                }
                                Spacer(modifier = Modifier.width(23.dp))
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(26.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel reuses the dismiss callback, so any row picked since opening is
                // discarded.
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    tag = "MyPagePostTabSetDefaultViewDialog cancelButton",
                    onClick = onDismissRequest,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Reads state.value at click time, so the last tapped row is saved. If nothing was
                // tapped, the original setting is passed back.
                StickitPositiveButton(
                    modifier = Modifier.weight(1f),
                    tag = "MyPagePostTabSetDefaultViewDialog confirmButton",
                    onClick = { onSave(state.value) },
                )
            }
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}

@Preview
@Composable
private fun MyPagePostTabSetDefaultViewDialogPreview() {
    CherrypicTheme {
        // The preview opens with GRID_POST selected and ignores both callbacks.
        MyPagePostTabSetDefaultViewDialog(
            onDismissRequest = {},
            setting = ECategoryMyPagePostPublic.GRID_POST,
            onSave = {}
        )
    }
}
