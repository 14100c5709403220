package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

// Maps a list index to the key of the item at that position.
class TabletItemKey14(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * An index outside the list's range throws before the key function runs.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
