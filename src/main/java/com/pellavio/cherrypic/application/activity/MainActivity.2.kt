package com.pellavio.cherrypic.application.activity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Input must hold year, month, day, hour and minute separated by `.` or `:`,
 * optionally with `am`/`pm`, spaces and `(KST)`.
 * The time is read as KST (Asia/Seoul); returns epoch millis.
 */
fun String.maintenanceEpochMillis(): Long {
    // Normalize input to digits/separators format we can parse
    // e.g., "2025.11.04. pm 5:00 (KST)" -> "2025.11.04.5:00"
    // also handle pm by adding 12 to the hour token
    val tokens = this
        .replace(" ", "")
        .replace("am", "")
        .replace("pm", "")
        .replace("(KST)", "")
        .split(".", ":")
        .toMutableList()

    // tokens: [yyyy, MM, dd, h, mm]
    if (this.contains("pm")) {
        // Index 3 is the hour because the input splits into year, month, day, hour, minute; a
        // trailing "." after the day leaves an empty token first.
        val h = tokens[3].toInt()
        // 12 pm is already noon
        if (h < 12) {
            // An hour of 1 to 11 pm moves to 13 to 23; "12" stays as noon.
            tokens[3] = (h + 12).toString()
        }
    } else if (tokens[3].toInt() == 12) {
        // 12 am is midnight
        tokens[3] = "0"
    }

    val normalized = "${tokens[0]}-${tokens[1]}-${tokens[2]} ${tokens[3]}:${tokens[4]}"

    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
        // Parsing in Asia/Seoul ties the result to KST whatever the device zone is.
        timeZone = TimeZone.getTimeZone("Asia/Seoul")
    }
    // Input that does not match this pattern throws ParseException.
    val date = formatter.parse(normalized)
    return Calendar.getInstance().apply {
        // parse returns a non-null Date or throws, so the "!!" holds.
        time = date!!
    }.time.time
}
