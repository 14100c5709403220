/*
 * Appends incoming posts to the view model's mutable post list and skips those whose postId is
 * already there, so existing entries and their order stay as they were.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.post.PostValue

private class HomePostListMerge(
    private val model: NewHomeViewModel,
  private val list: List<PostValue>
) {
  fun invoke() {
    // The ids are taken before any add, so two incoming posts that share a new id, say 5, are both
    // appended.
    val ids = model._postList.map { it.postId }

    list.forEach {
      if (it.postId !in ids) {
        model._postList.add(it)
      }
    }
  }
}

internal fun NewHomeViewModel.homeListSuccess(list: List<PostValue>) = HomePostListMerge(this, list).invoke()
