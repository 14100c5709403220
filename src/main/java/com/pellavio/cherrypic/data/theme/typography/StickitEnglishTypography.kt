package com.pellavio.cherrypic.data.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.pretendardFamily

/** The small semibold title of the Stickit design for English labels (the dialog buttons'). */
val STICKIT_ENG_TITLE_SEMI_BOLD_SM = TextStyle(fontFamily = pretendardFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp, lineHeight = 20.sp)
