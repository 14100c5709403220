package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import androidx.lifecycle.ViewModel

import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo

/**
 * Both must hold: a login token and user info already loaded.
 */
fun ViewModel.isLogin(tokenRepo: TokenRepository, userInfo: CherrypicUserInfo): Boolean =
    tokenRepo.isLogin() && userInfo.isLoaded
