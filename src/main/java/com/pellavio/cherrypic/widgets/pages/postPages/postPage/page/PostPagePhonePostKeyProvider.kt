/*
 * Maps an index to the view model's post key; on a null key it calls closePageByNull and returns
 * Unit so the Any result stays non-null.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

class PostPagePhonePostKeyProvider(
    private val viewModel: PostViewModelBase,
    private val closePageByNull: () -> Unit
) : (Int) -> Any {

    override operator fun invoke(index: Int): Any {
        return viewModel.getPostKey(index) ?: run {
            closePageByNull()
            Unit
        }
    }

}
