/*
 * Models one client node as a tree node of type 1, holding node name, machine name, port, SSL
 * flag, encrypted password bytes and a numeric status. Instances are built from the local host,
 * from explicit values, from a Vector, or from the selected row of a client table.
 * createRemoteHsmSystem then creates an HsmSystem for a node, authenticates, checks the agent
 * version against a fixed console version, starts the session trigger and creates the remote
 * system. The tree label is the toString form "node@machine", and compareTo orders nodes by node
 * name, then machine name.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmSystem;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmAgentInfo;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class DhgvClientNode extends DhgvHsmTreeNode implements Comparable
{    
    protected String p_sNodeName = "";
    protected String p_sMachineName = "localhost";
    /**
     * Default port; every constructor that does not take a port keeps 1555.
     */
    protected int    p_iPortNumber = 1555;
    protected boolean p_bSecureSocketLayer = false;
    /**
     * Stays null unless the Vector or table constructor or the setter supplies it.
     */
    protected byte[] p_EncryptedPassword = null;
    /**
     * Codes 0 to 4 map to texts in getStatusText; any other value shows the "not defined" text.
     */
    protected int    p_iStatus = 0;
    

    /**
     * Null until createRemoteHsmSystem or setHsmSystem assigns it.
     */
    protected HsmSystem p_HsmSystem = null;
    /**
     * Takes the text after the last dot of the runtime class name, e.g. "a.b.DhgvClientNode" gives
     * "DhgvClientNode"; with no dot, lastIndexOf gives -1, so the whole name is kept.
     */
    protected String  p_sClassName = this.getClass().getName().substring(this.getClass().getName().
                                                                             lastIndexOf(".")+1);
    protected String ENTERING = "Entering " + p_sClassName + ".";
    protected String INSIDE = "" + p_sClassName + ".";
    
    /**
     * Uses the local host name as machine name and its upper-case form as node name; if the host
     * cannot be resolved, the defaults "" and "localhost" remain.
     */
    public DhgvClientNode()
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "DhgvClientNode()");
        
        try 
        {
            p_sMachineName = InetAddress.getLocalHost().getHostName();
            p_sNodeName = InetAddress.getLocalHost().getHostName().toUpperCase();
        }
        catch(UnknownHostException e) 
        {
            if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM ) )
                        DFcgTrace.trPrintf( INSIDE + "DhgvClientNode() -> " 
                                            + "Not possible to get local host name, using default values");
        }
        
        
        // The label is set last because toString reads both name fields assigned above.
        this.setLabel(toString());
        this.setType(1);
    }

    public DhgvClientNode(String p_sNodeName, String p_sMachineName)
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "DhgvClientNode(" + p_sNodeName + ", " + p_sMachineName + ")");
        
        this.p_sNodeName =  p_sNodeName;
        this.p_sMachineName =  p_sMachineName;
        this.setLabel(toString());
        this.setType(1);
    }

    public DhgvClientNode(String p_sNodeName, String p_sMachineName, boolean p_bSecureSocketLayer)
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "DhgvClientNode(" + p_sNodeName + ", " + p_sMachineName + ", " + p_bSecureSocketLayer + ")");
        
        this.p_sNodeName =  p_sNodeName;
        this.p_sMachineName =  p_sMachineName;
        this.p_bSecureSocketLayer = p_bSecureSocketLayer;
        this.setLabel(toString());
        this.setType(1);
    }

    public DhgvClientNode(String p_sNodeName, String p_sMachineName, 
                          int iPortNumber, boolean p_bSecureSocketLayer)
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "DhgvClientNode(" 
                                + p_sNodeName + ", " + p_sMachineName + ", " + iPortNumber + ", " 
                                + p_bSecureSocketLayer + ")");
        
        this.p_sNodeName =  p_sNodeName;
        this.p_sMachineName =  p_sMachineName;
        this.p_iPortNumber = iPortNumber;
        this.p_bSecureSocketLayer = p_bSecureSocketLayer;
        this.setLabel(toString());
        this.setType(1);
    }
    
    /**
     * Expects node name, machine name, port as a String, a Boolean SSL flag and the password bytes
     * at indexes 0, 1, 2, 3 and 5; index 4 is not read. A port such as "1555" becomes 1555, while
     * a non-numeric text throws NumberFormatException and a short Vector throws on elementAt.
     */
    public DhgvClientNode(Vector vector)
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "DhgvClientNode(" + vector + ")");
        
        this.p_sNodeName =  (String)vector.elementAt(0);
        this.p_sMachineName =  (String)vector.elementAt(1);
        this.p_iPortNumber = new Integer((String)vector.elementAt(2)).intValue();
        this.p_bSecureSocketLayer = ((Boolean) vector.elementAt(3)).booleanValue();
        this.p_EncryptedPassword = (byte[]) vector.elementAt(5);
        this.setLabel(toString());
    }
    
    public DhgvClientNode(UilMCSFTableBean ClientNodeTable)
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "DhgvClientNode(UilMCSFTableBean)");
        
        TableModel dtm = ClientNodeTable.getModel();
        // The selected row is mapped through getOriginalRowIndex before the model is read, so
        // values come from the model row behind the selection; columns follow the same layout as
        // the Vector constructor.
        int originalRow = ClientNodeTable.getOriginalRowIndex(ClientNodeTable.getSelectedRow());
        this.p_sNodeName =  (String)dtm.getValueAt(originalRow, 0);
        this.p_sMachineName =  (String)dtm.getValueAt(originalRow, 1);
        this.p_iPortNumber = new Integer((String)dtm.getValueAt(originalRow, 2)).intValue();
        this.p_bSecureSocketLayer = ((Boolean) dtm.getValueAt(originalRow, 3)).booleanValue();
        this.p_EncryptedPassword = (byte[]) dtm.getValueAt(originalRow, 5);
        this.setLabel(toString());
    }
    
    /**
     * Works on the given clientNode rather than on this node's fields, but stores the result in
     * this node. The field is assigned before any remote step, so when a later step throws, it
     * already refers to the new HsmSystem.
     */
    public void createRemoteHsmSystem(DhgvClientNode clientNode, char[] argPassword) throws HsmException
    {
        
      if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
           DFcgTrace.trPrintf( ENTERING + "createRemoteHsmSystem(" + clientNode + ", ...)");
       
        p_HsmSystem = new HsmSystem(clientNode);

         // Authenticate at the remote agent.
        p_HsmSystem.doAuthentication(clientNode.getNodeName(), argPassword);

        // verify agent and gui version
        HsmAgentInfo aiAgentInfo = p_HsmSystem.getAgentInfo();

         String sAgentVersion = aiAgentInfo.getAgentVersion();
         if(sAgentVersion.length() >= 5)
            	sAgentVersion = sAgentVersion.substring(0,5);
    	  
	 if(DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ))
            DFcgTrace.trPrintf( INSIDE + "createRemoteHsmSystem() -> agent version   : " + sAgentVersion);

         // Five characters of this constant give "6.2.2", which the agent prefix must match,
         // ignoring case.
         String sConsoleVersion = "6.2.2.03. ";
         if(sConsoleVersion.length() >=5)
            sConsoleVersion = sConsoleVersion.substring(0,5);

	if(DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ))
            DFcgTrace.trPrintf( INSIDE + "createRemoteHsmSystem() -> console version : " + sConsoleVersion);

         if( !sAgentVersion.equalsIgnoreCase(sConsoleVersion ))
	 {
	    // This trace is written without checking a trace flag.
	    DFcgTrace.trPrintf( INSIDE + "createRemoteHsmSystem() ->"
	            + "Agent version " + sAgentVersion
	            + " does not match console version " + sConsoleVersion);
            JDialog dialog = new JDialog();
            // Only NO_OPTION aborts with the pipe-separated HsmException; YES, or closing the
            // dialog (CLOSED_OPTION, which differs from NO_OPTION), continues despite the
            // mismatch.
            if (JOptionPane.showConfirmDialog
                   (dialog, "\n"+DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_AGENT_VERSION,
                                                   new Object[] {sAgentVersion,
                                                                 getNodeName(),
                                                                 sConsoleVersion}),
		    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
		    JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
                throw new HsmException("999|0|Agent version does not match console version|DhgvClientNode.createRemoteHsmSystem()");
         }

         // The session trigger uses the timeout reported by the agent and is started before the
         // remote system is created.
         p_HsmSystem.startSessionTrigger(aiAgentInfo.getSessionTimeout());

        p_HsmSystem.newHsmSystem();
    }
    
    public String getHsmServiceAddress() 
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "getHsmServiceAddress()");
        
        // With the defaults this gives, for example, "localhost:1555".
        return(p_sMachineName + ":" + p_iPortNumber);
    }

    public int compareTo(Object o) 
    {

      // Any object that is not a DhgvClientNode raises ClassCastException; names are compared
      // case-sensitively, so "NODE" and "node" sort apart.
      DhgvClientNode other = (DhgvClientNode) o;
      int returnValue = p_sNodeName.compareTo(other.getNodeName());
      if (returnValue != 0)
         return returnValue;
      returnValue = p_sMachineName.compareTo(other.getMachineName());
      return returnValue;
    }

    public String getStatusText()
    {
        
        if( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_GUI_SM_TREE ) )
            DFcgTrace.trPrintf( ENTERING + "getStatusText()");
        
       switch (p_iStatus)
       {
         case 0:
             return(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_NOT_CONNECTED));

         case 1:
             return(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_NOT_MANAGEABLE));

         case 2:
             return(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_NOT_MANAGED));

         case 3:
             return(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_ACTIVE));

         case 4:
             return(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_DEACTIVATED));

         default:
             return(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NOT_DEFINED));

       }
    }

    public void setNodeName(String p_sNodeName){
        this.p_sNodeName = p_sNodeName;
    }
    public String getNodeName(){
        return(p_sNodeName);
    }

    public void setMachineName(String p_sMachineName){
        this.p_sMachineName = p_sMachineName;
    }
    public String getMachineName(){
        return(p_sMachineName);
    }

    public void setPortNumber(int p_iPortNumber){
        this.p_iPortNumber = p_iPortNumber;
    }
    public int getPortNumber(){
        return(p_iPortNumber);
    }

    public void setHsmSystem(HsmSystem p_HsmSystem){
        this.p_HsmSystem = p_HsmSystem;
    }
    public HsmSystem getHsmSystem(){
        return(p_HsmSystem);
    }

    public void setSSL(boolean p_bSecureSocketLayer){
        this.p_bSecureSocketLayer = p_bSecureSocketLayer;
    }
    public boolean isSSLenabled(){
        return(p_bSecureSocketLayer);
    }

    public void setEncryptedPassword(byte[] p_EncryptedPassword){
        this.p_EncryptedPassword = p_EncryptedPassword;
    }
    public byte[] getEncryptedPassword(){
        return(p_EncryptedPassword);
    }

    public void setStatus(int p_iStatus){
        this.p_iStatus = p_iStatus;
    }
    public int getStatus(){
        return(p_iStatus);
    }

    @Override
    public String toString() 
    {
        return(p_sNodeName + "@" + p_sMachineName);
    }

    public String print() 
    {

        // Each line begins with a newline and five tabs so it lines up in trace output; the
        // password bytes are not printed.
        String str = "\n\t\t\t\t\t";
        return(str + "*********** Client Node Name attributes **************" +
        str + "*** Client Node Name: " + p_sNodeName +
        str + "*** Machine Name:     " + p_sMachineName +
        str + "*** Port Number:      " + p_iPortNumber +
        str + "*** SSL:              " + p_bSecureSocketLayer +
        str + "*** Status:           " + getStatusText() +
        str + "******************************************************"
        );
    }
}
