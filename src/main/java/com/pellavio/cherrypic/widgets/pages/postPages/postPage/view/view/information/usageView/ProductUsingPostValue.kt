/*
 * Parcelable pair of a nullable post id and a thumbnail string, so it can travel in an Android
 * Bundle.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductUsingPostValue(
        val postId: Long?,
        val postThumbnail: String
): Parcelable
