package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import kotlinx.coroutines.CoroutineScope

/**
 * Emits one tab per followed tag into a lazy row; the list is captured at construction, so a new
 * instance is needed when it changes.
 */
class StickitTabRow(
        private val followingTags: List<FollowingCommunityTagValue>,
        private val selectedMenu: EMenuHome?,
        private val focusedFollowingTag: State<FollowingCommunityTagValue?>,
        private val setTagFocused: (tag: FollowingCommunityTagValue, coroutineScope: CoroutineScope) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(
                count = followingTags.size,
        ) { index ->
            val followingTag = followingTags[index]
            // Each item keeps its own composition-scoped coroutine scope, so work launched from a
            // click is cancelled when that item leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // While the FOLLOW menu is selected the comparison is against null, so no tab is
            // highlighted; otherwise only the tab equal to the focused tag is.
            StickitTabItem(
                    // No tag counts as selected while the FOLLOW menu is active
                    selected = followingTag == (if (selectedMenu == EMenuHome.FOLLOW) null else focusedFollowingTag.value),
                    onClick = {
                        setTagFocused(followingTag, coroutineScope)
                    },
                    content = { color ->
                        StickitText(
                                text = followingTag.name,
                                modifier = Modifier.padding(
                                        start = 12.dp,
                                        end = 12.dp,
                                        top = 0.dp,
                                        bottom = 20.dp
                                ),
                                color = color,
                                textStyle = ETypographyStickit.newStyle(
                                        fontSize = 16.sp,
                                        lineHeight = 20.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center

                                )
                        )
                    },
                    tag = "selectTag::${followingTag.tagId}"
            )
        }
    }
}
