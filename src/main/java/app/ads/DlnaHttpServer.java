/*
 * Runs a small HTTP/1.1 proxy on a local port so a DLNA renderer can fetch remote media through
 * this device. startServer binds the first free port from 8090 through 8099 and hands each
 * accepted socket to a DispatchTask on its own thread. handleClient parses one request, resolves
 * the target URL and calls proxyRequest, which opens the upstream connection and writes the
 * response back. Two pieces of state are shared across requests. baseUrl is set from the last
 * absolute URL seen and is prefixed to relative paths and playlist lines. The static
 * requestHeaders are copied onto every upstream request.
 */
package app.ads;

import android.net.Uri;
import android.os.Build;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

import app.dispatch.MultiRoleDispatcher;
import app.media.Source;
import app.screens.DispatchTask;
import dlna.DlnaController;
import live.plpro.services.CastService;

import text.TextFormatter;

public final class DlnaHttpServer {
    /**
     * Extra headers set on every upstream request in proxyRequest; null or empty adds none. Being
     * static, the map is shared by all instances.
     */
    public static Map requestHeaders;
    /**
     * Extensions that proxyRequest will serve. Any other extension gets a 404 before the upstream
     * response code is read.
     */
    public final String[] streamExtensions = new String[]{"mp4", "ts", "m3u8", "mpd"};
    /**
     * Upstream response headers, compared in lower case, that are copied to the client; every
     * other upstream header is dropped.
     */
    public final String[] forwardedHeaders = new String[]{"content-length", "content-range", "date", "etag", "last-modified"};
    /**
     * Directory URL, ending in '/', of the last absolute URL requested. It is prefixed to relative
     * request paths and to relative playlist lines.
     */
    public String baseUrl = "";
    /**
     * First port tried. startServer increments it on each bind failure, so after startup it holds
     * the bound port that buildServerUrl reports.
     */
    public int port = 8090;
    public ServerSocket serverSocket;
    /**
     * Checked after each accepted connection and before each port retry; clearing it stops the
     * server.
     */
    public boolean running;
    // When set, absolute playlist entries are routed back through this proxy.
    public boolean rewriteAbsoluteUrls = false;

    /**
     * Builds the status line and headers as one UTF-8 block ending in a blank line. A HEAD
     * answered with 206 is reported as 200. A positive contentLength is written here and replaces
     * any Content-Length in headers; with 0, an upstream Content-Length passes through unchanged.
     * Example: GET, status 206, contentLength 0 and headers {content-range: bytes 0-99/1000} gives
     * the 206 line, the fixed headers, then Content-Range.
     */
    public static void writeResponseHeaders(String method, OutputStream outputStream, String contentType, int status, HashMap headers, long contentLength) throws IOException {
        StringBuilder headerBuilder = new StringBuilder();

        if (method.equals("HEAD") && (status == 200 || status == 206)) {
            headerBuilder.append("HTTP/1.1 200 OK\r\nAccept-Ranges: bytes\r\n");
        } else if (status == 200) {
            headerBuilder.append("HTTP/1.1 200 OK\r\nAccept-Ranges: bytes\r\n");
        } else if (status == 206) {
            headerBuilder.append("HTTP/1.1 206 Partial Content\r\n");
        }
        headerBuilder.append("Content-Type: ");
        headerBuilder.append(contentType);
        // Every response says Connection: close, since each socket carries only one request.
        headerBuilder.append("\r\nConnection: close\r\nServer: nginx\r\nAccess-Control-Allow-Origin: *\r\nAccess-Control-Allow-Headers: *\r\ncontentFeatures.dlna.org: DLNA.ORG_OP=11;DLNA.ORG_FLAGS=01700000000000000000000000000000\r\n");
        if (contentLength > 0) {
            headerBuilder.append("Content-Length: ");
            headerBuilder.append(contentLength);
            headerBuilder.append("\r\n");
        }

        // headers is an untyped map whose entries are cast to String pairs.
        for (Object o : headers.entrySet()) {
            Map.Entry<String, String> headerItem = (Map.Entry<String, String>) o;

            if (headerItem.getKey().equalsIgnoreCase("content-length") && contentLength > 0) {
                continue;
            }

            headerBuilder.append(headerItem.getKey());
            headerBuilder.append(": ");
            headerBuilder.append(headerItem.getValue());
            headerBuilder.append("\r\n");
        }

        headerBuilder.append("\r\n");

        outputStream.write(headerBuilder.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String extractBaseUrl(String fullUrl) {
        try {
            Uri uri = Uri.parse(fullUrl);

            String path = uri.getPath();
            int lastSlashIndex = path.lastIndexOf("/");

            // When the last slash is at index 0 or absent, the path is kept whole.
            if (lastSlashIndex > 0) {
                path = path.substring(0, lastSlashIndex + 1);
            }

            StringBuilder baseUrlBuilder = new StringBuilder(uri.getScheme());
            baseUrlBuilder.append("://");
            baseUrlBuilder.append(uri.getHost());

            // getPort returns -1 when the URL has no explicit port, so the port is left implicit.
            if (uri.getPort() > 0) {
                baseUrlBuilder.append(":");
                baseUrlBuilder.append(uri.getPort());
            }

            baseUrlBuilder.append(path);

            return baseUrlBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Fetches originalUrl upstream with the client's method and Range header, then writes an HTTP
     * response to outputStream. The MIME type comes from the path's extension, which defaults to
     * mp4 when there is none or the URL is malformed. MP4 bodies are streamed through as they
     * arrive. Anything else is read fully into memory, so m3u8 playlists can be rewritten and an
     * exact Content-Length sent. Failures are printed and leave whatever was already written; the
     * connection is always disconnected.
     */
    public final void proxyRequest(Socket socket, OutputStream outputStream, String method, String originalUrl, String rangeHeader) {
        String extension = "mp4";

        try {
            URL url = new URL(originalUrl);
            String path = url.getPath();
            // For a path /v/seg01.ts, fileName is seg01.ts and extension is ts; a trailing dot or
            // no dot keeps mp4.
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            int dotIndex = fileName.lastIndexOf('.');
            extension = dotIndex >= 0 && dotIndex < fileName.length() - 1 ? fileName.substring(dotIndex + 1) : extension;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        HttpURLConnection conn = null;
        try {
            String mimeType = switch (extension) {
                case "mp4" -> "video/mp4";
                case "ts" -> "video/mp2t";
                case "m3u8" -> "application/vnd.apple.mpegurl";
                case "mpd" -> "application/dash+xml";
                default -> "text/plain";
            };

            conn = (HttpURLConnection) new URL(originalUrl).openConnection();
            // Redirects are followed, so the client only sees the final resource's response.
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod(method);

            if (method.equals("HEAD")) {
                conn.setDoInput(false);
            }

            // Forwards the client's byte range so seeking works; an empty string requests the
            // whole resource.
            if (!rangeHeader.isEmpty()) {
                conn.setRequestProperty("Range", rangeHeader);
            }

            if (requestHeaders != null && requestHeaders.size() > 0) {
                for (Object o : requestHeaders.entrySet()) {
                    Map.Entry<String, String> headerEntry = (Map.Entry<String, String>) o;
                    conn.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
                }
            }

            // This check comes before getResponseCode, so an unsupported extension gets a 404
            // before the upstream request is actually sent.
            if (!Arrays.asList(streamExtensions).contains(extension)) {
                outputStream.write("HTTP/1.1 404 Not Found\r\nConnection: close\r\nContent-Length: 0\r\nContent-Type: text/html\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }

            int responseCode = conn.getResponseCode();

            // Any upstream status outside 200 to 209 is answered as a 404 with no body.
            if (responseCode < 200 || responseCode >= 210) {
                outputStream.write("HTTP/1.1 404 Not Found\r\nConnection: close\r\nContent-Length: 0\r\nContent-Type: text/html\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }

            Map<String, List<String>> headerFields = conn.getHeaderFields();
            HashMap<String, String> headerMap = new HashMap<>();
            long contentLength = 0;

            List<String> allowedHeaders = Arrays.asList(forwardedHeaders);

            // getHeaderFields lists the status line under a null key, which is skipped. For
            // repeated headers only the first value is kept.
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                String key = entry.getKey();

                if (key != null) {
                    List<String> value = entry.getValue();

                    if (allowedHeaders.contains(key.toLowerCase(Locale.ROOT))) {
                        headerMap.put(key, value.get(0));

                        if (key.equalsIgnoreCase("content-length")) {
                            // A malformed length makes parseLong throw, ending the request through
                            // the outer catch.
                            contentLength = Long.parseLong(value.get(0));
                        }
                    }
                }
            }

            // HEAD and OPTIONS get headers only, with the upstream Content-Length so the client
            // learns the size without a body.
            if (method.equals("HEAD") || method.equals("OPTIONS")) {
                writeResponseHeaders(method, outputStream, mimeType, responseCode, headerMap, contentLength);
                return;
            }

            InputStream inputStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            String contentType = conn.getContentType();

            // MP4 is sent with length 0, so a forwarded upstream Content-Length stands. The copy
            // stops at end of stream or once the client socket is closed.
            if (extension.equals("mp4") || (contentType != null && contentType.contains("/mp4"))) {
                writeResponseHeaders(method, outputStream, mimeType, responseCode, headerMap, 0);

                if (method.equals("HEAD")) {
                    return;
                }

                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1 && !socket.isClosed()) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                inputStream.close();

                return;
            }

            // Other types are buffered whole; their final size, after any rewriting, becomes
            // Content-Length.
            ByteArrayOutputStream contentOutputStream = new ByteArrayOutputStream();
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1 && !socket.isClosed()) {
                contentOutputStream.write(buffer, 0, bytesRead);
            }

            byte[] content = contentOutputStream.toByteArray();

            if (extension.equals("m3u8")) {
                String m3u8Content = new String(content, StandardCharsets.UTF_8);
                String[] lines = m3u8Content.split("\n");
                StringBuilder updatedContent = new StringBuilder();

                // Lines are re-joined with '\n', so CRLF lines keep their '\r' and a trailing
                // newline is always added.
                for (String line : lines) {

                    // In this mode, lines starting with http are URL-encoded and appended to
                    // CastService.instance.server's buildServerUrl(), so a request for them
                    // decodes back to the absolute URL in handleClient. Relative lines are left as
                    // they are.
                    if (rewriteAbsoluteUrls) {
                        if (line.startsWith("http")) {
                            line = CastService.instance.server.buildServerUrl() + URLEncoder.encode(line, "utf-8");
                        }
                    } else if (!line.trim().isEmpty() && !line.startsWith("#") && !line.startsWith("http")) {
                        line = baseUrl + line;
                    }

                    updatedContent.append(line).append("\n");
                }

                content = updatedContent.toString().getBytes(StandardCharsets.UTF_8);
            }

            // The length of the possibly rewritten body, which differs from the upstream length
            // when a playlist was rewritten.
            writeResponseHeaders(method, outputStream, mimeType, responseCode, headerMap, content.length);

            if (method.equals("HEAD")) {
                return;
            }

            outputStream.write(content, 0, content.length);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Composes the proxy's own base URL from a local address, ':', the bound port and '/'. A
     * 4-byte address is treated as IPv4. If none is found, or enumeration throws, the address part
     * stays empty.
     */
    public final String buildServerUrl() {
        StringBuilder urlBuilder = new StringBuilder("http://");
        String ipAddress = "";

        try {
            // First non-loopback IPv4 address of any interface
            search:
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        ipAddress = address.getHostAddress();
                        break search;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TextFormatter.appendToString(urlBuilder.append(ipAddress).append(":"), port, "/");
    }

    /**
     * Serves exactly one request per socket. The request target, minus its leading slash, is
     * URL-decoded. An absolute http URL becomes the target and resets baseUrl to its directory;
     * anything else is appended to the current baseUrl. Before decoding, a _dlna_video marker plus
     * its extension is stripped, so the real resource can be named inside a path ending in a media
     * suffix. Only the Range header is used. The socket is closed in finally whatever happens.
     */
    public final void handleClient(Socket socket) throws IOException {
        try {
            InputStream inputStream = socket.getInputStream();
            OutputStream outputStream = socket.getOutputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String requestLine = reader.readLine();

            // A connection that closes before sending a request line is dropped.
            if (requestLine == null) return;

            String[] requestParts = requestLine.split(" ");
            String method = requestParts[0];
            String path = requestParts[1].substring(1);
            boolean isHls = path.contains("_dlna_video");

            if (isHls) {
                // Only these three suffixes are removed; any other text containing _dlna_video
                // stays in the path.
                path = path.replace("_dlna_video.m3u8", "").replace("_dlna_video.mp4", "").replace("_dlna_video.mpd", "");
            }

            String rangeHeader = "";
            String headerLine;
            // StringJoiner requires API level 24, hence the version checks around it.
            StringJoiner headerJoiner = Build.VERSION.SDK_INT >= 24 ? new StringJoiner(", ") : null;

            // Headers end at the first blank line. Lines without ': ' are skipped.
            while ((headerLine = reader.readLine()) != null && !headerLine.isEmpty()) {
                String[] headerParts = headerLine.split(": ");
                if (headerParts.length > 1) {
                    // Any header whose name starts with range, in any case, sets rangeHeader; a
                    // later match overwrites an earlier one.
                    if (headerParts[0].toLowerCase(Locale.ROOT).toLowerCase().startsWith("range")) {
                        rangeHeader = headerParts[1];
                    }
                    if (Build.VERSION.SDK_INT >= 24) {
                        headerJoiner.add(headerLine);
                    }
                }
            }

            // The Charset overload of URLDecoder.decode exists only from API 33; older devices use
            // the charset-name form.
            String decodedUrl = Build.VERSION.SDK_INT >= 33 ? URLDecoder.decode(path, StandardCharsets.UTF_8) : URLDecoder.decode(path, "UTF-8");
            // Relative targets depend on whichever earlier request set baseUrl, and resolve
            // against an empty base if none did.
            if (decodedUrl.startsWith("http")) {
                baseUrl = extractBaseUrl(decodedUrl);
            } else {
                decodedUrl = baseUrl + decodedUrl;
            }

            proxyRequest(socket, outputStream, method, decodedUrl, rangeHeader);

            reader.close();
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socket.close();
        }
    }

    /**
     * Binds serverSocket and then blocks accepting connections, so it must not run on a thread
     * that cannot block. A bind failure retries recursively on the next port up to 8099; past that
     * it returns without a socket. Each accepted client gets a 5-second read timeout and its own
     * thread running DispatchTask with code 6. The loop ends when running is cleared or when the
     * socket closes; a closed socket makes accept throw, and the exception is printed.
     */
    public final void startServer(MultiRoleDispatcher dispatcher) {
        running = true;

        try {
            serverSocket = new ServerSocket(port);
        } catch (Exception e) {

            // Port in use: try the next one
            try {
                // A stop requested during the retries ends them.
                if (!running) {
                    return;
                }
                port++;
                if (port < 8100) {
                    startServer(dispatcher);
                }
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        try {
            // If a cast session already exists when the server starts, its controller's
            // setMediaUri is called once the socket is bound.
            if (CastService.castSession != null) {
                DlnaController dlnaController = (DlnaController) CastService.castSession.first;
                Source source = (Source) CastService.castSession.second;
                source.getUrl();
                dlnaController.setMediaUri();
            }

            while (!serverSocket.isClosed() && running) {
                Socket clientSocket = serverSocket.accept();
                // Reads that stall for 5 seconds throw a SocketTimeoutException instead of holding
                // the thread.
                clientSocket.setSoTimeout(5000);
                clientSocket.setTcpNoDelay(false);
                new Thread(new DispatchTask(this, 6, clientSocket)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
