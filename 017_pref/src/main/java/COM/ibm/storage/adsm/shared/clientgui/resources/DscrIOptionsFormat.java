package COM.ibm.storage.adsm.shared.clientgui.resources;

/**
 * Value lists of the preference editor's combo boxes: the numbers a field offers
 * (setDataModel) and the units it can be given in (setFormatModel), plus the fixed
 * choice lists of the option panels.
 */
public interface DscrIOptionsFormat
{
    String[] byteFormat   = { "KB", "MB", "GB" };
    String[] timeFormat1  = { "Seconds", "Minutes", "Hours" };
    String[] timeFormat2  = { "Minutes", "Hours" };
    String[] timeFormat3  = { "Seconds", "Minutes" };
    String[] daysFormat   = { "Days" };

    String[] interval             = { "1", "2", "4", "8", "12", "24" };
    String[] refreshInterval      = { "1", "5", "10", "30", "60" };
    String[] days                 = { "1", "7", "14", "30", "60", "90" };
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

    String[] commMethods      = { "TCP/IP", "TCP/IP v6", "Named Pipe", "Shared Memory" };
    String[] sessionInitTypes = { "Client", "Serveronly" };
    String[] optionsFormat    = { "Standard", "Short" };
    String[] backupTypes      = { "Incremental (complete)", "Incremental (date only)", "Always backup" };
    String[] backupTypes_MAC  = { "Incremental (complete)", "Always backup" };
    String[] backupType       = { "Snapshot", "Static", "Dynamic" };
    String[] backupType_MAC   = { "Static", "Dynamic" };
    String[] imageTypes       = { "Snapshot", "Static", "Dynamic" };
    String[] categories       = { "General", "Backup", "Archive", "Restore" };
    String[] viewChoices      = { "All", "Active", "Inactive" };
}
