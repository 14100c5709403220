package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * The actions on a lasso selection, floating next to it on tablets: flip either way, cut it out of
 * its place (while its source is still there), copy it (unless the layer is a cherrypic-only
 * sticker), delete it, and make an item draft of it (for a plain layer).
 */
@Composable
fun Canvas_Lasso_Menu_Tablet(
    modifier: Modifier = Modifier,
    onMove: (Axis) -> Unit,
    isReset: Boolean,
    onStroke: () -> Unit,
    isPasteEnable: Boolean,
    onPaint: () -> Unit,
    onCancel: () -> Unit,
    isImage: Boolean,
    onClose: () -> Unit,
) {
    CherrypicNewSurface(modifier = modifier, shape = RoundedCornerShape(3.dp), color = STICKIT_GRAY100, shadowElevation = 4.dp, border = BorderStroke(1.dp, STICKIT_GRAY80)) {
        Row {
            MenuItem(R.string.canvas_page_lasso_menu_flip_horizontal, "lasso_menu_flip_horizontal", true) { onMove(Axis.HORIZONTAL) }
            MenuItem(R.string.canvas_page_lasso_menu_flip_vertical, "lasso_menu_flip_vertical", true) { onMove(Axis.VERTICAL) }
            MenuItem(R.string.canvas_page_lasso_menu_cut, "lasso_menu_cut", isReset, onStroke)
            MenuItem(R.string.canvas_page_lasso_menu_copy, "lasso_menu_copy", isPasteEnable, onPaint)
            MenuItem(R.string.canvas_page_lasso_menu_delete, "lasso_menu_delete", true, onCancel)
            MenuItem(R.string.canvas_page_lasso_menu_create_item_draft, "lasso_menu_create_item_draft", isImage, onClose)
        }
    }
}

/**
 * The lasso actions of the small canvas dialogs: flip (across axis), delete, and, when an upload
 * action is given, making a sticker of the selection; a row, or a column when isVertical.
 */
@Composable
fun Canvas_Lasso_Menu(
    modifier: Modifier = Modifier,
    axis: (Axis) -> Unit,
    isEditable: Boolean,
    onDismissRequest: () -> Unit,
    canUpload: Boolean,
    onDeleteClick: () -> Unit,
    onFlipClick: () -> Unit,
    isVertical: Boolean,
    onUploadClick: (() -> Unit)?,
) {
    val items: @Composable () -> Unit = {
        MenuItem(R.string.canvas_page_lasso_menu_flip_horizontal, "lasso_menu_flip_horizontal", isEditable) { onFlipClick(); axis(Axis.HORIZONTAL) }
        MenuItem(R.string.canvas_page_lasso_menu_flip_vertical, "lasso_menu_flip_vertical", isEditable) { onFlipClick(); axis(Axis.VERTICAL) }
        MenuItem(R.string.canvas_page_lasso_menu_delete, "lasso_menu_delete", true, onDeleteClick)
        onUploadClick?.let { MenuItem(R.string.canvas_page_lasso_menu_create_item_draft, "lasso_menu_create_item_draft", canUpload, it) }
        MenuItem(R.string.canvas_page_layer_menu_finish, "lasso_menu_finish", true, onDismissRequest)
    }
    CherrypicNewSurface(modifier = modifier, shape = RoundedCornerShape(3.dp), color = STICKIT_GRAY100, border = BorderStroke(1.dp, STICKIT_GRAY80)) {
        if (isVertical) Column { items() } else Row { items() }
    }
}
