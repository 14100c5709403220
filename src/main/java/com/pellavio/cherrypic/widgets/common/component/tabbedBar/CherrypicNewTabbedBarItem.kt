/*
 * Renders one tab of a tabbed bar: a centered text label, optional trailing content, an optional
 * alarm dot and a bottom underline. Both public overloads end in ItemBase, which owns the
 * clickable box, the dot and the underline; the label row is passed in as its content. Selection
 * state drives both the label color and the underline, so they always change together.
 */
package com.pellavio.cherrypic.widgets.common.component.tabbedBar

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.cherrypicFgTrueBlack
import com.pellavio.cherrypic.data.theme.color.cherrypicTransparent
import com.pellavio.cherrypic.data.theme.newUI.COMMON_TABBED_BAR_ITEM_ALARM
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Resolves the string resource inside composition and forwards every argument unchanged to the
 * String overload; unlike that overload, it gives modifier a default.
 */
@Deprecated("use StickitTabItem instead")
@Composable
fun CherrypicNewTabbedBarItem(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    hasAlarm: Boolean = false,
    onTabClicked: () -> Unit,
    tag: String,
    rightContent: @Composable RowScope.(Color) -> Unit = {}
) = CherrypicNewTabbedBarItem(
    text = stringResource(id = textRes),
    modifier = modifier,
    isSelected = isSelected,
    onTabClicked = onTabClicked,
    hasAlarm = hasAlarm,
    tag = tag,
    rightContent = rightContent
)

/**
 * The fixed 40dp height and 36dp minimum width come before the caller's modifier, so the caller
 * can narrow or override them. The tag is applied twice, once through cherrypicTag and once as the
 * semantics testTag.
 */
@Composable
fun CherrypicNewTabbedBarItem(
    text: String,
    modifier: Modifier,
    isSelected: Boolean,
    onTabClicked: () -> Unit,
    hasAlarm: Boolean = false,
    tag: String,
    rightContent: @Composable RowScope.(Color) -> Unit = {}
) = ItemBase(
    modifier = Modifier
        .height(40.dp)
        .widthIn(min = 36.dp)
        .then(modifier)
        .cherrypicTag(tag)
        .semantics { testTag = tag },
    isSelected = isSelected,
    onTabClicked = { onTabClicked() },
    hasAlarm = hasAlarm
) {
    Row(
        modifier = Modifier.align(Alignment.Center),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selected tabs use full-opacity black; unselected tabs use the same color at 0.5 alpha.
        val color = if (isSelected) cherrypicFgTrueBlack else cherrypicFgTrueBlack.copy(
            alpha = 0.5f
        )
        CherrypicNewText(
            text = text,
            modifier = Modifier,
            color = color,
            fontSize = 16f,
            lineHeight = 24f
        )
        // Receives the same color as the label, so trailing content dims together with the text.
        rightContent.invoke(this, color)
    }
}

/**
 * onTabLongClicked defaults to null, and the String overload never passes one.
 */
@Composable
private fun ItemBase(
    modifier: Modifier,
    isSelected: Boolean,
    onTabClicked: () -> Unit,
    onTabLongClicked: (() -> Unit)? = null,
    hasAlarm: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    // IntrinsicSize.Max sizes the box to its widest child, so the underline's fillMaxWidth spans
    // the label's width rather than all the available width.
    Box(
        modifier = modifier
            .width(IntrinsicSize.Max)
            .fillMaxHeight()
            .cherrypicClickable(
                onLongClick = onTabLongClicked,
                onClick = onTabClicked
            ),
    ) {
        if (hasAlarm) {
            // zIndex(1f) draws the 7dp dot above the label even though it is placed first among
            // the children.
            CherrypicNewSurface(
                modifier = Modifier
                    .zIndex(1f)
                    .size(7.dp)
                    .align(Alignment.TopEnd),
                shape = CircleShape,
                color = COMMON_TABBED_BAR_ITEM_ALARM
            ) { }
        }
        content.invoke(this)
        // Declared last and aligned to the bottom; it turns transparent rather than being removed,
        // so the tab's layout stays the same in both states.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = if (isSelected) cherrypicFgTrueBlack else cherrypicTransparent,
            thickness = 2.dp
        )
    }
}
