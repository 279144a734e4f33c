/*
 * Checks two HttpUtil behaviours: keeping a session cookie and reading the cache. The cookie test
 * serves one reply from a JDK HttpServer on a free loopback port. The cache test compares the
 * process's open file descriptors before and after many cache reads.
 */
package com.calbedor.library.rx.http;

import com.calbedor.honghewap.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HttpUtilTest extends AppTestCase {

    private static int openFiles() {
        // /proc/self/fd exists on Linux; elsewhere list() returns null and this throws.
        return new File("/proc/self/fd").list().length;
    }

    /** A session cookie that a server sets is kept and given back by getCookie. */
    @Test
    public void sessionCookieIsKept() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=a1; Path=/");
            // The declared length 2 matches the two bytes of "{}".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/login";
            assertEquals("{}", HttpUtil.getInstance().getString(url).toBlocking().first());
            // Only name=value comes back; the Path attribute is not part of getCookie's result.
            assertEquals("JSESSIONID=a1", HttpUtil.getInstance().getCookie(url));
        } finally {
            server.stop(0);
        }
    }

    /** A loaded feed is read back from the cache again and again without a file left open per read. */
    @Test
    public void cachedFeedIsReadWithoutOpeningTheCacheAgain() throws Exception {
        String url = "http://www.hh.gov.cn/app/hhyw/index.json";
        // This one load fills the cache that the reads below use.
        HttpUtil.getInstance().loadString(url).toBlocking().first();
        int open = openFiles();
        for (int i = 0; i < 50; i++) {
            assertNotNull(HttpUtil.getInstance().getCacheData(url, (Type) Object.class));
        }
        // Fifty reads that each left a file open would add about 50 descriptors, so the bound of
        // 10 leaves slack only for unrelated ones.
        assertTrue(openFiles() - open < 10);
    }
}
