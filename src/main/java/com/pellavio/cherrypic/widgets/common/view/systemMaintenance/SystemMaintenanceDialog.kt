/*
 * Shows a maintenance dialog that cannot be closed from inside: a title, then a centred label and
 * value for the reason and for the end time. SystemMaintenanceDialog gives the dialog a dismiss
 * handler that does nothing and places two MaintenanceLine pairs under the title. Both strings are
 * shown exactly as passed, with no parsing or formatting.
 */
package com.pellavio.cherrypic.widgets.common.view.systemMaintenance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The notice that the server is under maintenance: its [reason] and when it ends ([date], as the
 * server writes it). It cannot be dismissed; it goes when the maintenance is cleared.
 */
@Composable
fun SystemMaintenanceDialog(reason: String, date: String) {
    // The empty onDismissRequest means a dismiss request changes nothing, so the caller must stop
    // composing this dialog to hide it. The width is fixed at 334 dp.
    CherrypicNewDialog(onDismissRequest = {}, modifier = Modifier.width(334.dp), tag = "systemMaintenanceDialog") {
        // Centring here and TextAlign.Center on each text keep wrapped lines centred as well.
        Column(Modifier.padding(26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            StickitText(
                textRes = R.string.common_system_maintenance_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(18.sp, 25.sp, FontWeight.SemiBold, TextAlign.Center),
            )
            // 16 dp separates the title from the first pair, and 8 dp separates the two pairs.
            Spacer(Modifier.height(16.dp))
            // The reason is shown verbatim. An empty string still draws its label with an empty
            // line beneath it.
            MaintenanceLine(R.string.common_system_maintenance_reason_title, reason)
            Spacer(Modifier.height(8.dp))
            // The end time is shown exactly as the caller formatted it.
            MaintenanceLine(R.string.common_system_maintenance_time_title, date)
        }
    }
}

/**
 * This emits two texts without a container of its own, so they stack in the caller's Column and
 * take its centring.
 */
@Composable
private fun MaintenanceLine(titleRes: Int, value: String) {
    // The label is 12 sp in a lighter grey, so the 14 sp value below it stands out.
    StickitText(textRes = titleRes, color = STICKIT_GRAY50, style = ETypographyStickit.newStyle(12.sp, 18.sp, FontWeight.Medium, TextAlign.Center))
    StickitText(text = value, color = STICKIT_GRAY30, style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight.Medium, TextAlign.Center))
}
