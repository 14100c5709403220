/*
 * Appends the given posts to the view model's _gridItemList and returns addAll's result.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.models.vo.post.PostValue

private suspend fun initLoadGridAddAll(
    model: MyLikeViewModel,
    list: List<PostValue>,
) = model._gridItemList.addAll(list)
