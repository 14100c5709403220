/*
 * Keeps two composable lambdas in a singleton object, so every use shares one instance of each.
 * One is the content of a lazy list item, and the other draws text inside a box.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.searchCommunityTagPage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewEmptyView
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object `ComposableSingletons$SearchCommunityTagPageKt` {
    /**
     * Item content that shows the empty-state view in the result list.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        CherrypicNewEmptyView("")
    }

    /**
     * Hint text for the search field, drawn in gray at 14sp with a 22sp line height, normal weight
     * 400 and start alignment.
     */
    internal var lambda_2: @Composable BoxScope.() -> Unit = {
        StickitText(
            textId = R.string.recommend_tag_page_search_field_hint,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Start,
            )
        )
    }
}
