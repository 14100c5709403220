/*
 * Renders one post's usage view as a composable body, passing the post's id, date and tags plus
 * two callbacks that each hide the usage view. Each callback is cached in the composer's
 * remembered slot and is rebuilt only when the state or function it captures changes. When the
 * change flags and the composer report nothing to redo, the whole body is skipped. Trace events
 * wrap the view call while tracing is active.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageView
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

internal class PostUsageItemContent(
    private val post: PostDetailValue,
    private val usageViewVisibility: MutableState<Boolean>,
    private val navigateToPostPageByPostId: (Long) -> Unit,
    private val navigateToCommunityTagDetail: (Long) -> Unit,
    private val usageViewModel: PostPagePostItemUsageViewModel,
    private val dirty: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // Runs the body unless the masked flags equal 2 and the composer allows skipping.
        if (changedFlags and 0x000b != 2 || !composer.skipping) {
            // Start and end trace events are emitted only while a trace runs and must pair around
            // the view call.
            if (isTraceInProgress()) {
                traceEventStart(-1065795886, changedFlags, -1, "com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostComposable.<anonymous>.<anonymous>.<anonymous> (PostPage.kt:431)")
            }
            PostPagePostItemUsageView(
                postId = post.postId,
                parsedDate = post.parsedDate,
                tags = post.tags,
                navigate = let {
                    // Each callback sits in its own replaceable group so its remembered slot is
                    // read at a stable position; every start needs its matching end.
                    composer.startReplaceableGroup(511388516)
                    sourceInformation(composer, "CC(remember)P(1,2):Composables.kt#9igjgp")
                    // The cached lambda captures both values, so a change to either forces a new
                    // one; otherwise the old closure would keep calling the old navigation
                    // function.
                    val invalid = composer.changed(usageViewVisibility) or composer.changed(navigateToPostPageByPostId)
                    val remembered = composer.rememberedValue()
                    // Composer.Empty marks a slot never written, as on first composition, so the
                    // lambda is created then as well.
                    val navigate = if (invalid || remembered == Composer.Empty) {
                        // Hides the usage view before navigating, so moving to another post leaves
                        // the usage view closed.
                        val created = { postId: Long ->
                            usageViewVisibility.value = false
                            navigateToPostPageByPostId(postId)
                        }
                        // Storing it lets later passes reuse the same instance, keeping the
                        // navigate argument equal between recompositions.
                        composer.updateRememberedValue(created)
                        created
                    } else {
                        remembered
                    }
                    composer.endReplaceableGroup()
                    navigate
                } as Function1<Long, Unit>,
                navigateToCommunityTagDetail = navigateToCommunityTagDetail,
                closeUsageView = let {
                    composer.startReplaceableGroup(1157296644)
                    sourceInformation(composer, "CC(remember)P(1):Composables.kt#9igjgp")
                    // Only the visibility state is captured here, so it is the only input checked.
                    val invalid = composer.changed(usageViewVisibility)
                    val remembered = composer.rememberedValue()
                    val closeUsageView = if (invalid || remembered == Composer.Empty) {
                        val created = { usageViewVisibility.value = false }
                        composer.updateRememberedValue(created)
                        created
                    } else {
                        remembered
                    }
                    composer.endReplaceableGroup()
                    closeUsageView
                } as Function0<Unit>,
                viewModel = usageViewModel,
                composer = composer,
                changed = (dirty shr 15) and 0xe000 or 0x200200
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the earlier output of this group is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
