/*
 * Builds the notification settings list as an extension lambda on LazyListScope. It adds five
 * items in fixed order: all, news, social, business, then follow. Each item pairs a State<Boolean>
 * with its setter and hands both to the matching item builder.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

internal fun NotificationSettingDialogItems(
  allNotificationConfig: State<Boolean>,
  setAllNotificationConfig: (Boolean) -> Unit,
  newsNotificationConfig: State<Boolean>,
  setNewsNotificationConfig: (Boolean) -> Unit,
  socialNotificationConfig: State<Boolean>,
  setSocialNotificationConfig: (Boolean) -> Unit,
  businessNotificationConfig: State<Boolean>,
  setBusinessNotificationConfig: (Boolean) -> Unit,
  followNotificationConfig: State<Boolean>,
  setFollowNotificationConfig: (Boolean) -> Unit
): LazyListScope.() -> Unit = {
  item {
    // The builder's result is called immediately with this item's LazyItemScope as its argument,
    // so the builder's content runs inside this item.
    AllNotificationConfigItem(allNotificationConfig, setAllNotificationConfig)(this)
  }

  item {
    NewsNotificationConfigItem(newsNotificationConfig, setNewsNotificationConfig)(this)
  }

  item {
    SocialNotificationConfigItem(socialNotificationConfig, setSocialNotificationConfig)(this)
  }

  item {
    BusinessNotificationConfigItem(businessNotificationConfig, setBusinessNotificationConfig)(this)
  }

  item {
    // The follow item is the last of the five, so it renders at the bottom of the list.
    FollowNotificationConfigItem(followNotificationConfig, setFollowNotificationConfig)(this)
  }
}
