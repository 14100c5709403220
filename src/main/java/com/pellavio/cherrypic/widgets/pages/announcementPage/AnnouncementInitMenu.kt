/*
 * Suspend function object that sets the starting announcement menu from a tab name, but only while
 * initValue is false, then calls setInit.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement
import kotlinx.coroutines.CoroutineScope

internal class AnnouncementInitMenu(
    private val initValue: Boolean,
    private val tabName: String,
    private val setInit: () -> Unit,
    private val viewModel: AnnouncementViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!initValue) {
            val menu = ETypeHomeAnnouncement.fromString(tabName)
            // An unrecognised tab name falls back to the default menu.
            viewModel.setMenu(menu ?: ETypeHomeAnnouncement.menuDefault())
            setInit()
        }
    }
}
