/*
 * Starts the deployer bundle's activator inside a CommonAgent OSGi framework rooted in a temporary
 * folder. It checks the IDeployer service the activator registers, the CLI help that service
 * serves, and that the service is unregistered on stop. A second test runs ExtractFromClasspath
 * over a kit folder to check that installer files are copied all or nothing. The Timeout rule
 * limits each test to 60 seconds, and stopAgent stops the framework after each one.
 */
package com.syrerio.sanmgmt.endpoint.deployer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.sanmgmt.endpoint.deployer.interfaces.IDeployer;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;
import org.osgi.framework.ServiceReference;

import standin.sanmgmt.CommonAgent;

/** Z3: the deployer bundle in the common agent stand-in (an OSGi framework). */
public class DeployerActivatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private CommonAgent agent;

    @Before
    public void startAgent() throws Exception {
        agent = new CommonAgent(tmp.newFolder("agent"));
    }

    @After
    public void stopAgent() throws Exception {
        agent.stop();
    }

    @Test
    public void registersTheDeployerServiceUntilStopped() throws Exception {
        // start loads the named activator class and returns the instance it started, so the test
        // can call stop on it directly later.
        DeployerActivator a = (DeployerActivator) agent.start(DeployerActivator.class.getName());
        ServiceReference ref = agent.getContext().getServiceReference(IDeployer.class.getName());
        assertEquals("TPCFabricDeployer", ref.getProperty("service.name"));
        // Cast to Deployer because handleCLICommand is called on the implementation.
        Deployer d = (Deployer) agent.getContext().getService(ref);
        // An unknown command returns the help text as the first array element.
        String[] help = d.handleCLICommand("nothing", new String[0], "en");
        assertTrue(help[0], help[0].startsWith("Available Commands:") && help[0].contains("invokeInstall"));
        a.stop(agent.getContext());
        // After stop there is no IDeployer registration left, so getServiceReference returns null.
        assertNull(agent.getContext().getServiceReference(IDeployer.class.getName()));
    }

    @Test
    public void anIncompleteKitCopiesNothingAndACompleteOneEverything() throws Exception {
        File kit = tmp.newFolder("kit"), data = tmp.newFolder("data");
        new File(kit, "readme").mkdirs();
        // Each installer file except license.txt is created empty in the kit.
        for (String name : DeployerActivator.INSTALLER_FILES) {
            if (!name.equals("license.txt")) {
                assertTrue(new File(kit, name).createNewFile());
            }
        }
        // With a null parent, the loader finds installer files only in the kit folder.
        ClassLoader loader = new URLClassLoader(new URL[] { kit.toURI().toURL() }, null);
        try {
            // A missing resource is reported as a FileNotFoundException whose message is the
            // resource's name.
            ExtractFromClasspath.extract(loader, DeployerActivator.INSTALLER_FILES, data);
            assertTrue("no license.txt, yet extracted", false);
        } catch (FileNotFoundException e) {
            assertEquals("license.txt", e.getMessage());
        }
        // With one file missing, the install jar is not left in data.
        assertFalse("copied without license.txt", new File(data, Deployer.INSTALL_JAR).exists());
        assertTrue(new File(kit, "license.txt").createNewFile());
        // Once license.txt exists, the same call copies every listed file into data.
        ExtractFromClasspath.extract(loader, DeployerActivator.INSTALLER_FILES, data);
        for (String name : DeployerActivator.INSTALLER_FILES) {
            assertTrue(name, new File(data, name).exists());
        }
    }
}
