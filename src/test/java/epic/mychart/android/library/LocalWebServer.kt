package epic.mychart.android.library

import com.sun.net.httpserver.HttpServer
import epic.mychart.android.library.customobjects.MyChartManager
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A web server on this machine for the library's web service calls: answers every request with
 * [code] and [xml], records each one as "path body" in [requests], and points the library at it.
 */
class LocalWebServer(code: Int, xml: String) {
    val requests = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val bytes = xml.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        MyChartManager.setServerUrl("http://127.0.0.1:${server.address.port}/")
    }

    fun stop() = server.stop(0)
}
