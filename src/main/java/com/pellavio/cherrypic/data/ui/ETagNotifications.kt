/*
 * Lists the tag strings for the notification screen: the app bar and its parts, the tab bar and
 * its buttons, and one list view for each notification kind from all to follow. tag() returns the
 * string given to each constant, so UI code and tests match on that same string.
 */
package com.pellavio.cherrypic.data.ui

/**
 * 알림 화면 Ui Tags
 *
 * Ui instrumentation test 를 위해 사용
 */
enum class ETagNotifications(
    private val tag: String,
) : CherrypicTestTagValue {
    APP_BAR(tag = "Notifications App Bar"),
    APP_BAR_BACK_BUTTON(tag = "Notifications App Bar Back Button"),
    APP_BAR_TITLE(tag = "Notifications App Bar Title"),
    TAB_BAR(tag = "Notifications Tab Bar"),
    TAB_BAR_BUTTON(tag = "Notifications Tab Bar Button"),
    NOTIFICATION_LIST_VIEW_ALL(tag = "Notifications List View All"),
    NOTIFICATION_LIST_VIEW_NEWS(tag = "Notifications List View News"),
    NOTIFICATION_LIST_VIEW_SOCIAL(tag = "Notifications List View Social"),
    NOTIFICATION_LIST_VIEW_BUSINESS(tag = "Notifications List View Business"),
    NOTIFICATION_LIST_VIEW_FOLLOW(tag = "Notifications List View Follow");

    override fun tag(): String = tag
}
