/*
 * Shows an AdMob banner inside Compose through AndroidView. The ad's size is computed from the
 * given width converted to pixels, and the ad is set up and loaded once when the view is created.
 */
package com.pellavio.cherrypic.stickitUi.component.ad

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage.getAdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

@Composable
fun StickitBannerAdView(width: Dp, modifier: Modifier = Modifier) {
  val density = LocalDensity.current
  // For example, 360.dp at a density of 2.0 gives 720f pixels.
  val widthPixels = with(density) { width.toPx() }
  AndroidView(
    modifier = modifier.fillMaxWidth(),
    factory = {context ->
      AdView(context).apply {
        adUnitId = context.getString(R.string.admob_banner_bottom_id)
        setAdSize(context.getAdSize(widthPixels, density.density))
        // The ad is requested only in the factory, and update is empty, so a later width change
        // neither resizes nor reloads the banner.
        loadAd(AdRequest.Builder().build())
      }
    },
    update = {},
  )
}
