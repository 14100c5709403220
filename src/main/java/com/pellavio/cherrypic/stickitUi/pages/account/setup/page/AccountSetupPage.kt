/*
 * Shows a two-step account setup screen. Step 0 collects a birth date and a gender, and step 1
 * collects interest keywords before saving. AccountSetupPage reads the current step and the
 * screen-width type from State. On MOBILE it places each step on a full-width scrolling surface;
 * on every other width it shows centered, fixed-width content. The page keeps no setup data of its
 * own: it reads the view model's birthDate, gender, nextAvailable, keywords and selectedKeywords,
 * and it sends every tap to the lambdas it is given. Moving between steps happens only through
 * setStep.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup.page

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.textRes
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon2
import com.pellavio.cherrypic.stickitUi.component.logo.StickitLogo
import com.pellavio.cherrypic.stickitUi.pages.account.setup.AccountSetupViewModelBase
import com.pellavio.cherrypic.stickitUi.pages.account.setup.VCAccountSetupKeyword
import com.pellavio.cherrypic.utils.compose.CherrypicPreview
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.date.formatIntsToDottedDate
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The page reads step.value and screenType.value during composition, so a change to either State
 * recomposes it. A step value other than 0 or 1 still draws the top bar, but both inner when
 * blocks fall to an empty else, so the body area stays blank. On all widths the body Column takes
 * the height left under the top bar through weight(1f).
 */
@Composable
fun AccountSetupPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: AccountSetupViewModelBase,
    step: State<Int>,
    setStep: (Int) -> Unit,
    navigateToHome: () -> Unit,
    setGender: () -> Unit,
    setBirthDay: () -> Unit,
    addKeyword: (String) -> Unit,
    deleteKeyword: (String) -> Unit,
    save: () -> Unit,
    clearFocus: () -> Unit,
) {
    // This lambda is remembered with setStep as its key, so both PersonalDataContent calls get the
    // same instance on every recomposition until setStep changes. If it were a fresh lambda each
    // time, the children would see a changed onNext parameter on every pass.
    val changeToKeywordStep = remember(setStep) { { setStep(1) } }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top bar is at least 60dp tall and uses SpaceBetween. Because the Row always has
        // exactly two children, the skip button stays at the right edge whether the left slot
        // holds the back button or an empty Spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // On step 1 the left slot shows a back button. On step 0 and on any other value it
            // shows a placeholder.
            when(step.value){
                1 -> {
                    // Tapping this button returns to step 0. The system back gesture on this step
                    // goes through the BackHandler in KeywordContent instead, and it also ends in
                    // setStep(0).
                    StickitBackButton(
                        modifier = Modifier.padding(
                            start = 20.dp,
                            top = 20.dp,
                            bottom = 0.dp,
                            end = 0.dp
                        ),
                        onClick = { setStep(0) }
                    )
                }
                else -> {
                    // This zero-size placeholder keeps the Row at two children, so SpaceBetween
                    // still pushes the skip button to the end.
                    Spacer(modifier = Modifier)
                }
            }

            // The onClick callback receives a Boolean, and the code navigates home only when it is
            // true. The next buttons below follow the same pattern. Skipping never calls save, so
            // any birth date, gender or keywords picked so far are not saved by this page.
            StickitButton(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    bottom = 0.dp,
                    end = 40.dp
                ),
                style = EStyleButtonBase.newStyle(STICKIT_GRAY60),
                text = "skipAccountSetup",
                onClick = {
                    if (it)
                        navigateToHome()
                }
            ) {
                // The label comes from a string resource. The text argument above is a separate
                // plain string passed to StickitButton.
                StickitText(R.string.account_setup_page_skip_button)
            }
        }

        // Tapping the empty area clears the input focus
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .cherrypicClickable(onClick = clearFocus),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // MOBILE gets edge-to-edge surfaces. Every other ETypeScreenByWidth value falls into
            // the else branch, where content has a fixed width and is centered horizontally.
            when(screenType.value){
                ETypeScreenByWidth.MOBILE ->{
                    when(step.value){
                        0 -> {
                            // weight(1f) lets the surface fill the height left in the body Column,
                            // and verticalScroll lets the form scroll when it is taller than that
                            // space. Each step branch calls rememberScrollState itself, so
                            // switching steps starts the new step at its top.
                            CherrypicNewSurface(
                                modifier = Modifier
                                    .verticalScroll(rememberScrollState())
                                    .fillMaxWidth()
                                    .weight(1f),
                                color = STICKIT_GRAY100,
                                content = {
                                    PersonalDataContent(
                                        modifier = Modifier.fillMaxWidth(),
                                        birthDate = viewModel.birthDate,
                                        changeBirthDay = setBirthDay,
                                        changeGender = setGender,
                                        gender = viewModel.gender,
                                        nextAvailable = viewModel.nextAvailable,
                                        onNext = changeToKeywordStep
                                    )
                                }
                            )
                        }
                        // On the keyword step, changeToPersonalData is built inline, so it is a
                        // new lambda on each recomposition. The personal data step instead gets
                        // the remembered changeToKeywordStep.
                        1 -> {
                            CherrypicNewSurface(
                                modifier = Modifier
                                    .verticalScroll(rememberScrollState())
                                    .fillMaxWidth()
                                    .weight(1f),
                                color = STICKIT_GRAY100,
                                content = {
                                    KeywordContent(
                                        modifier = Modifier.fillMaxWidth(),
                                        keywords = viewModel.keywords,
                                        selectedKeywords = viewModel.selectedKeywords,
                                        changeToPersonalData = {
                                            setStep(0)
                                        },
                                        addKeyword = addKeyword,
                                        deleteKeyword = deleteKeyword,
                                        save = save
                                    )
                                }
                            )
                        }
                        else -> {}
                    }
                }
                else -> {
                    // On wider screens each step sits in its own scrolling Column, with
                    // SpacerWeightFrom(40.dp) calls above and below it.
                    when(step.value){
                        0 -> {
                            // Here the personal data form is wrapped in a card with 8dp rounded
                            // corners and a 1dp STICKIT_GRAY90 border. The card has a fixed width
                            // of 366dp instead of filling the screen.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .verticalScroll(rememberScrollState())
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // This spacer and the one after the card form the same pair used
                                // around the keyword content below, so both steps are framed the
                                // same way.
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    modifier = Modifier,
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(
                                        width = 1.dp,
                                        color = STICKIT_GRAY90
                                    ),
                                    content = {
                                        PersonalDataContent(
                                            modifier = Modifier
                                                .width(366.dp),
                                            birthDate = viewModel.birthDate,
                                            changeBirthDay = setBirthDay,
                                            changeGender = setGender,
                                            gender = viewModel.gender,
                                            nextAvailable = viewModel.nextAvailable,
                                            onNext = changeToKeywordStep
                                        )
                                    }
                                )
                                SpacerWeightFrom(40.dp)
                            }
                        }
                        // Unlike step 0 on the same widths, the keyword content has no surface or
                        // border around it.
                        1 -> {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .verticalScroll(rememberScrollState())
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                SpacerWeightFrom(40.dp)
                                // The keyword content is 400dp wide, wider than the 366dp personal
                                // data card. Its FlowRow therefore wraps chips against 400dp, not
                                // the full screen width.
                                KeywordContent(
                                    modifier = Modifier.width(400.dp),
                                    keywords = viewModel.keywords,
                                    selectedKeywords = viewModel.selectedKeywords,
                                    changeToPersonalData = {
                                        setStep(0)
                                    },
                                    addKeyword = addKeyword,
                                    deleteKeyword = deleteKeyword,
                                    save = save
                                )

                                SpacerWeightFrom(40.dp)
                            }

                        }
                        else -> {}
                    }
                }
            }


        }
    }
}

/**
 * In this preview every State is null or false. That shows both placeholder texts in
 * STICKIT_GRAY70 and a disabled next button.
 */
@Composable
@CherrypicPreview
private fun PersonalDataContentPreview() {
    CherrypicTheme {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PersonalDataContent(
                modifier = Modifier.fillMaxWidth(),
                birthDate = mutableStateOf(null),
                changeBirthDay = {},
                changeGender = {},
                gender = mutableStateOf(null),
                nextAvailable = mutableStateOf(false),
                onNext = {}
            )
        }
    }
}

/**
 * Each row only reports a tap through changeBirthDay or changeGender. The new value must come back
 * through the birthDate or gender State for the text to change. Whether the next button is enabled
 * depends only on nextAvailable, not on these two values.
 */
@Composable
internal fun PersonalDataContent(
    modifier: Modifier = Modifier,
    birthDate: State<CherrypicDateValue?>,
    changeBirthDay: () -> Unit,
    changeGender: () -> Unit,
    gender: State<ETypeGender?>,
    nextAvailable: State<Boolean>,
    onNext: () -> Unit
) {
    // The caller's modifier is applied before the 26dp horizontal padding. A width set by the
    // caller therefore includes the padding: with width(366.dp) the inner content is 366 − 2 × 26
    // = 314dp wide.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(
                horizontal = 26.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The 55dp top gap and the fixed spacers below give the form a constant height. A constant
        // height is why both callers wrap it in a vertically scrolling container.
        Spacer(modifier = Modifier.height(55.dp))

        StickitLogo(
            size = DpSize(
                width = 90.dp,
                height = 40.dp
            )
        )

        Spacer(modifier = Modifier.height(15.dp))

        StickitText(
            R.string.account_setup_page_personal_data_title_text,
            textColor = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(
                20.sp,
                20.sp,
                FontWeight(700),
                TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        StickitText(
            R.string.account_setup_page_personal_data_content_text_stickit,
            textColor = STICKIT_GRAY60,
            style = ETypographyStickit.newStyle(
                14.sp,
                19.sp,
                FontWeight(500),
                TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The whole Row inside the surface is the click target, through cherrypicClickable. That
        // includes the title text and the empty space after the value, not just the value itself.
        CherrypicNewSurface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(3.dp),
            color = STICKIT_GRAY95,
            border = BorderStroke(1.dp, STICKIT_GRAY90),
            content = {
                Row(
                    modifier = Modifier
                        .cherrypicClickable(
                            onClick = { changeBirthDay() }
                        )
                        .fillMaxWidth()
                        .padding(
                            vertical = 12.dp,
                            horizontal = 16.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){
                    StickitText(
                        R.string.edit_account_page_birth_date_title,
                        textColor = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            16.sp,
                            20.sp,
                            FontWeight(500),
                            TextAlign.Start
                        )
                    )

                    Spacer(modifier = Modifier.width(20.dp))

                    // A non-null CherrypicDateValue is destructured into year, month and day, in
                    // that order, and passed to formatIntsToDottedDate. A null value shows the
                    // edit_account_page_selection_null string, read with stringResource during
                    // composition.
                    StickitText(
                        birthDate.value?.let { (year, month, day) ->
                            formatIntsToDottedDate(year, month, day)
                        } ?: stringResource(R.string.edit_account_page_selection_null),
                        textColor = if(birthDate.value == null){
                            STICKIT_GRAY70
                        }else{
                            STICKIT_GRAY0
                        },
                        style = ETypographyStickit.newStyle(
                            16.sp,
                            20.sp,
                            FontWeight(500),
                            TextAlign.Start
                        )

                    )
                }

            }
        )

        Spacer(modifier = Modifier.height(12.dp))
        CherrypicNewSurface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(3.dp),
            color = STICKIT_GRAY95,
            border = BorderStroke(1.dp, STICKIT_GRAY90),
            content = {
                Row(
                    modifier = Modifier
                        .cherrypicClickable(
                            onClick = { changeGender() }
                        )
                        .fillMaxWidth()
                        .padding(
                            vertical = 12.dp,
                            horizontal = 16.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){
                    StickitText(
                        R.string.edit_account_page_gender_title,
                        textColor = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            16.sp,
                            20.sp,
                            FontWeight(500),
                            TextAlign.Start
                        )
                    )

                    Spacer(modifier = Modifier.width(20.dp))

                    // The male, female and unknown branches each map the value to its textRes. The
                    // else branch covers null and shows common_gender_null. A value of unknown
                    // still counts as chosen here, so it is drawn in STICKIT_GRAY0.
                    StickitText(
                        when (gender.value) {
                            ETypeGender.male ->
                                ETypeGender.male.textRes
                            ETypeGender.female ->
                                ETypeGender.female.textRes
                            ETypeGender.unknown ->
                                ETypeGender.unknown.textRes
                            else ->
                                R.string.common_gender_null
                        },
                        textColor = if(gender.value == null){
                            STICKIT_GRAY70
                        }else{
                            STICKIT_GRAY0
                        },
                        style = ETypographyStickit.newStyle(
                            16.sp,
                            20.sp,
                            FontWeight(500),
                            TextAlign.Start
                        )
                    )
                }
            }
        )

        // This 152dp fixed gap holds the next button well below the two rows. On short screens it
        // is the main reason the form needs to scroll.
        Spacer(modifier = Modifier.height(152.dp))

        // The enable flag is nextAvailable.value, read during composition, so the button turns on
        // as soon as the view model flips that State. onNext runs only when the Boolean passed to
        // onClick is true.
        StickitButton(
            modifier = Modifier
                .fillMaxWidth(),
            style = stickitPrimaryStyleButton(),
            text = "nextButton",
            enable = nextAvailable.value,
            onClick = {
                if (it){
                    onNext()
                }
            }
        ) {
            StickitText(R.string.account_setup_page_next_button)
        }

        Spacer(modifier = Modifier.height(26.dp))
    }
}

/**
 * This preview uses the real keyword list from VCAccountSetupKeyword.getKeywords and two
 * hard-coded selected entries. A chip shows as checked only when its text is exactly equal to one
 * of those entries. The next button is enabled because the selected list is not empty.
 */
@Composable
@CherrypicPreview
private fun AccountSetupPageKeywordUIPreview() {
    CherrypicTheme {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            KeywordContent(
                modifier = Modifier.fillMaxWidth(),
                keywords = VCAccountSetupKeyword.getKeywords(),
                selectedKeywords = listOf("â˜•ì¹´ê³µ", "ğŸ¸ë²„ìŠ¤í‚¹"),
                changeToPersonalData = {},
                addKeyword = {},
                deleteKeyword = {},
                save = {}
            )
        }
    }
}

/**
 * The ExperimentalLayoutApi opt-in is needed for the FlowRow below. While this composable is
 * shown, it also takes over the system back action.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun KeywordContent(
    modifier: Modifier = Modifier,
    save: () -> Unit,
    addKeyword: (String) -> Unit,
    deleteKeyword: (String) -> Unit,
    changeToPersonalData: () -> Unit,
    keywords: List<String>,
    selectedKeywords: List<String>,
) {
    // The BackHandler is registered only while KeywordContent is in composition. On the keyword
    // step, system back therefore returns to step 0 instead of leaving the screen. The personal
    // data step registers no handler in this file.
    BackHandler(
        onBack = { changeToPersonalData() }
    )

    // The caller's modifier sets the width. The FlowRow and the button below fill that width, and
    // the button adds its own 26dp side padding.
    Column(
        modifier = Modifier.then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(40.dp))

        // This is a circular badge built from the theme colors. See KeywordTitleIcon.
        KeywordTitleIcon()
        Spacer(modifier = Modifier.height(20.dp))

        StickitText(
            textID = R.string.account_setup_page_keyword_ui_title,
            textColor = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(
                20.sp,
                20.sp,
                FontWeight(700),
                TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        StickitText(
            textID = R.string.account_setup_page_keyword_ui_content,
            textColor = STICKIT_GRAY60,
            style = ETypographyStickit.newStyle(
                14.sp,
                19.sp,
                FontWeight(500),
                TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.height(50.dp))

        // FlowRow wraps chips onto new lines as the width runs out. Chips are spaced 10dp apart
        // and each line is centered; lines are 16dp apart.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space = 10.dp, alignment = Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(space = 16.dp)
        ) {
            // A chip's checked state is decided by string equality against selectedKeywords. A tap
            // calls deleteKeyword if the keyword is already selected and addKeyword if it is not.
            // For example, with keywords A, B, C and selected [B], tapping B calls
            // deleteKeyword("B") and tapping A calls addKeyword("A"). A chip only changes once the
            // caller passes in an updated list. If keywords holds the same string twice, both
            // chips show the same state.
            keywords.forEach { keyword ->
                KeywordItem(
                    isSelected = selectedKeywords.contains(keyword),
                    keyword = keyword,
                    onClick = {
                        if(selectedKeywords.contains(keyword)){
                            deleteKeyword(keyword)
                        }else{
                            addKeyword(keyword)
                        }
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(46.dp))

        // The button is enabled only while at least one keyword is selected. Its tap calls save
        // instead of changing the step, so step 1 is the last step this page moves to.
        StickitButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp),
            style = stickitPrimaryStyleButton(),
            text = "nextButton",
            enable = selectedKeywords.isNotEmpty(),
            onClick = {
                if (it){
                    // save runs only when the callback's Boolean is true, as with the other
                    // buttons.
                    save()
                }
            }
        ) {
            StickitText(R.string.account_setup_page_next_button)
        }

        Spacer(modifier = Modifier.height(26.dp))
    }
}

/**
 * This draws one pill-shaped keyword chip, using RoundedCornerShape(100) for fully rounded ends.
 * The whole surface is clickable, and the check icon and the text color both follow isSelected.
 */
@Composable
private fun KeywordItem(
    isSelected: Boolean,
    keyword: String,
    onClick: () -> Unit,
){
    // The selected text color and KeywordTitleIcon's colors come from getColorManager. The chip
    // background, border and unselected text use fixed STICKIT colors.
    val colorManager = getColorManager()
    CherrypicNewSurface(
        modifier = Modifier
            .cherrypicClickable (
                onClick = { onClick() }
            ),
        shape = RoundedCornerShape(100),
        color = STICKIT_GRAY100,
        shadowElevation = 1.dp,
        border = BorderStroke(1.dp, STICKIT_GRAY90),
        content = {
            Row(
                modifier = Modifier
                    .padding(
                        vertical = 10.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 8dp spacer before the icon and the 10dp spacer after the text act as the
                // chip's side padding. The Row itself only has 10dp vertical padding.
                Spacer(modifier = Modifier.width(8.dp))

                // The check icon is drawn in both states, with isChecked set to isSelected, so a
                // chip keeps the same width whether it is selected or not.
                StickitCheckIcon2(
                    isChecked = isSelected,
                    iconSize = 11.dp,
                    size = 20.dp
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Selected text uses colorManager.color0, and unselected text uses STICKIT_GRAY30.
                StickitText(
                    keyword,
                    textColor = if(isSelected){ colorManager.color0 }else{ STICKIT_GRAY30 },
                    style = ETypographyStickit.newStyle(
                        14.sp,
                        20.sp,
                        FontWeight(500),
                        TextAlign.Center
                    )
                )

                Spacer(modifier = Modifier.width(10.dp))
            }

        }
    )
}

/**
 * This draws a round badge in colorManager.buttonColor holding a 22dp icon tinted with
 * colorManager.buttonFGColor, in a 50dp box. It takes no parameters, so every instance looks the
 * same.
 */
@Composable
private fun KeywordTitleIcon(){
    val colorManager = getColorManager()

    CherrypicNewSurface(
        shape = CircleShape,
        color = colorManager.buttonColor,
        content = {
            CherrypicNewIcon(
                res = anse.yeeun.stickit.ui.R.drawable.ic_like_icon,
                iconSize = 22.dp,
                size = 50.dp,
                color = colorManager.buttonFGColor
            )
        }
    )
}
