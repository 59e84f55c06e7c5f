/*
 * Registers the manager with an AgentManagerServer on loopback and checks what registration leaves
 * on disk. setUp starts the server on a free port, points tsnm.baseDir at a temporary install, and
 * writes an empty trust keystore. It also writes endpoint.properties with the manager's user name,
 * the encrypted passwords, and the registration host, port and URI.
 * AgentManagerClientWrapper.register reads that file, fills the AgentManagerData passed in, and
 * writes the agent manager's id back to the file. tearDown stops the server and restores the
 * property.
 */
package com.syrerio.sanmgmt.endpoint.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.agentmgr.util.security.DESEncrypter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import standin.sanmgmt.AgentManagerServer;

/** Z4: the manager registers with the agent manager stand-in on loopback. */
public class AgentManagerClientTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private AgentManagerServer am;
    private String oldBase;
    private File config;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getPort; the server
        // accepts this manager user and password.
        am = new AgentManagerServer(0, "manager", "s3cret", 90);
        am.start();
        oldBase = System.getProperty("tsnm.baseDir");
        File base = tmp.newFolder("tsnm");
        System.setProperty("tsnm.baseDir", base.getPath());
        File amDir = new File(base, "conf/AgentManager");
        File trust = new File(amDir, "cert/agentTrust.jks");
        trust.getParentFile().mkdirs();
        // An empty keystore of the default type, stored under the installation password that
        // Registration.Password holds in encrypted form.
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(null, null);
        try (OutputStream out = new FileOutputStream(trust)) {
            ks.store(out, "install-pw".toCharArray());
        }
        config = new File(amDir, "config/endpoint.properties");
        config.getParentFile().mkdirs();
        Properties p = new Properties();
        p.setProperty("Fabric.Manager.Username", "manager");
        // Passwords are written encrypted with DESEncrypter, as the client expects to find them.
        p.setProperty("Fabric.Manager.Password", DESEncrypter.encrypt("s3cret"));
        p.setProperty("Registration.Host", "127.0.0.1");
        p.setProperty("Registration.Port", Integer.toString(am.getPort()));
        p.setProperty("Registration.URI", AgentManagerServer.URI);
        p.setProperty("Registration.Password", DESEncrypter.encrypt("install-pw"));
        try (OutputStream out = new FileOutputStream(config)) {
            p.store(out, null);
        }
    }

    @After
    public void tearDown() {
        am.stop();
        if (oldBase == null) System.clearProperty("tsnm.baseDir");
        else System.setProperty("tsnm.baseDir", oldBase);
    }

    @Test
    public void registersOnceAndKeepsTheAgentManagerData() throws Exception {
        AgentManagerData data = new AgentManagerData();
        new AgentManagerClientWrapper().register(data);
        // The data object is filled from the server's reply and from the configured host and port.
        assertEquals(am.getId(), data.getID());
        assertEquals("127.0.0.1", data.getHostname());
        assertEquals(am.getPort(), data.getRegPort());
        assertEquals(1, am.registeredManagers());
        Properties saved = new Properties();
        try (java.io.FileInputStream in = new java.io.FileInputStream(config)) {
            saved.load(in);
        }
        // The id is also saved back into endpoint.properties.
        assertEquals(am.getId(), saved.getProperty("AgentManager.ID"));
        // Registration writes a pwd file next to endpoint.properties; loading the trust store with
        // the password read from it throws if the two do not agree.
        char[] storePw = com.syrerio.agentmgr.util.security.PasswordFile.readPwd(new File(config.getParentFile(), "pwd").getPath());
        KeyStore.getInstance(KeyStore.getDefaultType()).load(new java.io.FileInputStream(new File(config.getParentFile().getParentFile(), "cert/agentTrust.jks")), storePw);

        // A second register with a fresh data object must not register again, since the saved
        // credentials still work.
        new AgentManagerClientWrapper().register(new AgentManagerData());
        assertEquals("credentials still valid: no second registration", 1, am.registeredManagers());
    }

    @Test
    public void wrongPasswordRegistersNothing() throws Exception {
        Properties p = new Properties();
        try (java.io.FileInputStream in = new java.io.FileInputStream(config)) {
            p.load(in);
        }
        // Only the manager password changes; the rest of the file stays as setUp wrote it.
        p.setProperty("Fabric.Manager.Password", DESEncrypter.encrypt("wrong"));
        try (OutputStream out = new FileOutputStream(config)) {
            p.store(out, null);
        }
        AgentManagerData data = new AgentManagerData();
        new AgentManagerClientWrapper().register(data);
        // The server refuses the credentials, so no manager is counted and data keeps a null id.
        assertEquals(0, am.registeredManagers());
        assertNull(data.getID());
    }
}
