/*
 * Binds one page index to the background lookup and fetches that background only when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class PageBackgroundProvider(
    private val getPageBackgroundByIndex: (Int) -> Any,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any =
        getPageBackgroundByIndex(index)
}
