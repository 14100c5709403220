/*
 * Edits a SnapshotStateList in place by predicate. Each function copies the matches with filter
 * and walks that copy, so the live list isn't changed during its own iteration; positions are
 * found again by equality through indexOf or remove.
 */
package com.pellavio.cherrypic.utils.snapshotStateList

import androidx.compose.runtime.snapshots.SnapshotStateList

// Inserts data at the head when nothing matches; otherwise replaces every match with its updated value.
fun <T> SnapshotStateList<T>.upsertData(
    predicate: (T) -> Boolean,
    data: T,
    update: (T) -> T
) {
    val list = this.filter(predicate)

    if (list.isEmpty()) {
        this.add(0, data)
    } else {
        list.forEach { item ->
            val updatedItem = update(item)
            val index = this.indexOf(item)
            // indexOf yields -1 for an absent item, and this range check skips it.
            if (index in 0 until this.size) {
                this[index] = updatedItem
            }
        }
    }
}

fun <T> SnapshotStateList<T>.updateData(
    predicate: (T) -> Boolean,
    update: (T) -> T
) {
    val list = this.filter(predicate)

    list.forEach { item ->
        val updatedItem = update(item)
        val index = this.indexOf(item)
        if (index in 0 until this.size) {
            this[index] = updatedItem
        }
    }
}

fun <T> SnapshotStateList<T>.deleteData(
    predicate: (T) -> Boolean
) {
    this.filter(predicate).forEach {
        this.remove(it)
    }
}

/**
 * JvmName keeps this wrapper from clashing with the extension, which compiles to the same JVM
 * signature.
 */
@JvmName("updateDataOf")
fun <T> updateData(list: SnapshotStateList<T>, predicate: (T) -> Boolean, update: (T) -> T) = list.updateData(predicate, update)

@JvmName("deleteDataOf")
fun <T> deleteData(list: SnapshotStateList<T>, predicate: (T) -> Boolean) = list.deleteData(predicate)
