package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.Cursor;

/**
 * Class used to create custom messages for the status bar, selected by a
 * message type.
 */
public class DcgStatusBar 
	implements GlobalConst, SessConst, dstypes, DFcgNLSMsgs {

/**
 * Creates a custom message string which can be used in the Statusbar. The
 * message depends on the <I>type</I>.<br>
 * This method actually does 2 Things: <ul>
 * 	<li> Calculate the message and return the value
 *  <li> Notify the frame with the message
 */
public static String cgCustomMessage (DFrame notify, short type, MessageSpec_t msg, AgentSpecificInfo agentInfo) {
	// Negative types and unmatched types both build the message from msg.msgId. Types 0 to 4 use
	// msg.ptr1, msg.ptr2 and msg.int1 instead.
	String ret = null;
	if (type < 0) {
		// Only this branch catches NullPointerException. It leaves ret null, and that null is
		// still sent to the frame.
		try {
			ret=DFcgNLS.nlmessage(new DFcgMessage(msg.msgId));
		}
		catch (NullPointerException e) {
			DFcgTrace.trPrintf("DcgStatusbar (cgCustomMessage): cannot retrieve message");
		}
	} else {
	
		switch (type) {
			
			case 1:
				ret = cgMessageAfterOpen((DcgFileSystemTree) msg.ptr1, (DFcgTreeLink) msg.ptr2 , agentInfo);
				break;
			case 2:
				// Type 2 sets the wait cursor and type 0 restores the default, so the two calls
				// are meant to come in pairs.
				if (notify != null)
					notify.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// ptr1 must be a StringBuffer. It is compressed in place with a limit of 60 before
				// formatting, so the caller's buffer changes.
				DStringUtils.strCompressPathName (agentInfo, (StringBuffer) msg.ptr1,(short) 60);
				ret = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] {(msg.ptr1 == null ? null : msg.ptr1.toString()), new Integer(msg.int1)});
				break;
			case 0:
				if (notify != null)
					notify.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				ret = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING_DONE);
				break;
			case 3:
				DStringUtils.strCompressPathName (agentInfo, (StringBuffer) msg.ptr1,(short) 60);
				ret = DFcgNLS.nlmessage(DSI_STATUSBAR_FILTERING, new Object[] {(msg.ptr1 == null ? null : msg.ptr1.toString())});
				break;
            case 4:
                DStringUtils.strCompressPathName (agentInfo, (StringBuffer) msg.ptr1,(short) 60);
                ret = DFcgNLS.nlmessage(DSI_STATUSBAR_SCANNING, new Object[] {(msg.ptr1 == null ? null : msg.ptr1.toString())});
                break;
			default:
				ret=DFcgNLS.nlmessage(new DFcgMessage(msg.msgId));

		}
	}
	// A null frame only skips the notification. The message is still returned.
	if (notify != null) {
		notify.ciListenToInforms(
			new DFcgInforms( 
				3603, 
				(Object) ret));
	}
	return ret;
}

/**
 * Creates a custom message string which can be used in the Statusbar. The
 * message depends on the <I>type</I>.<br>
 * This method actually does 2 Things: <ul>
 * 	<li> Calculate the message and return the value
 *  <li> Notify the controller with the message
 */
public static String cgCustomMessage (DcgSharedBaseController notify, short type, MessageSpec_t msg, AgentSpecificInfo agentInfo) {
	// Works like the frame version, but it changes no cursor and catches no NullPointerException.
	String ret;
	if (type < 0) {
		ret=DFcgNLS.nlmessage(new DFcgMessage(msg.msgId));
	} else {
	
		switch (type) {
			
			case 1:
				ret = cgMessageAfterOpen((DcgFileSystemTree) msg.ptr1, (DFcgTreeLink) msg.ptr2 , agentInfo);
				break;
			case 2:
				DStringUtils.strCompressPathName (agentInfo, (StringBuffer) msg.ptr1,(short) 60);
				ret = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] {(msg.ptr1 == null ? null : msg.ptr1.toString()), new Integer(msg.int1)});
				break;
			case 0:
				ret = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING_DONE);
				break;
			case 3:
				DStringUtils.strCompressPathName (agentInfo, (StringBuffer) msg.ptr1,(short) 60);
				ret = DFcgNLS.nlmessage(DSI_STATUSBAR_FILTERING, new Object[] {(msg.ptr1 == null ? null : msg.ptr1.toString())});
				break;
            case 4:
                DStringUtils.strCompressPathName (agentInfo, (StringBuffer) msg.ptr1,(short) 60);
                ret = DFcgNLS.nlmessage(DSI_STATUSBAR_SCANNING, new Object[] {(msg.ptr1 == null ? null : msg.ptr1.toString())});
                break;
			default:
				ret=DFcgNLS.nlmessage(new DFcgMessage(msg.msgId));

		}
	}
	if (notify != null) {
		notify.cgListenToInforms(
			new DFcgInforms( 
				3603, 
				(Object) ret));
	}
	return ret;
}

/**
 * Callback procedure for returning to the application the current status of
 * a loadtree operation. The Status is reported back to the controller which
 * updates the status bar every 5 leaves and once loading is done.
 */
public static int cgLoadTreeCallback(
	String loadpath,
	int NumLeaf, 
	Object userArg ) {
	// userArg must be a DcgSharedBaseController, or the cast throws.
	DcgSharedBaseController controller = (DcgSharedBaseController) userArg;
	new String();
	// loadpath must not be null, because new StringBuffer(null) throws NullPointerException.
	StringBuffer sb = new StringBuffer(loadpath);
	// The callback receives only userArg, so it reads the static agentInfo instead.
	AgentSpecificInfo agentInfo = DcgSharedBaseController.agentInfo;
	// Reports only on positive multiples of 5, such as 5, 10 and 15. A NumLeaf of 0 or any other
	// count sends nothing.
	if ((NumLeaf > 0) && ((NumLeaf % 5) == 0)) {
		DStringUtils.strCompressPathName (agentInfo, (StringBuffer) sb, (short) 60);
		String msg = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[] {new String(sb), new Integer(NumLeaf)});
		controller.cgListenToInforms(
			new DFcgInforms( 
				3603, 
				(Object) msg));
		msg = null;
	}
	// A NumLeaf of -1 marks the end of loading.
	if (NumLeaf == -1) {
		String msg = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING_DONE);
		controller.cgListenToInforms(
			new DFcgInforms( 
				3603, 
				(Object) msg));
		msg = null;
	}
	return 0;
}

/**
 * This performs a "hint" message for a node of the tree.
 * @param tree DcgFileSystemTree the tree beeing clicked
 * @param dataItem DFcgTreeLink the data item which has been selected.
 * @return the message for the statusbar.
 */
public static String cgMessageAfterOpen(DcgFileSystemTree tree, DFcgTreeLink dataItem, AgentSpecificInfo agentInfo) {
	// The returned path is built from the filespace and path name. For example, with '/' as the
	// delimiter, filespace "/home" and path "/user" give "/home/user". Filespace "/" alone shows
	// only the path, or "/" if the path is empty. An empty filespace falls back to the node's
	// name.
	cgGetFilespacePathRet fsPath = new cgGetFilespacePathRet() ;
	fsPath = tree.cgGetFilespacePath(dataItem, true, null);
	StringBuffer path;
	// Throws if fileSpace or pathName is null.
	String tpath = new String(fsPath.fileSpace);
	String tname = new String(fsPath.pathName);
	String message;
	if (tpath.length() != 0) {
		if ((tpath.charAt(0) == agentInfo.agentDirDelimiter) && (tpath.length() == 1)) {
			if (tname.length() != 0) {
				path = new StringBuffer(tname);
			} else {
				path = new StringBuffer(tpath);
			}
		} else {
			path = new StringBuffer(tpath);
			path.append(tname);
		}
	} else {
		path = new StringBuffer (tree.cgGetDataItem(dataItem).name);	
	}
	DStringUtils.strCompressPathName(agentInfo, path, (short) 60);
	// Filtered nodes get a separate message text.
	if (tree.cgNodeIsFiltered(dataItem)) {
		message=DFcgNLS.nlmessage(DSI_STATUSBAR_PATH_FILTERED, new Object[] {new String(path)});
	} else {
		message=DFcgNLS.nlmessage(DSI_STATUSBAR_PATH, new Object[] {new String (path)});
	}
	return message;
}
}
