package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

/*** 게시글 삭제 후, 파티 정보가 없다면 이전 페이지로 이동하고
 * 파티 정보가 있다면 삭제 다이얼로그 상태를 null 로 초기화*/
internal class DeleteContentGuard(
    private val viewModel: PartyContentViewModel,
    private val popBack: () -> Unit,
    private val showDeleteContentDialog: (Long?) -> Unit,
) : () -> Unit {
    /**
     * The party detail is read at the moment the callback runs, after the delete, not when the
     * guard was built.
     */
    override fun invoke() {
        if (viewModel.partyDetailValue.value == null) {
            popBack()
        } else {
            showDeleteContentDialog(null)
        }
    }
}
