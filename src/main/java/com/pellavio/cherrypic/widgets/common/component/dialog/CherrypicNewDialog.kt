/*
 * Shows a modal dialog whose content sits on a CherrypicNewSurface, with the surface's shape,
 * color, border and tag set by the caller. Many parameters are aliases, each defaulting to the one
 * before it, and only the last in each chain is read.
 */
package com.pellavio.cherrypic.widgets.common.component.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Each alias chain resolves to its last member. Passing only tag = "a" makes name "a"; also
 * passing testTag = "b" makes name "b" and tag is ignored. onDismiss, backgroundColor and
 * cherrypicDialogContent resolve the same way.
 */
@Composable
fun CherrypicNewDialog(
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
    tag: String = "",
    color: Color? = STICKIT_GRAY100,
    border: BorderStroke? = BorderStroke(1.dp, STICKIT_GRAY90),
    shape: Shape? = RoundedCornerShape(8.dp),
    imePadding: Boolean = true,
    showSystemUi: Boolean = true,
    usePlatformDefaultWidth: Boolean = false,
    // other names the callers give: each stands for the one before it
    onDismissRequested: () -> Unit = onDismissRequest, onDismiss: () -> Unit = onDismissRequested,
    modifier1: Modifier = modifier,
    testTag: String = tag, popupId: String = testTag, contentDescription: String = popupId, dialogTag: String = contentDescription,
    dialogName: String = dialogTag, stickitPageName: String = dialogName, surfaceId: String = stickitPageName,
    style: String = surfaceId, key: String = style, testTagTitle: String = key, identifier: String = testTagTitle,
    logName: String = identifier, name: String = logName,
    containerColor: Color? = color, backgroundColor: Color? = containerColor,
    body: (@Composable () -> Unit)? = null, cherrypicDialogContent: (@Composable () -> Unit)? = body,
    content: @Composable () -> Unit = {},
) {
    // imePadding is passed on as decorFitsSystemWindows, so setting it to false turns off the
    // window's system-window fitting.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = usePlatformDefaultWidth,
            decorFitsSystemWindows = imePadding)
    ) {
        // A null shape becomes RectangleShape and a null color becomes transparent. If body or
        // cherrypicDialogContent is non-null it is drawn instead of content.
        CherrypicNewSurface(
            modifier = modifier1.cherrypicTag(name),
            shape = shape ?: RectangleShape,
            color = backgroundColor ?: CHERRYPIC_TRANSPARENT,
            border = border,
        ) {
            (cherrypicDialogContent ?: content)()
        }
    }
}
