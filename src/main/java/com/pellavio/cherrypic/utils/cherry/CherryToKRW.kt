package com.pellavio.cherrypic.utils.cherry

/**
 * 체리 -> 원화 변환 함수
 * @param cherryBalance 보유 체리 수
 */
fun calcCherryToKRW(cherryBalance: Int): Int {
    // One cherry converts to 100 won, so 7 cherries give 700; large balances can overflow Int.
    return cherryBalance * 100
}
