package com.pellavio.cherrypic.application.activity

private suspend fun placeholderStep() {
    // 아무 작업도 하지 않는다
}
