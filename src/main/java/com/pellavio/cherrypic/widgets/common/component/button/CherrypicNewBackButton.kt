/*
 * Draws a back button: a clickable box holding a row with the back icon first, then any
 * caller-supplied content such as a label.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage

/**
 * 새로운 백버튼
 *
 * @param modifier 모디파이어
 * @param onClick 클릭 동작
 * @param tag 테스트 태그
 * @param rightContent 백 아이콘 보다 우측에 있을 컴포넌트 (e.g. 텍스트)
 */
@Deprecated("")
@Composable
fun CherrypicNewBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
    rightContent: @Composable () -> Unit = {},
) {
    // The tag and click handler sit on the outer box, so taps on rightContent also trigger
    // onClick.
    Box(
        modifier = Modifier
            .then(modifier)
            .cherrypicTag(tag)
            .cherrypicClickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical centering lines up content of a different height, such as text, with the icon.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CherrypicNewImage(resId = R.drawable.new_ic_common_back)
            // rightContent defaults to an empty lambda, which leaves only the icon.
            rightContent()
        }
    }
}
