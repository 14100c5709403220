/*
 * A user counts as having left only when leaveTime is later than joinTime; equal times mean still
 * joined.
 */
@file:JvmName("ChatRoomValueKt")

package com.pellavio.cherrypic.models.vo.directMessage

fun ChatUserStateValue.leaved() = this.leaveTime > this.joinTime
