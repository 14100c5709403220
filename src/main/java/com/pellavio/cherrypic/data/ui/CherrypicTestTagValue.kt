package com.pellavio.cherrypic.data.ui

/**
 * Semantics 값을 리턴하는 데 사용되는 인터페이스
 *
 * Ui Instrumented Test 를 위해 사용함.
 */
interface CherrypicTestTagValue {
    /**
     * Returns the string a UI test looks a node up by, so changing a returned value breaks any
     * test that matches on it.
     */
    fun tag(): String
}
