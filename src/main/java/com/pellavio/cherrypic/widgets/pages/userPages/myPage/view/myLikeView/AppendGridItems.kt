/*
 * Adds the given posts to the end of the view model's grid list and returns whether it changed.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.models.vo.post.PostValue

/**
 * MyLikeViewModel 내부 함수들
 */
private fun MyLikeViewModel.appendGridItems(list: List<PostValue>): Boolean {
    return _gridItemList.addAll(list)
}
