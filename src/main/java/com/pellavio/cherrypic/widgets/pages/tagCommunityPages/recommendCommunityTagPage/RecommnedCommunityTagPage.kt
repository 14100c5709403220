/*
 * Provides three fixed composable slot bodies for the recommended community tag page. Two are lazy
 * list items: a vertical spacer and an empty-state view. The third is the search field hint, which
 * runs in a RowScope. None of them takes parameters or reads state. The hint's color comes from a
 * theme constant, not from the caller.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.newUI.RECOMMEND_COMMUNITY_TAG_PAGE_SEARCH_FIELD_HINT_TEXT_COLOR
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewEmptyView
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * A 14 dp vertical gap emitted as its own lazy list item, so it scrolls with the list and counts
 * as an item.
 */
internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(14.dp))
        }
/**
 * Emits the empty-state view as a single lazy list item. Its tag argument is a constant, so it
 * does not change with the page's data.
 */
internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
                            CherrypicNewEmptyView(tag = "")
                        }
// Hint text shown inside the search field
internal val lambda_3: @Composable RowScope.() -> Unit = {
                    StickitText(
                        textId = R.string.recommend_tag_page_search_field_hint,
                        color = RECOMMEND_COMMUNITY_TAG_PAGE_SEARCH_FIELD_HINT_TEXT_COLOR,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 22.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Start
                        )
                    )
                }
