/*
 * Shows content in a bottom sheet dialog from the holix compose library, inside a
 * CherrypicNewSurface with rounded top corners. The composable builds behaviour properties for the
 * starting state and for dragging, and passes them to BottomSheetDialog. Inside the dialog it
 * draws the surface and the chosen content. Alias parameters let callers use several names for one
 * setting, and only the last name in each default chain is read.
 */
package com.pellavio.cherrypic.widgets.common.component.bottomSheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.data.theme.newUI.COMMON_DIALOG_SURFACE_BG_COLOR
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

/**
 * Each alias defaults to the one before it, so the furthest-down parameter a caller sets wins.
 * Passing tag = "a" and id = "b" gives name = "b", while passing only tag = "a" gives name = "a".
 */
@Composable
fun CherrypicNewBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    tag: String = "",
    color: Color? = COMMON_DIALOG_SURFACE_BG_COLOR,
    shape: Shape = RoundedCornerShape(15.dp, 15.dp),
    setInitialStateExpanded: Boolean = false,
    // other names the callers give: each stands for the one before it
    onDismiss: () -> Unit = onDismissRequest, navigateUp: () -> Unit = onDismiss,
    testTag: String = tag, popupId: String = testTag, surfaceId: String = popupId, style: String = surfaceId,
    contentDescription: String = style, key: String = contentDescription, dataTestId: String = key, id: String = dataTestId,
    name: String = id,
    containerColor: Color? = color,
    enableDrag: Boolean = true, draggable: Boolean = enableDrag,
    cherrypicBottomSheetContent: (@Composable () -> Unit)? = null,
    sheetContent: (@Composable () -> Unit)? = cherrypicBottomSheetContent,
    content: @Composable () -> Unit = {},
) {
    // Expanded is used only when setInitialStateExpanded is true, and otherwise the sheet starts
    // HalfExpanded. Dragging follows draggable, which falls back to enableDrag and then to true.
    val bottomSheetBehavior = BottomSheetBehaviorProperties(
        state =
            if (setInitialStateExpanded) BottomSheetBehaviorProperties.State.Expanded
            else BottomSheetBehaviorProperties.State.HalfExpanded,
        isDraggable = draggable,
    )

    // Dismissal calls navigateUp, the last name in the onDismissRequest chain.
    BottomSheetDialog(
        onDismissRequest = navigateUp,
        properties = BottomSheetDialogProperties(
            behaviorProperties = bottomSheetBehavior
        ),
    ) {
        // A null containerColor falls back to transparent, and a non-null sheetContent replaces
        // content.
        CherrypicNewSurface(
            shape = shape,
            color = containerColor ?: CHERRYPIC_TRANSPARENT,
            modifier = Modifier.then(modifier).cherrypicTag(name),
        ) {
            (sheetContent ?: content)()
        }
    }
}
