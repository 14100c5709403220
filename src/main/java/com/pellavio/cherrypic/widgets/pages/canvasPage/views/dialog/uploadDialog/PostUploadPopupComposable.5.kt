package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.view.text.textField.StickitPostDescriptionField
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostCategoryView
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostDateView

/**
 * Upload form body. State is hoisted: values come in as State objects and changes go out through
 * callbacks. selectDateDialogVisibility is accepted but this function never reads it.
 */
@Composable
private fun PostUploadContent(
    screenType: State<ETypeScreenByWidth>,
    onFocusOff: () -> Unit,
    description: State<String>,
    setDescription: (String) -> Unit,
    tags: SnapshotStateList<String>,
    isActiveCherryStyle: Boolean,
    calendarDate: State<String>,
    setDateToToday: () -> Unit,
    userListVisibility: State<Boolean>,
    selectDate: () -> Unit,
    selectDateDialogVisibility: State<Boolean>,
    postCategory: State<ECategoryHomePost>,
    categoryErrorState: State<Boolean>,
    setPostCategory: (ECategoryHomePost) -> Unit,
    uploadProduct: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 26.dp)) {
        // Tablet landscape puts the description beside the other fields; every other screen type
        // stacks them in one column. Edits to one layout usually need the same change in the other
        // branch.
        if (screenType.value == ETypeScreenByWidth.TABLET_LANDSCAPE) {
            // weight(1f) gives the scrolling area whatever height is left, so the button and its
            // spacers below always stay on screen while the fields scroll.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState())
                    .weight(1f)
            ) {
                StickitPostDescriptionField(
                    modifier = Modifier
                        .weight(2f)
                        .height(265.dp),
                    description = description,
                    setDescription = setDescription,
                    tags = tags,
                    onFocusOff = onFocusOff
                )
                Spacer(modifier = Modifier.width(20.dp))
                // Weights 2 and 2.5 split the row width left after the 20dp spacer. Of a 920dp
                // row, 900dp are shared, so the description gets 400dp and this column 500dp.
                Column(modifier = Modifier.weight(2.5f)) {
                    // The date picker only exists in the cherry style, and its 60dp gap goes with
                    // it, so the category view moves up when it is hidden.
                    if (isActiveCherryStyle) {
                        // Date and category inputs are disabled while the user list is visible, so
                        // they cannot be edited underneath it.
                        EditPostDateView(
                            modifier = Modifier.fillMaxWidth(),
                            calendarDate = calendarDate,
                            setDateToToday = setDateToToday,
                            selectDate = selectDate,
                            enable = !userListVisibility.value
                        )
                        Spacer(modifier = Modifier.height(60.dp))
                    }
                    EditPostCategoryView(
                        modifier = Modifier.fillMaxWidth(),
                        enable = !userListVisibility.value,
                        postCategory = postCategory,
                        categoryError = categoryErrorState,
                        setPostCategory = setPostCategory
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState())
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In the stacked layout the description fills the full width with a fixed 300dp
                // height, instead of the 265dp height it has beside the other fields.
                StickitPostDescriptionField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    description = description,
                    setDescription = setDescription,
                    tags = tags,
                    onFocusOff = onFocusOff
                )
                Spacer(modifier = Modifier.height(40.dp))
                if (isActiveCherryStyle) {
                    EditPostDateView(
                        modifier = Modifier.fillMaxWidth(),
                        calendarDate = calendarDate,
                        setDateToToday = setDateToToday,
                        selectDate = selectDate,
                        enable = !userListVisibility.value
                    )
                    Spacer(modifier = Modifier.height(60.dp))
                }
                EditPostCategoryView(
                    modifier = Modifier.fillMaxWidth(),
                    enable = !userListVisibility.value,
                    postCategory = postCategory,
                    categoryError = categoryErrorState,
                    setPostCategory = setPostCategory
                )
            }
        }
        Spacer(Modifier.height(38.dp))
        // The click callback receives a flag, and the upload runs only when it is true. The label
        // colour below reads the same flag, so a greyed label means a click does nothing.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                if (!it) return@StickitButton
                uploadProduct()
            },
            style = stickitPrimaryStyleButton(),
            tag = "uploadProductButton"
        ) {
            StickitTextBody2(
                text = "게시물 올리기",
                textColor = if (it) BrownPalette.Brown100 else BrownPalette.Brown60
            )
        }
        Spacer(modifier = Modifier.height(26.dp))
    }
}
