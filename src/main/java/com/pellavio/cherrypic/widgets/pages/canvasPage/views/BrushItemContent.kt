package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GREEN_500
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RED_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.DEFAULT_TEXT_SIZE_MULT
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.skydoves.landscapist.glide.GlideImage

/**
 * Implements a composable function type so an instance can be passed where a content lambda is
 * expected; dirty is held but not read here.
 */
private class BrushItemContent(
    private val brushIndex: MutableIntState,
    private val index: Int,
    private val openSetting: MutableState<Boolean>,
    private val brushes: SnapshotStateList<Brush>,
    private val brush: Brush,
    private val userDefault: CherrypicUserInfo,
    private val dirty: Int,
    private val context: Context,
    private val canvasSettingRepo: CanvasSettingRepository,
    private val onChangeBrush: (Brush, Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    private fun BrushItemContent(
        brushIndex: MutableIntState,
        index: Int,
        openSetting: MutableState<Boolean>,
        brushes: SnapshotStateList<Brush>,
        brush: Brush,
        userDefault: CherrypicUserInfo,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = 10.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CherrypicNewImage(brush.icon)

                // Custom brushes (index 5 and above) can be renamed in Cherry Studio
                if (index >= 5 && userDefault.usingCherryStudio) {
                    CherrypicNewTextFieldWithHint(
                        modifier =
                            Modifier
                                .weight(1f)
                                .onFocusChanged(
                                    brushFocusChanged(
                                        context,
                                        brushes,
                                        canvasSettingRepo,
                                        brushIndex,
                                    ),
                                ),
                        value = brush.name,
                        onValueChange =
                            remember(brushes, index) {
                                { name -> updateBrushName(brushes, index, name) }
                            },
                        hint = "",
                        isSingleLine = true,
                        textStyle =
                            LocalTextStyle.current.copy(
                                fontSize = (12 * DEFAULT_TEXT_SIZE_MULT).sp,
                                lineHeight = (16 * DEFAULT_TEXT_SIZE_MULT).sp,
                            ),
                        leadingIcon = "",
                        modifyTextInstruction = "",
                    )
                } else {
                    CherrypicNewText(
                        text = brush.name,
                        modifier = Modifier.weight(1f),
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 12f,
                        lineHeight = 16f,
                    )
                }
                Spacer(modifier = Modifier)
                GlideImage(
                    imageModel = { brushPreview(context, brush) },
                    modifier = Modifier.size(100.dp, 30.dp),
                )

                if (userDefault.usingCherryStudio) {
                    // The expand icon shows only when this row is selected and settings are open;
                    // any other row shows the collapse icon even while another row is expanded.
                    val openSettingIcon =
                        if (index == brushIndex.value &&
                            openSetting.value
                        ) {
                            R.drawable.new_ic_cherry_charge_fold_expand_info
                        } else {
                            R.drawable.new_ic_cherry_charge_fold_collapse_info
                        }
                    CherrypicNewIconButton(
                        iconRes = openSettingIcon,
                        iconSize = 20.dp,
                        size = 32.dp,
                        onClick =
                            remember(openSetting, brushIndex, index) {
                                { toggleBrushSetting(openSetting, brushIndex, index) }
                            },
                    )
                }
            }
            // The expanded panel renders only for the row whose index equals the selected
            // brushIndex while openSetting is true, so at most one row shows reset/delete and the
            // tip and pressure editors at a time.
            if (brushIndex.value == index &&
                openSetting.value
            ) {
                // Indices below 5 are built-in brushes and offer reset; 5 and above offer delete.
                // The same threshold picks the button color and its test tag, so all three must
                // change together.
                val brushRenewOrDelete =
                    if (index < 5) R.string.canvas_page_brush_view_reset_button else R.string.canvas_page_brush_view_delete_button
                CherrypicNewRectangleButton(
                    contentRes = brushRenewOrDelete,
                    modifier = Modifier.align(Alignment.End).padding(end = 8.dp),
                    onClick = { brushAction(brushes, brushIndex, context, canvasSettingRepo) },
                    padding = PaddingValues(8.dp),
                    color = if (index < 5) CHERRYPIC_GREEN_500 else CHERRYPIC_RED_400,
                    testTag = if (index < 5) "brush_view_reset" else "brush_view_delete",
                )
                // Options are read from brushes[brushIndex.value] rather than the brush parameter;
                // inside this branch brushIndex.value equals index, so both refer to the same row,
                // but the list entry reflects edits written back by the update callbacks.
                val tipOption = brushes[brushIndex.value].tipOption
                BrushTipOptionView(
                    tipOption = tipOption,
                    onTipIndexChange =
                        remember(brushes, brushIndex) {
                            { newIndex -> updateTipOption1(brushes, brushIndex, newIndex) }
                        },
                    onTipSizeWeightChange =
                        remember(brushes, brushIndex) {
                            { horizontalMult -> updateTipOption2(brushes, brushIndex, horizontalMult) }
                        },
                    onTipWidthHeightRatioChange =
                        remember(brushes, brushIndex) {
                            { widthHeightRatio -> updateTipOption3(brushes, brushIndex, widthHeightRatio) }
                        },
                    onRotationChange =
                        remember(brushes, brushIndex) {
                            { rotation -> updateTipOption4(brushes, brushIndex, rotation) }
                        },
                    onActionChange =
                        remember(brushes, brushIndex) {
                            { action -> updateTipOption5(brushes, brushIndex, action) }
                        },
                    onApply = {
                        tipOptionAction(brushes, brushIndex, context, onChangeBrush, canvasSettingRepo)
                    },
                )
                val pressureOption = brushes[brushIndex.value].pressureOption
                BrushPressureOptionView(
                    pressureOption = pressureOption,
                    onMinPressureChange =
                        remember(brushes, brushIndex) {
                            { minPressure -> updatePressureOption1(brushes, brushIndex, minPressure) }
                        },
                    onMaxPressureChange =
                        remember(brushes, brushIndex) {
                            { maxPressure -> updatePressureOption2(brushes, brushIndex, maxPressure) }
                        },
                    onApply = {
                        pressureOptionAction(brushes, brushIndex, context, onChangeBrush, canvasSettingRepo)
                    },
                )
            }
        }
    }

    @Composable
    override fun invoke() {
        // Forwards the constructor values; the rest are read directly from fields inside the inner
        // function.
        BrushItemContent(
            brushIndex = brushIndex,
            index = index,
            openSetting = openSetting,
            brushes = brushes,
            brush = brush,
            userDefault = userDefault,
        )
    }
}
