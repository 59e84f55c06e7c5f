/*
 * Stand-in for the agent manager host that resource managers register with: an HTTP server on
 * loopback answering the registration requests of com.syrerio.agentmgr.credentialmgr
 * (POST of a properties text with Action register, validate or renew). It keeps the registered
 * managers and the credentials it issued in memory; registration needs the user and password
 * it was started with, credentials are valid for the given number of days.
 *
 * Start: java -cp ... standin.sanmgmt.AgentManagerServer <port> <user> <password> [days]
 */
package standin.sanmgmt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class AgentManagerServer {

    public static final String URI = "/AgentMgr/Registration";

    private final HttpServer server;
    private final String user;
    private final String password;
    private final long validity;
    private final String id = UUID.randomUUID().toString();
    /** token to {manager id, expiry} */
    private final Map<String, Object[]> credentials = new HashMap<>();

    public AgentManagerServer(int port, String user, String password, int days) throws IOException {
        this.user = user;
        this.password = password;
        this.validity = days * 24L * 3600 * 1000;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(URI, this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getId() {
        return id;
    }

    public synchronized int registeredManagers() {
        return credentials.size();
    }

    private synchronized int answer(Properties req, Properties out) {
        String action = req.getProperty("Action", "");
        long now = System.currentTimeMillis();
        if (action.equals("register")) {
            if (!user.equals(req.getProperty("User")) || !password.equals(req.getProperty("Password"))) {
                return 401;
            }
            String token = UUID.randomUUID().toString();
            credentials.put(token, new Object[] { req.getProperty("Manager.ID"), Long.valueOf(now + validity) });
            credential(out, token, now);
            out.setProperty("AgentManager.ID", id);
            String host = "127.0.0.1";
            String port = Integer.toString(getPort());
            out.setProperty("AgentQuery.Host", host);
            out.setProperty("AgentQuery.Port", port);
            out.setProperty("AgentQuery.URI", "/AgentMgr/AgentQuery");
            out.setProperty("AgentManagerQuery.Host", host);
            out.setProperty("AgentManagerQuery.Port", port);
            out.setProperty("AgentManagerQuery.URI", "/AgentMgr/AgentManagerQuery");
            return 200;
        }
        Object[] c = credentials.get(req.getProperty("Credential.Token", ""));
        if (c == null || ((Long) c[1]).longValue() < now) {
            return 401;
        }
        if (action.equals("validate")) {
            out.setProperty("Manager.ID", String.valueOf(c[0]));
            return 200;
        }
        if (action.equals("renew")) {
            c[1] = Long.valueOf(now + validity);
            credential(out, req.getProperty("Credential.Token"), now);
            return 200;
        }
        return 400;
    }

    private void credential(Properties out, String token, long now) {
        out.setProperty("Credential.Token", token);
        out.setProperty("Credential.Issued", Long.toString(now));
        out.setProperty("Credential.Expires", Long.toString(now + validity));
    }

    private void handle(HttpExchange ex) throws IOException {
        Properties req = new Properties();
        try (InputStream in = ex.getRequestBody()) {
            req.load(in);
        }
        Properties out = new Properties();
        int code = "POST".equals(ex.getRequestMethod()) ? answer(req, out) : 405;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        out.store(body, null);
        ex.sendResponseHeaders(code, body.size());
        try (OutputStream os = ex.getResponseBody()) {
            body.writeTo(os);
        }
        System.out.println("agent manager: " + req.getProperty("Action") + " -> " + code);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: AgentManagerServer <port> <user> <password> [days]");
            System.exit(1);
        }
        AgentManagerServer s = new AgentManagerServer(Integer.parseInt(args[0]), args[1], args[2],
                args.length > 3 ? Integer.parseInt(args[3]) : 365);
        s.start();
        System.out.println("Agent manager at http://127.0.0.1:" + s.getPort() + URI + " (id " + s.getId() + ")");
    }
}
