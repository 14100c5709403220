/*
 * Builds the profile tab of the user's own page. It collects the user's non-empty social links
 * into a map and passes them, together with the description, stats, registration date and style
 * flag taken from MyProfileViewModel, to UserPageProfileView.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.pages.userPages.view.UserPageProfileView

/**
 * The description, registration date and social links all come from viewModel.userSelfState rather
 * than from the userValue parameter, so the view model must be given the same user state the
 * caller shows.
 */
@Composable
fun MyProfileView(
    screenType : State<ETypeScreenByWidth>,
    modifier: Modifier = Modifier,
    viewModel: MyProfileViewModel,
    userValue : State<MyUserValue?>,
    horizontalPadding: Dp,
    tag: String = "my_page?tab_name={tab_name}/PROFILE",
    navigateToDestination : (DestinationValue) -> Unit,
    collapseHeaderState : State<Boolean>,
    setHeaderCollapse : (Boolean) -> Unit,
){
    /** socialMap 값 삽입 **/
    val socialMap = mutableMapOf<ETypeProfileSocialLink,String>()
    // Loops over every link type and keeps only those the user has with a non-empty link, so types
    // that are missing or blank get no entry.
    ETypeProfileSocialLink.values().forEach { socialLink ->
        viewModel.userSelfState.value?.socialLinkMap?.get(socialLink)?.let { link ->
            if (link.isNotEmpty()){
                // The map is rebuilt on each recomposition from the current state value.
                socialMap[socialLink] = link
            }
        }
    }
    //...여기까지

    UserPageProfileView(
        screenType = screenType,
        modifier = Modifier.cherrypicTag(tag = tag).fillMaxSize().then(modifier),
        usingCherryStyle = viewModel.usingCherryStyle,
        navigateToDestination = navigateToDestination,
        userDescription = viewModel.userSelfState.value?.userDescription ?: "",
        profileStats = viewModel.profileStats,
        accountCreatedDate = viewModel.userSelfState.value?.registeredDate,
        socialLinks = socialMap
    )
}
