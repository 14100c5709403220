package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

// Default content type: every item shares the same (null) type.
public object NullItemKey : (Any) -> Any? {
    /**
     * The argument is ignored, so every item reports the same null type.
     */
    public override fun invoke(it: Any): Any? = null
}
