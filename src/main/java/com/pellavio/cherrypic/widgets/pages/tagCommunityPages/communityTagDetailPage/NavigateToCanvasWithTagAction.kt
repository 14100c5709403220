/*
 * Opens the canvas prefilled with the current tag's name after logging a tag_parti event to
 * Amplitude, and reports a localized error when no tag is loaded.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R

class NavigateToCanvasWithTagAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val amplitude: Amplitude,
    private val navigateToCanvasWithDescription: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The elvis branch runs only when tagValue is null, because the let block otherwise
        // returns Unit.
        viewModel.tagValue?.let { tag ->
            amplitude.track(
                "tag_parti",
                mapOf("tag" to tag.tagName)
            )
            navigateToCanvasWithDescription(tag.tagName.toString())
        } ?: onError(context.getString(R.string.detail_community_tag_page_tag_unavailable))
    }
}
