// Stand-in for the app's own REST server (CherrypicApi, CherrypicAuthApi and the HTTP part of
// CherrypicSocketApi), which can't be had: a small working server, in memory, on 127.0.0.1, on the
// JDK's com.sun.net.httpserver. Each area of the app adds its endpoints in a file of its own, as an
// extension `fun RestServer.xxxRoutes()` listed once in [RestServer.areas].
package cherrypic.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** An error answer, in the body shape the app's parseError reads: {"statusCode", "message", "error"}. */
class HttpError(val status: Int, val code: String) : RuntimeException(code)

/** A body that is not JSON (bytes, text, a stream of server-sent events...). */
class Raw(val status: Int, val contentType: String, val body: ByteArray)

/** One multipart part: a form field (no file name) or a file. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

/** A request as a handler sees it. */
class Call(val server: RestServer, val exchange: HttpExchange, val params: Map<String, String>) {
    val method: String get() = exchange.requestMethod
    val bodyBytes: ByteArray by lazy { exchange.requestBody.readBytes() }
    val query: Map<String, List<String>> by lazy { parseForm(exchange.requestURI.rawQuery) }
    /** The JSON body (an empty object when there is none). */
    val json: JsonObject by lazy {
        if (bodyBytes.isEmpty()) JsonObject() else JsonParser.parseString(String(bodyBytes, Charsets.UTF_8)).asJsonObject
    }
    /** The parts of a multipart/form-data body. */
    val parts: List<Part> by lazy { parseMultipart(exchange.requestHeaders.getFirst("Content-Type") ?: "", bodyBytes) }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qs(name: String): List<String> = query[name].orEmpty()
    fun path(name: String): String = params.getValue(name)
    fun pathLong(name: String): Long = path(name).toLongOrNull() ?: throw HttpError(400, "c400_invalid_request_parameters")
    fun <T> body(type: Class<T>): T = server.gson.fromJson(json, type)
    fun str(name: String): String? = json.get(name)?.takeUnless { it.isJsonNull }?.asString
    fun need(name: String): String = str(name) ?: throw HttpError(400, "c400_invalid_request")
    fun part(name: String): Part? = parts.firstOrNull { it.name == name }

    /** The user of the bearer token, or null (no token). An unknown or expired token is a 401. */
    val userOrNull: User? by lazy {
        val auth = header("Authorization")?.takeIf { it.isNotBlank() } ?: return@lazy null
        server.store.userOfAccessToken(auth.substringAfter(' ', auth).trim()) ?: throw HttpError(401, "c403_authentication_expired")
    }
    /** The user of the bearer token; a request without one is a 401. */
    val user: User get() = userOrNull ?: throw HttpError(401, "c403_unauthorized")
}

class RestServer(val store: Store = Store()) {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val locked: Boolean, val handler: Call.() -> Any?)

    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = mutableListOf<Route>()
    private var http: HttpServer? = null
    val port: Int get() = http!!.address.port
    /** The REST root the app is pointed at, ending in "/". */
    val url: String get() = "http://127.0.0.1:$port/"
    /** Runs before each call is answered, outside the store's lock (a test may hold an answer back). */
    @Volatile var beforeAnswer: (Call) -> Unit = {}

    companion object {
        /** The areas, one line each: every file adds its endpoints through its own extension. */
        val areas: List<RestServer.() -> Unit> = listOf(
            RestServer::myPageRoutes, // first: its "v1/api/user/blocked-user-ids" and "files/guestbook/..." are also shapes of other areas' paths
            RestServer::accountRoutes,
            RestServer::accountPagesRoutes,
            RestServer::partyRoutes,
            RestServer::canvasRoutes,
            RestServer::homeRoutes,
            RestServer::searchRoutes,
            RestServer::notifyRoutes,
            RestServer::moneyRoutes,
            RestServer::dmRoutes,
        )
    }

    /**
     * Adds an endpoint: [path] is the path as the Retrofit interfaces name it, with {params}
     * ("v1/api/user/{userId}" or "/v1/api/user/{userId}"). The handler's result is sent as JSON
     * (Unit or null: an empty body); it throws [HttpError] for an error answer. Handlers run one at a
     * time on the store unless [locked] is false (long answers such as event streams).
     */
    fun route(method: String, path: String, locked: Boolean = true, handler: Call.() -> Any?) {
        val names = mutableListOf<String>()
        val pattern = "/" + path.trimStart('/').split('/').joinToString("/") { seg ->
            if (seg.startsWith("{") && seg.endsWith("}")) { names += seg.trim('{', '}'); "([^/]+)" } else Regex.escape(seg)
        }
        routes += Route(method, Regex(pattern), names, locked, handler)
    }

    fun start(): RestServer {
        areas.forEach { it(this) }
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            executor = Executors.newCachedThreadPool { r -> Thread(r, "rest-stand-in").apply { isDaemon = true } }
            createContext("/") { ex -> dispatch(ex) }
            start()
        }
        return this
    }

    fun stop() { http?.stop(0) }

    private fun dispatch(ex: HttpExchange) {
        try {
            store.maintenance?.let { send(ex, 503, "application/json; charset=utf-8", gson.toJson(it).toByteArray()); return }
            val path = ex.requestURI.rawPath
            val candidates = routes.filter { it.regex.matches(path) }
            val route = candidates.filter { it.method == ex.requestMethod }.minByOrNull { it.names.size } // a fixed path before a {param} one
                ?: throw HttpError(if (candidates.isEmpty()) 404 else 405, "c400_bad_request")
            val values = route.regex.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
            val call = Call(this, ex, route.names.zip(values).toMap())
            beforeAnswer(call)
            val result = if (route.locked) synchronized(store) { route.handler(call) } else route.handler(call)
            when (result) {
                is Raw -> send(ex, result.status, result.contentType, result.body)
                null, Unit -> send(ex, if (ex.requestMethod == "POST") 201 else 200, null, ByteArray(0))
                is JsonElement -> send(ex, 200, "application/json; charset=utf-8", result.toString().toByteArray())
                else -> send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).toByteArray())
            }
        } catch (e: HttpError) {
            sendError(ex, e.status, e.code)
        } catch (e: Exception) {
            e.printStackTrace()
            sendError(ex, 500, "c500_internal_server_error")
        } finally {
            ex.close()
        }
    }

    private fun sendError(ex: HttpExchange, status: Int, code: String) {
        val reason = mapOf(400 to "Bad Request", 401 to "Unauthorized", 403 to "Forbidden", 404 to "Not Found", 409 to "Conflict")[status] ?: "Error"
        val body = gson.toJson(mapOf("statusCode" to status, "message" to code, "error" to reason)).toByteArray()
        runCatching { send(ex, status, "application/json; charset=utf-8", body) }
    }

    private fun send(ex: HttpExchange, status: Int, contentType: String?, body: ByteArray) {
        contentType?.let { ex.responseHeaders.set("Content-Type", it) }
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }
}

internal fun parseForm(raw: String?): Map<String, List<String>> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }.groupBy({ it.first }, { it.second })

/** Splits a multipart/form-data body (as OkHttp's MultipartBody writes it) into its parts. */
internal fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
    val text = String(body, Charsets.ISO_8859_1) // one char a byte, so offsets are byte offsets
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
        val headerEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = chunk.substring(0, headerEnd).lines().map { it.trim() }.filter { it.isNotEmpty() }
        val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
        fun attr(n: String) = Regex("$n=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val content = chunk.substring(headerEnd + 4).removeSuffix("\r\n")
        Part(
            name = String(attr("name").orEmpty().toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8),
            fileName = attr("filename"),
            contentType = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim(),
            bytes = content.toByteArray(Charsets.ISO_8859_1),
        )
    }
}
