package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

/**
 * This class is the model for list of managed resources (client nodes)
 */

public class DhgvManageResourcesModel
{
    /**
     * Keeps only the simple name after the last dot, so "a.b.DhgvManageResourcesModel" becomes
     * "DhgvManageResourcesModel". It uses the runtime class, so a subclass traces under its own
     * name.
     */
    protected String			p_sClassName	= this.getClass().getName().substring( this.getClass().getName().lastIndexOf(".")+1 );
    protected String			ENTERING 	= "Entering " + p_sClassName + ".";
    protected String			INSIDE   	= "" + p_sClassName + ".";
	
    protected DhgvHsmMain                p_HsmMain               = null;	// Parent window

    /**
     * Holds only DhgvClientNode objects. It is kept sorted by their natural ordering after bulk or
     * single adds.
     */
    private Vector                      p_vClientNodesList      = new Vector();
    private DhgvClientNodeEvent		p_ClientNodeEvent	= null;

    protected EventListenerList		p_ListenerList		= new EventListenerList();
    private DhgvCustomizedSettings      p_CustomizedSettings	= null;

    /**
     * Construct DhgvManageResourcesModel.
     * @param hsmMain parent frame (DhgvHsmMain object)
     */
    public DhgvManageResourcesModel(DhgvHsmMain hsmMain) {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"addClientNode(DhgvHsmMain)");
    	}

    	// Used for status bar text and as the owner of error dialogs, so it must be non-null
    	// before the settings methods are called.
    	p_HsmMain = hsmMain;
    }


    /**
     * add a client node after signon
     * @param clientNode        client node to be added
     */
    public void addClientNode(DhgvClientNode clientNode){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"addClientNode(DhgvClientNode)");
	}

	// No duplicate check is made here; contains() is the name-based test. The add event is fired
	// before the sort, so listeners see the list in its unsorted order.
	addClientNodeToList(clientNode);
	// Collections.sort needs every element to implement Comparable.
	Collections.sort(p_vClientNodesList);
    }


    /**
     * update a client node
     * @param clientNode        client node to be updated
     */
    public void updateClientNode(DhgvClientNode clientNode){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"updateClientNode(DhgvClientNode)");
	}
	// Only notifies listeners with event code 2. The stored list is not touched.
	fireClientNodeChanged(new DhgvClientNodeEvent(this, clientNode, 2));
    }


    /**
     * remove a client node
     * @param clientNode        client node to be removed
     */
    public void removeClientNode(DhgvClientNode clientNode){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"removeClientNode("+ clientNode +")");
	}

	//remove from list
	p_vClientNodesList.remove(clientNode);
	// Code 1 marks a removal. The event is fired even when the node was not in the list, because
	// Vector.remove only removes the first equal element if one exists.
	fireClientNodeChanged(new DhgvClientNodeEvent(this, clientNode, 1));
    }


    /**
     * check signed on status
     * @return  true if it is signed on or false
     */
    public boolean isClientNodeSignedOn(){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"isClientNodeSignedOn()");
	}
	// True as soon as any node has a non-zero status. An empty list gives false.
	Enumeration e = p_vClientNodesList.elements();
	DhgvClientNode clientNode;
	while (e.hasMoreElements()) {
            clientNode = (DhgvClientNode)e.nextElement();
            if (clientNode.getStatus() != 0) {
                // status 0 means signed off
                return true;
            }
	}
	return false;
    }


    /**
     * signoff all client nodes.
     */
    public void signOffAllClientNodes(){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"signOffAllClientNodes()");
	}
	Enumeration e = p_vClientNodesList.elements();
	DhgvClientNode clientNode;
	while (e.hasMoreElements()) {
            clientNode = (DhgvClientNode)e.nextElement();
            // Nodes with status 0 or without an HsmSystem are left alone. Nodes stay in the list
            // either way.
            if ((clientNode.getStatus() != 0)
                && (clientNode.getHsmSystem() != null )) {
		try {
                    clientNode.getHsmSystem().deleteHsmSystem();
		} catch (HsmException he) {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
			DFcgTrace.trPrintf(INSIDE+"signOffAllClientNodes() -> "
                                           + "HSM Exception detected deleting HsmSystem on "
                                           + clientNode + ": " + "message: " + he.getMessage()
                                           + ", errno: " + he.getErrno() + ", detailed Message : "
                                           + he.getDetailedMessage());
                    }
		}
		// Runs even when deleteHsmSystem threw, because the HsmException is only traced. The
		// node's HsmSystem reference is always dropped.
		clientNode.setHsmSystem(null);
            }
	}
    }


    /**
     * return a clientNode object when node name and machine name match
     * @param nodeName          node name
     * @param machineName       machine name
     * @return  DhgvClientNode object or null if there is no match node found
     */
    public DhgvClientNode getClientNode(String nodeName, String machineName){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"getClientNode("+nodeName+", "+machineName+")");
	}
	// Linear scan that returns the first node whose node name and machine name both match.
	Enumeration enumeration = p_vClientNodesList.elements();
	DhgvClientNode clientNode;
	while (enumeration.hasMoreElements()) {
            clientNode = (DhgvClientNode)enumeration.nextElement();
            if (clientNode.getNodeName().equals(nodeName)
                && clientNode.getMachineName().equals(machineName)){
                return clientNode;
            }
	}
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM)) {
            DFcgTrace.trPrintf(INSIDE+"getClientNode() -> Client node not found!");
	}
	return null;
    }

    /**
     * read from Configuration file
     * @return the loaded settings, or null if they could not be read
     */
    public DhgvCustomizedSettings loadCustomizedSettings(){
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"loadCustomizedSettings()");
	}

	// The relative name "dsmsm.cfg" resolves against the process working directory.
	p_HsmMain.setStatusText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADING));

	FileInputStream      file   = null;
	try {
            // Load the state
            file   = new FileInputStream("dsmsm.cfg");
            ObjectInputStream    stream = new ObjectInputStream(file);

            // The file holds one Java-serialized object. A class change or a foreign file ends in
            // the generic catch below.
            p_CustomizedSettings = (DhgvCustomizedSettings)stream.readObject();

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG)) {
                DFcgTrace.trPrintf(INSIDE+"loadCustomizedSettings() -> "
                                   +"Configuration loaded from " + "dsmsm.cfg");
            }
            stream.close();

            p_HsmMain.setStatusText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_LOCAL_SETTINGS_LOADED, new Object[] {"dsmsm.cfg"}));
            return p_CustomizedSettings;

	} catch (FileNotFoundException e){
            // The settings file is not found
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG)) {
                DFcgTrace.trPrintf(INSIDE+"loadCustomizedSettings() -> " + "dsmsm.cfg" + " configuration file is not found on this machine!");
            }

            p_HsmMain.setStatusText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_LOCAL_SETTINGS_NOT_FOUND));

	} catch (Exception e){
	    DFcgTrace.trPrintf(INSIDE+"loadCustomizedSettings() -> " + "dsmsm.cfg"
                               + " configuration file found on this machine "
                               + "is not compatible with this program version! "
                               + "Customized settings are not loaded!");
	} finally {
	    if (file != null) {
		try { file.close(); } catch (Exception ce) { }
	    }
	}
	return null;
    }


    /**
     * save the customized settings to Configuration file
     * @param cSettings settings to be saved
     * @return true if it saves configuration successflly, otherwise, false
     */
    public boolean saveCustomizedSettings(DhgvCustomizedSettings cSettings){
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"saveCustomizedSettings(DhgvCustomizedSettings)");
	}

	p_HsmMain.setStatusText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVING));

	// Save the state
	FileOutputStream     file   = null;
	try {
            // Opening the stream truncates an existing file before anything is written.
            file   = new FileOutputStream("dsmsm.cfg");
            ObjectOutputStream   stream = new ObjectOutputStream(file);

            // cSettings must be Serializable. Otherwise writeObject throws and the error dialog
            // below is shown.
            stream.writeObject(cSettings);

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_CONFIG)) {
                DFcgTrace.trPrintf(INSIDE+"saveCustomizedSettings() -> "
                                   +"Configuration saved to " + "dsmsm.cfg");
            }

            // The saved status is set before close(), so it shows even if close then throws.
            p_HsmMain.setStatusText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_STATUS_BAR_LOCAL_SETTINGS_SAVED, new Object[] {"dsmsm.cfg"}));
            stream.close();
            return true;
	} catch (Exception e) {
            DFcgTrace.trPrintf(INSIDE+"saveCustomizedSettings() -> "
                               + "Exception detected saving settings to " + "dsmsm.cfg" );
            e.printStackTrace();

            // Modal dialog on the parent window. It blocks the calling thread until dismissed.
            JOptionPane.showMessageDialog(p_HsmMain,
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SAVE_CONFIGURATION_ERROR, new Object[] {"dsmsm.cfg", "dsmsm.log"}),
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                                          JOptionPane.ERROR_MESSAGE);
	} finally {
	    if (file != null) {
		try { file.close(); } catch (Exception ce) { }
	    }
	}
	return false;
    }

    /**
     * Returns the last successfully loaded settings. saveCustomizedSettings does not update this
     * field.
     */
    public DhgvCustomizedSettings getCustomizedSettings() {
        return p_CustomizedSettings;
    }

    /**
     * bulk load from a vector of vector to the list
     * @param list      the wanted vector of vector object
     * @return  true if it sets client nodes list successfully, otherwise, false
     */
    public boolean setClientNodesList(Vector list){
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"setClientNodesList(Vector)");
	}
	// A null argument leaves the current list untouched and returns false.
	if (list != null){
	    // Existing nodes are discarded without remove events. Only add events follow.
	    p_vClientNodesList.removeAllElements();
	    Enumeration enumeration = list.elements();
	    while (enumeration.hasMoreElements()) {
		// Every element must be a Vector, or the cast throws. Null elements are skipped by
		// addClientNodeToList.
		addClientNodeToList((Vector)enumeration.nextElement());
	    }
	    Collections.sort(p_vClientNodesList);
            return true;
	} else {
            return false;
	}
    }


    /**
     * add one node and its related info to the list. Called from setClientNodesList(Vector)
     * @param oneNode   node that manages client computer
     * @return  true if it adds a Vector of ClientNode successfully, otherwise, false
     */
    private boolean addClientNodeToList(Vector oneNode){
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"addClientNodeToList(Vector)");
	}
	if (oneNode != null){
	    // The DhgvClientNode is built from the raw per-node Vector. Code 0 below marks an add.
	    DhgvClientNode clientNode = new DhgvClientNode(oneNode);
            p_vClientNodesList.add(clientNode);
	    fireClientNodeChanged(new DhgvClientNodeEvent(this, clientNode, 0));
            return true;
	} else {
            return false;
	}
    }


    /**
     * returns true if this vector contains the specified client node.
     * @param node      node that manages client computer
     * @return  true or false
     */
    public boolean contains(DhgvClientNode node){
	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"contains(DhgvClientNode)");
	}
	Enumeration enumeration = p_vClientNodesList.elements();
	DhgvClientNode clientNode;
	while (enumeration.hasMoreElements()) {
            clientNode = (DhgvClientNode)enumeration.nextElement();
            // Matches by node name and machine name, not by object identity. This can differ from
            // indexOf, which relies on DhgvClientNode.equals.
            if (clientNode.getNodeName().equals(node.getNodeName())
                && (clientNode.getMachineName().equals(node.getMachineName())))
                return true;
	}
	return false;
    }

    /**
     * Returns the index of the first occurrence of the argument in this vector;
     * returns -1 if the object is not found.
     * @param node      node that manages client computer
     * @return  integer (index number) or -1
     */
    public int indexOf(DhgvClientNode node){
        // Vector.indexOf compares with equals(), so the result depends on how DhgvClientNode
        // defines equality.
        return p_vClientNodesList.indexOf(node);
    }


    /**
     * add one DhgvClientNode object to the list.
     * @param node      node that manages client computer
     * @return  true if it adds one ClientNode successfully, otherwise, false
     */
    private boolean addClientNodeToList(DhgvClientNode node){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"addClientNodeToList(DhgvClientNode)");
	}
	if (node != null){
            p_vClientNodesList.add(node);
	    fireClientNodeChanged(new DhgvClientNodeEvent(this, node, 0));
            return true;
	} else {
            return false;
	}
    }


    /**
     * not implemented yet
     * @param clientNode     client node to be removed
     * @return false
     */
    private boolean removeClientNodeFromList(DhgvClientNode clientNode){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"removeClientNodeFromList(DhgvClientNode) - Not implemented yet!");
	}
	return false;
    }


    /**
     * not implemented yet
     * @param nodeName      node to be removed
     * @param machineName   machine on which it resides
     * @return false
     */
    private boolean removeClientNodeFromList(String nodeName, String machineName){
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"removeClientNodeFromList(String, String) - Not implemented yet!");
	}
	return false;
    }


    /**
     * add listener who listens to the modifications of client node list.
     * @param l         ManageResourceListener object
     */
    public void addManageResourceListener(DhgvManageResourceListener l) {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"addManageResourceListener(DhgvManageResourceListener)");
	}
        p_ListenerList.add(DhgvManageResourceListener.class, l);
    }


    /**
     * remove listener who listens to the modifications of client node list.
     * @param l         ManageResourceListener object
     */
    public void removeManageResourceListener(DhgvManageResourceListener l) {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"removeManageResourceListener(DhgvManageResourceListener)");
	}
        p_ListenerList.remove(DhgvManageResourceListener.class, l);
    }

    /**
     * fire when client node is changed: add, update, or remove
     * @param e  the client node event
     */
     protected void fireClientNodeChanged(DhgvClientNodeEvent e) {
     	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) {
            DFcgTrace.trPrintf(ENTERING+"fireClientNodeChanged(DhgvClientNodeEvent)");
	}
         // EventListenerList stores flat pairs [class, listener, class, listener, ...]. So j steps
         // by 2 from the last class entry, and the most recently added listener is called first.
         Object[] vector = p_ListenerList.getListenerList();
     	 // process the listeners last to first
         for (int j = vector.length-2; j>=0; j-=2) {
             // Listeners run synchronously on the caller's thread, so each one finishes before the
             // modifying method returns.
             if (vector[j]==DhgvManageResourceListener.class)
                 ((DhgvManageResourceListener)vector[j+1]).clientNodeChanged(e);
         }
     }

}
