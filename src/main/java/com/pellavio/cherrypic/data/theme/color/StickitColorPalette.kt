package com.pellavio.cherrypic.data.theme.color

import androidx.compose.ui.graphics.Color

// --- Neutral/Gray Colors ---

val STICKIT_GRAY0 = Color(0xFF000000) // Neutral_0
/**
 * The JUST_GRAY names carry the shared RGB byte in hex, for example 26 gives 0xFF262626.
 */
val JUST_GRAY26 = Color(0xFF262626) // Neutral_26
val JUST_GRAY36 = Color(0xFF363636) // Neutral_36

val JUST_GRAY3C = Color(0xFF3C3C3C) // Neutral_3C

val JUST_GRAY44 = Color(0xFF444444) // Neutral_44

val JUST_GRAY49 = Color(0xFF494949) // Neutral_49
val JUST_GRAY62 = Color(0xFF626262) // Neutral_62
val JUST_GRAY67 = Color(0xFF676767) // Neutral_67
val JUST_GRAY6D = Color(0xFF6d6d6d) // Neutral_6D
val JUST_GRAY73 = Color(0xFF737373) // Neutral_73
/**
 * The STICKIT_GRAY step is a lightness percentage: 10 gives 0x1A, about 10% of 255.
 */
val STICKIT_GRAY10 = Color(0xFF1A1A1A) // Neutral10
val STICKIT_GRAY20 = Color(0xFF333333) // Neutral20

val JUST_GRAY8C = Color(0xFF8c8c8c) // Neutral_8C
val STICKIT_GRAY30 = Color(0xFF4D4D4D) // Neutral30

val JUST_GRAYA0 = Color(0xFFa0a0a0) // Neutral_A0
val STICKIT_GRAY40 = Color(0xFF666666) // Neutral40

/**
 * 50% of 255 rounds to 0x80, which is 128.
 */
val STICKIT_GRAY50 = Color(0xFF808080) // Neutral50
val STICKIT_GRAY60 = Color(0xFF999999) // Neutral60
val STICKIT_GRAY70 = Color(0xFFB2B2B2) // Neutral70
val STICKIT_GRAY80 = Color(0xFFCCCCCC) // Neutral80

val JUST_GRAYC0 = Color(0xFFc0c0c0) // Neutral_C0
val JUST_GRAYD9 = Color(0xFFd9d9d9) // Neutral_D9
val JUST_GRAYE8 = Color(0xFFe8e8e8) // Neutral_E8
val JUST_GRAYEA = Color(0xFFeaeaea)

val STICKIT_GRAY90 = Color(0xFFE5E5E5) // Neutral90
/**
 * Same RGB as JUST_GRAYF2, so the two names give equal colors.
 */
val STICKIT_GRAY95 = Color(0xFFF2F2F2) // Neutral95
val JUST_GRAYF2 = Color(0xFFf2f2f2) // Neutral_F2
val JUST_GRAYF9 = Color(0xFFf9f9f9)

val STICKIT_GRAY99 = Color(0xFFFCFCFC) // Neutral99
/**
 * Same value as CherrypicBgWhite.
 */
val STICKIT_GRAY100 = Color(0xFFFFFFFF) // Neutral100

/**
 * Step 0 is the base hue; each higher step moves toward white. Primary0 to Primary10 adds 0x11 to
 * red and 0x10 to green, 0x525FFF to 0x636FFF.
 */
val STICKIT_PRIMARY0 = Color(0xFF525FFF) // Primary0
val STICKIT_PRIMARY10 = Color(0xFF636FFF) // Primary10
val STICKIT_PRIMARY20 = Color(0xFF757FFF) // Primary20
val STICKIT_PRIMARY30 = Color(0xFF868FFF) // Primary30
val STICKIT_PRIMARY40 = Color(0xFF979FFF) // Primary40
val STICKIT_PRIMARY50 = Color(0xFFA8AFFF) // Primary50
val STICKIT_PRIMARY60 = Color(0xFFBABFFF) // Primary60
val STICKIT_PRIMARY70 = Color(0xFFCBCFFF) // Primary70
val STICKIT_PRIMARY80 = Color(0xFFDCDFFF) // Primary80
val STICKIT_PRIMARY90 = Color(0xFFEEEFFF) // Primary90

/**
 * The red steps keep red at FF and raise green and blue toward white.
 */
val STICKIT_RED0 = Color(0xFFFF6169) // Red0
val STICKIT_RED10 = Color(0xFFFF7077) // Red10
val STICKIT_RED20 = Color(0xFFFF8086) // Red20
val STICKIT_RED30 = Color(0xFFFF8F94) // Red30
val STICKIT_RED40 = Color(0xFFFF9EA4) // Red40
val STICKIT_RED50 = Color(0xFFFFADB1) // Red50
val STICKIT_RED60 = Color(0xFFFFBDC0) // Red60
val STICKIT_RED70 = Color(0xFFFFCACD) // Red70
val STICKIT_RED80 = Color(0xFFFFDCDE) // Red80
val STICKIT_RED90 = Color(0xFFFFEDEE) // Red90

/**
 * The yellow steps keep red and green at FF and raise only blue, 0x5C up to 0xEB.
 */
val STICKIT_YELLOW0 = Color(0xFFFFC95C) // Yellow0
val STICKIT_YELLOW10 = Color(0xFFFFCE6B) // Yellow10
val STICKIT_YELLOW20 = Color(0xFFFFD37A) // Yellow20
val STICKIT_YELLOW30 = Color(0xFFFFD88A) // Yellow30

val STICKIT_YELLOW40 = Color(0xFFFFDD99) // Yellow40
val STICKIT_YELLOW50 = Color(0xFFFFE2A8) // Yellow50
val STICKIT_YELLOW60 = Color(0xFFFFE9BD) // Yellow60
val STICKIT_YELLOW70 = Color(0xFFFFEECC) // Yellow70
val STICKIT_YELLOW80 = Color(0xFFFFF3DB) // Yellow80
val STICKIT_YELLOW90 = Color(0xFFFFF8EB) // Yellow90

// --- Green Colors ---

val STICKIT_GREEN0 = Color(0xFF5CB86E) // Green0

val STICKIT_GREEN10 = Color(0xFF66BC77) // Green10
val STICKIT_GREEN20 = Color(0xFF71C180) // Green20
val STICKIT_GREEN30 = Color(0xFF7bc68a) // Green30
val STICKIT_GREEN40 = Color(0xFF89cc96) // Green40
/**
 * The jump from Green40 to Green50 is larger than the steps before it, 0x89 to 0xA4 in red.
 */
val STICKIT_GREEN50 = Color(0xFFa4d7ae) // Green50
val STICKIT_GREEN60 = Color(0xFFb7dfbf) // Green60
val STICKIT_GREEN70 = Color(0xFFc9e7cf) // Green70
val STICKIT_GREEN80 = Color(0xFFdbefdf) // Green80
val STICKIT_GREEN90 = Color(0xFFedf7ef) // Green90

val STICKIT_PURPLE0 = Color(0xFFAA69F7) // Purple0
val STICKIT_PURPLE10 = Color(0xFFB277F8) // Purple10
val STICKIT_PURPLE20 = Color(0xFFBA86F9) // Purple20
val STICKIT_PURPLE30 = Color(0xFFC294F9) // Purple30
val STICKIT_PURPLE40 = Color(0xFFCBA3FA) // Purple40
val STICKIT_PURPLE50 = Color(0xFFD3B1FB) // Purple50
val STICKIT_PURPLE60 = Color(0xFFDBC0FC) // Purple60
val STICKIT_PURPLE70 = Color(0xFFE3CFFC) // Purple70
val STICKIT_PURPLE80 = Color(0xFFECDDFD) // Purple80
val STICKIT_PURPLE90 = Color(0xFFF7F0FE) // Purple90

val STICKIT_PINK0 = Color(0xFFFF7AD2) // Pink0
val STICKIT_PINK10 = Color(0xFFFF8AD7) // Pink10
val STICKIT_PINK20 = Color(0xFFFF99DC) // Pink20
val STICKIT_PINK30 = Color(0xFFFFA8E2) // Pink30
val STICKIT_PINK40 = Color(0xFFFFB8E7) // Pink40
val STICKIT_PINK50 = Color(0xFFFFC7EC) // Pink50
val STICKIT_PINK60 = Color(0xFFFFD1F0) // Pink60
val STICKIT_PINK70 = Color(0xFFFFDBF3) // Pink70
val STICKIT_PINK80 = Color(0xFFFFE5F7) // Pink80
val STICKIT_PINK90 = Color(0xFFFFF5FC) // Pink90

/**
 * Separate from the STICKIT_RED scale; neither value appears in it.
 */
val STICKIT_ERROR_ERROR = Color(0xFFF44336)
val STICKIT_ERROR60 = Color(0xFFE46962)
