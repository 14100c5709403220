/*
 * Renders one native ad row for the notification page by inflating one of three XML layouts inside
 * Compose, picked by device type and orientation. Each branch works the same way. The factory
 * inflates the layout, registers the call-to-action, icon and headline views on the root and
 * attaches the ad. The update then fills in the icon, headline and body, with resource
 * placeholders where the ad or a field is null, and launches a coroutine that attaches the ad
 * again and requests a layout pass after a delay.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.databinding.AlarmMobileAdmobBinding
import com.pellavio.cherrypic.databinding.AlarmTabletAdmobBinding
import com.pellavio.cherrypic.databinding.AlarmTabletLandscapeAdmobBinding
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import anse.yeeun.stickit.ui.R as UiR

@Composable
fun AdNotificationItem(ad: NativeAd?) {
    // This scope belongs to the composition, so a coroutine still waiting in its delay is
    // cancelled when the item leaves the composition, and its requestLayout never runs.
    val coroutineScope = rememberCoroutineScope()

    // Phones get the mobile layout, and tablets are split again by orientation below, giving three
    // layouts in all.
    if (!isTablet()) {
        // The factory runs only when the view is first created, while update runs after it and
        // again on recompositions, so text and icon are refreshed without inflating again.
        AndroidViewBinding(factory = { inflater, parent, attachToParent ->
            val binding = AlarmMobileAdmobBinding.inflate(inflater, parent, attachToParent)
            val adView = binding.root

            adView.callToActionView = binding.adCallToAction
            adView.iconView = binding.adAppIcon
            adView.headlineView = binding.adHeadline

            if (ad != null) {
                // The asset views are assigned before this call so they are registered when the ad
                // is attached; with a null ad the view stays unbound and shows only placeholders.
                adView.setNativeAd(ad)
            }
            binding
        }, update = {
            ad?.icon?.drawable?.let { adAppIcon.setImageDrawable(it) }
                ?: adAppIcon.setImageResource(UiR.drawable.notification_page_ad_icon)
            adHeadline.setText(
                ad?.headline ?: adHeadline.context.getText(R.string.common_ad_headline_null)
            )
            adBody.setText(
                ad?.body ?: adBody.context.getText(R.string.common_ad_body_null_alarm)
            )

            // Re-bind the ad, then request a new layout after a short delay
            coroutineScope.launch(Dispatchers.Main) {
                val nativeAdView = root
                ad?.let { nativeAdView.setNativeAd(it) }
                // This suspends for 400 milliseconds without blocking the main thread; each update
                // starts a fresh coroutine, so several can be pending at once.
                delay(400)
                nativeAdView.requestLayout()
            }
        })
    } else {
        // Landscape tablets use their own layout, and every other tablet case falls through to the
        // portrait tablet layout.
        if (isLandScape()) {
            // This uses the same wiring as the phone branch, with the landscape tablet binding.
            AndroidViewBinding(factory = { inflater, parent, attachToParent ->
                val binding = AlarmTabletLandscapeAdmobBinding.inflate(inflater, parent, attachToParent)
                val adView = binding.root

                adView.callToActionView = binding.adCallToAction
                adView.iconView = binding.adAppIcon
                adView.headlineView = binding.adHeadline

                if (ad != null) {
                    adView.setNativeAd(ad)
                }
                binding
            }, update = {
                ad?.icon?.drawable?.let { adAppIcon.setImageDrawable(it) }
                    ?: adAppIcon.setImageResource(UiR.drawable.notification_page_ad_icon)
                adHeadline.setText(
                    ad?.headline ?: adHeadline.context.getText(R.string.common_ad_headline_null)
                )
                adBody.setText(
                    ad?.body ?: adBody.context.getText(R.string.common_ad_body_null_alarm)
                )

                // Re-bind the ad, then request a new layout after a short delay
                coroutineScope.launch(Dispatchers.Main) {
                    val nativeAdView = root
                    ad?.let { nativeAdView.setNativeAd(it) }
                    delay(400)
                    nativeAdView.requestLayout()
                }
            })
        } else {
            // This uses the same wiring again, with the portrait tablet binding.
            AndroidViewBinding(factory = { inflater, parent, attachToParent ->
                val binding = AlarmTabletAdmobBinding.inflate(inflater, parent, attachToParent)
                val adView = binding.root

                adView.callToActionView = binding.adCallToAction
                adView.iconView = binding.adAppIcon
                adView.headlineView = binding.adHeadline

                if (ad != null) {
                    adView.setNativeAd(ad)
                }
                binding
            }, update = {
                ad?.icon?.drawable?.let { adAppIcon.setImageDrawable(it) }
                    ?: adAppIcon.setImageResource(UiR.drawable.notification_page_ad_icon)
                adHeadline.setText(
                    ad?.headline ?: adHeadline.context.getText(R.string.common_ad_headline_null)
                )
                adBody.setText(
                    ad?.body ?: adBody.context.getText(R.string.common_ad_body_null_alarm)
                )

                // Re-bind the ad, then request a new layout after a short delay
                coroutineScope.launch(Dispatchers.Main) {
                    val nativeAdView = root
                    // A null ad skips this step, but the layout request below still runs after the
                    // delay.
                    ad?.let { nativeAdView.setNativeAd(it) }
                    delay(400)
                    nativeAdView.requestLayout()
                }
            })
        }
    }
}
