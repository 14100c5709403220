/*
 * Builds the announcement page. The entry composable gets a view model from the page base and
 * starts two launched effects: one keyed on the initialized flag that runs the menu setup with the
 * tab name, and one keyed on the current menu value that runs the refresh. The content is a column
 * with a back button and title, a horizontal row of menu tabs, and a grid of announcements that
 * fills the remaining height. Each grid item shows a square thumbnail with the title and a type
 * label, and a tap passes the title and link to the open-link callback built once in the entry
 * composable.
 */
package com.pellavio.cherrypic.widgets.pages.announcementPage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.grid.CherrypicNewGrid
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.type.textRes
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_200
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun AnnouncementComposable(
    popBack: () -> Unit,
    tabName: String,
    navigateToDestination: (DestinationValue) -> Unit
) {
    // Both callbacks are created once, outside the page base, so the refresh effect, the retry
    // action and the load-more action all report through the same handlers.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    CherrypicComposableBase { isInitialized, setInitialized ->
        val announcementViewModel = getAnnouncementViewModel()

        // Keyed on isInitialized, so the setup reruns each time the flag changes; setInitialized
        // is handed in so the setup can change it, and the returned action is invoked with this
        // coroutine scope.
        LaunchedEffect(isInitialized) {
            AnnouncementInitMenu(
                isInitialized,
                tabName,
                setInitialized,
                announcementViewModel
            )(this)
        }
        // Keyed on the menu value: selecting another menu cancels a refresh still running in this
        // effect and starts a new one for the new menu.
        LaunchedEffect(announcementViewModel.menu.value) {
            AnnouncementRefresh(
                announcementViewModel,
                onError,
                onDisconnected
            )(this)
        }

        // The context is read here during composition and bundled with analytics and navigation,
        // so grid items only need to supply a title and a link.
        val openLink = AnnouncementOpenLink(getAmplitude(), navigateToDestination, LocalContext.current)

        CherrypicPageBase(
            route = "announce?tab_name={tab_name}"
        ) {
            announcementComposableContent(
                announcementViewModel = announcementViewModel,
                popBack = popBack,
                onError = onError,
                onDisconnected = onDisconnected,
                openLink = openLink
            )
        }
    }
}

/** The page: the back button with the title, the menu tabs, and the announcements' grid of the menu. */
@Composable
private fun announcementComposableContent(
    announcementViewModel: AnnouncementViewModel,
    popBack: () -> Unit,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    openLink: (String, String) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        CherrypicNewBackButton(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), onClick = popBack, tag = "announcement_back") {
            CherrypicNewText(R.string.announcement_page_title, color = CHERRYPIC_TRUE_BLACK, fontSize = 18f, lineHeight = 26f)
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = AnnouncementTabsContent(announcementViewModel),
        )
        // weight(1f) gives the grid all the height left after the back button and the tab row, so
        // those stay in place while the grid takes the rest.
        Box(Modifier.weight(1f)) {
            // The retry and load-more actions get the same error and disconnect handlers as the
            // refresh effect, and each item is keyed by its id so it keeps its identity when the
            // list reloads or grows.
            CherrypicNewGrid(
                itemList = announcementViewModel.announcementList,
                refreshing = announcementViewModel.refreshing,
                onInitList = RetryLoadAction(announcementViewModel, onError, onDisconnected),
                onLoadMoreList = LoadMoreAction(announcementViewModel, onError, onDisconnected),
                key = { it.id },
                itemView = { AnnouncementDetailItem(openLink)(it) },
            )
        }
    }
}

@Composable
internal fun GridItem(value: AnnouncementDetailValue, openLink: (String, String) -> Unit) {
    // Supplies the thumbnail's border color.
    val colorManager = getColorManager()

    // The clickable modifier sits on the outer column, so a tap on the thumbnail, the title or the
    // label opens the same title and link.
    Column(Modifier.cherrypicClickable {
        openLink(value.title, value.link)
    }, Arrangement.Top, Alignment.Start) {
        // Corners are 5.dp on tablets and 2.dp otherwise, matching the larger cells there.
        CherrypicNewSurface(
            shape = RoundedCornerShape(if (isTablet()) 5.dp else 2.dp),
            color = CHERRYPIC_TRUE_WHITE,
            border = BorderStroke(1.dp, colorManager.color950)
        ) {
            // aspectRatio(1f) makes the thumbnail a square whose side equals the cell width.
            GlideImage(
                imageModel = ThumbnailProvider(value),
                modifier = Modifier.aspectRatio(1f),
            )
        }
        Spacer(Modifier.height(9.dp))

        // On tablets the label and the title share one row, label first; otherwise the title sits
        // above the label in a column.
        if (isTablet()) {
            Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
                // RoundedCornerShape(100) is a percentage, so the label's corners are fully
                // rounded into a pill.
                CherrypicNewSurface(
                    shape = RoundedCornerShape(100),
                    color = CHERRYPIC_GRAY_200,
                ) {
                    CherrypicNewText(
                        text = value.type.textRes(),
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        fontSizeSp = 13f,
                        color = CHERRYPIC_TRUE_BLACK,
                        lineHeightSp = 22f
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // The title is cut to one line with an ellipsis so every cell keeps the same
                // height.
                CherrypicNewText(
                    text = value.title,
                    fontSizeSp = 13f,
                    lineHeightSp = 22f,
                    color = CHERRYPIC_TRUE_BLACK,
                    overFlow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A 2.dp gap after the title keeps it from touching the row's end edge.
                Spacer(modifier = Modifier.width(2.dp))
            }
        } else {
            // The title gets 2.dp of horizontal padding so its text lines up slightly inside the
            // thumbnail's border.
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                CherrypicNewText(
                    text = value.title,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    fontSizeSp = 13f,
                    lineHeightSp = 22f,
                    color = CHERRYPIC_TRUE_BLACK,
                    overFlow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // 6.dp separates the title from the label below it.
                Spacer(Modifier.height(6.dp))

                CherrypicNewSurface(
                    shape = RoundedCornerShape(100),
                    color = CHERRYPIC_GRAY_200
                ) {
                    CherrypicNewText(
                        value.type.textRes(),
                        Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        CHERRYPIC_TRUE_BLACK,
                        fontSizeSp = 13f,
                        lineHeightSp = 22f
                    )
                }
            }
        }
    }
}
