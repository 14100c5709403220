package com.pellavio.cherrypic.sync.stateHandle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import com.pellavio.cherrypic.models.vo.sync.UserSyncValue
import kotlinx.coroutines.flow.MutableStateFlow

// SavedStateHandle 에 저장된 유저 동기화 값과 해당 값을 비우는 함수를 반환
@Composable
fun SavedStateHandle?.getUserSync(): Pair<State<UserSyncValue?>, () -> Unit> {

    // The key is observed as a StateFlow cached with remember, so the returned State follows
    // every value stored in the handle.
    val userSyncUpdate = remember(this) {
        this?.getStateFlow<UserSyncValue?>("userChangeMap", null)
            ?: MutableStateFlow<UserSyncValue?>(null)
    }.collectAsState()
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
