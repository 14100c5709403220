/*
 * Binds one word to the delete callback as a no-argument function, so invoking it deletes that
 * word.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

internal class SearchDescriptionPhoneWordDelete(
    private val word: String,
    private val deleteSearchWord: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        deleteSearchWord(word)
    }

}
