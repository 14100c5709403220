/*
 * Defines the app's colour palette for Jetpack Compose: base swatches, sweep brushes and per-state
 * gradient pairs in the CherrypicColor object, two lazily built Material 3 schemes, a long chain
 * of top-level page constants, and three composable accessors for button colours. Most top-level
 * constants alias one declared earlier, so a root swatch near the chain's start reaches every page
 * colour derived from it. Top-level initializers run in file order, and each alias reads only
 * constants declared above it, so keep that order when moving a line. CherrypicColor's page
 * members copy those constants when it is first accessed. Only the lazy schemes read
 * CherrypicColor, so initialization never loops.
 */
package com.pellavio.cherrypic.data.theme.newUI

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Brush
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Black
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Blue30
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Blue50
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Gray25
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Gray45
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Orange40
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Red20
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Red30
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Red50
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.White
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Yellow10
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Yellow40
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor.Yellow50

/**
 * Initialized on first access of any member. Its page-colour members read top-level constants,
 * which makes the file-level initializer run first if it has not already. Because Color is
 * immutable, each member keeps the resolved value it read at that moment.
 */
object CherrypicColor {
    /** App Color */
    val White = Color(0xFFFFFFFF)
    /**
     * Black and White repeat the hex values of CHERRYPIC_TRUE_BLACK and CHERRYPIC_TRUE_WHITE but
     * are separate literals, so editing one pair leaves the other unchanged.
     */
    val Black = Color(0xFF000000)
    /**
     * Alpha 0 with white RGB. It is as invisible as CHERRYPIC_TRANSPARENT, which also has alpha 0
     * but black RGB; the two differ only where their RGB channels are read, for example when
     * blended toward another colour.
     */
    val TransparentWhite = Color(0x00FFFFFF)

    /** Gray */
    val Gray5 = Color(0xFFFBFBFB)
    /**
     * This gray scale and the CHERRYPIC_GRAY_ scale further down are independent literals, and
     * some values overlap: Gray15 and CHERRYPIC_GRAY_258 are both D9D9D9, and Gray5 (just above)
     * equals CHERRYPIC_GRAY_078.
     */
    val Gray15 = Color(0xFFD9D9D9)
    /**
     * Gray25 is onSurfaceVariant in both colour schemes and also backs ServiceBar3, so changing it
     * affects the scheme and the service bar together.
     */
    val Gray25 = Color(0xFFC4C4C4)
    val Gray35 = Color(0xFFAAAAAA)
    /**
     * Gray45 is onBackground in both the dark and the light scheme. It also backs ServiceBar2 and
     * AuthMailPageExpireText1.
     */
    val Gray45 = Color(0xFF888888)
    val Gray55 = Color(0xFF6A6A6A)
    val Gray60 = Color(0xFF4A4A4A)
    val Gray77 = Color(0xFF323132)

    /** Orange */
    val Orange10 = Color(0xFFFFECD9)
    val Orange20 = Color(0xFFFFD9B3)
    val Orange30 = Color(0xFFFFB766)
    /**
     * Orange40 is primary in both schemes. The first and last stops of gradientOrangeToCherry use
     * the same RGB, but as literals, so editing Orange40 does not recolour that brush.
     */
    val Orange40 = Color(0xFFFF9000)
    val Orange50 = Color(0xFFE17C06)

    /** Blue */
    val Blue30 = Color(0xFF57C6FF)
    val Blue40 = Color(0xFF0093CB)
    val Blue50 = Color(0xFF006D96)

    /** Red */
    val Red20 = Color(0xFFFFECED)
    val Red30 = Color(0xFFFFC4C7)
    /**
     * Red50 is tertiaryContainer in both schemes and backs LoginPage3 and the two email-auth error
     * colours. It is not the same value as LOGIN_PAGE_ERROR_MESSAGE_TEXT_COLOR, which resolves to
     * CHERRYPIC_RED_400.
     */
    val Red50 = Color(0xFFE01826)

    /** Yellow */
    val Yellow10 = Color(0xFFF7F6DE)
    /**
     * Yellow40 is secondary in both schemes. The two schemes differ on onSecondary: dark uses
     * Yellow50 and light uses Yellow10.
     */
    val Yellow40 = Color(0xFFDEC10C)
    val Yellow50 = Color(0xFFB99E06)

    /** Green */
    val Green50 = Color(0xFF029839)

    /** Purple */
    val Purple50 = Color(0xFF960090)

    /** App Color Gradient */
    // Orange to Cherry Red
    val gradientOrangeToCherry = Brush.sweepGradient(
        0.0f to Color(0xFFFF9000),
        0.65f to Color(0xFFE01826),
        1.0f to Color(0xFFFF9000)
    )

    /**
     * Sweep gradients turn around the centre of the area they fill, by default, with each stop a
     * fraction of the full turn. Pairs of equal stops (0 and 0.2, 0.3 and 0.4, and so on) hold one
     * colour steady over that arc, and the colour blends only across the gaps between pairs. The
     * last colour is held from 0.8 to 1.0. Because the last colour differs from the first, the
     * turn closes with a hard change where 1.0 meets 0. The orange brush above avoids this by
     * starting and ending on the same orange.
     */
    val gradientSWCherryPinkSky = Brush.sweepGradient(
        0f to Color(0xFFFF6226), // #FF6226
        0.2f to Color(0xFFFF6226), // #FF6226
        0.3f to Color(0xFFFF385E), // #FF385E
        0.4f to Color(0xFFFF385E), // #FF385E
        0.5f to Color(0xFFB404B6), // #B404B6
        0.6f to Color(0xFFB404B6), // #B404B6
        0.7f to Color(0xFF537AFF), // #537AFF
        0.8f to Color(0xFF537AFF), // #537AFF
        1.0f to Color(0xFF537AFF)  // #537AFF
    )

    /**
     * Uses the same stop positions as gradientSWCherryPinkSky with the four colours in reverse
     * order, so the two brushes mirror each other. Editing a colour in one does not change the
     * other.
     */
    val gradientSWCherrySkyPink = Brush.sweepGradient(
        0f to Color(0xFF537AFF), // #537AFF
        0.2f to Color(0xFF537AFF), // #537AFF
        0.3f to Color(0xFFB404B6), // #B404B6
        0.4f to Color(0xFFB404B6), // #B404B6
        0.5f to Color(0xFFFF385E), // #FF385E
        0.6f to Color(0xFFFF385E), // #FF385E
        0.7f to Color(0xFFFF6226), // #FF6226
        0.8f to Color(0xFFFF6226), // #FF6226
        1.0f to Color(0xFFFF6226)  // #FF6226
    )

    // State Gradient (타입별)
    /** 동그란 아이콘 */
    // Like Gradient
    val likeStartColor = Color(0x1AFFECED)
    /**
     * Each like, comment, add and modify pair runs from a translucent start to an opaque end of
     * the same RGB. The like start has alpha 0x1A, which is 26 of 255, about 10 percent. Its RGB
     * equals Red20, but as a literal.
     */
    val likeEndColor = Color(0xFFFFECED)

    // Comment Gradient
    val commentStartColor = Color(0x33FFD9B3)
    /**
     * Alpha 0x33 is 51 of 255, about 20 percent; this is the start alpha for every pair from here
     * down. The RGB matches Orange20.
     */
    val commentEndColor = Color(0xFFFFD9B3)

    // Add Gradient
    val addStartColor = Color(0x33FFF5D9)
    /**
     * FFF5D9 has no named swatch in this palette, so both ends of this pair are the only places
     * the value appears.
     */
    val addEndColor = Color(0xFFFFF5D9)

    // Modify Gradient
    val modifyStartColor = Color(0x3357C6FF)
    /**
     * The end colour equals Blue30's value, and the start is the same RGB at about 20 percent
     * opacity.
     */
    val modifyEndColor = Color(0xFF57C6FF)

    // Delete Gradient
    val deleteStartColor = Color(0x3333050F)
    /**
     * From this pair down, the start RGB differs from the end RGB, so a blend between them changes
     * hue as well as opacity.
     */
    val deleteEndColor = Color(0xFFFF8080)

    // Calendar Gradient
    val calendarStartColor = Color(0x33001B04)
    /**
     * The calendar and secret pairs share the same start colour and differ only in their end
     * colours.
     */
    val calendarEndColor = Color(0xFF14BB5C)

    // Secret Gradient
    val secretStartColor = Color(0x33001B04)
    val secretEndColor = Color(0xFF014116)

    // Info Gradient
    val infoStartColor = Color(0x331A011A)
    /**
     * The info pair follows the same pattern: a dark 20-percent-opacity start and a different
     * opaque end.
     */
    val infoEndColor = Color(0xFF6A016D)

    // region Flat colors
    object FlatColors {
        // A nested object with its own lazy class initialization, independent of the outer
        // palette. The numeric suffixes only number the entries and say nothing about lightness or
        // hue.
        val flatColors1 = Color(0xFF1abc9c)
        val flatColors2 = Color(0xFF16a085)
        val flatColors3 = Color(0xFF2ecc71)
        val flatColors4 = Color(0xFF27ae60)
        val flatColors5 = Color(0xFF3498db)
        val flatColors6 = Color(0xFF2980b9)
        val flatColors7 = Color(0xFF9b59b6)
        val flatColors8 = Color(0xFF8e44ad)
        val flatColors9 = Color(0xFF34495e)
        val flatColors10 = Color(0xFF2c3e50)
        val flatColors11 = Color(0xFFf1c40f)
        val flatColors12 = Color(0xFFf39c12)
        val flatColors13 = Color(0xFFe67e22)
        val flatColors14 = Color(0xFFd35400)
        val flatColors15 = Color(0xFFe74c3c)
        val flatColors16 = Color(0xFFc0392b)
        val flatColors17 = Color(0xFFecf0f1)
        val flatColors18 = Color(0xFFbdc3c7)
        val flatColors19 = Color(0xFF95a5a6)
        val flatColors20 = Color(0xFF7f8c8d)
    }
    // endregion

    /** 페이지별 색상 */
    // 서비스 커스터마이징 앱바
    val ServiceBar1 = Gray55
    /**
     * Runs from dark to light as the suffix rises: Gray55, then Gray45, then Gray25.
     */
    val ServiceBar2 = Gray45
    val ServiceBar3 = Gray25

    // 로그인 페이지
    val LoginPage1 = White
    val LoginPage2 = Gray60 // 위 텍스트 색상
    /**
     * The same Red50 serves the login error and the email-auth expired and failed messages, so a
     * change here recolours all three.
     */
    val LoginPage3 = Red50 // 오류 메시지 색상

    // 회원가입 페이지
    val SignupPageBg = White
    val SignupPage1 = Gray60 // 회원가입 우상단 텍스트 색상

    // 이메일 인증 페이지
    val AuthMailPageText1 = Gray55 // 위 텍스트 색상
    val AuthMailPageExpireText1 = Gray45
    val AuthMailPageText2 = Gray60 // authenticated
    val AuthMailPageResendMailText = Gray55
    val AuthMailPageExpiredMessage = Red50
    val AuthMailPageFailed = Red50
    val AuthMailPageSuccess = Green50 //e-mail sent confirmation

    // Cherrypic page colors
    /** Post page */
    val PostPageDetailViewSurfaceBorderColor = POST_PAGE_DETAIL_VIEW_SURFACE_BORDER_COLOR
    val PostPageDetailViewSurfaceBgColor = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
    /**
     * The app bar background resolves to white and its divider to CHERRYPIC_GRAY_300, the same
     * values as the detail view surface above.
     */
    val PostPageAppbarSurfaceBgColor = POST_PAGE_APP_BAR_SURFACE_BG_COLOR
    val PostPageAppbarSurfaceDividerColor = POST_PAGE_APP_BAR_SURFACE_DIVIDER_COLOR

    /** Post report / copyright agreement page */
    val PostReportCopyrightPageBackButtonTextColor = POST_REPORT_COPYRIGHT_PAGE_BACK_BUTTON_TEXT_COLOR
    val PostReportCopyrightPageContentTextColor = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
    val PostReportCopyrightPageSurfaceBgColor = POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR
    /**
     * An unselected report item resolves to a CHERRYPIC_GRAY_080 background with a
     * CHERRYPIC_GRAY_300 border. The text field below uses the same two values.
     */
    val PostReportCopyrightPageReportItemSurfaceBgUnselectedColor = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BG_UNSELECTED_COLOR
    val PostReportCopyrightPageReportItemSurfaceBorderUnselectedColor = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BORDER_UNSELECTED_COLOR
    val PostReportCopyrightPageReportItemTextColor = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_TEXT_COLOR
    val PostReportCopyrightPageTextFieldSurfaceColor = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BG_COLOR
    val PostReportCopyrightPageTextFieldSurfaceBorderColor = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BORDER_COLOR

    /** Post report page */
    val PostReportPageSurfaceBgColor = POST_REPORT_PAGE_SURFACE_BG_COLOR
    val PostReportPageTextColor = POST_REPORT_PAGE_TEXT_COLOR

    /** Notification */
    // notification page
    val NotificationPageSurfaceBgColor = NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_BG_COLOR
    val NotificationPageSurfaceDividerColor = NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_DIVIDER_COLOR
    val NotificationPageSurfaceIconBgColor = NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_SURFACE_COLOR
    /**
     * The unread icon tint resolves to black over a white icon surface. The date text resolves to
     * CHERRYPIC_GRAY_400.
     */
    val NotificationPageSurfaceIconTintUnreadColor = NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_TINT_UNREAD_COLOR
    val NotificationPageSurfaceDateTextColor = NOTIFICATION_PAGE_NOTIFICATION_ITEM_DATE_TEXT_COLOR

    // notification setting dialog
    val NotificationSettingDialogSurfaceBgColor = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_SURFACE_BG_COLOR
    val NotificationSettingDialogSurfaceBorderColor = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_SURFACE_BORDER_COLOR
    val NotificationSettingDialogTitleTextColor = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_TITLE_TEXT_COLOR
    val NotificationSettingDialogContentTextColor = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_CONTENT_TEXT_COLOR
    val NotificationSettingDialogDividerColor = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_DIVIDER_COLOR

    /** Dialogs */
    // Cherrypic purchase dialog
    val CherrypicPurchaseLogDialogSurfaceBgColor = CHERRYPIC_PURCHASE_LOG_DIALOG_SURFACE_BG_COLOR
    val CherrypicPurchaseLogDialogTextColor = CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR
    val CherrypicPurchaseLogDialogSurfaceBorderColor = CHERRYPIC_PURCHASE_LOG_DIALOG_SURFACE_BORDER_COLOR

    // Cherrypic sell dialog
    val CherrypicSellLogDialogSurfaceBorderColor = CHERRYPIC_SELL_LOG_DIALOG_BALANCE_BORDER_COLOR // same with balance border

    /** Common */
   // notification view color
    val NotificationPageTextColor = NOTIFICATION_PAGE_TEXT_COLOR
    /**
     * Reads the notification item divider constant, which resolves to CHERRYPIC_GRAY_200.
     * NotificationPageSurfaceDateTextColor resolves to CHERRYPIC_GRAY_400, so the two date colours
     * differ.
     */
    val NotificationPageDateColor = NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_DIVIDER_COLOR

    // Other colors
    val CommonTabbedBarDividerColor = COMMON_TABBED_BAR_DIVIDER_COLOR
    val CommonTabbedBarItemAlarm = COMMON_TABBED_BAR_ITEM_ALARM
    val CommonPostDescriptionTextColor = COMMON_POST_DESCRIPTION_TEXT_COLOR

    /** Page specific color */
    // post page thumbnail view & post thumbnail
    val PostPageThumbnailViewSourceSurfaceBorderColor = POST_PAGE_THUMBNAIL_VIEW_SOURCE_SURFACE_BORDER_COLOR
    val PostPageThumbnailViewSourceSurfaceBgColor = POST_PAGE_THUMBNAIL_VIEW_SOURCE_SURFACE_BG_COLOR
    /**
     * Reads another member of this object instead of a top-level constant. Object properties
     * initialize top to bottom, so this line must stay below the member it reads; it resolves to
     * black.
     */
    val PostPageThumbnailViewSourceItemTextColor = PostPageThumbnailViewSourceSurfaceBorderColor  // same with border color
    val PostPageThumbnailViewSourceItemThumbnailBorderColor = POST_PAGE_THUMBNAIL_VIEW_SOURCE_ITEM_THUMBNAIL_BORDER_COLOR

    // search description page
    val SearchDescriptionPageSearchWordListTitleBorderColor = SEARCH_DESCRIPTION_PAGE_SEARCH_WORD_LIST_TITLE_BORDER_COLOR
    val SearchDescriptionPageTextColor = SEARCH_DESCRIPTION_PAGE_TEXT_COLOR

    // search result page
    val SearchResultPageUserItemSurfaceBorderColor = SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BORDER_COLOR
    val SearchResultPageUserItemSurfaceBgColor = SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BG_COLOR
    val SearchResultPageUserItemTextColor = SEARCH_RESULT_PAGE_USER_ITEM_TEXT_COLOR
    val SearchResultPageUserItemFollowerTextColor = SEARCH_RESULT_PAGE_USER_ITEM_FOLLOWER_TEXT_COLOR

    // recommend search page - view more item
    val RecommendSearchPageViewMoreItemSurfaceColor = RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_SURFACE_COLOR
    val RecommendSearchPageViewMoreItemMoveButtonColor = RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_MOVE_BUTTON_COLOR

    // setting page - my activity log page empty view
    val SettingPageMyActivityLogEmptyTableViewSurfaceBgColor = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_BG_COLOR
    val SettingPageMyActivityLogEmptyTableViewSurfaceDecoColor = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
    val SettingPageMyActivityLogEmptyTableViewSurfaceTextColor = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_TEXT_COLOR

    // canvas upload finished dialog
    val CanvasUploadFinishedDialogTextColor = CANVAS_UPLOAD_FINISHED_DIALOG_TEXT_COLOR
    val CanvasUploadFinishedDialogTransparentButtonTextColor = CANVAS_UPLOAD_FINISHED_DIALOG_TRANSPARENT_BUTTON_TEXT_COLOR
    val CanvasUploadFinishedDialogMessageTextColor = CANVAS_UPLOAD_FINISHED_DIALOG_NOTIFICATION_SETTING_MESSAGE_TEXT_COLOR

    // canvas page item window
    val CanvasItemWindowSurfaceColor = CANVAS_PAGE_ITEM_WINDOW_SURFACE_BG_COLOR
    val CanvasItemWindowSurfaceBorderColor = CANVAS_PAGE_ITEM_WINDOW_SURFACE_BORDER_COLOR

    // canvas page lasso change dialog
    val CanvasLassoChangeDialogTitleIconBorderColor = CANVAS_PAGE_LASSO_CHANGE_DIALOG_TITLE_ICON_BORDER_COLOR

    // canvas upload status dialog
    val CanvasUploadStatusDialogIndicatorBgColor = CANVAS_PAGE_UPLOAD_STATUS_DIALOG_INDICATOR_BG_COLOR

    // edit account page - gender selector
    val EditAccountPageGenderOptionTextColor = EDIT_ACCOUNT_PAGE_GENDER_OPTION_TEXT_COLOR
    val EditAccountPageGenderOptionTitleTextColor = EDIT_ACCOUNT_PAGE_GENDER_OPTION_TITLE_TEXT_COLOR

    // edit account page - others
    val EditAccountPageBackButtonTextColor = EDIT_ACCOUNT_PAGE_BACK_BUTTON_TEXT_COLOR
    val EditAccountPageSurfaceBgColor = EDIT_ACCOUNT_PAGE_SURFACE_BG_COLOR
    /**
     * The sign-out label resolves to CHERRYPIC_GRAY_300 because its constant aliases the search
     * result user item border. The page surface resolves to white.
     */
    val EditAccountPageSignoutButtonTextColor = EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR
    val EditAccountPageEmailTextColor = EDIT_ACCOUNT_PAGE_EMAIL_TEXT_COLOR
    val EditAccountPageTitleTextColor = EDIT_ACCOUNT_PAGE_TITLE_TEXT_COLOR
    /**
     * The default input field resolves to black text on a CHERRYPIC_GRAY_078 background with a
     * CHERRYPIC_GRAY_300 border.
     */
    val EditAccountPageDefaultInputFieldTextColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR // and input field text color
    val EditAccountPageDefaultInputFieldSurfaceBgColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BG_COLOR // and input field surface color
    val EditAccountPageDefaultInputFieldSurfaceBorderColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BORDER_COLOR // and input field surface border color
    val EditAccountPageSwitchTitleTextColor = EDIT_ACCOUNT_PAGE_SWITCH_TITLE_TEXT_COLOR
    val EditAccountPageSwitchContentTextColor = EDIT_ACCOUNT_PAGE_SWITCH_CONTENT_TEXT_COLOR

    // account setup page - keyword setup
    val AccountSetupPageKeywordTitleTextColor = ACCOUNT_SETUP_PAGE_KEYWORD_TITLE_TEXT_COLOR
    val AccountSetupPageKeywordContentTextColor = ACCOUNT_SETUP_PAGE_KEYWORD_CONTENT_TEXT_COLOR
    /**
     * A selected keyword item has a white background and an unselected one has CHERRYPIC_GRAY_100.
     * Both the unselected foreground and the keyword texts resolve to black.
     */
    val AccountSetupPageKeywordItemSurfaceBgColorSelected = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_SELECTED
    val AccountSetupPageKeywordItemSurfaceBgColorUnselected = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_UNSELECTED
    val AccountSetupPageKeywordItemFgColorUnselected = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_FG_COLOR_UNSELECTED

    // account setup page - others
    val AccountSetupPageSkipButtonTextColor = ACCOUNT_SETUP_PAGE_SKIP_BUTTON_TEXT_COLOR
    /**
     * Both the skip label and the disabled next button resolve to CHERRYPIC_GRAY_400.
     */
    val AccountSetupPageNextButtonDisabledTextColor = ACCOUNT_SETUP_PAGE_NEXT_BUTTON_DISABLED_TEXT_COLOR
    /**
     * Compose's built-in Color.LightGray, not a swatch from this palette, so palette edits never
     * move it.
     */
    val AccountSetupPagePersonalDataIndicatorColor = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_INDICATOR_COLOR // also used in other inputfield indicator
    val AccountSetupPagePersonalDataTitleTextColor = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_TITLE_TEXT_COLOR
    val AccountSetupPagePersonalDataContentTextColor = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_CONTENT_TEXT_COLOR

    // find password page
    val FindPasswordPageBackButtonTextColor = FIND_PASSWORD_PAGE_BACK_BUTTON_TEXT_COLOR
    /**
     * The find-password surface resolves to white, its back button to black and its content text
     * to CHERRYPIC_GRAY_600.
     */
    val FindPasswordPageSurfaceBgColor = FIND_PASSWORD_PAGE_VIEW_SURFACE_BG_COLOR
    val FindPasswordPageContentTextColor = FIND_PASSWORD_PAGE_CONTENT_TEXT_COLOR

    // register page & verify email page
    val SurfaceBgColor = REGISTER_PAGE_SURFACE_BG_COLOR // used in VerifyEmailPage as well
    val VerifyEmailPageVerifyEmailMessageTextColor = VERIFY_EMAIL_PAGE_VERIFY_EMAIL_MESSAGE_TEXT_COLOR
    val FindPasswordPagePasswordTitleTextColor = FIND_PASSWORD_PAGE_PASSWORD_TITLE_TEXT_COLOR
    val VerifyEmailPageVerifyEmailFinishedTitleTextColor = VERIFY_EMAIL_PAGE_VERIFY_EMAIL_FINISHED_TITLE_TEXT_COLOR

    // post thumbnail view
    val PostPageThumbnailBackgroundSurfaceBgColor = POST_PAGE_THUMBNAIL_BACKGROUND_SURFACE_BG_COLOR
    val PostThumbnailBackgroundSurfaceBgColor = POST_THUMBNAIL_BACKGROUND_SURFACE_BG_COLOR

    // description view
    val PostPageDescriptionViewCollapseExpandButtonTextColor = POST_PAGE_DESCRIPTION_VIEW_COLLAPSE_EXPAND_BUTTON_TEXT_COLOR

    // comment & canvas view
    val PostPagePostItemCommentCanvasViewBgColor = POST_PAGE_POST_ITEM_COMMENT_CANVAS_VIEW_BG_COLOR
    /**
     * The background is the black title colour with copy(0.5f), which sets alpha to one half and
     * keeps the RGB. Darkening the title colour therefore also changes this background's tint.
     */
    val PostPagePostItemCommentCanvasViewTitleTextColor = POST_PAGE_POST_ITEM_COMMENT_CANVAS_VIEW_TITLE_TEXT_COLOR

    // pre-upload view
    val CanvasUploadViewTitleTextColor = CANVAS_PAGE_UPLOAD_VIEW_TITLE_TEXT_COLOR
    /**
     * Several upload-view constants are literals equal to named swatches: C0C0C0 is
     * CHERRYPIC_GRAY_300, F9F9F9 is CHERRYPIC_GRAY_077 and 676767 is CHERRYPIC_GRAY_500. Editing
     * those swatches leaves these unchanged.
     */
    val CanvasUploadViewSurfaceBorderColor = CANVAS_PAGE_UPLOAD_VIEW_SURFACE_BORDER_COLOR
    val CanvasUploadViewDescriptionFieldSurfaceBgColor = CANVAS_PAGE_UPLOAD_VIEW_DESCRIPTION_FIELD_SURFACE_BG_COLOR
    val CanvasUploadViewDescriptionFieldIndicatorTextColor = CANVAS_PAGE_UPLOAD_VIEW_DESCRIPTION_FIELD_INDICATOR_TEXT_COLOR
    val CanvasUploadViewTagTitleTextColor = CANVAS_PAGE_UPLOAD_VIEW_TAG_TITLE_TEXT_COLOR
    val CanvasUploadViewTagSurfaceBgColor = CANVAS_PAGE_UPLOAD_VIEW_TAG_SURFACE_BG_COLOR
    /**
     * Tag text resolves to white, drawn on a tag background whose literal equals CHERRYPIC_BLUE.
     */
    val CanvasUploadViewTagTextColor = CANVAS_PAGE_UPLOAD_VIEW_TAG_TEXT_COLOR
    val CanvasUploadViewTagIndicatorTextColor = CANVAS_PAGE_UPLOAD_VIEW_TAG_INDICATOR_TEXT_COLOR
    val CanvasUploadViewProductPriceTextFieldSurfaceBgColor = CANVAS_PAGE_UPLOAD_VIEW_PRODUCT_PRICE_TEXT_FIELD_SURFACE_BG_COLOR
    val CanvasUploadViewProductPriceTextFieldSurfaceBorderColor = CANVAS_PAGE_UPLOAD_VIEW_PRODUCT_PRICE_TEXT_FIELD_SURFACE_BORDER_COLOR
    val CanvasUploadViewCalendarDateTextColor = CANVAS_PAGE_UPLOAD_VIEW_CALENDAR_DATE_TEXT_COLOR
    val CanvasUploadViewCopyrightTitleTextColor = CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_TITLE_TEXT_COLOR
    val CanvasUploadViewCopyrightMessageTextColor = CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_MESSAGE_TEXT_COLOR
    val CanvasUploadViewCopyrightMessageAccentColor = CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_MESSAGE_ACCENT_COLOR
    val CanvasUploadViewCopyrightSelfCreatedMessageColor = CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_SELF_CREATED_MESSAGE_COLOR
    val CanvasUploadViewGuidelineTextColor = CANVAS_PAGE_UPLOAD_VIEW_GUIDELINE_TEXT_COLOR
    val CanvasUploadViewCopyrightSelfCreatedButtonDisabledMessageTextColor = CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_SELF_CREATED_BUTTON_DISABLED_MESSAGE_TEXT_COLOR

    // canvas
    val CanvasTopAppbarColor = CANVAS_PAGE_TOP_APPBAR_COLOR
    val CanvasDrawAreaBigger = BigScreenTodoColor // screen color, given by resources
    val CanvasDrawAreaSmaller = SmallScreenTodoColor // screen color, given by resources
    /**
     * Resolves to Compose's Color.Black.
     */
    val CanvasCabinetViewTitleTextColor = CANVAS_PAGE_CABINET_VIEW_TITLE_TEXT_COLOR

    // others
    val CommonStepIndicatorDividerColor = COMMON_STEP_INDICATOR_DIVIDER_COLOR
    /**
     * Resolves to Compose's Color.White, while the divider above is a C0C0C0 literal.
     */
    val CommonBottomSheetBgColor = COMMON_BOTTOM_SHEET_BG_COLOR


    /**
     * The canvas menu colours below resolve to literals or Compose built-ins, not to the shared
     * chain, so palette changes do not reach them.
     */
    val CanvasAddButtonSurfaceBgColor = CANVAS_PAGE_ADD_BUTTON_SURFACE_BG_COLOR
    val CanvasLassoMenuSurfaceBgColor = CANVAS_PAGE_LASSO_MENU_SURFACE_BG_COLOR
    val CanvasLassoMenuSurfaceBorderColor = CANVAS_PAGE_LASSO_MENU_SURFACE_BORDER_COLOR
    val CanvasLayersMenuSurfaceBgColor = CANVAS_PAGE_LAYERS_MENU_SURFACE_BG_COLOR
    val CanvasLayersMenuSurfaceBorderColor = CANVAS_PAGE_LAYERS_MENU_SURFACE_BORDER_COLOR
    val CanvasLayersMenuButtonTextColor = CANVAS_PAGE_LAYERS_MENU_BUTTON_TEXT_COLOR
    val CanvasColorViewResetButtonTextColor = CANVAS_PAGE_COLOR_VIEW_RESET_BUTTON_TEXT_COLOR
    val CanvasColorViewSurfaceBorderColor = CANVAS_PAGE_COLOR_VIEW_SURFACE_BORDER_COLOR
    val CanvasColorViewSurfaceBgColor = CANVAS_PAGE_COLOR_VIEW_SURFACE_BG_COLOR
    val CanvasColorViewBlackWhiteItemSurfaceBorderColor = CANVAS_PAGE_COLOR_VIEW_BLACK_WHITE_ITEM_SURFACE_BORDER_COLOR
    val CanvasColorItemDeleteFgColor = CANVAS_PAGE_COLOR_ITEM_DELETE_FG_COLOR
    val CanvasColorItemSurfaceBorderColor = CANVAS_PAGE_COLOR_ITEM_SURFACE_BORDER_COLOR
    val CanvasColorViewTabSelectedTextColor = CANVAS_PAGE_COLOR_VIEW_TAB_SELECTED_TEXT_COLOR
    val CanvasColorViewTabUnselectedTextColor = CANVAS_PAGE_COLOR_VIEW_TAB_UNSELECTED_TEXT_COLOR
    val CanvasColorViewColorHashFieldSurfaceBorderColor = CANVAS_PAGE_COLOR_VIEW_COLOR_HASH_FIELD_SURFACE_BORDER_COLOR
    val CanvasColorPlusButtonSurfaceBgColor = CANVAS_PAGE_COLOR_PLUS_BUTTON_SURFACE_BG_COLOR
    /**
     * On the calendar, month and date text resolve to black, Sunday dates to CHERRYPIC_RED_400,
     * today's date to white and the divider to CHERRYPIC_GRAY_300.
     */
    val CalendarViewMonthTextColor = CALENDAR_VIEW_MONTH_TEXT_COLOR
    val CalendarViewMonthDividerColor = CALENDAR_VIEW_MONTH_DIVIDER_COLOR
    val CalendarViewMonthDateSundayTextColor = CALENDAR_VIEW_MONTH_DATE_SUNDAY_TEXT_COLOR
    val CalendarViewMonthDateTextColor = CALENDAR_VIEW_MONTH_DATE_TEXT_COLOR
    val CalendarViewMonthDateTodayTextColor = CALENDAR_VIEW_MONTH_DATE_TODAY_TEXT_COLOR
    /**
     * The multi indicator resolves to CHERRYPIC_GRAY_258. The empty add button has a
     * CHERRYPIC_GRAY_100 background and a CHERRYPIC_GRAY_400 border.
     */
    val UserPageCalendarItemMultiIndicatorColor = USER_PAGE_CALENDAR_ITEM_MULTI_INDICATOR_COLOR
    val UserPageCalendarItemEmptyAddButtonSurfaceBgColor = USER_PAGE_CALENDAR_ITEM_EMPTY_ADD_BUTTON_SURFACE_BG_COLOR
    val UserPageCalendarItemEmptyAddButtonBorderColor = USER_PAGE_CALENDAR_ITEM_EMPTY_ADD_BUTTON_BORDER_COLOR

    /**
     * Both purchase-button labels resolve to black through the calendar date text.
     */
    val CommonPurchaseButtonPurchasedTextColor = COMMON_PURCHASE_BUTTON_PURCHASED_TEXT_COLOR
    val CommonPurchaseButtonSelfCreatedTextColor = COMMON_PURCHASE_BUTTON_SELF_CREATED_TEXT_COLOR
    /**
     * The theme preview border, checkbox background and white circle all resolve to white. The
     * disabled checkbox border and disabled circle resolve to CHERRYPIC_GRAY_400.
     */
    val EditProfilePageColorThemePreviewButtonSurfaceBorderColor = EDIT_PROFILE_PAGE_COLOR_THEME_PREVIEW_BUTTON_SURFACE_BORDER_COLOR
    val CommonCheckboxSurfaceBgColor = COMMON_CHECKBOX_SURFACE_BG_COLOR
    val CommonCheckboxDisabledSurfaceBorderColor = COMMON_CHECKBOX_DISABLED_SURFACE_BORDER_COLOR
    val RegisterPageTextFieldTextColor = REGISTER_PAGE_TEXT_FIELD_TEXT_COLOR
    val CommonCircleWhiteBgColor = COMMON_CIRCLE_WHITE_BG_COLOR
    val CommonCircleIconDisabledButtonColor = COMMON_CIRCLE_ICON_DISABLED_BUTTON_COLOR
    val CommonCircleIconDisabledButtonFgColor = COMMON_CIRCLE_ICON_DISABLED_BUTTON_FG_COLOR
    val MyPagePostStatisticsButtonTintWhite = MY_PAGE_POST_STATISTICS_BUTTON_TINT_WHITE
    /**
     * White with alpha set to 0.7 by copy, so the button background is about 70 percent opaque
     * white.
     */
    val PostPageShowSourcesViewButtonBgColor = POST_PAGE_SHOW_SOURCES_VIEW_BUTTON_BG_COLOR
    val EditProfilePageDividerColor = EDIT_PROFILE_PAGE_DIVIDER_COLOR
    val CommonTagIconSurfaceBorderColor = COMMON_TAG_ICON_SURFACE_BORDER_COLOR
    val CommonTagIconSurfaceBgColor = COMMON_TAG_ICON_SURFACE_BG_COLOR
    val CommonTagIconFgColor = COMMON_TAG_ICON_FG_COLOR
    /**
     * The calendar preview border, subscribe border and today-date background all resolve to
     * CHERRYPIC_PRIMARY_800. The preview foreground resolves to white.
     */
    val MyPageCalendarPreviewSurfaceBorderColor = MY_PAGE_CALENDAR_PREVIEW_SURFACE_BORDER_COLOR
    val MyPageCalendarPreviewFgColor = MY_PAGE_CALENDAR_PREVIEW_FG_COLOR
    val MyPageCalendarPreviewSubscribeButtonSurfaceBorderColor = MY_PAGE_CALENDAR_PREVIEW_SUBSCRIBE_BUTTON_SURFACE_BORDER_COLOR
    val CalendarPreviewTodayDateTextSurfaceBackgroundColor = CALENDAR_PREVIEW_TODAY_DATE_TEXT_SURFACE_BACKGROUND_COLOR
    val CommonCircleProductButtonSurfaceBgColor = COMMON_CIRCLE_PRODUCT_BUTTON_SURFACE_BG_COLOR
    /**
     * The subscription title texts resolve to black and both dividers to CHERRYPIC_GRAY_300.
     */
    val SubscriptionPageTitleTextColor = SUBSCRIPTION_PAGE_TITLE_TEXT_COLOR
    val SubscriptionPageCherryBalanceDividerColor= SUBSCRIPTION_PAGE_CHERRY_BALANCE_DIVIDER_COLOR
    val SubscriptionPageDetailDividerColor= SUBSCRIPTION_PAGE_DETAIL_DIVIDER_COLOR
    val SubscriptionPageCherryBalanceTitleTextColor = SUBSCRIPTION_PAGE_CHERRY_BALANCE_TITLE_TEXT_COLOR
    /**
     * The discount divider resolves to CHERRYPIC_RED_400 through the calendar Sunday text colour,
     * not through the other subscription dividers.
     */
    val SubscriptionPageCherryBalanceDiscountDividerColor = SUBSCRIPTION_PAGE_CHERRY_BALANCE_DISCOUNT_DIVIDER_COLOR


}


/*
 * Theme colors
 */

val CherrypicDarkColorScheme by lazy { darkColorScheme(
    primary = Orange40,
    onPrimary = Black,
    secondary = Yellow40,
    onSecondary = Yellow50,

    background = Black, // App background
    surfaceVariant = Black, // navigation bar, bottom sheet background, dialog background, .. etc

    onBackground = Gray45, // surface variant, text, icon .. etc
    onSurfaceVariant = Gray25, // outline, container, frame .. etc

    // === Custom colors BEGIN ===
    tertiary = Blue50, // period date container background
    onTertiary = Blue30, // period date text color
    tertiaryContainer = Red50,
    onTertiaryContainer = Red20, // artist notice background
    // === Custom colors END ===
) }

/**
 * Built once on first read and then cached by lazy, like the dark scheme above, which uses the
 * same slots. The light scheme uses White backgrounds, onPrimary White and onSecondary Yellow10,
 * where dark uses Black, Black and Yellow50. Both swap the tertiary blues, and onTertiaryContainer
 * is Red30 here and Red20 in dark. Any slot not passed keeps the Material 3 default for that
 * scheme.
 */
val CherrypicLightColorScheme by lazy { lightColorScheme(
    primary = Orange40,
    onPrimary = White,

    secondary = Yellow40,
    onSecondary = Yellow10,

    background = White, // App background
    surfaceVariant = White, // navigation bar, bottom sheet background, dialog background, .. etc

    onBackground = Gray45, // surface variant, text, icon .. etc
    onSurfaceVariant = Gray25, // outline, container, frame .. etc

    // === Custom colors BEGIN ===
    tertiary = Blue30, // period date container background
    onTertiary = Blue50, // period date text color
    tertiaryContainer = Red50,
    onTertiaryContainer = Red30, // artist notice background
    // === Custom colors END ===
) }

// Colour constants for pages and components, and the dark and light colour schemes built from them.
val CHERRYPIC_TRANSPARENT = Color(0x00000000)

/**
 * Read only by the calendar preview chain near the end of the file.
 */
val CHERRYPIC_PRIMARY_800 = Color(0xFFAA63FF)
/**
 * Reached through the transparent blue text button and the register page no-mail button. The
 * canvas tag background repeats this value as a separate literal.
 */
val CHERRYPIC_BLUE = Color(0xFF2F93EF)
/**
 * Backs the confirmed text field message and border, a different green from Green50 in the object
 * above.
 */
val CHERRYPIC_GREEN_500 = Color(0xFF27AE60)
/**
 * Every error alias below that ends in red resolves to this value: login error, edit profile
 * error, mail time error, comment input error, tab alarm, calendar Sunday and the subscription
 * discount divider.
 */
val CHERRYPIC_RED_400 = Color(0xFFEB5757)
/**
 * The orange and red BG and TEXT pairs back the pending and canceled business-connect table
 * states.
 */
val CHERRYPIC_ORANGE_BG_COLOR = Color(0xFFFFF7EB)
val CHERRYPIC_ORANGE_TEXT_COLOR = Color(0xFFFF9500)
val CHERRYPIC_RED_BG_COLOR = Color(0xFFFFF8F8)
val CHERRYPIC_RED_TEXT_COLOR = Color(0xFFF7382C)

val CHERRYPIC_TRUE_WHITE = Color(0xFFFFFFFF)

/**
 * The numeric suffixes are labels, not a lightness order. GRAY_100 is EEEEEE while GRAY_150 is the
 * lighter F1F1F1.
 */
val CHERRYPIC_GRAY_100 = Color(0xFFEEEEEE)
/**
 * GRAY_186 and GRAY_200 hold the same EAEAEA as separate literals; the alias chain reads GRAY_200.
 */
val CHERRYPIC_GRAY_186 = Color(0xFFEAEAEA)
val CHERRYPIC_GRAY_078 = Color(0xFFFBFBFB)
val CHERRYPIC_GRAY_077 = Color(0xFFF9F9F9)
val CHERRYPIC_GRAY_080 = Color(0xFFF8F8F8)
val CHERRYPIC_GRAY_090 = Color(0xFFF6F6F6)
val CHERRYPIC_GRAY_150 = Color(0xFFF1F1F1)
val CHERRYPIC_GRAY_200 = Color(0xFFEAEAEA)
val CHERRYPIC_GRAY_246 = Color(0xFFDCDCDC)
val CHERRYPIC_GRAY_250 = Color(0xFFDBDBDB)
val CHERRYPIC_GRAY_255 = Color(0xFFD4D4D4)
val CHERRYPIC_GRAY_258 = Color(0xFFD9D9D9)
val CHERRYPIC_GRAY_300 = Color(0xFFC0C0C0)
val CHERRYPIC_GRAY_380 = Color(0xFF8F8F8F)
val CHERRYPIC_GRAY_400 = Color(0xFF8C8C8C)
val CHERRYPIC_GRAY_470 = Color(0xFF737373)
val CHERRYPIC_GRAY_500 = Color(0xFF676767)
val CHERRYPIC_GRAY_600 = Color(0xFF4E4E4E)

/**
 * GRAY_700 backs the cherry charge terms text and the lasso dialog icon border.
 */
val CHERRYPIC_GRAY_700 = Color(0xFF393939)
val CHERRYPIC_GRAY_705 = Color(0xFF363636)
val CHERRYPIC_TRUE_980 = Color(0xFF151515)
val CHERRYPIC_TRUE_BLACK = Color(0xFF000000)
val CHERRYPIC_GRAY_A5 = Color(0xFFA5A5A5)

/**
 * Resolves to CHERRYPIC_GRAY_246, DCDCDC.
 */
val PURCHASED_COMPLETE_BUTTON_BG_COLOR = CHERRYPIC_GRAY_246


val CHERRYPIC_DEBUG_VIEW_SURFACE_COLOR = Color(0xFF3B47D6)

/**
 * The alias chain starts here. Each constant below either names a swatch above or aliases an
 * earlier constant, so tracing any page colour means following these names upward until one
 * reaches a CHERRYPIC_ swatch or a literal.
 */
val CHERRYPIC_TOP_BAR_COLOR = CHERRYPIC_TRUE_WHITE
val CHERRYPIC_BOTTOM_NAVIGATION_DIVIDER_COLOR = CHERRYPIC_GRAY_300
val CHERRYPIC_USER_THUMBNAIL_VIEW_BORDER_COLOR = CHERRYPIC_GRAY_600
val CHERRYPIC_USER_THUMBNAIL_VIEW_BG_COLOR = CHERRYPIC_TOP_BAR_COLOR
/**
 * This surface colour resolves to CHERRYPIC_GRAY_077 and is the root of the my-page, cherry charge
 * and setting page containers.
 */
val CHERRYPIC_SURFACE_BG_WHITE = CHERRYPIC_GRAY_077
val CHERRYPIC_SURFACE_FG_COLOR = CHERRYPIC_TRUE_BLACK
val CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_FG_COLOR = CHERRYPIC_SURFACE_FG_COLOR
/**
 * GRAY_200 here later feeds the social login border, home category divider, follow button and
 * notification divider.
 */
val CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_BG_COLOR = CHERRYPIC_GRAY_200
val CHERRYPIC_RECTANGLE_TEXT_BUTTON_TRANSPARENT_GRAY_FG_COLOR = CHERRYPIC_GRAY_400
val CHERRYPIC_RECTANGLE_TEXT_BUTTON_TRANSPARENT_BLACK_FG_COLOR = CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_FG_COLOR
val CHERRYPIC_RECTANGLE_TEXT_BUTTON_TRANSPARENT_BLUE_FG_COLOR = CHERRYPIC_BLUE

/**
 * Resolves to black. Many text colours further down descend from this one, so changing
 * CHERRYPIC_TRUE_BLACK recolours them all.
 */
val MY_PAGE_EDIT_FOLDER_DIALOG_TITLE_TEXT_COLOR = CHERRYPIC_RECTANGLE_TEXT_BUTTON_TRANSPARENT_BLACK_FG_COLOR
val ACCOUNTS_PAGE_SOCIAL_LOGIN_BUTTON_TEXT_COLOR = MY_PAGE_EDIT_FOLDER_DIALOG_TITLE_TEXT_COLOR
val ACCOUNTS_PAGE_SOCIAL_LOGIN_BUTTON_SURFACE_BORDER_COLOR = CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_BG_COLOR
/**
 * Resolves to white through the user thumbnail background and the top bar colour.
 */
val ACCOUNTS_PAGE_SOCIAL_LOGIN_BUTTON_SURFACE_BG_COLOR = CHERRYPIC_USER_THUMBNAIL_VIEW_BG_COLOR

val LOGIN_PAGE_BACK_BUTTON_TEXT_COLOR = ACCOUNTS_PAGE_SOCIAL_LOGIN_BUTTON_TEXT_COLOR
val LOGIN_PAGE_ERROR_MESSAGE_TEXT_COLOR = CHERRYPIC_RED_400
/**
 * Resolves to white and feeds the post statistics foreground and the common dialog surface.
 */
val LOGIN_PAGE_LOGIN_VIEW_SURFACE_BG_COLOR = ACCOUNTS_PAGE_SOCIAL_LOGIN_BUTTON_SURFACE_BG_COLOR

val CHERRYPIC_ITEM_USER_PAGE_POST_NORMAL_BORDER_COLOR = CHERRYPIC_BOTTOM_NAVIGATION_DIVIDER_COLOR
/**
 * Alpha 0xBD is 189 of 255, about 74 percent, over black, as a translucent backdrop for the
 * statistics overlay.
 */
val CHERRYPIC_ITEM_USER_PAGE_POST_STATISTICS_BG_COLOR = Color(0xBD000000)
val CHERRYPIC_ITEM_USER_PAGE_POST_STATISTICS_FG_COLOR = LOGIN_PAGE_LOGIN_VIEW_SURFACE_BG_COLOR

val CHERRYPIC_USER_PAGE_PROFILE_VIEW_TITLE_TEXT_COLOR = CHERRYPIC_GRAY_705

val COMMON_DIALOG_TEXT_COLOR_BLACK = LOGIN_PAGE_BACK_BUTTON_TEXT_COLOR
val COMMON_DIALOG_SURFACE_BG_COLOR = CHERRYPIC_ITEM_USER_PAGE_POST_STATISTICS_FG_COLOR

val CHERRYPIC_USER_PAGE_ADD_FOLDER_DIALOG_CANCEL_BUTTON_COLOR = CHERRYPIC_GRAY_250
val CHERRYPIC_USER_PAGE_FOLDER_BAR_TEXT_COLOR = COMMON_DIALOG_TEXT_COLOR_BLACK
val CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_TEXT_COLOR = CHERRYPIC_USER_PAGE_FOLDER_BAR_TEXT_COLOR
val CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_ITEM_SELECTED_SURFACE_BG_COLOR = CHERRYPIC_GRAY_100
/**
 * CHERRYPIC_TRANSPARENT flows from here to the home filter unselected border and the notification
 * item background.
 */
val CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_ITEM_SURFACE_BG_COLOR = CHERRYPIC_TRANSPARENT
val CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_ITEM_TEXT_COLOR = CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_TEXT_COLOR

val CHERRYPIC_MESSAGE_DIALOG_TEXT_COLOR = CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_ITEM_TEXT_COLOR

val CHERRYPIC_ONBOARDING_PAGE_SKIP_BUTTON_COLOR = CHERRYPIC_RECTANGLE_TEXT_BUTTON_TRANSPARENT_GRAY_FG_COLOR
/**
 * Resolves to CHERRYPIC_GRAY_258 and later backs the upload status indicator and calendar multi
 * indicator.
 */
val CHERRYPIC_ONBOARDING_PAGE_INDICATOR_UNSELECTED_COLOR = CHERRYPIC_GRAY_258


val CHERRYPIC_MY_PAGE_EDIT_FOLDER_ITEM_LABEL_ERROR_COLOR = LOGIN_PAGE_ERROR_MESSAGE_TEXT_COLOR
val CHERRYPIC_MY_PAGE_EDIT_FOLDER_ITEM_LABEL_SURFACE_TEXT_COLOR = CHERRYPIC_MESSAGE_DIALOG_TEXT_COLOR

val CHERRYPIC_MY_PAGE_POST_STATISTIC_MENU_OFF_FG_COLOR = CHERRYPIC_MY_PAGE_EDIT_FOLDER_ITEM_LABEL_SURFACE_TEXT_COLOR
/**
 * Resolves to white through the common dialog surface, so menu on and off invert: on is white and
 * off is black.
 */
val CHERRYPIC_MY_PAGE_POST_STATISTIC_MENU_ON_FG_COLOR = COMMON_DIALOG_SURFACE_BG_COLOR
val CHERRYPIC_MY_PAGE_BG_COLOR = CHERRYPIC_SURFACE_BG_WHITE
val CHERRYPIC_MY_PAGE_EDIT_PROFILE_TEXT_FIELD_BORDER_COLOR = CHERRYPIC_ITEM_USER_PAGE_POST_NORMAL_BORDER_COLOR
val CHERRYPIC_MY_PAGE_EDIT_PROFILE_TEXT_FIELD_ERROR_COLOR = CHERRYPIC_MY_PAGE_EDIT_FOLDER_ITEM_LABEL_ERROR_COLOR
val CHERRYPIC_MY_PAGE_EDIT_PROFILE_TEXT_FIELD_HINT_COLOR = CHERRYPIC_ONBOARDING_PAGE_SKIP_BUTTON_COLOR
/**
 * Alpha 0xBD over the same RGB as CHERRYPIC_GRAY_400, written as a literal rather than derived
 * from that swatch.
 */
val CHERRYPIC_MY_PAGE_EDIT_PROFILE_PROFILE_SHADOW_COLOR = Color(0xBD8C8C8C)
/**
 * The preview background resolves to black while its border and foreground resolve to white, so
 * the preview is white on black.
 */
val CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_BG_COLOR = CHERRYPIC_MY_PAGE_POST_STATISTIC_MENU_OFF_FG_COLOR
val CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_BORDER_COLOR = CHERRYPIC_MY_PAGE_POST_STATISTIC_MENU_ON_FG_COLOR
val CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_FG_COLOR = CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_BORDER_COLOR


/**
 * Resolves to black through the edit profile preview background chain.
 */
val REGISTER_PAGE_BACK_BUTTON_TEXT_COLOR = CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_BG_COLOR
val REGISTER_PAGE_MAIL_CODE_MESSAGE_TEXT_COLOR = CHERRYPIC_USER_THUMBNAIL_VIEW_BORDER_COLOR
val REGISTER_PAGE_MAIL_CODE_TIME_TEXT_COLOR = CHERRYPIC_MY_PAGE_EDIT_PROFILE_TEXT_FIELD_HINT_COLOR
val REGISTER_PAGE_MAIL_TIME_ERROR_TEXT_COLOR = CHERRYPIC_MY_PAGE_EDIT_PROFILE_TEXT_FIELD_ERROR_COLOR
val REGISTER_PAGE_MAIL_CODE_REQUEST_AGAIN_BUTTON_TEXT_COLOR = CHERRYPIC_GRAY_500
val REGISTER_PAGE_MAIL_CODE_ANNOUNCE_NO_MAIL_BUTTON_TEXT_COLOR = CHERRYPIC_RECTANGLE_TEXT_BUTTON_TRANSPARENT_BLUE_FG_COLOR
/**
 * Resolves to CHERRYPIC_GRAY_090.
 */
val REGISTER_PAGE_CODE_TEXT_FIELD_SURFACE_BG_COLOR = CHERRYPIC_GRAY_090

val CHERRYPIC_MY_PAGE_LIST_FOLLOWER_DIALOG_BG_COLOR = CHERRYPIC_MY_PAGE_EDIT_PROFILE_PREVIEW_SURFACE_FG_COLOR
val CHERRYPIC_MY_PAGE_LIST_FOLLOWER_DIALOG_BORDER_COLOR = CHERRYPIC_TRUE_980
/**
 * Resolves to black through the register back button, while the dialog background above resolves
 * to white.
 */
val CHERRYPIC_MY_PAGE_LIST_FOLLOWER_DIALOG_TITLE_TEXT_COLOR = REGISTER_PAGE_BACK_BUTTON_TEXT_COLOR

val CHERRYPIC_USER_PAGE_LIST_FOLLOWER_DIALOG_USER_DESCRIPTION_TEXT_COLOR = REGISTER_PAGE_MAIL_CODE_TIME_TEXT_COLOR
val CHERRY_CHARGE_PAGE_CHARGE_FAIL_LINK_TEXT_COLOR = CHERRYPIC_USER_PAGE_LIST_FOLLOWER_DIALOG_USER_DESCRIPTION_TEXT_COLOR
/**
 * The charge page background resolves to CHERRYPIC_GRAY_077 and its surface to white.
 */
val CHERRYPIC_CHERRY_CHARGE_PAGE_BG_COLOR = CHERRYPIC_MY_PAGE_BG_COLOR
val CHERRYPIC_CHERRY_CHARGE_PAGE_SURFACE_BG_COLOR = CHERRYPIC_MY_PAGE_LIST_FOLLOWER_DIALOG_BG_COLOR
val CHERRYPIC_CHERRY_CHARGE_PAGE_TITLE_TEXT_COLOR = CHERRYPIC_MY_PAGE_LIST_FOLLOWER_DIALOG_TITLE_TEXT_COLOR
val CHERRYPIC_CHERRY_CHARGE_PAGE_TERMS_TEXT_COLOR = CHERRYPIC_GRAY_700
val CHERRYPIC_CHERRY_CHARGE_PAGE_TERMS_EXPANDED_TEXT_COLOR = CHERRYPIC_CHERRY_CHARGE_PAGE_TITLE_TEXT_COLOR
val CHERRYPIC_CHERRY_CHARGE_PAGE_TERMS_CONTENT_TEXT_COLOR = REGISTER_PAGE_MAIL_CODE_REQUEST_AGAIN_BUTTON_TEXT_COLOR
/**
 * Resolves to CHERRYPIC_GRAY_300 through the edit profile border and the user post border.
 */
val CHERRYPIC_CHERRY_CHARGE_PAGE_DIVIDER_COLOR = CHERRYPIC_MY_PAGE_EDIT_PROFILE_TEXT_FIELD_BORDER_COLOR
val CHERRYPIC_CHERRY_CHARGE_ITEM_BG_COLOR = CHERRYPIC_GRAY_150
val CHERRYPIC_CHERRY_CHARGE_ITEM_PRICE_COLOR = CHERRYPIC_CHERRY_CHARGE_PAGE_TERMS_EXPANDED_TEXT_COLOR


/**
 * The setting page container resolves to CHERRYPIC_GRAY_077, and the name and balance texts to
 * black.
 */
val CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR = CHERRYPIC_CHERRY_CHARGE_PAGE_BG_COLOR
val CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR = CHERRYPIC_CHERRY_CHARGE_ITEM_PRICE_COLOR
val CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR = CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR
val CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE = CHERRYPIC_CHERRY_CHARGE_PAGE_DIVIDER_COLOR

val CHERRYPIC_SETTING_PAGE_INFORMATION_SURFACE_BG_COLOR = CHERRYPIC_CHERRY_CHARGE_PAGE_SURFACE_BG_COLOR
val CHERRYPIC_SETTING_PAGE_INFORMATION_ITEM_TEXT_COLOR = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR
val CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR = CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
/**
 * Resolves to CHERRYPIC_GRAY_400 through the charge fail link text.
 */
val CHERRYPIC_SETTING_PAGE_INFORMATION_VERSION_TEXT_COLOR = CHERRY_CHARGE_PAGE_CHARGE_FAIL_LINK_TEXT_COLOR

val SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR = CHERRYPIC_SETTING_PAGE_INFORMATION_DIVIDER_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR = CHERRYPIC_SETTING_PAGE_INFORMATION_SURFACE_BG_COLOR

/**
 * The charge menu border is CHERRYPIC_GRAY_380, one step darker than the CHERRYPIC_GRAY_300
 * preview menu border above.
 */
val SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BORDER_COLOR = CHERRYPIC_GRAY_380
val SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BG_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BG_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_BALANCE_TEXT_COLOR = CHERRYPIC_SETTING_PAGE_INFORMATION_ITEM_TEXT_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_DATE_TEXT_COLOR = CHERRYPIC_SETTING_PAGE_INFORMATION_VERSION_TEXT_COLOR

val SETTING_PAGE_MY_ACTIVITY_LOG_SELECTED_MENU_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_BALANCE_TEXT_COLOR
/**
 * Unselected menu text resolves to CHERRYPIC_GRAY_400.
 */
val SETTING_PAGE_MY_ACTIVITY_LOG_UNSELECTED_MENU_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_DATE_TEXT_COLOR

val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_SELECTED_MENU_TEXT_COLOR
/**
 * This divider aliases the unselected menu text colour and so resolves to CHERRYPIC_GRAY_400. The
 * cell divider further down resolves to CHERRYPIC_GRAY_300.
 */
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_DIVIDER_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_UNSELECTED_MENU_TEXT_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BG_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_ICON_TINT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_DIVIDER_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_TEXT_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_CONTENT_TEXT_COLOR = CHERRYPIC_CHERRY_CHARGE_PAGE_TERMS_CONTENT_TEXT_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_PREVIEW_MENU_SURFACE_BORDER_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_BG_COLOR
/**
 * Selected rows use CHERRYPIC_GRAY_080 and unselected rows white.
 */
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR = CHERRYPIC_GRAY_080
val SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_BG_COLOR

val SETTING_PAGE_BUSINESS_CONNECT_TABLE_CANCELED_BG_COLOR = CHERRYPIC_RED_BG_COLOR
val SETTING_PAGE_BUSINESS_CONNECT_TABLE_CANCELED_TEXT_COLOR = CHERRYPIC_RED_TEXT_COLOR
/**
 * A completed row reuses the unselected row look: white background and black text.
 */
val SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_BG_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_UNSELECTED_ROW_COLOR
val SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_TEXT_COLOR
val SETTING_PAGE_BUSINESS_CONNECT_TABLE_PENDING_BG_COLOR = CHERRYPIC_ORANGE_BG_COLOR
val SETTING_PAGE_BUSINESS_CONNECT_TABLE_PENDING_TEXT_COLOR = CHERRYPIC_ORANGE_TEXT_COLOR


/**
 * The change-password texts resolve to black, the form to white and the text field to
 * CHERRYPIC_GRAY_077.
 */
val CHANGE_PASSWORD_PAGE_COMPLETED_DIALOG_TITLE_TEXT_COLOR = SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_TEXT_COLOR
val CHANGE_PASSWORD_BACK_BUTTON_TEXT_COLOR = CHANGE_PASSWORD_PAGE_COMPLETED_DIALOG_TITLE_TEXT_COLOR
val CHANGE_PASSWORD_FORM_SURFACE_BG_COLOR = SETTING_PAGE_BUSINESS_CONNECT_TABLE_COMPLETED_BG_COLOR
val CHANGE_PASSWORD_FORM_TITLE_TEXT_COLOR = CHANGE_PASSWORD_BACK_BUTTON_TEXT_COLOR
val CHANGE_PASSWORD_TEXT_FIELD_SURFACE_BG_COLOR = CHERRYPIC_SETTING_PAGE_CONTAINER_COLOR
/**
 * Normal text-field message resolves to CHERRYPIC_GRAY_400 and its border to CHERRYPIC_GRAY_300.
 */
val COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_NORMAL_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_HEADER_ICON_TINT_COLOR
val COMMON_ACCOUNT_TEXT_FIELD_NORMAL_BORDER_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR

val COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_CONFIRMED_TEXT_COLOR = CHERRYPIC_GREEN_500
/**
 * Each text-field state uses one colour for both its message text and its border: green for
 * confirmed and red for error.
 */
val COMMON_ACCOUNT_TEXT_FIELD_CONFIRMED_BORDER_COLOR = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_CONFIRMED_TEXT_COLOR

val COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_ERROR_TEXT_COLOR = REGISTER_PAGE_MAIL_TIME_ERROR_TEXT_COLOR
val COMMON_ACCOUNT_TEXT_FIELD_ERROR_BORDER_COLOR = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_ERROR_TEXT_COLOR

/**
 * Resolves to CHERRYPIC_GRAY_300, the same as the normal border.
 */
val REGISTER_ACCOUNT_TEXT_FIELD_EMPTY_BORDER_COLOR = COMMON_ACCOUNT_TEXT_FIELD_NORMAL_BORDER_COLOR

val RECOMMEND_COMMUNITY_TAG_PAGE_SEARCH_FIELD_HINT_TEXT_COLOR = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_NORMAL_TEXT_COLOR
val RECOMMEND_COMMUNITY_TAG_PAGE_ITEM_TAG_TITLE_COLOR = CHANGE_PASSWORD_FORM_TITLE_TEXT_COLOR
/**
 * Both the hint and the tag content count resolve to CHERRYPIC_GRAY_400, and the tag title to
 * black.
 */
val RECOMMEND_COMMUNITY_TAG_PAGE_ITEM_TAG_CONTENT_COUNT_COLOR = RECOMMEND_COMMUNITY_TAG_PAGE_SEARCH_FIELD_HINT_TEXT_COLOR

val PURCHASE_ITEM_DIALOG_SURFACE_TEXT_COLOR = RECOMMEND_COMMUNITY_TAG_PAGE_ITEM_TAG_TITLE_COLOR
val PURCHASE_ITEM_DIALOG_DIVIDER_COLOR = REGISTER_ACCOUNT_TEXT_FIELD_EMPTY_BORDER_COLOR
/**
 * The purchase dialog divider and thumbnail border resolve to CHERRYPIC_GRAY_300, and the
 * thumbnail background to white.
 */
val PURCHASE_ITEM_DIALOG_ITEM_THUMBNAIL_SURFACE_BORDER_COLOR = PURCHASE_ITEM_DIALOG_DIVIDER_COLOR
val PURCHASE_ITEM_DIALOG_ITEM_THUMBNAIL_SURFACE_BG_COLOR = CHANGE_PASSWORD_FORM_SURFACE_BG_COLOR

val COMMON_POST_ITEM_USER_NAME_TEXT_COLOR = PURCHASE_ITEM_DIALOG_SURFACE_TEXT_COLOR
/**
 * Alpha 0x7F is 127 of 255, about half opacity, over F5F5F5, a gray not in the named scale.
 */
val COMMON_POST_ITEM_THUMBNAIL_SURFACE_BLURR_COLOR = Color(0x7FF5F5F5)

/**
 * Resolves to CHERRYPIC_GRAY_100 through the selected folder bottom-sheet item.
 */
val COMMON_ITEM_POST_PRODUCT_INFO_VIEW_SURFACE_BG_COLOR_PHONE = CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_ITEM_SELECTED_SURFACE_BG_COLOR
val COMMON_ITEM_POST_PRODUCT_INFO_VIEW_SURFACE_ALREADY_BUY_BG_COLOR_PHONE = PURCHASE_ITEM_DIALOG_ITEM_THUMBNAIL_SURFACE_BG_COLOR
val COMMON_POST_ITEM_THUMBNAIL_SURFACE_BORDER_COLOR = PURCHASE_ITEM_DIALOG_ITEM_THUMBNAIL_SURFACE_BORDER_COLOR
/**
 * Resolves to white.
 */
val COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR = COMMON_ITEM_POST_PRODUCT_INFO_VIEW_SURFACE_ALREADY_BUY_BG_COLOR_PHONE

val COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR = RECOMMEND_COMMUNITY_TAG_PAGE_ITEM_TAG_CONTENT_COUNT_COLOR
/**
 * Resolves to CHERRYPIC_GRAY_200 through the social login button border.
 */
val HOME_PAGE_CATEGORY_DIVIDER_COLOR = ACCOUNTS_PAGE_SOCIAL_LOGIN_BUTTON_SURFACE_BORDER_COLOR

val COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR = COMMON_POST_ITEM_THUMBNAIL_SURFACE_BORDER_COLOR
/**
 * The received button background resolves to CHERRYPIC_GRAY_300 and its text to white.
 */
val COMMON_CHERRY_RECEIVED_TEXT_COLOR = COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR

val CHERRYPIC_FOLLOW_ON_BUTTON_COLOR = HOME_PAGE_CATEGORY_DIVIDER_COLOR
/**
 * The follow button resolves to CHERRYPIC_GRAY_200 and its text to CHERRYPIC_GRAY_600.
 */
val CHERRYPIC_FOLLOW_ON_TEXT_COLOR = REGISTER_PAGE_MAIL_CODE_MESSAGE_TEXT_COLOR

val COMMON_EMPTY_VIEW_TEXT_COLOR = COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR

val HOME_PAGE_FILTER_WINDOW_HEADER_SURFACE_BG_COLOR = COMMON_CHERRY_RECEIVED_TEXT_COLOR
/**
 * The only literal swatch in the filter window header; the other header colours resolve to white,
 * black and CHERRYPIC_GRAY_200.
 */
val HOME_PAGE_FILTER_WINDOW_HEADER_SURFACE_BORDER_COLOR = CHERRYPIC_GRAY_255
val HOME_PAGE_FILTER_WINDOW_HEADER_TEXT_COLOR = COMMON_POST_ITEM_USER_NAME_TEXT_COLOR
val HOME_PAGE_FILTER_WINDOW_HEADER_DIVIDER_COLOR = CHERRYPIC_FOLLOW_ON_BUTTON_COLOR

val HOME_PAGE_FILTER_WINDOW_FILTER_TITLE_TEXT_COLOR = HOME_PAGE_FILTER_WINDOW_HEADER_TEXT_COLOR
val HOME_PAGE_FILTER_WINDOW_FILTER_BUTTON_SURFACE_BG_COLOR = HOME_PAGE_FILTER_WINDOW_HEADER_SURFACE_BG_COLOR
val HOME_PAGE_FILTER_WINDOW_FILTER_BUTTON_TEXT_COLOR = HOME_PAGE_FILTER_WINDOW_FILTER_TITLE_TEXT_COLOR
/**
 * Resolves to CHERRYPIC_TRANSPARENT, so an unselected filter button shows no border.
 */
val HOME_PAGE_FILTER_WINDOW_FILTER_BUTTON_SURFACE_BORDER_UNSELECTED_COLOR = CHERRYPIC_USER_PAGE_SELECT_FOLDER_BOTTOM_SHEET_ITEM_SURFACE_BG_COLOR

val META_INFORMATION_CONTENT_TEXT_COLOR = HOME_PAGE_FILTER_WINDOW_FILTER_BUTTON_TEXT_COLOR
val PURCHASE_ITEM_FINISHED_DIALOG_TEXT_COLOR = META_INFORMATION_CONTENT_TEXT_COLOR
val POST_PAGE_EDIT_DESCRIPTION_VIEW_TITLE_TEXT_COLOR = PURCHASE_ITEM_FINISHED_DIALOG_TEXT_COLOR
/**
 * The comment input surface border is CHERRYPIC_GRAY_380. The error border is CHERRYPIC_RED_400.
 */
val POST_PAGE_COMMENT_INSERT_VIEW_SURFACE_BORDER_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BORDER_COLOR
val POST_PAGE_COMMENT_INSERT_VIEW_SURFACE_BORDER_COLOR_ERROR = COMMON_ACCOUNT_TEXT_FIELD_ERROR_BORDER_COLOR
val POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_SURFACE_BORDER_COLOR = COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
/**
 * The text field background resolves to CHERRYPIC_GRAY_080, and its border and indicator text to
 * CHERRYPIC_GRAY_300.
 */
val POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_SURFACE_BG_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_SELECTED_ROW_COLOR
val POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_INDICATOR_TEXT_COLOR = POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_SURFACE_BORDER_COLOR
val POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_INDICATOR_TEXT_COLOR_ERROR = POST_PAGE_COMMENT_INSERT_VIEW_SURFACE_BORDER_COLOR_ERROR


val POST_PAGE_DETAIL_VIEW_SURFACE_COLOR = HOME_PAGE_FILTER_WINDOW_FILTER_BUTTON_SURFACE_BG_COLOR
/**
 * A literal root, CHERRYPIC_GRAY_470, shared by the sub-comment link, the view-detail link and
 * both date texts below.
 */
val POST_PAGE_COMMENT_ITEM_ADD_SUB_COMMENT_TEXT_COLOR = CHERRYPIC_GRAY_470
val POST_PAGE_COMMENT_ITEM_VIEW_COMMENT_DETAIL_TEXT_COLOR = POST_PAGE_COMMENT_ITEM_ADD_SUB_COMMENT_TEXT_COLOR
val POST_PAGE_COMMENT_ITEM_DATE_TEXT_COLOR = POST_PAGE_COMMENT_ITEM_VIEW_COMMENT_DETAIL_TEXT_COLOR
val POST_PAGE_COMMENT_ITEM_COMMENT_SURFACE_BG_COLOR = POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_SURFACE_BG_COLOR
val POST_PAGE_COMMENT_ITEM_COMMENT_SURFACE_BORDER_COLOR = POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_INDICATOR_TEXT_COLOR
/**
 * Detail text resolves to black and the detail divider to CHERRYPIC_GRAY_300.
 */
val POST_PAGE_DETAIL_VIEW_TEXT_COLOR = POST_PAGE_EDIT_DESCRIPTION_VIEW_TITLE_TEXT_COLOR
val POST_PAGE_DETAIL_VIEW_DATE_TEXT_COLOR = POST_PAGE_COMMENT_ITEM_DATE_TEXT_COLOR
val POST_PAGE_DETAIL_VIEW_DIVIDER_COLOR = POST_PAGE_COMMENT_ITEM_COMMENT_SURFACE_BORDER_COLOR

val POST_PAGE_PRODUCT_VIEW_SURFACE_BG_COLOR = POST_PAGE_DETAIL_VIEW_SURFACE_COLOR
/**
 * The product view border and divider resolve to CHERRYPIC_GRAY_380, the comment input border.
 */
val POST_PAGE_PRODUCT_VIEW_SURFACE_BORDER_COLOR = POST_PAGE_COMMENT_INSERT_VIEW_SURFACE_BORDER_COLOR
val POST_PAGE_PRODUCT_VIEW_DIVIDER_COLOR = POST_PAGE_PRODUCT_VIEW_SURFACE_BORDER_COLOR
val POST_PAGE_PRODUCT_VIEW_TEXT_COLOR = POST_PAGE_DETAIL_VIEW_TEXT_COLOR

val CHERRYPIC_COMMON_ITEM_THUMBNAIL_SURFACE_BG_COLOR = POST_PAGE_PRODUCT_VIEW_SURFACE_BG_COLOR
val CHERRYPIC_COMMON_ITEM_THUMBNAIL_SURFACE_BORDER_COLOR = POST_PAGE_DETAIL_VIEW_DIVIDER_COLOR

/**
 * The fake indicator circle swaps the thumbnail pair: its background takes the CHERRYPIC_GRAY_300
 * border value and its border takes the white background value.
 */
val COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BG_COLOR = CHERRYPIC_COMMON_ITEM_THUMBNAIL_SURFACE_BORDER_COLOR
val COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BORDER_COLOR = CHERRYPIC_COMMON_ITEM_THUMBNAIL_SURFACE_BG_COLOR
/**
 * Resolves to black through the product view text, so the thumbnail view surface is black while
 * its border is CHERRYPIC_GRAY_300.
 */
val POST_PAGE_THUMBNAIL_VIEW_SURFACE_BG_COLOR = POST_PAGE_PRODUCT_VIEW_TEXT_COLOR
val POST_PAGE_THUMBNAIL_VIEW_SURFACE_BORDER_COLOR = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BG_COLOR
val POST_PAGE_DETAIL_VIEW_SURFACE_BORDER_COLOR = POST_PAGE_THUMBNAIL_VIEW_SURFACE_BORDER_COLOR
/**
 * Resolves to white, the value the object's PostPageDetailViewSurfaceBgColor copies.
 */
val POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BORDER_COLOR


val POST_PAGE_APP_BAR_SURFACE_BG_COLOR = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
val POST_PAGE_APP_BAR_SURFACE_DIVIDER_COLOR = POST_PAGE_DETAIL_VIEW_SURFACE_BORDER_COLOR

/**
 * Resolves to black through the thumbnail view surface, so changing that surface also changes this
 * text colour.
 */
val POST_REPORT_COPYRIGHT_PAGE_BACK_BUTTON_TEXT_COLOR = POST_PAGE_THUMBNAIL_VIEW_SURFACE_BG_COLOR
val POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR = POST_REPORT_COPYRIGHT_PAGE_BACK_BUTTON_TEXT_COLOR
val POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR = POST_PAGE_APP_BAR_SURFACE_BG_COLOR
val POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BG_UNSELECTED_COLOR = POST_PAGE_COMMENT_ITEM_COMMENT_SURFACE_BG_COLOR
val POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BORDER_UNSELECTED_COLOR = POST_PAGE_APP_BAR_SURFACE_DIVIDER_COLOR
val POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_TEXT_COLOR = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
val POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BG_COLOR = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BG_UNSELECTED_COLOR
val POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BORDER_COLOR = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BORDER_UNSELECTED_COLOR
val POST_REPORT_PAGE_SURFACE_BG_COLOR = POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR
val POST_REPORT_PAGE_TEXT_COLOR = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_TEXT_COLOR

/**
 * Resolves to CHERRYPIC_TRANSPARENT through the filter button unselected border.
 */
val NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_BG_COLOR = HOME_PAGE_FILTER_WINDOW_FILTER_BUTTON_SURFACE_BORDER_UNSELECTED_COLOR
val NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_DIVIDER_COLOR = HOME_PAGE_FILTER_WINDOW_HEADER_DIVIDER_COLOR
val NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_SURFACE_COLOR = POST_REPORT_PAGE_SURFACE_BG_COLOR
val NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_TINT_UNREAD_COLOR = POST_REPORT_PAGE_TEXT_COLOR
val NOTIFICATION_PAGE_NOTIFICATION_ITEM_DATE_TEXT_COLOR = COMMON_EMPTY_VIEW_TEXT_COLOR

val NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_SURFACE_BG_COLOR = NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_SURFACE_COLOR
/**
 * Resolves to CHERRYPIC_TRUE_980 through the follower list dialog border.
 */
val NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_SURFACE_BORDER_COLOR = CHERRYPIC_MY_PAGE_LIST_FOLLOWER_DIALOG_BORDER_COLOR
val NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_TITLE_TEXT_COLOR = NOTIFICATION_PAGE_NOTIFICATION_ITEM_ICON_TINT_UNREAD_COLOR
val NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_CONTENT_TEXT_COLOR = NOTIFICATION_PAGE_NOTIFICATION_ITEM_DATE_TEXT_COLOR
val NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_DIVIDER_COLOR = NOTIFICATION_PAGE_NOTIFICATION_ITEM_SURFACE_DIVIDER_COLOR

val CHERRYPIC_PURCHASE_LOG_DIALOG_SURFACE_BG_COLOR = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_SURFACE_BG_COLOR
val CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_TITLE_TEXT_COLOR
val CHERRYPIC_PURCHASE_LOG_DIALOG_SURFACE_BORDER_COLOR = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_SURFACE_BORDER_COLOR
val CHERRYPIC_SELL_LOG_DIALOG_BALANCE_BORDER_COLOR = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BORDER_COLOR
val NOTIFICATION_PAGE_TEXT_COLOR = CHERRYPIC_PURCHASE_LOG_DIALOG_TEXT_COLOR
val COMMON_TABBED_BAR_DIVIDER_COLOR = CHERRYPIC_SELL_LOG_DIALOG_BALANCE_BORDER_COLOR
val COMMON_POST_DESCRIPTION_TEXT_COLOR = NOTIFICATION_PAGE_TEXT_COLOR
val POST_PAGE_THUMBNAIL_VIEW_SOURCE_SURFACE_BORDER_COLOR = COMMON_POST_DESCRIPTION_TEXT_COLOR
/**
 * Resolves to CHERRYPIC_GRAY_077 through the change-password text field.
 */
val POST_PAGE_THUMBNAIL_VIEW_SOURCE_SURFACE_BG_COLOR = CHANGE_PASSWORD_TEXT_FIELD_SURFACE_BG_COLOR
val POST_PAGE_THUMBNAIL_VIEW_SOURCE_ITEM_THUMBNAIL_BORDER_COLOR = COMMON_TABBED_BAR_DIVIDER_COLOR
val SEARCH_DESCRIPTION_PAGE_SEARCH_WORD_LIST_TITLE_BORDER_COLOR = POST_PAGE_THUMBNAIL_VIEW_SOURCE_ITEM_THUMBNAIL_BORDER_COLOR
val SEARCH_DESCRIPTION_PAGE_TEXT_COLOR = POST_PAGE_THUMBNAIL_VIEW_SOURCE_SURFACE_BORDER_COLOR
val SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BORDER_COLOR = SEARCH_DESCRIPTION_PAGE_SEARCH_WORD_LIST_TITLE_BORDER_COLOR
val SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BG_COLOR = CHERRYPIC_PURCHASE_LOG_DIALOG_SURFACE_BG_COLOR
val SEARCH_RESULT_PAGE_USER_ITEM_TEXT_COLOR = SEARCH_DESCRIPTION_PAGE_TEXT_COLOR
val SEARCH_RESULT_PAGE_USER_ITEM_FOLLOWER_TEXT_COLOR = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_CONTENT_TEXT_COLOR

/**
 * Resolves to CHERRYPIC_RED_400 and later backs the calendar Sunday text.
 */
val COMMON_TABBED_BAR_ITEM_ALARM = POST_PAGE_COMMENT_INSERT_VIEW_TEXT_FIELD_INDICATOR_TEXT_COLOR_ERROR
val RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_SURFACE_COLOR = NOTIFICATION_PAGE_NOTIFICATION_SETTING_DIALOG_DIVIDER_COLOR
val RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_MOVE_BUTTON_COLOR = SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BG_COLOR

/**
 * Resolves to CHERRYPIC_GRAY_100 through the phone product info background.
 */
val SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_BG_COLOR = COMMON_ITEM_POST_PRODUCT_INFO_VIEW_SURFACE_BG_COLOR_PHONE
val SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR = RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_MOVE_BUTTON_COLOR
val SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_TEXT_COLOR = SEARCH_RESULT_PAGE_USER_ITEM_FOLLOWER_TEXT_COLOR

/**
 * Resolves to black.
 */
val CANVAS_UPLOAD_FINISHED_DIALOG_TEXT_COLOR = SEARCH_RESULT_PAGE_USER_ITEM_TEXT_COLOR
val CANVAS_UPLOAD_FINISHED_DIALOG_TRANSPARENT_BUTTON_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_CONTENT_TEXT_COLOR
val CANVAS_UPLOAD_FINISHED_DIALOG_NOTIFICATION_SETTING_MESSAGE_TEXT_COLOR = CHERRYPIC_FOLLOW_ON_TEXT_COLOR

val CANVAS_PAGE_ITEM_WINDOW_SURFACE_BG_COLOR = POST_PAGE_THUMBNAIL_VIEW_SOURCE_SURFACE_BG_COLOR
/**
 * Resolves to CHERRYPIC_GRAY_255, the filter header border.
 */
val CANVAS_PAGE_ITEM_WINDOW_SURFACE_BORDER_COLOR = HOME_PAGE_FILTER_WINDOW_HEADER_SURFACE_BORDER_COLOR

/**
 * Resolves to CHERRYPIC_GRAY_700 through the charge terms text.
 */
val CANVAS_PAGE_LASSO_CHANGE_DIALOG_TITLE_ICON_BORDER_COLOR = CHERRYPIC_CHERRY_CHARGE_PAGE_TERMS_TEXT_COLOR
val CANVAS_PAGE_UPLOAD_STATUS_DIALOG_INDICATOR_BG_COLOR = CHERRYPIC_ONBOARDING_PAGE_INDICATOR_UNSELECTED_COLOR

val EDIT_ACCOUNT_PAGE_GENDER_OPTION_TEXT_COLOR = CANVAS_UPLOAD_FINISHED_DIALOG_TEXT_COLOR
val EDIT_ACCOUNT_PAGE_GENDER_OPTION_TITLE_TEXT_COLOR = EDIT_ACCOUNT_PAGE_GENDER_OPTION_TEXT_COLOR
val EDIT_ACCOUNT_PAGE_BACK_BUTTON_TEXT_COLOR = EDIT_ACCOUNT_PAGE_GENDER_OPTION_TITLE_TEXT_COLOR
/**
 * Resolves to white through the empty table decoration, the view-more move button and the search
 * result background.
 */
val EDIT_ACCOUNT_PAGE_SURFACE_BG_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
val EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR = SEARCH_RESULT_PAGE_USER_ITEM_SURFACE_BORDER_COLOR
val EDIT_ACCOUNT_PAGE_EMAIL_TEXT_COLOR = EDIT_ACCOUNT_PAGE_BACK_BUTTON_TEXT_COLOR
val EDIT_ACCOUNT_PAGE_TITLE_TEXT_COLOR = EDIT_ACCOUNT_PAGE_EMAIL_TEXT_COLOR
/**
 * The only direct swatch in the edit account group, CHERRYPIC_GRAY_078; the border beside it
 * resolves to CHERRYPIC_GRAY_300.
 */
val EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BG_COLOR = CHERRYPIC_GRAY_078
val EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BORDER_COLOR = EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR
val EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR = EDIT_ACCOUNT_PAGE_TITLE_TEXT_COLOR
val EDIT_ACCOUNT_PAGE_SWITCH_TITLE_TEXT_COLOR = EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR
val EDIT_ACCOUNT_PAGE_SWITCH_CONTENT_TEXT_COLOR = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_TEXT_COLOR

val ACCOUNT_SETUP_PAGE_KEYWORD_TITLE_TEXT_COLOR = EDIT_ACCOUNT_PAGE_SWITCH_TITLE_TEXT_COLOR
val ACCOUNT_SETUP_PAGE_KEYWORD_CONTENT_TEXT_COLOR = ACCOUNT_SETUP_PAGE_KEYWORD_TITLE_TEXT_COLOR
val ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_SELECTED = EDIT_ACCOUNT_PAGE_SURFACE_BG_COLOR
val ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_UNSELECTED = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_BG_COLOR
val ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_FG_COLOR_UNSELECTED = ACCOUNT_SETUP_PAGE_KEYWORD_CONTENT_TEXT_COLOR
val ACCOUNT_SETUP_PAGE_SKIP_BUTTON_TEXT_COLOR = EDIT_ACCOUNT_PAGE_SWITCH_CONTENT_TEXT_COLOR
val ACCOUNT_SETUP_PAGE_NEXT_BUTTON_DISABLED_TEXT_COLOR = ACCOUNT_SETUP_PAGE_SKIP_BUTTON_TEXT_COLOR
/**
 * Compose's built-in Color.LightGray; the collapse button and several upload indicators also use
 * it directly.
 */
val ACCOUNT_SETUP_PAGE_PERSONAL_DATA_INDICATOR_COLOR = Color.LightGray
val ACCOUNT_SETUP_PAGE_PERSONAL_DATA_TITLE_TEXT_COLOR = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_FG_COLOR_UNSELECTED
val ACCOUNT_SETUP_PAGE_PERSONAL_DATA_CONTENT_TEXT_COLOR = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_TITLE_TEXT_COLOR

val FIND_PASSWORD_PAGE_BACK_BUTTON_TEXT_COLOR = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_CONTENT_TEXT_COLOR
/**
 * Resolves to white; the verify-email and register surfaces below read it in turn.
 */
val FIND_PASSWORD_PAGE_VIEW_SURFACE_BG_COLOR = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_SELECTED
val FIND_PASSWORD_PAGE_CONTENT_TEXT_COLOR = CANVAS_UPLOAD_FINISHED_DIALOG_NOTIFICATION_SETTING_MESSAGE_TEXT_COLOR

val VERIFY_EMAIL_PAGE_SURFACE_BG_COLOR = FIND_PASSWORD_PAGE_VIEW_SURFACE_BG_COLOR
val REGISTER_PAGE_SURFACE_BG_COLOR = VERIFY_EMAIL_PAGE_SURFACE_BG_COLOR
val VERIFY_EMAIL_PAGE_VERIFY_EMAIL_MESSAGE_TEXT_COLOR = FIND_PASSWORD_PAGE_CONTENT_TEXT_COLOR
/**
 * Resolves to CHERRYPIC_GRAY_400 through the disabled next button.
 */
val FIND_PASSWORD_PAGE_PASSWORD_TITLE_TEXT_COLOR = ACCOUNT_SETUP_PAGE_NEXT_BUTTON_DISABLED_TEXT_COLOR
val VERIFY_EMAIL_PAGE_VERIFY_EMAIL_FINISHED_TITLE_TEXT_COLOR = FIND_PASSWORD_PAGE_BACK_BUTTON_TEXT_COLOR

/**
 * A literal F2F2F2 with no matching named swatch.
 */
val POST_PAGE_THUMBNAIL_BACKGROUND_SURFACE_BG_COLOR = Color(0xFFF2F2F2)
val POST_THUMBNAIL_BACKGROUND_SURFACE_BG_COLOR = REGISTER_PAGE_SURFACE_BG_COLOR

val POST_PAGE_DESCRIPTION_VIEW_COLLAPSE_EXPAND_BUTTON_TEXT_COLOR = Color.LightGray
/**
 * copy(0.5f) keeps the black RGB and sets alpha to one half.
 */
val POST_PAGE_POST_ITEM_COMMENT_CANVAS_VIEW_BG_COLOR = VERIFY_EMAIL_PAGE_VERIFY_EMAIL_FINISHED_TITLE_TEXT_COLOR.copy(0.5f)
val POST_PAGE_POST_ITEM_COMMENT_CANVAS_VIEW_TITLE_TEXT_COLOR = VERIFY_EMAIL_PAGE_VERIFY_EMAIL_FINISHED_TITLE_TEXT_COLOR

// region CANVAS_UPLOAD_PAGE COLOR_VALUES
val CANVAS_PAGE_UPLOAD_VIEW_TITLE_TEXT_COLOR = POST_PAGE_POST_ITEM_COMMENT_CANVAS_VIEW_TITLE_TEXT_COLOR
/**
 * C0C0C0 equals CHERRYPIC_GRAY_300 but is a separate literal, like the other hex literals in this
 * region.
 */
val CANVAS_PAGE_UPLOAD_VIEW_SURFACE_BORDER_COLOR = Color(0xFFC0C0C0)

val CANVAS_PAGE_UPLOAD_VIEW_DESCRIPTION_FIELD_SURFACE_BG_COLOR = Color(0xFFF9F9F9)
val CANVAS_PAGE_UPLOAD_VIEW_DESCRIPTION_FIELD_INDICATOR_TEXT_COLOR = Color.LightGray
val CANVAS_PAGE_UPLOAD_VIEW_TAG_TITLE_TEXT_COLOR = Color(0xFF676767)
/**
 * Same value as CHERRYPIC_BLUE, written as a literal.
 */
val CANVAS_PAGE_UPLOAD_VIEW_TAG_SURFACE_BG_COLOR = Color(0xFF2F93EF)
/**
 * Resolves to white through the post thumbnail background.
 */
val CANVAS_PAGE_UPLOAD_VIEW_TAG_TEXT_COLOR = POST_THUMBNAIL_BACKGROUND_SURFACE_BG_COLOR
val CANVAS_PAGE_UPLOAD_VIEW_TAG_INDICATOR_TEXT_COLOR = Color.LightGray
val CANVAS_PAGE_UPLOAD_VIEW_PRODUCT_PRICE_TEXT_FIELD_SURFACE_BG_COLOR = Color(0xFFF9F9F9)
val CANVAS_PAGE_UPLOAD_VIEW_PRODUCT_PRICE_TEXT_FIELD_SURFACE_BORDER_COLOR = Color(0xFFC0C0C0)
val CANVAS_PAGE_UPLOAD_VIEW_CALENDAR_DATE_TEXT_COLOR = Color.Black
val CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_TITLE_TEXT_COLOR = Color.Black
val CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_MESSAGE_TEXT_COLOR = Color.Black
val CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_MESSAGE_ACCENT_COLOR = Color.Red
val CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_SELF_CREATED_MESSAGE_COLOR = Color(0xFF676767)

val CANVAS_PAGE_UPLOAD_VIEW_GUIDELINE_TEXT_COLOR = CANVAS_PAGE_UPLOAD_VIEW_TITLE_TEXT_COLOR
val CANVAS_PAGE_UPLOAD_VIEW_COPYRIGHT_SELF_CREATED_BUTTON_DISABLED_MESSAGE_TEXT_COLOR = Color(0xFF676767)
// endregion

val CANVAS_PAGE_TOP_APPBAR_COLOR = Color(0xFFFAFAFA)
/**
 * The colours in this group are literals or Compose built-ins, with no links to the chain above.
 */
val CANVAS_PAGE_CABINET_VIEW_TITLE_TEXT_COLOR = Color.Black
val COMMON_STEP_INDICATOR_DIVIDER_COLOR = Color(0xFFC0C0C0)
val COMMON_BOTTOM_SHEET_BG_COLOR = Color.White
/**
 * EAEAEA matches CHERRYPIC_GRAY_200 and GRAY_186 but is not derived from either.
 */
val CANVAS_PAGE_ADD_BUTTON_SURFACE_BG_COLOR = Color(0xFFEAEAEA)
val CANVAS_PAGE_LASSO_MENU_SURFACE_BG_COLOR = Color.White
val CANVAS_PAGE_LASSO_MENU_SURFACE_BORDER_COLOR = Color(0xFF8C8C8C)
val CANVAS_PAGE_LAYERS_MENU_SURFACE_BG_COLOR = Color.White
val CANVAS_PAGE_LAYERS_MENU_SURFACE_BORDER_COLOR = Color(0xFF8C8C8C)
val CANVAS_PAGE_LAYERS_MENU_BUTTON_TEXT_COLOR = Color.Black
/**
 * Compose's Color.Gray, shared by the reset button and unselected tabs.
 */
val CANVAS_PAGE_COLOR_VIEW_RESET_BUTTON_TEXT_COLOR = Color.Gray
val CANVAS_PAGE_COLOR_VIEW_SURFACE_BORDER_COLOR = Color(0xFF8C8C8C)
val CANVAS_PAGE_COLOR_VIEW_SURFACE_BG_COLOR = Color.White
val CANVAS_PAGE_COLOR_VIEW_BLACK_WHITE_ITEM_SURFACE_BORDER_COLOR = Color.Black
val CANVAS_PAGE_COLOR_ITEM_DELETE_FG_COLOR = Color.White
val CANVAS_PAGE_COLOR_ITEM_SURFACE_BORDER_COLOR = Color(0xFFEAEAEA)
val CANVAS_PAGE_COLOR_VIEW_TAB_SELECTED_TEXT_COLOR = Color.Black
val CANVAS_PAGE_COLOR_VIEW_TAB_UNSELECTED_TEXT_COLOR = Color.Gray
val CANVAS_PAGE_COLOR_VIEW_COLOR_HASH_FIELD_SURFACE_BORDER_COLOR = Color.LightGray
val CANVAS_PAGE_COLOR_PLUS_BUTTON_SURFACE_BG_COLOR = Color(0xFFEAEAEA)

/**
 * Resolves to black through the upload guideline text.
 */
val CALENDAR_VIEW_MONTH_TEXT_COLOR = CANVAS_PAGE_UPLOAD_VIEW_GUIDELINE_TEXT_COLOR
val CALENDAR_VIEW_MONTH_DIVIDER_COLOR = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BORDER_COLOR
val CALENDAR_VIEW_MONTH_DATE_SUNDAY_TEXT_COLOR = COMMON_TABBED_BAR_ITEM_ALARM
val CALENDAR_VIEW_MONTH_DATE_TEXT_COLOR = CALENDAR_VIEW_MONTH_TEXT_COLOR
/**
 * Resolves to white through the upload tag text.
 */
val CALENDAR_VIEW_MONTH_DATE_TODAY_TEXT_COLOR = CANVAS_PAGE_UPLOAD_VIEW_TAG_TEXT_COLOR

val USER_PAGE_CALENDAR_ITEM_MULTI_INDICATOR_COLOR = CANVAS_PAGE_UPLOAD_STATUS_DIALOG_INDICATOR_BG_COLOR
val USER_PAGE_CALENDAR_ITEM_EMPTY_ADD_BUTTON_SURFACE_BG_COLOR = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_UNSELECTED
/**
 * Resolves to CHERRYPIC_GRAY_400.
 */
val USER_PAGE_CALENDAR_ITEM_EMPTY_ADD_BUTTON_BORDER_COLOR = FIND_PASSWORD_PAGE_PASSWORD_TITLE_TEXT_COLOR

val COMMON_PURCHASE_BUTTON_PURCHASED_TEXT_COLOR = CALENDAR_VIEW_MONTH_DATE_TEXT_COLOR
val COMMON_PURCHASE_BUTTON_SELF_CREATED_TEXT_COLOR = COMMON_PURCHASE_BUTTON_PURCHASED_TEXT_COLOR

/**
 * Resolves to white; the checkbox and circle colours below descend from it.
 */
val EDIT_PROFILE_PAGE_COLOR_THEME_PREVIEW_BUTTON_SURFACE_BORDER_COLOR = CALENDAR_VIEW_MONTH_DATE_TODAY_TEXT_COLOR
val COMMON_CHECKBOX_SURFACE_BG_COLOR = EDIT_PROFILE_PAGE_COLOR_THEME_PREVIEW_BUTTON_SURFACE_BORDER_COLOR
val COMMON_CHECKBOX_DISABLED_SURFACE_BORDER_COLOR = USER_PAGE_CALENDAR_ITEM_EMPTY_ADD_BUTTON_BORDER_COLOR
val REGISTER_PAGE_TEXT_FIELD_TEXT_COLOR = COMMON_PURCHASE_BUTTON_SELF_CREATED_TEXT_COLOR
val COMMON_CIRCLE_WHITE_BG_COLOR = COMMON_CHECKBOX_SURFACE_BG_COLOR
val COMMON_CIRCLE_ICON_DISABLED_BUTTON_COLOR = COMMON_CHECKBOX_DISABLED_SURFACE_BORDER_COLOR
val COMMON_CIRCLE_ICON_DISABLED_BUTTON_FG_COLOR = COMMON_CIRCLE_WHITE_BG_COLOR
/**
 * Resolves to white and feeds the tag icon background, the calendar preview foreground and the
 * circle product button.
 */
val MY_PAGE_POST_STATISTICS_BUTTON_TINT_WHITE = COMMON_CIRCLE_ICON_DISABLED_BUTTON_FG_COLOR

// DESC: COMMON TAG & ICON COLOR
val POST_PAGE_SHOW_SOURCES_VIEW_BUTTON_BG_COLOR = MY_PAGE_POST_STATISTICS_BUTTON_TINT_WHITE.copy(0.7f)
/**
 * Resolves to CHERRYPIC_GRAY_300 through the calendar divider.
 */
val EDIT_PROFILE_PAGE_DIVIDER_COLOR = CALENDAR_VIEW_MONTH_DIVIDER_COLOR
val COMMON_TAG_ICON_SURFACE_BORDER_COLOR = EDIT_PROFILE_PAGE_DIVIDER_COLOR
val COMMON_TAG_ICON_SURFACE_BG_COLOR = MY_PAGE_POST_STATISTICS_BUTTON_TINT_WHITE
val COMMON_TAG_ICON_FG_COLOR = REGISTER_PAGE_TEXT_FIELD_TEXT_COLOR

// region MY_PAGE SUBSCRIBE
val MY_PAGE_CALENDAR_PREVIEW_SURFACE_BORDER_COLOR = CHERRYPIC_PRIMARY_800



/**
 * Resolves to white through the tag icon background.
 */
val MY_PAGE_CALENDAR_PREVIEW_FG_COLOR = COMMON_TAG_ICON_SURFACE_BG_COLOR
val MY_PAGE_CALENDAR_PREVIEW_SUBSCRIBE_BUTTON_SURFACE_BORDER_COLOR = MY_PAGE_CALENDAR_PREVIEW_SURFACE_BORDER_COLOR
val CALENDAR_PREVIEW_TODAY_DATE_TEXT_SURFACE_BACKGROUND_COLOR = MY_PAGE_CALENDAR_PREVIEW_SUBSCRIBE_BUTTON_SURFACE_BORDER_COLOR

// endregion


val COMMON_CIRCLE_PRODUCT_BUTTON_SURFACE_BG_COLOR = MY_PAGE_CALENDAR_PREVIEW_FG_COLOR

/**
 * Resolves to black through the tag icon foreground.
 */
val SUBSCRIPTION_PAGE_TITLE_TEXT_COLOR = COMMON_TAG_ICON_FG_COLOR
val SUBSCRIPTION_PAGE_CHERRY_BALANCE_DIVIDER_COLOR = COMMON_TAG_ICON_SURFACE_BORDER_COLOR
val SUBSCRIPTION_PAGE_DETAIL_DIVIDER_COLOR = SUBSCRIPTION_PAGE_CHERRY_BALANCE_DIVIDER_COLOR
val SUBSCRIPTION_PAGE_CHERRY_BALANCE_TITLE_TEXT_COLOR = SUBSCRIPTION_PAGE_TITLE_TEXT_COLOR
/**
 * Resolves to CHERRYPIC_RED_400.
 */
val SUBSCRIPTION_PAGE_CHERRY_BALANCE_DISCOUNT_DIVIDER_COLOR = CALENDAR_VIEW_MONTH_DATE_SUNDAY_TEXT_COLOR

/**
 * Returns the colour manager's lightButtonColor at the moment of composition. As a Composable, it
 * can only be called from composable code.
 */
@Composable
fun getGradientBGColor(): Color {
    return getColorManager().lightButtonColor
}

/**
 * Returns the colour manager's lightButtonFGColor, read the same way as the background getter
 * above.
 */
@Composable
fun getGradientFGColor(): Color {
    return getColorManager().lightButtonFGColor
}

/** [getGradientFGColor] by the name the composables read. */
val gradientFGColor: Color
    /**
     * Without JvmName, this getter would compile to a JVM method named getGradientFGColor,
     * matching the function above and clashing with it. Renaming the getter keeps both. It stays
     * Composable, so the property can only be read during composition.
     */
    @Composable @JvmName("gradientFGColorOf") get() = getGradientFGColor()
