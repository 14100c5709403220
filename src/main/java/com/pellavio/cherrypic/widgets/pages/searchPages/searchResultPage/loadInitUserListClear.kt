/*
 * Empties the model's user list, so that any later add starts from no entries.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal fun loadInitUserListClear(model: SearchResultViewModel) = model._userList.clear()
