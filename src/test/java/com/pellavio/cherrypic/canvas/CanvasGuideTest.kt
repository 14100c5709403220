package com.pellavio.cherrypic.canvas

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The canvas guide in the running app: its start note, then one tool's guide at a time, opened from the tool's button. */
@RunWith(CherrypicTestRunner::class)
class CanvasGuideTest {
    @get:Rule val screen = createEmptyComposeRule()

    private fun tap(tag: String) { screen.onNodeWithTag(tag).performSemanticsAction(SemanticsActions.OnClick) }
    private fun shows(text: String) = screen.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theGuideShowsItsStartNoteThenOneToolsGuideAtATime() {
        val main = launchMain().get()
        assertEquals("canvas/guide", main.open("canvas/guide"))
        assertTrue(shows("Learn how to use the canvas tools."))
        screen.onNodeWithText("OK").performSemanticsAction(SemanticsActions.OnClick)
        assertFalse(shows("Learn how to use the canvas tools."))

        tap("guide_pen")
        assertTrue(shows("Pen"))
        // Another tool's button does nothing while a guide is open; its own button closes it.
        tap("guide_eraser")
        assertFalse(shows("Eraser"))
        tap("guide_pen")
        assertFalse(shows("Pen"))
        tap("guide_eraser")
        assertTrue(shows("Eraser"))
        tap("canvas_guide_content_close")
        assertFalse(shows("Eraser"))
    }
}
