/*
 * Renders the search chat body as a composable lambda: when it is not skipped, it emits a
 * BoxWithConstraints whose content is a SearchChatBoxContent built from the same fields. Every
 * constructor argument is forwarded unchanged, so popBack, setSearchWord, openChat,
 * showChatSetting, dirty and both view models reach the inner content exactly as the caller gave
 * them.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModelBase

/**
 * Keeps the callbacks and view models as fields so that invoke can pass them on each time the
 * composition runs this lambda.
 */
internal class SearchChatBodyContent(
    private val popBack: () -> Unit,
    private val dirty: Int,
    private val setSearchWord: (String) -> Unit,
    private val roomListViewModel: RoomListViewModelBase,
    private val viewModel: DirectMessageViewModelBase,
    private val openChat: (String) -> Unit,
    private val showChatSetting: (String) -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(comp: Composer, changed: Int) {
        // When the changed mask shows no relevant change and the composer reports it is skipping,
        // the earlier output is reused and nothing below runs, not even tracing.
        if ((changed and 0xb) == 0x2 && comp.skipping) {
            comp.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039500501,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView.SearchChatView.<anonymous>.<anonymous> (SearchChatView.kt:74)"
                )
            }
            // Modifier, alignment and propagateMinConstraints are left at their defaults
            BoxWithConstraints(
                null,
                null,
                false,
                composableLambda(
                    comp,
                    -968807765,
                    true,
                    SearchChatBoxContent(
                        popBack, dirty, setSearchWord, roomListViewModel, viewModel, openChat, showChatSetting
                    )
                ),
                comp,
                3072,
                7,
            )
            // The end event is emitted under the same check as the start event at the top of this
            // branch.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
