package com.pellavio.cherrypic.sync.syncViewModelBase

abstract class SingleSyncViewModel<T>(
    private val _changeMap: MutableMap<Long, T>
) {

    // 상태 프로퍼티 노출
    val changeMap: Map<Long, T> get() = _changeMap

    /**
     * A second change for the same id replaces the earlier one.
     */
    fun putChange(id: Long, changes: T) {
        _changeMap[id] = changes
    }

    // 서브 클래스에서 다르게 구현할 수 있도록 추상 메서드
    abstract suspend fun handleChanged(id: Long, changes: T)

}
