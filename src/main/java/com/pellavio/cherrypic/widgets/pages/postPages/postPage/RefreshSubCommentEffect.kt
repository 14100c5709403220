package com.pellavio.cherrypic.widgets.pages.postPages.postPage

/**
 * RefreshSubCommentEffect 클래스는 댓글 데이터를 새로고침하는 기능을 수행합니다.
 *
 * 이 클래스는 댓글 목록 또는 하위 댓글 데이터를 업데이트하기 위해
 * 새로고침 작업을 트리거합니다.
 *
 * @param refreshSubComment 댓글 데이터를 새로고침하는 함수를 나타내는 람다 함수입니다.
 */
class RefreshSubCommentEffect(
    private val refreshSubComment: () -> Unit
) {
    /**
     * Exists only to run the given lambda as an effect body; it does not suspend itself.
     */
    suspend operator fun invoke() {
        refreshSubComment()
    }
}
