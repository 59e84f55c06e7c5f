package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBStatusOutput;
import COM.ibm.storage.adsm.cadmin.comgui.DcgDescriptionNode;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreMediaController;
import COM.ibm.storage.adsm.cadmin.comgui.ObjectSetInfo_t;
import COM.ibm.storage.adsm.cadmin.comgui.imObjSetQryIn;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.JFrame;

// The file system tree shown in the server GUI.
public class DcgServerFileSystemTree extends DcgFileSystemTree
                                     implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs
{
    protected IMBase               IM;              // Comgui internal methods interface.
    private   Session              sess;            // The active session.
    private   corrSTable_t         corrTable;   // Table of correlators.
    private   DFcgTreeLink         treeNode;        // The tree object that we are loading.
    public boolean isFSDelete;
    public boolean isImageRestore = false;
    public LinkedList_t objSetList;
    public String                  chaAnyString;
    public static boolean  isImageBkset  = false;
    /**
     * nameType is compared with this value to choose description nodes over backup set nodes.
     */
    private static int BSET_DESC = 1;

    /**
     * Returns true if the node may be selected. Otherwise returns false
     * and displays an appropriate pop-up or sends an inform.
     */
  public boolean cgCanSelect(DFcgTreeLink node, int previousSelectionState) throws NullPointerException
  {
      // Local variables.
      DFcgTreeLink        rootNode, nodeItem;  // Misc. and temporary nodes.
      DFcgInforms         inform;              // For error notification.
      int                 requiredNestingLevel;// The nesting level at which the selection is checked
      short               nodeType;            // The node type
      boolean             isBsetRoot    = false; // True if the root node is of type 41
      String displayNodeType = null;
      int nodeTypeDifference = 1;                  // the nodes are of different types
      int incompatibleBv = 0;
      final int MIXED_BV = 2;

      // A null node is never selectable.
      if ( node == null )
          return false;
    
      // State 0 is accepted without any further checks.
      if ( previousSelectionState == 0 )
          return true;    

     // The base tree must allow the selection first.
     if ( !super.cgCanSelectNode(node, previousSelectionState, controller)) {
        return false;
     }

     nodeType = cgGetNodeType(node);
     // Once the base tree allows them, these node types and NAS file-level nodes need no further
     // checks.
     if ( (nodeType == 38) ||
          (nodeType == 39) ||
          (nodeType == 40) ||
          (nodeType == 45) ||
          cgIsNasFileLevel(node) ) { 
        return true; 
     }
    
     // Set the root node
     rootNode = (DFcgTreeLink) cgGetRoot();
     
     // Neither the root node nor a node of type 7 can be selected
     if ( (rootNode == node) || (nodeType == 7) ) {                                                              
        // The root and type 7 nodes are never selectable, even when the base tree allows them.
        return false; 
     }

     // In client view 1, type 16 nodes are never selectable.
     if (DcgSharedBaseController.agentInfo.clientView == 1) { 
        if  (nodeType == 16) {
            return false;
        }  
     }         	

     // File space deletion skips the nesting and type checks.
     if ( isFSDelete ) {
        return true;
     }

    // When the root is in state 0, only the backup set rule decides, and the ancestor walk is
    // skipped.
    if ( cgGetSelectionState(rootNode) == 0 ) {
        if ( !checkBSetNodesSelection(node) ) {
            return false;
        }
        return true;
    }

    // Selection is checked one level deeper under a root of type 41. Client view 1 with the media
    // controller overrides this level: 4 for an image restore, otherwise 3.
    if (cgGetNodeType(rootNode) == 41) {
        requiredNestingLevel = 3;
        isBsetRoot = true;
    }
    else {
        requiredNestingLevel = 2;
    }
    if ((DcgSharedBaseController.agentInfo.clientView == 1) && (controller instanceof DcgRestoreMediaController )) {
        if(isImageRestore)
            requiredNestingLevel = 4;
        else
            requiredNestingLevel = 3;
    }
    // This is where we walk the tree until we get to a node at the 
    //  required nesting level.
    nodeItem = node;
   
    // Walk up from the node to the first ancestor at or above the required nesting level. Only
    // that ancestor decides whether the selection is allowed.
    while ( nodeItem != null ) {
        int nestingLevel = cgGetNestingLevel(nodeItem);
    	// Use this condition to break us out of the loop.
        if ( nestingLevel <= requiredNestingLevel ) {

	    	if (DcgSharedBaseController.agentInfo.clientView == 1) {                   
                         
                if (controller instanceof DcgRestoreMediaController) { 
                    
                    // Compare the node with its parent; nodes of different
                    // types cannot be restored together.
                    DFcgTreeLink parentNode = (DFcgTreeLink) cgGetParent(nodeItem);
                      
                    // An ancestor above the required level, combined with previous state 3, counts
                    // as mixing backup sets. This produces the single-type alert instead of the
                    // incompatible-objects alert.
                    if ( (nestingLevel < requiredNestingLevel) && (previousSelectionState == 3) ) {
                        incompatibleBv = MIXED_BV; 
                    }
                    else if ( (nestingLevel == requiredNestingLevel) && 
                            ( (cgGetSelectionState(parentNode) == 1) ||
                                    ( cgGetSelectionState(parentNode) == 2) ) )
                    {
                        // The result is null when the node and its selected parent are of the same
                        // type. Otherwise it is the type name shown in the alert.
                        displayNodeType = isNodeOfSameType(parentNode, nodeItem, true, node);
                                                
                        if (displayNodeType == null)  {           
                            return true;                // The nodes are of the same type, so go ahead & allow.
                        }
                        else {
                            incompatibleBv = nodeTypeDifference;  
                        }
                      
                    }
                    else if ( cgGetSelectionState(nodeItem) != 0 ) {
                        return true;
                    }
                }
                else{
                    // Outside the media controller, the node is compared with the root rather than
                    // with its parent.
                    displayNodeType = isNodeOfSameType(rootNode, nodeItem, false, null);
                    
                    if (displayNodeType == null)  {           
                        return true;
                    } 
                }
            }
                
	    	else { 
	    		// In the other views, an ancestor with a nonzero state passes the decision to the
	    		// backup set multi-selection rule.
	    		if ( cgGetSelectionState (nodeItem) != 0 ) {
	    			return checkBSetMultiSelection(node, isBsetRoot);
                }
	    	}
            
            // Reaching this break means the ancestor did not allow the selection. Control then
            // falls through to the rejection below.
            break;
	    
		 }
        nodeItem = (DFcgTreeLink) cgGetParent(nodeItem);
    }// end while
    
    // In client view 1 the rejection is shown as a pop-up. In the other views it is sent as an
    // inform to the controller.
    if (DcgSharedBaseController.agentInfo.clientView == 1)
    { 
        if (( (controller instanceof DcgRestoreMediaController ) && (incompatibleBv == MIXED_BV) )) {
            DMessageAlertBox pop = new DMessageAlertBox(new JFrame());
            pop.msgAlertBoxString( DFcgNLS.nlmessage(DSI_RESTORE_ONE_BACKUPSET_TYPE),
                    1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );
        }
        else {      	
            DMessageAlertBox pop = new DMessageAlertBox(new JFrame());
            pop.msgAlertBoxString( DFcgNLS.nlmessage(DSJ_INCOMPATIBLE_OBJECTS, 
                        new Object[] { new  String(cgGetNodeName(nodeItem)), displayNodeType }),
                    1,
                    DFcgNLS.nlmessage(DSI_GENERIC_TITLE) );  
        }        
    }
	else {	    
        inform             = new DFcgInforms(3611);
        controller.cgListenToInforms(inform);
    }
    
    // Every path that falls out of the walk rejects the selection.
    return false; 
}


/**
 * Builds a collapsed, unloaded description node of type 8 and description type 1. Returns null
 * when the name is null.
 */
public DcgDescriptionNode cgCreateDescriptionNode(String name,
                                                  int selectionState,
                                                  short i_descriptVersion,
                                                  java.util.Date i_insertDate) {
    final String traceMessagePrefix = "DcgDescriptionNode::cgGetDescriptionNode() ";
    DcgDescriptionNode node = new  DcgDescriptionNode();

    if ( node == null ) {
        return null;
    }
    if ( name == null ) {
        // No name, so the node is not created.
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(traceMessagePrefix + "Exiting, null (bad) name passed in", IM.imGetSessID());
        return null;
    } else {
        node.name         = name.toString();
    }
    // Description type 1 is not treated as a media tree by cgGetBackupSetEntries, which checks for
    // type 2.
    node.nodeType         = 8;

    node.descriptType     = 1;
    
    node.isCollapsable    = true;
    node.isExpanded       = false;
    node.isLoaded         = false;
    node.areChildrenLoaded= false;
    node.arePetsLoaded    = false;
    node.isVisible        = true;
    node.isSelectable     = true;
    node.isMatch          = false;
    node.previouslyExpanded = false;
    node.descriptVersion = i_descriptVersion;
    if (i_insertDate == null)
        node.insertDate = null;
    else 
        node.insertDate = i_insertDate;
    // States 1 and 2 are not copied, so the node keeps its initial selection state.
    if (selectionState != 1 &&
        selectionState != 2) {
        node.selectionState = selectionState;
    }
    return(node);
}



/**
 * Builds a node of type 81 whose selectability comes from the caller.
 */
public DcgDomDb2AltDbNode cgCreateDomDb2AltDbNode(String name, int selectionState, 
        boolean isSelectable, Attrib cAttrib)
    { 
        DcgDomDb2AltDbNode node = new  DcgDomDb2AltDbNode();

        if ( node == null )
        {
            return(null);
        }
        else
    	{
            // A null name throws NullPointerException here, before the null check below.
            node.name = new String(name);

            if ( node.name == null )
            {
            	node = null;
            	return(null);
            }
            else
            {
                // Set up the node with the attributes from the arg list.
                if ( cAttrib == null )
            	{
                    node.cAttrib = null;
            	}
                else 
            	{
                   // The caller's Attrib object is shared with the node, not copied.
                   node.cAttrib    = cAttrib;
            	   node.cAttrib.d = cAttrib.d;
            	}
             
                node.nodeType           = 81;
                node.isCollapsable      = true;
                node.isExpanded         = false;
                node.isLoaded           = false;
                node.areChildrenLoaded  = false;
                node.arePetsLoaded      = false;
                node.isVisible          = true;
                node.isSelectable       = isSelectable;
                node.isMatch            = false;
                node.needRefresh        = false;
                node.previouslyExpanded = false;

                // States 1 and 2 are only traced, and the node keeps its initial selection state.
                // The other node creators follow the same rule.
                if ( (selectionState == 1) || 
            	     (selectionState == 2) )
            	{  
            		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateDomDb2AltDbNode):ERROR last if is FALSE!",
                                       sess.getSessID());
            	}
                else
                {
                    node.selectionState = selectionState;
                } 
                return(node);
            } 
    	}

    }


/**
 * DESCRIPTION: 
 * This methods creates the NAS volume tree node that is used to represent the current
 * level in the volume hierarchy within the file space.
 *
 * @param fsIdent the correlator file space entry. 
 * @param selectionState the selection state.
 * @param isSelectable indicating whether or not the node is selectable.
 * @return the new NAS volume node, or null if the file space has no name.
 *
     */
public DcgNASVolNode cgCreateNASVolNode(corrEntry_t fsIdent,
        int selectionState,
        boolean    	isSelectable) 
    {

        DcgNASVolNode node = new  DcgNASVolNode(); 
        // The node is named after its file space.
        node.name               = corrTable.ctGetFilespaceName(fsIdent);
                              
            if ( node.name == null )
            {
                node = null;
                return(null);
            }
            else
            {
                // Set up the node with the attributes from the arg list.
                node.fsIdent         = fsIdent; 

                node.nodeType        = 39;
                node.isCollapsable      = true;
                node.isExpanded         = false;
                node.isLoaded           = false;
                node.isVisible          = true;
                node.isSelectable       = isSelectable;
                node.previouslyExpanded = false;
                node.areChildrenLoaded  = false;
                node.isMatch            = false;
                node.arePetsLoaded      = false;
                // fsIdent must be non-null because its fsID is read directly.
                node.fsID               = fsIdent.fsID;
                if ( (selectionState == 1) || 
               	     (selectionState == 2) )
               	{  
               		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                       DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateNASVolNode): ERROR last if is FALSE!");
               	}
                   else
                   {
                       node.selectionState = selectionState;
                   } 
                
                return(node);
            } // End else
    }


/**
 * DESCRIPTION: 
 * This methods creates the volume tree node that is used to represent the current
 * level in the volume hierarchy.
 *
 * @param fsIdent the correlator file space entry. 
 * @param selectionState the selection state.
 * @return the new volume node, or null if the file space has no name.
 *
 **/
public DcgVolNode cgCreateVolNode(corrEntry_t fsIdent,
                                           int selectionState) 
  {

    DcgVolNode node = new  DcgVolNode();
        node.name               = corrTable.ctGetFilespaceName(fsIdent);
      
            if ( node.name == null )
                {
                    node = null;
                    return(null);
                }
            else
                {
                    node.fsIdent         = fsIdent; 
                    node.cAttrib         = new Attrib();
                    node.sAttrib         = new ServerAttrib();

                    node.nodeType        = 1;
                    node.isCollapsable      = true;
                    node.isExpanded         = false;
                    node.isLoaded           = false;
                    node.isVisible          = true;
                    node.isSelectable       = true;
                    node.previouslyExpanded = false;
                    node.areChildrenLoaded  = false;
                    node.isMatch            = false;
                    node.arePetsLoaded      = false;
                    // The displayed name comes from macHfsFsName, while name keeps the correlator
                    // file space name.
                    node.fsDisplayName      = fsIdent.macHfsFsName;
                    
                    if ( (selectionState == 1) || 
                 	     (selectionState == 2) )
                 	{  
                 		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!");
                 	}
                    else
                    {
                        node.selectionState = selectionState;
                    } 
                    return(node);
                } // End else
  }

  /**
   * Builds a type 44 node whose label is a localized WAS prefix followed by the rest of the file
   * space name in parentheses.
   */
  public DcgWASFilespaceNode cgCreateWASFilespaceNode(corrEntry_t fsIdent, int selectionState)
  {
    String WAS_ND = "WAS_ND";
    DcgWASFilespaceNode node = new DcgWASFilespaceNode();
    node.fs = corrTable.ctGetFilespaceName(fsIdent);
    // The file space name must be non-null and longer than the prefix that is cut off. For
    // example, "/WAS_ND_c1" gives "(c1)" after dropping 8 characters, "WAS_ND_c1" gives "(c1)"
    // after dropping 7, and "WAS_a1" gives "(a1)" after dropping 4.
    if (node.fs.startsWith("/", 0)) {
        // A leading slash shifts the prefix by one, so both checks look for WAS_ND at index 1
        // instead of 0.
        if (node.fs.startsWith(WAS_ND, 1))
            node.name = new StringBuffer()
                    .append(DFcgNLS.nlmessage(DSI_WAS_NDNODE_LABEL))
                    .append(" ")
                    .append("(")
                    .append(node.fs.substring(8))
                    .append(")")
                    .toString();
        else
            node.name = new StringBuffer()
                    .append(DFcgNLS.nlmessage(DSI_WAS_APPNODE_LABEL))
                    .append(" ")
                    .append("(")
                    .append(node.fs.substring(5))
                    .append(")")
                    .toString();
    } else if (node.fs.startsWith(WAS_ND, 0))
        node.name = new StringBuffer()
                .append(DFcgNLS.nlmessage(DSI_WAS_NDNODE_LABEL))
                .append(" ")
                .append("(")
                .append(node.fs.substring(7))
                .append(")")
                .toString();
    else
        node.name = new StringBuffer()
                .append(DFcgNLS.nlmessage(DSI_WAS_APPNODE_LABEL))
                .append(" ")
                .append("(")
                .append(node.fs.substring(4))
                .append(")")
                .toString();
    if (node.name == null)
        return null;
    node.fsIdent = fsIdent;
    node.cAttrib = new Attrib();
    node.sAttrib = new ServerAttrib();
    node.nodeType = 44;
    node.isCollapsable = true;
    node.isExpanded = false;
    node.isLoaded = false;
    node.isVisible = true;
    node.isSelectable = true;
    node.previouslyExpanded = false;
    node.areChildrenLoaded = false;
    node.isMatch = false;
    node.arePetsLoaded = false;
    if (selectionState == 1 || selectionState == 2)
    {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgServerFileSystemTree (cgCreateWASFilespaceNode): ERROR last if is FALSE!");
    } else
    {
        node.selectionState = selectionState;
    }
    return node;
}

/**
 *
 * @param treeNode - The tree object that we are loading.
 * @param nameType - BSET_DESC to insert description nodes named after the backup set
 *      descriptions, otherwise backup set nodes named after the backup sets.
 * @return short - If success is returned, then all entries from the
 *                  canned query are now in the tree.
 */
public short cgGetBackupSetEntries(DFcgTreeLink treeNode, int nameType) throws NullPointerException
    {
    	DcgDescriptionNode descNode    = null;                      // Description Node.
    	DcgBackupSetNode bsNode       = null;                      // Backupset node for tree.
    	DFcgBaseNode     dataItem;           // Temp local node.
    	BackupSetLocation_t bsLoc           = null;              // Backupset location
    	imObjSetQryIn   tQuery          = new imObjSetQryIn();
    	short           rc = 0;
    	int             tMediaClass;                              // Type of device
    	int             selectionState;                           // Selection State of node
        boolean         isMediaTree = false;
        final String myName = "DcgServerFileSystemTree::cgGetBackupSetEntries() ";
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf(myName + "Entering");
        
    	// Later steps use this field rather than the parameter, so the field must be set before
    	// anything else.
    	this.treeNode=treeNode;
    	dataItem = (DFcgBaseNode)cgGetDataItem(this.treeNode);
    	selectionState = cgGetSelectionState(this.treeNode);

    	// The status bar is told which node is being loaded before the query starts.
    	if ( loadCallback != null )
    	{
                DcgStatusBar.cgLoadTreeCallback(dataItem.name, 0, loadCallbackData);
    	}

    	objSetList = new LinkedList_t();
        if ( objSetList == null )
            {
                rc = 102;
            }
        else
        {
        	// Without a session no query is made and rc 102 is returned.
        	if ( sess == null )
        		rc = 102;
        	else
        	{
        		DFcgTreeLink descDFcgTreeLink = (DFcgTreeLink)cgGetDescriptionNode(this.treeNode);
        		String objectSetName;
        		// The object set name comes from the tree node when it has one, otherwise from
        		// chaAnyString.
        		if ( this.treeNode.hasObjSetName() ) {
        			objectSetName = this.treeNode.getObjSetName();	
        		}
        		else {        				 	
        		    objectSetName = chaAnyString;
         		}
        		if ((descDFcgTreeLink != null) && (cgGetDataItem(descDFcgTreeLink) instanceof DcgDescriptionNode))
        			descNode = (DcgDescriptionNode) cgGetDataItem(descDFcgTreeLink); 
        		// A description of type 2 marks a media tree. The location is taken from the
        		// controller, which must then be a DcgRestoreController.
        		if (( descNode != null) && (descNode.descriptType == 2  ))
        		{
        			bsLoc = ((DcgRestoreController) controller).cgGetBSLocation();
                    isMediaTree = true;
        		}
        		//
        		// Device type for the query: 2 for a location of device type 1,
        		// otherwise 1.
        		//
        		if ( DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled || descNode != null)
                {
        			// The device type is 2 only for a named location of device type 1. An empty or
        			// missing location gives 1.
        			if ( (bsLoc != null) && !bsLoc.name.equals(""))
                    {
        				switch (bsLoc.deviceType)
        				{
        					case 1:
        						tMediaClass = 2;
        						break;
        					default:
        						tMediaClass = 1;
        				}
                    }
        			else
        			{
        				tMediaClass = 1;
        			}
        			tQuery = new imObjSetQryIn();
        			
        			// When enhanced backup sets are off, the outer condition guarantees that
        			// descNode is non-null here.
        			if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled  && (descNode == null)) {
        				tQuery.descr = chaAnyString; 
        			}
        			else
        			    tQuery.descr = descNode.name;
        			// Entries are read from objSetList after the query, so it is reset just before
        			// the query runs.
        			objSetList        = new LinkedList_t();
        			tQuery.bsLocation = ( (bsLoc != null) ? bsLoc.name : null );
        			tQuery.deviceType = (short)tMediaClass;
        			tQuery.objectSetName = objectSetName;
                    tQuery.nodeTypeIsLocal= (short) (isMediaTree ? 1 : 0);
        			tQuery.objectSetType = 7;
        			if (DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled  )
        			{
        				// This static flag is set for every tree instance and is never cleared in
        				// this method.
        				if (isImageRestore) 
        				{
        					tQuery.objectSetDataType = 1;
                            isImageBkset  = true;
        				}
        				else
                        {    
        					tQuery.objectSetDataType = 0;	
                        }
        			}
        			else
        				tQuery.objectSetDataType = 0;
                    DcgBStatusOutput bsoutput = new DcgBStatusOutput();
        			rc = IM.imObjSetQry( tQuery, this, bsoutput);
        			if ((DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) && (rc != 0))
        				DFcgTrace.trPrintf(myName + "RC from IM.imObjSetQry = " + rc);
        		}
            }
    	
            if ( rc == 0 )
            {
                llNode_t nodeItem  = null;
                ObjectSetInfo_t  objSetInfo   = null;
                int      numberOfItems = objSetList.GetNumItems(objSetList);
                // Nodes are keyed by display name, so a later backup set with the same name
                // replaces the earlier value but keeps the earlier position. Only one node per
                // name reaches the tree.
                LinkedHashMap  nodestoInsert = new  LinkedHashMap();
                
                for( int i = 1; i <= numberOfItems; i++ )
                    {                	
                        nodeItem  = objSetList.GetNextItem( objSetList, nodeItem );
                        objSetInfo = (ObjectSetInfo_t) objSetList.GetData( nodeItem );
                        bsNode   = null;  // Buildup a BackupSet Node

                        if ( DcgSharedBaseController.agentInfo.isBsetEnhancedEnabled  )
                        	{ 
                	          String objSetName = ""; 
                  	          if  (nameType == BSET_DESC )                 		  
                	              objSetName = objSetInfo.description;
                	          else 
                	              objSetName = objSetInfo.objectSetName;
                	          // Client view 1 labels nodes with the formatted generation date
                	          // instead of the set name or description.
                	          if (DcgSharedBaseController.agentInfo.clientView ==  1)
                	        	  bsNode           = cgCreateBackupSetNode(DFcgNLS.dateTimeFormatter.format(objSetInfo.generationDate), selectionState, objSetInfo );
                	          else     
                	              bsNode           = cgCreateBackupSetNode(objSetName, selectionState, objSetInfo );
                	          // bsetName always keeps the real object set name, even when the
                	          // label differs.
                	          bsNode.bsetName = objSetInfo.objectSetName;
                        	}
                        else
                        	{
                		      bsNode           = cgCreateBackupSetNode(objSetInfo.objectSetName, selectionState, objSetInfo );
                        	}
                        // A failed node creation stops the loop with rc 102, but the nodes
                        // collected so far are still inserted below, because insertion only
                        // depends on the rc checked before the loop.
                        if ( bsNode == null )
                            {
                                rc = 102;
                                break;
                            }
                        // The new node takes the backup set flags of its parent.
                        bsNode.isBset        = dataItem.isBset;
                        bsNode.isFileBset    = dataItem.isFileBset;
                        bsNode.isImgBset     = dataItem.isImgBset;
                        
                        // In description mode, a description node replaces the backup set node. It
                        // takes the same label, the generation date, and version 0.
                        if  (nameType == BSET_DESC )   {  
                            DcgDescriptionNode descriptNode  = null;
                            descriptNode = cgCreateDescriptionNode(bsNode.name, selectionState, (short) 0, objSetInfo.generationDate);
                            
                            descriptNode.isBset        = dataItem.isBset;
                            descriptNode.isFileBset    = dataItem.isFileBset;
                            descriptNode.isImgBset     = dataItem.isImgBset; 
                            
                           nodestoInsert.put(bsNode.name, descriptNode); 
                        }
                        else
                           nodestoInsert.put(bsNode.name, bsNode);
                    } // for loop
                
                if (nodestoInsert != null) { 
                    // Insert the nodes in the order they were added
                    for (Iterator itr = nodestoInsert.values().iterator(); itr.hasNext(); )
            		{
                    	if  (nameType == BSET_DESC )   {
                    	   DcgDescriptionNode node = (DcgDescriptionNode) itr.next();
                    	   cgInsChild(this.treeNode, node);
                    	}
                    	else {
                    	   DcgBackupSetNode node = (DcgBackupSetNode) itr.next();
                    	   cgInsChild(this.treeNode, node);
                    	}
                    }
                }
            } // if
            // The list is emptied and released whether or not the query or the inserts succeeded.
            objSetList.DeleteAllItems(objSetList);
            objSetList = null; 
        } // else
    	// Return code 42 from the query is reported to callers as 2.
    	if ( rc == 42 )
            rc = 2;

    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    		DFcgTrace.trPrintf(myName + "Final RC from cgGetBackupSetEntries = " + rc);
 
    	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    		DFcgTrace.trPrintf(myName + "Exiting");
    	
        return(rc);
    }    	
}
