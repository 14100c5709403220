/*
 * Builds the following-feed PostQuery from the given id plus the product and price filters held by
 * the home view model. The filters are read at call time, so each query reflects the latest
 * selections.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.models.vo.post.PostQuery

internal class FollowingPostQueryProvider(
    private val followViewModel: HomeFollowViewModel,
    private val viewModel: NewHomeViewModel
) : (Long) -> PostQuery {
    override fun invoke(categoryId: Long): PostQuery {
        return followViewModel.getFollowingPostQuery(
            postId = categoryId,
            productFilter = viewModel.productFilter.value,
            priceFilter = viewModel.priceFilter.value
        )
    }
}
