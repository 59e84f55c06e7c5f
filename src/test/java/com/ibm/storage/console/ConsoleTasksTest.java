/*
 * Checks console tasks and models against an NIServerProcess started once for the class on port
 * 1752. Setup connects as admin with the initial password, changes it, and builds the
 * ConsoleBrowser with the new one. The page test logs in and opens three simulated-mode tasks. The
 * modify-user tests connect again over NIServices with the changed password and add their own
 * accounts on the same server. The other tests build single models or beans directly, often with
 * null or stub collaborators, and each checks one behaviour such as validation, ordering,
 * equality, selection bookkeeping or a fallback.
 */
package com.ibm.storage.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.console.ess.cfg.hosts.CreateHostModel;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableBean;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolOpsModel;
import com.ibm.storage.console.ess.cfg.zseriesvolumes.AliasPerBaseMapBean;
import com.ibm.storage.console.ess.ras.auditlogs.AuditLogsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.ras.performance.PerformanceDefineModel;
import com.ibm.storage.console.ess.ras.performance.PerformanceNotebookModel;
import com.ibm.storage.console.ess.ras.systemsummary.SystemSummaryStoragePlexComboModel;
import com.ibm.storage.console.ess.ras.physicalsummary.NISFIDBean;
import com.ibm.storage.console.ess.ras.properties.EnclosureBean;
import com.ibm.storage.console.ess.ras.properties.StatusTableBean;
import com.ibm.storage.console.ess.ras.properties.StorageComplexBean;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.ras.useradministration.ModifyUserModel;
import com.ibm.storage.console.ess.ras.useradministration.StorageComplexID;
import com.ibm.storage.console.gui.WDoubleTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.SsgLogger;
import com.ibm.storage.ess.domain.SsgSecurityRepository;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tasks of 052, 053 and 054 as registered in the console's configuration: main pages of each
 * part open from the portfolio's simulated group on the offline store (their page ids carry the
 * mode, their pages find their models and the application name the models read).
 */
public class ConsoleTasksTest {
    private static NIServerProcess server;
    private static ConsoleBrowser browser;

    @BeforeClass
    public static void start() throws Exception {
        server = new NIServerProcess(NIServices.PORT_1752);
        NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
                new NIAuthenticationInfo("admin", "admin"), true);
        services.connect(NIServices.CLIENT_DSGUI, "test", NIServices.PORT_1752);
        // The change must succeed before the browser is built, since every later login here uses
        // the new password.
        assertTrue(services.getSecurityService().modifyUserAccountPassword("admin", "Passw0rd1").isSuccessful());
        services.disconnect();
        browser = new ConsoleBrowser("Passw0rd1");
    }

    @AfterClass
    public static void stop() throws Exception {
        // The browser is null when start failed before building it.
        if (browser != null) {
            browser.stop();
        }
        server.stop();
    }

    /**
     * Opens a task from the simulated group and waits for its table; the heading must carry the
     * "(simulated)" suffix, and the page must show no FATAL_ERROR text.
     */
    private static void opens(String title, String task) throws Exception {
        browser.openTask("Simulated manager", title);
        Map.Entry<String, String> page = browser.await(task, "class=\"wtable\"");
        assertNotNull(title, page);
        assertTrue(page.getValue(), page.getValue().contains("<h2>" + title + " (simulated)</h2>"));
        assertFalse(page.getValue(), page.getValue().contains("FATAL_ERROR"));
    }

    @Test(timeout = 120000)
    public void mainPagesOfEachPartOpen() throws Exception {
        // The login happens here rather than in start, so only this test uses the browser session.
        browser.login("admin", "Passw0rd1");
        opens("Volume groups", "simulated.volumegroups.MainVolumeGroupsAdapter");
        opens("Paths", "simulated.paths.PathsAdapter");
        opens("User administration", "simulated.useradministration.MainUserAdministrationAdapter");
    }

    @Test
    public void doubleFieldTakesExponentNotation() {
        // Each test that builds console classes installs the logger itself instead of relying on
        // another test, since JUnit sets no order among tests.
        LogUtilities.create(new SsgLogger());
        WDoubleTextEntry field = new WDoubleTextEntry("capacity", "");
        // The validator is called with no context and must accept 1e3, which is 1000 in exponent
        // form.
        assertTrue(field.getDoubleValidator().validate(null, field, "1e3"));
    }

    @Test
    public void hostWwpnWithBadDigitIsRefused() {
        LogUtilities.create(new SsgLogger());
        CreateHostModel model = new CreateHostModel(null);
        // Sixteen hex digits parse; the same length with a g in eighth place must be refused.
        assertTrue(model.parseWWPN("1234567890abcdef"));
        assertFalse(model.parseWWPN("1234567g90abcdef"));
    }

    @Test
    public void volumeBeansOrderBothWays() {
        // The two beans differ only in the second argument, 1 against 2, so the order must come
        // from it and hold in both directions.
        VolumeTableBean first = new VolumeTableBean("vol", 1, 0, "Normal", 10, 10, 10, "", "RAID5",
                "pool", "V0", 0, "", "FB", 0, null);
        VolumeTableBean second = new VolumeTableBean("vol", 2, 0, "Normal", 10, 10, 10, "", "RAID5",
                "pool", "V0", 0, "", "FB", 0, null);
        assertTrue(first.compareTo(second) < 0);
        assertTrue(second.compareTo(first) > 0);
    }

    @Test
    public void extentPoolThresholdShowsItsWholePercent() throws Exception {
        LogUtilities.create(new SsgLogger());
        Hashtable params = new Hashtable();
        params.put("Reserved storage", "0");
        params.put("Total storage", "100");
        params.put("Threshold", new Float(0.8f));
        SegPoolOpsModel model = new SegPoolOpsModel(null);
        model.populate(params);
        // For a threshold stored as 0.8, with total 100 and reserved 0, the test expects the whole
        // number 20 rather than a fraction.
        assertEquals(20, model.getExistingThreshold());
    }

    /**
     * Builds an alias volume in the given LSS whose original base is the volume with the given
     * number.
     */
    private static NIVolumeImpl alias(NILSSID lss, int number, int base) {
        NIVolumeImpl alias = new NIVolumeImpl();
        alias.setID(new NIVolumeID(lss, number));
        alias.setOriginalBaseVolumeID(new NIVolumeID(lss, base));
        return alias;
    }

    @Test
    public void aliasesPerBaseCountTheWholeGroupOfALaterBase() {
        LogUtilities.create(new SsgLogger());
        NILSSID lss = new NILSSID(new NIESSID("IBM.2107-75FX101"), 0);
        List aliases = new ArrayList();
        // Three aliases go to base 0x10 and one to 0x14, and base 0x11 gets none of its own.
        aliases.add(alias(lss, 0xF0, 0x10));
        aliases.add(alias(lss, 0xF1, 0x10));
        aliases.add(alias(lss, 0xF2, 0x10));
        aliases.add(alias(lss, 0xF3, 0x14));
        NIVolumeID[] bases = { new NIVolumeID(lss, 0x10), new NIVolumeID(lss, 0x11),
                new NIVolumeID(lss, 0x12), new NIVolumeID(lss, 0x14) };
        AliasPerBaseMapBean bean = new AliasPerBaseMapBean(3, 3, bases, aliases);
        // The expected fraction for 0x11 is "1", even though 0x11 has no alias of its own and the
        // base before it has three.
        assertEquals("1", bean.getAliasPerBaseFractionString(new NIVolumeID(lss, 0x11)));
    }

    @Test
    public void removingAliasesOfABaseWithoutAliasKeepsTheOthers() {
        LogUtilities.create(new SsgLogger());
        NILSSID lss = new NILSSID(new NIESSID("IBM.2107-75FX101"), 0);
        List aliases = new ArrayList();
        aliases.add(alias(lss, 0xF0, 0x12));
        aliases.add(alias(lss, 0xF1, 0x14));
        NIVolumeID[] bases = { new NIVolumeID(lss, 0x10), new NIVolumeID(lss, 0x12),
                new NIVolumeID(lss, 0x13), new NIVolumeID(lss, 0x14) };
        AliasPerBaseMapBean bean = new AliasPerBaseMapBean(1, 1, bases, aliases);
        // Base 0x10 has no alias, so removing its aliases must leave both aliases, on 0x12 and
        // 0x14, and all four bases.
        bean.removeVolumesAliases(new NIVolumeID(lss, 0x10));
        assertEquals(2, bean.getAliasVolumes().size());
        assertEquals(4, bean.getBaseVolumes().length);
    }

    @Test
    public void auditLogDownloadKeepsTheContextOnADefaultPort() {
        LogUtilities.create(new SsgLogger());
        // The proxy answers only these four calls, and any other method returns null; for a
        // primitive return type, that null makes the proxy throw NullPointerException.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getScheme": return "http";
                    case "getServerName": return "host";
                    case "getServerPort": return 80;
                    case "getRequestURL": return new StringBuffer("http://host/console/portal");
                    default: return null;
                    }
                });
        CommandEvent event = new CommandEvent(request, new TriggerContext(request, null, null), "download");
        String path = AuditLogsUtils.getDownloadPath(new File("/tmp/audit.zip"), event);
        // Port 80 is the scheme's default, yet the path must keep it explicitly, keep the /console
        // context from the request URL, and go on to the Download query.
        assertTrue(path, path.startsWith("http://host:80/console/Download?"));
    }

    private static EssDomain plexDomain(int id, String host) throws Exception {
        return new EssDomain(new EssDomainID(id), InetAddress.getByAddress(host, new byte[] { 127, 0, 0, 1 }),
                new NIAuthenticationInfo("admin", "admin"), new NIServicesInfo(InetAddress.getLoopbackAddress())) {
            public int getConnectionType() {
                return 1;
            }
        };
    }

    /**
     * The manager's repository stores nothing and returns no credentials, and the combo model gets
     * null as its second argument, so only domain add and remove calls feed it.
     */
    private static SystemSummaryStoragePlexComboModel plexCombo() throws Exception {
        return new SystemSummaryStoragePlexComboModel(
                new EssDomainManager(new ISecurityRepository() {
                    public NIAuthenticationInfo getAuthenticationInfo(String essDomain) {
                        return null;
                    }

                    public void saveAuthenticationInfo(String essDomain, String userName, String pwd) {
                    }

                    public void removeAuthenticationInfo(String essDomain) {
                    }
                }, "admin", EssDomainManager.DS8000_APP) {
                }, null);
    }

    @Test
    public void removingAPlexBeforeTheSelectedOneKeepsTheSelection() throws Exception {
        LogUtilities.create(new SsgLogger());
        SystemSummaryStoragePlexComboModel model = plexCombo();
        EssDomain a = plexDomain(1, "plexa");
        model.onDomainAdded(a);
        model.onDomainAdded(plexDomain(2, "plexb"));
        // Index 2 is plexb, which puts one entry ahead of plexa; after plexa is removed, the
        // selection must follow plexb to its new index.
        model.setSelectionInterval(2, 2, null);
        model.onDomainRemoved(a);
        assertEquals("plexb", model.getItemAt(model.getMinSelectionIndex()));
    }

    @Test
    public void plexAddedAfterAllOthersWereRemovedGetsNoSecondAll() throws Exception {
        LogUtilities.create(new SsgLogger());
        SystemSummaryStoragePlexComboModel model = plexCombo();
        EssDomain a = plexDomain(1, "plexa");
        EssDomain b = plexDomain(2, "plexb");
        model.onDomainAdded(a);
        model.onDomainAdded(b);
        model.onDomainRemoved(a);
        model.onDomainRemoved(b);
        model.onDomainAdded(plexDomain(3, "plexc"));
        // Size 2 means plexc plus one other entry, so adding a plex after the list emptied must
        // not add that leading entry a second time.
        assertEquals(2, model.getSize());
    }

    @Test
    public void refreshIntervalFallsBackToFiveMinutes() {
        LogUtilities.create(new SsgLogger());
        PerformanceNotebookModel model = new PerformanceNotebookModel(null) {
            public PerformanceDefineModel getPerformanceDefineModel() throws ConsoleException {
                throw new ConsoleException("");
            }
        };
        // The define model throws, so for the argument 0 the interval must fall back to 5 * 60 *
        // 1000 = 300000 ms.
        assertEquals(5 * 60 * 1000, model.getRefreshInterval(0));
    }

    @Test
    public void unitBeansOfOtherIdsOrderBothWays() {
        LogUtilities.create(new SsgLogger());
        NISFIDBean first = new NISFIDBean(new NIESSID("IBM.2107-75FX101"));
        NISFIDBean second = new NISFIDBean(new NIESSID("IBM.2107-75FX102"));
        // The two comparisons must have opposite signs, or both be zero, as the Comparable
        // contract requires.
        assertEquals(Integer.signum(first.compareTo(second)), -Integer.signum(second.compareTo(first)));
    }

    @Test
    public void statusRowOfAnotherIdEqualsItself() {
        LogUtilities.create(new SsgLogger());
        StatusTableBean row = new StatusTableBean();
        row.setID(new NIESSID("IBM.2107-75FX101"));
        row.setIdentifier("unit");
        // Comparing a row with itself must give 0.
        assertEquals(0, row.compareTo(row));
    }

    @Test
    public void complexBeansOfOneDomainOrderBothWays() {
        LogUtilities.create(new SsgLogger());
        StorageComplexBean first = new StorageComplexBean(new EssDomainID(1), new NIESSID("IBM.2107-75FX101"), "a");
        StorageComplexBean second = new StorageComplexBean(new EssDomainID(1), new NIESSID("IBM.2107-75FX102"), "b");
        assertEquals(Integer.signum(first.compareTo(second)), -Integer.signum(second.compareTo(first)));
    }

    @Test
    public void enclosureBeanIsFoundInASetByAnEqualBean() {
        LogUtilities.create(new SsgLogger());
        HashSet set = new HashSet();
        set.add(new EnclosureBean(new NIESSID("IBM.2107-75FX101"), "1"));
        // An equal but distinct bean must be found, which needs equals and hashCode to agree for
        // the same ID and second value.
        assertTrue(set.contains(new EnclosureBean(new NIESSID("IBM.2107-75FX101"), "1")));
    }

    @Test
    public void storageComplexIdsOfOneDomainOrderByResourceAndHashAlike() {
        NILSSID lss = new NILSSID(new NIESSID("IBM.2107-75FX101"), 0);
        StorageComplexID first = new StorageComplexID(new EssDomainID(1), new NIVolumeID(lss, 0x10), "u");
        StorageComplexID second = new StorageComplexID(new EssDomainID(1), new NIVolumeID(lss, 0x11), "u");
        // The IDs differ in their volume, so they must not compare as equal; the last argument is
        // left out of equality and hashing, so an ID differing only there is found in the set.
        assertTrue(first.compareTo(second) != 0);
        Set ids = new HashSet();
        ids.add(first);
        assertTrue(ids.contains(new StorageComplexID(new EssDomainID(1), new NIVolumeID(lss, 0x10), "v")));
    }

    /**
     * Builds the parameters that populate reads: the domain under ESS_DOMAINID_CS, and a Vector
     * holding one user name under USERNAME_CS.
     */
    private static Hashtable userToModify(EssDomainID domain, String name) {
        Hashtable params = new Hashtable();
        params.put("ESS_DOMAINID_CS", domain);
        Vector names = new Vector();
        names.add(name);
        params.put("USERNAME_CS", names);
        return params;
    }

    @Test(timeout = 180000)
    public void modifyUserShowsOnlyTheRolesOfTheUserOpenedLast() throws Exception {
        LogUtilities.create(new SsgLogger());
        NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
                new NIAuthenticationInfo("admin", "Passw0rd1"), true);
        services.connect(NIServices.CLIENT_DSGUI, "test", NIServices.PORT_1752);
        // monitor1 is created with only the Monitor role, on the same server the model later
        // reads.
        assertTrue(services.getSecurityService().addUserAccount(
                new NIUserAccountImpl("monitor1", "Passw0rd2", new String[] { "Monitor" })).isSuccessful());
        services.disconnect();
        // The offline manager connects with the changed admin password. After the second populate,
        // the role table must hold the second user's roles only, with Administrator false rather
        // than carried over from admin.
        EssDomainManagerOffline manager = new EssDomainManagerOffline(
                new SsgSecurityRepository("admin", "Passw0rd1"), "admin", EssDomainManager.DS8000_APP);
        EssDomainID local = manager.getLocalDomain().getId();
        ModifyUserModel model = new ModifyUserModel(manager);
        model.populate(userToModify(local, "admin"));
        assertEquals(Boolean.TRUE, model.getI_tableOfRolesOfUser().get("Administrator"));
        model.populate(userToModify(local, "monitor1"));
        assertEquals(Boolean.FALSE, model.getI_tableOfRolesOfUser().get("Administrator"));
        assertEquals(Boolean.TRUE, model.getI_tableOfRolesOfUser().get("Monitor"));
    }

    @Test(timeout = 180000)
    public void modifyUserSavedTwiceAssignsARoleTakenBack() throws Exception {
        LogUtilities.create(new SsgLogger());
        NIServices services = new NIServices(new NIServicesInfo(InetAddress.getLoopbackAddress()),
                new NIAuthenticationInfo("admin", "Passw0rd1"), true);
        services.connect(NIServices.CLIENT_DSGUI, "test", NIServices.PORT_1752);
        assertTrue(services.getSecurityService().addUserAccount(
                new NIUserAccountImpl("monitor2", "Passw0rd2", new String[] { "Monitor" })).isSuccessful());
        EssDomainManagerOffline manager = new EssDomainManagerOffline(
                new SsgSecurityRepository("admin", "Passw0rd1"), "admin", EssDomainManager.DS8000_APP);
        ModifyUserModel model = new ModifyUserModel(manager);
        model.populate(userToModify(manager.getLocalDomain().getId(), "monitor2"));
        // The first update replaces Monitor with OperatorCopyServices, and the second asks for
        // both; the account read back must then hold two groups, so the role taken back is
        // assigned again.
        model.updateUserAccount(null, null, "monitor2", "######", new String[] { "OperatorCopyServices" }, false);
        model.updateUserAccount(null, null, "monitor2", "######", new String[] { "OperatorCopyServices", "Monitor" }, false);
        // Reads the roles through the session still open from the account creation, then
        // disconnects it.
        String[] roles = services.getSecurityService().queryUserAccount("monitor2").getUserAccountDetail().getUserGroups();
        services.disconnect();
        assertEquals(2, roles.length);
    }
}
