package com.pellavio.cherrypic.stickitUi.component.button.backButton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

/**
 * The back arrow of a page's top bar: a click on it goes back ([onClick], or the other names the
 * callers give it).
 */
@Composable
fun StickitBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    popBack: () -> Unit = onClick, popBackAction: () -> Unit = popBack, onClickBack: () -> Unit = popBackAction,
    onBack: () -> Unit = onClickBack,
) {
    StickitButton(
        modifier = modifier,
        onClick = { if (it) onBack() },
        style = EStyleButtonBase.newStyle(textColor = STICKIT_GRAY0, shape = RectangleShape),
        tag = "backButton",
        content = ComposableSingletonsStickitBackButtonKt.lambda_1,
    )
}

/** The back arrow on a white disc, for a page whose content runs under it. */
@Composable
fun StickitCircleBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onBackClick: () -> Unit = onClick, onClickBack: () -> Unit = onBackClick,
) {
    StickitButton(
        modifier = modifier.size(40.dp),
        onClick = { if (it) onClickBack() },
        style = EStyleButtonBase.newStyle(
            textColor = STICKIT_GRAY0,
            buttonColor = STICKIT_GRAY100,
            border = BorderStroke(1.dp, STICKIT_GRAY90),
            shape = CircleShape,
        ),
        tag = "backButton",
        content = ComposableSingletonsStickitCircleBackButtonKt.lambda_1,
    )
}
