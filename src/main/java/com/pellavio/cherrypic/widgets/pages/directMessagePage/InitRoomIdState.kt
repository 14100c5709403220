/*
 * Wraps an optional starting room id in Compose mutable state, keeping null when none is given.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun initRoomIdState(initRoomId: String?): MutableState<String?> =
    mutableStateOf(initRoomId)
