package com.pellavio.cherrypic.stickitUi.view

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Content-type provider that always returns null, so every item shares one content type.
 */
internal class IndicatorEmptyKey(
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {

    // Reads the item at the index but reports no content type.
    override fun invoke(index: Int): Any? {
        // The read throws on an out-of-range index, even though the value goes unused.
        items[index]
        return null
    }

}
