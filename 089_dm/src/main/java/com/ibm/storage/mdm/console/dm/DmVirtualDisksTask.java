package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPanel;

import java.awt.Dimension;
import java.util.Hashtable;

/** This class provide the panel for vDisks */
public class DmVirtualDisksTask extends DmTask {   

    /**
     * Constructor.
     */
    public DmVirtualDisksTask(){
        super( true );
        // Field initializers run after super() returns and before the rest of this body, so
        // m_taskID already holds "DmVirtualDisks" here.
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this,m_taskID );
    }
    
    /**
     * This method returns the dimensions of the default frame
     * that will be displayed for this task.
     * @return java.awt.Dimension The  dimensions of the frame.
     */
    public Dimension getFrameSize() {
        final Dimension retVal;        
        final String methodName = "getFrameSize";
        ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, methodName );
        // A new Dimension is returned on every call, so callers may change it freely.
        retVal=new Dimension( 800, 600 );
        return retVal;
    }
    
    /**
     * Prepare the main frame.	 
     */
    public boolean panelInit() throws ConsoleException {
        final String methodName = "panelInit( )";        
        DMDefaultLogger.logEntry( this, methodName );   
        
        // The attributes are read once, when the panel is built. Changes made later do not reach
        // this panel.
        m_atts = getMOAttributes();
                
        m_panel = new DmVDisksPanel( m_atts );
        
        DMDefaultLogger.logExit( this, methodName);
        // Always true; failures surface as ConsoleException instead.
        return true;
    }
    
    /**
     *  This method returns the DmVDisksPanel of this task.
     * @return MdmPanel : The current MdmPanel. 
     */
    protected MdmPanel getPanel(){
        // Null until panelInit has run.
        return m_panel;
    }

    // /////////////////////////////////////////////////////////////////////////
    // private attributes
    // /////////////////////////////////////////////////////////////////////////
    
    // The taskID for this class.
    private String m_taskID="DmVirtualDisks";  
    
    private MdmPanel m_panel;
    
    private Hashtable m_atts;

}
