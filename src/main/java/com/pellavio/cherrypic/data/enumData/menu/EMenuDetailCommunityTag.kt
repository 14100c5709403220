/*
 * Lists the menu options for the community tag detail page; each pairs a label string resource
 * with a tag string, and NEW is the only entry.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

enum class EMenuDetailCommunityTag(
    @StringRes val nameRes: Int,
    val tag: String,
) {
    NEW(R.string.detail_community_tag_page_menu_new, "detail community tag page menu new")

}
