/*
 * Checks three things: what Version.main prints, that the client from the factory rejects every
 * native call, and how Result derives its type and text from a message key.
 */
package com.ibm.storage.sm.remotevpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Locale;
import java.util.Properties;

import org.junit.Test;

/**
 * The client's native library (a Windows DLL) is the platform side and is absent here; these tests
 * cover what a caller then sees, and the result rules callers read.
 */
public class RemoteClientTest {

    /**
     * Runnable cannot throw the checked IBMRemoteException, so this interface lets the lambdas and
     * method references that do throw it sit in one array.
     */
    private interface Call {
        void run() throws IBMRemoteException;
    }

    @Test(timeout = 10000)
    public void versionMainPrintsJarNameAndVersion() throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is captured in UTF-8 and restored in the finally block, even if main
        // throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(saved);
        }
        assertEquals("IBMRemoteClient Version: 1.01", out.toString("UTF-8").trim());
    }

    @Test(timeout = 10000)
    public void clientWithoutNativeLibraryAnswersEveryCallWithLinkError() throws Exception {
        IBMRemoteClient client = IBMRemoteClientFactory.getInstance();
        // The factory hands back the same instance on every call.
        assertSame(client, IBMRemoteClientFactory.getInstance());
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        Call[] calls = {
            client::getModemProperties,
            () -> client.setModemProperties(new Properties()),
            () -> client.testPhoneNumber("9", "555-1212"),
            () -> client.getTestConnectionStatus("9", "555-1212"),
            client::getRemoteSupportConnectionStatus,
            () -> client.connectToIBMRemoteSupport("75-12345", "800", "2105", loopback, loopback),
            client::disconnect,
        };
        // Each call has to throw; if one returns, it reaches fail(). Every thrown exception must
        // carry the unsatisfied-link message and render as the IRC0100E key.
        for (Call call : calls) {
            try {
                call.run();
                fail("native call made without its library");
            } catch (IBMRemoteException e) {
                assertEquals(IBMRemoteClientImpl.MSG_UNSATISFIED_LINK, e.getMessage());
                assertEquals("MsgKey = IRC0100E", e.toString(""));
            }
        }
    }

    @Test
    public void resultTypeAndTextFollowTheMessageKey() {
        Result result = new Result("IRC0200W", new String[] {"a", "b"});
        // The three keys show how the type is derived: IRC0200W gives a warning, IRC0100E gives an
        // error, and IRC0100 without a trailing letter gives unknown.
        assertEquals(Result.WARNING_RESULT, result.getResultType());
        assertEquals("MsgKey = IRC0200W Inserts = [a,b]", result.toString());
        result.setMsgKey("IRC0100E");
        assertEquals(Result.ERROR_RESULT, result.getResultType());
        result.setMsgKey("IRC0100");
        assertEquals(Result.UNKNOWN_RESULT, result.getResultType());

        Result days = new Result("SANLicenseDays_Left", new String[] {"30"});
        Locale saved = Locale.getDefault();
        // The default locale is fixed to English so the bundle lookup returns the English text,
        // and the old locale is restored in the finally block.
        Locale.setDefault(Locale.ENGLISH);
        try {
            assertEquals("BTACL0094I 30 day(s) left on the Try and Buy license.",
                    days.toString("com.syrerio.sanmgmt.license.resources.SANLicenseService"));
        } finally {
            Locale.setDefault(saved);
        }
        // When the bundle is missing, the error text is put directly in front of the plain key and
        // insert form, with no separator between them.
        assertEquals("Error accessing resource bundle: Message text cannot be printedMsgKey = SANLicenseDays_Left Inserts = [30]",
                days.toString("no.such.Bundle"));
    }
}
