/*
 * Parcelable record of a used product, where only the item id and thumbnail must be present and
 * the product, post and creator fields may be null.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsedProductValue(
        val productId: Long?,
        val itemId: Long,
        val postId: Long?,
        val creatorName: String?,
        val productThumbnail: String
) : Parcelable
