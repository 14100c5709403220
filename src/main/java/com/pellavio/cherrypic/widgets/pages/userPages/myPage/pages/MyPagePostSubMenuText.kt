/*
 * Composable that shows the post tab's sub-menu caption on my page. It reads two flags from the
 * shared view model on each composition and emits nothing unless both hold, so callers can place
 * it unconditionally.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel

class MyPagePostSubMenuText(private val viewModel: MyPageViewModel) {
    @Composable()
    operator fun invoke() {
        // The POST tab and the cherry-style flag must both hold; any other tab, or POST without
        // the flag, renders no text at all.
        if (
            (viewModel.selectedMenuTab == EMenuMyPagePublic.POST) && viewModel.usingCherryStyle
        ) {
            // The caption text comes from a string resource, drawn in gray 90 with a 600 font
            // weight and start alignment.
            StickitText(
                stringRes = R.string.my_page_post_sub_menu,
                textColor = STICKIT_GRAY90,
                textStyle = ETypographyStickit.newStyle(
                    14.sp,
                    20.sp,
                    FontWeight(600),
                    TextAlign.Start
                )
            )
        }
    }
}
