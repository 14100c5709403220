/*
 * Fills a lazy row with one tab per entry of the recommend-community-tag menu enum, in declaration
 * order. Each tab is marked selected when it equals the view model's selectedMenu, hands clicks to
 * a RecommendCommunityTagMenuClick built for that entry, and renders the entry's text in the color
 * the tab item supplies. Every tab shares the same view model and callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.stickitUi.view.StickitTabItem

internal class TagTabRowContent(
    private val viewModel: RecommendCommunityTagViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (message: String?) -> Unit,
    private val onDisconnected: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // With key = null, Compose keys the items by position, which holds steady because the
        // enum's order is fixed; contentType returning null puts every tab in one reuse pool.
        lazyRow.items(
            EMenuRecommendCommunityTag.values(),
            key = null,
            contentType = { null },
            itemContent = { tag : EMenuRecommendCommunityTag ->
                StickitTabItem(
                    selected = viewModel.selectedMenu == tag,
                    onClick = RecommendCommunityTagMenuClick(
                        menu = tag,
                        viewModel = viewModel,
                        navigateToAccounts = navigateToAccounts,
                        onError = onError,
                        onDisconnected = onDisconnected
                    ),
                    tag = tag.tag,
                    content = { color: Color ->
                        StickitText(
                            text = tag.textRes,
                            modifier = Modifier.padding(
                                start = 12.dp,
                                top = 10.dp,
                                end = 12.dp,
                                bottom = 5.dp
                            ),
                            color = color,
                            style = ETypographyStickit.newStyle(
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                )
            }
        )
    }
}
