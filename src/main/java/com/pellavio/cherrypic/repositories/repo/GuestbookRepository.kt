/*
 * Wraps the guestbook endpoints of CherrypicApi in a Hilt-provided singleton and turns each
 * response into an ApiState. Each suspend method makes one API call. On an unsuccessful response
 * it returns the error result; otherwise it maps the body into value objects, counts or Unit.
 * Listing and capacity both use getGuestBooks: the list is paged by lastIndex, and the capacity
 * call asks for one item and reads only the counts. Only the injected API and context are held, so
 * the methods need no call order.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import android.graphics.Bitmap

import com.pellavio.cherrypic.data.enumData.type.getETypeUserBadge
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.guestbook.DeleteGuestbookRequestModel
import com.pellavio.cherrypic.models.dto.repo.subscription.PurchaseCherryProductRequestModel
import com.pellavio.cherrypic.models.vo.user.GuestBookAuthorValue
import com.pellavio.cherrypic.models.vo.user.GuestBookBodyValue
import com.pellavio.cherrypic.models.vo.user.GuestBookValue
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.bitmap.convertBitmapToWebp
import com.pellavio.cherrypic.utils.multiPart.fileToMultiPartBody

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MultipartBody

/**
 * The application context is used only to build error results in parseError and to write the WebP
 * files for uploads.
 */
@Singleton
class GuestbookRepository @Inject constructor(
    val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {
    suspend fun getGuestbooks(
        accessToken: String,
        ownerUserId: Long,
        lastIndex: Long?
    ): ApiState<List<GuestBookValue>> {
        // page size is left to the API default
        val response = api.getGuestBooks(
            accessToken = accessToken,
            userId = ownerUserId,
            lastIndex = lastIndex
        )

        // An unsuccessful response returns parseError's result directly, so no mapping runs on an
        // error body.
        if(!response.isSuccessful) return response.parseError(appContext)

        val guestBooks = response.body()
        // A missing body gives an empty list rather than an error.
        val guestBookValues = guestBooks?.contents?.map{
            GuestBookValue(
                guestbookId = it.id,
                author = it.user?.let {
                    GuestBookAuthorValue(
                        userId = it.id,
                        name = it.name,
                        profile = it.profileThumbnailImageUrl,
                        userBadge = it.badge?.let { getETypeUserBadge(it) },
                        isCherrypicer = it.isCherryPicker
                    )
                },
                body = if(it.thumbImageUrl != null && it.isLikedByMe != null && it.likeCnt != null && it.isLikedByTargetUser != null){
                    GuestBookBodyValue(
                        imageBody = it.thumbImageUrl,
                        likedByOwner = it.isLikedByTargetUser,
                        likeCount = it.likeCnt,
                        isLiked = it.isLikedByMe,
                        donation = it.donateAmount
                    )
                } else null
            )
        } ?: emptyList()

        return ApiState.Success(guestBookValues)
    }

    /**
     * Returns the active guestbook count first and the total count second. For example, 3 active
     * out of 10 gives Pair(3, 10).
     */
    suspend fun getGuestbookCapacity(
        accessToken: String,
        ownerUserId: Long
    ): ApiState<Pair<Int, Int>> {
        // A page size of 1 keeps the payload small, since no entries are read here.
        val response = api.getGuestBooks(
            accessToken = accessToken,
            userId = ownerUserId,
            lastIndex = null,
            pageSize = 1
        )
        if(!response.isSuccessful) return response.parseError(appContext)
        val guestBooks = response.body()

        // A missing body or missing counts fall back to 0, so the caller sees (0, 0) rather than
        // an error.
        val capacity = guestBooks?.activeGuestBookCnt ?: 0
        val maxCapacity = guestBooks?.totalGuestBookCnt ?: 0

        return ApiState.Success(Pair(capacity, maxCapacity))
    }

    suspend fun createGuestbook(
        accessToken: String,
        receiverUserId: Long,
        image: Bitmap,
        thumbnailImage: Bitmap,
        donateAmount: Int?
    ): ApiState<Unit> {
        // Each bitmap is written as a WebP file and wrapped as a multipart part whose parameter
        // name matches the file name.
        val optimizedImage = convertBitmapToWebp(appContext, "guestBookImage", image)
        val imagePart = optimizedImage.fileToMultiPartBody(paramName = "guestBookImage", fileName = "guestBookImage")

        val optimizedThumbnailImage = convertBitmapToWebp(appContext, "guestBookThumbImage", thumbnailImage)
        val thumbnailImagePart = optimizedThumbnailImage.fileToMultiPartBody(paramName = "guestBookThumbImage", fileName = "guestBookThumbImage")

        // The donation part is left out when the amount is null. An amount of 500 is sent as the
        // form field value "500".
        val amountPart = donateAmount?.let{ MultipartBody.Part.createFormData("donateAmount", it.toString()) }


        val response = api.createGuestbook(
            accessToken = accessToken,
            userId = receiverUserId,
            guestBookImage = imagePart,
            guestBookThumbImage = thumbnailImagePart,
            donateAmount = amountPart
        )

        // Failures here carry the response's status message instead of going through parseError.
        if(!response.isSuccessful) return ApiState.Error(response.message())
        return ApiState.Success(Unit)
    }

    suspend fun deleteGuestbook(
        accessToken: String,
        guestbookId: Long
    ): ApiState<Unit> {
        // The delete request takes a list of ids, so the single id is wrapped in a one-element
        // list.
        val response = api.deleteGuestbook(
            accessToken = accessToken,
            request = DeleteGuestbookRequestModel(listOf(guestbookId))
        )

        if(!response.isSuccessful) return response.parseError(appContext)

        return ApiState.Success(Unit)
    }

    suspend fun likeGuestbook(
        accessToken: String,
        guestbookId: Long
    ): ApiState<Unit> {
        val response = api.likeGuestbook(
            accessToken = accessToken,
            guestbookId = guestbookId
        )

        // The like call has no body to read, so success maps straight to Unit.
        if(!response.isSuccessful) return response.parseError(appContext)
        return ApiState.Success(Unit)
    }

    suspend fun cancelLikeGuestbook(
        accessToken: String,
        guestbookId: Long
    ): ApiState<Unit> {
        val response = api.cancelLikeGuestbook(
            accessToken = accessToken,
            guestbookId = guestbookId
        )
        if(!response.isSuccessful) return response.parseError(appContext)
        return ApiState.Success(Unit)
    }

    suspend fun reportGuestbook(
        accessToken: String,
        guestbookId: Long
    ): ApiState<Unit> {
        val response = api.reportGuestbook(
            accessToken = accessToken,
            guestbookId = guestbookId
        )
        if(!response.isSuccessful) return response.parseError(appContext)
        return ApiState.Success(Unit)
    }

    // 방명록 구매
    suspend fun purchaseGuestbookStorage(
        accessToken: String,
        productId: Int,
        price: Int
    ) : ApiState<Int>{
        // Storage is bought through the general cherry product purchase endpoint, using the given
        // product id and price.
        val response = api.purchaseCherryProduct(
            accessToken = accessToken,
            request = PurchaseCherryProductRequestModel(productId, price)
        )

        if(!response.isSuccessful) return response.parseError(appContext)

        val data = response.body()

        // The result is the remainingCherry field from the response body, read with a null-safe
        // call on that body.
        return ApiState.Success(data?.remainingCherry)
    }

}
