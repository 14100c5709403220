package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

/** Notification lists show a native ad after every tenth notification. */
fun isAlarmAdIndex(index: Int): Boolean = index % 10 == 9
