/*
 * Wraps a like callback and its post as a no-argument function that calls `onLike` with that post.
 */
package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.models.vo.post.PostValue

internal class StickitPostItemLikeAction(private val onLike: (PostValue) -> Unit, private val postValue: PostValue) :
    () -> Unit {
    override fun invoke() {
        onLike(postValue)
    }
}
