package com.ibm.storage.protectplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.protectplus.service.protection.application.DatabaseProtectionSource;
import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.sla.Sla;
import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.Status;
import com.ibm.storage.protectplus.service.protection.hypervisor.VirtualMachineProtectionSource;
import com.ibm.storage.protectplus.service.protection.service.ProtectionService;
import com.ibm.storage.protectplus.service.protection.service.SourcedProtectionService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.servlet.FrameworkServlet;

import standin.catalog.CatalogServer;

/**
 * The SLA queries of the served context, reading protected resources from the catalog stand-in on
 * a loopback port named by the catalog.rootUrl setting.
 */
public class ProtectionServiceTest {

    private static final String PROFILES = "[{\"id\":7,\"name\":\"Gold\",\"spec\":{\"subpolicy\":["
            + "{\"type\":\"BACKUP\",\"trigger\":{\"type\":\"DAILY\",\"frequency\":1}},"
            + "{\"type\":\"REPLICATION\",\"rpo\":{\"type\":\"HOURLY\",\"frequency\":6}},"
            + "{\"type\":\"SPPARCHIVE\",\"unknownField\":true}]}},"
            + "{\"id\":8,\"name\":\"Bronze\"}]";

    private static final String CATALOG = "{"
            + "\"vms\":["
            + vm("web", "vm-1", "1", "vmware", 7, 2000, "s2") + "," + vm("web", "vm-1", "1", "vmware", 7, 1000, "s1") + ","
            + vm("db-host", "vm-2", "99", "hyperv", 7, 1500, "s3") + "," + vm("other", "vm-3", "1", "kvm", 7, 1500, "s4") + ","
            + vm("elsewhere", "vm-4", "1", "vmware", 8, 1500, "s5") + "],"
            + "\"snapshots\":["
            + "{\"snapshotVersionId\":\"s2\",\"protectionInfo\":{\"storageProfileId\":\"7\",\"protectionTime\":2500,\"subPolicyType\":\"REPLICATION\"}},"
            + "{\"snapshotVersionId\":\"s1\",\"protectionInfo\":{\"storageProfileId\":\"7\",\"protectionTime\":1200,\"subPolicyType\":\"SPPARCHIVE\"}},"
            + "{\"snapshotVersionId\":\"s3\",\"protectionInfo\":{\"storageProfileId\":\"7\",\"protectionTime\":1600,\"subPolicyType\":\"BACKUP\"}}],"
            + "\"db\":[{\"name\":\"orders\",\"pk\":\"db-1\",\"applicationType\":\"sql\",\"protectionInfo\":{\"storageProfileId\":\"7\","
            + "\"protectionTime\":3000,\"storageSnapshots\":[{\"snapshotVersionId\":\"d1\"}]}}],"
            + "\"fs\":[],"
            + "\"copies\":[{\"snapshotVersionId\":\"d1\",\"protectionInfo\":{\"storageProfileId\":\"7\",\"protectionTime\":3100,"
            + "\"subPolicyType\":\"SPPOFFLOAD\"}}]}";

    private static Path root;
    private static CatalogServer catalog;
    private static Server server;
    private static WebApplicationContext context;

    private static String vm(String name, String pk, String hypervisor, String type, long sla, long time, String snapshot) {
        return "{\"name\":\"" + name + "\",\"primaryKey\":\"" + pk + "\",\"hypervisorManagementServerID\":\"" + hypervisor
                + "\",\"hypervisorType\":\"" + type + "\",\"sessionId\":" + time + ",\"protectionInfo\":{\"storageProfileId\":\""
                + sla + "\",\"protectionTime\":" + time + ",\"storageSnapshots\":[{\"snapshotVersionId\":\"" + snapshot + "\"}]}}";
    }

    @BeforeClass
    public static void start() throws Exception {
        root = Files.createTempDirectory("protection");
        Files.createDirectories(root.resolve("data"));
        Files.writeString(root.resolve("data/storageprofiles.json"), PROFILES);
        Files.writeString(root.resolve("data/hypervisors.json"), "[{\"id\":1,\"name\":\"vcenter.local\"}]");
        Files.writeString(root.resolve("catalog.json"), CATALOG);
        catalog = new CatalogServer(0, root.resolve("catalog.json").toFile());
        catalog.start();
        System.setProperty("xsb.persistence.directory", root.resolve("data").toString());
        System.setProperty("catalog.rootUrl", "http://127.0.0.1:" + catalog.getPort());
        System.setProperty("pref.logging.logCollectionDirectory", root.resolve("out").toString());
        server = ServiceLauncher.start(0);
        context = WebApplicationContextUtils.getWebApplicationContext(
                ((ServletContextHandler) server.getHandler()).getServletContext(),
                FrameworkServlet.SERVLET_CONTEXT_PREFIX + "dispatcher");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (catalog != null) {
            catalog.stop();
        }
        System.clearProperty("xsb.persistence.directory");
        System.clearProperty("catalog.rootUrl");
        System.clearProperty("pref.logging.logCollectionDirectory");
    }

    private static SourcedProtectionService sourced(Class<?> source) {
        return context.getBean(ProtectionService.class)
                .sourced((com.ibm.storage.protectplus.service.protection.domain.source.ProtectionSource) context.getBean(source));
    }

    @Test
    public void slaListsTheVirtualMachinesItProtectsWithTheirCopies() {
        Sla gold = sourced(VirtualMachineProtectionSource.class).findSlaById(7).orElseThrow();
        Map<String, ProtectedResource> resources = gold.protectedResources().stream()
                .collect(Collectors.toMap(ProtectedResource::primaryKey, r -> r));

        // Only vmware and hyperv machines of SLA 7; backups of one machine are grouped.
        assertEquals(2, resources.size());
        ProtectedResource web = resources.get("vm-1");
        assertEquals(2, web.findBackups().size());
        assertEquals(Instant.ofEpochMilli(2000), web.timestamp());
        assertEquals("vcenter.local", web.server().name());
        assertEquals(1, web.findReplications().size());
        assertEquals(1, web.findArchives().size());
        // A snapshot of a backup sub-policy is no copy; an unknown hypervisor keeps its placeholder name.
        ProtectedResource dbHost = resources.get("vm-2");
        assertTrue(dbHost.findCopies().isEmpty());
        assertEquals("(Unregistered)", dbHost.server().name());
    }

    @Test
    public void slaSpecificationTakesTheTriggerBeforeTheRpo() {
        List<Sla> slas = sourced(VirtualMachineProtectionSource.class).findAllSlas();
        assertEquals(2, slas.size());
        Sla gold = slas.get(0);
        assertEquals(Duration.ofDays(1).toMillis(), gold.specification().backupSubPolicy().orElseThrow().recoveryPointObjective().inMillis());
        assertEquals(Duration.ofHours(6).toMillis(), gold.specification().replicationSubPolicy().orElseThrow().recoveryPointObjective().inMillis());
        assertEquals(Status.DISABLED, gold.specification().archiveSubPolicy().orElseThrow().status());
        assertTrue(slas.get(1).specification().subPolicies().isEmpty());
        assertFalse(sourced(VirtualMachineProtectionSource.class).findSlaById(9).isPresent());
    }

    @Test
    public void databaseSlaReadsTheApplicationCatalog() {
        Sla gold = sourced(DatabaseProtectionSource.class).findSlaById(7).orElseThrow();
        ProtectedResource orders = gold.protectedResources().stream().findFirst().orElseThrow();
        assertEquals("orders", orders.name());
        assertEquals("(Unknown)", orders.server().name());
        assertEquals(1, orders.findOffloads().size());
        assertTrue(sourced(DatabaseProtectionSource.class).findSlaById(8).orElseThrow().protectedResources().isEmpty());
    }
}
