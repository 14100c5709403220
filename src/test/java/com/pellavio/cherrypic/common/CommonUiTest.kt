/*
 * Checks the shared UI pieces inside a Compose test rule: the theme rules for button text colour,
 * the order in which StickitText picks its colour, how a button passes its enabled state to its
 * content and its click, the infinite list's load-more trigger, and the image picker's pick limit
 * and album filter. Each test sets its own content on the rule. textColor reads back the colour a
 * text was finally laid out with, so it only works after setContent has drawn a node showing
 * exactly that text.
 */
package com.pellavio.cherrypic.common

import android.app.Application
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.enumData.color.lightButtonTextColor
import com.pellavio.cherrypic.data.enumData.color.toServerInt
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.models.vo.imagePicker.ImageItemValue
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePicker
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner

/** The rules the shared UI pieces hold for every page. */
@RunWith(CherrypicTestRunner::class)
class CommonUiTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The node's GetTextLayoutResult action fills the list with its layout results, and the style
     * in the first one is the colour the text was actually drawn with; onNodeWithText fails unless
     * exactly one node shows the text.
     */
    private fun textColor(text: String): Color {
        val results = mutableListOf<TextLayoutResult>()
        rule.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.first().layoutInput.style.color
    }

    @Test
    fun textAndButtonColoursFollowTheThemeAndTheState() {
        // a theme's button text is white, but yellow is too light for it; a theme is stored as its number
        EStickitColorTheme.entries.filter { it != EStickitColorTheme.yellow }.forEach { assertEquals(STICKIT_GRAY100, it.buttonTextColor) }
        // Yellow is the one theme whose button text is not white.
        assertNotEquals(STICKIT_GRAY100, EStickitColorTheme.yellow.buttonTextColor)
        assertEquals(EStickitColorTheme.red.color0, EStickitColorTheme.red.lightButtonTextColor)
        // Every theme comes back unchanged from its server number, so no two themes share a
        // number.
        EStickitColorTheme.entries.forEach { assertEquals(it, EStickitColorTheme.fromInt(it.toServerInt())) }
        // A missing number falls back to the default theme.
        assertEquals(EStickitColorTheme.default(), EStickitColorTheme.fromInt(null))

        // Holds the Boolean that each button's onClick receives, in click order.
        val clicks = mutableListOf<Boolean>()
        rule.setContent { Column {
            // Magenta is the surrounding content colour: the first two texts must override it, and
            // the third must inherit it.
            CompositionLocalProvider(LocalContentColor provides Color.Magenta) {
                StickitText(text = "given", color = STICKIT_GRAY30)
                StickitText(text = "styled", style = TextStyle(color = Color.Cyan))
                StickitText(text = "around")
            }
            // Both buttons share one style, so only isEnabled tells them apart.
            val style = stickitPrimaryStyleButton(theme = EStickitColorTheme.green)
            StickitButton(style = style, tag = "on", onClick = { clicks += it }) { StickitText(text = "enabled", color = it) }
            StickitButton(style = style, tag = "off", isEnabled = false, onClick = { clicks += it }) { StickitText(text = "disabled", color = it) }
        } }
        // the caller's colour, else the style's, else the colour of the content around the text
        assertEquals(STICKIT_GRAY30, textColor("given"))
        assertEquals(Color.Cyan, textColor("styled"))
        assertEquals(Color.Magenta, textColor("around"))
        // a button hands its content the text colour of its state, and its state to the click
        assertEquals(EStickitColorTheme.green.buttonTextColor, textColor("enabled"))
        assertNotEquals(textColor("enabled"), textColor("disabled"))
        rule.onNodeWithText("enabled").performClick()
        // The disabled button still reports its click, so the list gains false rather than staying
        // at one entry.
        rule.onNodeWithText("disabled").performClick()
        assertEquals(listOf(true, false), clicks)
    }

    @Test
    fun anInfiniteListAsksForMoreOnceEachTimeItNearsItsEnd() {
        // Thirty rows of 40dp in a 200dp column show about five at a time, so the list starts far
        // from its end; a state list makes the appended rows recompose.
        val items = mutableStateListOf(*Array(30) { "item $it" })
        var loads = 0
        rule.setContent {
            val state = rememberLazyListState()
            LazyColumn(Modifier.height(200.dp), state = state) {
                items(items.size) { Text(items[it], Modifier.height(40.dp)) }
            }
            // Each load appends 30 rows, so after the first one the list has 60.
            InfiniteListHandler(listState = state, onLoadMore = { loads++; items.addAll(List(30) { "more $it" }) })
        }
        rule.waitForIdle()
        // Only the first rows are in view, so nothing is loaded on the first draw.
        assertEquals(0, loads)
        // The LazyColumn is the node with a scroll-to-index action; index 29 is the last of the
        // first 30 rows.
        rule.onNode(androidx.compose.ui.test.hasScrollToIndexAction()).performScrollToIndex(29)
        rule.waitForIdle()
        assertEquals(1, loads)
        // the next page arrived: the list is far from its end again until it is scrolled there
        rule.onNode(androidx.compose.ui.test.hasScrollToIndexAction()).performScrollToIndex(35)
        rule.waitForIdle()
        assertEquals(1, loads)
        // Index 59 is the last of the 60 rows, which triggers the second load.
        rule.onNode(androidx.compose.ui.test.hasScrollToIndexAction()).performScrollToIndex(59)
        rule.waitForIdle()
        assertEquals(2, loads)
    }

    @Test
    fun theImagePickerPicksWithinItsLimitAndShowsAnAlbumsImages() {
        val viewModel = ImagePickerViewModel(ApplicationProvider.getApplicationContext<Application>())
        // Images 0 and 1 are in Camera and image 2 is in Saved, which gives the counts 2 and 1
        // checked below.
        val images = List(3) { ImageItemValue(Uri.parse("content://media/external/images/media/$it"), if (it < 2) "Camera" else "Saved", null) }
        viewModel.setImages(images)
        // the albums are counted, newest first
        assertEquals(listOf("Camera" to 2, "Saved" to 1), viewModel.folders.value.map { it.folderName to it.count })

        // This URI is not one of the three shown, yet it fills the only slot: with one pick
        // already held and a limit of 1, the picker is full before any tap.
        val elsewhere = Uri.parse("content://media/external/images/media/99")
        val picked = mutableStateListOf(elsewhere)
        // The limit is state, so raising it below recomposes the picker with room for one more.
        var limit by mutableStateOf(1)
        // Taps only land in this list; nothing adds them to picked, which keeps its single entry.
        val taps = mutableListOf<Uri>()
        rule.setContent { CherrypicImagePicker(viewModel, picked, limit, onImageSelect = { taps += it }) }
        // full: a new pick is refused; with room, it goes to the caller
        rule.onAllNodesWithTag("imagePickerImage")[0].performClick()
        assertEquals(emptyList<Uri>(), taps)
        limit = 2
        // The third image node is expected to be images[2], so the grid shows the images in list
        // order.
        rule.onAllNodesWithTag("imagePickerImage")[2].performClick()
        assertEquals(listOf(images[2].uri), taps)
        // an album shows only its images
        rule.onNodeWithTag("imagePickerAlbumTab").performClick()
        // With the folders in the order checked above, index 1 is Saved, which holds one image.
        rule.onAllNodesWithTag("imagePickerFolder")[1].performClick()
        assertEquals(1, rule.onAllNodesWithTag("imagePickerImage").fetchSemanticsNodes().size)
    }
}
