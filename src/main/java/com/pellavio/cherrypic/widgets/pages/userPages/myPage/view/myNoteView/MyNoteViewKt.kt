/*
 * Adds a grid of note thumbnails to a lazy list and sends each tap either to selection toggling or
 * to opening the note's canvas. MyNoteView hands viewModel.gridItemList to gridLikeView, which
 * calls Item for each note. Item draws the thumbnail, with a themed border and a check mark when
 * the note is selected. Selection lives in viewModel.selectedItemList, and taps change it only
 * through selectItem and unSelectItem.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.note.NoteValue
import com.pellavio.cherrypic.stickitUi.component.grid.gridLikeView
import com.pellavio.cherrypic.stickitUi.view.Check
import com.pellavio.cherrypic.stickitUi.view.StickitUserPageGridItem
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable

fun LazyListScope.MyNoteView(
    viewModel: MyNoteViewModel,
    calculatedGridItemValue: CalculatedGridItemValue,
    selectMode: Boolean,
    navigateToCanvas: (NoteValue) -> Unit
) {
    // This flag is created on each MyNoteView call and is not remembered, so all items built in
    // this call share it. Once it is true, taps outside select mode do nothing until MyNoteView
    // runs again and creates a new flag.
    val isOpen = mutableStateOf(false)

    gridLikeView(
        itemList = viewModel.gridItemList,
        calculatedGridItemValue = calculatedGridItemValue
    ) { item, _ ->
        Item(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(1f),
            value = item,
            tag = ETagSearchResult.POST_GRID_ITEM.tag(),
            selectMode = selectMode,
            isSelected = viewModel.selectedItemList.contains(item.noteId),
            onClick = {
                if (selectMode) {
                    // Toggles the note: an id already in the list is removed, otherwise it is
                    // added. For example, tapping note 5 twice leaves it unselected.
                    if (!viewModel.selectedItemList.contains(item.noteId)) {
                        viewModel.selectItem(item.noteId)
                    } else {
                        viewModel.unSelectItem(item.noteId)
                    }

                } else {
                    if (!isOpen.value) {
                        // The flag is set before navigating, so a second tap that arrives before
                        // the screen changes is ignored.
                        isOpen.value = true
                        navigateToCanvas(item)
                    }
                }
            }
        )

    }
}

@Composable
private fun Item(
    modifier: Modifier = Modifier,
    value: NoteValue,
    tag: String,
    selectMode: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val colorManager = getColorManager()
    // The click modifier is chained after the caller's modifier, so the weight and square aspect
    // ratio set by MyNoteView also define the clickable area.
    StickitUserPageGridItem(
        modifier = modifier.cherrypicClickable(
            onClick = onClick
        ),
        id = value.noteId,
        cacheImage = false,
        pages = value.noteThumbnail,
        border = if (isSelected) {
            // The border colour follows the colour manager's current theme, and unselected items
            // get no border at all.
            val color = getButtonColor(colorManager.theme)
            BorderStroke(2.dp, color)
        } else {
            null
        },
        boxContent = {
            if (selectMode) {
                // The check mark is drawn only in select mode, pinned to the item's top-start
                // corner, and is ticked when the note is selected.
                it.Check(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(10.dp),
                    isChecked = isSelected,
                )
            }
        },
        tag = tag
    )
}
