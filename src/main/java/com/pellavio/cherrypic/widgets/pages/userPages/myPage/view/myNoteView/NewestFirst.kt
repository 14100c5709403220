package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

import java.io.File

/**
 * Orders files latest-modified first; files whose time can't be read report 0 and sort last.
 */
internal val newestFirst = compareByDescending<File> { it.lastModified() }
