package com.pellavio.cherrypic.widgets.pages.directMessagePage.pages

// No-op click handler for the tablet page
private object DirectMessageTabletEmptyAction : () -> Unit {
    /**
     * A single shared instance, so passing it never allocates a lambda.
     */
    override fun invoke() {}
}
