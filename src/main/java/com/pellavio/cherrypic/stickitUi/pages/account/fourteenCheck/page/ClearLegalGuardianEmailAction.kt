package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

/**
 * 법적 보호자 이메일을 삭제할 때 사용하는 callback
 *
 * @param  setLegalGuardianEmail           입력 한 법적 보호자 이메를 임시 보관하는 함수
 **/
internal class ClearLegalGuardianEmailAction(private val setLegalGuardianEmail : (String) -> Unit) :
    () -> Unit {
    /**
     * Clearing means writing an empty string through the setter, not passing null.
     */
    override fun invoke() {
        setLegalGuardianEmail("")
    }
}
