package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog

/**
 * Turns a per-item key function into an index-based one by looking each index up in items; an
 * out-of-range index throws ArrayIndexOutOfBoundsException.
 */
class MyActivityMenuBarPhoneKeyFunction(
    private val key: (EMenuMyActivityLog) -> Any?,
    private val items: Array<EMenuMyActivityLog>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
