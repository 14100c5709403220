package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase

/**
 * PostInitEffect 클래스는 최초 실행 시 게시물 데이터를 초기화하고 로드하는 기능을 수행합니다.
 *
 * 이 클래스는 게시물 초기화 및 로드 과정에서 각종 작업을 수행합니다.
 * 이 클래스의 operator invoke 함수는 다음 작업을 수행 합니다.
 * - 비동기 작업 처리: 네트워크 요청이 완료될 때까지 조인(join)을 호출하여 대기합니다.
 * - 게시물 데이터 처리: 첫 번째로 나타난 게시물 정보를 분석하여, 이벤트명이나 태그 등의 메타 정보를 생성합니다.
 * - 분석 이벤트 전송: Amplitude와 Firebase를 통해 사용자의 행동을 분석하기 위한 데이터(예: 게시물 조회 이벤트)를 전송합니다.
 * - 상태 업데이트: 초기화 완료 후, 호출 완료를 나타내는 초기화 함수를 실행하여 내부 상태를 변경합니다.
 *
 * @param setInit 초기화 완료 후 내부 상태를 변경하는 람다 함수입니다.
 * @param initValue 이미 호출이 완료되었는지 여부를 나타내는 불리언 값입니다. true이면 호출한 상태입니다.
 * @param onErrorBack 에러 발생 시 호출되는 콜백 함수입니다.
 * @param onDisconnected 연결 끊김 등의 예외 상황에서 호출되는 콜백 함수입니다.
 * @param onError 에러 메시지 출력 등의 에러 처리를 위한 콜백 함수입니다.
 * @param viewModel 게시물 관련 로직을 담당하는 ViewModel 인스턴스입니다.
 * @param amplitude Amplitude 분석 이벤트 전송 등 다양한 분석 작업을 수행하는 객체입니다.
 * @param initialPostId 초기 요청된 게시물 ID로, 이벤트 전송 시 사용됩니다.
 * @param initialCommentId 초기 요청된 댓글 ID로, 존재할 경우 해당 댓글 데이터를 로드합니다.
 */
class PostInitEffect(
    private val initValue: Boolean,
    private val viewModel: PostViewModel,
    private val onErrorBack: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val amplitude: Amplitude,
    private val initialPostId: Long,
    private val initialCommentId: Long?,
    private val onError: (String) -> Unit,
    private val setInit: () -> Unit
) {
    /**
     * Runs only while initValue is false, and setInit is called once loading and the view events
     * finish, so repeat calls do nothing.
     */
    suspend operator fun invoke() {
        if (!initValue) {
            // The join waits for the first-post load so that postList is filled before it is read;
            // without it, firstOrNull would most likely return null.
            viewModel.initLoadPostsByFirstPostId(onErrorBack, onDisconnected).join()
            val firstPost = viewModel.postList.firstOrNull()
            // Null when the list is empty or the post has no tags, so both events are then sent
            // with a null tag value.
            val tags = firstPost?.tags?.map { it.tagName }?.toTypedArray()
            // The event is keyed by initialPostId, not by the loaded first post's id.
            amplitude.track(
                "view",
                mapOf("postId" to initialPostId, "tag" to tags)
            )
            logEventFirebase(
                "view",
                PostIdTagLogger(initialPostId, tags ?: emptyArray())
            )
            // The selected comment is loaded only when a comment id was passed in; its job is not
            // joined.
            initialCommentId?.let { commentId ->
                viewModel.initLoadSelectedComment(commentId, onError, onDisconnected)
            }
            setInit()
        }
    }
}
