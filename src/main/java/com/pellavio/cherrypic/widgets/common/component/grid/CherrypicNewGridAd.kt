/*
 * Loads one native ad for a grid slot and draws its headline and body once it arrives. The ad sits
 * in a state holder keyed on [adIndex]. A disposable effect on the same key starts the load, and
 * it destroys the ad when the slot leaves or its index changes.
 */
package com.pellavio.cherrypic.widgets.common.component.grid

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The [adIndex]th native ad slot of a grid: the ad is asked for once when the slot enters the
 * grid, and its headline and text show when it has loaded (nothing shows until then, or if it
 * fails).
 */
@Composable
fun cherrypicNewGridAd(adIndex: Int, context: Context) {
    val nativeAd = remember(adIndex) { mutableStateOf<NativeAd?>(null) }
    DisposableEffect(adIndex) {
        // Set on dispose, so an ad that arrives after the slot is gone is destroyed rather than
        // stored in state that nothing reads.
        var disposed = false
        // One ad is requested per effect run, with default options; a load that never delivers
        // leaves the state null, so the slot stays empty.
        AdLoader.Builder(context, context.getString(R.string.admob_native_grid_id))
            .forNativeAd { if (disposed) it.destroy() else nativeAd.value = it }
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAds(AdRequest.Builder().build(), 1)
        // Destroys the shown ad and clears the state, so a slot with a new index starts empty.
        onDispose {
            disposed = true
            nativeAd.value?.destroy()
            nativeAd.value = null
        }
    }
    val ad = nativeAd.value ?: return
    Column(Modifier.fillMaxWidth().padding(4.dp).cherrypicTag("gridAd$adIndex")) {
        StickitText(text = ad.headline ?: "", color = STICKIT_GRAY0, maxLines = 2, overflow = TextOverflow.Ellipsis)
        StickitText(text = ad.body ?: "", color = STICKIT_GRAY50, maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}
