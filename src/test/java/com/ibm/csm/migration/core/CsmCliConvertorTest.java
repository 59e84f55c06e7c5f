/*
 * Each test writes one input file into a per-test temp folder and runs CsmCliConvertor.main with
 * -d folder, -f input name, -t input type and -o output path. It then reads the output file and
 * the siblings named from it: .adddevice for device commands, .<session>.dscli for a termination
 * script and .<session>.dscli.rmgmir. The tests cover the esscli, dscli, gmu and ercmf input
 * types, plus an input with no devices and two bad argument sets.
 */
package com.ibm.csm.migration.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The migration tool run from its main class on each input type.
 */
public class CsmCliConvertorTest {

    /**
     * A fresh folder per test, empty at the start, which lets badArgumentsConvertNothing count its
     * files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the output path, named after the type with ".out" and placed in the same folder as
     * the input.
     */
    private String convert(final String type, final String inputName, final String input) throws Exception {
        final File dir = tmp.getRoot();
        Files.write(new File(dir, inputName).toPath(), input.getBytes(StandardCharsets.UTF_8));
        final String out = new File(dir, type + ".out").getPath();
        CsmCliConvertor.main(new String[] { "-d", dir.getPath(), "-f", inputName, "-t", type, "-o", out });
        return out;
    }

    private static String read(final String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test(timeout = 20000)
    public void definitionFileGivesDevicesSessionsAndCopySets() throws Exception {
        // Defines an fc session with one pair and an option, and an mm session with a pair and a
        // path across two ESS serials.
        final String out = convert("esscli", "defs.txt", "session fc nightly\n"
                + "pair nightly 2105.12345:1000 2105.12345:1100\n"
                + "option nightly -dsinc yes\n"
                + "session mm sync1\n"
                + "pair sync1 2105.12345:1001 2105.67890:2001\n"
                + "path sync1 2105.12345:10:0001 2105.67890:20:0101\n");
        final String sessions = read(out);
        // An fc session becomes mksess with -cptype fc and a fixed description.
        assertTrue(sessions.contains("mksess -cptype fc -desc \"Migrated FC Session\" nightly"));
        // The option line is copied into chsess, with two spaces before the session name.
        assertTrue(sessions.contains("chsess -dsinc yes  nightly"));
        // An fc pair gives roles h1 and t1, while the mm pair below gives h1 and h2. Volumes are
        // written as ESS:serial:VOL:volume.
        assertTrue(sessions.contains("mkcpset -h1 ESS:2105.12345:VOL:1000 -t1 ESS:2105.12345:VOL:1100 nightly"));
        assertTrue(sessions.contains("mkcpset -h1 ESS:2105.12345:VOL:1001 -h2 ESS:2105.67890:VOL:2001 sync1"));
        // A path entry serial:lss:port becomes source and target LSS elements plus the joined port
        // pair 0001:0101.
        assertTrue(sessions.contains("mkpath -srclss ESS:2105.12345:LSS:10 -tgtlss ESS:2105.67890:LSS:20 -port 0001:0101"));
        final String devices = read(out + ".adddevice");
        // Splitting on the command and subtracting one counts its occurrences. Only two serials
        // appear, 2105.12345 and 2105.67890, so two devices are added even though 2105.12345
        // occurs in several lines.
        assertEquals(2, devices.split("adddevice -devtype ess").length - 1);
    }

    @Test(timeout = 20000)
    public void dsCliScriptGivesGlobalMirrorAndItsTerminationScripts() throws Exception {
        // A gcp pair, a FlashCopy from the secondary, a session over volumes 1000-1001 on LSS 10,
        // and Global Mirror for session 01.
        final String out = convert("dscli", "ds.txt",
                "mkpprc -dev IBM.2107-75ABCD1 -remotedev IBM.2107-75WXYZ1 -type gcp 1000:2000\n"
                + "mkflash -dev IBM.2107-75WXYZ1 -record -persist -nocp 2000:2100\n"
                + "mksession -dev IBM.2107-75ABCD1 -lss 10 -volume 1000-1001 01\n"
                + "mkgmir -dev IBM.2107-75ABCD1 -lss 10 -session 01 -cginterval 0\n");
        final String sessions = read(out);
        // Device IBM.2107-75ABCD1 is written as DS:2107.75ABCD1. The FlashCopy target 2100 becomes
        // the j2 journal of the default Global Mirror session defaultgm_ds.
        assertTrue(sessions.contains("mkcpset -h1 DS:2107.75ABCD1:VOL:1000 -h2 DS:2107.75WXYZ1:VOL:2000 -j2 DS:2107.75WXYZ1:VOL:2100 defaultgm_ds"));
        // the journal pair is part of the copy set, not a FlashCopy session of its own
        assertFalse(sessions.contains("-cptype fc"));
        final String script = read(out + ".defaultgm_ds.dscli");
        // The termination script removes volume 1001 from session 01 on LSS 10.
        assertTrue(script.contains("chsession -dev IBM.2107-75ABCD1 -lss 10 -action remove -volume 1001 01"));
        // The chsession removal must come before rmsession.
        assertTrue(script.indexOf("chsession") < script.indexOf("rmsession -quiet -dev IBM.2107-75ABCD1 -lss 10 01"));
        // The rmgmir file holds just that one command. Carriage returns are stripped so either
        // line ending passes.
        assertEquals("rmgmir -quiet -dev IBM.2107-75ABCD1 -lss 10 -session 01\n",
                read(out + ".defaultgm_ds.dscli.rmgmir").replace("\r", ""));
    }

    @Test(timeout = 20000)
    public void gmuFileWithoutJournalLeavesPlaceholderToEdit() throws Exception {
        // Session GM1 with id 02 and master LSS 11, and a copy set that gives no journal volume.
        final String out = convert("gmu", "gm.xml", "<gmu><session name=\"GM1\" id=\"02\">"
                + "<master device=\"2107.75ABCD1\" lss=\"11\"/>"
                + "<copyset h1=\"2107.75ABCD1:1101\" h2=\"2107.75WXYZ1:2001\"/></session></gmu>");
        // With no journal given, j2 is written with volume XXXX.
        assertTrue(read(out).contains("-j2 DS:2107.75WXYZ1:VOL:XXXX GM1"));
        // The script takes its device and LSS from the master element and the session number from
        // the id attribute.
        assertTrue(read(out + ".GM1.dscli").contains("rmsession -quiet -dev IBM.2107-75ABCD1 -lss 11 02"));
    }

    @Test(timeout = 20000)
    public void mirrorConfigurationSectionsBecomeSessions() throws Exception {
        // Section pay is a Metro Mirror with one pair. Section far is Global Mirror whose flash
        // target 2400 becomes the journal, and its coordinate value becomes a session option.
        final String out = convert("ercmf", "mirrors.cfg", "[pay]\ntype = mm\n"
                + "pair = 2107.75ABCD1:1200 2107.75WXYZ1:2200\n"
                + "[far]\ntype = gm\npair = 2107.75ABCD1:1300 2107.75WXYZ1:2300\n"
                + "flash = 2107.75WXYZ1:2300 2107.75WXYZ1:2400\ncoordinate = 40\n");
        final String sessions = read(out);
        assertTrue(sessions.contains("mkcpset -h1 DS:2107.75ABCD1:VOL:1200 -h2 DS:2107.75WXYZ1:VOL:2200 pay"));
        assertTrue(sessions.contains("chsess -coordinate 40  far"));
        assertTrue(sessions.contains("-j2 DS:2107.75WXYZ1:VOL:2400 far"));
    }

    @Test(timeout = 20000)
    public void noDeviceWritesNoSessionFile() throws Exception {
        // A session without any pair names no device, so neither the device file nor the session
        // file is written.
        final String out = convert("esscli", "empty.txt", "session mm lonely\n");
        assertFalse(new File(out + ".adddevice").exists());
        assertFalse(new File(out).exists());
    }

    @Test(timeout = 20000)
    public void badArgumentsConvertNothing() throws Exception {
        // The first call has no -d or -o, and the second names the unknown type "other"; after
        // both, the folder must still be empty.
        CsmCliConvertor.main(new String[] { "-f", "x.txt", "-t", "esscli" });
        CsmCliConvertor.main(new String[] { "-f", "x.txt", "-t", "other", "-o", new File(tmp.getRoot(), "o").getPath() });
        assertEquals(0, tmp.getRoot().list().length);
    }
}
