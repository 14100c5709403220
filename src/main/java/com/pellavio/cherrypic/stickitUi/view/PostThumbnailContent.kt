/*
 * Renders a post's thumbnail by handing its pages, together with the caller's pager state, to the
 * thumbnail composable.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewPostThumbnail

internal class PostThumbnailContent(
    private val pagerState: PagerState, private val postValue: PostValue
) {

    @Composable
    operator fun invoke() = CherrypicNewPostThumbnail(
        pagerState = pagerState, pages = postValue.pages
    )

}
