/*
 * Reports a failed post-description edit by passing only the response message to the error
 * callback, leaving the EditPostResponseModel payload unread.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.post.EditPostResponseModel

suspend fun editPostDescriptionError(
    onError: (String) -> Unit,
    response: ApiState<EditPostResponseModel>
) {
    onError(response.message)
}
