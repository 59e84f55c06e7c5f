/*
 * Builds localized status-bar text for tree loading, filtering, scanning and node opening, and
 * sends it to a controller as a DFcgInforms with code 3603. The two cgCustomMessage overloads
 * share one mapping from shortMsg to message. The DDsmFrame overload also shows a wait cursor when
 * loading starts and restores the default cursor when it ends. cgLoadTreeCallback reports loading
 * progress from a callback, and cgMessageAfterOpen turns an opened tree link into a path message.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.Cursor;

public class DcgStatusBar implements GlobalConst, SessConst, dstypes
{
    /**
     * cgCustomMessage
     */
	
	public static String cgCustomMessage (DcgBaseController controller,
										  short 	 shortMsg,
										  MessageSpec_t  msgSpec,
										  AgentSpecificInfo agentInfo)
	{
		String message;
		
		// A negative shortMsg, or any value above 4, uses msgSpec.msgId directly as the resource
		// key.
		if ( shortMsg < 0)
		{
			message = DFcgNLS.rb.getString(msgSpec.msgId);
		}
		else
		{
			switch (shortMsg)
			{
			case 0:
				// Loading done
				message   = DFcgNLS.rb.getString("DSI_STATUSBAR_LOADING_DONE");
				break;
			case 1:
				// A node has been opened. Create an informative message.
				message = cgMessageAfterOpen (
						  (DcgFileSystemTree)msgSpec.ptr1,
						  (DFcgTreeLink)msgSpec.ptr2,
						  agentInfo);
				break;
			case 2:
				// Cases 2 to 4 expect msgSpec.ptr1 to be a StringBuffer, and 60 is passed as the
				// limit. The buffer is read back with String.valueOf and no return value is used,
				// so the code depends on the shortening being done in that buffer.
				DStringUtils.strCompressPathName (
				   agentInfo, (StringBuffer) msgSpec.ptr1, (short)60);
				// msgSpec.int1 fills the second slot of the loading message, beside the path.
				message = DFcgNLS.nlsprintf ("DSI_STATUSBAR_LOADING",
								new Object[] {String.valueOf(msgSpec.ptr1),
										      new Integer(msgSpec.int1)});
				break;
			case 3:
				DStringUtils.strCompressPathName (
				   agentInfo, (StringBuffer) msgSpec.ptr1, (short)60);
				message = DFcgNLS.nlsprintf ("DSI_STATUSBAR_FILTERING",
							new Object[] {String.valueOf(msgSpec.ptr1) });
				break;
			case 4:
				DStringUtils.strCompressPathName (
				   agentInfo, (StringBuffer) msgSpec.ptr1, (short)60);
				message = DFcgNLS.nlsprintf ("DSI_STATUSBAR_SCANNING",
							new Object[] {String.valueOf(msgSpec.ptr1) });
				break;
				
			default:
				message = DFcgNLS.rb.getString(msgSpec.msgId);
				break;
			}
		} // end else
		if (controller != null) {
			// 3603: status bar message inform
			controller.cgListenToInforms (new DFcgInforms(3603, message));
			controller = null;
		}
		
		return message;
	}
	
	/**
	 * cgCustomMessage
	 */
		
		public static String cgCustomMessage (DDsmFrame       controller,
											  short 	 shortMsg,
											  MessageSpec_t  msgSpec,
											  AgentSpecificInfo agentInfo)
		{
			String message;
			if ( shortMsg < 0)
			{
				message = DFcgNLS.rb.getString(msgSpec.msgId);
			}
			else
			{
				switch (shortMsg)
				{
				// Only this overload touches the cursor: the default cursor on loading done (case
				// 0) and the wait cursor when loading starts (case 2).
				case 0:
					// Loading done
					if (controller != null)
						controller.setCursor(Cursor.getDefaultCursor());
					message     = DFcgNLS.rb.getString("DSI_STATUSBAR_LOADING_DONE");
					break;
				case 1:
					// A node has been opened. Create an informative message.
					message = cgMessageAfterOpen (
							  (DcgFileSystemTree)msgSpec.ptr1,
							  (DFcgTreeLink)msgSpec.ptr2,
							  agentInfo);
					break;
				case 2:
					if (controller != null)
						controller.setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR ));

					DStringUtils.strCompressPathName (
					   agentInfo, (StringBuffer) msgSpec.ptr1, (short)60);
					message = DFcgNLS.nlsprintf ("DSI_STATUSBAR_LOADING",
									new Object[] {String.valueOf(msgSpec.ptr1),
											      new Integer(msgSpec.int1)});
					break;
				case 3:
					DStringUtils.strCompressPathName (
					   agentInfo, (StringBuffer) msgSpec.ptr1, (short)60);
					message = DFcgNLS.nlsprintf ("DSI_STATUSBAR_FILTERING",
								new Object[] {String.valueOf(msgSpec.ptr1) });
					break;
				case 4:
					DStringUtils.strCompressPathName (
					   agentInfo, (StringBuffer) msgSpec.ptr1, (short)60);
					message = DFcgNLS.nlsprintf ("DSI_STATUSBAR_SCANNING",
								new Object[] {String.valueOf(msgSpec.ptr1) });
					break;
					
				default:
					message = DFcgNLS.rb.getString(msgSpec.msgId);
					break;
				}
			} // end else
			if (controller != null) {
				// Unlike the other overload, the frame is notified through ciListenToInforms, with
				// the same inform code.
				controller.ciListenToInforms (new DFcgInforms(3603, message));
			}
			
			return message;
		}
		
		
   /**
    * Called with ptr as the DcgBaseController to notify, and always returns 0. Progress text is
    * sent only for positive counts divisible by 5, so 5 and 10 produce messages while 7 does not.
    * A count of -1 sends the loading-done text.
    */
   public static int cgLoadTreeCallback (String    dataItem,
										   int       shortMsg,
										   Object    ptr)
   {
 	  DcgBaseController controller = (DcgBaseController)  ptr;
 	  
 	  String message = new String();
 	  // dataItem is copied into a buffer so the path can be shortened there.
 	  StringBuffer msgTemp = new StringBuffer (dataItem);
 	  AgentSpecificInfo agentInfo = DcgBaseController.agentInfo;
 
 	  // Display informative messages only on appropriate occasions
 	  if (shortMsg > 0 && shortMsg % 5 == 0) {
 		 DStringUtils.strCompressPathName (
 				  agentInfo, msgTemp, (short)60);
 		 message = DFcgNLS.nlsprintf ("DSI_STATUSBAR_LOADING",
 									   new Object[] {new String (msgTemp),
 													 new Integer (shortMsg) });
 		controller.cgListenToInforms (new DFcgInforms(3603, message));
 	 }
 	
 	 if (shortMsg == -1) {
 		 	message = DFcgNLS.rb.getString("DSI_STATUSBAR_LOADING_DONE");
 		 	controller.cgListenToInforms (new DFcgInforms(3603, message));			
 	 }
 	 return 0;
   }
		
   /**
    * Asks the tree for the filespace and path of initialNode, then picks a display name and
    * shortens it with limit 60. It chooses the filtered or plain path message according to
    * cgNodeIsFiltered.
    */
   public static String cgMessageAfterOpen (DcgFileSystemTree fsTree,
											DFcgTreeLink         initialNode,
											AgentSpecificInfo agentInfo)
   {
	   String   message = null;
	   StringBuffer reFsName;
	   cgGetFilespacePathRet pathRet = new cgGetFilespacePathRet();
	   
	   pathRet = fsTree.cgGetFilespacePath (
									 initialNode,
									 true,
									 null);
		 
	   String fsString	   = new String (pathRet.fileSpace);
	   String newFsString  = new String (pathRet.pathName);
	   
	   // There are three cases, shown here with '/' as delimiter. An empty filespace uses the
	   // node's own name. A filespace of "/" shows the path, or "/" if the path is empty. Any
	   // other filespace is joined with the path, so "/home" and "/user" give "/home/user".
	   if (fsString.length() != 0 )
	   {
		 if (   fsString.charAt(0) == agentInfo.agentDirDelimiter
			 && fsString.length() == 1)
		 {
			// A path within a "root" selection
			if (newFsString.length() != 0)
				reFsName = new StringBuffer (newFsString);
			else
				reFsName = new StringBuffer (fsString);
		 }
		 else
		 {
			// A simple filespace has been selected
			reFsName = new StringBuffer (fsString);
			reFsName.append (newFsString);
		 }
	  }
	  else
	  {
		  // Use the name in a (visible) machine tree node
		  reFsName = new StringBuffer (fsTree.cgGetDataItem (initialNode).name);
	  }

	  DStringUtils.strCompressPathName (
			   agentInfo, reFsName, (short)60);
	  if (fsTree.cgNodeIsFiltered (initialNode))
	  {
		  message = DFcgNLS.nlsprintf (
							   "DSI_STATUSBAR_PATH_FILTERED",
							   new Object[] {new String (reFsName)});
	  }
	  else
	  {
		  message = DFcgNLS.nlsprintf (
							   "DSI_STATUSBAR_PATH",
							   new Object[] {new String (reFsName)});
	  }
	  return message;
   }
  
}
