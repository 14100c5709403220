/*
 * Wraps a two-string link callback as a composable function object that renders one announcement
 * detail value through GridItem.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue

internal class AnnouncementDetailItem(
    private val openLink: (String, String) -> Unit,
) : @Composable (AnnouncementDetailValue) -> Unit {
    @Composable
    override fun invoke(item: AnnouncementDetailValue) {
        GridItem(value = item, openLink = openLink)
    }
}
