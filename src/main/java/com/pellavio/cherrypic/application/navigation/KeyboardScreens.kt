package com.pellavio.cherrypic.application.navigation

/** The keyboard setup page of the route "setting/keyboard". */
internal fun CherryNavGraph.KeyboardSettingScreen() = CherryNavGraphKeyboardSettingRoute(this)
