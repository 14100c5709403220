/*
 * Wraps rememberSaveable so a SnapshotStateList survives recomposition and is restored after
 * activity or process recreation. Both rememberSnapshotStateList overloads route through
 * rememberStateListSaveable, which uses snapshotStateListSaver unless a caller passes its own
 * saver.
 */
package com.pellavio.cherrypic.utils.snapshotStateList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.utils.compose.snapshotStateListSaver

@Composable
fun <K : Any> rememberSnapshotStateList(): SnapshotStateList<K> {
    return rememberStateListSaveable {
        mutableStateListOf()
    }
}

/**
 * initValues seed only the first creation; later different arguments are ignored because no keys
 * are passed.
 */
@Composable
fun <K : Any> rememberSnapshotStateList(vararg initValues: K): SnapshotStateList<K> {
    return rememberStateListSaveable {
        mutableStateListOf(*initValues)
    }
}

@Composable
fun <K : Any> rememberStateListSaveable(
    saver: Saver<SnapshotStateList<K>, Any> = snapshotStateListSaver(),
    init: () -> SnapshotStateList<K>
): SnapshotStateList<K> {
    return rememberSaveable(saver = saver, init = init)
}
