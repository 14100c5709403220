package com.pellavio.cherrypic.widgets.pages.userPages.myPage.dialog

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic

/**
 * 마이 페이지 탭 기본 뷰 설정 대화 상자 테스트용 COMPOSABLE
 */

@Composable
fun PreviewMyPagePostTabSetDefaultViewDialog() {
    // Empty callbacks keep the preview inert; GRID_POST is the category shown as preselected in
    // the dialog.
    MyPagePostTabSetDefaultViewDialog(
        onDismissRequest = {},
        onSave = {},
        setting = ECategoryMyPagePostPublic.GRID_POST
    )
}
