/*
 * Tests CCLogProperties and BlockFormatter against a properties file written fresh into a
 * temporary folder for each test. One test runs the class's main on that file and reads back the
 * lines it writes, another looks keys up on an instance built from the same path, and the third
 * lays two strings out in columns of fixed width.
 */
package com.syrerio.sanmgmt.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Z7: the native logging properties file rewritten in its persisted layout. */
public class CCLogPropertiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file() throws Exception {
        // The file sits in san/conf, so the rewritten log paths are expected in san/log, a sibling
        // of the file's own folder.
        File f = new File(tmp.newFolder("san", "conf"), "cclog.properties");
        Files.write(f.toPath(), ("native.msg.level=INFO\nnative.className=x.Native\n"
                + "native.trace.comp.level=DEBUG_MIN\nother.key=1\n").getBytes(StandardCharsets.ISO_8859_1));
        return f;
    }

    @Test
    public void mainRewritesTheFile() throws Exception {
        File f = file();
        CCLogProperties.main(new String[] { f.getPath() });
        List<String> lines = Files.readAllLines(f.toPath());
        // Only the first three lines are checked by position; the file names, the trace level and
        // the dropped other.key are checked anywhere in the file.
        assertEquals("native.available.loggers=null", lines.get(0));
        assertEquals("native.className=x.Native", lines.get(1));
        assertEquals("native.msg.level=INFO", lines.get(2));
        String logDir = new File(f.getParentFile().getParentFile(), "log").getPath() + File.separator;
        assertTrue(lines.contains("native.fh.trace.fileName=" + logDir + "traceNative.log"));
        assertTrue(lines.contains("native.fh.msg.fileName=" + logDir + "msgNative.log"));
        assertTrue(lines.contains("native.trace.comp.level=DEBUG_MIN"));
        assertFalse(lines.contains("other.key=1"));
    }

    @Test
    public void lookupFallsBackToParentKeys() throws Exception {
        CCLogProperties cc = new CCLogProperties(file().getPath());
        assertEquals("DEBUG_MIN", cc.getProperty("native.trace.comp.level"));
        // native.msg.sub.level is not in the file yet yields the INFO of native.msg.level, one
        // level up; native.fh.level finds nothing and gives null.
        assertEquals("INFO", cc.getProperty("native.msg.sub.level"));
        assertNull(cc.getProperty("native.fh.level"));
    }

    @Test
    public void blockFormatterWrapsColumns() {
        String out = new BlockFormatter().format(new String[] { "display", "shows all user properties" }, new int[] { 10, 12 });
        // With widths 10 and 12, display is padded to ten characters, and the text wraps at word
        // breaks within twelve: "shows all" (9) fits, "shows all user" (14) does not, and each
        // continuation starts with ten spaces.
        assertEquals("display   shows all\n          user\n          properties\n", out);
    }
}
