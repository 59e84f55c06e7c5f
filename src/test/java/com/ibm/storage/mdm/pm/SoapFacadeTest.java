/*
 * Starts an in-process application server on a free port and points three client proxies at its
 * SOAP port over http. Both tests then call the credential, workload-profile and advisor services
 * through those clients. The server and the three clients are static and shared by both tests.
 * They are created once before any test, and the server is stopped after all of them.
 */
package com.ibm.storage.mdm.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.mdm.pm.client.AdvisorProxy;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.client.WorkloadProfileProxy;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;
import com.ibm.storage.mdm.pm.servimpl.AdvisorSoap;
import com.ibm.storage.mdm.pm.servimpl.DevCredSoap;
import com.ibm.storage.mdm.pm.servimpl.WorkloadProfileSoap;

/**
 * D3 and D4: the performance manager's client proxies, with their default SOAP back ends, reach
 * the credential, workload-profile and advisor session beans through the SOAP facades of the
 * application server stand-in (/LunAdvisorWebProject).
 */
public class SoapFacadeTest {
    private static ApplicationServer server;
    private static DevCredService credentials;
    private static WorkloadProfileService profiles;
    private static AdvisorService advisor;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the server take any free port, which getPort then reports for the proxies'
        // settings.
        server = new ApplicationServer(0, Arrays.asList("com.ibm.storage.mdm.pm.advisor", "com.ibm.storage.mdm.pm.workload"),
                new ArrayList<String>());
        server.start();
        String[][] settings = { { "com.ibm.storage.mdm.pm.AppServerAddr", "127.0.0.1" },
            { "com.ibm.storage.mdm.pm.AppServerSoapPort", String.valueOf(server.getPort()) },
            { "com.ibm.storage.mdm.pm.AppServerSoapProto", "http" } };
        // Each proxy gets the same three settings. All of them must be in place before getInstance
        // below builds the clients.
        for (String[] s : settings) {
            DevCredProxy.setProperty(s[0], s[1]);
            WorkloadProfileProxy.setProperty(s[0], s[1]);
            AdvisorProxy.setProperty(s[0], s[1]);
        }
        // The facades run in this JVM and switch the proxies to their EJB back ends: the SOAP
        // clients are made first.
        credentials = DevCredProxy.getInstance(null, null);
        profiles = WorkloadProfileProxy.getInstance(null, null);
        advisor = AdvisorProxy.getInstance(null, null);
        // Checking the classes proves that the calls below travel over SOAP rather than reaching
        // the beans directly.
        assertEquals(DevCredSoap.class, credentials.getClass());
        assertEquals(WorkloadProfileSoap.class, profiles.getClass());
        assertEquals(AdvisorSoap.class, advisor.getClass());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test(timeout = 60000)
    public void credentialIsStoredAndReadBackAndProfileCreatedAndListed() throws Exception {
        // The credential is keyed by the storage unit ID passed first. Reading it back by the same
        // ID shows that the username and primary address survived the SOAP round trip.
        credentials.createCredentials(new DevCredData("2105-800-12345", (short) 1, "127.0.0.1", null, 8451, 8451, "admin", "pw"));
        DevCredData read = credentials.getCredentials("2105-800-12345");
        assertEquals("admin", read.getUsername());
        assertEquals("127.0.0.1", read.getPrimaryAddr());

        profiles.createProfile(new WorkloadProfileData("nightly"));
        Collection all = profiles.getAllProfiles();
        boolean listed = false;
        // The raw Collection is scanned for the name because other profiles may be listed too. The
        // |= keeps a match once it is found.
        for (Iterator i = all.iterator(); i.hasNext();) {
            listed |= ((WorkloadProfileData) i.next()).getName().equals("nightly");
        }
        assertTrue(listed);
    }

    @Test(timeout = 60000)
    public void advisorSessionAnswersThroughTheStatefulFacade() throws Exception {
        try {
            // A storage unit ID is passed where volume IDs are expected, so the bean rejects it.
            // The InvalidParameterException must come back through the facade as that same checked
            // type, with its message intact.
            advisor.retrieveVolumeList(new Vector(Arrays.asList("2105-800-12345")));
            fail();
        } catch (InvalidParameterException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("The specified list of volume IDs has invalid content"));
        }
        // Ends the advisor session opened by the call above.
        advisor.close();
    }
}
