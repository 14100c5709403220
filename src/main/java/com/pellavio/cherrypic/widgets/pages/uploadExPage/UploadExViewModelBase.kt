package com.pellavio.cherrypic.widgets.pages.uploadExPage

import android.net.Uri

import androidx.compose.runtime.State

import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.BackgroundAssetValue

/**
 * 이 인터페이스는 백엔드에 종속되지 않습니다. 백엔드에 의존적인 기능은 구현하지 마세요.
 */
interface UploadExViewModelBase {
    /**
     * 사용자가 선택한 배경 에셋 목록입니다.
     * 각 배경 에셋은 페이지 당 배경 에셋을 나타냅니다.
     */
    val backgroundAssets: List<BackgroundAssetValue>

    /**
     * Index into backgroundAssets for the selected page.
     */
    val currentPage: State<Int>

    /**
     * 사용자가 업로드한 프로덕트의 URI 목록입니다.
     */
    val productList: List<Uri>
}
