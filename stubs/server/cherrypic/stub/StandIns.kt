// Starts the stand-in servers once per test JVM and points the app at them (the system properties
// that data/dataSource/ApiData.kt reads). CherrypicTestRunner calls start() before any app class
// loads; the classes of this package and of the chat stand-in are shared by every Robolectric sandbox
// of the JVM.
package cherrypic.stub

import com.pellavio.stub.chat.ChatServer

object StandIns {
    val rest: RestServer by lazy {
        RestServer().start().also { System.setProperty("cherrypic.root_url", it.url) }
    }

    val chat: ChatServer by lazy {
        ChatServer().also { System.setProperty("cherrypic.socket_root_url", it.url) }
    }

    @Synchronized
    fun start() {
        rest
        chat
    }
}
