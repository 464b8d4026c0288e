/*
 * Replacement for the driving-directions web service's XML answers, which can't be reached here.
 * It computes the answer from the two coordinates alone: the great-circle distance, a duration
 * at one fixed speed, and a route of a few straight steps from origin to destination.
 * Run: java -cp target/classes directions.DirectionsServer PORT, then start the app with
 * -Dfarecalculator.directions.url=http://127.0.0.1:PORT/
 */
package directions;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DirectionsServer {
    /** Driving speed in metres a second (36 km/h). */
    private static final double SPEED = 10;
    private static final int STEPS = 3;
    private static final double EARTH_RADIUS = 6371000;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer(exchange.getRequestURI().getRawQuery())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    static String answer(String query) {
        // Parameters other than origin and destination are ignored, including the key that the
        // service requires.
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        // Only "lat,lng" text is read, so a place name or a missing origin or destination gives
        // ZERO_RESULTS here. The service would instead geocode the name, or answer INVALID_REQUEST
        // for a missing one.
        double[] origin = point(params.get("origin"));
        double[] destination = point(params.get("destination"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>");
        if (origin == null || destination == null
                || (origin[0] == destination[0] && origin[1] == destination[1])) {
            return xml.append("<status>ZERO_RESULTS</status></DirectionsResponse>").toString();
        }
        xml.append("<status>OK</status><route><leg>");
        double[] from = origin;
        for (int i = 1; i <= STEPS; i++) {
            double[] to = {origin[0] + (destination[0] - origin[0]) * i / STEPS,
                    origin[1] + (destination[1] - origin[1]) * i / STEPS};
            // Steps carry no html_instructions or travel_mode, unlike the service's steps.
            xml.append("<step>").append(location("start_location", from))
                    .append(location("end_location", to))
                    .append("<polyline><points>").append(encode(from, to)).append("</points></polyline>")
                    .append(measures(metres(from, to))).append("</step>");
            from = to;
        }
        xml.append(measures(metres(origin, destination)))
                .append(location("start_location", origin))
                .append(location("end_location", destination))
                .append("<start_address>").append(origin[0]).append(", ").append(origin[1])
                .append("</start_address><end_address>").append(destination[0]).append(", ")
                .append(destination[1]).append("</end_address>");
        return xml.append("</leg></route></DirectionsResponse>").toString();
    }

    /** "lat,lng" as two numbers; null when unreadable. */
    private static double[] point(String text) {
        try {
            String[] parts = text.split(",");
            return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(h)));
    }

    private static String measures(long metres) {
        long seconds = Math.round(metres / SPEED), minutes = Math.max(1, Math.round(seconds / 60.0));
        // Units are always plural here ("1 mins", "1 hours"), where the service writes "1 min".
        String duration = minutes < 60 ? minutes + " mins" : minutes / 60 + " hours " + minutes % 60 + " mins";
        String distance = metres < 1000 ? metres + " m" : String.format(Locale.US, "%.1f km", metres / 1000.0);
        return "<duration><value>" + seconds + "</value><text>" + duration + "</text></duration>"
                + "<distance><value>" + metres + "</value><text>" + distance + "</text></distance>";
    }

    private static String location(String tag, double[] p) {
        return "<" + tag + "><lat>" + p[0] + "</lat><lng>" + p[1] + "</lng></" + tag + ">";
    }

    /** An encoded polyline of the two points: changes in 1e-5 degrees, 5-bit chunks offset by 63. */
    private static String encode(double[] from, double[] to) {
        StringBuilder out = new StringBuilder();
        long lat = 0, lng = 0;
        for (double[] p : new double[][] {from, to}) {
            long pLat = Math.round(p[0] * 1e5), pLng = Math.round(p[1] * 1e5);
            encodeValue(pLat - lat, out);
            encodeValue(pLng - lng, out);
            lat = pLat;
            lng = pLng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
