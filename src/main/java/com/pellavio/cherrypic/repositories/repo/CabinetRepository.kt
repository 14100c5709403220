/*
 * Wraps the cabinet calls of CherrypicApi and turns each Retrofit-style response into an ApiState.
 * Each suspend method makes one api call. A successful response with a body becomes Success, a
 * successful one without a body becomes Empty, and any other status goes to parseError with the
 * application context. The two list methods turn the response contents into CabinetProductValue
 * objects, taking the card's thumbnail and flag from the product's first item. The instance holds
 * only the injected api and context, and the caller passes the access token on every call.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.cabinet.AddProductToFavoriteRequestModel
import com.pellavio.cherrypic.models.dto.repo.cabinet.DownloadCabinetItemsRequest
import com.pellavio.cherrypic.models.vo.CabinetProductItemValue
import com.pellavio.cherrypic.models.vo.CabinetProductValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides one shared instance, and since no field changes after construction, concurrent
 * calls do not share mutable data.
 */
@Singleton
class CabinetRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context,
) {

    /**
     * Every nullable filter and lastIndex are passed to the api unchanged, so what null means is
     * decided by that call.
     */
    suspend fun listCabinetItems(
        accessToken: String,
        lastIndex: Long? = null,
        folderId: Long? = null,
        isFavorite: Boolean? = null,
        isTrash: Boolean? = null,
        isNew: Boolean? = null,
    ): ApiState<List<CabinetProductValue>> {

        val listCabinetItems = api.getAllCabinetProducts(
            accessToken,
            lastIndex = lastIndex,
            folderId = folderId,
            isFavorite = isFavorite,
            isTrash = isTrash,
            isNew = isNew
        )

        if (listCabinetItems.isSuccessful) {
            // If the status is successful but body() is null, the let block is skipped and
            // execution falls through to the Empty return.
            listCabinetItems.body()?.let { products ->
                return ApiState.Success(products.contents.map {
                    // The card's thumbnail and isCherrypicOnly come from the first item only. A
                    // product with no items gets thumbnail "", isCherrypicOnly false and an empty
                    // itemList rather than throwing.
                    CabinetProductValue(
                        index = it.id,
                        productId = it.productId,
                        isFavorite = it.isFavorite,
                        thumbnail = it.product.items.getOrNull(0)?.thumbnailUrl ?: "",
                        isCherrypicOnly = it.product.items.getOrNull(0)?.cherrypicOnly ?: false,
                        itemList = it.product.items.map {
                            // Here the inner it is the item, not the outer content, so id,
                            // cherrypicOnly and thumbnailUrl are copied from each item.
                            CabinetProductItemValue(
                                itemId = it.id,
                                isCherrypicOnly = it.cherrypicOnly,
                                thumbnail = it.thumbnailUrl,
                            )
                        },
                    )
                })
            }
            // Reached only for a successful status with a null body.
            return ApiState.Empty(appContext)
        } else {
            // parseError builds the failure state from a non-successful response.
            return parseError(listCabinetItems, appContext)
        }
    }

    /**
     * This is the same flow as listCabinetItems, but it calls getKeyboardStickerProducts and also
     * sends pageSize, which defaults to 30.
     */
    suspend fun listCabinetItemsNonCherrypicOnly(
        accessToken: String,
        lastIndex: Long? = null,
        folderId: Long? = null,
        isFavorite: Boolean? = null,
        isTrash: Boolean? = null,
        isNew: Boolean? = null,
        pageSize: Int = 30
    ): ApiState<List<CabinetProductValue>> {

        val listCabinetItems = api.getKeyboardStickerProducts(
            accessToken,
            lastIndex = lastIndex,
            folderId = folderId,
            isFavorite = isFavorite,
            isTrash = isTrash,
            isNew = isNew,
            pageSize = pageSize
        )

        if (listCabinetItems.isSuccessful) {
            listCabinetItems.body()?.let { products ->
                return ApiState.Success(products.contents.map {
                    // This mapping repeats the one in listCabinetItems line for line, so a change
                    // to the CabinetProductValue fields must be made in both places.
                    CabinetProductValue(
                        index = it.id,
                        productId = it.productId,
                        isFavorite = it.isFavorite,
                        thumbnail = it.product.items.getOrNull(0)?.thumbnailUrl ?: "",
                        isCherrypicOnly = it.product.items.getOrNull(0)?.cherrypicOnly ?: false,
                        itemList = it.product.items.map {
                            CabinetProductItemValue(
                                itemId = it.id,
                                isCherrypicOnly = it.cherrypicOnly,
                                thumbnail = it.thumbnailUrl,
                            )
                        },
                    )
                })
            }
            return ApiState.Empty(appContext)
        } else {
            return parseError(listCabinetItems, appContext)
        }
    }

    /**
     * On success it yields only the surl field of the body.
     */
    suspend fun downloadItemByItemId(
        accessToken: String,
        itemId: Long,
    ): ApiState<String> {
        val downloadItemByItemIdResponse = api.downloadItemByItemId(
            accessToken,
            itemId = itemId
        )
        if (downloadItemByItemIdResponse.isSuccessful) {
            downloadItemByItemIdResponse.body()?.let { products ->
                return ApiState.Success(products.surl)
            }
            return ApiState.Empty(appContext)
        } else {
            return parseError(downloadItemByItemIdResponse, appContext)
        }
    }

    /**
     * The itemIds argument is sent as the productIds field of DownloadCabinetItemsRequest, and the
     * result is the body's surls list.
     */
    suspend fun downloadItemsByProductId(
        accessToken: String,
        itemIds: List<Long>,
    ): ApiState<List<String>> {
        val downloadItemsByProductIdResponse = api.downloadItems(
            accessToken,
            request = DownloadCabinetItemsRequest(productIds = itemIds)
        )
        if (downloadItemsByProductIdResponse.isSuccessful) {
            downloadItemsByProductIdResponse.body()?.let { products ->
                return ApiState.Success(products.surls)
            }
            return ApiState.Empty(appContext)
        } else {
            return parseError(downloadItemsByProductIdResponse, appContext)
        }
    }


    /**
     * The body is never read, so any successful status gives Success(Unit), and this method has no
     * Empty outcome.
     */
    suspend fun addProductToFavoriteByProductId(
        accessToken: String,
        productId: Long,
    ): ApiState<Unit> {
        val response = api.addItemToFavoriteByItemId(
            accessToken,
            AddProductToFavoriteRequestModel(productId = productId)
        )
        if (response.isSuccessful) {
            return ApiState.Success(Unit)
        } else {
            return parseError(response, appContext)
        }
    }

    /**
     * Unlike the add call, productId is passed straight to the api instead of being wrapped in a
     * request model.
     */
    suspend fun deleteProductFromFavoriteByProductId(
        accessToken: String,
        productId: Long,
    ): ApiState<Unit> {
        val response = api.deleteItemFromFavoriteByItemId(
            accessToken,
            productId = productId,
        )
        if (response.isSuccessful) {
            return ApiState.Success(Unit)
        } else {
            return parseError(response, appContext)
        }
    }
}
