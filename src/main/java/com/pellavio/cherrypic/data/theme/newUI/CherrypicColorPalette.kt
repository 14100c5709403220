package com.pellavio.cherrypic.data.theme.newUI

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
 * Every color here is a Compose Color built from a 0xAARRGGBB Long, with the top byte as alpha.
 * Properties initialize top to bottom on first access of the object, so an alias must sit below
 * the value it reads.
 */
object CherrypicColor {
    /** App Color */
    val White = Color(0xFFFFFFFF)
    val Black = Color(0xFF000000)
    /**
     * Alpha 00 makes this invisible. The RGB stays white, unlike Color.Transparent (0x00000000),
     * which only matters where channels are blended, such as a gradient stop.
     */
    val TransparentWhite = Color(0x00FFFFFF)

    /** Gray */
    val Gray5 = Color(0xFFFBFBFB)
    /**
     * The suffix rises as the gray darkens, from Gray5 (0xFB per channel) to Gray77 (0x32, 0x31,
     * 0x32). The other hue groups follow the same lighter-to-darker order.
     */
    val Gray15 = Color(0xFFD9D9D9)
    val Gray25 = Color(0xFFC4C4C4)
    val Gray35 = Color(0xFFAAAAAA)
    val Gray45 = Color(0xFF888888)
    val Gray55 = Color(0xFF6A6A6A)
    val Gray60 = Color(0xFF4A4A4A)
    val Gray77 = Color(0xFF323132)

    /** Orange */
    val Orange10 = Color(0xFFFFECD9)
    val Orange20 = Color(0xFFFFD9B3)
    val Orange30 = Color(0xFFFFB766)
    /**
     * This is primary in both color schemes. The orange-to-cherry brush repeats 0xFFFF9000 as a
     * literal, so editing this value does not change that brush.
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
     * The orange-to-cherry brush repeats 0xFFE01826 as a literal at its 0.65 stop, so editing this
     * value does not change that brush. This is also tertiaryContainer in both schemes and the
     * error text color on the login and mail pages.
     */
    val Red50 = Color(0xFFE01826)

    /** Yellow */
    val Yellow10 = Color(0xFFF7F6DE)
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
     * Each color is held across two equal stops, so it paints a solid band with a 0.1-wide blend
     * to the next, e.g. solid 0.0–0.2, then a blend 0.2–0.3. The sweep ends on blue and restarts
     * on orange, which leaves a hard seam at the start angle. The orange-to-cherry brush avoids
     * that seam by starting and ending on the same color. Stops must stay in ascending order.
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
     * These are the same four colors and stop positions as the pink-sky brush, in reverse order.
     * It also ends and restarts on different colors, so the seam at the start angle is hard here
     * too.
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
     * The start color shares its RGB with the end at alpha 0x1A (26/255, about 10%). The like
     * gradient therefore only fades in opacity.
     */
    val likeEndColor = Color(0xFFFFECED)

    // Comment Gradient
    val commentStartColor = Color(0x33FFD9B3)
    /**
     * Alpha 0x33 is 51/255, about 20%. The RGB matches the end, so only the opacity changes across
     * this gradient.
     */
    val commentEndColor = Color(0xFFFFD9B3)

    // Add Gradient
    val addStartColor = Color(0x33FFF5D9)
    /**
     * 0xFFF5D9 is a literal of its own and not one of the named palette colors above.
     */
    val addEndColor = Color(0xFFFFF5D9)

    // Modify Gradient
    val modifyStartColor = Color(0x3357C6FF)
    /**
     * The end color has the same value as Blue30 but is written as a separate literal. The two do
     * not move together.
     */
    val modifyEndColor = Color(0xFF57C6FF)

    // Delete Gradient
    val deleteStartColor = Color(0x3333050F)
    /**
     * Unlike like, comment, add and modify, this start color has a different RGB from its end. The
     * gradient shifts hue as well as opacity.
     */
    val deleteEndColor = Color(0xFFFF8080)

    // Calendar Gradient
    val calendarStartColor = Color(0x33001B04)
    val calendarEndColor = Color(0xFF14BB5C)

    // Secret Gradient
    val secretStartColor = Color(0x33001B04)
    /**
     * The start color has the same value as calendarStartColor but is a separate literal. Changing
     * one does not change the other.
     */
    val secretEndColor = Color(0xFF014116)

    // Info Gradient
    val infoStartColor = Color(0x331A011A)
    /**
     * The start color is a dark, 20%-alpha color with a different RGB from the end, so this
     * gradient also changes hue.
     */
    val infoEndColor = Color(0xFF6A016D)

    // region Flat colors
    object FlatColors {
        // These are opaque colors known only by their number, so renumbering changes which color a
        // caller gets. Consecutive entries mostly pair a hue with a darker shade of it, e.g.
        // 1abc9c then 16a085.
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
     * The service bar colors step lighter from Gray55 to Gray25. These are aliases, so editing a
     * gray changes every page color that names it.
     */
    val ServiceBar2 = Gray45
    val ServiceBar3 = Gray25

    // 로그인 페이지
    val LoginPage1 = White
    val LoginPage2 = Gray60 // 위 텍스트 색상
    /**
     * Red50 is shared with the mail page's expired and failed messages. Retinting it changes all
     * three.
     */
    val LoginPage3 = Red50 // 오류 메시지 색상

    // 회원가입 페이지
    val SignupPageBg = White
    val SignupPage1 = Gray60 // 회원가입 우상단 텍스트 색상

    // 이메일 인증 페이지
    val AuthMailPageText1 = Gray55 // 위 텍스트 색상
    val AuthMailPageExpireText1 = Gray45
    /**
     * This shares Gray60 with LoginPage2 and SignupPage1.
     */
    val AuthMailPageText2 = Gray60 // authenticated
    val AuthMailPageResendMailText = Gray55
    val AuthMailPageExpiredMessage = Red50
    val AuthMailPageFailed = Red50
    /**
     * Green50 is used only here among the page colors in this object.
     */
    val AuthMailPageSuccess = Green50 //e-mail sent confirmation

    // Cherrypic page colors
    /** Post page */
    val PostPageDetailViewSurfaceBorderColor = POST_PAGE_DETAIL_VIEW_SURFACE_BORDER_COLOR
    val PostPageDetailViewSurfaceBgColor = POST_PAGE_DETAIL_VIEW_SURFACE_BG_COLOR
    val PostPageAppbarSurfaceBgColor = POST_PAGE_APP_BAR_SURFACE_BG_COLOR
    val PostPageAppbarSurfaceDividerColor = POST_PAGE_APP_BAR_SURFACE_DIVIDER_COLOR

    /** Post report / copyright agreement page */
    val PostReportCopyrightPageBackButtonTextColor = POST_REPORT_COPYRIGHT_PAGE_BACK_BUTTON_TEXT_COLOR
    val PostReportCopyrightPageContentTextColor = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
    val PostReportCopyrightPageSurfaceBgColor = POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR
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
     * This reads the same constant as NotificationPageSurfaceDividerColor, so the date color and
     * the item divider always match.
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
     * This copies the border color declared just above, so it must stay below that line. Retinting
     * the border retints this text too.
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
    val EditAccountPageSignoutButtonTextColor = EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR
    val EditAccountPageEmailTextColor = EDIT_ACCOUNT_PAGE_EMAIL_TEXT_COLOR
    val EditAccountPageTitleTextColor = EDIT_ACCOUNT_PAGE_TITLE_TEXT_COLOR
    val EditAccountPageDefaultInputFieldTextColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_TEXT_COLOR // and input field text color
    val EditAccountPageDefaultInputFieldSurfaceBgColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BG_COLOR // and input field surface color
    val EditAccountPageDefaultInputFieldSurfaceBorderColor = EDIT_ACCOUNT_PAGE_INPUT_FIELD_SURFACE_BORDER_COLOR // and input field surface border color
    val EditAccountPageSwitchTitleTextColor = EDIT_ACCOUNT_PAGE_SWITCH_TITLE_TEXT_COLOR
    val EditAccountPageSwitchContentTextColor = EDIT_ACCOUNT_PAGE_SWITCH_CONTENT_TEXT_COLOR

    // account setup page - keyword setup
    val AccountSetupPageKeywordTitleTextColor = ACCOUNT_SETUP_PAGE_KEYWORD_TITLE_TEXT_COLOR
    val AccountSetupPageKeywordContentTextColor = ACCOUNT_SETUP_PAGE_KEYWORD_CONTENT_TEXT_COLOR
    val AccountSetupPageKeywordItemSurfaceBgColorSelected = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_SELECTED
    val AccountSetupPageKeywordItemSurfaceBgColorUnselected = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_SURFACE_BG_COLOR_UNSELECTED
    val AccountSetupPageKeywordItemFgColorUnselected = ACCOUNT_SETUP_PAGE_KEYWORD_ITEM_FG_COLOR_UNSELECTED

    // account setup page - others
    val AccountSetupPageSkipButtonTextColor = ACCOUNT_SETUP_PAGE_SKIP_BUTTON_TEXT_COLOR
    val AccountSetupPageNextButtonDisabledTextColor = ACCOUNT_SETUP_PAGE_NEXT_BUTTON_DISABLED_TEXT_COLOR
    /**
     * Retinting this also changes the other input field indicators that use it, as its comment
     * notes.
     */
    val AccountSetupPagePersonalDataIndicatorColor = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_INDICATOR_COLOR // also used in other inputfield indicator
    val AccountSetupPagePersonalDataTitleTextColor = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_TITLE_TEXT_COLOR
    val AccountSetupPagePersonalDataContentTextColor = ACCOUNT_SETUP_PAGE_PERSONAL_DATA_CONTENT_TEXT_COLOR

    // find password page
    val FindPasswordPageBackButtonTextColor = FIND_PASSWORD_PAGE_BACK_BUTTON_TEXT_COLOR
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
    val PostPagePostItemCommentCanvasViewTitleTextColor = POST_PAGE_POST_ITEM_COMMENT_CANVAS_VIEW_TITLE_TEXT_COLOR

    // pre-upload view
    val CanvasUploadViewTitleTextColor = CANVAS_PAGE_UPLOAD_VIEW_TITLE_TEXT_COLOR
    val CanvasUploadViewSurfaceBorderColor = CANVAS_PAGE_UPLOAD_VIEW_SURFACE_BORDER_COLOR
    val CanvasUploadViewDescriptionFieldSurfaceBgColor = CANVAS_PAGE_UPLOAD_VIEW_DESCRIPTION_FIELD_SURFACE_BG_COLOR
    val CanvasUploadViewDescriptionFieldIndicatorTextColor = CANVAS_PAGE_UPLOAD_VIEW_DESCRIPTION_FIELD_INDICATOR_TEXT_COLOR
    val CanvasUploadViewTagTitleTextColor = CANVAS_PAGE_UPLOAD_VIEW_TAG_TITLE_TEXT_COLOR
    val CanvasUploadViewTagSurfaceBgColor = CANVAS_PAGE_UPLOAD_VIEW_TAG_SURFACE_BG_COLOR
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
    val CanvasCabinetViewTitleTextColor = CANVAS_PAGE_CABINET_VIEW_TITLE_TEXT_COLOR

    // others
    val CommonStepIndicatorDividerColor = COMMON_STEP_INDICATOR_DIVIDER_COLOR
    val CommonBottomSheetBgColor = COMMON_BOTTOM_SHEET_BG_COLOR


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
    val CalendarViewMonthTextColor = CALENDAR_VIEW_MONTH_TEXT_COLOR
    val CalendarViewMonthDividerColor = CALENDAR_VIEW_MONTH_DIVIDER_COLOR
    val CalendarViewMonthDateSundayTextColor = CALENDAR_VIEW_MONTH_DATE_SUNDAY_TEXT_COLOR
    val CalendarViewMonthDateTextColor = CALENDAR_VIEW_MONTH_DATE_TEXT_COLOR
    val CalendarViewMonthDateTodayTextColor = CALENDAR_VIEW_MONTH_DATE_TODAY_TEXT_COLOR
    val UserPageCalendarItemMultiIndicatorColor = USER_PAGE_CALENDAR_ITEM_MULTI_INDICATOR_COLOR
    val UserPageCalendarItemEmptyAddButtonSurfaceBgColor = USER_PAGE_CALENDAR_ITEM_EMPTY_ADD_BUTTON_SURFACE_BG_COLOR
    val UserPageCalendarItemEmptyAddButtonBorderColor = USER_PAGE_CALENDAR_ITEM_EMPTY_ADD_BUTTON_BORDER_COLOR

    val CommonPurchaseButtonPurchasedTextColor = COMMON_PURCHASE_BUTTON_PURCHASED_TEXT_COLOR
    val CommonPurchaseButtonSelfCreatedTextColor = COMMON_PURCHASE_BUTTON_SELF_CREATED_TEXT_COLOR
    val EditProfilePageColorThemePreviewButtonSurfaceBorderColor = EDIT_PROFILE_PAGE_COLOR_THEME_PREVIEW_BUTTON_SURFACE_BORDER_COLOR
    val CommonCheckboxSurfaceBgColor = COMMON_CHECKBOX_SURFACE_BG_COLOR
    val CommonCheckboxDisabledSurfaceBorderColor = COMMON_CHECKBOX_DISABLED_SURFACE_BORDER_COLOR
    val RegisterPageTextFieldTextColor = REGISTER_PAGE_TEXT_FIELD_TEXT_COLOR
    val CommonCircleWhiteBgColor = COMMON_CIRCLE_WHITE_BG_COLOR
    val CommonCircleIconDisabledButtonColor = COMMON_CIRCLE_ICON_DISABLED_BUTTON_COLOR
    val CommonCircleIconDisabledButtonFgColor = COMMON_CIRCLE_ICON_DISABLED_BUTTON_FG_COLOR
    val MyPagePostStatisticsButtonTintWhite = MY_PAGE_POST_STATISTICS_BUTTON_TINT_WHITE
    val PostPageShowSourcesViewButtonBgColor = POST_PAGE_SHOW_SOURCES_VIEW_BUTTON_BG_COLOR
    val EditProfilePageDividerColor = EDIT_PROFILE_PAGE_DIVIDER_COLOR
    val CommonTagIconSurfaceBorderColor = COMMON_TAG_ICON_SURFACE_BORDER_COLOR
    val CommonTagIconSurfaceBgColor = COMMON_TAG_ICON_SURFACE_BG_COLOR
    val CommonTagIconFgColor = COMMON_TAG_ICON_FG_COLOR
    val MyPageCalendarPreviewSurfaceBorderColor = MY_PAGE_CALENDAR_PREVIEW_SURFACE_BORDER_COLOR
    val MyPageCalendarPreviewFgColor = MY_PAGE_CALENDAR_PREVIEW_FG_COLOR
    val MyPageCalendarPreviewSubscribeButtonSurfaceBorderColor = MY_PAGE_CALENDAR_PREVIEW_SUBSCRIBE_BUTTON_SURFACE_BORDER_COLOR
    val CalendarPreviewTodayDateTextSurfaceBackgroundColor = CALENDAR_PREVIEW_TODAY_DATE_TEXT_SURFACE_BACKGROUND_COLOR
    val CommonCircleProductButtonSurfaceBgColor = COMMON_CIRCLE_PRODUCT_BUTTON_SURFACE_BG_COLOR
    val SubscriptionPageTitleTextColor = SUBSCRIPTION_PAGE_TITLE_TEXT_COLOR
    val SubscriptionPageCherryBalanceDividerColor= SUBSCRIPTION_PAGE_CHERRY_BALANCE_DIVIDER_COLOR
    val SubscriptionPageDetailDividerColor= SUBSCRIPTION_PAGE_DETAIL_DIVIDER_COLOR
    val SubscriptionPageCherryBalanceTitleTextColor = SUBSCRIPTION_PAGE_CHERRY_BALANCE_TITLE_TEXT_COLOR
    val SubscriptionPageCherryBalanceDiscountDividerColor = SUBSCRIPTION_PAGE_CHERRY_BALANCE_DISCOUNT_DIVIDER_COLOR


}


/*
 * Theme colors
 */

val CherrypicDarkColorScheme = darkColorScheme(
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
)

/**
 * The light scheme mirrors the dark one with some roles swapped. onPrimary is White instead of
 * Black. onSecondary is Yellow10 instead of Yellow50. tertiary and onTertiary trade Blue30 and
 * Blue50. onTertiaryContainer is Red30 instead of Red20. Any role not listed keeps the Material 3
 * default for its scheme, so the two schemes can differ there even when every listed role matches.
 */
val CherrypicLightColorScheme = lightColorScheme(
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
)
