/*
 * Works as a no-argument function that returns the detail value's thumbnail on each call.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue

/**
 * 공지 상세의 썸네일을 제공합니다.
 */
internal class ThumbnailProvider(
    private val value: AnnouncementDetailValue
) : () -> Any? {

    override fun invoke(): Any? {
        return value.thumbnail
    }
}
