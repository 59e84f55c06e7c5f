package com.ibm.storage.console.ess.cfg.essunits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.console.ConsoleBrowser;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.SsgLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.server.NIServerProcess;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Simulated mode as a user runs it: in a new storage complex, the create wizard of the storage
 * units page takes a machine type, one DDM pack and the defaults of the other steps, and the
 * offline store numbers the new unit, which the units page then lists; its Delete asks through the
 * message page.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CreateStorageUnitTaskTest {
    private static NIServerProcess server;
    private static ConsoleBrowser browser;

    @BeforeClass
    public static void start() throws Exception {
        server = new NIServerProcess(NIServices.PORT_1752);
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

    private static Map.Entry<String, String> step(String title) throws Exception {
        Map.Entry<String, String> page = browser.await("CreateEssUnitAdapter", "<h3>" + title);
        assertNotNull(title, page);
        return page;
    }

    /** In a new storage complex, the create wizard of the units page up to its licensed function step. */
    private static Map.Entry<String, String> licensedFunctionStep(String complex, String unit) throws Exception {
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
        browser.command(list, "LAB_ACTION_CREATE", Collections.<String, String>emptyMap());
        Map.Entry<String, String> wizard = browser.await("CreateStoragePlexAdapter", "class=\"wwizard\"");
        Matcher nickname = Pattern.compile("<input type=\"text\" id=\"(w\\d+)\"").matcher(wizard.getValue());
        assertTrue(nickname.find());
        browser.command(wizard, "next", Collections.singletonMap(nickname.group(1), complex));
        browser.command(browser.await("CreateStoragePlexAdapter", complex), "finish", Collections.<String, String>emptyMap());
        list = browser.await("Application.taskId=storagecomplexes", complex);
        Matcher units = Pattern.compile("href=\"([^\"]*ESS_DOMAIN_ID[^\"]*)\"").matcher(list.getValue());
        assertTrue(units.find());
        browser.get(ConsoleBrowser.resolve(list.getKey(), units.group(1)));

        browser.command(browser.await("MainEssUnitsAdapter", "wtable"), "LAB_ESS_ACTION_CREATE", Collections.<String, String>emptyMap());
        wizard = step("Ess units gen info step title");
        Map<String, String> values = new HashMap<String, String>();
        Matcher select = Pattern.compile("<select id=\"(w\\d+)\"").matcher(wizard.getValue());
        while (select.find()) {
            values.put(select.group(1), "1");
        }
        nickname = Pattern.compile("<input type=\"text\" id=\"(w\\d+)\"").matcher(wizard.getValue());
        assertTrue(nickname.find());
        values.put(nickname.group(1), unit);
        browser.command(wizard, "next", values);

        // two packs of the first DDM type
        wizard = step("Ess units define ddm step title");
        select = Pattern.compile("<select id=\"(w\\d+)\"").matcher(wizard.getValue());
        assertTrue(select.find());
        browser.press(wizard, "Ess unit define ddm add btn", Collections.singletonMap(select.group(1), "1"));
        wizard = browser.await("CreateEssUnitAdapter", ">2</span>");
        assertNotNull("the pack is listed", wizard);
        browser.command(wizard, "next", Collections.<String, String>emptyMap());
        return step("Ess units licensed function step title");
    }

    @Test(timeout = 120000)
    public void createWizardAddsAStorageUnit() throws Exception {
        browser.command(licensedFunctionStep("Complex1", "Unit1"), "next", Collections.<String, String>emptyMap());
        browser.command(step("Ess units spec adapt step title"), "next", Collections.<String, String>emptyMap());
        Map.Entry<String, String> wizard = step("Ess units verify step title");
        assertTrue(wizard.getValue().contains("Unit1"));
        browser.command(wizard, "finish", Collections.<String, String>emptyMap());

        Map.Entry<String, String> unitList = browser.await("MainEssUnitsAdapter", "Unit1");
        assertNotNull("the units page lists the new unit", unitList);
        // the store gives the first unit of the complex the serial number 00010
        assertTrue(unitList.getValue(), Pattern.compile("Unit1.*?00010", Pattern.DOTALL).matcher(unitList.getValue()).find());

        // Delete asks through the message page (the unit stays when the question is cancelled)
        Matcher table = Pattern.compile("<div id=\"(w\\d+)\" class=\"wtable\">").matcher(unitList.getValue());
        assertTrue(table.find());
        browser.submit(unitList.getKey(), unitList.getValue(), Collections.singletonMap(table.group(1) + "_sel", "0"),
                "wcltrigger", table.group(1));
        browser.command(browser.await("MainEssUnitsAdapter", "LAB_ESS_ACTION_DELETE"), "LAB_ESS_ACTION_DELETE",
                Collections.<String, String>emptyMap());
        Map.Entry<String, String> message = browser.await("MainEssUnitsAdapter", "STORAGE_UNIT_DELETE_OPTION");
        assertNotNull("the message page asks", message);
        browser.press(message, "CANCEL_BUTTON", Collections.<String, String>emptyMap());
        unitList = browser.await("MainEssUnitsAdapter", "Unit1");
        assertNotNull("the list is back", unitList);

        // OK deletes the unit from the store
        browser.submit(unitList.getKey(), unitList.getValue(), Collections.singletonMap(table.group(1) + "_sel", "0"),
                "wcltrigger", table.group(1));
        browser.command(browser.await("MainEssUnitsAdapter", "LAB_ESS_ACTION_DELETE"), "LAB_ESS_ACTION_DELETE",
                Collections.<String, String>emptyMap());
        browser.press(browser.await("MainEssUnitsAdapter", "STORAGE_UNIT_DELETE_OPTION"), "OK_BUTTON",
                Collections.<String, String>emptyMap());
        Map.Entry<String, String> after = browser.await("MainEssUnitsAdapter", "wtable");
        assertNotNull(after);
        assertFalse(after.getValue(), after.getValue().contains("Unit1"));
    }

    @Test
    public void notificationsResolveTheEnteredIpBeforeTheOldHostName() {
        LogUtilities.create(new SsgLogger());
        // the page fills both fields from the stored address; the user then changes the IP only
        assertEquals("127.0.0.2", new ConfigureNotificationsModel(null).getInetAddress("127.0.0.2", "localhost").getHostAddress());
    }

    // a sorted set of units that are not storage facilities finds the unit it holds
    @Test
    public void sortedSetFindsAUnitThatIsNotAStorageFacility() {
        LogUtilities.create(new SsgLogger());
        SUnitBean unit = new SUnitBean(new NIESSID("2107", "75", "FA120", 0L));
        java.util.TreeSet<SUnitBean> units = new java.util.TreeSet<SUnitBean>();
        units.add(unit);
        assertTrue(units.contains(unit));
    }

    // the problem data files page shows a file stamped at noon (24-hour digits) as noon, not as midnight
    @Test
    public void fileStampAtNoonIsNotShownAsMidnight() throws Exception {
        LogUtilities.create(new SsgLogger());
        PDDModel model = new PDDModel(null);
        model.setCurrentLocale(Locale.US);
        assertFalse(model.getFormattedDateTime("20061231000000").equals(model.getFormattedDateTime("20061231120000")));
    }

    @Test(timeout = 120000)
    public void wholeFlashCopyValueWithPointAddsTheStorageTypeStep() throws Exception {
        Map.Entry<String, String> wizard = licensedFunctionStep("Complex2", "Unit2");
        Matcher flashCopy = Pattern.compile("(?s)flash copy label</span>.*?<input type=\"text\" id=\"(w\\d+)\"").matcher(wizard.getValue());
        assertTrue(flashCopy.find());
        browser.command(wizard, "next", Collections.singletonMap(flashCopy.group(1), "5.0"));
        // a whole number written with a point counts as the licence it names: the storage type step follows
        wizard = browser.await("CreateEssUnitAdapter", "<h3>Could not retrieve this resource (LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_TITLE)");
        assertNotNull("the storage type step", wizard);
        browser.command(wizard, "cancel", Collections.<String, String>emptyMap());
    }
}
