package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// 다이얼로그 버튼 단순 텍스트 표시용 컴포저블 람다들로 싱글톤으로 관리하여 재사용

/**
 * "닫기" 버튼용 텍스트 컴포저블 람다
 * - 모달 닫기 버튼 텍스트 스타일링
 * - R.string.post_page_close_comment_alert_dialog_close_button 리소스 사용
 * - 색상, 간격, 타이포그래피 조합 제공
 */
internal val lambda1: @Composable (BoxScope.(Color) -> Unit) =
    { color ->
        StickitText(
            stringId = R.string.post_page_close_comment_alert_dialog_close_button,
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 8.dp, // 수직/수평 여백
                ).align(Alignment.Center), // 중앙 정렬
            color = color,
            style = ETypographyStickit.newStyle(
                16.sp, // 글자 크기
                20.sp, // 라인 높이
                FontWeight(700), // 볼드체 (700)
                TextAlign.Center, // 텍스트 정렬
            ),
        )
    }

/**
 * 확인(yes) 버튼용 텍스트 컴포저블 람다
 * - 모달 확인 버튼 텍스트 스타일링
 * - R.string.post_page_close_comment_alert_dialog_yes_button 리소스 사용
 */
internal val lambda2: @Composable (BoxScope.(Color) -> Unit) =
    { color ->
        StickitText(
            stringId = R.string.post_page_close_comment_alert_dialog_yes_button,
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 8.dp, // 수직/수평 여백
                ).align(Alignment.Center), // 중앙 정렬
            color = color,
            style = ETypographyStickit.newStyle(
                16.sp, // 글자 크기
                20.sp, // 라인 높이
                FontWeight(700), // 볼드체 (700)
                TextAlign.Center, // 텍스트 정렬
            ),
        )
    }

/**
 * 빈 플레이스홀더 람다
 * - 아무것도 렌더링하지 않음
 */
internal val lambda3: @Composable (() -> Unit) = {}

/**
 * 빈 플레이스홀더 람다
 * - 아무것도 렌더링하지 않음
 */
internal val lambda4: @Composable (() -> Unit) = {}
