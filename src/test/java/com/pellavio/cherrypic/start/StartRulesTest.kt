/*
 * Checks two functions that the app's start relies on, with no Robolectric runner.
 * maintenanceEpochMillis turns the server's maintenance end text into epoch milliseconds.
 * parseAppLink maps a link string to a DestinationValue, or to null when it refuses the link. Each
 * expected time is built by kst, so a wrong zone or a misread 12-hour clock shows up as a
 * millisecond mismatch.
 */
package com.pellavio.cherrypic.start

import com.pellavio.cherrypic.application.activity.maintenanceEpochMillis
import com.pellavio.cherrypic.application.navigation.parseAppLink
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.models.vo.DestinationValue
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the start rests on: the maintenance end time as the server writes it, and the app links' grammar. */
class StartRulesTest {
    /**
     * Builds the expected instant from a Seoul wall-clock time on the day the strings name, so the
     * checks hold whatever zone the machine runs in.
     */
    private fun kst(hour: Int, minute: Int) =
        LocalDateTime.of(2025, 11, 4, hour, minute).atZone(ZoneId.of("Asia/Seoul")).toInstant().toEpochMilli()

    @Test
    fun maintenanceEndTimeReadsAmAndPmInKst() {
        // "pm" adds twelve hours, so 5:00 becomes 17:00.
        assertEquals(kst(17, 0), "2025.11.04. pm 5:00 (KST)".maintenanceEpochMillis())
        assertEquals(kst(9, 30), "2025.11.04. am 9:30 (KST)".maintenanceEpochMillis())
        // 12 is the edge case of the 12-hour clock: pm 12:00 is noon and am 12:30 (next line) is
        // half past midnight, never 24:00 or 12:30.
        assertEquals(kst(12, 0), "2025.11.04. pm 12:00 (KST)".maintenanceEpochMillis())
        assertEquals(kst(0, 30), "2025.11.04. am 12:30 (KST)".maintenanceEpochMillis())
        // Without am/pm or the "(KST)" suffix, the hour is read on the 24-hour clock and still
        // counts as Seoul time.
        assertEquals(kst(23, 5), "2025.11.04. 23:05".maintenanceEpochMillis())
    }

    @Test
    fun appLinksPickTheNarrowestMatchAndRefuseTheRest() {
        val host = "https://www.mainapp.example"
        // The comment parameter makes this a PostPageComment rather than a plain post destination.
        assertEquals(DestinationValue.PostPageComment(12, 34), parseAppLink("$host/post/12?comment=34"))
        // This second host is also accepted.
        assertEquals(DestinationValue.GuestbookPage(7), parseAppLink("https://sideapp.example/user/7/guestbook"))
        // The tab value "user" selects ECategorySearchResult.USER.
        assertEquals(DestinationValue.SearchPage("cat", ECategorySearchResult.USER), parseAppLink("$host/search?keyword=cat&tab=user"))
        assertEquals(DestinationValue.PartyHomePage(12, 34, "info"), parseAppLink("$host/party/12?contentId=34&detail=info"))
        // The unknown parameter x is ignored.
        assertEquals(DestinationValue.SettingPage("donation"), parseAppLink("$host/setting?tab=donation&x=1"))
        // A path on an accepted host that matches no route falls back to HomePage instead of null.
        assertEquals(DestinationValue.HomePage, parseAppLink("$host/unknown"))
        // The bare keyboard-setting key is accepted even though it is not a URL.
        assertEquals(DestinationValue.KeyboardSettingPage, parseAppLink("START_STICKIT_KEYBOARD_SETTING"))
        // a post id that is not a number, a beta host in the release mode, and another site give no destination
        assertNull(parseAppLink("$host/post/abc"))
        assertNull(parseAppLink("https://beta.mainapp.example/post/1"))
        assertNull(parseAppLink("https://elsewhere.example/post/1"))
    }
}
