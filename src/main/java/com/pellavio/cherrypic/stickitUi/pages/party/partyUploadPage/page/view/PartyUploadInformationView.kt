/*
 * Builds the party upload screen as one composable that swaps between three full-screen editors,
 * chosen by a saved mode value: the main information form, a description editor and a reward
 * editor. The form reads title, description, period, rewards, minimum amount and balance from
 * PartyUploadViewModel and sends each change straight back through the view model's setters. The
 * two sub-editors work on local drafts instead. They hand a draft to the view model only when the
 * check icon is tapped, then set the mode back to the form, while close icons and back presses
 * return without saving.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PARTY_BLUE_PRIMARY
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel
import com.pellavio.cherrypic.stickitUi.view.StickitBalanceAndPriceView
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Entry point of the upload flow: a BackHandler here routes back presses on the form to
 * dismissView. The composable then renders whichever editor the current mode selects, and the
 * lambdas passed down are the only way a sub-editor can switch the mode again.
 */
@Composable
fun PartyUploadInformationView(
    dismissView: () -> Unit,
    thumbnail: () -> Any?,
    viewModel: PartyUploadViewModel,
    uploadParty: () -> Unit,
    navigateToChargeCoin: () -> Unit
) {
    // Registered before the sub-editors' own BackHandlers, so while a sub-editor is shown its
    // handler, added later, takes the back press and this one does not fire.
    BackHandler { dismissView() }
    // rememberSaveable keeps the mode across configuration changes, so rotating the device inside
    // the reward or description editor stays in that editor instead of falling back to the form.
    var mode by rememberSaveable { mutableStateOf(PartyUploadMode.INFORMATION) }
    CherrypicNewSurface(color = STICKIT_GRAY100) {
        when (mode) {
            PartyUploadMode.INFORMATION -> {
                EditInformationView(
                    title = viewModel.title,
                    setTitle = viewModel::setTitle,
                    description = viewModel.description,
                    thumbnail = thumbnail,
                    rewardList = viewModel.rewards,
                    hasMoreBalanceThanReward = viewModel.getHasMoreBalanceThanReward(),
                    openEditDescription = { mode = PartyUploadMode.DESCRIPTION },
                    partyPeriod = viewModel.partyPeriod,
                    setPartyPeriod = viewModel::setPartyPeriod,
                    openEditReward = { mode = PartyUploadMode.REWARD },
                    minimumAmount = viewModel.minimumAmount,
                    setMinimumAmount = viewModel::setMinimumAmount,
                    deleteRewardAtOnce = viewModel::deleteRewardAtOnce,
                    upload = uploadParty,
                    dismissView = dismissView,
                    balance = viewModel.getBalance(),
                    navigateToChargeCoin = navigateToChargeCoin
                )
            }

            PartyUploadMode.DESCRIPTION -> {
                EditDescriptionView(
                    initDescription = viewModel.description.value,
                    dismissView = { mode = PartyUploadMode.INFORMATION },
                    saveDescription = {
                        viewModel.setDescription(it)
                        mode = PartyUploadMode.INFORMATION
                    }
                )
            }

            PartyUploadMode.REWARD -> {
                EditRewardView(
                    rewardList = viewModel.rewards,
                    dismissView = { mode = PartyUploadMode.INFORMATION },
                    saveReward = {
                        viewModel.setRewards(it)
                        mode = PartyUploadMode.INFORMATION
                    },
                    balance = viewModel.getBalance()
                )
            }

            else -> {}
        }
    }
}



/**
 * The main form: a header with a back icon and an editable title, a scrolling list of sections,
 * and an upload button pinned below. Section edits go straight to the setters passed in, except
 * description and rewards, which only open their editors. Upload is offered only while
 * hasMoreBalanceThanReward is true, a Boolean the caller computes on each composition.
 */
@Composable
fun EditInformationView(
    upload: () -> Unit,
    title: State<String>,
    setTitle: (String) -> Unit,
    description: State<String>,
    thumbnail: () -> Any?,
    openEditDescription: () -> Unit,
    partyPeriod: State<Int>,
    setPartyPeriod: (Int) -> Unit,
    openEditReward: () -> Unit,
    deleteRewardAtOnce: () -> Unit,
    minimumAmount: State<Int>,
    setMinimumAmount: (Int) -> Unit,
    rewardList: List<PartyRewardItemModel>,
    hasMoreBalanceThanReward: Boolean,
    dismissView: () -> Unit,
    balance: State<Int>,
    navigateToChargeCoin: () -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(10.dp))

        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                modifier = Modifier
                    .background(STICKIT_GRAY40, CircleShape)
                    .clickable { dismissView() },
                imageVector = ImageVector.vectorResource(R.drawable.ic_party_prev),
                contentDescription = "party_prev"
            )

            // Single-line title field; each keystroke is written through setTitle, and the shown
            // text comes back from the title State.
            StickitTextField(
                value = title.value,
                onValueChange = setTitle,
                style = StickitTextFieldStyle.newStyle(
                    textSize = 20.sp,
                    contentLineHeight = 18.sp,
                    contentFontWeight = FontWeight(700),
                    contentAlign = TextAlign.Center,
                    textPrimaryColor = STICKIT_GRAY0
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                maxLines = 1
            ) {
            }

            // Gives the row a third, fixed-width element on the right, so SpaceBetween places the
            // title between the back icon and this spacer.
            Spacer(modifier = Modifier.width(42.dp))
        }

        Spacer(modifier = Modifier.height(19.dp))

        // weight(1f) gives the list all height left after the header and the bottom button, so the
        // list scrolls while the button stays in view.
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            item {
                PartyUploadDescriptionItem(
                    description = description,
                    openEditDescription = openEditDescription,
                    thumbnail = thumbnail
                )
            }

            item {
                Spacer(modifier = Modifier.height(30.dp))
            }

            item {
                // PeriodSelectorItem returns a content function, which is invoked here with this
                // item scope as its receiver.
                PeriodSelectorItem(
                    partyPeriod = partyPeriod,
                    setPartyPeriod = setPartyPeriod
                )(this)
            }

            item {
                PartyUploadRewardSummaryItem(
                    openEditReward = openEditReward,
                    rewardList = rewardList,
                    deleteRewardAtOnce = deleteRewardAtOnce,
                    hasMoreBalanceThanReward = hasMoreBalanceThanReward,
                    navigateToChargeCoin = navigateToChargeCoin,
                    balance = balance
                )
            }

            item {
                // The returned object is invoked inside with, so its invoke runs with that object
                // as receiver.
                with(MinimumAmountItemContent(
                    minimumAmount = minimumAmount,
                    setMinimumAmount = setMinimumAmount
                )) { invoke() }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        StickitButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp),
            text = "uploadParty",
            buttonStyle = stickitPrimaryStyleButton(EStickitColorTheme.default()),
            enabled = hasMoreBalanceThanReward,
            onClick = { onClick ->
                if (onClick) {
                    upload()
                }
            }
        ) {
        }

        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Renders the reward editor with three sample rewards and a balance of 100, with no-op dismiss and
 * save callbacks.
 */
@Preview
@Composable
private fun EditRewardViewPreview() {
    val balance = remember { mutableStateOf(100) }
    EditRewardView(
        rewardList = listOf(
            PartyRewardItemModel(1, null),
            PartyRewardItemModel(2, null),
            PartyRewardItemModel(3, null)
        ),
        dismissView = {

        },
        saveReward = {

        },
        balance = balance
    )
}

/**
 * Full-screen reward editor working on a local draft of the rewards. Rows edit the draft in place,
 * and the footer shows the draft's total next to the balance. The check icon passes the draft to
 * saveReward; the close icon and back press call dismissView, so the draft is dropped when the
 * editor leaves composition.
 */
@Composable
private fun EditRewardView(
    dismissView: () -> Unit,
    rewardList: List<PartyRewardItemModel>,
    saveReward: (List<PartyRewardItemModel>) -> Unit,
    balance: State<Int>
) {
    BackHandler { dismissView() }

    // Seeded with the incoming rewards on first composition only; later changes to rewardList do
    // not reach this draft while the editor is open.
    val newRewardList = rememberSnapshotStateList(*rewardList.toTypedArray())

    // Sum of all reward amounts, shown as the price
    val totalPrice = remember(newRewardList) {
        // remember is keyed on the draft list instance, which stays the same across
        // recompositions, so this derived state is built once and recomputes only when the list
        // changes. A null amount counts as 0; amounts 1000, 500 and null give 1500.
        derivedStateOf {
            newRewardList.sumOf { it.amount ?: 0 }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(10.dp))

        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Image(
                modifier = Modifier
                    .background(STICKIT_GRAY40, CircleShape)
                    .clickable { dismissView() },
                imageVector = ImageVector.vectorResource(R.drawable.ic_party_close),
                contentDescription = "party_prev"
            )

            StickitText(
                stringId = R.string.party_upload_set_reward_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    fontSize = 20.sp,
                    contentLineHeight = 18.sp,
                    contentFontWeight = FontWeight(700),
                    contentAlign = TextAlign.Center
                )
            )

            Image(
                modifier = Modifier
                    .background(PARTY_BLUE_PRIMARY, CircleShape)
                    .clickable {
                        // Hands over the draft list object as it stands when tapped.
                        saveReward(newRewardList)
                    },
                imageVector = ImageVector.vectorResource(R.drawable.ic_party_check),
                contentDescription = "party_prev"
            )
        }

        Spacer(modifier = Modifier.height(13.dp))

        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = JUST_GRAYD9
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The first row is given the whole draft; the indexed rows that follow each get the
            // draft plus their own position.
            item {
                EditRewardItemContent(
                    rewardList = newRewardList
                )
            }

            // Rows are not keyed, so Compose tracks them by position in the draft.
            itemsIndexed(newRewardList) { idx, _ ->
                RewardItemContent(
                    items = newRewardList,
                    rewardList = newRewardList
                )(this, idx)
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = JUST_GRAYD9
            )

            Spacer(modifier = Modifier.height(42.dp))

            // Shows the live balance beside the draft's total, formatted with intToCommaString,
            // and recomputes as rows change.
            StickitBalanceAndPriceView(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 29.dp),
                cherryBalance = balance.value,
                price = intToCommaString(totalPrice.value)
            )

            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

@Preview
@Composable
private fun EditDescriptionViewPreview() {
    EditDescriptionView(
        initDescription = "This is a description",
        dismissView = { },
        saveDescription = { }
    )
}

/**
 * Full-screen description editor holding a draft string. Only the check icon passes the draft on
 * to saveDescription; the close icon and back press call dismissView, and the draft is lost when
 * the editor leaves composition.
 */
@Composable
private fun EditDescriptionView(
    dismissView: () -> Unit,
    initDescription: String,
    saveDescription: (String) -> Unit
) {
    BackHandler { dismissView() }

    // initDescription is used only when no saved value exists yet, so typing survives rotation but
    // is not reset by a new initDescription.
    var description by rememberSaveable {
        mutableStateOf(initDescription)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(10.dp))

        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .background(STICKIT_GRAY40, CircleShape)
                    .clickable { dismissView() },
                imageVector = ImageVector.vectorResource(R.drawable.ic_party_close),
                contentDescription = "party_prev"
            )

            StickitText(
                stringId = R.string.party_upload_description_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    fontSize = 20.sp,
                    contentLineHeight = 18.sp,
                    contentFontWeight = FontWeight(700),
                    contentAlign = TextAlign.Center
                )
            )

            Image(
                modifier = Modifier
                    .background(PARTY_BLUE_PRIMARY, CircleShape)
                    .clickable {
                        // The only place the draft leaves this composable.
                        saveDescription(description)
                    },
                imageVector = ImageVector.vectorResource(R.drawable.ic_party_check),
                contentDescription = "party_prev"
            )
        }

        Spacer(modifier = Modifier.height(13.dp))

        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = JUST_GRAYD9
        )

        // No maxLines is set, and the 200dp minimum height leaves room for several lines before
        // the field grows.
        StickitTextField(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp)
                .padding(20.dp),
            value = description,
            onValueChange = {
                description = it
            },
            style = StickitTextFieldStyle.newStyle(
                textSize = 14.sp,
                contentLineHeight = 20.sp,
                contentFontWeight = FontWeight(500),
                contentAlign = TextAlign.Start,
                textPrimaryColor = STICKIT_GRAY0
            )
        ) {
        }
    }
}

/** The party's picture (tap: back to the canvas is the header's) and its description, which opens its editor. */
@Composable
private fun PartyUploadDescriptionItem(description: State<String>, openEditDescription: () -> Unit, thumbnail: () -> Any?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.Top) {
        // At 90dp wide, a 9:16 aspect ratio gives a height of 90 × 16 / 9 = 160dp, which matches
        // the 160dp minimum height of the description box beside it.
        CherrypicNewSurface(Modifier.width(90.dp).aspectRatio(9f / 16f), shape = RoundedCornerShape(8.dp), color = STICKIT_GRAY100) {
            // The thumbnail lambda itself is passed as the image model rather than its result.
            GlideImage(imageModel = thumbnail, modifier = Modifier.fillMaxSize())
        }
        Spacer(Modifier.width(16.dp))
        // The whole box takes the remaining row width and is clickable, so a tap anywhere on the
        // text or its empty area opens the description editor.
        Box(Modifier.weight(1f).heightIn(min = 160.dp).clickable { openEditDescription() }) {
            // An empty description swaps in separate content instead of blank text, so the box
            // still shows something to tap.
            if (description.value.isEmpty()) ComposableSingletonsPartyUploadInformationViewKt3.lambda_11(this)
            else StickitText(text = description.value, color = STICKIT_GRAY0)
        }
    }
}

/** The rewards' total against the balance: edit them, drop them all, or charge cherries when the balance is short. */
@Composable
private fun PartyUploadRewardSummaryItem(
    openEditReward: () -> Unit,
    rewardList: List<PartyRewardItemModel>,
    deleteRewardAtOnce: () -> Unit,
    hasMoreBalanceThanReward: Boolean,
    navigateToChargeCoin: () -> Unit,
    balance: State<Int>,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)) {
        StickitText(text = R.string.party_upload_set_reward_title, color = STICKIT_GRAY0)
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button's content comes from RewardAmountContent for the current list, invoked
            // with the button's scope and the value the button passes to its content.
            StickitButton(tag = "editReward", onClick = { openEditReward() }) { RewardAmountContent(rewardList)(this, it) }
            // The delete button exists only when there is at least one reward. Its click handler
            // is built by DeleteRewardOnConfirm around deleteRewardAtOnce rather than calling that
            // function directly.
            if (rewardList.isNotEmpty()) StickitButton(tag = "deleteReward", onClick = DeleteRewardOnConfirm(deleteRewardAtOnce)) {
                // The text color comes from the button content's parameter.
                StickitText(text = "x", modifier = Modifier.padding(12.dp), color = it)
            }
        }
        // The price uses the same sum as the reward editor's total, with null amounts counted as
        // 0, so both screens show the same figure for the same list. The click handler is built by
        // ChargeCoinClick from the balance flag and navigateToChargeCoin.
        StickitBalanceAndPriceView(
            modifier = Modifier.align(Alignment.End).clickable(onClick = ChargeCoinClick(hasMoreBalanceThanReward, navigateToChargeCoin)),
            cherryBalance = balance.value,
            price = intToCommaString(rewardList.sumOf { it.amount ?: 0 }),
        )
        Spacer(Modifier.height(20.dp))
    }
}
