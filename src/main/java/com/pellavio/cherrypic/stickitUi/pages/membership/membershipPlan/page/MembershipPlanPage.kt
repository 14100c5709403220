/*
 * Builds the membership plan screen: a fixed header with a back button, title and cherry balance,
 * above a scrolling body with the plan introduction, the plan comparison and a terms footer.
 * MembershipPlanPage owns one saveable selected-item id and gives both the state and a single
 * setter to PlanIntroduceView and PlanCompareView, so a choice made in either view shows in both.
 * The width class from rememberScreenTypeByWidth flows into the body views and the footer, which
 * switch spacing and padding between tablet and phone values. Navigation and purchase actions are
 * callbacks supplied by the caller, which this code only forwards or wraps.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModelBase
import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanBenefit
import com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view.PlanCompareView
import com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view.PlanIntroduceView
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.stickitUi.view.coin.StickitCoinButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/**
 * Lays out the page inside CherrypicPageBase, tagged with desc, and passes each callback unchanged
 * to the child that triggers it; purchaseSubscribeItem is reachable only through PlanCompareView.
 */
@Composable
fun MembershipPlanPage(
  viewModel: MembershipViewModelBase,
  popBack: () -> Unit,
  startSubscription: () -> Unit,
  purchaseSubscriptionTicket: () -> Unit,
  purchaseSubscribeItem: (ETypeCherryPlan) -> Unit,
  navigateToMySubscription: () -> Unit,
  desc: String = "subscription/plan",
  openCannotSubscribeGuide: () -> Unit,
  navigateToPrivacyPolicy: () -> Unit,
  navigateToTermsOfUse: () -> Unit,
  navigateToCherryChargePage: () -> Unit,
  showBenefitDetail: (StickitPlanBenefit) -> Unit
) {

  CherrypicPageBase(desc, containerColor = STICKIT_GRAY100) {
    val screenType = rememberScreenTypeByWidth()
    // Selected plan item id, starting at 0; rememberSaveable keeps it across configuration
    // changes, and the same state object is read by both plan views so they stay in step.
    val subscribeItemId = rememberSaveable { mutableStateOf(0) }
    // Setter shared by both plan views, kept as one lambda instance across recompositions while
    // the state holder is unchanged; for example, picking item 2 in PlanIntroduceView writes 2
    // here, and PlanCompareView then reads selected as 2.
    val drawSubscribeItemIdFromRouteFetchById = remember(subscribeItemId) {
      { value: Int -> subscribeItemId.value = value }
    }

    // Header sits outside the scrolling column, so it stays pinned while the plans scroll.
    Column(modifier = Modifier.fillMaxSize()) {
      Header(modifier = Modifier.fillMaxWidth(), popBack = popBack,
             navigateToChargeCoinPage = navigateToCherryChargePage,
             cherryBalance = viewModel.cherryBalance)
      // weight(1f) bounds this column to the height left under the header, and that region is the
      // one that scrolls.
      Column(
        modifier = Modifier
          .verticalScrollWithScrollbar(rememberScrollState())
          .fillMaxWidth()
          .weight(1f)
      ) {
        PlanIntroduceView(
          Modifier.fillMaxWidth(), screenType,
          subscribeItemId,
          setSelected = drawSubscribeItemIdFromRouteFetchById
        )
        // Gap between introduction and comparison is 62 dp when isTablet reports a tablet width
        // class, 40 dp otherwise.
        Spacer(modifier = Modifier.height(if (isTablet(screenType.value)) 62.dp else 40.dp))
        PlanCompareView(
          modifier = Modifier.fillMaxWidth(),
          viewModel, screenType = screenType,
          subscribeMembership = startSubscription,
          purchaseMembershipTicket = purchaseSubscriptionTicket,
          navigateToMySubscription = navigateToMySubscription,
          openCannotSubscribeGuide = openCannotSubscribeGuide,
          purchasePlan = purchaseSubscribeItem,
          showBenefitDetail = showBenefitDetail,
          selected = subscribeItemId,
          setSelected = drawSubscribeItemIdFromRouteFetchById
        )

        // Footer is the last item inside the scrolling column, so the terms text appears only
        // after scrolling past the comparison.
        FooterView(
          screenType = screenType,
          navigateToTermsOfUse,
          navigateToPrivacyPolicy
        )
      }
    }
  }
}

/**
 * Top bar with a back button on the left, a centred title, the current cherry balance with a
 * charge button, and a 2 dp divider below.
 */
@Composable
private fun Header(
  modifier: Modifier,
  popBack: () -> Unit,
  navigateToChargeCoinPage: () -> Unit,
  cherryBalance: State<Int>?
) {

  Column(modifier = modifier) {
    CherrypicNewSurface(
      color = STICKIT_GRAY100
    ) {
      // Row aligns children to the bottom, so the back button and the balance group share a bottom
      // line with 8 dp padding each, while the title overrides this to centre vertically.
      Row(verticalAlignment = Alignment.Bottom) {
        Spacer(modifier = Modifier.width(20.dp))
        StickitBackButton(popBackAction = popBack,
                          modifier = Modifier.padding(
                            top = 20.dp, start = 0.dp, end = 0.dp, bottom = 8.dp
                          )
        )
        // The two weight(1f) spacers split the free width evenly on both sides of the title,
        // centring it between the back button and the balance group rather than across the whole
        // screen.
        Spacer(modifier = Modifier.weight(1f))
        StickitText(
          textId = R.string.subscription_plan_page_title_stickit,
          modifier = Modifier.align(Alignment.CenterVertically),
          color = STICKIT_GRAY0,
          style = ETypographyStickit.newStyle(
            fontSize = 24.sp, lineHeight = 21.sp, fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
          )
        )
        Spacer(modifier = Modifier.weight(1f))
        Row(
          modifier = Modifier.padding(bottom = 8.dp),
          verticalAlignment = Alignment.CenterVertically

        ) {
          StickitText(
            textId = R.string.cherry_charge_page_current_balance_title,
            color = STICKIT_GRAY70,
            style = ETypographyStickit.newStyle(
              fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight(700),
              textAlign = TextAlign.Start
            )
          )

          Spacer(modifier = Modifier.width(width = 10.dp))
          StickitCoinButton(
            onClick = navigateToChargeCoinPage,
            cherryBalance =
              "${cherryBalance?.value ?: 0}"
          )
        }

        // Trailing 40 dp margin at the right edge, against 20 dp on the left.
        Spacer(modifier = Modifier.width(width = 40.dp))


      }
    }
    Divider(modifier = Modifier.fillMaxWidth(), thickness = 2.dp,
            color = STICKIT_GRAY90)
  }
}

@Composable
private fun FooterView(
  screenType: State<ETypeScreenByWidth>,
  navigateToTermsOfService: () -> Unit,
  navigateToPrivacyPolicy: () -> Unit
) {
  // derivedStateOf turns the width class into a Boolean, so the reads below recompose only when
  // the tablet flag flips, not on every change of width class.
  val isTabletState = remember { derivedStateOf { isTablet(screenType.value) } }

  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(
        if (isTabletState.value) 30.dp else 20.dp, Alignment.CenterHorizontally
      ),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // onCheck receives a Boolean and navigation happens only when it is true; the handler is
      // remembered per callback, so passing a new callback produces a new handler.
      StickitButton(
        text = { StickitText(R.string.menu_terms_input, style = ETypographyStickit.S14M) },
        labelState = "termsOfUseButton",
        styleButtonBase = EStyleButtonBase.newStyle(),
        onCheck = remember(navigateToTermsOfService) {
        { check ->
          if (check) {
            navigateToTermsOfService()
          }
        }
      }
      )

      // Same pattern as the terms button, using the privacy policy callback.
      StickitButton(
        text = { StickitText(R.string.menu_privacy_input, style = ETypographyStickit.S14M) },
        labelState = "privacyPolicyButton",
        styleButtonBase = EStyleButtonBase.newStyle(),
        onCheck = remember(navigateToPrivacyPolicy) {
        { check ->
          if (check) {
            navigateToPrivacyPolicy()
          }
        }
      }
      )
    }
    Spacer(modifier = Modifier.height(14.dp))
    // Tablets get a 1 dp divider above the grey terms block; phones go straight from the spacer
    // into it.
    if (isTabletState.value) {


      Divider(
        modifier = Modifier.fillMaxWidth(), thickness = 1.dp,
        color = STICKIT_GRAY90
      )
    }
    CherrypicNewSurface(
      color = STICKIT_GRAY99, modifier = Modifier.fillMaxWidth())
    {
      // Horizontal padding is 83 dp on tablets and 20 dp on phones, and the spacers below likewise
      // choose tablet or phone heights.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = if (isTabletState.value) 83.dp else 20.dp)
      ) {
        Spacer(
          modifier = Modifier.height(
            if (isTabletState.value) 40.dp else 26.dp
          )
        )
        StickitText(
          textId = R.string.subscription_plan_page_terms_title,
          color = STICKIT_GRAY50,
          style = ETypographyStickit.newStyle(
            fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight(600),
            textAlign = TextAlign.Start
          )

        )
        Spacer(modifier = Modifier.height(10.dp))
        StickitText(
          textId = R.string.cherry_charge_page_expanded_terms_business_information_content,
          color = STICKIT_GRAY70,
          style = ETypographyStickit.newStyle(
            fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight(500),
            textAlign = TextAlign.Start
          )
        )
        Spacer(
          modifier =
            Modifier.height(if (isTabletState.value) 30.dp else 20.dp)
        )
        StickitText(
          textId = R.string.cherry_charge_page_terms_brief_content,
          color = STICKIT_GRAY70,
          style = ETypographyStickit.newStyle(
            fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight(500),
            textAlign = TextAlign.Start
          )
        )
        // Bottom margin is 51 dp on tablets but 60 dp on phones, so unlike the other spacers here
        // the phone value is the larger one.
        Spacer(modifier = Modifier.height(if (isTabletState.value) 51.dp else 60.dp))
      }
    }
  }
}
