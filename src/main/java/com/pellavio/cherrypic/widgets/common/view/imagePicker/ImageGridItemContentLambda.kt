package com.pellavio.cherrypic.widgets.common.view.imagePicker

import android.net.Uri

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.imagePicker.ImageItemValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.skydoves.landscapist.glide.GlideImage

/**
 * Draws one image cell: a square Glide thumbnail, plus a 70% black overlay with the selection
 * order when the image is selected. `count` is passed to the overlay unchanged.
 */
internal class ImageGridItemContentLambda(
    private val items: List<ImageItemValue>,
    private val selectImage: (ImageItemValue) -> Unit,
    private val indexOfSelected: (Uri) -> Int?,
    private val count: Int,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C488@20978L26:LazyGridDsl.kt#7791vq")
        // 아이템 scope / index 변경 여부를 dirty 비트에 반영
        var dirty = changed
        // If the caller has not already set the itemScope bits, ask the composer and mark the
        // value as changed (4) or unchanged (2).
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(itemScope)) 4 else 2
        }
        // The same check for index, using bits 32 (changed) and 16 (unchanged).
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip only when both arguments are known to be unchanged and the composer allows
        // skipping. Otherwise lay out the cell.
        if ((dirty and 0x2db) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1229287273,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:487)",
                )
            }
            // Throws when index is outside `items`.
            val value = items[index]
            val modifier =
                Modifier
                    .cherrypicClickable(onClick = SelectImageAction(selectImage, value))
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth()
            // Box 레이아웃 전개
            composer.startReplaceableGroup(733328855)
            sourceInformation(composer, "CC(Box)P(2,1,3)69@3214L67,70@3286L130:Box.kt#2w3rfo")
            val measurePolicy =
                rememberBoxMeasurePolicy(
                    Alignment.TopStart,
                    false,
                    composer,
                    0,
                )
            // The groups opened here and at the Box group are closed in reverse order at the end.
            // Changing the order breaks the composer's group structure.
            composer.startReplaceableGroup(-1323940314)
            sourceInformation(
                composer,
                "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh",
            )
            // This holds the compound key hash, despite its name. It is stored as a remembered
            // value and pushed to the node only when it changes.
            val density = composer.compoundKeyHash
            val layoutDirection = composer.currentCompositionLocalMap
            val compositeKeyHash = ComposeUiNode.Companion.Constructor
            val factory = compositeKeyHash
            val materialize = modifierMaterializerOf(modifier)
            // This layout needs a real applier. Anything else fails through invalidApplier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion. On recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val materialized = Updater<ComposeUiNode>(composer)
            materialized.set(
                measurePolicy,
                ComposeUiNode.Companion.SetMeasurePolicy,
            )
            materialized.set(
                layoutDirection,
                ComposeUiNode.Companion.SetResolvedCompositionLocals,
            )
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is re-applied on insertion, or when it differs from the remembered
            // value, to avoid redundant node updates.
            if (composer.inserting ||
                composer.rememberedValue() != density
            ) {
                composer.updateRememberedValue(density)
                composer.apply(density, setCompositeKeyHash)
            }
            // Applies the clickable/height/width modifier chain to the node after the policy and
            // locals are set.
            materialize.invoke(
                SkippableUpdater<ComposeUiNode>(
                    composer,
                ),
                composer,
                0,
            )
            composer.startReplaceableGroup(2058660585)
            sourceInformationMarkerStart(composer, -1253629358, "C71@3331L9:Box.kt#2w3rfo")
            val rcvr: BoxScope = BoxScopeInstance
            // An aspect ratio of 1 keeps every thumbnail square, whatever the size of the source
            // image.
            val modifier1 = Modifier.fillMaxSize().aspectRatio(1f)
            GlideImage(
                imageModel = ImageUriLambda(value),
                modifier = modifier1,
                composer = composer,
                changed = 48,
                flags = 0,
                mask = 16380,
            )
            // A null result means the image is not selected, so no overlay is drawn.
            val indexOfSelected = indexOfSelected.invoke(value.uri)
            // 선택된 이미지면 선택 순번 오버레이 표시
            if (indexOfSelected != null) {
                val indexOfSelected1 = indexOfSelected
                val colorManager = getColorManager(composer, 0)
                CherrypicNewSurface(
                    modifier = Modifier.fillMaxSize(),
                    color =
                        CHERRYPIC_TRUE_BLACK
                            .copy(
                                alpha = 0.7f,
                            ),
                    content = composableLambda(
                        composer = composer,
                        key = -34242785,
                        tracked = true,
                        block =
                        FolderCountOverlayLambda(
                            colorManager = colorManager,
                            count = count,
                            indexOfSelected = indexOfSelected1,
                        ),
                    ),
                    composer = composer,
                    changed = 12583302,
                    changed1 = 122,
                )
            }
            // Closes the content group, the node, the Layout group and the Box group, in the
            // reverse of the order they were opened.
            sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the previous content of this cell is kept.
            composer.skipToGroupEnd()
        }
    }
}
