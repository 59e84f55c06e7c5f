package com.ibm.storage.csm.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration command line run from its main class against the system's configuration
 * channel (port 9999, on loopback).
 */
public class ConfiguratorCLITest {

    private static CSMSystem system;

    @BeforeClass
    public static void openChannel() {
        // Fetched once before any case; every assertion reads servers and devices through this
        // instance.
        system = CSMSystem.getInstance();
    }

    private static String run(final String... args) {
        final PrintStream saved = System.out;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output printed by main is captured in memory; autoflush makes each println land in the
        // buffer at once.
        System.setOut(new PrintStream(out, true));
        try {
            final String[] all = new String[args.length + 2];
            all[0] = "-server";
            all[1] = "127.0.0.1";
            System.arraycopy(args, 0, all, 2, args.length);
            ConfiguratorCLI.main(all);
        } finally {
            // Restored in finally, so a throwing main still leaves System.out usable for later
            // cases.
            System.setOut(saved);
        }
        return out.toString();
    }

    @Test(timeout = 30000)
    public void serverCommandsSetTheServersAndTheirState() {
        run("server", "-name", "primary", "-location", "local");
        run("server", "-name", "standby", "-location", "remote");
        run("setServerState", "-server", "remote", "-state", "Connected");
        assertEquals("primary", system.getLocalCSMServer().getHostname());
        assertEquals("standby", system.getRemoteCSMServer().getHostname());
        assertEquals("Connected", system.getRemoteCSMServer().getState());
    }

    @Test(timeout = 30000)
    public void deviceIsAddedAndMappedToAServer() {
        run("server", "-name", "primary", "-location", "local");
        run("device", "-name", "box1");
        assertEquals("ESS:BOX:2105.FCA57", system.getStorageDevice("box1").getElementID());
        // box2 was never added, so the mapping is refused and the reason is printed rather than
        // thrown.
        final String reply = run("addDeviceToServer", "-location", "local", "-dev", "box2", "-connstate", "Connected");
        assertTrue(reply, reply.contains("unknown storage device box2"));
    }

    @Test(timeout = 30000)
    public void badCommandsAreAnsweredWithTheReason() {
        assertTrue(run("nosuch").contains("Unknown command"));
        assertTrue(run("server", "-name", "x").contains("missing parameter -location"));
        assertTrue(run("setServerState", "-server", "elsewhere", "-state", "On")
                .contains("location should be either remote or local"));
        assertNull(system.getStorageDevice("never-added"));
    }

    private static CGCmdResult send(final String name, final String... params) throws Exception {
        final Properties p = new Properties();
        // Parameters come as name/value pairs: send("server", "-name", "primary", "-location",
        // "local") sets -name=primary and -location=local; an odd count fails with an index out of
        // bounds.
        for (int i = 0; i < params.length; i += 2) {
            p.setProperty(params[i], params[i + 1]);
        }
        try (Socket s = new Socket("127.0.0.1", 9999)) {
            // The output stream is built first so its header is written before the
            // ObjectInputStream constructor blocks waiting for the channel's header.
            final ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
            final ObjectInputStream in = new ObjectInputStream(s.getInputStream());
            out.writeObject(new CGCmd(name, p));
            return (CGCmdResult) in.readObject();
        }
    }

    @Test(timeout = 30000)
    public void aCommandDoneReportsSuccess() throws Exception {
        assertEquals(CGCmdResult.STATUS_SUCCESSFUL, send("server", "-name", "primary", "-location", "local").getStatus());
    }

    @Test(timeout = 30000)
    public void anUnknownCommandReportsAnError() throws Exception {
        assertEquals(CGCmdResult.STATUS_ERROR, send("nosuch").getStatus());
    }

    @Test(timeout = 30000, expected = ConnectException.class)
    public void theChannelTakesNoConnectionOnAnotherAddressOfTheHost() throws Exception {
        new Socket("127.0.0.2", 9999).close();
    }

    @Test(timeout = 30000)
    public void aClientThatSendsNothingDoesNotHoldUpOthers() throws Exception {
        // The silent connection stays open while the CLI command runs, so that command finishing
        // within the timeout shows the channel serves the next client meanwhile.
        try (Socket silent = new Socket("127.0.0.1", 9999)) {
            run("server", "-name", "other", "-location", "local");
            assertEquals("other", system.getLocalCSMServer().getHostname());
        }
    }
}
