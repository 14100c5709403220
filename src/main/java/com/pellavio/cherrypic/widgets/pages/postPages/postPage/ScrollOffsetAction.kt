/*
 * Returns the current page offset fraction of the view model's pager state, read fresh on each
 * call.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class ScrollOffsetAction(
    private val viewModel: PostViewModel
) : () -> Float {
    override fun invoke(): Float {
        return viewModel.pagerState.currentPageOffsetFraction
    }
}
