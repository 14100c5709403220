/*
 * A null status counts as not allowed, and only AVAILABLE allows chat.
 */
package com.pellavio.cherrypic.data.enumData.status

val EStatusDirectMessageAvailability?.isChatAllowed: Boolean
    get() = this == EStatusDirectMessageAvailability.AVAILABLE
