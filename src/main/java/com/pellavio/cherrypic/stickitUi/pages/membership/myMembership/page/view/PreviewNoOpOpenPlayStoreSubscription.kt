/*
 * Play Store subscription opener that returns immediately without doing anything when invoked.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

internal object PreviewNoOpOpenPlayStoreSubscription : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
