package com.pellavio.cherrypic.data.ui

/**
 * 추천 태그 아이템 설명을 위한 enum class
 *
 * Ui instrumented test 를 위해 사용함.
 */
enum class EDescItemRecommendTags(
    val desc: String
) {
    /**
     * These desc values are matched by text in instrumented tests, so renaming one needs the test
     * updated too.
     */
    SELF(desc = "Item Recommend Tags"),
    TAG_NAME(desc = "Item Recommend Tags Name"),
    VIEW_MORE_BUTTON(desc = "Item Recommend Tags View More Button"),
    POST_LIST(desc = "Item Recommend Tags Post List"),
    POST_LIST_ITEM(desc = "Item Recommend Tags Post Item"),
}
