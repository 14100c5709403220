package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.newUI.POST_PAGE_DETAIL_VIEW_TEXT_COLOR
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.date.getRelativeTime
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.item.CommentScope
import com.pellavio.cherrypic.widgets.common.view.text.CherrypicNewPostDescription
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModelBase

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
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Header(
            post,
            viewModel,
            setFollow,
            showEditPostDescriptionDialog,
            deletePost,
            {
                // Reporting needs a signed-in user, so a guest is sent to the accounts screen
                // instead of the report page.
                if(!viewModel.isLogin())
                    navigateToAccounts()
                else
                    navigateToPostReportPage()
            },
            {
                // The block action uses the id of the post shown in this view.
                blockPost(post.postId)
            },
            onNavigateToUser = navigateToUserPageByUserId
        )
        // weight(1f) gives the description only the height left after the header, rank, action row
        // and footer, and scrolls it inside that space, so the footer stays on screen. This needs
        // the parent Column to have a bounded height.
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopStart){
            // A missing description is rendered as empty text rather than skipping the view.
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

        Spacer(modifier = Modifier.height(8.dp))
        // The rank shows only when both category and ranking are present. The null checks also let
        // both be passed as non-null.
        if((post.category != null) && (post.ranking != null) ){

            RankView(modifier = Modifier
                .padding(horizontal = 20.dp)
                .align(Alignment.Start),post.category,post.ranking)
        }
        /////////////// like comment date

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            CommentScope.LikeButton(post.isLiked, post.likedCount) {
                // The current liked state is passed in so the callback can pick the direction, for
                // example true means the like is removed.
                toggleLikePost(post.isLiked,post)
            }
            CommentScope.SubcommentButton({ changeToCommentView() }, count = post.commentCount)

            val commentDate = getRelativeTime(post.date)



            // The edited marker is appended straight after the relative time and is empty for
            // unmodified posts.
            val edited = if(post.modified)stringResource(R.string.post_page_time_edited) else ""

            // weight(1f) with TextAlign.End pushes the date to the right edge after the buttons. A
            // long value is cut to one line with an ellipsis.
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


        // The donation icon shows only when the viewer is not the author. Authorship is checked
        // against viewModel.currentPost, not the post parameter.
        WriteCommentFooter(viewModel.userProfile, donationButton = {
            if (viewModel.selfId != viewModel.currentPost.value?.userId) {
                Spacer(modifier = Modifier.width(5.dp))
                CherrypicNewIcon(
                    iconRes = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    modifier = Modifier.cherrypicClickable(onClick = showDonationDialog),
                    iconSize = 20.dp,
                    size = 40.dp
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }, showCommentInsertView, showDrawCommentView, R.string.post_page_write_comment_hint)



    }

}
