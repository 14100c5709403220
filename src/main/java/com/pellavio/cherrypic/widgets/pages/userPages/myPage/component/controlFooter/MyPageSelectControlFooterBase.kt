/*
 * Draws the bottom control bars used while items are being selected, each on a full-width surface
 * tagged for lookup and colored from the current theme. MyPageSelectControlFooterPhoneBase lays
 * out only the caller's menu slot, in a row that can scroll sideways.
 * MyPageSelectControlFooterBase shows a formatted selected-count label, an optional sub-menu, and
 * the menu slot pushed to the far edge. MyPageSelectControlFooterMenu is the button meant for
 * those menu slots; it sends each click to one of two callbacks depending on the latest enabled
 * flag. The private theme extensions supply the surface and button text colors, and
 * FocusFolderItem is a separate clickable row showing a folder name.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.controlFooter

import androidx.annotation.StringRes
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.getUserPageHorizontalPadding

const val TEST_TAG_SELECT_CONTROL_FOOTER_COUNT = "select control footer count"

@Composable
fun MyPageSelectControlFooterPhoneBase(
    modifier: Modifier = Modifier,
    tag: String,
    finishSelectMode: () -> Unit,
    menuComposable: @Composable RowScope.() -> Unit,
) {
    // The surface color comes from backgroundColor on the current theme value, which resolves to
    // that theme's color0.
    val colorManager = getColorManager()

    CherrypicNewSurface(
        modifier = modifier
            .fillMaxWidth()
            .cherrypicTag(tag),
        color = colorManager.stickitTheme.value.backgroundColor()
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = getUserPageHorizontalPadding(),
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Weight 1f lets this inner row take all the width left inside the padded outer row.
            // horizontalScroll then lets a menu wider than that space scroll sideways instead of
            // being squeezed.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                menuComposable()
            }
        }
    }
}

@Composable
fun MyPageSelectControlFooterBase(
    modifier: Modifier = Modifier,
    selectedItemCount: Int,
    tag: String,
    subMenu: @Composable () -> Unit = {},
    finishSelectMode: () -> Unit,
    @StringRes selectedMessageTemplateRes: Int,
    menuComposable: @Composable RowScope.() -> Unit,
) {
    val colorManager = getColorManager()

    CherrypicNewSurface(
        modifier = modifier
            .fillMaxWidth()
            .cherrypicTag(tag),
        color = colorManager.stickitTheme.value.backgroundColor()
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = getUserPageHorizontalPadding(),
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            StickitText(
                modifier = Modifier
                    .padding(vertical = 9.dp),
                text = stringResource(selectedMessageTemplateRes).format(selectedItemCount),
                color = colorManager.stickitTheme.value.buttonTextColor(),
                textStyle = ETypographyStickit.newStyle(
                    16.sp,
                    32.sp,
                    FontWeight(600),
                    TextAlign.Start
                )
            )
            // A fixed 20dp gap separates the count label from the optional sub-menu, which renders
            // nothing by default.
            Spacer(modifier = Modifier.width(20.dp))
            subMenu()
            // This weighted spacer is measured after the fixed-size children and absorbs whatever
            // width remains, so the menu row always sits at the end edge of the bar.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                menuComposable()
            }
        }
    }
}

@Suppress("DuplicatedCode")
@Composable
fun MyPageSelectControlFooterMenu(
    @StringRes textRes: Int,
    onClick: () -> Unit,
    onDisabled: () -> Unit = {},
    enabled: Boolean = true,
    tag: String
) {
    val colorManager = getColorManager()

    // The latest enabled value is kept in a state holder so the click lambda below reads the
    // current flag when clicked. Without it, a lambda kept by StickitButton could branch on a
    // stale value.
    val currentEnabled = rememberUpdatedState(newValue = enabled)

    // Minimum 40dp sizes keep short labels at a consistent tap area. Both text colors come from
    // the theme helpers at the bottom of the file, and StickitButton passes the color to use back
    // to the content lambda as textColor.
    StickitButton(
        modifier = Modifier
            .widthIn(min = 40.dp)
            .heightIn(min = 40.dp),
        // Clicks on a disabled button are routed to onDisabled
        onClick = {
            if (currentEnabled.value) {
                onClick()
            } else {
                onDisabled()
            }
        },
        enabled = currentEnabled.value,
        style = EStyleButtonBase.newStyle(
            textColor = colorManager.stickitTheme.value.buttonTextColor(),
            disabledTextColor = colorManager.stickitTheme.value.disabledButtonTextColor()
        ),
        tag = tag
    ) { textColor ->
        StickitText(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    horizontal = 6.dp,
                    vertical = 12.dp
                ),
            text = textRes,
            color = textColor,
            textStyle = ETypographyStickit.newStyle(
                16.sp,
                32.sp,
                FontWeight(500),
                TextAlign.Center
            )
        )
    }
}

private fun EStickitColorTheme.backgroundColor() = color0

/**
 * Both text-color helpers ignore their theme receiver and return fixed grays, so button text looks
 * the same under every theme.
 */
private fun EStickitColorTheme.buttonTextColor() = STICKIT_GRAY100

private fun EStickitColorTheme.disabledButtonTextColor() = STICKIT_GRAY80

@Composable
fun FocusFolderItem(
    folderName: String,
    onClick: () -> Unit
) {
    // The row has a fixed 40dp height and is at least 220dp wide. Its click tag is built from the
    // folder name, so "Trips" gives "focus_folder_Trips", and two folders with the same name share
    // one tag.
    Box(
        modifier = Modifier
            .height(40.dp)
            .widthIn(min = 220.dp)
            .stickitClickable(
                tag = "focus_folder_$folderName",
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The name is centered vertically at the start edge with 15dp of horizontal padding, and
        // is always drawn in true black whatever the theme is.
        StickitText(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    horizontal = 15.dp,
                ),
            text = folderName,
            color = CHERRYPIC_TRUE_BLACK,
            textStyle = ETypographyStickit.newStyle(
                14.sp,
                20.sp,
                FontWeight.SemiBold,
                TextAlign.Start
            )
        )
    }
}
