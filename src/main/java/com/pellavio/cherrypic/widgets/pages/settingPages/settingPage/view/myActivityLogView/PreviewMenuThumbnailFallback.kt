package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import com.pellavio.cherrypic.R

internal class PreviewMenuThumbnailFallback(
    private val thumbnail: String?,
) : () -> Any {
    // Without a thumbnail the empty-thumbnail drawable is shown instead.
    override fun invoke(): Any {
        // A null thumbnail falls back to a drawable resource id, so callers must accept either a
        // String or an Int.
        return thumbnail ?: R.drawable.new_img_setting_page_my_activity_log_view_empty_thumbnail
    }
}
