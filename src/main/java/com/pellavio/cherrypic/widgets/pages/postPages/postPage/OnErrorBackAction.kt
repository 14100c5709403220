/*
 * Error handler that pops the current screen first and then hands the message to the wrapped
 * onError.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class OnErrorBackAction(private val popBack: () -> Unit, private val onError: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        popBack()
        onError(it)
    }

}
