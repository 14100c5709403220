/*
 * Passes the response's data to onSuccess only when it is non-null; when it is null, the function
 * returns without calling onSuccess.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.extensions.custom.ApiState

suspend fun notifyCanvasMessageSuccess(response: ApiState<String>, onSuccess: suspend (String) -> Unit) {
    if(response.data == null) return
    onSuccess(response.data!!)
}
