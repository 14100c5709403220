/*
 * Checks, through the test application context, that ids from the app's R and from the UI module's
 * R resolve to the expected string, entry name, drawable and font. It also checks that a formatted
 * string fills in its caller's arguments.
 */
package com.pellavio.cherrypic

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import anse.yeeun.stickit.ui.R as UiR

/** The resources apk that aapt builds serves what the committed R ids name. */
@RunWith(CherrypicTestRunner::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun committedIdsReachTheirResources() {
        assertEquals("Cherrypic", context.getString(R.string.app_name))
        // The entry name ties the id to the drawable named all_back_icon, not merely to some
        // drawable.
        assertEquals("all_back_icon", context.resources.getResourceEntryName(UiR.drawable.all_back_icon))
        assertNotNull(ContextCompat.getDrawable(context, UiR.drawable.all_back_icon))
        assertNotNull(ResourcesCompat.getFont(context, R.font.pretendard_bold))
    }

    /**
     * Two Long arguments fill the template, hours then minutes: 1 and 5 give the asserted text.
     */
    @Test
    fun formattedStringTakesItsCallersArguments() {
        // as CheckInEventComposable's getTimeLeft passes them
        assertEquals("1 h 5 min left", context.getString(R.string.template_time_left_hours, 1L, 5L))
    }
}
