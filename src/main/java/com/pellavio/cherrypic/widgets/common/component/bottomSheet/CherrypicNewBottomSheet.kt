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

@Composable
fun CherrypicNewBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    tag: String,
    color: Color? = COMMON_DIALOG_SURFACE_BG_COLOR,
    shape: Shape = RoundedCornerShape(15.dp, 15.dp),
    setInitialStateExpanded: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The sheet opens half expanded unless setInitialStateExpanded is true, in which case it
    // starts fully expanded.
    val bottomSheetBehavior = BottomSheetBehaviorProperties(
        state =
            if (setInitialStateExpanded) BottomSheetBehaviorProperties.State.Expanded
            else BottomSheetBehaviorProperties.State.HalfExpanded
    )

    BottomSheetDialog(
        onDismissRequest = onDismissRequest,
        properties = BottomSheetDialogProperties(
            behaviorProperties = bottomSheetBehavior
        ),
    ) {
        CherrypicNewSurface(
            shape = shape,
            color = color ?: CHERRYPIC_TRANSPARENT,
            modifier = Modifier.then(modifier).cherrypicTag(tag),
        ) {
            content()
        }
    }
}
