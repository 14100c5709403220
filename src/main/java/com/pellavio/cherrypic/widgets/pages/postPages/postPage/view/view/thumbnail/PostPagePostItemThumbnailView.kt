/*
 * Lays out the thumbnail area of a post page in three variants: a fixed square for tablets in
 * landscape, a weighted box for tablets in portrait, and a square pager for phones. The phone
 * variant builds a PagerState and passes it both to PostThumbnail, which pages through the post
 * and can overlay the stickers used on each page, and to the page indicator, so both follow the
 * same page. PostThumbnail takes a composable that it draws over the pages; the phone variant
 * passes the cart button content here. SourceView draws one sticker at its pin, and
 * ProductInformationView draws the product panel inside a BoxWithConstraints scope.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostUsedProductPosition
import com.pellavio.cherrypic.stickitUi.component.item.StickitProductThumbnailWithTransparency
import com.pellavio.cherrypic.stickitUi.view.StickitPageIndicator
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickitPurchaseButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.UsedProductValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.R as R2
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Shared icon for the sources toggle; the caller picks the tint, so the same drawing shows either
 * the on or the off state.
 */
internal val thumbnailIconLambda: @Composable BoxScope.(Color) -> Unit = { color ->
    CherrypicNewIcon(
        icon = R.drawable.my_page_stats_sell,
        opacity = 20.dp,
        progress = 40.dp,
        tint = color
    )
}

/** The thumbnail of a tablet post in landscape: a square of the given size with the product overlay. */
@Composable
fun ThumbnailView(
    modifier: Modifier,
    usageViewModel: PostPagePostItemUsageViewModel,
    post: PostDetailValue,
    size: Dp,
    showProductValue: (Boolean) -> Unit,
    productValueVisibility: State<Boolean>,
    purchaseProduct: (PostDetailValue) -> Unit,
    navigateToPostByPostId: (Long) -> Unit,
    toggleUsage: () -> Unit,
) {
    // The box has the same fixed size on both axes, so the thumbnail is square;
    // ThumbnailViewContent returns a composable that is called right away inside it.
    Box(modifier.size(size)) {
        ThumbnailViewContent(post, usageViewModel, navigateToPostByPostId, productValueVisibility, showProductValue, purchaseProduct, toggleUsage)()
    }
}

/** The thumbnail of a tablet post in portrait: it takes its weight of the column's height. */
@Composable
fun ColumnScope.ThumbnailViewPortrait(
    modifier: Modifier,
    thumbnailViewWeight: Float,
    usageViewModel: PostPagePostItemUsageViewModel,
    viewModel: PostViewModelBase,
    post: PostDetailValue,
    showProductValue: (Boolean) -> Unit,
    productValueVisibility: State<Boolean>,
    purchaseProduct: (PostDetailValue) -> Unit,
    navigateToPostByPostId: (Long) -> Unit,
    toggleUsage: () -> Unit,
) {
    // Modifier.weight gives this box its share of the parent column's height and needs a weight
    // greater than zero, so thumbnailViewWeight must be positive; the same weight is also passed
    // on to the content.
    Box(modifier.weight(thumbnailViewWeight).fillMaxWidth()) {
        PortraitThumbnailContent(
            thumbnailViewWeight, post, usageViewModel, viewModel, navigateToPostByPostId,
            productValueVisibility, showProductValue, purchaseProduct, toggleUsage,
        )
    }
}

/** The thumbnail of a post on a phone: a square pager with the cart button of its product. */
@Composable
fun ThumbnailViewPhone(
    modifier: Modifier,
    usageViewVisibility: Boolean,
    usageViewModel: PostPagePostItemUsageViewModel,
    viewModel: PostViewModelBase,
    post: PostDetailValue,
    navigateToPostByPostId: (Long) -> Unit,
    showPurchaseBottomSheet: () -> Unit,
) {
    // aspectRatio(1f) makes the height equal to the width, so the pager is square at any phone
    // width.
    Box(modifier.aspectRatio(1f)) {
        // The page count comes from PhonePagerCount(post), and remember keeps the current page
        // across recompositions; this one state drives both the pager and the indicator below.
        val pagerState = rememberPagerState(pageCount = PhonePagerCount(post))
        // Page pins come from the view model's current post when it has one; they fall back to
        // this post's pageInfos only when currentPost holds null.
        PostThumbnail(
            modifier = Modifier.fillMaxSize(),
            pagerState = pagerState,
            pages = post.pages,
            usedProductsList = usageViewModel.usedProductsList,
            pageInfos = viewModel.currentPost.value?.pageInfos ?: post.pageInfos,
            navigateToPostPageByPostId = navigateToPostByPostId,
        ) { PhoneProductButtonContent(post, usageViewVisibility, showPurchaseBottomSheet) }
        // Declared after the pager, so it is drawn on top, 15dp above the bottom edge.
        StickitPageIndicator(pagerState, Modifier.align(Alignment.BottomCenter).padding(bottom = 15.dp))
    }
}

/**
 * The pages of a post in a pager; the button at the top end shows or hides the stickers used on
 * the page at their pins. [postBoxWithConstraintContent] is drawn over the pages.
 */
@Composable
fun PostThumbnail(
    modifier: Modifier,
    weight: Float = 1f,
    pagerState: PagerState,
    pages: List<Any>,
    usedProductsList: List<UsedProductValue>,
    pageInfos: List<List<PostUsedProductPosition>>,
    navigateToPostPageByPostId: (Long) -> Unit,
    postBoxWithConstraintContent: @Composable BoxWithConstraintsScope.() -> Unit,
) {
    // One flag for the whole pager: every page and the toggle button read the same state, so
    // turning the stickers on shows them on every page. It starts false each time PostThumbnail
    // enters the composition.
    val showSources = remember { mutableStateOf(false) }
    BoxWithConstraints(modifier) {
        // Each page builds its content from the shared lists and flag and calls it with the pager
        // scope and the page index; the trailing 0 is passed the same way for every page.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            PostThumbnailPageContent2(Modifier, pageInfos, showSources, pages, usedProductsList, navigateToPostPageByPostId, 0)(this, page)
        }
        // With no used products there is nothing to show, so the toggle is left out.
        if (usedProductsList.isNotEmpty()) {
            // Declared after the pager, so it is drawn above the pages, in the top end corner with
            // 10dp of padding.
            Box(Modifier.align(Alignment.TopEnd).padding(10.dp).cherrypicClickable(onClick = ToggleSourcesAction(showSources))) {
                // The icon takes STICKIT_GRAY0 while the stickers are shown and STICKIT_GRAY60
                // while they are hidden.
                thumbnailIconLambda(if (showSources.value) STICKIT_GRAY0 else STICKIT_GRAY60)
            }
        }
        // Drawn last, so the caller's overlay sits above both the pages and the toggle.
        postBoxWithConstraintContent()
    }
}

/** A sticker used on a page, at its pin: its image and its creator's name (above it when [reverse]). */
@Composable
fun SourceView(modifier: Modifier, sourceImage: String, sourceName: String, onSourceClick: () -> Unit, reverse: Boolean) {
    // SourceViewMeasurePolicy measures and places the whole column. The click handler covers the
    // image and the name alike.
    Column(
        modifier.layout { measurable, constraints -> SourceViewMeasurePolicy(this, measurable, constraints) }.cherrypicClickable(onClick = onSourceClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With reverse the name comes first, above the image; otherwise it comes after the image,
        // so exactly one of the two name lines runs.
        if (reverse) StickitText(text = sourceName, color = STICKIT_GRAY0)
        // The sticker image is always 50dp square, whatever the length of the name.
        StickitProductThumbnailWithTransparency(modifier = Modifier.size(50.dp), url = sourceImage)
        if (!reverse) StickitText(text = sourceName, color = STICKIT_GRAY0)
    }
}

/**
 * The product of a post over its thumbnail: its stickers (the first one, or all when opened), the
 * purchase button and the button to the stickers' usage.
 */
@Composable
fun ProductInformationView(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    productValueVisibility: State<Boolean>,
    showProductValue: (Boolean) -> Unit,
    currentPost: PostDetailValue,
    purchaseProduct: (PostDetailValue) -> Unit,
    changeToUsageView: () -> Unit,
) {
    // A post with no product draws nothing at all, not even an empty panel.
    val product = currentPost.product ?: return
    with(boxWithConstraintsScope) {
        // The padding is applied before the width fraction, so the fraction counts from the padded
        // width. For a 400dp box that leaves 380dp: the panel is 342dp wide when open and 190dp
        // when closed. Reading the State here recomposes the panel whenever it flips.
        CherrypicNewSurface(
            modifier = Modifier.align(Alignment.BottomStart).padding(10.dp).fillMaxWidth(if (productValueVisibility.value) 0.9f else 0.5f),
            shape = RoundedCornerShape(6.dp),
            color = STICKIT_GRAY100,
            border = BorderStroke(1.dp, STICKIT_GRAY90),
        ) {
            Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the sticker row take the width left over after the button
                // column. A click anywhere on the row goes through ProductValueToggleAction, and
                // the row's items come from ProductThumbnailsListBlock, which also receives the
                // visibility state.
                LazyRow(
                    Modifier.weight(1f).cherrypicClickable(onClick = ProductValueToggleAction(showProductValue, productValueVisibility)),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    content = ProductThumbnailsListBlock(productValueVisibility, product),
                )
                // The button and the usage link are stacked and centred, so they keep their own
                // width beside the sticker row.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The purchase button is an extension on the product, but its click hands the
                    // whole post to purchaseProduct.
                    product.StickitPurchaseButton(onClick = PurchaseProductAction(purchaseProduct, currentPost))
                    // The label under the button is its own click target, and it switches to the
                    // usage view.
                    StickitText(
                        textRes = R2.string.post_page_usage_view_post_used_items,
                        modifier = Modifier.padding(top = 4.dp).cherrypicClickable(onClick = ChangeToUsageViewAction(changeToUsageView)),
                    )
                }
            }
        }
    }
}
