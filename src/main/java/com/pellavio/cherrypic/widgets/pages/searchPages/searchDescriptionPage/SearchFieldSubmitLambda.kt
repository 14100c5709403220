/*
 * Keyboard-action handler that, when invoked, sends the text value captured at construction to
 * navigateToSearchResult and does not use the action scope.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.text.KeyboardActionScope

internal class SearchFieldSubmitLambda(private val navigateToSearchResult: (String) -> Unit,
                                       private val value: String): Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        navigateToSearchResult(value)
    }
}
