package com.ibm.csm.server.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.csm.common.communication.CommandStatusEvent;
import com.ibm.csm.common.communication.CommandStatusListener;
import com.ibm.csm.server.CSM;
import com.ibm.ejs.server.ApplicationServer;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start servlet, loaded at start by the application server stand-in, starts the copy-services
 * manager server, which a client then uses; destroying the servlet stops it.
 */
public class CSMServletTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * True when a loopback connection to the port cannot be made, for any exception; a connection
     * that succeeds is closed at once by the try-with-resources and gives false.
     */
    private static boolean refused(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    @Test(timeout = 60000)
    public void servletStartsTheServerAndItsClientGetsItsListenersEvents() throws Exception {
        File users = tmp.newFile();
        Files.write(users.toPath(), "op=pw\n".getBytes(StandardCharsets.UTF_8));
        File storage = tmp.newFile();
        Files.write(storage.toPath(), "ess 2107.75AAA01 127.0.0.11 1750 10:4\n".getBytes(StandardCharsets.UTF_8));
        // The test reads the real port back from CSM.getCSM() after start rather than relying on
        // this value.
        System.setProperty("csm.server.port", "0");
        System.setProperty("standin.csm.users", users.getPath());
        System.setProperty("standin.csm.storage", storage.getPath());
        ApplicationServer host = new ApplicationServer(0, Collections.<String>emptyList(), Collections.<String>emptyList(),
            Arrays.asList(CSMServlet.class.getName()));
        host.start();
        // Only valid after host.start(), since the servlet is what brings the server up.
        int port = CSM.getCSM().getPort();
        try {
            CSMClient client = new CSMClient("127.0.0.1", port, new AuthenticationParcel("op", "pw"));
            assertEquals(0, client.authenticateUser("op", "pw").getResultType());
            assertEquals("IWNR3070E", client.getHAMgr().getHAStatus().getMsgKey());
            assertEquals(0, client.getESSMgr().addHardwareMapping(new String[] { "127.0.0.11", "1750", "u", "p",
                "127.0.0.11", "1750", "u", "p", null, null }).getResultType());
            assertEquals(0, client.getSessionMgr().createSession("fc1", "FC", "").getResultType());
            CopySet cs = new CopySet();
            for (String v : new String[] { "ESS:2107.75AAA01:VOL:1000", "ESS:2107.75AAA01:VOL:1001" }) {
                Element e = new Element();
                e.setElementID(v);
                cs.addElement(e);
            }
            final List<String> progress = new ArrayList<String>();
            // The listener records each event as completed/total; the assertion right after the
            // call expects exactly one event, 1/1, delivered by the time createCopyset returns.
            assertEquals(0, client.getSessionMgr().createCopyset("fc1", new CopySet[] { cs }, new CommandStatusListener() {
                public void commandStatusEvent(CommandStatusEvent e) {
                    progress.add(e.getCompletedWorkUnits() + "/" + e.getTotalWorkUnits());
                }
            }).getResultType());
            assertEquals("[1/1]", progress.toString());
            assertTrue(client.isConnEstablished());
            assertEquals(1, client.getSessionMgr().getSessionInfo("fc1").getNumCopysets());
            client.shutdown();
        } finally {
            // Stopped in finally so a failed assertion still shuts the server down.
            host.stop();
        }
        // the server's socket closes on its own thread
        for (long end = System.currentTimeMillis() + 20000; !refused(port) && System.currentTimeMillis() < end; )
            Thread.sleep(100);
        // If the 20 s poll above ran out with the port still accepting, this fails; the 60 s test
        // timeout bounds the whole run.
        assertTrue(refused(port));
    }
}
