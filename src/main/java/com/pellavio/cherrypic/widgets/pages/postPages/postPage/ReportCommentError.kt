/*
 * Forwards a comment response's message to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.comment.CommentValue

class ReportCommentError(
    private val onError: (String) -> Unit,
    private val response: ApiState<CommentValue>
) {
    operator fun invoke() {
        onError(response.message)
    }
}

/**
 * The JVM name differs from the Kotlin name, so this cannot clash with any same-named function
 * whose parameters erase to the same types.
 */
@JvmName("notifyCommentError")
internal fun notifyError(onError: (String) -> Unit, response: ApiState<CommentValue>) = ReportCommentError(onError, response)()
