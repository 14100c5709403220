/*
 * Saves snapshot state lists for rememberSaveable as plain lists and restores them as snapshot
 * state lists.
 */
package com.pellavio.cherrypic.utils.compose

import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.snapshots.SnapshotStateList

fun <P : Any> snapshotStateListSaver() = listSaver<SnapshotStateList<P>, Any>(
    save = { stateList ->
        if (stateList.isNotEmpty()) { // Non-empty list: check the first element
            // Only the first element is checked, so an empty list saves without any check.
            val first = stateList.first()
            if (!canBeSaved(first)) {
                // Fails at save time, naming the element's class.
                throw IllegalStateException(
                    "${first::class} cannot be saved. By default only types which can be stored in the Bundle " +
                        "class can be saved."
                )
            }
        }
        stateList.toList()
    },
    restore = { it.toMutableStateList() as SnapshotStateList<P> }
)
