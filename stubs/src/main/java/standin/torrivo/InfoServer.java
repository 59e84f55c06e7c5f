/*
 * Stand-in for a storage server's information server as the torrivo client (100's TorrivoComm)
 * reaches it through the web server's CGI programs, on loopback. SpGetSrvrInfo opens a session for
 * the user and password it was given (Basic authentication) and answers the session id and a
 * security token. The configurator programs (ibminfotransfer, ibminfotransfero, -c, -a) take a
 * request (an rsRequest, serialized, compressed and written as printable hex) and answer an
 * rsResponse carrying the storage-server information read from the unit file it was given (one
 * part a line, read by torrivo.info.rsTorrivoFile; src/main/resources/standin/torrivo/2105-800-12345.unit),
 * no_data_available when it was given none, and error_bad_token when the request does not carry
 * its session's token. A body that cannot be read is answered with the web server's receive error
 * (status 1026). SpGetVpdData answers the unit's machine type, model and serial number without
 * a sign-on, as the credential validation reads them on port 80. HTTP, or HTTPS when the JSSE
 * key-store settings (javax.net.ssl.keyStore, javax.net.ssl.keyStorePassword) are given.
 *
 * Start: java -cp ... standin.torrivo.InfoServer <port> <user> <password> [<unit file>]
 */
package standin.torrivo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import torrivo.info.rsTorrivo;
import torrivo.info.rsTorrivoFile;
import torrivo.server.rsInputStreamPrintableHex;
import torrivo.server.rsRequest;
import torrivo.server.rsResponse;
import torrivo.tools.rsObjectCompressor;

public class InfoServer {

    private final String user;
    private final String credentials;
    private final rsTorrivo data;
    private final Map<Integer, String> tokens = new HashMap<Integer, String>(); // session id -> token
    private final SecureRandom random = new SecureRandom();

    public InfoServer(String user, String password, rsTorrivo data) {
        this.user = user;
        this.credentials = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1));
        this.data = data;
    }

    /** Serves on loopback; port 0 takes a free port (see getAddress of the result). */
    public HttpServer start(int port) throws Exception {
        HttpServer server;
        if (System.getProperty("javax.net.ssl.keyStore") != null) {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } else {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        }
        server.createContext("/cgi/rsSsctrl/SpGetSrvrInfo", authenticated(this::serverInfo));
        server.createContext("/cgi/rsSsctrl/SpGetVpdData", this::vpdData);
        for (String program : new String[] { "/cgi/ibminfotransfer", "/cgi/ibminfotransfero", "/cgi/ibminfotransferc", "/cgi/ibminfotransfera" }) {
            server.createContext(program, authenticated(this::transfer));
        }
        server.start();
        return server;
    }

    private HttpHandler authenticated(HttpHandler handler) {
        return exchange -> {
            if (credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                handler.handle(exchange);
            } else {
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
            }
        };
    }

    private void serverInfo(HttpExchange exchange) throws IOException {
        int session;
        String token = new BigInteger(64, random).toString(16);
        synchronized (tokens) {
            session = tokens.size() + 1;
            tokens.put(session, token);
        }
        send(exchange, "text/plain", ("StatusCode=0\nSessionId=" + session + "\nUser=" + user + "\nToken=" + token + "\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    private void vpdData(HttpExchange exchange) throws IOException {
        String vpd = data == null ? "" : "MachineType=" + data.vpd().machineType() + "\nMachineModel=" + data.vpd().modelNumber()
                + "\nSerialNumber=" + data.vpd().serialNumber() + "\n";
        send(exchange, "text/plain", vpd.getBytes(StandardCharsets.ISO_8859_1));
    }

    private void transfer(HttpExchange exchange) throws IOException {
        int session = 0;
        int trans = 0;
        rsRequest request;
        try {
            ObjectInputStream in = new ObjectInputStream(new rsInputStreamPrintableHex(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.ISO_8859_1)));
            session = in.readInt();
            trans = in.readInt();
            in.readInt();
            request = (rsRequest) ((rsObjectCompressor) in.readObject()).getObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            answer(exchange, session, trans, 1024 + 2, null); // the web server could not read the request
            return;
        }
        String token;
        synchronized (tokens) {
            token = tokens.get(session);
        }
        rsResponse response;
        if (token == null || !token.equals(request.token())) {
            response = new rsResponse(request.type(), rsResponse.error_bad_token, null, null);
        } else if (data == null) {
            response = new rsResponse(request.type(), rsResponse.no_data_available, null, null);
        } else {
            response = new rsResponse(request.type(), rsResponse.successful, data, null);
        }
        response.setSessionID(session);
        response.setTransID(trans);
        answer(exchange, session, trans, 0, response);
    }

    /** the session and transaction ids, the status and, for status 0, the compressed response */
    private static void answer(HttpExchange exchange, int session, int trans, int status, rsResponse response) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(buf);
        out.writeInt(session);
        out.writeInt(trans);
        out.writeInt(status);
        if (response != null) {
            rsObjectCompressor packet = new rsObjectCompressor();
            packet.setObject(response);
            out.writeObject(packet);
        }
        out.close();
        send(exchange, "application/octet-stream", buf.toByteArray());
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3 || args.length > 4) {
            System.err.println("usage: InfoServer <port> <user> <password> [<unit file>]");
            System.exit(1);
        }
        rsTorrivo data = null;
        if (args.length == 4) {
            try (FileReader in = new FileReader(args[3])) {
                data = rsTorrivoFile.read(in);
            }
        }
        HttpServer server = new InfoServer(args[1], args[2], data).start(Integer.parseInt(args[0]));
        System.out.println("Info server at " + (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:"
                + server.getAddress().getPort() + "/");
    }
}
