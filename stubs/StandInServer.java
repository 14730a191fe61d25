/*
 * Stand-in for two outside services this job calls, for runs on this machine:
 * - the address service (POST /address {"lat","lon","type"} with a token header): answers the
 *   nearest place of a short table as {"status":"0","data":"省,市,区"}, or a non-"0" status for a
 *   point far from all of them;
 * - the Dapr sidecar's Kafka publishing (POST /publish {"topic","key","data"}): prints each message
 *   as one line and answers {"code":0}.
 * Start: java stubs/StandInServer.java [port]   (default 18089, as application.yml names)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    static final Object[][] PLACES = {
            {116.40, 39.90, "北京市,北京市,朝阳区"}, {117.20, 39.13, "天津市,天津市,和平区"},
            {121.47, 31.23, "上海市,上海市,黄浦区"}, {106.55, 29.56, "重庆市,重庆市,渝中区"},
            {114.51, 38.04, "河北省,石家庄市,长安区"}, {118.80, 32.06, "江苏省,南京市,玄武区"},
            {113.26, 23.13, "广东省,广州市,越秀区"}, {104.07, 30.67, "四川省,成都市,锦江区"},
            {117.00, 36.65, "山东省,济南市,历下区"}};

    /** Degrees of lon/lat beyond which a point is far from every place. */
    static final double MAX_DISTANCE = 5;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/address", exchange -> {
            String body = read(exchange);
            double lon = Double.parseDouble(field(body, "lon"));
            double lat = Double.parseDouble(field(body, "lat"));
            Object[] nearest = null;
            double best = Double.MAX_VALUE;
            for (Object[] place : PLACES) {
                double distance = Math.hypot(lon - (double) place[0], lat - (double) place[1]);
                if (distance < best) {
                    best = distance;
                    nearest = place;
                }
            }
            answer(exchange, best > MAX_DISTANCE ? "{\"status\":\"1\",\"message\":\"no address for this point\"}"
                    : "{\"status\":\"0\",\"data\":\"" + nearest[2] + "\"}");
        });
        server.createContext("/publish", exchange -> {
            String body = read(exchange);
            System.out.println("topic=" + field(body, "topic") + " key=" + field(body, "key")
                    + " data=" + field(body, "data").replace("\\\"", "\""));
            answer(exchange, "{\"code\":0}");
        });
        server.start();
        System.out.println("stand-in listening on 127.0.0.1:" + port);
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"((?:\\\\.|[^\"\\\\])*)\"|[-0-9.]+)").matcher(json);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : "";
    }

    static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
