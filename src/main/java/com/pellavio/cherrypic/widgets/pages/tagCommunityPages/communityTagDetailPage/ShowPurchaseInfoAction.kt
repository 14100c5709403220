/*
 * Opens the purchase info dialog with no post selected by passing null to the dialog callback.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.post.PostValue

class ShowPurchaseInfoAction(
    private val showPurchaseInfoDialog: (PostValue?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showPurchaseInfoDialog(null)
    }
}
