/*
 * Copies the web application, starts the PM server host, and obtains one PSEJB through its home,
 * looked up by corbaname. That bean is shared by all tests. The tests add and remove gauges and
 * purge tasks, and check the message keys for an empty task name and the null metric list. They
 * share one database, so each deletes what it adds, and the gauge test's final count of zero needs
 * every other test to leave no gauges.
 */
package com.ibm.storage.storwatch.pmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.stream.Stream;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Performance-manager operations as a remote client runs them: the PSEJB session bean that the PM
 * server deploys on the container stand-in, reached through its home, calls the PerformanceManager
 * service that the web application (PmgrServlet in the Jetty host stand-in, database on embedded
 * Derby) bound.
 */
public class PSEJBTest {

    private static Server server;
    private static PSEJB bean;

    @BeforeClass
    public static void start() throws Exception {
        Path work = Files.createTempDirectory("psejb");
        // Two getParent calls go from web.xml through WEB-INF to the root of the web application.
        Path template = Paths.get(PSEJBTest.class.getResource("/com/ibm/storage/storwatch/webapp/WEB-INF/web.xml").toURI())
                .getParent().getParent();
        Path webapp = work.resolve("webapp");
        try (Stream<Path> files = Files.walk(template)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Set before start so the embedded database lives in this run's directory.
        System.setProperty("derby.system.home", work.toString());
        server = standin.pmgr.PmgrServerHost.start(0, webapp.toString());
        // The naming service on localhost port 2809 resolves ejb/PSEJB. The IIOP reference is
        // narrowed to the home interface before create is called.
        Object ref = new InitialContext().lookup("corbaname:iiop:localhost:2809#ejb/PSEJB");
        bean = ((PSEJBHome) PortableRemoteObject.narrow(ref, PSEJBHome.class)).create();
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    @Test(timeout = 60000)
    public void gaugeDefinedThroughTheBeanIsReadBackAndDeleted() throws Exception {
        PMGaugeDefinBean gauge = new PMGaugeDefinBean();
        gauge.setGaugeName("clusterExceptions");
        gauge.setGaugeDescription("exceptions of one storage server");
        gauge.setGaugeType("EXCEP");
        gauge.setDeviceType("ESS");
        gauge.setDeviceId("2105.12345");
        // The exception gauge has no metric IDs, and its time range runs from the epoch to now.
        gauge.setMetricId(new String[0]);
        gauge.setNumIntervals(1);
        gauge.setFromDateTime(new Date(0));
        gauge.setToDateTime(new Date());
        // Once added, the name counts as taken, so isValidGaugeName is false.
        assertNotNull(bean.addGauge(gauge, "admin"));
        assertFalse(bean.isValidGaugeName("clusterExceptions"));

        // Filters by gauge type and device type. The bean records the creator and a last-modified
        // date.
        PMGaugeDefinBean[] read = bean.getGauges("EXCEP", "ESS");
        assertEquals(1, read.length);
        assertEquals("clusterExceptions", read[0].getGaugeName());
        assertEquals("admin", read[0].getCreatedBy());
        assertNotNull(read[0].getLastModfiedDate());

        // deleteGauge returns the number of gauges removed, 1. Null filters then list every gauge,
        // and none is left.
        assertEquals(1, bean.deleteGauge("clusterExceptions", "ESS"));
        assertEquals(0, bean.getGauges(null, null).length);
    }

    @Test(timeout = 60000)
    public void purgeTaskAddedThroughTheBeanIsListedUntilDeleted() throws Exception {
        // A return value of 0 means the task was added. The third element, 30, comes back as the
        // task's purge age.
        assertEquals(0, bean.addTask("purgeOld", "PURGE", new String[] { "ESS", "DAYS", "30", "TRUE", "old samples" })
                .getReturnVal());
        PMPurgeTaskResult tasks = bean.listTasks(null, "PURGE");
        // A listing that finds tasks carries no message key.
        assertNull(tasks.getMsgKey());
        assertEquals("purgeOld", tasks.getTaskNames(0));
        assertEquals(30, tasks.getPurgeAge(0));
        assertEquals(7, tasks.getTaskStatus(0)); // CREATED
        assertEquals("", tasks.getErrMessageID(0));

        // Once the only task is deleted, the listing answers message GPC004027I in place of tasks.
        assertEquals(1, bean.deleteTask("purgeOld", "PURGE").getReturnVal());
        assertEquals("GPC004027I", bean.listTasks(null, "PURGE").getMsgKey());
    }

    @Test(timeout = 60000)
    public void listingPurgeTasksOfAnEmptyNameAnswersItsMessage() throws Exception {
        // An empty task name is answered with an error key rather than an empty listing.
        assertEquals("GPC004000E", bean.listTasks("", "PURGE").getMsgKey());
    }

    @Test(timeout = 60000)
    public void metricListOfADeviceTypeWithoutMetricsIsEmpty() throws Exception {
        // The metric list is null, not an empty array.
        assertNull(bean.getMetricList("SVC", "1")); // LSGGE_METRIC holds no rows
    }
}
