/*
 * Shows one brush row of the brush library and, as a separate composable, the plus button that
 * adds a custom brush. BrushItem keeps draft copies of the brush's name, tip and pressure options
 * in remembered state, so edits stay local until they are committed. The name is committed when
 * its text field loses focus, and the tip and pressure options when an option view calls apply.
 * The openSetting flag is passed in from outside; BrushItem only reads it and sets it from its
 * toggle button.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_100
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GREEN_500
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RED_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.DEFAULT_TEXT_SIZE_MULT
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.skydoves.landscapist.glide.GlideImage
import java.io.File

/**
 * One brush of the brush library: its icon, name (a custom brush is renamed in Cherry Studio),
 * preview and, with Cherry Studio, the settings panel of the selected brush (reset or delete, tip
 * and pressure options). Edits are written into [brush], saved through onChanged and applied to
 * the canvas by selecting the brush again.
 */
@Composable
internal fun BrushItem(
    brush: Brush,
    selected: Boolean,
    openSetting: MutableState<Boolean>,
    userInfo: CherrypicUserInfo,
    onSelect: () -> Unit,
    onResetOrDelete: () -> Unit,
    onChanged: () -> Unit,
) {
    // The context is needed both to draw the brush preview in apply and to find the brushes folder
    // that the preview image is loaded from.
    val context = LocalContext.current
    val userDefault = userInfo
    // Built-in brushes have their own icons; any other brush is a custom one.
    val custom = brush.icon == R.drawable.ic_brush_custom
    // The state is keyed on brush, so a different Brush instance resets the name and option drafts
    // to that brush's values. The option drafts are copies, so editing them does not change brush
    // until apply runs.
    var name by remember(brush) { mutableStateOf(brush.name) }
    var tip by remember(brush) { mutableStateOf(brush.tipOption.copy()) }
    var pressure by remember(brush) { mutableStateOf(brush.pressureOption.copy()) }
    // Writes the drafts into brush first, so drawPreview, onChanged and onSelect run after brush
    // already holds the new options. onSelect is called last to select the brush again.
    val apply = {
        brush.tipOption = tip
        brush.pressureOption = pressure
        brush.drawPreview(context)
        onChanged()
        onSelect()
    }
    // Tapping anywhere on the row selects the brush, and the background turns gray while it is
    // selected.
    CherrypicNewSurface(
        modifier = Modifier.cherrypicClickable(onClick = onSelect),
        color = if (selected) CHERRYPIC_GRAY_100 else CHERRYPIC_TRUE_WHITE,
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

                // Custom brushes can be renamed in Cherry Studio
                if (custom && userDefault.usingCherryStudio) {
                    // Typing only changes the local name. The name is written to brush and
                    // onChanged is called once, when the field loses focus with text that differs
                    // from brush.name. For example, typing "Ink" over "Custom 1" saves once on
                    // blur, and leaving the field with the text unchanged saves nothing.
                    CherrypicNewTextFieldWithHint(
                        modifier =
                            Modifier
                                .weight(1f)
                                .onFocusChanged { if (!it.isFocused && name != brush.name) { brush.name = name; onChanged() } },
                        value = name,
                        onValueChange = { name = it },
                        hint = "",
                        singleLine = true,
                        textStyle =
                            LocalTextStyle.current.copy(
                                fontSize = (12 * DEFAULT_TEXT_SIZE_MULT).sp,
                                lineHeight = (16 * DEFAULT_TEXT_SIZE_MULT).sp,
                            ),
                        tag = "brush_name",
                        hintTag = "brush_name_hint",
                    )
                } else {
                    // Built-in brushes, and every brush outside Cherry Studio, show the name as
                    // plain text.
                    CherrypicNewText(
                        text = brush.name,
                        modifier = Modifier.weight(1f),
                        color = CHERRYPIC_TRUE_BLACK,
                        fontSize = 12f,
                        lineHeight = 16f,
                    )
                }
                Spacer(modifier = Modifier)
                // The preview is read from a file in the brushes folder whose name is
                // brush.preview, drawn at a fixed 100 by 30 dp.
                GlideImage(
                    imageModel = { File(Brush.getBrushesPath(context), brush.preview) },
                    modifier = Modifier.size(100.dp, 30.dp),
                )

                // The settings toggle appears only in Cherry Studio, so the settings panel can
                // only be opened from there.
                if (userDefault.usingCherryStudio) {
                    // The expanded icon shows only when this row's panel is actually visible. For
                    // other rows the shared flag may be true while the collapsed icon is shown.
                    val openSettingIcon =
                        if (selected &&
                            openSetting.value
                        ) {
                            R.drawable.new_ic_cherry_charge_fold_expand_info
                        } else {
                            R.drawable.new_ic_cherry_charge_fold_collapse_info
                        }
                    // open is worked out from selected as it was when the row was composed, before
                    // onSelect runs. On an unselected row it is true, so the brush is selected and
                    // the panel opens. On the selected row with the panel open it is false, and
                    // the panel closes. Because openSetting is shared, opening another row moves
                    // the panel to that row.
                    CherrypicNewIconButton(
                        iconRes = openSettingIcon,
                        iconSize = 20.dp,
                        size = 32.dp,
                        onClick = {
                            val open = !(selected && openSetting.value)
                            if (!selected) onSelect()
                            openSetting.value = open
                        },
                    )
                }
            }
            // The expanded panel renders only for the selected row while openSetting is true, so
            // at most one row shows reset/delete and the tip and pressure editors at a time.
            if (selected &&
                openSetting.value
            ) {
                // Built-in brushes offer reset; custom brushes offer delete. The same test picks
                // the button color and its test tag, so all three must change together.
                val brushRenewOrDelete =
                    if (!custom) R.string.canvas_page_brush_view_reset_button else R.string.canvas_page_brush_view_delete_button
                // The button only calls onResetOrDelete. What resetting or deleting does to the
                // brush is handled by the caller.
                CherrypicNewRectangleButton(
                    textRes = brushRenewOrDelete,
                    modifier = Modifier.align(Alignment.End).padding(end = 8.dp),
                    onClick = onResetOrDelete,
                    buttonColor = if (!custom) CHERRYPIC_GREEN_500 else CHERRYPIC_RED_400,
                    tag = if (!custom) "brush_view_reset" else "brush_view_delete",
                )
                // Each option change replaces tip with a modified copy, which only updates the
                // draft. Nothing reaches brush until the view calls onChanged, which runs apply.
                BrushTipOptionView(
                    tip = tip,
                    onDiameterChanged = { tip = tip.copy(diameter = it) },
                    onFadeChanged = { tip = tip.copy(fade = it) },
                    onDensityChanged = { tip = tip.copy(density = it) },
                    onRandomChanged = { tip = tip.copy(random = it) },
                    onSpacingChanged = { tip = tip.copy(spacing = it) },
                    onChanged = apply,
                )
                // Pressure follows the same rule: size and opacity changes update only the draft
                // until onChanged runs apply.
                BrushPressureOptionView(
                    pressure = pressure,
                    onSizeChanged = { pressure = pressure.copy(size = it) },
                    onOpacityChanged = { pressure = pressure.copy(opacity = it) },
                    onChanged = apply,
                )
            }
        }
    }
}

/** The Cherry Studio row of the brush library: a plus button that adds a custom brush. */
@Composable
internal fun CherryStudioItem(onAdd: () -> Unit) {
    // The "brush_add" tag lets tests find the add button.
    CherrypicNewIconButton(iconRes = R.drawable.new_ic_common_plus, iconSize = 24.dp, size = 40.dp, onClick = onAdd, tag = "brush_add")
}
