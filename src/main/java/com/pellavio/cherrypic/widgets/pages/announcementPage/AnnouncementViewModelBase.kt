/*
 * Declares the state an announcement page reads: refresh flags, the selected announcement menu
 * type and the announcement list; being sealed, implementations must share this module and
 * package.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement
import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue

sealed interface AnnouncementViewModelBase {
    val needRefresh: State<Boolean>
    val refreshing: State<Boolean>
    val menu: State<ETypeHomeAnnouncement>

    /**
     * Unlike the other members, this is a plain List rather than a Compose State.
     */
    val announcementList: List<AnnouncementDetailValue>
}
