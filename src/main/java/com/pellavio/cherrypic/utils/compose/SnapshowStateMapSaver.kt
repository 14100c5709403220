/*
 * Builds a Compose Saver that saves a string-keyed SnapshotStateMap as a plain map and restores it
 * into a new SnapshotStateMap. Saving checks that values can be stored and throws early if not;
 * restoring copies every entry back.
 */
package com.pellavio.cherrypic.utils.compose

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.snapshots.SnapshotStateMap

fun <V> snapshotStateMapSaver(): Saver<SnapshotStateMap<String, V>, Any> =
    mapSaver(
        save = { stateMap ->
            with(stateMap) {
                // An empty map skips the check, since keys.first() would throw on it.
                if (isNotEmpty()) {
                    // Only the first value is checked, assuming all values share one type
                    val value = get(keys.first())
                    // Null values pass the check.
                    if (value != null && !canBeSaved(value)) {
                        throw IllegalStateException("${value::class} cannot be saved. By default only types which can be stored in the Bundle class can be saved.")
                    }
                }
            }
            stateMap
        },
        restore = {
            mutableStateMapOf<String, V>().apply {
                // The cast cannot be checked at runtime; it holds because save stored only V
                // values.
                @Suppress("UNCHECKED_CAST")
                putAll(it.toMutableMap() as Map<String, V>)
            }
        },
    )
