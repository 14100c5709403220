/*
 * Fetches announcement lists from CherrypicApi and maps each response item into a value object
 * wrapped in ApiState.Success. Any unsuccessful response is handed to parseError with the
 * application context instead. Both methods handle the announcement type the same way: a server
 * type string that ETypeHomeAnnouncement.fromString cannot match falls back to
 * ETypeHomeAnnouncement.parseDefault().
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context

import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement
import com.pellavio.cherrypic.data.enumData.type.toServerString
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue
import com.pellavio.cherrypic.models.vo.announcement.HomeAnnouncementValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnnouncementRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context,
) {

    /**
     * Returns the home announcement list. On a successful response the body is force-unwrapped, so
     * a success with no body throws a NullPointerException instead of returning an error state.
     */
    suspend fun getAnnouncements(): ApiState<List<HomeAnnouncementValue>> {
        val response = api.getHomeAnnouncements()
        if (!response.isSuccessful) return response.parseError(appContext)
        return ApiState.Success(response.body()!!.map {
            HomeAnnouncementValue(
                id = it.id,
                type = ETypeHomeAnnouncement.fromString(it.type) ?: ETypeHomeAnnouncement.parseDefault(),
                title = it.title,
                link = it.link
            )
        })
    }

    /**
     * The type is sent as its toServerString form, and lastIndex is passed through unchanged,
     * including null. Unlike the home list, each item also carries its imageUrl as thumbnail.
     */
    suspend fun getAnnouncementDetails(
        type: ETypeHomeAnnouncement,
        lastIndex: Long?
    ): ApiState<List<AnnouncementDetailValue>> {
        val response = api.getAnnouncements(type = type.toServerString(), lastIndex = lastIndex)
        if (!response.isSuccessful) return response.parseError(appContext)
        return ApiState.Success(response.body()!!.map {
            AnnouncementDetailValue(
                id = it.id,
                type = ETypeHomeAnnouncement.fromString(it.type) ?: ETypeHomeAnnouncement.parseDefault(),
                title = it.title,
                link = it.link,
                thumbnail = it.imageUrl,
            )
        })
    }
}
