/*
 * All fields of an interface are implicitly public, static and final, so each array is shared by
 * every class that uses it. The number lists hold strings, ready to show in a combo box, and the
 * unit lists give the units such a number may carry. categories is filled from localized messages
 * when the interface is first initialized, so its texts follow the language in effect at that
 * moment. The other lists are fixed English or option texts.
 */
package COM.ibm.storage.adsm.shared.clientgui.resources;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

/**
 * Value lists of the preference editor's combo boxes: the numbers a field offers
 * (setDataModel) and the units it can be given in (setFormatModel), plus the fixed
 * choice lists of the option panels.
 */
public interface DscrIOptionsFormat
{
    /**
     * timeFormat1 offers all three time units, timeFormat2 drops Seconds, and timeFormat3 drops
     * Hours. A field picks the list that matches the units it accepts.
     */
    String[] byteFormat   = { "KB", "MB", "GB" };
    String[] timeFormat1  = { "Seconds", "Minutes", "Hours" };
    String[] timeFormat2  = { "Minutes", "Hours" };
    String[] timeFormat3  = { "Seconds", "Minutes" };
    String[] daysFormat   = { "Days" };

    /**
     * Every number list from here to the end of the block is in ascending order. For example,
     * windowSize runs 8, 32, 63, 128, 512, 2048.
     */
    String[] interval             = { "1", "2", "4", "8", "12", "24" };
    String[] refreshInterval      = { "1", "5", "10", "30", "60" };
    String[] days                 = { "1", "7", "14", "30", "60", "90" };
    /**
     * Ten steps of 10, from 10 up to 100.
     */
    String[] percentual           = { "10", "20", "30", "40", "50", "60", "70", "80", "90", "100" };
    String[] restartDuration      = { "1", "5", "10", "30", "60" };
    String[] restartInterval      = { "5", "15", "30", "60" };
    String[] bufferSize           = { "8", "16", "32", "64", "512" };
    String[] windowSize           = { "8", "32", "63", "128", "512", "2048" };
    String[] transBufferSize      = { "1", "4", "16", "64", "300" };
    String[] schedLogMaxSize      = { "1", "10", "100", "1024" };
    String[] errorLogMaxSize      = { "1", "10", "100", "1024" };
    String[] spaceUsageInterval   = { "1", "5", "10", "30", "60" };
    String[] reconcileInterval    = { "1", "12", "24", "48" };
    String[] recallDaemon         = { "2", "5", "10", "20", "50", "99" };
    String[] maxReconcileProcess  = { "1", "2", "3", "5", "10" };
    String[] maxThresholdMigrationProcess = { "1", "2", "3", "5", "10" };

    /**
     * These choice texts are not localized, unlike categories below.
     */
    String[] commMethods      = { "TCP/IP", "TCP/IP v6", "Named Pipe", "Shared Memory" };
    String[] sessionInitTypes = { "Client", "Serveronly" };
    String[] optionsFormat    = { "Standard", "Short" };
    /**
     * The only list that starts at 0: zero to four retries.
     */
    String[] numRetries   = { "0", "1", "2", "3", "4" };
    String[] numberLines  = { "10", "20", "40", "80" };
    String[] traceMaxSize = { "1", "10", "100", "1024" };
    String[] traceSegSize = { "1", "10", "100", "1024" };
    /**
     * These three lists hold format numbers only, with five, four and six choices in that order.
     */
    String[] dateFormat   = { "1", "2", "3", "4", "5" };
    String[] timeFormat   = { "1", "2", "3", "4" };
    String[] numberFormat = { "1", "2", "3", "4", "5", "6" };

    // Statement types of the include-exclude editor, by category (the first word of a statement).
    String[] backupTypes      = { "include", "exclude", "include.backup", "exclude.backup", "include.file",
                                  "exclude.file", "exclude.file.backup", "exclude.dir", "include.fs", "exclude.fs",
                                  "include.image", "exclude.image", "include.compress", "exclude.compress",
                                  "include.subfile", "exclude.subfile", "include.encryption", "exclude.encryption",
                                  "include.sysobj", "exclude.systemobject", "include.sysstate",
                                  "exclude.systemservice", "include.attrib.symlink", "exclude.attrib.symlink" };
    /**
     * This is exactly the first ten entries of backupTypes, ending at exclude.fs.
     */
    String[] backupTypes_MAC  = { "include", "exclude", "include.backup", "exclude.backup", "include.file",
                                  "exclude.file", "exclude.file.backup", "exclude.dir", "include.fs", "exclude.fs" };
    String[] archiveTypes      = { "include.archive", "exclude.archive" };
    String[] inclExclFileTypes = { "inclexcl" };
    String[] hsmTypes          = { "exclude.spacemgmt", "exclude.file.spacemgmt" };
    String[] restoreTypes      = { "exclude.restore" };
    String[] backupType       = { "Snapshot", "Static", "Dynamic" };
    /**
     * This is backupType without its first entry, Snapshot.
     */
    String[] backupType_MAC   = { "Static", "Dynamic" };
    /**
     * It holds the same three values, in the same order, as backupType.
     */
    String[] imageTypes       = { "Snapshot", "Static", "Dynamic" };
    // The include-exclude categories, in the texts findCategory and setTypeForCategory compare with.
    String[] categories       = { DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFEI_BACKUP), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFEI_ARCHIVE),
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFEI_INCLEXCL_CATAGORY), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFEI_HSM),
                                  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFEI_RESTORE) };
    String[] viewChoices      = { "All", "Active", "Inactive" };
}
