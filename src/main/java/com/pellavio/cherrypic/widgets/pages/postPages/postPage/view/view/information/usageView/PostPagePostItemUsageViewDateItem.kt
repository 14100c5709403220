/*
 * Renders a post's posted-date block as lazy-list item content: a 126 dp gap, the date text inset
 * 16 dp from the start edge, then a 20 dp gap.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * 포스트 날짜 아이템
 */
class PostPagePostItemUsageViewDateItem(
    private val date: String
) {

    /**
     * As an extension on LazyItemScope, this can only be called inside a lazy list item's content,
     * for example from an item block's receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {

        Spacer(modifier = Modifier.height(126.dp))

        StickitText(
            modifier = Modifier
                .padding(
                    start = 16.dp
                )
            , style = ETypographyStickit.newStyle(15.sp, 18.sp, FontWeight(500), TextAlign.Start)
            , text = stringResource(id = R.string.template_post_page_post_item_usage_view_posted_date).format(date)
            , color = STICKIT_GRAY60
        )

        Spacer(modifier = Modifier.height(20.dp))

    }
}
