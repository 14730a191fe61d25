/*
 * Gives each job test one Spring Boot context on scratch MySQL databases, Redis database 1, and a
 * loopback HTTP stub. The static block runs once when the class initialises: it drops the four
 * test databases, which the createDatabaseIfNotExist URLs let the connections recreate, then
 * starts the stub. The stub answers address lookups from ADDRESSES and records every other post in
 * PUBLISHED. Subclasses seed rows through db and clear, and Redis values through realtime. They
 * then run a runner and inspect tables, Redis and PUBLISHED, with resetListener emptying both
 * collections before each test.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable;

import cn.hutool.core.date.DateUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.baomidou.dynamic.datasource.DynamicRoutingDataSource;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * The program's own context on test databases (nrvp_test, ...), Redis database 1, and an HTTP
 * listener on the loopback port the settings name for the address service and Dapr. The test
 * databases are dropped first, so the runs at start see empty tables.
 */
@SpringBootTest(properties = {
        "spring.datasource.dynamic.datasource.nrvp.url=jdbc:mysql://127.0.0.1:3306/nrvp_test?createDatabaseIfNotExist=true",
        "spring.datasource.dynamic.datasource.bigdata.url=jdbc:mysql://127.0.0.1:3306/bigdata_test?createDatabaseIfNotExist=true",
        "spring.datasource.dynamic.datasource.farm.url=jdbc:mysql://127.0.0.1:3306/farm_test?createDatabaseIfNotExist=true",
        "spring.datasource.dynamic.datasource.passport.url=jdbc:mysql://127.0.0.1:3306/passport_test?createDatabaseIfNotExist=true",
        "redis.database.index=1",
        "addressUrl=http://127.0.0.1:" + JobTestSupport.PORT + "/address",
        "dapr.service.kakfa.url=http://127.0.0.1:" + JobTestSupport.PORT + "/publish"})
public abstract class JobTestSupport {

    // Port of the stub; the @SpringBootTest properties point addressUrl and the Dapr publish URL
    // at it, so both must use this value.
    static final int PORT = 18189;

    /** Address answers by "lon,lat"; any other point gets a failed status. */
    protected static final Map<String, String> ADDRESSES = new ConcurrentHashMap<>();
    /** Bodies posted to Dapr, in order. */
    protected static final List<String> PUBLISHED = new CopyOnWriteArrayList<>();

    static {
        // Connects without naming a database, so the drop works whether or not the test databases
        // exist yet.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
             Statement statement = connection.createStatement()) {
            // The four names match the databases in the datasource URLs above.
            for (String database : List.of("nrvp_test", "bigdata_test", "farm_test", "passport_test")) {
                statement.execute("DROP DATABASE IF EXISTS " + database);
            }
        } catch (SQLException e) {
            // A SQL failure aborts class initialisation, so every test of the class fails instead
            // of running on leftover data.
            throw new IllegalStateException(e);
        }
        try {
            // Binds to loopback only, with backlog 0 meaning the system default; if the port is
            // taken, create throws and class initialisation fails.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            // One handler serves every path.
            server.createContext("/", exchange -> {
                // The body is read in full for both kinds of request, so a publish is recorded as
                // the exact UTF-8 text posted.
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String answer = "{\"code\":0}";
                // Only the exact path /address is a lookup; /publish and any other path take the
                // publish branch and get code 0.
                if (exchange.getRequestURI().getPath().equals("/address")) {
                    JSONObject point = JSONUtil.parseObj(body);
                    // The key joins the lon and lat strings with a comma, so a test entry must
                    // match how the posted JSON renders them, for example "116.4,39.9".
                    String address = ADDRESSES.get(point.getStr("lon") + "," + point.getStr("lat"));
                    // A miss answers status "1" with a message, and a hit answers status "0" with
                    // the address as data.
                    answer = address == null ? "{\"status\":\"1\",\"message\":\"no address\"}"
                            : "{\"status\":\"0\",\"data\":\"" + address + "\"}";
                } else {
                    // PUBLISHED is a CopyOnWriteArrayList because the server thread appends while
                    // the test thread reads.
                    PUBLISHED.add(body);
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count, not the char count, since non-ASCII
                // addresses take more bytes than chars.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                // Closing the exchange ends the response.
                exchange.close();
            });
            // Nothing here stops the server, so it stays up for every later test class in the same
            // JVM.
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The context's data source, cast in db to reach each named database.
    @Autowired
    DataSource dataSource;
    // Redis client on database 1, used by realtime and by tests reading Redis directly.
    @Autowired
    protected StringRedisTemplateExt redis;

    // The static collections outlive each test, so they are emptied before every test to keep out
    // earlier answers and publishes.
    @BeforeEach
    void resetListener() {
        ADDRESSES.clear();
        PUBLISHED.clear();
    }

    // Builds a new JdbcTemplate on each call over the named data source (nrvp, bigdata, farm or
    // passport), which relies on the context's DataSource being the dynamic routing one.
    protected JdbcTemplate db(String name) {
        return new JdbcTemplate(((DynamicRoutingDataSource) dataSource).getDataSource(name));
    }

    // Deletes all rows of each table in the given order, one statement per table; with no tables
    // it does nothing.
    protected void clear(String database, String... tables) {
        for (String table : tables) {
            db(database).update("DELETE FROM " + table);
        }
    }

    /** A realtime value as the farm platform writes it under farm:realtime:{did}. */
    protected void realtime(String did, Date field3014, long engineSeconds) {
        // Builds JSON with field 3014 as a yyyyMMddHHmmss time (empty when null) and field 4163 as
        // the seconds, so 3600 gives "4163":"3600".
        String json = "{\"3014\":\"" + (field3014 == null ? "" : DateUtil.format(field3014, "yyyyMMddHHmmss"))
                + "\",\"4163\":\"" + engineSeconds + "\"}";
        // Overwrites any earlier value for that did, with no expiry.
        redis.opsForValue().set("farm:realtime:" + did, json);
    }
}
