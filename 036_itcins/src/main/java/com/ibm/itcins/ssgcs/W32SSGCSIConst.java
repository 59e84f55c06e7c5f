/*
 * Windows bundle entries read by SSGCSIStopWSHelp: the Eclipse start and stop batch file names,
 * and the help files whose being in use counts as the help application running.
 */
package com.ibm.itcins.ssgcs;

public class W32SSGCSIConst extends SSGCSIConst
{
    // Windows specific bundle entries
    static final Object[][] contentsW32SSGCS =
    {
        { "batArrayEclipsePort"         ,new String[] { "StartEclipse.bat", "StopEclipse.bat" }},
      
        { "WSHelpMainFiles"           ,new String[] {"$GLOBAL(WSHELPDIR)/eclipse/jre/bin/java.exe",
                                                  "$GLOBAL(WSHELPDIR)/eclipse/jre/bin/javaw.exe",
                                                  "$GLOBAL(WSHELPDIR)/eclipse/eclipse.exe", 
                                                  "$GLOBAL(WSHELPDIR)/eclipse/startup.jar", 
                                                  "$GLOBAL(WSHELPDIR)/eclipse/plugins/org.eclipse.help_2.1.2/help.jar"}},                                        
                                                   
    };

    public W32SSGCSIConst()
    {
    	super();
      setParent(new SSGCSIConst());
    }

    /**
     * SSGCSIStopWSHelp runs the second batArrayEclipsePort entry as the stop script and resolves
     * $GLOBAL(WSHELPDIR) in WSHelpMainFiles; of those, only .exe entries are killed.
     */
    public Object[][] getContents()
    {
        return contentsW32SSGCS;
    }

}
