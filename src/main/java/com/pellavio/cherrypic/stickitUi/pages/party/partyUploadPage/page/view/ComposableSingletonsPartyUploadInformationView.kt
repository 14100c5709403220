package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// 싱글톤 컴포저블 람다
internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    PartyUploadInformationView(

        isOurTeam = false,
    )
}

// 버튼 안의 리워드 추가 아이콘 (버튼 색상은 사용하지 않음)
internal val lambda_6: @Composable BoxScope.(Color) -> Unit = {
    CherrypicNewIcon(
        res =
        R.drawable.ic_party_upload_plus_reward,
        width = 20.dp,
        height = 20.dp
    )
}

// 버튼 안의 업로드 텍스트 (버튼 색상을 글자색으로 사용)
internal val lambda_7: @Composable BoxScope.(Color) -> Unit = { color ->
    StickitText(
        text =
        R.string.canvas_page_upload_button,
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
                vertical = 10.dp
            )
            .align(Alignment.Center),
        color = color,

        style = ETypographyStickit.newStyle(
            size = 16.sp, lineHeight = 20.sp,
            weight = FontWeight.Bold,
            align = TextAlign.Center
        )
    )
}
