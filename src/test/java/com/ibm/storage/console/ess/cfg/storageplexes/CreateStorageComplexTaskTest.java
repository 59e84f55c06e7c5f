package com.ibm.storage.console.ess.cfg.storageplexes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.console.ConsoleBrowser;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Simulated mode as a user runs it: with an NI server on the offline node, the storage-complex
 * task's create wizard puts a storage complex into the offline store, and the list shows it.
 */
public class CreateStorageComplexTaskTest {
    private static NIServerProcess server;
    private static ConsoleBrowser browser;

    @BeforeClass
    public static void start() throws Exception {
        server = new NIServerProcess(NIServices.PORT_1752);
        // the server refuses the default administrator's commands until its password is changed;
        // the console's user and password are the NI credentials
        NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
                new NIAuthenticationInfo("admin", "admin"), true);
        services.connect(NIServices.CLIENT_DSGUI, "test", NIServices.PORT_1752);
        assertTrue(services.getSecurityService().modifyUserAccountPassword("admin", "Passw0rd1").isSuccessful());
        services.disconnect();
        browser = new ConsoleBrowser("Passw0rd1");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (browser != null) {
            browser.stop();
        }
        server.stop();
    }

    @Test(timeout = 60000)
    public void createWizardAddsAStorageComplex() throws Exception {
        browser.login("admin", "Passw0rd1");
        Map.Entry<String, String> portfolio = null;
        for (Map.Entry<String, String> page : browser.console().entrySet()) {
            if (page.getValue().contains(">Storage complexes<")) {
                portfolio = page;
            }
        }
        assertNotNull(portfolio);
        Matcher task = Pattern.compile("href=\"([^\"]*)\"><div[^>]*>Storage complexes<").matcher(portfolio.getValue());
        assertTrue(task.find());
        browser.get(ConsoleBrowser.resolve(portfolio.getKey(), task.group(1)));
        Map.Entry<String, String> list = browser.await("Application.taskId=storagecomplexes", "<h2>Storage complexes (simulated)</h2>");
        assertNotNull(list);

        browser.command(list, "LAB_ACTION_CREATE", Collections.<String, String>emptyMap());
        Map.Entry<String, String> wizard = browser.await("CreateStoragePlexAdapter", "class=\"wwizard\"");
        assertNotNull(wizard);
        Matcher nickname = Pattern.compile("<input type=\"text\" id=\"(w\\d+)\"").matcher(wizard.getValue());
        assertTrue(wizard.getValue(), nickname.find());
        // Next hands the nickname to the model (the step is finalized when it is left); the
        // verification step shows it, and Finish there creates the complex
        browser.command(wizard, "next", Collections.singletonMap(nickname.group(1), "Complex1"));
        wizard = browser.await("CreateStoragePlexAdapter", "Complex1");
        assertNotNull("the verification step shows the nickname", wizard);
        browser.command(wizard, "finish", Collections.<String, String>emptyMap());

        list = browser.await("Application.taskId=storagecomplexes", "Complex1");
        assertNotNull("the list shows the new complex", list);
        assertTrue(list.getValue(), Pattern.compile("Complex1.*?ESS_DOMAIN_ID=\\d+\">0</a>", Pattern.DOTALL).matcher(list.getValue()).find());
    }
}
