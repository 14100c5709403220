/*
 * Declares the app-wide metadata contract: a forced-update value, launch metadata, admin ids that
 * DMs cannot reach, and price values exposed as Compose State, filled by two suspend loaders.
 */
package com.pellavio.cherrypic.repositories.sources.remote.metaInfo

import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.extensions.custom.ApiState

interface CherrypicMetaInfo {

    fun isDateChanged(): Boolean
    val forcedUpdate: State<String?>
    fun isAppLaunchMetaDataLoaded(): Boolean
    val dmNotAvailableAdminIds: List<Long>

    // 가격 관련 변수들
    val nameTicketPrice: State<Int?>
    fun getCherryPlanPrice(type: ETypeCherryPlan): Int?
    val aiChatTicketPlus10Price: State<Int?>
    val aiChatTicketPlus100Price: State<Int?>
    val guestbookStoragePlus5Price: State<Int?>
    val guestbookStoragePlus30Price: State<Int?>

    /**
     * Only onContinue is suspending, so onUpdate must do its work without suspending.
     */
    suspend fun loadForcedUpdateVersion(onUpdate: () -> Unit, onContinue: suspend () -> Unit): ApiState<Unit>
    /**
     * Returns nothing, so callers learn the outcome only through the callbacks; onUpdate may be
     * null.
     */
    suspend fun loadAppLaunchMetaData(onUpdate: (() -> Unit)?, onContinue: suspend () -> Unit, accessToken: String?)

}
