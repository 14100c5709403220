/*
 * Supplies the pager's page count on demand as the number of pages in the captured post.
 */
package com.pellavio.cherrypic.stickitUi.view

import com.pellavio.cherrypic.models.vo.post.PostValue
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PagerPageCount(private val postValue: PostValue) : Lambda<Int>(0),
    Function0<Int> {

    override fun invoke(): Int = postValue.pages.size

}
