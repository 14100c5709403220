/*
 * Fetches app-launch metadata from CherrypicApi and keeps it in memory for the rest of the app: a
 * list of admin account ids, a forced-update version string and product prices. The prices land in
 * a plan map and in Compose State fields, so observing UI sees new values. loadAppLaunchMetaData
 * fills all three, while loadForcedUpdateVersion and loadPriceMap refresh one part each. Both
 * routes share setForcedUpdateVersion and setPriceMap. The version check decides whether the
 * caller's onUpdate or onContinue callback runs.
 */
package com.pellavio.cherrypic.repositories.sources.remote.metaInfo

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryProduct
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.meta.CherryProductModel
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanPriceValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.date.epochSecond.currentEpochSecond
import com.pellavio.cherrypic.utils.string.isVersionMoreNew
import com.pellavio.cherrypic.utils.string.json.removeQuotesFromJsonArray
import com.pellavio.cherrypic.utils.string.json.removeSlashesFromJson
import com.google.gson.Gson
import com.google.gson.JsonArray
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CherrypicMetaInfoImpl @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) : CherrypicMetaInfo {

    /**
     * Ids parsed from the admin-accounts response are appended here. Nothing in this class clears
     * the list, so each load adds to what is already held.
     */
    override val dmNotAvailableAdminIds = mutableListOf<Long>()
    /**
     * Epoch-second deadline set one day after a successful launch-metadata load. It stays 0 until
     * then, so isDateChanged reports true before any load.
     */
    private var oneDayAfterMetaInfoLoaded: Long = 0

    /**
     * Null until a response carries a version. isAppLaunchMetaDataLoaded treats null as not
     * loaded.
     */
    private val _forcedUpdate = mutableStateOf<String?>(null)
    override val forcedUpdate: State<String?> = _forcedUpdate

    // pricing meta
    private val _cherryPlanPriceMap =
        mutableMapOf<ETypeCherryPlan, CherryPlanPriceValue>()
    /**
     * These prices are exposed read-only through the State properties at the end of the class.
     * Only setPriceMap writes them, each with the item's salePrice.
     */
    private val _nameTicketPrice: MutableState<Int?> = mutableStateOf(null)
    private val _guestbookStoragePlus5Price: MutableState<Int?> = mutableStateOf(null)
    private val _guestbookStoragePlus30Price: MutableState<Int?> = mutableStateOf(null)
    private val _aiChatTicketPlus10Price: MutableState<Int?> = mutableStateOf(null)
    private val _aiChatTicketPlus100Price: MutableState<Int?> = mutableStateOf(null)

    override suspend fun loadAppLaunchMetaData(
        onUpdate: (() -> Unit)?,
        onContinue: suspend () -> Unit,
        accessToken: String?
    ) {
        // A failed admin-ids response is ignored, and the launch load still goes on to the
        // metadata request.
        api.getAdminAccountIds().also { response ->
            if (response.isSuccessful) {
                response.body()?.dmNotAllowedOfficialAccountIds?.let {
                    val list = Gson().fromJson(it, Array<Long>::class.java)
                    dmNotAvailableAdminIds.addAll(list)
                }
            }
        }

        api.getAppLaunchMetaInfo().also { response ->
            if (response.isSuccessful) {
                response.body()?.let {
                    // With a null onUpdate, the version is not stored and neither callback runs
                    // from this branch. Prices and the deadline are still set.
                    onUpdate?.let { run ->
                        setForcedUpdateVersion(it.forceUpdateVersion, run, onContinue)
                    }

                    setPriceMap(it.cherryProducts)

                    // Example: a load at 1,000,000 gives 1,000,000 + 86,400 = 1,086,400.
                    oneDayAfterMetaInfoLoaded = currentEpochSecond + 1 * 24 * 60 * 60
                }
            } else {
                // A successful response with a null body reaches neither this call nor the version
                // callbacks.
                onContinue()
            }
        }
    }

    override fun isAppLaunchMetaDataLoaded(): Boolean {
        // True only when a version string is set, at least one plan price is mapped and at least
        // one admin id was read.
        return _forcedUpdate.value != null &&
                _cherryPlanPriceMap.isNotEmpty() &&
                dmNotAvailableAdminIds.isNotEmpty()
    }

    override fun isDateChanged(): Boolean {
        // With the deadline 1,086,400, this is false at 1,086,400 and true from 1,086,401 onward.
        return currentEpochSecond > oneDayAfterMetaInfoLoaded
    }

    override suspend fun loadForcedUpdateVersion(onUpdate: () -> Unit, onContinue: suspend () -> Unit): ApiState<Unit> {
        api.getForcedUpdateVersion().also { response ->
            if (!response.isSuccessful) {
                // The error is built by parseError from the response and the application context,
                // and it is returned in place of Success.
                return parseError(response, appContext)
            }

            val data = response.body()
            // A null body or a null version clears _forcedUpdate and runs no callback, yet the
            // method still returns Success.
            setForcedUpdateVersion(data?.forceUpdateVersion, onUpdate, onContinue)
            return ApiState.Success(Unit)
        }
    }

    private suspend fun setForcedUpdateVersion(data: String?,
                                               onUpdate: () -> Unit,
                                               onContinue: suspend () -> Unit) {
        // The value is stored before the comparison, so State observers see it even when no
        // callback runs.
        _forcedUpdate.value = data
        data?.let {
            if (isVersionMoreNew("4.3.4", it)) {
                // onUpdate is switched to the main dispatcher, while onContinue runs in the
                // caller's coroutine context.
                withContext(Dispatchers.Main) {
                    onUpdate()
                }
            } else {
                onContinue()
            }
        }
    }

    suspend fun loadPriceMap(): ApiState<Unit> {
        api.getPriceMap().also { response ->
            if (!response.isSuccessful) {
                return parseError(response, appContext)
            }

            val data = response.body()?.cherryProducts
            setPriceMap(data)
            return ApiState.Success(Unit)
        }
    }

    private suspend fun setPriceMap(data: String?) {
        data?.let {
            try {
                // The raw string passes through both helpers before Gson parses it as a JSON
                // array.
                val json = removeSlashesFromJson(removeQuotesFromJsonArray(it))
                val jsonArray = Gson().fromJson(json, JsonArray::class.java)
                jsonArray.let {
                    for (item in it) {
                        val jsonItem = Gson().fromJson(item, CherryProductModel::class.java)
                        // One id is looked up as both a plan and a product, so it may update the
                        // plan map, a price State, both or neither.
                        ETypeCherryPlan.fromInt(jsonItem.id)?.let { plan ->
                            _cherryPlanPriceMap[plan] = CherryPlanPriceValue(
                                originalPrice = jsonItem.originalPrice,
                                salePrice = jsonItem.salePrice,
                            )
                        }

                        ETypeCherryProduct.fromInt(jsonItem.id)?.let { product ->
                            when(product) {
                                ETypeCherryProduct.NAME_TICKET -> {
                                    _nameTicketPrice.value = jsonItem.salePrice
                                }
                                ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_5 -> {
                                    _guestbookStoragePlus5Price.value = jsonItem.salePrice
                                }
                                ETypeCherryProduct.GUESTBOOK_STORAGE_PLUS_30 -> {
                                    _guestbookStoragePlus30Price.value = jsonItem.salePrice
                                }
                                ETypeCherryProduct.AI_CHAT_TICKET_PLUS_10 -> {
                                    _aiChatTicketPlus10Price.value = jsonItem.salePrice
                                }
                                ETypeCherryProduct.AI_CHAT_TICKET_PLUS_100 -> {
                                    _aiChatTicketPlus100Price.value = jsonItem.salePrice
                                }
                                else -> {}
                            }
                        }
                    }
                }
            } catch(_: Exception) {

            }
        }
    }

    override fun getCherryPlanPrice(type: ETypeCherryPlan): Int? {
        // This returns the sale price only, and null for a plan with no entry.
        return _cherryPlanPriceMap[type]?.salePrice
    }

    override val nameTicketPrice: State<Int?> = _nameTicketPrice
    override val guestbookStoragePlus5Price: State<Int?> = _guestbookStoragePlus5Price
    override val guestbookStoragePlus30Price: State<Int?> = _guestbookStoragePlus30Price
    override val aiChatTicketPlus10Price: State<Int?> = _aiChatTicketPlus10Price
    override val aiChatTicketPlus100Price: State<Int?> = _aiChatTicketPlus100Price
}
