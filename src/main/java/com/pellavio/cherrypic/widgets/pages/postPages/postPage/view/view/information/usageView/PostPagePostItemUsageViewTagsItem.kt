/*
 * Renders a post's tags section as lazy-list item content: a heading row, then a horizontally
 * scrolling row of tags. The tag list and the navigation callback come in through the constructor
 * and are passed unchanged to PostPagePostItemUsageViewTagsRow, which is composed inside the
 * LazyRow.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

class PostPagePostItemUsageViewTagsItem(
    private val tags: List<PostDetailTagValue>,
    private val navigateToTagPage:(navigateId : Long) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {

        // Equal 13 dp spacers above and below the heading separate it from the preceding content
        // and from the tag row.
        Spacer(modifier = Modifier.height(13.dp))


        Row(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp
                ),
            horizontalArrangement = Arrangement.Start
            ,verticalAlignment = Alignment.Top
        ) {
            StickitText(
                R.string.post_page_usage_view_post_used_tags,
                modifier = Modifier.weight(1f)
                ,color = STICKIT_GRAY10, style = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight(600), TextAlign.Start)
            )
        }

        Spacer(modifier = Modifier.height(13.dp))


        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
            , contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            PostPagePostItemUsageViewTagsRow(tags = tags, navigateToTagPage = navigateToTagPage)
        }
    }
}
