// Stand-in (stubs/) for the game's CDN and the SDK's servers, on 127.0.0.1: it serves stubs/cdn/ under
// /cdn/ and answers the SDK's calls under /api/ with code 0, keeping each call it is sent.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalServer {
    /**
     * One call: its "/path?query" and its body.
     */
    public static class Call {
        public final String target;
        public final String body;

        Call(String target, String body) {
            this.target = target;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final File cdn;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    public LocalServer(File cdn) throws IOException {
        this.cdn = cdn;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Answers the path with this text from now on, in place of a file or the default answer.
     */
    public void answer(String path, String text) {
        answers.put(path, text);
    }

    /**
     * Answers every path that starts with the prefix with HTTP 500.
     */
    public void fail(String prefix) {
        failing.add(prefix);
    }

    public void reset() {
        calls.clear();
        answers.clear();
        failing.clear();
    }

    public List<Call> calls(String prefix) {
        List<Call> list = new ArrayList<>();
        for (Call call : calls) {
            if (call.target.startsWith(prefix)) {
                list.add(call);
            }
        }
        return list;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        calls.add(new Call(path + (query == null ? "" : "?" + query), body));
        int status = 200;
        String text = answers.get(path);
        File file = new File(cdn, path.replaceFirst("^/cdn/", ""));
        if (failing.stream().anyMatch(path::startsWith)) {
            status = 500;
            text = "";
        } else if (text == null && path.startsWith("/cdn/")) {
            boolean found = file.isFile();
            status = found ? 200 : 404;
            text = found ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } else if (text == null) {
            text = "{\"code\":0,\"msg\":\"ok\"}";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
