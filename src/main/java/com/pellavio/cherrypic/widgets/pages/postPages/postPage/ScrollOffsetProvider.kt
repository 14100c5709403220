package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.State

/**
 * ScrollOffsetProvider 클래스는 사용자가 스크롤한 오프셋 값을 제공하는 기능을 합니다.
 *
 * 이 클래스는 스크롤 상태를 추적하고, 스크롤 작업을 관리하는 데 사용됩니다.
 *
 * @param scrollOffset 스크롤 오프셋 값을 나타내는 상태 객체입니다.
 */
class ScrollOffsetProvider(
    private val scrollOffset: State<Float>
) : () -> Float {
    /**
     * Reading State here lets snapshotFlow track scrollOffset and re-emit when it changes.
     */
    override fun invoke(): Float {
        return scrollOffset.value
    }
}
