/*
 * Draws a bordered panel of layer controls: a layer icon, a row with a check button and an add
 * button, then a lazy list with one check button for the layer index held by the caller. The panel
 * keeps no state of its own. It reads the caller's State objects and reports taps back through the
 * callbacks. CheckButton is the shared circular toggle, showing a check icon when selected and an
 * equally sized empty space otherwise.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.window

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Reading the State values during composition makes this panel recompose when the caller changes
 * the selected index or the settings visibility.
 */
@Composable
fun LayerWindowView(
    selectedLayerIndex: State<Int>,
    showLayerSetting: (Boolean) -> Unit,
    layerSettingVisibility: State<Boolean>,
    selectLayer: (Int) -> Unit
) {
    CherrypicNewSurface(
        shape = RoundedCornerShape(5.dp),
        color = STICKIT_GRAY20,
        border = BorderStroke(1.dp, CHERRYPIC_TRUE_BLACK)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            CherrypicNewIcon(
                iconRes = R.drawable.ic_layer,
                iconSize = 24.dp,
                size = 40.dp
            )
            Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Selected is passed as the constant true, so this button always shows the check
                // icon, and its click callback does nothing.
                CheckButton({ }, true, "layer_select_all")
                StickitButton(
                    onClick = { },
                    style = EStyleButtonBase.newStyle(
                        backgroundColor = STICKIT_GRAY100,
                        borderColor = STICKIT_GRAY30,
                        shape = RoundedCornerShape(5.dp)
                    ),
                    tag = "layer_add_new"
                ) {
                }
            }
            // The list holds exactly one item, built from the current selected index, however many
            // layers exist.
            LazyColumn {
                item {
                    // Each true click re-selects the current index and then flips the settings
                    // visibility. Because selected mirrors that visibility, the check shows only
                    // while the settings are open. The tag carries the index, so index 2 gives
                    // "layer_2".
                    CheckButton(
                        select = {
                            selectLayer(selectedLayerIndex.value)
                            showLayerSetting(!layerSettingVisibility.value)
                        },
                        selected = layerSettingVisibility.value,
                        tag = "layer_${selectedLayerIndex.value}"
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun CheckButton(select: () -> Unit, selected: Boolean, tag: String) {
    // The fixed 40dp box keeps each check button the same size in both the row and the list, with
    // the button centred inside it.
    Box(
        modifier = Modifier.size(40.dp)
    ) {
        StickitButton(
            modifier = Modifier.align(Alignment.Center),
            onClick = {
                if (it) {
                    select()
                }
            },
            style = EStyleButtonBase.newStyle(
                backgroundColor = STICKIT_GRAY100,
                borderColor = STICKIT_GRAY30,
                shape = CircleShape
            ),
            tag = tag,
        ) {
            if (selected) {
                CherrypicNewIcon(
                    iconRes = R.drawable.new_fg_check,
                    iconSize = 12.dp,
                    size = 24.dp
                )
            } else {
                // This 24dp spacer matches the icon's outer size, so the button keeps the same
                // dimensions whether or not it is selected.
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }
}
