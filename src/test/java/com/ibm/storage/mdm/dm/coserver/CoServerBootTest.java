/*
 * Boots the co-server with its servlet listener and waits for proof that startup reached
 * DMDiscovery.initializeDM. The bean is first called directly: initializeDM fails without server
 * settings, and setServerInfo then stores them, so the listener's initializer can succeed. Success
 * is detected by polling captured standard output for its message.
 */
package com.ibm.storage.mdm.dm.coserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.Test;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.mdm.common.CmdResult;

/**
 * M1: the co-server boots in the application server stand-in: its servlet context listener
 * starts the initializer thread, which finds DMDiscovery through naming and calls initializeDM.
 */
public class CoServerBootTest {

    /**
     * Resolves the bean's home by its CORBA name on the local naming port and creates a new bean
     * for each call.
     */
    private static DMDiscovery discovery() throws Exception {
        Object ref = new InitialContext().lookup("corbaname:iiop:localhost:2809#ejb/DMDiscovery");
        return ((DMDiscoveryHome) PortableRemoteObject.narrow((org.omg.CORBA.Object) ref, DMDiscoveryHome.class))
                .create();
    }

    @Test(timeout = 90000)
    public void listenerStartsInitializerThatInitializesTheDeviceManager() throws Exception {
        ApplicationServer server = new ApplicationServer(0, Arrays.asList("com.ibm.storage.mdm.dm.coserver"),
                Collections.singletonList(DMServletListener.class.getName()));
        // Without server settings initializeDM reports the missing credentials.
        CmdResult missing = discovery().initializeDM();
        assertEquals("HWN021508E", missing.getMsgKey());
        assertEquals(0, discovery().setServerInfo("127.0.0.1", "mdmuser", "secret").getResultType());

        // System.out is swapped before start so the initializer thread's message lands in the
        // buffer; the finally block restores it and stops the server even if start or the wait
        // fails.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            server.start();
            // Polls every 200 ms for at most 60 s; if the message never came, the assertion below
            // reports the whole captured output.
            long end = System.currentTimeMillis() + 60000;
            while (!buf.toString().contains("DMDiscovery.initializeDM() was called successfully")
                    && System.currentTimeMillis() < end) {
                Thread.sleep(200);
            }
        } finally {
            System.setOut(out);
            server.stop();
        }
        assertTrue(buf.toString(), buf.toString().contains("DMDiscovery.initializeDM() was called successfully"));
    }
}
