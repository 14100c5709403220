package com.pellavio.cherrypic.sync.stateHandle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue

// SavedStateHandle 에 저장된 유저 동기화 값과 해당 값을 비우는 함수를 반환
@Composable
fun SavedStateHandle?.getUserSync(): Pair<State<UserSyncValue?>, () -> Unit> {

    // The key is read inside derivedStateOf and cached with remember, so the same State is
    // returned across recompositions.
    val userSyncUpdate = remember {
        derivedStateOf {
            this?.get<UserSyncValue>("userChangeMap")
        }
    }
    // Writing null clears the entry, so the next read of the State yields null until a new value
    // is stored.
    val clearUserSyncUpdate: () -> Unit = {
        this?.set("userChangeMap", null)
    }

    return Pair(userSyncUpdate, clearUserSyncUpdate)
}

@Composable
@JvmName("userSyncOf")
fun getUserSync(handle: SavedStateHandle?): Pair<State<UserSyncValue?>, () -> Unit> = handle.getUserSync()
