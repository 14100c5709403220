/*
 * Ignores its argument and returns null for every item.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

private object MyActivityLogViewPhoneItemsNullLambda1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
