/*
 * Handles edited description text: input of up to 2200 characters is split into a description and
 * tags that replace the shared state, while longer input leaves that state unchanged and reports
 * an error.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage
import com.pellavio.cherrypic.utils.string.getDescriptionAndTagListFromString

internal class DescriptionChangeHandler(
  private val postDescription: MutableState<String>,
  private val tags: SnapshotStateList<String>,
  private val onError: (String) -> Unit,
  private val context: Context,
) : (String) -> Unit {
  override fun invoke(it: String) {
  if (it.length <= 2200) {
    val (description, tagList) = getDescriptionAndTagListFromString(it)
    postDescription.value = description
    tags.clear()
    tags.addAll(tagList)
  } else {
    // The excess length goes to the message builder, so 2210 characters passes 10.
    onError(getDescriptionOverflowMessage(context, it.length - 2200))
  }
  }
}
