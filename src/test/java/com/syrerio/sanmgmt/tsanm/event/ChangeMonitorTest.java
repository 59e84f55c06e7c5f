/*
 * Builds a full install tree from the conf resources, creates the Derby itsanm database from the
 * shipped DDL and seeds one device state row, then starts the service manager in Jetty and waits
 * for ConfigService. A proxy listener registered with ChangeMonitor puts device state changes into
 * a queue. The test updates the row, moves an event state timestamp and expects the change to be
 * reported within a minute, then deregisters the listener and calls refresh.
 */
package com.syrerio.sanmgmt.tsanm.event;

import static org.junit.Assert.assertEquals;

import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.derby.tools.ij;
import org.eclipse.jetty.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.sanmgmt.ServiceManagerHost;

/** Z5: ChangeMonitor reads the ITSANM schema where the shipped settings point and reports a device state change. */
public class ChangeMonitorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 120000)
    public void reportsADeviceStateChangeWrittenIntoTheSchema() throws Exception {
        File base = tmp.newFolder("tsnm");
        File conf = new File(base, "conf");
        conf.mkdirs();
        for (String f : new String[] { "setup.properties", "services.properties", "user.properties", "tsnmdbparms.properties",
                "internal.properties", "itsanm.sql" }) {
            // Files.copy fails if the target exists, which the fresh temporary folder rules out.
            try (InputStream in = getClass().getResourceAsStream("/com/syrerio/sanmgmt/conf/" + f)) {
                Files.copy(in, new File(conf, f).toPath());
            }
        }
        // derby.system.home decides where the relative database name itsanm is created, so the
        // database lands in the install tree; as a system property it stays set for the rest of
        // the JVM.
        System.setProperty("derby.system.home", base.getPath());
        try (Connection c = DriverManager.getConnection("jdbc:derby:itsanm;create=true");
                InputStream ddl = Files.newInputStream(new File(conf, "itsanm.sql").toPath())) {
            // ij.runScript returns the number of statements that failed, so 0 means the whole DDL
            // ran.
            assertEquals(0, ij.runScript(c, ddl, "UTF-8", System.out, "UTF-8"));
            // Seeds the device with state 1, which getStateFor must report before any change.
            c.createStatement().executeUpdate("INSERT INTO ITSANM.SANM_DEVICE_STATE VALUES ('S1100000051E000001', 1, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP)");
        }
        TSNMServiceManager.initStaticVars();
        Server server = ServiceManagerHost.start(0, base.getPath());
        try {
            IService config = null;
            // Polls up to 300 times at 100 ms, about 30 seconds, binding the local ConfigService
            // afresh until it exists and is RUNNING.
            for (int i = 0; i < 300 && (config == null || config.getStatus().getRunStatus() != Status.RUNNING); i++) {
                Thread.sleep(100);
                config = (IService) ServiceRegistry.bindLocal("ConfigService", IService.class);
            }
            LinkedBlockingQueue<String> changes = new LinkedBlockingQueue<>();
            // A dynamic proxy stands for IEventListener: only handleDeviceStateChange records its
            // three arguments; for calls declared by Object, equals compares identity and hashCode
            // gets 0, and other listener methods return null.
            IEventListener listener = (IEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] { IEventListener.class }, (proxy, m, args) -> {
                        if (m.getName().equals("handleDeviceStateChange")) {
                            changes.add(args[0] + " " + args[1] + " " + args[2]);
                        }
                        return m.getDeclaringClass() == Object.class ? (m.getName().equals("equals") ? proxy == args[0] : 0) : null;
                    });
            ChangeMonitor monitor = ChangeMonitor.instance();
            monitor.register(listener);
            assertEquals(Integer.valueOf(1), monitor.getStateFor("S1100000051E000001"));

            try (Connection c = DriverManager.getConnection("jdbc:derby:itsanm"); Statement s = c.createStatement()) {
                // Moves the device to state 2 and, alongside it, the timestamp of event state ID
                // 2.
                s.executeUpdate("UPDATE ITSANM.SANM_DEVICE_STATE SET STATUS = 2, STATUS_TS = CURRENT_TIMESTAMP WHERE DEVICE = 'S1100000051E000001'");
                s.executeUpdate("UPDATE ITSANM.SANM_EVENT_STATE SET \"TIMESTAMP\" = CURRENT_TIMESTAMP WHERE ID = 2");
            }
            // The listener gets the device as "S1" and the rest, plus the new state 2; poll
            // returns null after 60 seconds, which fails the comparison.
            assertEquals("S1 100000051E000001 2", changes.poll(60, TimeUnit.SECONDS));
            monitor.deregister(listener);
            // no poller left: refresh returns instead of waiting for a pass that never comes
            monitor.refresh();
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            server.stop();
        }
    }
}
