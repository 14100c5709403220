/*
 * Reacts to a lost connection during loading by running the callback.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

internal fun RecommendCommunityTagViewModel.loadRecommendDisconnected(
    onDisconnected: () -> Unit,
) = onDisconnected()
