/*
 * Builds the text panel of a post detail screen in Jetpack Compose, in a phone layout and a
 * tablet-portrait layout that share RankView and Header. Each layout stacks the same pieces in a
 * Column: Header with the author, follow button and overflow menu; a weighted, scrollable
 * description; an optional ranking line; a like, comment and time row; and WriteCommentFooter.
 * Post data, login identity and the description-expanded flag come from the caller and
 * PostViewModelBase. Every user action is sent back up through callbacks. The only state created
 * here is the overflow menu's open flag and the description's scroll state.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.textRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.EMenuPostPagePost
import com.pellavio.cherrypic.data.enumData.menu.EMenuPostPageSelfPost
import com.pellavio.cherrypic.data.enumData.menu.Menu
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_DETAIL_VIEW_TEXT_COLOR
import com.pellavio.cherrypic.utils.date.getRelativeTime
import com.pellavio.cherrypic.widgets.common.view.item.CommentScope
import com.pellavio.cherrypic.widgets.common.view.text.CherrypicNewPostDescription
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.component.button.StickitLikeButton
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

/**
 * Shows one end-aligned, single-line ranking label for a post's category, ellipsized if it is too
 * long.
 */
@Composable
internal fun RankView(
    modifier: Modifier,
    post: ECategoryHomePost,
    ranking: Int,
) {
    val colorManager = getColorManager()
    // Fills the ranking template with two arguments in order: the category's label string, then
    // the ranking Int. With ranking 3, the second placeholder receives 3, so the template's
    // placeholders must accept a String and an Int in that order. String.format uses the default
    // locale, and the text is rebuilt on each recomposition.
    var text = String.format(
        stringResource(id = R.string.template_post_page_ranking),
        stringResource(id = post.textRes()),
        ranking
    )
    // Modifier.then(modifier) applies the caller's modifier unchanged, so the caller controls
    // padding and alignment.
    StickitText(
        text = text,
        modifier = Modifier.then(modifier),
        style = ETypographyStickit.newStyle(
            size = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight(600),
            textAlign = TextAlign.End
        ),
        fontColor = colorManager.color10,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Renders plain text capped at two lines. Unlike RankView, it passes no overflow argument, so
 * clipping is left to StickitText.
 */
@Composable
fun DescriptionView(
    modifier: Modifier,
    text: String,
) {
    StickitText(
        text = text,
        modifier = Modifier.then(modifier),
        style = ETypographyStickit.newStyle(
            size = 14.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight(400)
        ),
        fontColor = getColorManager().color20,
        maxLines = 2,
    )
}

/**
 * Draws the post's author row, follow button and overflow menu, then a full-width divider.
 * setFollow is a State, so the follow click reads its current callback at tap time rather than the
 * one present when this was composed.
 */
@Composable
internal fun Header(
    post: PostDetailValue,
    viewModel: PostViewModelBase,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    onEditPost: () -> Unit,
    onDeletePost: () -> Unit,
    onReportPost: () -> Unit,
    onBlockPost: () -> Unit,
    onNavigateToUser: (Long) -> Unit,
) {
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // left side margin
            Spacer(Modifier.width(16.dp))

            // User Information (id, profile image) and follow button
            Row(
                modifier = Modifier
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // User Information (id, profile image)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .cherrypicClickable {
                            // The row is always clickable, but a post with no userId makes the tap
                            // do nothing.
                            post.userId?.let { onNavigateToUser(it) }
                        }
                ) {
                    // profile image
                    StickitUserProfile(
                        user = post.userProfile,
                        modifier = Modifier
                            .padding(vertical = 8.dp),
                        size = 32.dp
                    )

                    // Gap between the 32dp avatar and the name; the name takes the remaining width
                    // through weight(1f) and ellipsizes at one line.
                    Spacer(Modifier.width(8.dp))

                    // user id (username)
                    StickitText(
                        text = post.userName,
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .weight(1f),
                        color = STICKIT_GRAY10,
                        textStyle = ETypographyStickit.newStyle(
                            18.sp,
                            21.sp,
                            FontWeight(600),
                            TextAlign.Start
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // The badge's surrounding spacers exist only when a badge is present, so posts
                    // without one leave no gap after the name.
                    post.userBadge?.let { badge ->
                        // left side margin
                        Spacer(Modifier.width(2.dp))
                        badge.UserBadgeIcon()
                        // right side margin
                        Spacer(Modifier.width(8.dp))
                    }
                }

                // Hides the follow button for the viewer's own post and for posts with no author
                // id. A logged-out viewer with a null selfId still sees it whenever userId is
                // non-null.
                if (post.userId != null && post.userId != viewModel.selfId) {
                    // The Context is captured during composition because the onClick lambda is not
                    // composable and cannot call stringResource. It is used only for the fallback
                    // user name.
                    val context = LocalContext.current

                    // The !! on userId relies on the enclosing null check. A null userName is
                    // replaced by the unknown-user string before the data reaches setFollow.
                    StickitFollowButton(
                        modifier = Modifier
                            .padding(vertical = 10.dp),
                        isFollow = post.isFollowingUser,
                        onClick = {
                            val userData = UserEditFollowDataValue(
                                userId = post.userId!!,
                                userName = post.userName
                                    ?: context.getString(R.string.unknown_user_name)
                            )
                            setFollow.value(userData)
                        },
                        tag = "followButton"
                    )
                }
            }

            // The Box holds both the menu icon and the dropdown, so the dropdown is positioned
            // relative to the icon.
            Box(
                modifier = Modifier
            ) {
                // rememberSaveable keeps the menu's open flag across recreation of this
                // composable's saved state, such as a configuration change.
                var expandPostMenu = rememberSaveable { mutableStateOf(false) }

                CherrypicNewIcon(
                    id = anse.yeeun.stickit.ui.R.drawable.all_ect_menu_icon,
                    modifier = Modifier
                        .padding(vertical = 6.dp)
                        .cherrypicClickable {
                            // Only sets the flag; whichever dropdown branch below is composed
                            // reads it to open.
                            expandPostMenu.value = true
                        },
                    size = 24.dp,
                    areaSize = 40.dp
                )

                // The self-post menu appears only when the viewer is logged in, has a non-null
                // selfId and is the author. Every other case gets the report/block menu, including
                // logged-out viewers.
                if (viewModel.isLogin() && viewModel.selfId != null && post.userId == viewModel.selfId) {
                    run {
                        // Each menu click closes the dropdown first and then dispatches. Entries
                        // other than EDIT and DELETE only close the menu.
                        val onClickMenu: (EMenuPostPageSelfPost) -> Unit = { menu ->
                            expandPostMenu.value = false

                            when (menu) {
                                // Edit and delete are forwarded unchanged; what they do is decided
                                // by the caller's callbacks.
                                EMenuPostPageSelfPost.EDIT -> {
                                    onEditPost()
                                }

                                //"Pulldown Menu (Delete)" clicked
                                EMenuPostPageSelfPost.DELETE -> {
                                    onDeletePost()
                                }

                                else -> {}
                            }
                        }

                        // expanded is bound to the shared flag, and dismissing by tapping outside
                        // resets it so the icon can reopen the menu.
                        CherrypicNewNewDropdownMenu(
                            expanded = expandPostMenu.value,
                            onDismissRequest = { expandPostMenu.value = false }
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // values() renders every self-post entry, in declaration order.
                                EMenuPostPageSelfPost.values()
                                    .forEach { it.Menu(onClickMenu = onClickMenu) }
                            }
                        }
                    }
                } else {
                    run {
                        // Same close-then-dispatch order as the self-post menu, for posts the
                        // viewer did not write.
                        val onClickMenu: (EMenuPostPagePost) -> Unit = { menu ->
                            expandPostMenu.value = false

                            when (menu) {

                                //"Pull down menu (report)" clicked
                                EMenuPostPagePost.REPORT -> {
                                    // Reporting goes through onReportPost; both layouts send
                                    // logged-out viewers to the accounts screen instead.
                                    onReportPost()
                                }

                                // BLOCKED and BLOCK both call the same onBlockPost, so this code
                                // does not distinguish blocking from an already-blocked state.
                                EMenuPostPagePost.BLOCKED,
                                EMenuPostPagePost.BLOCK -> {
                                    onBlockPost()
                                }
                            }
                        }

                        CherrypicNewNewDropdownMenu(
                            expanded = expandPostMenu.value,
                            onDismissRequest = { expandPostMenu.value = false }
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // Which entries appear is decided by menus(), keyed on whether
                                // this post's id is in viewModel.blockedPostIds.
                                EMenuPostPagePost.menus(
                                    blocked = viewModel.blockedPostIds.contains(
                                        post.postId
                                    )
                                ).forEach { it.Menu(onClickMenu = onClickMenu) }
                            }
                        }
                    }
                }
            }
        }

        // A 1dp full-width divider separates the header from the description.
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = 1.dp,
            color = STICKIT_GRAY90
        )
    }
}

// Phone layout of the post description view: the header, the scrollable
// description, the ranking, the like and comment actions, and the comment footer.
@Composable
fun PostPagePostItemDescriptionViewPhone(
    viewModel: PostViewModelBase,
    toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    showCommentInsertView: () -> Unit,
    showDrawCommentView: () -> Unit,
    changeToCommentView: () -> Unit,
    showDonationDialog: () -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    navigateToAccounts: () -> Unit,
    post: PostDetailValue,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostReportPage: () -> Unit,
    navigateToCommunityTagDetailPage: (Long) -> Unit,
    descriptionExpanded: MutableState<Boolean>,
    expandDescription: () -> Unit,
    collapseDescription: () -> Unit,
    blockPost: (postId: Long) -> Unit,
    deletePost: () -> Unit,
    onClickUrl: (String) -> Unit,
) {
    // The Column has no height modifier of its own, but the weighted description below makes it
    // fill the height its parent allows. This keeps the rank, action row and footer at the bottom.
    // The parent must give a bounded height for the weight to work.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Positional arguments follow Header's parameter order: edit goes to
        // showEditPostDescriptionDialog, delete to deletePost, then the report lambda and the
        // block lambda.
        Header(
            post,
            viewModel,
            setFollow,
            showEditPostDescriptionDialog,
            deletePost,
            {
                // A logged-out viewer who picks report is sent to the accounts flow rather than
                // the report page.
                if(!viewModel.isLogin())
                    navigateToAccounts()
                else
                    navigateToPostReportPage()
            },
            {
                // Blocking passes this post's id, captured from the post parameter.
                blockPost(post.postId)
            },
            onNavigateToUser = navigateToUserPageByUserId
        )
        // weight(1f) gives the Box a bounded height, which verticalScroll needs, so a long
        // description scrolls inside it while the rows below stay visible.
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopStart){
            // A null description becomes an empty string. descriptionExpanded is the caller's
            // MutableState, so this view and the caller's expand and collapse callbacks work on
            // one flag. Tapping the faded text expands it; tapping the unfaded text collapses it.
            CherrypicNewPostDescription(
                post.description ?: "",
                ETypeScreenByWidth.MOBILE,
                descriptionExpanded,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                onClickUrl = onClickUrl,
                onClickHashtag = navigateToCommunityTagDetailPage,
                tagList = post.tags,
                textColor = POST_PAGE_DETAIL_VIEW_TEXT_COLOR,
                overflow = TextOverflow.Ellipsis,
                onClickFaded = expandDescription,
                onClickUnfaded = collapseDescription
            )
        }

        // Fixed gap above the optional rank line, kept even when no rank is shown.
        Spacer(modifier = Modifier.height(8.dp))
        // Rank shows only when both category and ranking are present; the null check lets both
        // pass into RankView's non-null parameters.
        if((post.category != null) && (post.ranking != null) ){

            // align is parent data for the Column, so putting it after padding gives the same
            // result as the reverse order used in the portrait layout.
            RankView(modifier = Modifier
                .padding(horizontal = 20.dp)
                .align(Alignment.Start),post.category,post.ranking)
        }
        /////////////// like comment date

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            // Passes the pre-tap isLiked value with the post. If isLiked is true, the callback
            // receives true, and flipping the state is left to toggleLikePost.
            CommentScope.LikeButton(post.isLiked, post.likedCount) {
                toggleLikePost(post.isLiked,post)
            }
            // The comment button switches to the comment view; writing a comment goes through the
            // footer instead.
            CommentScope.SubcommentButton({ changeToCommentView() }, count = post.commentCount)

            // Relative time is computed from post.date on each recomposition.
            val commentDate = getRelativeTime(post.date)



            // The edited suffix is an empty string for unmodified posts. When present, it is
            // joined to the time with no separator, so any spacing must be inside the string
            // resource.
            val edited = if(post.modified)stringResource(R.string.post_page_time_edited) else ""

            // weight(1f) with end alignment places the time at the row's right edge after the like
            // and comment buttons, ellipsized to one line.
            StickitText(
                text = commentDate + edited,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),

                color = STICKIT_GRAY60,
                textStyle = ETypographyStickit.newStyle(
                    size = 12.sp,
                    lineHeight = 16.sp,
                    weight = FontWeight(500),
                    align = TextAlign.End
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }


        // The donation slot is shown only when selfId differs from the author of
        // viewModel.currentPost, not the post parameter. If both are null, for example logged out
        // with no current post, they compare equal and the button is hidden.
        WriteCommentFooter(viewModel.userProfile, donationButton = {
            if (viewModel.selfId != viewModel.currentPost.value?.userId) {
                // Spacers around the coin icon are inside the condition, so a hidden donation
                // button leaves no gap in the footer.
                Spacer(modifier = Modifier.width(5.dp))
                CherrypicNewIcon(
                    iconRes = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    modifier = Modifier.cherrypicClickable(onClick = showDonationDialog),
                    iconSize = 20.dp,
                    size = 40.dp
                )
                // Trailing gap after the coin icon.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }, showCommentInsertView, showDrawCommentView, R.string.post_page_write_comment_hint)



    }

}

// Portrait layout of the post description: header, description text, rank,
// like and comment row, and the comment footer.
@Composable
fun PostPagePostItemDescriptionViewPortrait(
    viewModel: PostViewModelBase,
    toggleLikePost: (Boolean, PostDetailValue) -> Unit,
    setFollow: State<((UserEditFollowDataValue) -> Unit)>,
    showCommentInsertView: () -> Unit,
    showDonationDialog: () -> Unit,
    changeToCommentView: () -> Unit,
    showDrawCommentView: () -> Unit,
    showEditPostDescriptionDialog: () -> Unit,
    deletePost: () -> Unit,
    navigateToAccounts: () -> Unit,
    post: PostDetailValue,
    blockPost: (Long) -> Unit,
    descriptionExpanded: MutableState<Boolean>,
    expandDescription: () -> Unit,
    collapseDescription: () -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostReportPage: () -> Unit,
    navigateToCommunityTagDetailPage: (Long) -> Unit,
    onClickUrl: (String) -> Unit
) {
    // Same vertical structure as the phone layout. It differs in the screen type passed to the
    // description, padding, like-button and time-row widgets, and donation control.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Named arguments give the same wiring as the phone layout: edit, delete, report with a
        // login check, and block by this post's id.
        Header(
            post = post,
            viewModel = viewModel,
            setFollow = setFollow,
            onEditPost = showEditPostDescriptionDialog,
            onDeletePost = deletePost,
            onReportPost = {
                if (viewModel.isLogin().not()) {
                    // Logged-out viewers are sent to accounts instead of the report page.
                    navigateToAccounts()
                } else {
                    navigateToPostReportPage()
                }
            },
            onBlockPost = {
                blockPost(post.postId)
            },
            onNavigateToUser = navigateToUserPageByUserId
        )

        // The weighted Box bounds the scroll area, so only the description scrolls and the
        // controls below stay fixed.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart,
        ) {
            // Uses the TABLET_PORTRAIT screen type and a larger 30dp bottom padding. Like the
            // phone layout, it shares the caller-owned descriptionExpanded flag with the expand
            // and collapse callbacks.
            CherrypicNewPostDescription(
                text = post.description ?: "",
                typeScreenByWidth = ETypeScreenByWidth.TABLET_PORTRAIT,
                isDescriptionFull = descriptionExpanded,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 8.dp,
                        bottom = 30.dp
                    ),
                onClickUrl = onClickUrl,
                navigateToCommunityTagDetailPage = navigateToCommunityTagDetailPage,
                tags = post.tags,
                textColor = POST_PAGE_DETAIL_VIEW_TEXT_COLOR,
                textOverflow = TextOverflow.Ellipsis,
                onDescriptionCollapse = collapseDescription,
                onDescriptionExpand = expandDescription
            )
        }
        // The gap stays even when the rank line is absent.
        Spacer(modifier = Modifier.height(8.dp))
        // Rank appears only when both category and ranking are non-null.
        if (post.category != null && post.ranking != null) {
            // Alignment comes before padding here; align is parent data, so the order does not
            // change the result.
            RankView(
                Modifier
                    .align(alignment = Alignment.Start)
                    .padding(
                        horizontal = 20.dp
                    ),
                post.category,
                post.ranking
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            // The like count is drawn as trailing content of StickitLikeButton rather than by a
            // separate CommentScope button. Its text is likedCount as a plain integer.
            StickitLikeButton(
                liked = post.isLiked,
                onClick = {
                    toggleLikePost(post.isLiked, post)
                },
                size = 20.dp
            ) {
                // Gap between the heart icon and its count.
                Spacer(modifier = Modifier.width(4.dp))
                StickitText(
                    text = post.likedCount.toString(),
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(13.sp, 16.sp, FontWeight(600), TextAlign.Start)
                )
            }

            // Gap between the like group and the comment button.
            Spacer(modifier = Modifier.width(8.dp))
            // The argument named showDrawCommentView is bound to changeToCommentView, so the tap
            // switches to the comment view as in the phone layout.
            CommentScope.SubcommentButton(
                showDrawCommentView = { changeToCommentView() },
                commentCount = post.commentCount
            )

            // The inner Row takes the remaining width and arranges its content at the end, pushing
            // the time to the right edge. The 12dp spacer after it is the right margin.
            Row(
                modifier = Modifier
                    .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same time-plus-edited-suffix text as the phone layout. No maxLines is set here,
                // so long text can wrap.
                StickitText(
                    text =
                        getRelativeTime(post.date) +
                                if (post.modified) stringResource(R.string.post_page_time_edited) else "",
                    modifier = Modifier.padding(
                        vertical = 8.dp,
                    ),
                    color = STICKIT_GRAY60,
                    style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.End)
                )

                // Right margin after the time text.
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
        // Same footer and donation condition as the phone layout, comparing selfId with
        // viewModel.currentPost's author. Here the coin uses CherrypicNewIconButton with a gray
        // tint.
        WriteCommentFooter(
            userProfile = viewModel.userProfile,
            donationButton = {
                if (viewModel.selfId != viewModel.currentPost.value?.userId) {
                    // Spacers are inside the condition, so the footer closes up when the donation
                    // button is hidden.
                    Spacer(modifier = Modifier.width(10.dp))
                    CherrypicNewIconButton(
                        iconRes = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                        iconSize = 20.dp,
                        size = 30.dp,
                        onClick = showDonationDialog,
                        tintColor = STICKIT_GRAY30,
                        tag = "donationButton",
                    )
                    // Trailing gap after the donation button.
                    Spacer(modifier = Modifier.width(5.dp))
                }
            },
            showCommentInsertView = showCommentInsertView,
            showDrawCommentView = showDrawCommentView,
            hintRes = R.string.post_page_write_comment_hint
        )
    }
}
