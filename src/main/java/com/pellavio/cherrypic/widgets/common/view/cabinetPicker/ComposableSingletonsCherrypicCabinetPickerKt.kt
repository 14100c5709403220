/*
 * Holds five fixed composable lambdas that draw bold, centered 18sp labels for a cabinet picker's
 * buttons and folder entries. Four of them are BoxScope extensions that take a Color, so the
 * enclosing box decides the tint. Each of those four draws one string resource (download, move,
 * delete or finish) with 22dp horizontal and 10dp vertical padding. The fifth draws a folder's
 * name in a fixed black with no padding. Because they are stored as object properties, each lambda
 * is built once and shared by every caller, and none keeps state of its own.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The properties are created when the object is first accessed, and callers reuse those same
 * instances from then on.
 */
internal object ComposableSingletonsCherrypicCabinetPickerKt {
    /** The download label, tinted by the caller's color. */
    internal val lambda_1: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            StickitText(
                text = R.string.my_page_select_action_download,
                modifier = Modifier.padding(
                    horizontal = 22.dp,
                    vertical = 10.dp
                ),
                color = color,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            )

        }

    /**
     * Move label: it matches the download label except for the string resource, so a style change
     * must be copied to each color-taking lambda to keep the buttons consistent.
     */
    internal val lambda_2: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            StickitText(
                text = R.string.my_page_select_action_move,
                modifier = Modifier.padding(
                    horizontal = 22.dp,
                    vertical = 10.dp
                ),
                color = color,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            )
        }

    /**
     * Folder label: the color is fixed rather than passed in, and without padding or a BoxScope
     * receiver the caller sets the spacing and can use it outside a Box.
     */
    internal val lambda_3: @Composable (CabinetFolderValue) -> Unit = { folder: CabinetFolderValue ->
            StickitText(
                text = folder.folderName,
                color = CHERRYPIC_TRUE_BLACK,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            )

        }

    /**
     * Delete label, with the same padding and style as the other action labels.
     */
    internal val lambda_4: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            StickitText(
                text = R.string.my_page_select_action_delete,
                modifier = Modifier.padding(
                    horizontal = 22.dp,
                    vertical = 10.dp
                ),
                color = color,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            )
        }

    /**
     * Finish label: its resource comes from the select_button group rather than select_action, but
     * its padding and style match the action labels.
     */
    internal val lambda_5: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            StickitText(
                text = R.string.my_page_select_button_finish,
                modifier = Modifier.padding(
                    horizontal = 22.dp,
                    vertical = 10.dp
                ),
                color = color,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            )
        }
}
