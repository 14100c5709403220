/*
 * Produces the lazy-list content for a row of followed community tags, with one tab item per tag.
 * Each item remembers its own coroutine scope, and tagClickAction pairs that scope with the tag so
 * a tap calls setTagFocused. Highlighting reads focusedFollowingTag inside the item, so the row
 * follows whichever tag is focused unless the FOLLOW menu is active.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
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

@Suppress("LongParameterList")
internal fun mobileTagRowContent(
    followingTags: List<FollowingCommunityTagValue>,
    selectedMenu: EMenuHome?,
    focusedFollowingTag: State<FollowingCommunityTagValue?>,
    setTagFocused: (FollowingCommunityTagValue, CoroutineScope) -> Unit
): LazyListScope.() -> Unit {
    return {
        // The index is ignored and no key is given, so Compose matches items to their compositions
        // by position. If followingTags is reordered, each item's remembered scope stays with the
        // slot, not with the tag.
        itemsIndexed(followingTags) { _, tag ->
            val localScope = rememberCoroutineScope()
            // The scope from rememberCoroutineScope is tied to this item's composition, so work
            // launched from a click is cancelled once the item leaves composition. For example,
            // with FOLLOW selected, each tag is compared with null, so isSelected is false for
            // every item. The test tag includes tagId, so tests can find a specific tag's tab.
            StickitTabItem(
                // No tag is highlighted while the FOLLOW menu is selected
                isSelected = tag == (if (selectedMenu == EMenuHome.FOLLOW) null else focusedFollowingTag.value),
                onClick = tagClickAction(setTagFocused, tag, localScope),
                testTag = "selectTag::${tag.tagId}",
                tabContent = { tabColor ->
                    StickitText(
                        text = tag.name,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 10.dp),
                        color = tabColor,
                        style = ETypographyStickit.newStyle(
                            size = 14.sp,
                            lineHeight = 21.sp,
                            weight = FontWeight.SemiBold,
                            align = TextAlign.Center
                        )
                    )
                }
            )
        }
    }
}
