/*
 * Holds a batch of messages together with a prevSkipped flag; it does not implement Parcelable.
 */
package com.pellavio.cherrypic.models.vo.directMessage

data class DirectMessageSaveValue(
    val prevSkipped: Boolean,
    val messages: List<DirectMessageValue>
)
