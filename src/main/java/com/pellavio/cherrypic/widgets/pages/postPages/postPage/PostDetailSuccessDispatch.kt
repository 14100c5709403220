/*
 * Holds a loaded post detail and hands it to the success callback when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

class PostDetailSuccessDispatch(
    private val onSuccess: (PostDetailValue) -> Unit,
    private val value: PostDetailValue,
) {
    operator fun invoke() { onSuccess(value) }
}
