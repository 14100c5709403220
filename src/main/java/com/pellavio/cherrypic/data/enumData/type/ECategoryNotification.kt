/*
 * Notification categories, each with a category key, a tab name, a description and an icon
 * resource. Each one also has the query used to filter it. Parcelling is written by hand and
 * stores only the constant's name. Reading a parcel looks the constant up again, so no field
 * values travel in the parcel.
 */
package com.pellavio.cherrypic.data.enumData.type

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.pellavio.cherrypic.R

// query는 기본으로 category와 같고, ALL은 query가 없다.
enum class ECategoryNotification(
    val category: String,
    @StringRes val categoryNameRes: Int,
    @StringRes val categoryDescriptionRes: Int,
    @DrawableRes val categoryIconRes: Int = 0,
    val query: String? = category
) : Parcelable {
    /**
     * ALL has a null query, meaning no category filter, and reuses the news icon.
     */
    ALL(
        category = "all",
        categoryNameRes = R.string.tab_notifications_all,
        categoryDescriptionRes = R.string.tab_notifications_description_all,
        categoryIconRes = R.drawable.new_ic_notifiaction_page_news_title,
        query = null
    ),
    /**
     * query is left at its default, so it equals category, "news".
     */
    NEWS(
        category = "news",
        categoryNameRes = R.string.tab_notifications_news,
        categoryDescriptionRes = R.string.tab_notifications_description_news,
        categoryIconRes = R.drawable.new_ic_notifiaction_page_news_title
    ),
    SOCIAL(
        category = "social",
        categoryNameRes = R.string.tab_notifications_social,
        categoryDescriptionRes = R.string.tab_notifications_description_social,
        categoryIconRes = R.drawable.new_ic_notifiaction_page_social_title
    ),
    BUSINESS(
        category = "business",
        categoryNameRes = R.string.tab_notifications_business,
        categoryDescriptionRes = R.string.tab_notifications_description_business,
        categoryIconRes = R.drawable.new_ic_notifiaction_page_business_title
    ),
    FOLLOW(
        category = "follow",
        categoryNameRes = R.string.tab_notifications_follow,
        categoryDescriptionRes = R.string.tab_notifications_description_follow,
        categoryIconRes = R.drawable.new_ic_notifiaction_page_follow_title
    );

    /**
     * Alias of categoryNameRes.
     */
    val tabNameRes: Int
        get() = this.categoryNameRes

    override fun describeContents(): Int = 0

    /**
     * Writes the name only; createFromParcel must read it back in the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * The companion is named CREATOR so the Parcelable framework finds the static CREATOR field it
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ECategoryNotification> {
        override fun createFromParcel(source: Parcel): ECategoryNotification? {
            // The !! throws on a null string, and valueOf throws IllegalArgumentException for a
            // name that matches no constant.
            return ECategoryNotification.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<ECategoryNotification?> {
            return arrayOfNulls(size)
        }
    }
}
