package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import android.content.Context
import android.net.Uri

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.utils.web.shareApplink

internal class ShareSearchAction(
    private val viewModel: SearchResultViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // The post tab is the default, so only the user tab is named in the link
        val suffix = when (viewModel.selectedTab) {
            ECategorySearchResult.POST -> ""
            ECategorySearchResult.USER -> "&tab=user"
        }
        // The keyword is percent-encoded before it goes into the link.
        val uri = "search?keyword=${Uri.encode(viewModel.searchWord)}$suffix"
        // An empty suffix gives the post tab's link, for example "search?keyword=cat".
        context.shareApplink(R.string.search_result_page_share_title, uri)
    }
}
