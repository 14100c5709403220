package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_FOLLOW_ON_BUTTON_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_FOLLOW_ON_TEXT_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager

/**
 * 새로운 follow 버튼
 *
 * DynamicColor를 받아서 색을 적용하는 형태가 아니다.
 *
 * @param modifier 모디파이어
 * @param isFollow 팔로우 여부
 * @param onClick 클릭 동작
 * @param buttonTextPadding  버튼 내부 패딩
 * @param tag 테스트 태그
 * @param theme 팔로우하지 않은 상태의 버튼 색상 테마
 */
@Composable
fun CherrypicNewFollowButton(
    modifier: Modifier = Modifier,
    isFollow: Boolean,
    onClick: () -> Unit,
    buttonTextPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 7.dp),
    tag: String,
    theme: EStickitColorTheme = getColorManager().theme,
) {
    // Only isFollow picks the label; the followed state has a single fixed text regardless of
    // theme.
    val followButtonTextId = if (isFollow) {
        R.string.button_follow_on
    } else R.string.button_follow_off

    // In the followed state the fixed follow-on colors are used and theme is ignored; theme only
    // colors the not-followed state.
    val followButtonColor = if (isFollow) {
        CHERRYPIC_FOLLOW_ON_BUTTON_COLOR
    } else theme.buttonColor

    val followButtonTextColor = if (isFollow) {
        CHERRYPIC_FOLLOW_ON_TEXT_COLOR
    } else theme.buttonTextColor

    // The caller's modifier is passed through unchanged, while the corner size stays fixed at
    // 24.dp and only the inner padding can be changed.
    CherrypicNewRectangleButton(
        modifier = Modifier.then(modifier),
        textRes = followButtonTextId,
        onClick = onClick,
        tag = tag,
        buttonTextPadding = buttonTextPadding,
        radius = 24.dp,
        buttonColor = followButtonColor,
        textColor = followButtonTextColor,
    )
}
