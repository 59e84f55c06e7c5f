/*
 * Calls installer utility classes directly, without a wizard: it covers the class built for a
 * name, line-array edits of response files, message lookup through a process reference, running a
 * command, and version comparison. Two kinds of static state are shared with other code, the
 * instantiate replacement and the named ShowMessage instances. The tests set both themselves, and
 * the replacement is cleared in finally so it does not carry over into other tests.
 */
package com.ibm.itcins.ica1.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.itcins.ica2.ICAInstConst;

import org.junit.Test;

/**
 * Rules the installer wizards rest on: platform variants of the constant tables, edits of
 * response files, message lookup through process references, and version order.
 */
public class InstallerRulesTest {

    @Test
    public void constantTableIsTheProductsPlatformVariant() {
        // Redirects instantiation of the base constant class to the product's class; as the
        // expected simple name below shows, instantiate then returns a platform variant of it.
        BldUtil.setReplForInstantiate(ICAInstConst.class.getName(), "com.ibm.itcins.ssgcs.SSGCSIConst");
        try {
            Object c = BldUtil.instantiate(ICAInstConst.class.getName());
            // The lowercased os.name is matched by prefix for Linux and Windows; every other
            // system expects the UNIX variant.
            String expected = System.getProperty("os.name").toLowerCase().startsWith("linux") ? "LINUXSSGCSIConst"
                    : System.getProperty("os.name").toLowerCase().startsWith("windows") ? "W32SSGCSIConst" : "UNIXSSGCSIConst";
            assertEquals(expected, c.getClass().getSimpleName());
            assertEquals("ibmdsstoragemanagerserver", ((ICAInstConst) c).getString("ssgcs.UID", null));
            // A key missing from the table returns the default given by the caller.
            assertEquals("fallback", ((ICAInstConst) c).getString("no.such.key", "fallback"));
        } finally {
            BldUtil.setReplForInstantiate(ICAInstConst.class.getName(), null);
        }
    }

    @Test
    public void responseFileSettingIsChangedUncommentedOrAdded() {
        // With # as the comment character and uncommenting enabled, the commented-out '#-P
        // product.installLocation=/old' line is reused and rewritten rather than a new line being
        // added.
        ICAProfileParser p = new ICAProfileParser(false);
        p.setCommentChars("#");
        p.setUncommentInsteadOfInsert(2);
        String[] lines = {"[main]", "#-P product.installLocation=/old", "-W a.b=1", "[other]", "x=2"};
        // With a null section the keys are found in the [main] lines; each call's result becomes
        // the input of the next.
        String[] r = p.setProfileString(lines, null, "-P product.installLocation", "/new");
        assertEquals("-P product.installLocation=/new", r[1]);
        r = p.setProfileString(r, null, "-W a.b", "3");
        assertEquals("-W a.b=3", r[2]);
        // A key missing from the named section is appended after that section's last line, so y=4
        // follows x=2.
        r = p.setProfileString(r, "other", "y", "4");
        assertArrayEquals(new String[] {"[main]", "-P product.installLocation=/new", "-W a.b=3", "[other]", "x=2", "y=4"}, r);
        assertEquals("2", p.getProfileString(r, "other", "x", null));
        // Lookups stay within a section: -W a.b lives in [main], so asking [other] for it gives
        // the default, null.
        assertEquals(null, p.getProfileString(r, "other", "-W a.b", null));
    }

    @Test
    public void messageOfReferencedProcessIsResolvedWithItsArguments() {
        // Registers TestOwn with the DSNI resource bundle; makeReference then lets TestUser
        // resolve keys through TestOwn.
        ShowMessage.gi("TestOwn", null, new String[] {"com.ibm.itcins.dsnis.DSNIInstallResources"});
        ShowMessage.makeReference("TestOwn", "TestUser");
        // Both arguments must appear in the resolved message text.
        String m = ShowMessage.gi("TestUser").resolve("ICAInstall.CantCopyFile", new String[] {"a.txt", "b.txt"}, null);
        assertTrue(m, m.contains("a.txt") && m.contains("b.txt"));
        // An unknown key returns the caller's fallback, or the key itself when the fallback is
        // null.
        assertEquals("shown instead", ShowMessage.gi("TestUser").resolve("No.Such.Key", null, "shown instead"));
        assertEquals("No.Such.Key", ShowMessage.gi("TestUser").resolve("No.Such.Key", null, null));
    }

    @Test(timeout = 20000, expected = java.io.FileNotFoundException.class)
    public void commandWhoseInputFileIsMissingFailsInsteadOfWaiting() throws Exception {
        // The missing input file must raise FileNotFoundException; the timeout fails the test if
        // cat is left running instead.
        new ProcUtl().execcmd(new String[] {"cat"}, true, new java.io.File("no-such-input.txt"), new StringBuffer(), new StringBuffer());
    }

    @Test
    public void installedVersionsCompareByNumberNotByText() {
        // Version fields compare as numbers: 10 is greater than 9, a version is smaller than a
        // longer one that starts with it, and 02 equals 2.
        assertEquals(1, RPMUtl.rpmVerCmp("2.6.10", "2.6.9"));
        assertEquals(-1, RPMUtl.rpmVerCmp("1.0", "1.0.1"));
        assertEquals(0, RPMUtl.rpmVerCmp("1.02", "1.2"));
        assertEquals(-1, ConditionalParser.compareVersions("5.0.2", "5.0.10", 3));
        assertEquals(0, ConditionalParser.compareVersions("5.0.2.7", "5.0.2.1", 3));
        // Formats the four values by the V.R, M, F pattern into 5.2.0.1.
        assertEquals("5.2.0.1", new VersionConvertor(new String[] {"V.R", "M", "F"}).formatVRMF(new String[] {"5", "2", "0", "1"}));
    }
}
