package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.multiPart.fileToMultiPartBody
import java.io.File
import okhttp3.MultipartBody

/**
 * A null or unlisted status gives an empty string rather than throwing.
 */
fun EStatusParty?.getParticipationStatusString(appContext: Context, count: Int): String {
    return when (this) {
        EStatusParty.ON_GOING -> {
            // The count fills the template's format placeholder, e.g. 3 yields the localized
            // "participating 3" text.
            appContext.getString(R.string.template_party_home_page_participating_count).format(count)
        }
        EStatusParty.WAIT_REWARD -> {
            appContext.getString(R.string.party_reward_not_yet)
        }
        EStatusParty.FINISHED -> {
            appContext.getString(R.string.template_party_home_page_participated_count).format(count)
        }
        else -> {
            return ""
        }
    }
}

fun String.toFormData(name: String): MultipartBody.Part {
    return MultipartBody.Part.createFormData(name, this)
}

/**
 * Files for which fileToMultiPartBody returns null are dropped, so the result may be shorter than
 * the input; all parts share the same name and fileName.
 */
fun List<File>.toFormDataList(name: String, fileName: String): List<MultipartBody.Part> {
    return this.mapNotNull {
        it.fileToMultiPartBody(partKeyName = name, fileName = fileName)
    }
}
