/*
 * Builds the popup for editing a post's description from a post page, and picks one of two flows
 * by the post's product type. For a LimitedProduct, EditPostPopupComposable loads the users
 * already selected, shows a description editor with a purchase-requirement picker, and opens a
 * searchable user list on request. For any other product it shows a plain description editor. Each
 * editor splits the incoming description into text and a tag list once, keeps both in remembered
 * state, and re-splits them on every accepted edit of up to 2200 characters. Saving hands the
 * current text to a confirm callback, which the entry point routes to PostPageEditPostViewModel or
 * PostViewModel; tablets get dialogs and other devices get bottom sheets.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.product.LimitedProduct
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.string.getDescriptionAndTagListFromString
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnErrorRes
import com.pellavio.cherrypic.widgets.common.view.text.textField.StickitPostDescriptionField
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostLimitedUserList
import com.pellavio.cherrypic.widgets.common.view.view.editPostComponent.EditPostRequirementView
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModel

/**
 * Entry point: decides the flow from post.product and turns both view models into callbacks for
 * the editors. The user-list data (selected users, search word, search results, refreshing flag)
 * is read from postPageEditPostViewModel and passed straight to the list. The post refresh after a
 * limited-user save goes through viewModel instead.
 */
@Composable
fun EditPostPopupComposable(
    post: PostDetailValue,
    postPageEditPostViewModel: PostPageEditPostViewModel,
    viewModel: PostViewModel,
    onDismissRequest: () -> Unit,
) {
    // These handlers are obtained once per composition and shared by every load, save and refresh
    // call below, so all failures are reported the same way.
    val errorAction = cherrypicOnError()
    val disconnectedAction = cherrypicOnDisconnected()

    // The trailing Unit fixes this lambda's type to () -> Unit whatever initLoadSearchUserList
    // returns, which is the shape the list's refresh parameter takes.
    val loadSearchUserList = {
        postPageEditPostViewModel.initLoadSearchUserList(
            onDisconnected = disconnectedAction,
            onError = errorAction
        )
        Unit
    }

    // A suspend lambda, so the list can call it from a coroutine when it needs the next page of
    // followers; note that the error action is passed before the disconnected action, by position.
    val loadMoreFollowers = suspend {
        postPageEditPostViewModel.loadMoreFollowers(
            errorAction,
            disconnectedAction
        )
    }

    // A null description becomes an empty string, so the editor always starts from a String.
    val description =
        post.description ?: ""

    // The type test on the product picks the flow; only the limited-user branch creates the
    // user-list visibility state and starts the selected-user load.
    if (post.product is LimitedProduct) {
        // Keyed on post: the selected users load when this branch first composes, and again only
        // when a post not equal to the previous one arrives, not on every recomposition.
        LaunchedEffect(post) {
            // The cast repeats the outer is-check inside the effect's lambda; the IDs are the ones
            // stored on the product, so the selection starts from what the post already has.
            val userIds =
                (post.product as LimitedProduct).limitedUserIds
            postPageEditPostViewModel.initLoadSelectedUserList(
                userIds = userIds,
                onDisconnected = disconnectedAction,
                onError = errorAction
            )
        }
        // Resolved here so selectUser can hand it to the view model as the reaction when a
        // selection would exceed the allowed number of users.
        val limitedUserOverFlowMessage =
            cherrypicOnErrorRes(R.string.message_client_canvas_upload_select_user_overflow)
        // visibleState gates the user list below; showUserList passes true to onHideRequest and
        // every close path passes false.
        val (visibleState, onHideRequest) = rememberUiVisibility()
        // Shared by the tablet and phone lists, so both toggle a selection through the same view
        // model call and the same overflow message.
        val selectUser = { user: LimitedListSearchUserValue ->
            postPageEditPostViewModel.selectUser(
                user,
                onOverflow = limitedUserOverFlowMessage
            )
        }
        // Inside confirm, the parameter named description shadows the outer val, so the edited
        // text, not the original, is what gets saved.
        EditLimitedUserProductPopupComposable(
            description = description,
            onDismissRequest = onDismissRequest,
            confirm = { description ->
                postPageEditPostViewModel.saveLimitedUserProductPost(
                    post,
                    description,
                    errorAction,
                    disconnectedAction,
                    {
                        // This is the first of two trailing callbacks given to the save call. It
                        // reloads the current post through PostViewModel so the page can show the
                        // edit; the second callback closes the popup.
                        viewModel.refreshCurrentPost(
                            onError = errorAction,
                            onDisconnected = disconnectedAction
                        )
                    },
                    { onDismissRequest() }
                )
            },
            showUserList = remember(onHideRequest) {
                {
                    // remember keyed on onHideRequest keeps this lambda the same instance across
                    // recompositions, so the editor doesn't receive a new parameter each time.
                    onHideRequest(true)
                }
            },
        )

        // The user list is composed only while visibleState holds true, in addition to the editor,
        // which stays composed underneath.
        if (visibleState.value) {
            // Tablets get a 387dp-wide dialog and other devices a full-width bottom sheet.
            // Dismissing the container and pressing the list's close button both set visibility
            // back to false.
            if (isTablet()) {
                CherrypicNewDialog(
                    onDismissRequest = remember(onHideRequest) {
                        {
                            onHideRequest(false)
                        }
                    },
                    modifier = Modifier.width(387.dp),
                    popupId = "userListDialog",
                ) {
                    // selectedList and searchedUserList are read from the view model rather than
                    // from local state, so closing and reopening the list doesn't reset them here.
                    EditPostLimitedUserList(
                        closeView = remember(onHideRequest) {
                            {
                                onHideRequest(false)
                            }
                        },
                        selectedList = postPageEditPostViewModel.selectedUsers,
                        toggleSelectUser = selectUser,
                        getSelectedPostUserNickName = { it.userName },
                        searchWord = postPageEditPostViewModel.searchWord,
                        setSearchWord = postPageEditPostViewModel::setSearchWord,
                        searchedUserList = postPageEditPostViewModel.searchedUsers,
                        refreshSearchedUserList = postPageEditPostViewModel.searchedUsersRefreshing,
                        refreshSearchUserList = loadSearchUserList,
                        loadMoreFollowerList = loadMoreFollowers,
                    )
                }
            } else {
                // Same list and arguments as the tablet branch; only the container and its popupId
                // differ.
                CherrypicNewBottomSheet(
                    modifier = Modifier.fillMaxWidth(),
                    onDismissRequest = remember(onHideRequest) {
                        {
                            onHideRequest(false)
                        }
                    },
                    popupId = "userListBottomSheet",
                ) {
                    EditPostLimitedUserList(
                        closeView = remember(onHideRequest) {
                            {
                                onHideRequest(false)
                            }
                        },
                        selectedList = postPageEditPostViewModel.selectedUsers,
                        toggleSelectUser = selectUser,
                        getSelectedPostUserNickName = { it.userName },
                        searchWord = postPageEditPostViewModel.searchWord,
                        setSearchWord = postPageEditPostViewModel::setSearchWord,
                        searchedUserList = postPageEditPostViewModel.searchedUsers,
                        refreshSearchedUserList = postPageEditPostViewModel.searchedUsersRefreshing,
                        refreshSearchUserList = loadSearchUserList,
                        loadMoreFollowerList = loadMoreFollowers,
                    )
                }
            }
        }
    } else {
        // A post without a LimitedProduct edits only its description; editPostDescription gets the
        // text plus a trailing callback that closes the popup.
        PostEditPopupComposable(
            description = post.description ?: "",
            onDismissRequest = onDismissRequest,
            confirm = { newDescription ->
                viewModel.editPostDescription(
                    newDescription,
                    onError = errorAction,
                    onDisconnected = disconnectedAction
                ) {
                    onDismissRequest()
                }
            }
        )
    }
}

@Composable
private fun EditPostDialogPreview() {
    CherrypicTheme {
    }
}

/**
 * Plain description editor. splitted is recomputed on every recomposition but only seeds the
 * remembered states, so a later change to the description argument doesn't overwrite what the user
 * typed. Both containers share one setDescription rule: text of up to 2200 characters is re-split,
 * and longer input is rejected with the count of extra characters while the shown text stays
 * unchanged.
 */
@Composable
internal fun PostEditPopupComposable(
    description: String,
    onDismissRequest: () -> Unit,
    confirm: (String) -> Unit,
) {
    val errorAction = cherrypicOnError()
    // first is the text and second is the list of tags found in it, as both are used below.
    val splitted = getDescriptionAndTagListFromString(description)
    // Spreading the list into varargs seeds the snapshot list, so the later clear and addAll calls
    // recompose whatever reads the tags.
    val tags = rememberSnapshotStateList(*splitted.second.toTypedArray())
    // rememberSaveable keeps the edited text across configuration changes such as rotation.
    val postDescription = rememberSaveable { mutableStateOf(splitted.first) }
    // Captured for building the overflow message, which needs the context.
    val context = LocalContext.current

    // Tablets show a 496dp dialog and other devices a bottom sheet with the same width modifier;
    // both use the same Content.
    if (isTablet()) {
        CherrypicNewDialog(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.width(496.dp),
            popupId = "PostPageEditPostDialog",
        ) {
            Content(
                modifier = Modifier.fillMaxWidth(),
                onDismissRequest = onDismissRequest,
                postDescription = postDescription,
                setDescription = { newDescription: String ->
                    // descriptions are limited to 2200 characters
                    if (newDescription.length <= 2200) {
                        // Re-splitting on every change moves tags typed into the text into the tag
                        // list at once.
                        val result = getDescriptionAndTagListFromString(newDescription)
                        postDescription.value = result.first
                        // Clearing before addAll replaces the whole tag list, so a tag removed
                        // from the text disappears here too.
                        tags.clear()
                        tags.addAll(result.second)
                    } else {
                        // Overflow count: 2210 characters reports 10; postDescription is left as
                        // it was.
                        errorAction(
                            getDescriptionOverflowMessage(
                                context,
                                newDescription.length - 2200
                            )
                        )
                    }
                },
                save = remember(confirm, postDescription) {
                    {
                        // remember is keyed on confirm and on the state holder rather than its
                        // value, so the lambda stays stable while typing yet reads the latest text
                        // when pressed. Only the text part is passed; the tag list is not.
                        confirm(postDescription.value)
                    }
                },
                tags = tags
            )
        }
    } else {
        // Same wiring as the dialog branch, with its own popupId; keep both branches in step when
        // changing the length rule or the save.
        CherrypicNewBottomSheet(
            modifier = Modifier.width(496.dp),
            onDismissRequest = onDismissRequest,
            popupId = "PostPageEditPostBottomSheet",
        ) {
            Content(
                modifier = Modifier.fillMaxWidth(),
                onDismissRequest = onDismissRequest,
                postDescription = postDescription,
                setDescription = { newDescription: String ->
                    // descriptions are limited to 2200 characters
                    if (newDescription.length <= 2200) {
                        val result = getDescriptionAndTagListFromString(newDescription)
                        postDescription.value = result.first
                        tags.clear()
                        tags.addAll(result.second)
                    } else {
                        errorAction(
                            getDescriptionOverflowMessage(
                                context,
                                newDescription.length - 2200
                            )
                        )
                    }
                },
                save = remember(confirm, postDescription) {
                    {
                        confirm(postDescription.value)
                    }
                },
                tags = tags
            )
        }
    }
}

/**
 * One-column layout shared by both containers of the plain editor: a header row with icon, title
 * and close button, then the description field with its tags and the edit button, all in a
 * vertically scrolling column. It owns no state. Text and tags come from the caller, and every
 * change goes back through setDescription.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    postDescription: State<String>,
    setDescription: (String) -> Unit,
    save: () -> Unit,
    tags: SnapshotStateList<String>
) {
    Column(
        modifier = modifier.verticalScrollWithScrollbar(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(26.dp))
            // weight(1f) gives the icon and title all the width left after the fixed spacers and
            // the close button, which keeps the button at the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    painterResourceId = anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
                    width = 18.dp,
                    height = 24.dp,
                )

                StickitText(
                    stringResourceId = R.string.post_page_edit_description_view_title,
                    fontColor = STICKIT_GRAY0,
                    typography = ETypographyStickit.newStyle(
                        20.sp,
                        25.sp,
                        FontWeight(600),
                        TextAlign.Start
                    )
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            StickitDialogCloseButton(
                onClick = onDismissRequest
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The 26dp horizontal padding matches the header's 26dp leading spacer, so the field lines
        // up with the title.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // heightIn(min = 260.dp) lets the field grow with its text but never shrink below
            // 260dp; the outer column scrolls once the content is taller than the container.
            StickitPostDescriptionField(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 260.dp),
                description = postDescription.value,
                setDescription = setDescription,
                tags = tags,
            )
            Spacer(modifier = Modifier.height(26.dp))
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = remember(save) {
                    {
                        // The button reports a Boolean, and save runs only when it is true.
                        if (it) save()
                    }
                },
                style = stickitPrimaryStyleButton(),
                testTag = "edit_post_button",
            ) {
                StickitText(
                    stringResourceId = R.string.edit,
                    fontColor = Color.White,
                    typography = ETypographyStickit.newStyle(
                        16.sp,
                        20.sp,
                        FontWeight(600),
                        TextAlign.Center
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}


@Composable
fun PreviewTabletLandscape() {
    CherrypicTheme {
    }
}

@Composable
fun PreviewTabletPortrait() {
    CherrypicTheme {
    }
}

/**
 * Editor for posts whose product is a LimitedProduct: the same description rules as
 * PostEditPopupComposable plus a requirement picker. setDescription and save are built once here
 * and shared by three layouts. Tablet landscape uses an 826dp dialog with side-by-side content,
 * tablet portrait uses a 580dp dialog with stacked content, and other devices use a bottom sheet
 * with stacked content.
 */
@Composable
private fun EditLimitedUserProductPopupComposable(
    description: String,
    onDismissRequest: () -> Unit,
    confirm: (String) -> Unit,
    showUserList: () -> Unit,
) {
    val context = LocalContext.current
    val errorAction = cherrypicOnError()

    // Requirement error flag. Only this composable holds the mutable form; the content composables
    // receive it as read-only State.
    val errorState: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // The chosen requirement is ignored, and choosing one opens the user list; the only
    // requirement offered below is FOR_LIMITED_USERS.
    val selectRequirement: (ETypePurchaseRequirement) -> Unit =
        remember(showUserList) {
            { requirement ->
                showUserList()
            }
        }

    val splitted = getDescriptionAndTagListFromString(description)
    val tags = rememberSnapshotStateList(*splitted.second.toTypedArray())
    val postDescription = rememberSaveable { mutableStateOf(splitted.first) }
    // Not wrapped in remember, so a new lambda is made on each recomposition. It follows the same
    // 2200-character rule: 2201 characters reports 1 and changes nothing.
    val setDescription: (String) -> Unit = { description: String ->
        // descriptions are limited to 2200 characters
        if (description.length <= 2200) {
            val result = getDescriptionAndTagListFromString(description)
            postDescription.value = result.first
            tags.clear()
            tags.addAll(result.second)
        } else {
            errorAction(
                getDescriptionOverflowMessage(
                    context,
                    description.length - 2200
                )
            )
        }
    }

    // Reads postDescription when called, so the latest accepted text reaches confirm.
    val save = remember(confirm, postDescription) {
        {
            confirm(postDescription.value)
        }
    }

    // Orientation matters only on tablets; other devices always use the portrait layout in a
    // bottom sheet.
    if (isTablet()) {
        if (isLandScape()) {
            CherrypicNewDialog(
                onDismissRequest = onDismissRequest,
                modifier = Modifier.width(826.dp),
                popupId = "editLimitedUserProductDialog",
            ) {
                ContentLandscape(
                    modifier = Modifier.fillMaxWidth(),
                    onDismissRequest = onDismissRequest,
                    postDescription = postDescription,
                    setDescription = setDescription,
                    selectRequirement = selectRequirement,
                    errorState = errorState,
                    tags = tags,
                    save = save
                )
            }
        } else {
            // Same popupId as the landscape dialog; only one of the two is composed at a time,
            // chosen by orientation.
            CherrypicNewDialog(
                onDismissRequest = onDismissRequest,
                modifier = Modifier.width(580.dp),
                popupId = "editLimitedUserProductDialog",
            ) {
                ContentPortrait(
                    modifier = Modifier.fillMaxWidth(),
                    onDismissRequest = onDismissRequest,
                    postDescription = postDescription,
                    setDescription = setDescription,
                    selectRequirement = selectRequirement,
                    errorState = errorState,
                    tags = tags,
                    save = save
                )
            }
        }
    } else {
        CherrypicNewBottomSheet(
            onDismissRequest = onDismissRequest,
            popupId = "editLimitedUserProductBottomSheet",
        ) {
            ContentPortrait(
                modifier = Modifier.fillMaxWidth(),
                onDismissRequest = onDismissRequest,
                postDescription = postDescription,
                setDescription = setDescription,
                selectRequirement = selectRequirement,
                errorState = errorState,
                tags = tags,
                save = save
            )
        }
    }
}

/**
 * Wide layout: the description field and the requirement picker sit side by side under the same
 * header, with the edit button below. Weights 1.4 and 1 split the width left after the 45dp
 * spacer; for example, a 774dp row leaves 729dp, giving the field about 425dp and the picker about
 * 304dp. The field has a fixed 470dp height, and the outer column scrolls as a whole.
 */
@Composable
internal
fun ContentLandscape(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    postDescription: State<String>,
    setDescription: (String) -> Unit,
    selectRequirement: (ETypePurchaseRequirement) -> Unit,
    errorState: State<Boolean>,
    tags: SnapshotStateList<String>,
    save: () -> Unit
) {
    Column(
        modifier = modifier.verticalScrollWithScrollbar(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(26.dp))
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    painterResourceId = anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
                    width = 18.dp,
                    height = 24.dp,
                )
                Spacer(Modifier.width(8.dp))
                StickitText(
                    stringResourceId = R.string.post_page_edit_description_view_title,
                    fontColor = STICKIT_GRAY0,
                    typography = ETypographyStickit.newStyle(
                        20.sp,
                        25.sp,
                        FontWeight(600),
                        TextAlign.Start
                    )
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            StickitDialogCloseButton(
                onClick = onDismissRequest
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The 26dp horizontal padding matches the header's 26dp leading spacer, so the content
        // lines up with the title.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                StickitPostDescriptionField(
                    modifier = Modifier
                        .weight(1.4f)
                        .height(470.dp),
                    description = postDescription.value,
                    setDescription = setDescription,
                    tags = tags,
                )

                Spacer(Modifier.width(45.dp))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Moves the picker 20dp down from the top of the field.
                    Spacer(Modifier.height(20.dp))

                    // A one-entry list with that entry already selected; choosing it calls
                    // selectRequirement, which opens the user list.
                    EditPostRequirementView(
                        requirementErrorState = errorState,
                        requirementList = listOf(ETypePurchaseRequirement.FOR_LIMITED_USERS),
                        selectedRequirement = ETypePurchaseRequirement.FOR_LIMITED_USERS,
                        selectRequirement = selectRequirement,
                    )
                }
            }
            Spacer(modifier = Modifier.height(38.dp))
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = remember(save) {
                    {
                        // Same Boolean check as in the other editors: save runs only when the
                        // button reports true.
                        if (it) save()
                    }
                },
                style = stickitPrimaryStyleButton(),
                testTag = "edit_post_button",
            ) {
                StickitText(
                    stringResourceId = R.string.edit,
                    fontColor = Color.White,
                    typography = ETypographyStickit.newStyle(
                        16.sp,
                        20.sp,
                        FontWeight(600),
                        TextAlign.Center
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(26.dp))
    }
}


/**
 * Stacked version for narrow dialogs and bottom sheets: field, requirement picker and button in
 * one scrolling column. The field is fixed at 470dp and a 200dp spacer separates the picker from
 * the button, so on a short screen the button is reached by scrolling.
 */
@Composable
internal fun ContentPortrait(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    postDescription: State<String>,
    setDescription: (String) -> Unit,
    selectRequirement: (ETypePurchaseRequirement) -> Unit,
    errorState: State<Boolean>,
    tags: SnapshotStateList<String>,
    save: () -> Unit
) {
    Column(
        modifier = modifier.verticalScrollWithScrollbar(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(26.dp))
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    painterResourceId = anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon,
                    width = 18.dp,
                    height = 24.dp,
                )
                Spacer(Modifier.width(8.dp))
                StickitText(
                    stringResourceId = R.string.post_page_edit_description_view_title,
                    fontColor = STICKIT_GRAY0,
                    typography = ETypographyStickit.newStyle(
                        20.sp,
                        25.sp,
                        FontWeight(600),
                        TextAlign.Start
                    )
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            StickitDialogCloseButton(
                onClick = onDismissRequest
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StickitPostDescriptionField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(470.dp),
                description = postDescription.value,
                setDescription = setDescription,
                tags = tags,
            )

            Spacer(Modifier.height(20.dp))

            // The same single preselected requirement as the landscape layout; choosing it opens
            // the user list through selectRequirement.
            EditPostRequirementView(
                requirementErrorState = errorState,
                requirementList = listOf(ETypePurchaseRequirement.FOR_LIMITED_USERS),
                selectedRequirement = ETypePurchaseRequirement.FOR_LIMITED_USERS,
                selectRequirement = selectRequirement,
            )

            Spacer(Modifier.height(200.dp))

            StickitButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = remember(save) {
                    {
                        // The button reports a Boolean, and save runs only when it is true.
                        if (it) save()
                    }
                },
                style = stickitPrimaryStyleButton(),
                testTag = "edit_post_button",
            ) {
                StickitText(
                    stringResourceId = R.string.edit,
                    fontColor = Color.White,
                    typography = ETypographyStickit.newStyle(
                        16.sp,
                        20.sp,
                        FontWeight(600),
                        TextAlign.Center
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(26.dp))
    }
}
