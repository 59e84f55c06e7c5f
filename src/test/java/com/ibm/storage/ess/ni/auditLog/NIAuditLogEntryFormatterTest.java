package com.ibm.storage.ess.ni.auditLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class NIAuditLogEntryFormatterTest {

    /**
     * audit.log splits a long input parameter into continuation rows; the syslog form keeps the
     * entry on one line with the whole input.
     */
    @Test
    public void longInputIsSplitForTheFileButNotForSyslog() {
        StringBuilder input = new StringBuilder();
        while (input.length() < 300) {
            input.append("-vol 1000 ");
        }
        NIAuditLogEntryImpl entry = new NIAuditLogEntryImpl();
        entry.setStaticFields(new NIAuditLogTableEntry("1001", "mkfbvol", "C", "S"));
        entry.setUserName("admin");
        entry.setCommandInfo(new NIAuditLogCommandInfo("IBM.2107-75ABC01", "1000", input.toString(), "", "0"));

        String file = NIAuditLogEntryFormatter.formatEntry(entry);
        String syslog = NIAuditLogEntryFormatter.formatEntry(entry, false);

        assertTrue(file.split("\n").length > 1);
        assertTrue(file.split("\n")[1].startsWith("C,"));
        assertEquals(1, syslog.split("\n").length);
        assertTrue(syslog.startsWith("S,"));
        assertTrue(syslog.endsWith("\"" + input + "\""));
    }

    /** A forced trim of an audit.log below half the maximum size keeps the whole file. */
    @Test
    public void forcedTrimKeepsSmallAuditLog() throws Exception {
        File log = File.createTempFile("audit", ".log");
        log.deleteOnExit();
        Files.write(log.toPath(), "entry\n".getBytes());
        System.setProperty("AuditLogFileProperty", log.getPath());
        NIAuditLogFileHandler.getInstance().trim(true);
        assertEquals(6, log.length());
    }
}
