package com.pellavio.cherrypic.data.ui

/**
 * 알림 화면의 최상단 view 들에 대한 enum class
 *
 * @param tag 태그 이름
 */
enum class ETagNotificationView(
    private val tag: String,
) : CherrypicTestTagValue {
    /**
     * SWITCH shares its tag string with ETagNotifications.APP_BAR, so a lookup by that string
     * cannot tell the two apart.
     */
    SWITCH(tag = "Notifications App Bar"),
    LIST(tag = "Notifications List");

    override fun tag(): String = tag
}
