/*
 * Appends the given posts to the view model's post list, after whatever entries it already holds.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.post.PostValue

internal fun loadInitPostListAdd(model: SearchResultViewModel, list: List<PostValue>) =
    model._postList.addAll(list)
