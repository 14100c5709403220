/*
 * Builds the folder bar at the top of a user page from three Compose pieces. The phone variant
 * shows the name of the selected folder, and tapping it calls showMoveFolderDialog. The general
 * variant places an optional edit menu and a horizontally scrolling lazy row, filled by the
 * caller, ahead of the menu buttons. Each item draws one tab label and reports its id when
 * clicked. The caller owns the selection state and passes it in on each recomposition.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.models.vo.folder.FolderValueBase
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Phone layout that shows the current folder's name instead of a scrolling tab list.
 */
@Composable
fun UserPageFolderBarBasePhone(
    modifier:Modifier = Modifier,
    basicFolderMap: Map<Long, String>,
    selectedFolderId: Long?,
    setSelectedFolderId: (Long?)->Unit,
    folderList : List<FolderValueBase>,
    barMenuComposable: @Composable () -> Unit = {},
    showMoveFolderDialog: () -> Unit,
    tag:String
    ){

    // barMenuComposable takes its own width at the end of this row, and the weighted Box fills
    // whatever width is left.
    Row(
        modifier = modifier.cherrypicTag(tag).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ){
        Box(
            modifier = Modifier.weight(1f)
        ){
            // The 40dp minimum height gives the icon and name one shared tap area, which is placed
            // at the start of the Box.
            Row (
                modifier = Modifier
                    .heightIn(min = 40.dp)
                    .cherrypicClickable {
                        showMoveFolderDialog()
                    }
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ){
                // 네모 폴더 아이콘
                CherrypicNewIcon(
                    R.drawable.my_page_folder_icon,
                    iconHeight = 18.dp,
                    iconWidth = 30.dp
                )
                Spacer(Modifier.width(4.dp))

                // Looks the name up in basicFolderMap first, then in folderList by folderId, and
                // shows an empty string if neither has it. For example, if id 3 is a key in
                // basicFolderMap, that entry is shown even when folderList also holds id 3.
                StickitText(
                    basicFolderMap[selectedFolderId]?:
                    folderList.firstOrNull{ it.folderId == selectedFolderId }?.folderName?:
                    "", // folderList: 기본폴더제외 + basicFolderMap: 기본폴더
                    fontColor = STICKIT_GRAY0,
                    typography = ETypographyStickit.newStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontBoldType = FontWeight(600),
                        textAlign = TextAlign.Start
                    )
                )
            }
        }

        // 각종 기능 버튼
            barMenuComposable()
    }
}

/**
 * General bar: the caller's folderListComposable adds its items to the LazyRow scope.
 */
@Composable
fun UserPageFolderBarBase(
    modifier: Modifier = Modifier,
    tag:String,
    folderEditMenuComposable: @Composable () -> Unit = {},
    barMenuComposable: @Composable () -> Unit = {},
    folderListComposable : LazyListScope.() -> Unit
){
    Row(
        modifier = modifier.cherrypicTag(tag),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This weighted row takes the width left over after barMenuComposable, so the menu buttons
        // are never pushed off screen.
        Row (
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ){
            // 폴더 수정 모드 용 메뉴바
            folderEditMenuComposable()

            // Passing fill = false lets the LazyRow shrink to fit its items, up to the width that
            // is left, instead of always stretching. Items are spaced 12dp apart.
            LazyRow(
                modifier = Modifier
                    .weight(1f, false),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = folderListComposable
            )
        }
        // 각종 기능 버튼
        barMenuComposable ()
    }
}

/**
 * Only label, value, selected and onClick are read. Each of them defaults down the chain from the
 * older names, so a caller can pass whichever name it uses.
 */
@Composable
fun UserPageFolderBarItem(
    modifier: Modifier,
    tabName: String = "",
    tabId: Long? = null,
    isSelected: Boolean = false,
    onTabClicked: (Long?) -> Unit = {},
    // other names the callers give: each stands for the one above it
    name: String = tabName, id: Long? = tabId, selected: Boolean = isSelected, onSelectFolder: (Long?) -> Unit = onTabClicked,
    label: String = name, value: Long? = id, onClick: (Long?) -> Unit = onSelectFolder,
){
    // Keeps short labels centered in a box at least 40dp wide. The clickable area is still the
    // text itself.
    Box (
        modifier = Modifier
            .widthIn(min = 40.dp)
    ){
        // Unselected tabs use the same gray at 40% alpha.
        val fontColor = if(selected){ STICKIT_GRAY0 }
        else{ STICKIT_GRAY0.copy(alpha = .4f) }
        // The caller's modifier is applied after the centering and before the click handler. Long
        // names are kept to one line and end in an ellipsis.
        StickitText(
            text = label,
            modifier = Modifier
                .align(Alignment.Center)
                .then(modifier)
                .cherrypicClickable {
                    onClick(value)
                },
            fontColor = fontColor,
            typography = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontBoldType = FontWeight(600),
                textAlign = TextAlign.Center
            ),
            maxLines = 1,
            textOverflow = TextOverflow.Ellipsis,
        )
    }
}
