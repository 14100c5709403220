/*
 * Mirrors the list helpers for a SnapshotStateMap with String keys, kept through rememberSaveable
 * across recomposition and state restoration. Both rememberSnapshotStateMap overloads delegate to
 * rememberStateMapSaveable, whose default saver is snapshotStateMapSaver; a caller can pass
 * another saver instead.
 */
package com.pellavio.cherrypic.utils.snapshotStateList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pellavio.cherrypic.utils.compose.snapshotStateMapSaver

@Composable
fun <V> rememberSnapshotStateMap(): SnapshotStateMap<String, V> {
    return rememberStateMapSaveable {
        mutableStateMapOf()
    }
}

/**
 * Pairs are put in order, so a repeated key keeps its last value; they apply only on first
 * creation.
 */
@Composable
fun <V> rememberSnapshotStateMap(vararg initValues: Pair<String, V>): SnapshotStateMap<String, V> {
    return rememberStateMapSaveable {
        mutableStateMapOf(*initValues)
    }
}

@Composable
fun <V> rememberStateMapSaveable(
    saver: Saver<SnapshotStateMap<String, V>, Any> = snapshotStateMapSaver(),
    init: () -> SnapshotStateMap<String, V>
): SnapshotStateMap<String, V> {
    return rememberSaveable(saver = saver, init = init)
}
