package com.pellavio.cherrypic.stickitUi.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog

/**
 * The dialog of a finished action (a purchase, an upload, a download). Unless [needToLog] is false
 * its showing is recorded under its tag. The content is given as a trailing lambda, or as
 * [dialogContent], which gets the dismiss action.
 */
@Composable
fun StickitAdDialog(
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
    tag: String = "",
    needToLog: Boolean = true,
    usePlatformDefaultWidth: Boolean = false,
    // other names the callers give: each stands for the one before it
    onDismiss: () -> Unit = onDismissRequest,
    testTag: String = tag, adContentDescription: String = testTag, dialogTag: String = adContentDescription,
    viewName: String = dialogTag,
    dialogContent: (@Composable (onDismiss: () -> Unit) -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    if (needToLog) {
        val amplitude = getAmplitude()
        LaunchedEffect(viewName) { amplitude.track("dialog_view", mapOf("dialog" to viewName)) }
    }
    CherrypicNewDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        tag = viewName,
        usePlatformDefaultWidth = usePlatformDefaultWidth,
    ) {
        if (dialogContent != null) dialogContent(onDismiss) else content()
    }
}
