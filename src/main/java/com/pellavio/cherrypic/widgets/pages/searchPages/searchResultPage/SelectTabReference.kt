package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to SearchResultViewModel.selectTab; the receiver must be a SearchResultViewModel
 * or invoke throws ClassCastException.
 */
internal class SelectTabReference(
    receiver: Any?,
) : FunctionReferenceImpl(
        1,
        receiver,
        SearchResultViewModel::class.java,
        "selectTab",
        "selectTab(Lcom/pellavio/cherrypic/data/enumData/menu/category/ECategorySearchResult;)V",
        0,
    ),
    (ECategorySearchResult) -> Unit {
    /**
     * Forwards the chosen tab to the bound view model.
     */
    override fun invoke(p1: ECategorySearchResult) {
        (receiver as SearchResultViewModel).selectTab(p1)
    }
}
