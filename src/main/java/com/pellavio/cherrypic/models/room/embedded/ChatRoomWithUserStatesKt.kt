/*
 * Returns participant ids from the user states, excluding rows whose userId equals selfUserId.
 */
@file:JvmName("ChatRoomWithUserStatesKt")

package com.pellavio.cherrypic.models.room.embedded

fun ChatRoomWithUserStates.userIds(): List<Long> = userStates
    .filter { it.userId != it.selfUserId }
    .map { it.userId }
