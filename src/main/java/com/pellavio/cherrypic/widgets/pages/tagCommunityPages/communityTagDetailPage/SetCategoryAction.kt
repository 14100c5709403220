/*
 * Captures one category when it is built, and on each call passes that same category to the view
 * model's setCategory.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome

class SetCategoryAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val category: ESubcategoryHome,
): ()->Unit {
    override fun invoke() {
        viewModel.setCategory(category)
    }
}
