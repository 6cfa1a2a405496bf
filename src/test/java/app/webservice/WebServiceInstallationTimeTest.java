/*
 * Runs WebService.fetchInstallationTime against a local HttpServer and checks that only a 200
 * answer of the form time,EXISTING yields a time, while new installs, malformed bodies and server
 * errors give null. Each call sets the status and body first; the server handler then replies with
 * them and records what it received.
 */
package app.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The installation-time answer, served by a tiny local server that valvirex.server points at. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceInstallationTimeTest
{
  private HttpServer server;
  /**
   * Volatile because the handler runs on the server's own thread while the test thread sets and
   * reads these.
   */
  private volatile int status;
  private volatile String answer;
  private volatile String request;

  @Before
  public void startServer() throws IOException
  {
    // Port 0 lets the system choose a free port, which is read back below for the property.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
          + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      byte[] body = answer.getBytes(StandardCharsets.UTF_8);
      // A length of -1 sends no body, which is how the empty answer is served.
      exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    System.setProperty("valvirex.server", "http://127.0.0.1:" + server.getAddress().getPort());
  }

  @After
  public void stopServer()
  {
    System.clearProperty("valvirex.server");
    server.stop(0);
  }

  private Long installationTimeFor(int status, String answer)
  {
    this.status = status;
    this.answer = answer;
    return WebService.fetchInstallationTime("ad-id");
  }

  @Test
  public void onlyAnExistingInstallationGivesItsTime()
  {
    assertEquals(Long.valueOf(1400000000000L), installationTimeFor(200, "1400000000000,EXISTING"));
    // The recorded request carries the token both in the query and as the body.
    assertEquals("POST /app_v20/registerTimeOfInstallation?token=ad-id token=ad-id", request);
    assertNull(installationTimeFor(200, "1400000000000,NEW"));
    assertNull(installationTimeFor(200, ""));
    assertNull(installationTimeFor(200, "  "));
    assertNull(installationTimeFor(200, "1400000000000"));
    assertNull(installationTimeFor(500, "1400000000000,EXISTING"));
  }
}
