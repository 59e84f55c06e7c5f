/*
 * Windows-wide constants: Eclipse start/stop batch file names and the uninstaller registry path,
 * with SSGGUIIConst as parent for keys not defined here.
 */
package com.ibm.itcins.ssggui;

/**
 * Windows kornyezetre specifikus /közos/ konstansokat tartalmaz class
 *   
 */
public class W32SSGGUIIConst extends SSGGUIIConst {
    //statikus tomb
    static final Object[][] contentsW32SSGGUI = {
    	{"batArrayEclipsePort", new String[]{"StartEclipse.bat", "StopEclipse.bat"}},
    	{"uninstallerRegistryKey", "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\"}
    };

    //konstruktor
    public W32SSGGUIIConst() {
        setParent(new SSGGUIIConst());        
    }
    
    public Object[][] getContents() {
        return contentsW32SSGGUI;
    }
    
}
