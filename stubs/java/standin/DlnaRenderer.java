// Stand-in for a DLNA media renderer on the LAN: answers SSDP M-SEARCH on a loopback UDP port, serves its description and takes AVTransport SOAP actions over HTTP on loopback.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int, String)} (tests) or {@code main [ssdpPort]}; point the app at it
 * with the system property {@code dlna.ssdp=127.0.0.1:<ssdpPort>}. It keeps the URI, its
 * metadata and the transport state it was given, so GetTransportInfo and GetMediaInfo read them
 * back; {@link #actions} lists the actions taken, in order.
 */
public final class DlnaRenderer {
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public final String name;
    public final String uuid = UUID.randomUUID().toString();
    public final List<String> actions = Collections.synchronizedList(new ArrayList<>());
    public volatile String uri = "", metadata = "", state = "NO_MEDIA_PRESENT";
    private final DatagramSocket ssdp;
    private final HttpServer http;

    private DlnaRenderer(int ssdpPort, String name) throws IOException {
        this.name = name;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, ssdpPort));
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        // Only the description and control paths get a context, so the SCPDURL and eventSubURL
        // named in the description return 404 here, where a real renderer serves the service
        // description and takes event subscriptions.
        http.createContext("/dmr/description.xml", this::describe);
        http.createContext("/dmr/AVTransport/control", this::control);
        http.start();
        Thread t = new Thread(this::answerSearches, "ssdp-standin");
        t.setDaemon(true);
        t.start();
    }

    public static DlnaRenderer start(int ssdpPort, String name) throws IOException {
        return new DlnaRenderer(ssdpPort, name);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 1901, "Stand-in TV");
        Thread.currentThread().join();
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    public String location() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/dmr/description.xml";
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(in);
                String msg = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
                Matcher st = Pattern.compile("(?im)^ST:\\s*(.*?)\\s*$").matcher(msg);
                if (!msg.startsWith("M-SEARCH") || !st.find()) continue;
                String target = st.group(1);
                // A real device answers ssdp:all with a separate response for each of its device
                // and service types; this stub sends one response that echoes whatever ST was
                // asked for, and it does not wait a random delay bounded by MX.
                if (!target.equals("ssdp:all") && !target.equals("upnp:rootdevice") && !target.contains("MediaRenderer") && !target.equals(AV_TRANSPORT)) continue;
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location()
                        + "\r\nSERVER: Linux/1.0 UPnP/1.0 standin/1.0\r\nST: " + target + "\r\nUSN: uuid:" + uuid + "::" + target + "\r\n\r\n";
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                // closed by stop(), or a bad datagram
            }
        }
    }

    private void describe(HttpExchange ex) throws IOException {
        reply(ex, 200, "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + name + "</friendlyName>"
                + "<manufacturer>stand-in</manufacturer><modelName>Stand-in Renderer</modelName><UDN>uuid:" + uuid + "</UDN>"
                + "<serviceList><service><serviceType>" + AV_TRANSPORT + "</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<SCPDURL>/dmr/AVTransport/scpd.xml</SCPDURL><controlURL>/dmr/AVTransport/control</controlURL><eventSubURL>/dmr/AVTransport/event</eventSubURL>"
                + "</service></serviceList></device></root>");
    }

    /** The action is the body's element; it must match the SOAPAction header, else fault 401. */
    private void control(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher element = Pattern.compile("<(?:\\w+:)?Body>\\s*<(?:\\w+:)?(\\w+)[\\s>]").matcher(body);
        String header = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction"));
        String action = element.find() ? element.group(1) : "";
        if (action.isEmpty() || !header.equals("\"" + AV_TRANSPORT + "#" + action + "\"")) {
            fault(ex, 401, "Invalid Action");
            return;
        }
        String out = "";
        synchronized (this) {
            // The InstanceID argument is never read, so any value is accepted, whereas a real
            // AVTransport service rejects unknown instances with error 718.
            switch (action) {
                case "SetAVTransportURI" -> {
                    uri = unescape(tag(body, "CurrentURI"));
                    metadata = tag(body, "CurrentURIMetaData");
                    state = uri.isEmpty() ? "NO_MEDIA_PRESENT" : "STOPPED";
                }
                case "Play" -> {
                    if (uri.isEmpty()) {
                        fault(ex, 701, "Transition not available");
                        return;
                    }
                    state = "PLAYING";
                }
                case "Stop" -> state = uri.isEmpty() ? "NO_MEDIA_PRESENT" : "STOPPED";
                case "GetTransportInfo" -> out = "<CurrentTransportState>" + state + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                case "GetMediaInfo" -> out = "<NrTracks>" + (uri.isEmpty() ? 0 : 1) + "</NrTracks><MediaDuration>NOT_IMPLEMENTED</MediaDuration><CurrentURI>"
                        + uri.replace("&", "&amp;").replace("<", "&lt;") + "</CurrentURI><CurrentURIMetaData>" + metadata + "</CurrentURIMetaData>";
                default -> {
                    fault(ex, 401, "Invalid Action");
                    return;
                }
            }
            actions.add(action);
        }
        reply(ex, 200, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:"
                + action + "Response xmlns:u=\"" + AV_TRANSPORT + "\">" + out + "</u:" + action + "Response></s:Body></s:Envelope>");
    }

    private static String tag(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : "";
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static void fault(HttpExchange ex, int code, String text) throws IOException {
        reply(ex, 500, "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode><errorDescription>" + text + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
    }

    private static void reply(HttpExchange ex, int status, String xml) throws IOException {
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
