/*
 * Turns a parameterless callback into a function of one Boolean flag.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.component

internal class MobileCommunityTagCanvasNavigation(
    private val onNavigateToCanvasWithTag: () -> Unit
): (Boolean) -> Unit {
    override fun invoke(shouldNavigate: Boolean) {
        // Passing false makes the call do nothing.
        if (shouldNavigate) {
            onNavigateToCanvasWithTag()
        }
    }

}
