package com.pellavio.cherrypic.utils.cherry

/**
 * 체리 -> 원화 변환 가능 여부 체크 함수
 * @param cherryBalance 보유 체리 수
 */
fun isExchangeAvailable(cherryBalance: Int): Boolean {
    // An exchange needs a balance of at least 100 cherries; exactly 100 qualifies.
    return cherryBalance >= 100
}
