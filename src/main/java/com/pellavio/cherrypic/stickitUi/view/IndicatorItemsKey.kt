/*
 * Makes a lazy-list key for an index by passing the index and its item to the given key function.
 */
package com.pellavio.cherrypic.stickitUi.view

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class IndicatorItemsKey(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any?>
) : Lambda<Any>(1), Function1<Int, Any> {

    /**
     * An index outside items throws before key runs.
     */
    override fun invoke(index: Int): Any = key(index, items[index])

}
