/*
 * Lists the runtime modes, from RELEASE down to LOCAL.
 */
package com.pellavio.cherrypic.data.enumData.mode

enum class EModeRuntime {
    RELEASE,
    HOTFIX,
    STAGE_QA,
    STAGE,
    DEVELOP,
    LOCAL
}
