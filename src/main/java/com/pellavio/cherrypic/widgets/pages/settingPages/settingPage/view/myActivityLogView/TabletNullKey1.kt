package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

// Gives every item the same (null) value.
object TabletNullKey1 : Function1<Any?, Nothing?> {
    /**
     * Returns null for any input, including null, so no distinct key is produced.
     */
    override fun invoke(item: Any?): Nothing? = null
}
