/*
 * Holds Unix values for the installer's constant lookups: script names, process and service names,
 * help file paths and the launcher name. The constructor sets a plain SSGCSIConst as parent.
 */
package com.ibm.itcins.ssgcs;

/**
* Constants values needed for SCS installation/uninstallation
* UNIX specific.
*/

public class UNIXSSGCSIConst extends SSGCSIConst {

/**
 * Rows are key and value pairs; a value is a String or a String array. UpdateEclipsePort casts
 * batArrayEclipsePort to String[], so that row must stay an array.
 */
static final Object [][] contentsUNIXSSGCS = {
            {"WSHelpMainFiles", new String[] {
               "$GLOBAL(WSHELPDIR)/eclipse/jre/bin/java",
               "$GLOBAL(WSHELPDIR)/eclipse/jre/bin/javaw",
               "$GLOBAL(WSHELPDIR)/eclipse/eclipse",
               "$GLOBAL(WSHELPDIR)/eclipse/startup.jar",
               "$GLOBAL(WSHELPDIR)/eclipse/plugins/org.eclipse.help_2.1.2/help.jar"
            }},
            {"batArrayEclipsePort", new String[] {
                "StartEclipse.sh",
                "StopEclipse.sh"
            }},
            {"Processes.CIMOMDaemon", "com.ibm.cimom.CIMOM"},
            {"Processes.SLPDaemon", "slpd"},
            {"Files.SLPServiceID", "slpd"},
            {"Files.CIMOMServiceID", "cimom"},
            {"WASBobcatServerStatusFileName", "serverStatus.sh"},
            {"WASBobcatStopServerFileName", "stopServer.sh"},
            {"WASBobcatStartServerFileName", "startServer.sh"},
            {"stopWSHelpFileName", "classes/mdm/help_end.sh"},
            {"batArrayCollectLogs", new String[] {
                "collectLogs"
            }},
            {"StorLaunchInstaller", "setuplinux.bin"},
           };

    public UNIXSSGCSIConst() {
      /*Call the parent*/
      setParent(new SSGCSIConst());
    }

    public Object[][] getContents() {
        return contentsUNIXSSGCS;
    }
}
