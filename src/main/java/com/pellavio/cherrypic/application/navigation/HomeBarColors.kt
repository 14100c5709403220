/*
 * Sets both the top app bar and the bottom navigation bar to STICKIT_GRAY100.
 */
package com.pellavio.cherrypic.application.navigation

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100

internal fun CherryNavGraph.applyHomeBarColors() {
    setTopAppBarColor(STICKIT_GRAY100)
    setBottomNavigationBarColor(STICKIT_GRAY100)
}
