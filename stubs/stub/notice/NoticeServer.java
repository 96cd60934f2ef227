// Stand-in for the game's notice server, which can't be had here: an HTTP server on 127.0.0.1, on a free port,
// that answers banner.php with the notice it holds: the count of the version's digits, the version, the HTML.
package stub.notice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class NoticeServer {
    private final HttpServer server;
    private volatile String notice = "";

    public NoticeServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.php", exchange -> {
            byte[] body = notice.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void setNotice(int version, String html) {
        String v = Integer.toString(version);
        notice = v.length() + v + html;
    }

    // the address that Natives' field addr takes
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.php?";
    }

    public void stop() {
        server.stop(0);
    }
}
