package com.ibm.storage.mdm.torrivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.torrivo.InfoServer;
import torrivo.info.rsTorrivo;
import torrivo.info.rsTorrivoFile;
import torrivo.server.rsClientLink;
import torrivo.server.rsDataReceiver;
import torrivo.server.rsInfoProvider;
import torrivo.server.rsInputStreamPrintableHex;
import torrivo.server.rsOutputStreamPrintableHex;
import torrivo.server.rsRequest;
import torrivo.server.rsResponse;

/**
 * P8: the torrivo client opens a session on the info-server stand-in and exchanges a
 * configuration request (type 67, as the configuration-data and rank readers send it) for the
 * storage-server information the stand-in read from the shipped unit file.
 */
public class TorrivoCommTest {

    /** the storage unit shipped for the stand-in, as its start reads it */
    private static rsTorrivo shippedUnit() throws Exception {
        // A missing resource gives a null stream, and the InputStreamReader constructor then
        // throws NullPointerException, failing the test before any server starts.
        try (InputStreamReader in = new InputStreamReader(TorrivoCommTest.class.getResourceAsStream("/standin/torrivo/2105-800-12345.unit"))) {
            return rsTorrivoFile.read(in);
        }
    }

    private static rsResponse exchange(TorrivoComm comm, String token) throws Exception {
        // The token is passed in rather than fetched here, so a test can send one the server never
        // issued, such as "0".
        rsRequest request = new rsRequest(67, comm.getUsername(), token);
        request.setAuthLevel(0);
        // The reply is cast to rsResponse, so any other answer fails the test with
        // ClassCastException.
        return (rsResponse) comm.getResponse(comm.sendRequest(request));
    }

    @Test(timeout = 60000)
    public void configurationRequestIsAnsweredWithTheServersInformation() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // bound address.
        HttpServer server = new InfoServer("admin", "secret", shippedUnit()).start(0);
        int port = server.getAddress().getPort();
        TorrivoComm comm = new TorrivoComm("127.0.0.1", port, "admin", "secret", false);
        // This second client uses the same server and user with a different password, so only the
        // credential differs.
        TorrivoComm stranger = new TorrivoComm("127.0.0.1", port, "admin", "guess", false);
        try {
            // Both clients turn off secure communication before asking for a token, the order
            // these tests keep.
            comm.setCommunicationSecure(false);
            rsResponse response = exchange(comm, comm.getSecurityToken());
            assertEquals(rsResponse.successful, response.responseCode());
            assertEquals(67, response.type());
            assertEquals("750012345", response.info().vpd().serialNumber());
            assertEquals("10000000C9AA0010", response.info().host(0).wwpn());
            assertEquals(2, response.info().host(0).volumeSet().numberOfVolumes());

            // The session from comm stays open, but the token "0" is not the one the server
            // issued, so the server answers error_bad_token.
            assertEquals(rsResponse.error_bad_token, exchange(comm, "0").responseCode());

            stranger.setCommunicationSecure(false);
            try {
                // Asking for a token is where the password is checked, so a refused session must
                // surface here as TorrivoAccessDeniedException.
                stranger.getSecurityToken();
                fail("a wrong password opened a session");
            } catch (TorrivoAccessDeniedException e) {
                // refused
            }
        } finally {
            comm.shutdown();
            stranger.shutdown();
            server.stop(0);
        }
    }

    /** a response that names a secondary port is read from it, where an object of another package is refused */
    @Test(timeout = 60000)
    public void secondaryPortAnswersOnlyTorrivoObjects() throws Exception {
        HttpServer server = new InfoServer("admin", "secret", null).start(0);
        TorrivoComm comm = new TorrivoComm("127.0.0.1", server.getAddress().getPort(), "admin", "secret", false);
        try (ServerSocket secondary = new ServerSocket(0)) {
            // The objects go out in order, one per connection to the secondary port: first a
            // successful response carrying the shipped unit, then a serializable Swing class from
            // outside the torrivo packages.
            final Object[] sent = { new rsResponse(67, rsResponse.successful, shippedUnit(), null), new javax.swing.text.SimpleAttributeSet() };
            server.removeContext("/cgi/ibminfotransfer");
            server.createContext("/cgi/ibminfotransfer", exchange -> {
                exchange.getRequestBody().readAllBytes();
                java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(buf);
                rsResponse first = new rsResponse(67, rsResponse.successful, null, null);
                first.setPort(secondary.getLocalPort());
                out.writeInt(0);
                out.writeInt(0);
                out.writeInt(0);
                out.writeObject(first);
                out.close();
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                // The body is buffered first, so its exact length can be declared in the headers.
                exchange.sendResponseHeaders(200, buf.size());
                exchange.getResponseBody().write(buf.toByteArray());
                exchange.close();
            });
            // The thread serves exactly as many connections as there are objects, and it stops on
            // an IOException, for example once the secondary socket is closed.
            new Thread(() -> {
                for (Object object : sent) {
                    try (Socket link = secondary.accept()) {
                        new ObjectOutputStream(link.getOutputStream()).writeObject(object);
                    } catch (java.io.IOException e) {
                        return;
                    }
                }
            }).start();
            comm.setCommunicationSecure(false);
            // The first exchange follows the port named in the response and reads the unit, whose
            // serial number is the same as in the first test.
            assertEquals("750012345", exchange(comm, comm.getSecurityToken()).info().vpd().serialNumber());
            try {
                // The second exchange meets the Swing object, and only an IOException counts as
                // refusing it; returning normally fails the test.
                exchange(comm, comm.getSecurityToken());
                fail("an object of another package was read from the secondary port");
            } catch (java.io.IOException e) {
                // refused
            }
        } finally {
            comm.shutdown();
            server.stop(0);
        }
    }

    /** a request body that arrives in odd-sized pieces (half a hex pair at a time) is decoded whole */
    @Test
    public void requestArrivingInOddPiecesIsDecodedWhole() throws Exception {
        byte[] sent = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
        StringWriter hex = new StringWriter();
        new rsOutputStreamPrintableHex(hex).write(sent, 0, sent.length);
        StringReader body = new StringReader(hex.toString()) {
            @Override
            public int read(char[] buf, int off, int len) throws java.io.IOException {
                // Capping each read at 3 chars splits the hex pairs: the 10 bytes become 20 chars,
                // and the first read stops halfway through the second pair.
                return super.read(buf, off, Math.min(len, 3));
            }
        };
        byte[] read = new byte[sent.length];
        // readFully keeps reading until all 10 bytes arrive, and throws EOFException if the
        // decoder ends early.
        new DataInputStream(new rsInputStreamPrintableHex(body)).readFully(read);
        assertArrayEquals(sent, read);
    }

    /** the info-server link sends its request on a JVM whose vendor name is shorter than nine characters */
    @Test(timeout = 60000)
    public void linkSendsRequestWhateverTheVendorName() throws Exception {
        String vendor = System.getProperty("java.vendor");
        int port;
        // The socket is closed straight away, so nothing listens on the port and the link's
        // connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        rsClientLink link = new rsClientLink("127.0.0.1", 1, port);
        try {
            // "Short" has 5 characters, under the nine in the test name, and it is set after the
            // link is built but before it starts listening.
            System.setProperty("java.vendor", "Short");
            link.startListening();
            link.sendRequest(new rsRequest(67, "admin", "0"));
            link.response();
            // The error text is used both as the assertion message and as the value checked, so a
            // failure shows what the link reported.
            assertTrue(link.errorMessage(), link.errorMessage().startsWith("java.net.ConnectException"));
        } finally {
            link.stopListening();
            // The original vendor is restored in the finally block, so later tests in the same JVM
            // see it unchanged.
            System.setProperty("java.vendor", vendor);
        }
    }

    /** sends one object to the data receiver; its answer, or null when it closes without one */
    private static Object send(int port, Object request) throws Exception {
        // Each call opens a new connection, and an IOException, such as the receiver closing
        // before it sends the stream header, turns into null.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(request);
            out.flush();
            return new ObjectInputStream(socket.getInputStream()).readObject();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** the data receiver hands torrivo requests to its provider and reads no object of another package */
    @Test(timeout = 60000)
    public void dataReceiverReadsOnlyTorrivoObjects() throws Exception {
        // Every request the provider gets is recorded, so the test can count which objects the
        // receiver let through.
        final List<Object> handled = new ArrayList<Object>();
        try (ServerSocket listen = new ServerSocket(0)) {
            new rsDataReceiver(new rsInfoProvider() {
                public synchronized Object processRequest(Object request) {
                    handled.add(request);
                    return "answered";
                }
                public void errorNotification(int iError, Exception e) {
                }
            }, listen).start();
            assertEquals("answered", send(listen.getLocalPort(), new rsRequest(67, "admin", "0")));
            assertEquals(null, send(listen.getLocalPort(), new javax.swing.text.SimpleAttributeSet()));
            // Exactly one entry shows that the Swing object never reached processRequest.
            assertEquals(1, handled.size());
        }
    }
}
