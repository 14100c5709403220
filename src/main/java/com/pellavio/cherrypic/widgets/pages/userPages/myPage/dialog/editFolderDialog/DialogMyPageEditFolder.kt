/*
 * Shows a folder picker whose selection state belongs entirely to the caller. A header row carries
 * an icon, a title and, when a callback is given, a button leading to folder editing. Below it, a
 * two-column grid lists the entries from basicMap first and then the folders from folderList. The
 * entry whose id equals selectedFolder is highlighted, and a tap only reports that id through
 * onFolderSelected without changing anything locally.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog.editFolderDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETagMyPageEditFolderDialog
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_TEXT_COLOR
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog.moveFolderDialog.UserPageMoveFolderBottomSheetFolderItem

/**
 * basicMap keys are nullable ids, so when selectedFolder is null the entry keyed by null is the
 * one highlighted.
 */
@Composable
fun UserPageSelectFolderView(
    modifier: Modifier,
    moveToEditFoldersView: (() -> Unit)?,
    folderList: List<FolderValueBase>,
    selectedFolder:Long?,
    onFolderSelected: (Long?) -> Unit,
    basicMap: Map<Long?,String>,
) {
    // The caller's modifier is applied before the fixed padding, and the 400dp minimum height
    // keeps the sheet from shrinking when there are only a few folders.
    Column(
        modifier = Modifier.then(modifier)
            .padding(start = 37.dp, top = 31.dp, end = 37.dp, bottom = 38.dp)
            .heightIn(min = 400.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            CherrypicNewIcon(
                resId = anse.yeeun.stickit.ui.R.drawable.my_page_folder_icon,
                modifier = Modifier
                    .cherrypicTag(tag = ETagMyPageEditFolderDialog.TITLE_ICON.tag),
                width = 18.dp,
                height = 24.dp,
            )
            Spacer(modifier = Modifier.width(10.dp))
            StickitText(
                resId = R.string.my_page_move_folder_dialog_title,
                modifier = Modifier.cherrypicTag(tag = ETagMyPageEditFolderDialog.TITLE_TEXT.tag),
                color = CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_TEXT_COLOR,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 25.sp,
                    weight = FontWeight(600),
                    textAlign = TextAlign.Start
                )
            )
            // This weighted spacer takes up all leftover width, pushing the edit button to the end
            // of the row; without a button it simply fills the row.
            Spacer(modifier = Modifier.weight(1f))

            // The edit button exists only when the caller supplies moveToEditFoldersView.
            moveToEditFoldersView?.let {
                // StickitButton hands back a Boolean and the callback runs only when it is true;
                // remember keyed on the callback reuses the wrapper lambda until a different
                // callback arrives.
                StickitButton(onClickButton = remember(it) { { isSelected: Boolean -> if (isSelected) it() } },
                    style = EStyleButtonBase.newStyle(STICKIT_GRAY60),
                    tag = "moveToEditFoldersView",
                    content = { color -> StickitText(title = R.string.my_page_move_folder_dialog_to_edit, color = color, style = ETypographyStickit.newStyle(16.sp, 25.sp, FontWeight(500), TextAlign.End)) })
            }
        }

        // Both item groups flow through one grid, so with three basicMap entries the first user
        // folder sits beside the third one in row two.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(vertical = 26.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Order follows the map's iteration order; each pair is id to display name, and the
            // remembered click lambda is rebuilt only when the callback or the pair changes.
            itemsIndexed(basicMap.toList()){ i ,it->
                UserPageMoveFolderBottomSheetFolderItem(folderName = it.second, isSelected = it.first == selectedFolder, onFolderSelected = remember(onFolderSelected,it) { { onFolderSelected(it.first) } })
            }// 기본 폴더들
            // User folders are matched and reported by folderId, with a fresh click lambda made on
            // each recomposition.
            itemsIndexed(folderList){i, it ->
                UserPageMoveFolderBottomSheetFolderItem(
                    folderName = it.folderName, isSelected = if (it.folderId == selectedFolder) true else false,
                    onFolderSelected = {
                        onFolderSelected(it.folderId)
                    }
                )
            }
        }

    }
}

@Preview(showBackground = true)
@Composable
private fun SelectFolderViewPreview() {
    // The theme wrapper has no content, so this preview renders only an empty background.
    CherrypicTheme {
    }
}
