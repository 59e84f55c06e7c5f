/*
 * A message box panel for a ConsoleException that hands the package, exception, parent user
 * context and task manager straight to ConsoleMsgBoxPanel, and can set the dialog's buttons to an
 * OK/Cancel pair.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.UserTaskManager;

public class DmConsoleMsgBoxPanel 
    extends ConsoleMsgBoxPanel
{
    public DmConsoleMsgBoxPanel(
        MdmPkg pkg, 
        ConsoleException ce,
        UserContext parentUserContext,
    	  UserTaskManager parentUtm)
    {
        super(pkg, ce, parentUserContext, parentUtm);
    }  
    
    /**
     * Sets an OK and a Cancel button on the dialog.
     */
    public void addCancelButton()
    {
        String methodName = "addCancelButton( )";
        DMDefaultLogger.logEntry(this, methodName);
        
        /**
         * OK  Button
         */
        ButtonCmdInfo okButton = new ButtonCmdInfo( "COMMIT_BUTTON", null);
        
        /**
         * Cancel Button
         */
        ButtonCmdInfo cancelButton = new ButtonCmdInfo( "CANCEL_BUTTON", null);
        
        // Both buttons go to setButtons in one array, OK first and Cancel second, each built from
        // its key with a null second argument.
        ButtonCmdInfo[] buttons = { okButton, cancelButton};
        
        /**
         * add the button(s) to this class
         */
        setButtons( buttons );
        
        DMDefaultLogger.logExit(this, methodName);
    }
}
