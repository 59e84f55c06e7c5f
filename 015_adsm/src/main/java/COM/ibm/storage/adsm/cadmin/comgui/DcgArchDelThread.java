package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.comgui.RestoreSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

/**
 * DcgArchDelThread.java -- class to represent a thread which is running
 * the process of deleting a list of files and folders from the server.
 */
public class DcgArchDelThread extends Thread implements GlobalConst, RCConst, SessConst, dstypes {

	/** reference to the Archive Delete  Controller class*/
	public DcgArchDelController myParent;
	/**the tree link representing the initial fileset to be deleted*/
	public DFcgTreeLink initialNode; 
	/**the IM object */
	public IM archDelIm;
	/**
	 * The public fields below are not read by run().
	 */
	public boolean bFirstTime;
	/**fileSpec_t object*/
	public fileSpec_t srcFileSpec;
	/** RestoreSpec_t object*/
	public RestoreSpec_t restoreSpec;
	public short preservePath;
	public fileSpec_t destFileSpec;
	public imRestoreIn dataForRestore;
	public byte restoreType;
	public boolean done = false;

/**
 * Leaves myParent null, so run() then does nothing.
 */
public DcgArchDelThread() {
	super();
}

public DcgArchDelThread(DcgArchDelController dacCont) {
	this.myParent = dacCont;
}

/**
 * The whole deletion runs on this thread through the controller; done is not updated here.
 */
public void run(){
	if (myParent != null) {
	    myParent.cgArchDelFileSystemTree();
	}
}
}
