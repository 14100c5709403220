/*
 * Gives the key for an index by reading items[index] and passing it to key; a bad index throws.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

private class MyActivityLogViewPhoneItemsKeyLambda6(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
