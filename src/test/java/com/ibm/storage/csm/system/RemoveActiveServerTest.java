/*
 * Checks HAStatusHandler.removePrimaryServer by putting a one-connection server on a loopback port
 * in front of a real CSMClient. That server reads each call as serialized objects; for
 * removeHaServer it records the host named and answers with a success result, and any other call
 * gets a prepared HA status whose localActive flag each run sets. The recorded hosts show whether
 * a removal was asked for.
 */
package com.ibm.storage.csm.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.HAServerInfo;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.query.HAStatusResult;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/**
 * Removing the active server of a high-availability pair, as the task command asks it, against a
 * server on loopback that answers the HA manager's calls from its own state.
 */
public class RemoveActiveServerTest {

    /**
     * Writes a field declared by the object's own class, bypassing access checks; an inherited
     * field is not found and throws NoSuchFieldException.
     */
    private static void set(final Object o, final String field, final Object value) throws Exception {
        final Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Runs removePrimaryServer against a server whose HA status says whether it is active. */
    private static Object removeActive(final boolean localActive, final List removed) throws Exception {
        // The status lists one partner server, remote-host, so that is the only host a removal can
        // name.
        final HAStatusResult status = new HAStatusResult();
        final HAServerInfo remote = new HAServerInfo();
        set(remote, "serverHostName", "remote-host");
        set(status, "serverInfo", new HAServerInfo[] {remote});
        set(status, "localActive", Boolean.valueOf(localActive));
        // Port 0 on the loopback address gives a free local port; a backlog of 1 suffices, as one
        // client connects.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final Thread server = new Thread(() -> {
                try (Socket s = ss.accept()) {
                    final ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                    // The first object of the connection is read and dropped before anything is
                    // written back.
                    in.readObject();
                    final ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                    // Flushing sends the stream header the client's ObjectInputStream waits for.
                    out.flush();
                    while (true) {
                        // Each call arrives as four objects; only the second, the method name, and
                        // the fourth, the arguments, are used.
                        in.readObject();
                        final String method = (String) in.readObject();
                        in.readObject();
                        final Object[] args = (Object[]) in.readObject();
                        if (method.equals("removeHaServer")) {
                            removed.add(((HAServerInfo) args[0]).getServerHostName());
                            out.writeObject(new CmdResult("IWNR3500I", new String[0]));
                        } else {
                            out.writeObject(status);
                        }
                        out.flush();
                    }
                } catch (Exception e) {
                    // the client closed the connection
                }
            });
            // A daemon, so a thread still blocked in accept or readObject never keeps the JVM
            // alive.
            server.setDaemon(true);
            server.start();
            final CSMClient client = new CSMClient("127.0.0.1", ss.getLocalPort(), new AuthenticationParcel("u", "p"));
            try {
                return HAStatusHandler.removePrimaryServer(client);
            } finally {
                // Shutting the client down closes the connection, which ends the reading loop
                // through the exception caught there.
                client.shutdown();
            }
        }
    }

    @Test(timeout = 30000)
    public void standbyRemovesTheActiveServerAndTheActiveServerRemovesNothing() throws Exception {
        // Written by the server thread and read here, hence a thread-safe list.
        final List removed = new CopyOnWriteArrayList();
        assertNotNull(removeActive(false, removed));
        assertEquals("[remote-host]", removed.toString());

        // Cleared so the second run's removals are counted alone.
        removed.clear();
        assertNull(removeActive(true, removed));
        assertTrue(removed.isEmpty());
    }
}
