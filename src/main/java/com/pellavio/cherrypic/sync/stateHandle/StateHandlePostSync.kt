package com.pellavio.cherrypic.sync.stateHandle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import com.pellavio.cherrypic.models.vo.sync.PostSyncValue
import kotlinx.coroutines.flow.MutableStateFlow

// SavedStateHandle 에 저장된 게시물 동기화 값과 해당 값을 비우는 함수를 반환
@Composable
fun SavedStateHandle?.getPostSync(): Pair<State<PostSyncValue?>, () -> Unit> {

    // The key is observed as a StateFlow cached with remember and collected as State, so the same
    // State is returned across recompositions and follows changes to the stored value.
    val postSyncUpdate = remember(this) {
        this?.getStateFlow<PostSyncValue?>("postChangeMap", null) ?: MutableStateFlow<PostSyncValue?>(null)
    }.collectAsState()
    // Writing null clears the entry, so the next read of the State yields null until a new value
    // is stored.
    val clearPostSyncUpdate: () -> Unit = {
        this?.set("postChangeMap", null)
    }

    return Pair(postSyncUpdate, clearPostSyncUpdate)
}

@Composable
@JvmName("postSyncOf")
fun getPostSync(handle: SavedStateHandle?): Pair<State<PostSyncValue?>, () -> Unit> = handle.getPostSync()
