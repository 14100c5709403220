/*
 * Checks the root and socket URLs that each EModeRuntime resolves to, and that two system
 * properties override every mode. Before each test the properties are saved and cleared, so a
 * value set outside the run cannot change the expected hosts. After each test, each property is
 * put back, or cleared if it had no value.
 */
package com.pellavio.cherrypic.data.dataSource

import com.pellavio.cherrypic.data.enumData.mode.EModeRuntime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Which servers each runtime mode talks to, and the setting that points every mode elsewhere. */
class ApiDataTest {
    private val keys = listOf("cherrypic.root_url", "cherrypic.socket_root_url")
    /**
     * Matches keys index by index, which is how the two lists are zipped when the properties are
     * restored.
     */
    private lateinit var saved: List<String?>

    @Before
    fun clearSetting() {
        saved = keys.map { System.getProperty(it) }
        keys.forEach { System.clearProperty(it) }
    }

    @After
    fun restoreSetting() {
        // System.setProperty rejects a null value, so a property that was unset is cleared
        // instead.
        keys.zip(saved).forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    @Test
    fun eachModeHasItsHosts() {
        assertEquals(BASE_URL, EModeRuntime.RELEASE.getRootUrl())
        assertEquals(BASE_URL, EModeRuntime.HOTFIX.getRootUrl())
        assertEquals(STAGE_BASE_URL, EModeRuntime.STAGE_QA.getRootUrl())
        assertEquals(DEV_BASE_URL, EModeRuntime.DEVELOP.getRootUrl())
        assertEquals(LOCAL_URL, EModeRuntime.LOCAL.getRootUrl())
        assertEquals(SOCKET_BASE_URL, EModeRuntime.HOTFIX.getSocketRootUrl())
        assertEquals(STAGE_SOCKET_BASE_URL, EModeRuntime.STAGE.getSocketRootUrl())
        // Given a user id and device, the socket URL adds the chat path with both as query values.
        assertEquals("${DEV_SOCKET_BASE_URL}chat?userId=7&device=a1", EModeRuntime.DEVELOP.getSocketRootUrl(7, "a1"))
    }

    @Test
    fun theSettingOverridesEveryMode() {
        System.setProperty("cherrypic.root_url", "http://127.0.0.1:1/")
        System.setProperty("cherrypic.socket_root_url", "http://127.0.0.1:2/")
        EModeRuntime.entries.forEach {
            assertEquals("http://127.0.0.1:1/", it.getRootUrl())
            // The override keeps the same chat path and query shape.
            assertEquals("http://127.0.0.1:2/chat?userId=1&device=d", it.getSocketRootUrl(1, "d"))
        }
    }
}
