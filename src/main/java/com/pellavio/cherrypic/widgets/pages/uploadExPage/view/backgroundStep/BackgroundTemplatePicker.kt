/*
 * Shows a fixed set of template drawables in a lazy grid and reports taps by list position through
 * selectTemplate. MiniTemplatePicker is a fixed-height inline grid. BackgroundTemplatePickerPopup
 * puts the same grid in a bottom sheet, with a close button above it and a translucent caption bar
 * laid over its bottom edge. Neither composable stores the selection: the caller owns the
 * State<Int?> and must update it inside selectTemplate, or the highlight never moves.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.isLight
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Thirty entries, several reusing the same drawable; a template is identified by its position
 * here, not by its resource id, so two cells with the same image are still distinct selections,
 * and reordering the list changes which image a stored index refers to.
 */
val TEMPLATE_IMAGE_RES_LIST = listOf(
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_3,
    R.drawable.img_sample_template_1,
    R.drawable.img_sample_template_2,
    R.drawable.img_sample_template_3,
)

@Composable
fun MiniTemplatePicker(template: State<Int?>,selectTemplate:(Int)->Unit){



    // The grid iterates this list with itemsIndexed, so each cell's index is exactly the position
    // in TEMPLATE_IMAGE_RES_LIST that selectTemplate receives.
    val resources = TEMPLATE_IMAGE_RES_LIST

    // Selection order of an item: 0 for the chosen template, null otherwise
    val indexOfSelected = remember(template){
        { index: Int -> if(template.value == index) 0 else null }
    }

    // Despite the name, GridCells.Fixed treats this as the column count: 30 items give 10 rows of
    // 3 on a phone, or 4 rows on a tablet with only 6 cells in the last row.
    val rowCount = if(isTablet()) 8 else 3


    // The height is fixed at 290dp and the grid scrolls inside it; if cells render at the 100dp
    // passed below, two rows plus 3dp gaps take 206dp, so the third row is only partly visible.
    LazyVerticalGrid(
        columns = GridCells.Fixed(rowCount),
        modifier = Modifier
            .fillMaxWidth()
            .height(290.dp),
        verticalArrangement = Arrangement.Absolute.spacedBy(3.dp),
        horizontalArrangement = Arrangement.Absolute.spacedBy(3.dp)
    ) {
        // The lambda reads template.value when it is called, so it stays current even though
        // remember is keyed only on the State object; a null or out-of-range value highlights no
        // cell.
        itemsIndexed(resources) { index, resource ->
            ImagePickItem(
                resource,
                index,
                onClick = { selectTemplate(index) },
                isSelected = indexOfSelected(index) != null,
                selectionIndex = indexOfSelected(index),
                width = 100.dp,
                height = 100.dp,
            )
        }
    }


}


/**
 * The same selection contract as MiniTemplatePicker, but the grid fills whatever height the sheet
 * gives it, and closing is left to the caller through onDismissRequest.
 */
@Composable
fun BackgroundTemplatePickerPopup(
    onDismissRequest: () -> Unit,
    template: State<Int?>,
    selectTemplate: (Int) -> Unit,
){
    // The gray is converted to ARGB once, and that int is used twice: isLight picks the caption
    // text color, and it is the base of the caption bar's 90%-alpha background.
    val surfaceColor = STICKIT_GRAY100
    val surfaceColorInt = surfaceColor.toArgb()
    val isSurfaceColorLight = isLight(surfaceColorInt)

    val resources = TEMPLATE_IMAGE_RES_LIST

    // Selection order of an item: 0 for the chosen template, null otherwise
    val indexOfSelected = remember(template){
        { index: Int -> if(template.value == index) 0 else null }
    }

    // Column count as in MiniTemplatePicker: 3 on a phone, 8 on a tablet.
    val rowCount = if(isTablet()) 8 else 3

    CherrypicNewBottomSheet(
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = onDismissRequest,
        tag = "templatePicker",
        containerColor = surfaceColor,
        enableDrag = true
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {


            // The weighted spacer pushes the button to the end, leaving a 24dp margin on the
            // right; the row is at least 100dp tall, including its 19dp top padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp)
                    .padding(top = 19.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Spacer(modifier = Modifier.weight(1f))

                // Each tap is already reported through selectTemplate, so this button only
                // dismisses; remember keyed on onDismissRequest keeps the same click lambda across
                // recompositions until the callback changes.
                StickitButton(
                    onClick = remember(onDismissRequest) { { onDismissRequest() } },
                    style = EStyleButtonBase.newStyle(bgColor = STICKIT_GRAY0),
                    id = "image_picker_finish_button",
                    modifier = Modifier
                        .heightIn(min = 40.dp)
                        .widthIn(min = 40.dp)
                        .width(IntrinsicSize.Max)
                        .height(IntrinsicSize.Max)
                ) {
                    // Only the font size comes from subtitle1; the other style fields are fixed
                    // here, and the text uses the theme background color so it contrasts with the
                    // dark button fill.
                    MaterialTheme.typography.subtitle1.let {
                        Text(
                            stringResource(R.string.keep_it),
                            style = TextStyle(
                                lineHeight = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontSize = it.fontSize,
                                letterSpacing = (-0.5).sp,
                                color = MaterialTheme.colors.background
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.width(24.dp))

            }

            // weight(1f) gives this Box all the height the header row leaves, so the grid has a
            // bounded height to fill.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {

                LazyVerticalGrid(
                    columns = GridCells.Fixed(rowCount),
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Absolute.spacedBy(3.dp),
                    horizontalArrangement = Arrangement.Absolute.spacedBy(3.dp)
                ) {
                    itemsIndexed(resources) { index, resource ->
                        ImagePickItem(
                            resource,
                            index,
                            onClick = { selectTemplate(index) },
                            isSelected = indexOfSelected(index) != null,
                            selectionIndex = indexOfSelected(index),
                        )
                    }
                }

                // Declared after the grid, so it draws on top of the bottom cells; at least 78dp
                // of the grid's lower edge is covered, and the 10% transparency lets those cells
                // show through faintly.
                CherrypicNewSurface(
                    backgroundColor = Color(surfaceColorInt).copy(alpha = .9f),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .heightIn(min = 78.dp),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        MaterialTheme.typography.body2.let {
                            // Dark gray text goes on a light surface and white on a dark one; the
                            // size is one sp above body2's size, e.g. 14sp becomes 15sp.
                            Text(
                                stringResource(R.string.choose_template),
                                color = if(isSurfaceColorLight) STICKIT_GRAY0 else Color.White,
                                fontSize = (it.fontSize.value + 1).sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier
                                    .padding(start = 20.dp, end = 20.dp),
                                letterSpacing = (-0.5).sp
                            )
                        }

                    }
                }

            }



        }
    }
}
