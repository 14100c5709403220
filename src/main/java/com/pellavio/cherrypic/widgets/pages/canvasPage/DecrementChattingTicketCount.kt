/*
 * Lowers the stored chat ticket count by exactly one each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

suspend fun SseViewModel.decrementChattingTicketCount() {
    _chattingTicketCount.value = _chattingTicketCount.value - 1
}
