/*
 * Drives the console's real-time pages through a shared ConsoleBrowser against NIUnitServers,
 * which start once for the class, with the browser logged in as admin before any test runs. Each
 * test opens a task from the portfolio and waits for its adapter page. It then narrows the page by
 * choosing options in its selects and steps a wizard with next and finish. The outcome is checked
 * on the page, or for volumes and volume groups by listing resources over NIServices. Pages travel
 * as entries: the key is passed back to the browser with each submit, and the value is the page's
 * HTML, in which helpers find control ids by regular expression.
 */
package com.ibm.storage.console;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.server.NIUnitServers;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The older console in real-time mode on the NI server of a management console and its storage
 * unit (the RMC stand-in's sample unit): its configuration (W1b), copy-services (W1c: a FlashCopy relationship created and listed) and user
 * administration (W1d) pages as a user drives them from the portfolio's real-time group.
 */
public class ConsoleOnUnitTest {
    /**
     * The option text of the storage image, chosen on the volume, volume group and rank pages to
     * narrow them to the unit.
     */
    private static final String IMAGE = "plex-75ZA570 - ds8k-test";
    private static NIUnitServers servers;
    private static ConsoleBrowser browser;

    @BeforeClass
    public static void start() throws Exception {
        // The servers come up before the browser, which is built with the same password the login
        // then uses.
        servers = new NIUnitServers();
        browser = new ConsoleBrowser(NIUnitServers.PASSWORD);
        browser.login("admin", NIUnitServers.PASSWORD);
    }

    @AfterClass
    public static void stop() throws Exception {
        // The browser is null when start failed after the servers were created, so only the
        // browser's stop is guarded.
        if (browser != null) {
            browser.stop();
        }
        servers.stop();
    }

    /** Picks the option of the first select offering it (the n-th such select), as its onchange does. */
    private static Map.Entry<String, String> choose(Map.Entry<String, String> page, int nth, String option) throws Exception {
        // Captures the select's id and name, skips earlier options without leaving that select,
        // then captures the value of the option whose text is exactly the given text;
        // Pattern.quote keeps that text literal.
        Matcher m = Pattern.compile("(?s)<select id=\"([^\"]+)\" name=\"([^\"]+)\"[^>]*>((?:(?!</select>).)*?)<option value=\"([^\"]*)\"[^>]*>"
                + Pattern.quote(option) + "<").matcher(page.getValue());
        // Each find resumes after the previous match, so nth 0 takes the first select offering the
        // option and nth 1 the second, as when ds8k-test is chosen twice on the FlashCopy page;
        // too few matches fail the test.
        for (int i = 0; i <= nth; i++) {
            assertTrue(option + " in " + page.getValue(), m.find());
        }
        // Sends only the chosen name and value, with wcltrigger naming the select's id as its
        // onchange would; the returned HTML replaces the page under the same key.
        String html = browser.submit(page.getKey(), page.getValue(), Collections.singletonMap(m.group(2), m.group(4)),
                "wcltrigger", m.group(1));
        return new AbstractMap.SimpleEntry<String, String>(page.getKey(), html);
    }

    /**
     * Presses next with the given field values and keeps the wizard's key, so later commands go to
     * the same page.
     */
    private static Map.Entry<String, String> next(Map.Entry<String, String> wizard, Map<String, String> values) throws Exception {
        return new AbstractMap.SimpleEntry<String, String>(wizard.getKey(), browser.command(wizard, "next", values));
    }

    /**
     * Returns the name of the first w-numbered _sel control, which the wizards use for row
     * selection; tests set it to a row index such as 0.
     */
    private static String selection(Map.Entry<String, String> page) {
        Matcher m = Pattern.compile("name=\"(w\\d+_sel)\"").matcher(page.getValue());
        assertTrue(page.getValue(), m.find());
        return m.group(1);
    }

    /**
     * Returns the id of the nth text input, counting from 0, and fails if the page has fewer.
     */
    private static String textField(Map.Entry<String, String> page, int nth) {
        Matcher m = Pattern.compile("<input type=\"text\" id=\"(w\\d+)\"").matcher(page.getValue());
        for (int i = 0; i <= nth; i++) {
            assertTrue(page.getValue(), m.find());
        }
        return m.group(1);
    }

    /**
     * The lists are raw, so getUserName is called reflectively; each line reads "userName id",
     * letting a test look for one pairing with contains.
     */
    private static String names(List resources) throws Exception {
        StringBuilder b = new StringBuilder();
        for (Object r : resources) {
            b.append(r.getClass().getMethod("getUserName").invoke(r)).append(' ').append(((NIResource) r).getID()).append('\n');
        }
        return b.toString();
    }

    @Test(timeout = 600000)
    public void volumeAndVolumeGroupCreatedAndListed() throws Exception {
        browser.openTask("Real-time manager", "Open systems volumes");
        Map.Entry<String, String> volumes = browser.await("realtime.openvolumes.MainVolumesAdapter", "class=\"wtable\"");
        assertNotNull(volumes);
        // Narrows to the storage image first, then picks option 10 in the first select offering
        // it; only then must host_a_0 be listed.
        volumes = choose(choose(volumes, 0, IMAGE), 0, "10");
        assertTrue(volumes.getValue(), volumes.getValue().contains("host_a_0"));

        // the wizard: extent pool P0, the volume type, one volume of 1 GiB, nickname prefix, finish
        browser.command(volumes, "OSV_ACTION_CREATE_VOL_KEY", Collections.<String, String>emptyMap());
        // The create command's result is not used; the wizard is found by awaiting its adapter
        // until the pool text appears.
        Map.Entry<String, String> wizard = browser.await("CreateVolumeAdapter", "fb_pool_0");
        assertNotNull(wizard);
        // Each next returns the following step, so the inner call applies the row-0 selection
        // before the outer call passes a step with its defaults.
        wizard = next(next(wizard, Collections.singletonMap(selection(wizard), "0")), Collections.<String, String>emptyMap());
        wizard = next(wizard, Collections.<String, String>emptyMap());
        wizard = next(wizard, Collections.singletonMap(textField(wizard, 1), "w1b_"));
        assertTrue(wizard.getValue(), wizard.getValue().contains("w1b_"));
        browser.command(wizard, "finish", Collections.<String, String>emptyMap());
        // Success is recognised by the success message key appearing on the wizard's page.
        assertNotNull(browser.await("CreateVolumeAdapter", "LAB_OSV_CREATE_VOL_SUCCESS_LRT"));

        // A separate NI session checks the server side; the finally below disconnects it even when
        // an assertion fails.
        NIServices services = NIUnitServers.services("admin", NIUnitServers.PASSWORD);
        services.connect(NIServices.CLIENT_DSCLI, "test", NIServices.PORT_1752);
        try {
            // Takes the first ESS in the domain as the unit that holds the new volume.
            NIESSID ess = (NIESSID) ((NIESS) services.getDomainService().getESSs().getResourceList().get(0)).getID();
            assertTrue(names(services.getLogicalConfigurationService().getVolumes(ess).getResourceList())
                    .contains("w1b_0 IBM.2107-75ZA571/1002"));

            // a volume group of the new volume (the first host type, no host attachment)
            browser.openTask("Real-time manager", "Volume groups");
            Map.Entry<String, String> groups = browser.await("realtime.volumegroups.MainVolumeGroupsAdapter", "class=\"wtable\"");
            assertNotNull(groups);
            groups = choose(groups, 0, IMAGE);
            assertTrue(groups.getValue(), groups.getValue().contains("host_a_vg"));
            browser.command(groups, "LAB_OSVG_ACTION_CREATE", Collections.<String, String>emptyMap());
            wizard = browser.await("CreateVolumeGroupsAdapter", "class=\"wwizard\"");
            assertNotNull(wizard);
            Map<String, String> values = new HashMap<String, String>();
            values.put(textField(wizard, 0), "w1b_vg");
            // Takes the name and numeric value of the first _sel control on the page as the host
            // type.
            Matcher type = Pattern.compile("name=\"(w\\d+_sel)\" value=\"(\\d+)\"").matcher(wizard.getValue());
            assertTrue(type.find());
            values.put(type.group(1), type.group(2));
            wizard = next(next(wizard, values), Collections.<String, String>emptyMap());
            // DOTALL lets the match cross lines, while the negative lookahead keeps it inside one
            // table row, so it yields the selection control of the row listing w1b_0.
            Matcher volume = Pattern.compile("name=\"(w\\d+_sel)\" value=\"(\\d+)\"></td>\\s*<td>(?:(?!</tr>).)*?w1b_0", Pattern.DOTALL)
                    .matcher(wizard.getValue());
            assertTrue(wizard.getValue(), volume.find());
            wizard = next(wizard, Collections.singletonMap(volume.group(1), volume.group(2)));
            assertTrue(wizard.getValue(), wizard.getValue().contains("w1b_vg"));
            browser.command(wizard, "finish", Collections.<String, String>emptyMap());
            String listed = "";
            // Polls the volume groups once a second for up to 60 seconds; the first poll runs at
            // once because listed starts empty, and the loop stops as soon as w1b_vg appears.
            for (long deadline = System.currentTimeMillis() + 60000; !listed.contains("w1b_vg")
                    && System.currentTimeMillis() < deadline; Thread.sleep(1000)) {
                listed = names(services.getLogicalConfigurationService().getVolumeGroups(ess).getResourceList());
            }
            // After a timeout this fails with the last listing as its message.
            assertTrue(listed, listed.contains("w1b_vg IBM.2107-75ZA571/V1"));
        } finally {
            services.disconnect();
        }
    }

    @Test(timeout = 300000)
    public void flashCopyCreatedAndListed() throws Exception {
        browser.openTask("Real-time manager", "FlashCopy");
        Map.Entry<String, String> page = browser.await("realtime.fc.FlashCopiesAdapter", "class=\"wtable\"");
        assertNotNull(page);
        // Chooses the plex, then ds8k-test in the first and then the second select offering it;
        // each choice reloads the page before the next is looked up.
        page = choose(choose(choose(page, 0, "plex-75ZA570"), 0, "ds8k-test"), 1, "ds8k-test");
        page = choose(page, 0, "10");
        // host_a_0 must be absent before the wizard runs, so the later row check sees something
        // new.
        assertFalse(page.getValue(), page.getValue().contains("host_a_0"));

        // the wizard: one-to-one, source 1000, its target 1001, the default options, finish
        browser.command(page, "FLASH_COPY_ACTION_CREATE", Collections.<String, String>emptyMap());
        Map.Entry<String, String> wizard = browser.await("CreateFlashcopiesAdapter", "class=\"wwizard\"");
        assertNotNull(wizard);
        wizard = next(wizard, Collections.<String, String>emptyMap());
        assertTrue(wizard.getValue(), wizard.getValue().contains("host_a_1"));
        // Row 0 is selected on two successive steps; the final next leaves the remaining step at
        // its defaults.
        wizard = next(wizard, Collections.singletonMap(selection(wizard), "0"));
        wizard = next(next(wizard, Collections.singletonMap(selection(wizard), "0")), Collections.<String, String>emptyMap());
        browser.command(wizard, "finish", Collections.<String, String>emptyMap());

        // The list page is awaited again after finish and narrowed the same way before the new
        // relationship is looked for.
        page = browser.await("realtime.fc.FlashCopiesAdapter", "class=\"wtable\"");
        assertNotNull(page);
        page = choose(choose(choose(page, 0, "plex-75ZA570"), 0, "ds8k-test"), 1, "ds8k-test");
        page = choose(page, 0, "10");
        // The lookaheads keep all four cells in one table row and in this order: source name,
        // source number, target name, target number.
        assertTrue(page.getValue(), Pattern.compile("(?s)>host_a_0<(?:(?!</tr>).)*>1000<(?:(?!</tr>).)*>host_a_1<(?:(?!</tr>).)*>1001<")
                .matcher(page.getValue()).find());
    }

    /** A regex match on the page, asserted to be there. */
    private static Matcher find(Map.Entry<String, String> page, String regex) {
        // Unlike the other helpers, this returns the matcher so callers can read several groups.
        Matcher m = Pattern.compile(regex).matcher(page.getValue());
        assertTrue(regex + " in " + page.getValue(), m.find());
        return m;
    }

    @Test(timeout = 300000)
    public void hostCreatedAndListed() throws Exception {
        browser.openTask("Real-time manager", "Host systems");
        Map.Entry<String, String> page = browser.await("realtime.hosts.MainHostsAdapter", "class=\"wtable\"");
        assertNotNull(page);
        browser.command(page, "LAB_HOSTS_ACTION_CREATE", Collections.<String, String>emptyMap());
        Map.Entry<String, String> wizard = browser.await("CreateHostAdapter", "class=\"wwizard\"");
        assertNotNull(wizard);

        // the first host type and a nickname; one port, whose WWPN is the unit's host login; the
        // storage image, attached with volume group host_a_vg; finish
        Map<String, String> values = new HashMap<String, String>();
        // Value 1 in the first select picks the host type, and the nickname goes in the first text
        // field.
        values.put(find(wizard, "<select id=\"(w\\d+)\"").group(1), "1");
        values.put(textField(wizard, 0), "w1bhost");
        wizard = next(wizard, values);
        // The page renders unresolved labels with this message, so buttons are pressed by that
        // rendered text with the resource key filled in.
        String missing = "Could not retrieve this resource (%s) from resource file";
        wizard = new AbstractMap.SimpleEntry<String, String>(wizard.getKey(),
                browser.press(wizard, String.format(missing, "LAB_CREATE_HS_PORTS_ADD_BTN"), Collections.<String, String>emptyMap()));
        wizard = next(wizard, Collections.<String, String>emptyMap());
        // Finds the select whose first option is that WWPN text; the port is set both by option
        // index 0 and by the matching _entry text field.
        String wwpn = find(wizard, "<select id=\"(w\\d+)\"[^>]*><option value=\"\\d+\"[^>]*>10000000c9a1b2c4<").group(1);
        values.clear();
        values.put(wwpn, "0");
        values.put(wwpn + "_entry", "10000000c9a1b2c4");
        wizard = next(wizard, values);
        // The image select's option value is captured and sent with the button whose label is the
        // escaped &gt;.
        Matcher image = find(wizard, "<select id=\"(w\\d+)\"[^>]*><option value=\"([^\"]+)\">ds8k-test<");
        wizard = new AbstractMap.SimpleEntry<String, String>(wizard.getKey(),
                browser.press(wizard, "&gt;", Collections.singletonMap(image.group(1), image.group(2))));
        wizard = next(wizard, Collections.<String, String>emptyMap());
        // The lazy option list skips other options in the same select until host_a_vg, so group 1
        // is that select's id and group 2 the volume group's value.
        Matcher group = find(wizard, "<select id=\"(w\\d+)\"[^>]*>(?:<option[^>]*>[^<]*</option>)*?<option value=\"(\\d+)\">host_a_vg<");
        wizard = new AbstractMap.SimpleEntry<String, String>(wizard.getKey(), browser.press(wizard,
                String.format(missing, "LAB_CREATE_HS_ESS_PARAMS_APPLY_BTN"), Collections.singletonMap(group.group(1), group.group(2))));
        wizard = next(wizard, Collections.<String, String>emptyMap());
        browser.command(wizard, "finish", Collections.<String, String>emptyMap());

        // The new host appears on the hosts list as a link ending in its nickname.
        assertNotNull(browser.await("realtime.hosts.MainHostsAdapter", "w1bhost</a>"));
    }

    /** The ranks page lists the unit's ranks with their extents (the ranks' extent usage). */
    @Test(timeout = 300000)
    public void ranksListed() throws Exception {
        browser.openTask("Real-time manager", "Ranks");
        Map.Entry<String, String> page = browser.await("realtime.ranks.MainRanksAdapter", "class=\"wtable\"");
        assertNotNull(page);
        // Narrowing to the image lists its ranks, and the cells R0, R1 and R2 must all appear.
        page = choose(page, 0, IMAGE);
        assertTrue(page.getValue(), page.getValue().contains(">R0<") && page.getValue().contains(">R1<")
                && page.getValue().contains(">R2<"));
    }

    @Test(timeout = 300000)
    public void userAdministrationListsTheServersUsers() throws Exception {
        browser.openTask("Real-time manager", "User administration");
        Map.Entry<String, String> page = browser.await("realtime.useradministration.MainUserAdministrationAdapter", "class=\"wtable\"");
        assertNotNull(page);
        // The storage complex is offered under its unresolved-label text, so it is chosen by that
        // text.
        page = choose(page, 0, "Could not retrieve this resource (RAS_STORAGE_COMPLEX_LOCALHOST) from resource file");
        // admin may render as plain cell text or as a link, so either form passes.
        assertTrue(page.getValue(), page.getValue().contains(">admin<") || page.getValue().contains("admin</a>"));
        assertTrue(page.getValue(), page.getValue().contains("secadmin"));
    }
}
