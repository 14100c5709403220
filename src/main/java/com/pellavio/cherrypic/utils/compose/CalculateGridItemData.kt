package com.pellavio.cherrypic.utils.compose

import androidx.compose.ui.unit.Dp
import kotlin.math.ceil

/**
 * 스크린 너비에 따라 여러개의 Grid 아이템의 크기 계산 Util Method
 * @param fullWidth 사용가능한 Container 의 총 넓이
 * @param padding 전체 Grid 의 좌우 패딩 최종 크기
 * @param spacing Grid 아이템의 사이의 간격
 * @param itemMaxWidth 아이템이 가질수있는 최대 가로 길이(Dp)
 */
fun calculateGrid(
    fullWidth: Dp,
    padding: Dp,
    spacing: Dp,
    itemMaxWidth: Dp,
): CalculatedGridItemValue {
    // Adding one spacing back lets the count below treat each item as item plus spacing.
    val availableGridWidth = fullWidth - ((padding * 2) - spacing)
    // Rounds up, so items never exceed itemMaxWidth; e.g. 360dp width, 16dp padding, 8dp spacing
    // gives 336, ceil(336/108)=4.
    val itemCount = ceil(availableGridWidth / (itemMaxWidth + spacing)).toInt()
    val availableForItems = availableGridWidth - (spacing * itemCount)
    // Continuing the example, (336-32)/4 gives 76dp; zero width makes itemCount zero and this
    // divides by zero.
    val itemSize = availableForItems / itemCount
    return CalculatedGridItemValue(
        itemSize = itemSize,
        itemCount = itemCount,
        padding = padding,
        spacing = spacing
    )
}
