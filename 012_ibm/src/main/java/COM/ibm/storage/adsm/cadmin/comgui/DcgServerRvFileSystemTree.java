/*
 * Builds the server-side tree used to pick archived objects for retrieval, and loads each level on
 * demand from archive queries. cgGetNodeEntries picks a loader by node type. The description root
 * gets one description node per unique archive description, and a description node gets volume
 * nodes. A volume or directory node gets directories and files: either from direct queries whose
 * records cgArchQryCallBack inserts under the treeNode field, or, when the description version is
 * 0, by collecting records in archList and grouping them with cgAddArchiveItemsToTree. The record
 * handlers read their target list, node and mode from fields set just before each query, so those
 * fields must be set first.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgFileNode;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.shared.comgui.DcgStatusBar;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.cgAppendVolRet;
import COM.ibm.storage.adsm.shared.comgui.cgGetDescriptionRet;
import COM.ibm.storage.adsm.shared.comgui.cgGetFilespacePathRet;
import COM.ibm.storage.adsm.shared.comgui.cgSelectionRet;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrSTable_t;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.comgui.fileSpec_t;
import COM.ibm.storage.adsm.shared.comgui.fmName;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

import javax.swing.JFrame;

/**
 * Besides the fields below, the code reads and writes the inherited fields isAltUser, altHl,
 * loadCallback and loadCallbackData.
 */
public class DcgServerRvFileSystemTree extends DcgServerFileSystemTree
  implements RCConst , GlobalConst , SessConst , DFcgNLSMsgs , ctConstants , dstypes
{
    /**
     * Correspondence table taken from the superclass at construction; its entries give each file
     * space's name, fsID, access string, code page and directory delimiter.
     */
    private corrSTable_t corrTable;
    private Session sess;
    private IM im;
    /**
     * Limits for the directory and file queries in cgGetFileEntries; the constructor opens every
     * date range fully and sets descr to the one-character string from session character 1.
     */
    private serverRtrvTreeQueryAttr_t qryRtrvAttr;
    /**
     * Node that cgArchQryCallBack inserts into, and whose selection state it reads, on the direct
     * path; cgGetFileEntries and cgBuildV2DescrTree set it before querying.
     */
    private DFcgTreeLink treeNode; 
    /**
     * Filled by cgArchDescQryCallBack; recreated right before each description query so that only
     * that query's records are read back afterwards.
     */
    private LinkedList_t descrList; 
    /**
     * True only while the imArchQry call in cgBuildV2DescrTree runs; it switches cgArchQryCallBack
     * from inserting nodes to queueing records in archList.
     */
    private boolean mayHaveV2Data; 
    /**
     * Records queued on the version-0 path, later sorted and placed by cgAddArchiveItemsToTree.
     */
    private LinkedList_t archList; 
    /**
     * Running count handed to the status bar load callback; cgGetFileEntries resets it to 0 so the
     * count covers only the current load.
     */
    private int numNodesLoaded = 0; 
    
    /**
     * Prepares the query limits and session state before any node is loaded, then issues the
     * management class query with this object.
     */
    public DcgServerRvFileSystemTree (short sessId, IM im, Session sess) 
  {  super(sessId, im, sess,false);  
    String entryFs = DcgAppState.cgGetFromNode();
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (DcgServerRvFileSystemTree): Entering (after call to super)" );
      }
   
    this.sess = sess;
    this.im = im;
    mayHaveV2Data = false; 
    
    qryRtrvAttr = new serverRtrvTreeQueryAttr_t();
    qryRtrvAttr.insDateFrom = new Date ();
    qryRtrvAttr.insDateTo = new Date ();
    qryRtrvAttr.expDateFrom = new Date ();
    qryRtrvAttr.expDateTo = new Date ();
    // Minus infinity to plus infinity for both insertion and expiration dates, so the directory
    // and file queries are not limited by date unless qryRtrvAttr changes.
    DDateUtils.dateSetMinusInfinite(qryRtrvAttr.insDateFrom);
    DDateUtils.dateSetPlusInfinite(qryRtrvAttr.insDateTo);
    DDateUtils.dateSetMinusInfinite(qryRtrvAttr.expDateFrom);
    DDateUtils.dateSetPlusInfinite(qryRtrvAttr.expDateTo);
    // The same session character serves as the default description here and as the wildcard (wci)
    // in the loaders below.
    char pCh = sess.sessGetChar((short) 1);
    Character justWci = new Character (pCh);
    qryRtrvAttr.descr = justWci.toString();
    
    String sessFromNodePtr = null;
    // Kept in a field because cgGetCorrTable is overridden below to return it.
    corrTable = super.cgGetCorrTable();
    
    // Session string 38 is set to DcgAppState.cgGetFromNode(); every ctGetTable call in the
    // loaders later reads it back as its node argument.
    sess.sessSetString((short) 38 , entryFs);  
    
    // Issued last, after corrTable and session string 38 are set, because this object is handed to
    // the query.
    im.imMCQry(this);

   
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (DcgServerRvFileSystemTree): Exiting" );
    }
  }


  /**************************************************************************/
  /* Method: cgAddArchiveItemsToTree                                        */
  /*         The code for adding to the "treeNode" node all of the          */
  /*         returned items that were found by the query.                   */
  /*************************************************************************/

  public short cgAddArchiveItemsToTree (
    DFcgTreeLink treeNode, LinkedList_t pList, int selectionState,
    boolean insertDirectlyAsChild)
  {
    // Walks the sorted records once and remembers the last description and directory path seen.
    // Each run of equal descriptions gets one description node, and each run of equal paths gets
    // one directory lookup. With insertDirectlyAsChild the description level is skipped and
    // treeNode is the parent. Always returns 0.
    String previousDescription = new String ();
    String previousDirName = new String ();
    DFcgTreeLink descrNode = null; 
    DFcgTreeLink newDirNode = null;
    // Carries the found flag from one cgAddMissingDirs call into the next.
    boolean previousDirNodeFound = false;

    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAddArchiveItemsToTree): Entering", im.imGetSessID());
    }
    
    
    // Sorts the list from its first item and installs the result as the new head. The grouping
    // below merges only consecutive records, so it depends on this order.
    pList.MakeNewHead(Utils.sortBinMerge(pList.GetItemAt(pList, 0)));
    
    llNode_t curNode = pList.GetNextItem(pList, null);
    
    // When inserting directly, descrNode stands in for treeNode, so directories and files hang
    // under it with no description nodes.
    if (insertDirectlyAsChild) 
    {
      descrNode = treeNode;
    }
   
    if (curNode != null)
    {
      do
      {
      archFileItem_t cur = (archFileItem_t)pList.GetData(curNode);

      // A change of description starts a new description node. Example: descriptions A, A, B give
      // node A as the first child of treeNode holding the first two records, then node B inserted
      // as A's sibling.
      if (!insertDirectlyAsChild && !(previousDescription.equals(cur.description)) )
      {
        int fsID;
        // A record without server attributes gives its description node fsID 0.
        if (cur.sattr != null)
           fsID = cur.sattr.fsID;
        else
           fsID = 0;

        previousDescription = cur.description.toString(); 
        DcgDescriptionNode descrItem;
        // Version 0, no date and no file space: the node carries only the name and fsID, and
        // cgCreateDescriptionNode stamps it with the current time.
        descrItem = cgCreateDescriptionNode(previousDescription, selectionState, 
                                            (short)0, null, null, fsID, (short)0);

        
                                            
        if (descrNode == null)
          descrNode = cgInsChild (treeNode, descrItem);
        else
          descrNode = cgInsSibling (descrNode, descrItem);
        
        // Clearing the last path forces a fresh directory lookup under the new description node,
        // even when the next record has the same path as the previous one.
        previousDirName = new String();
      }
        
      if (!previousDirName.equals(cur.dirPath))
      {
        previousDirName = cur.dirPath.toString();
        {
        cgSelectionRet tempRet = new cgSelectionRet();
        // Returns the node for this path below descrNode, plus a found flag that is fed back into
        // the next call.
        tempRet = cgAddMissingDirs(descrNode, previousDirName, previousDirNodeFound, true);
        newDirNode = tempRet.retNode;
        previousDirNodeFound = tempRet.found;
        }
      }

                                                          
      // Records with bit 2 of objType set get no node of their own and only contribute their path
      // through cgAddMissingDirs; all others become file nodes.
      if ((cur.sattr.objType & 2) == 0) 
        {
          DcgFileNode archFile = cgCreateFileNode (cur.fileName, cur.attr,
                                                   null, cur.sattr, selectionState);


          // Until a directory node is known, files go straight under the description node, or
          // under treeNode when inserting directly.
          if (newDirNode == null) 
            newDirNode = descrNode;

          cgInsPet (newDirNode, archFile);
        } 
      
         curNode = pList.GetNextItem(pList, curNode);
      } while(curNode != null);
    
 
    }
    

    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAddArchiveItemsToTree): Exiting", im.imGetSessID());
    }
    return 0;
    }

  
  
  /**
   * The passed path and identifier are ignored: both are read from the volume node behind
   * dataItem, with the path taken from the entry's access string via ctGetFsAccess. dataItem must
   * hold a DcgVolNode, or the cast throws. rc is always 0.
   */
  public cgAppendVolRet cgAppendVol (DFcgTreeLink dataItem, String fileSpacePath,
    Object fsIdent)

    {
    cgAppendVolRet tempRet = new cgAppendVolRet();
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAppendVol): Entering", im.imGetSessID());
    }
    
    
    DcgVolNode volNode = (DcgVolNode)cgGetDataItem(dataItem);
    
    corrEntry_t fsEntry = (corrEntry_t)volNode.fsIdent;
                                            

    String filespaceAccess = new String (corrSTable_t.ctGetFsAccess(fsEntry));
   
    fileSpacePath = filespaceAccess.toString();  

    fsIdent = volNode.fsIdent;
    
   tempRet.rc = 0;
   tempRet.fsIdent = fsIdent;
   tempRet.fileSpace = fileSpacePath.toString();
   
   
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgAppendVol): Exiting", im.imGetSessID());
    }
    return tempRet;
    }


  /**
   * Copies one description record into a new archiveDescription_t and appends it to descrList.
   * cgGetDescriptionEntries and cgGetDescrFilespaceEntries create that list before their query and
   * read it afterwards, so it must exist when this runs.
   */
  public void cgArchDescQryCallBack (imArchDescQryRet ret)
  {
    archiveDescription_t ours = new archiveDescription_t();
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    String temp = "DcgServerRvFileSystemTree (cgArchDescQryCallBack): adding descr = " + ret.descr;
    DFcgTrace.trPrintf(temp, im.imGetSessID());
    }

    ours.description = ret.descr.toString();
    ours.fsName = ret.fsName;
    ours.fsID = ret.fsID;
    ours.owner = ret.owner;
    ours.insertDate = ret.insDate;
    // The description version is narrowed to short.
    ours.descriptVersion = (short)ret.descrVer;
    ours.codePage = ret.codePage;
    
    descrList.InsertAtBottom(descrList, ours);    
  }
  
  

  /**
   * Turns one archive record into client and server attributes. It then either queues the record
   * in archList for the version-0 load, or places a directory or file node under the treeNode
   * field at once. On the direct path only objType 2 and 1 produce nodes; other types are dropped.
   */
  public void cgArchQryCallBack (imArchQryRet ret)
  {
    String compareDescr = null;
    Attrib dummyDesc = null;
    DFcgTreeLink parentNode = null;
    corrEntry_t fsIdent = null;
    Attrib newCAttrib = new Attrib();
    ServerAttrib newSAttrib = new ServerAttrib();
    int selectionState;
    int isUnique = 1;


    // While cgBuildV2DescrTree's query runs, every record of any type is queued with its
    // description, its hl as directory path and its ll as name; the tree is built afterwards.
    if (mayHaveV2Data)
    {
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
         {
         String temp = "DcgServerRvFileSystemTree (cgArchQryCallBack): V2 case fsID = " + ret.fsID;
         temp = temp + " hl = " + ret.hl;
         temp = temp + " ll = " + ret.ll;
         DFcgTrace.trPrintf(temp, im.imGetSessID());
         }
      archFileItem_t ours = new archFileItem_t();
      
          newSAttrib.fsID             = ret.fsID;              
          newSAttrib.versIdHi         = ret.versIdHi;          
          newSAttrib.versIdLo         = ret.versIdLo;          
          newSAttrib.objType          = ret.objType;           
          newSAttrib.insDate          = ret.insDate;           
          newSAttrib.expDate          = ret.expDate;           
          newSAttrib.restoreOrder1    = ret.restoreOrder1;     
          newSAttrib.restoreOrder2    = ret.restoreOrder2;     
          newSAttrib.restoreOrder3    = ret.restoreOrder3;     
          newSAttrib.restoreOrder4    = ret.restoreOrder4;     
          newSAttrib.restoreOrder5    = ret.restoreOrder5;     
    
          newCAttrib.objInfo = ret.objInfo;
          newCAttrib.mcNum = ret.mgmtClass;
          cgSetMCName(newCAttrib, true, false, null);
          newCAttrib.cgNum = ret.copyGroup;
          newCAttrib.inexstat = (short)ret.inexstat;  
          newCAttrib.fileCreation = ret.createDate;
          newCAttrib.fileLastAccessed = ret.lastAccessDate;
          newCAttrib.fileModified = ret.lastModifiedDate;
          newCAttrib.dlb = ret.insDate;
    
          // A negative fileSizeLo has its 32 bits read as unsigned by adding 2^32. Example: hi 1,
          // lo -1 gives 4294967296 + 4294967296 - 1 = 8589934591.
          if (ret.fileSizeLo >= 0)
          newCAttrib.fileSize = 4294967296L*(long)ret.fileSizeHi +
                                 ret.fileSizeLo;
          else
          newCAttrib.fileSize = 4294967296L*(long)ret.fileSizeHi +
                                  (4294967296L) +
                                  ret.fileSizeLo;

          String hlTemp = ret.hl.toString(); 
          ours.description = ret.descr.toString();
          ours.dirPath = hlTemp;   
          ours.fileName = ret.ll.toString();
          ours.attr = newCAttrib;
          ours.sattr = newSAttrib;

          archList.InsertAtBottom(archList, ours);

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgArchQryCallBack): Exiting V2 case", im.imGetSessID());
      }
      return;
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      String temp = "DcgServerRvFileSystemTree (cgArchQryCallBack): fsID = " + ret.fsID;
      temp = temp + " hl = " + ret.hl;
      temp = temp + " ll = " + ret.ll;
      DFcgTrace.trPrintf(temp, im.imGetSessID());
      }
    
	  // New nodes take the selection state of the node being expanded.
	  selectionState = cgGetSelectionState(treeNode);

    newSAttrib.fsID             = ret.fsID;              
    newSAttrib.versIdHi         = ret.versIdHi;          
    newSAttrib.versIdLo         = ret.versIdLo;          
    newSAttrib.objType          = ret.objType;           
    newSAttrib.insDate          = ret.insDate;           
    newSAttrib.expDate          = ret.expDate;           
    newSAttrib.restoreOrder1    = ret.restoreOrder1;     
    newSAttrib.restoreOrder2    = ret.restoreOrder2;     
    newSAttrib.restoreOrder3    = ret.restoreOrder3;     
    newSAttrib.restoreOrder4    = ret.restoreOrder4;     
    newSAttrib.restoreOrder5    = ret.restoreOrder5;     
    
    newCAttrib.objInfo = ret.objInfo;
    newCAttrib.mcNum = ret.mgmtClass;
    cgSetMCName(newCAttrib, true, false, null);
    newCAttrib.cgNum = ret.copyGroup;
    newCAttrib.inexstat = (short)ret.inexstat;  
    newCAttrib.fileCreation = ret.createDate;
    newCAttrib.fileLastAccessed = ret.lastAccessDate;
    newCAttrib.fileModified = ret.lastModifiedDate;
    newCAttrib.dlb = ret.insDate;
    
    // Same 64-bit size assembly as in the queued case above.
    if (ret.fileSizeLo >= 0)
      newCAttrib.fileSize = 4294967296L*(long)ret.fileSizeHi +
                             ret.fileSizeLo;
    else
      newCAttrib.fileSize = 4294967296L*(long)ret.fileSizeHi +
                            (4294967296L) +
                             ret.fileSizeLo;

    String temp = ret.ll.toString();
    
    // For a normal user, an existing directory named like the record under treeNode marks it as a
    // duplicate, and no second node is made. The later insertion date wins. Example: node inserted
    // on day 1, record on day 3: the node takes the record's attributes. isUnique only affects
    // directory records.
    if (!isAltUser)
    {                        
    isUnique = 1;

    DFcgTreeLink dupDirNode = cgIsDirUnique(treeNode, temp);
  
    if (dupDirNode != null)
      {
	isUnique = 0;
	DcgDirNode dupDirItem = (DcgDirNode)cgGetDataItem(dupDirNode);
	Date tempDate = ret.insDate;
	// A strict comparison, so equal dates keep the existing attributes.
	if (dupDirItem.sAttrib.insDate.before(tempDate))
	  {
	    dupDirItem.sAttrib = newSAttrib;
	    dupDirItem.cAttrib = newCAttrib;  
	  }
       }
   }	   

    if (ret.objType == 2)
      { 
      if (isUnique == 1)
        { 
        DcgDirNode newDir = null;  
        boolean moreThanOne = true;      
     
        temp = ret.ll.toString();
        
        // For another user (set in cgGetFileEntries), a record whose hl differs from the queried
        // path altHl is shown as a directory named by GetAltDirectoryName from hl and the file
        // space delimiter. That directory has dates at minus infinity, no server attributes and no
        // management class name.
        if (isAltUser)  
        {
          if (!ret.hl.equals(altHl))
          {    
            Object opaq = corrTable.ctFindItem(ret.fsID, null, null);
  
            char myDel = ((corrEntry_t)opaq).dirDelimiter; 
  
            temp = GetAltDirectoryName(ret.hl, myDel);

            DDateUtils.dateSetMinusInfinite(newCAttrib.fileCreation);
            DDateUtils.dateSetMinusInfinite(newCAttrib.fileLastAccessed);
            DDateUtils.dateSetMinusInfinite(newCAttrib.fileModified);

            newSAttrib = null;  
            newCAttrib.mc.mcName = null;  
            
          }
          else
          {
            temp = ret.ll.toString();
         
          }

          // A name already present under treeNode ends the handling, so each derived directory
          // appears only once.
          if (cgIsDirUnique(treeNode, temp) != null)
            return;   
          
          
        }
     

        newDir = cgCreateDirNode(temp, newCAttrib, newSAttrib, moreThanOne,
            selectionState);
        if (newDir != null)
        {
	  if (parentNode == null)
          {
	    cgInsChild(treeNode, newDir);
          }
          else 
          {
	    cgInsSibling(parentNode, newDir);
          }
	  // The progress id joins fsID, hl and ll. Example: fsID 5, hl "/a", ll "/b" gives "5/a/b".
	  if (loadCallback != null) 
          {
	    String id = Integer.toString(ret.fsID) + ret.hl + ret.ll;
	    numNodesLoaded++;
	    DcgStatusBar.cgLoadTreeCallback(id, numNodesLoaded,
                                            loadCallbackData);
	  }
	}
      }
    } 
    else if (ret.objType == 1) 
      {
      if (isAltUser)
      {
      // For another user, a file whose hl differs from altHl is not listed itself. Instead a
      // directory for its path is added, once, if GetAltDirectoryName yields a non-empty name not
      // yet under treeNode, and the method returns. Files at altHl fall through and are listed.
      if (!ret.hl.equals(altHl))   
      {

      Object opaq = corrTable.ctFindItem(ret.fsID, null, null);
  
      char myDel = ((corrEntry_t)opaq).dirDelimiter; 
  
      temp = GetAltDirectoryName(ret.hl, myDel);
      if (temp != null && temp.length() > 0)
      {
        
      if ((cgIsDirUnique(treeNode, temp)) == null)
        {
        DcgDirNode newDir = null; 

        newDir = cgCreateDirNode(temp, newCAttrib, newSAttrib, true,
                                 selectionState);
        if (newDir != null)
          {
	  if (parentNode == null)
            {
	    cgInsChild(treeNode, newDir);
            }
          else 
            {
	    cgInsSibling(parentNode, newDir);
            }
          }
        }
         
       }
       return;
      }
      }
      // Normal files are added as pets of treeNode.
      String myFileName = ret.ll;
      DFcgTreeLink ptr = null;
    DcgFileNode af = cgCreateFileNode(myFileName, newCAttrib, dummyDesc, 
                                            newSAttrib, selectionState);
      if (ptr == null)  
	cgInsPet(treeNode, af);
      else
	cgInsSibling(ptr, af); 
    // Progress uses the same fsID + hl + ll id as for directories.
    if (loadCallback != null)
    {
      temp = Integer.toString(ret.fsID) + ret.hl + ret.ll;
      numNodesLoaded++;
      DcgStatusBar.cgLoadTreeCallback(temp, numNodesLoaded,
				      loadCallbackData);
    }
    }
    
    
  } 


  /****************************************************************************/
  /* Method: cgBuildV2DescrTree                                               */
  /*         Builds the description portion of the tree below "treeNode"      */
  /*         for V2 archive data.                                             */
  /*                                                                          */
  /*      o Get the file space of the node and its file space id and          */
  /*        code page.                                                        */
  /*      o Get the description of the node (or the wildcard).                */
  /*      o Call "imArchQry" for all objects of the file space; the results   */
  /*        are collected in archList by cgArchQryCallBack.                   */
  /*      o Add the collected items to the tree.                              */
  /****************************************************************************/
  
  public short cgBuildV2DescrTree(DFcgTreeLink treeNode, boolean genericEntry)
  {

    
    // Returns the path lookup's rc, a query rc other than 0, 121 or 2 after showing an alert, or
    // the result of cgAddArchiveItemsToTree.
    short returnCode = 0;
    Date beginningOfTime = new Date ();
    Date endOfTime = new Date ();
    boolean rootIsDescrOrRt = true;
    String dummy = new String();
    Object fsIdent = new Object();
    

    fmName fm = new fmName (sess); 
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgBuildV2DescrTree): Entering", im.imGetSessID());
    }

    int selectionState = cgGetSelectionState(treeNode);
    

    {
    cgGetFilespacePathRet tempRet;
    // Only fsIdent and rc are used from the lookup; a non-zero rc ends the load before any query.
    tempRet = cgGetFilespacePath (treeNode, rootIsDescrOrRt, fsIdent);
    fsIdent = tempRet.fsIdent;
    String pathName = tempRet.pathName;
    String fileSpacePath = tempRet.fileSpace;
    returnCode = tempRet.rc;
    }
    
    if (returnCode != 0)
      return returnCode;

    archList = new LinkedList_t();
    int fsID;
    short codePage;

    
    fsID = corrTable.ctGetfsID((corrEntry_t)fsIdent);
    codePage = corrTable.ctGetCodePage((corrEntry_t)fsIdent);
  
    
    // An empty file space name with wildcard hl and ll, bound to the node's fsID, so the query
    // covers the whole file space.
    fileSpec_t fs2Spec = fm.fmNewFileSpec("", "*", "*");
    fs2Spec = fm.fmSetfsID(fs2Spec, fsID);
    
    String description;
    // With genericEntry the description comes from the nearest description ancestor. Because dummy
    // is non-null, cgGetDescription starts from the session wildcard, which is used when there is
    // no such ancestor. Without genericEntry the wildcard is used directly.
    if (genericEntry)
    {
      cgGetDescriptionRet tempRet;
      short horaRetos;
      tempRet = cgGetDescription (treeNode, dummy, (short)0, (short)0);
      description = tempRet.description;
      horaRetos = tempRet.descriptVersion;
      
                            
    }
    else
    { 
      char pCh = sess.sessGetChar((short) 1);
      Character justWci = new Character (pCh);
      description = justWci.toString();
    }  
      
    imArchQryIn iaqi = new imArchQryIn();
    
    DDateUtils.dateSetMinusInfinite(beginningOfTime);
    DDateUtils.dateSetPlusInfinite(endOfTime);
 
    // Kept for the cgAddArchiveItemsToTree call below; the queueing branch of cgArchQryCallBack
    // does not read it.
    this.treeNode = treeNode;

    char pCh = sess.sessGetChar((short) 1);
    Character justWci = new Character (pCh);
    String gaSpec = justWci.toString();
    
    pCh = ((corrEntry_t)fsIdent).dirDelimiter;
    Character dirDelimEx = new Character (pCh);
    
    iaqi.fsID = fsID;
    // objType 255, whereas cgGetFileEntries sends 2 and 1 in separate queries; the queueing branch
    // keeps records of any type.
    iaqi.objType = 255;  
    iaqi.hl = fs2Spec.hl;
    // ll is the file space delimiter followed by the spec's ll.
    String temp = dirDelimEx.toString() + fs2Spec.ll;
    
    iaqi.ll = temp;
    iaqi.copyGroup = 0;  
    iaqi.mgmtClass = 0;  
    // Owner is session string 39.
    temp = sess.sessGetString((short) 39); 
    iaqi.owner = new String (temp);  
    iaqi.ordering = 1;
    
    iaqi.insDateLowerBound = beginningOfTime;
    iaqi.insDateUpperBound = endOfTime;
    iaqi.expDateLowerBound = beginningOfTime;
    iaqi.expDateUpperBound = endOfTime;
    
    iaqi.descr = description;  
    iaqi.defunct = 1;
    iaqi.codePage = codePage;
    
    // The flag brackets only this call, so records from any other query take the direct insertion
    // path.
    mayHaveV2Data = true; 
    returnCode = im.imArchQry(iaqi, this);
    mayHaveV2Data = false; 
    
    fs2Spec = null;
    iaqi = null;

    // Codes 121 and 2 count as success alongside 0. Any other code is mapped to a message, shown
    // in an alert box and returned without touching the tree.
    if (returnCode != 0)
      if (returnCode != 121)
        if (returnCode != 2) 
          {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
          temp = "DcgServerRvFileSystemTree (cgBuildV2DescrTree): after call to imArchQry, rc = " + returnCode;
          DFcgTrace.trPrintf(temp, im.imGetSessID());
          }

          DFcgMessage rcMsg = DcgRCMap.cgMap(returnCode);
          dummy = DFcgNLS.nlmessage(rcMsg, new Object[]{"<?>","<?>"});

          (new DMessageAlertBox(new JFrame())).msgAlertBoxString(dummy, 1,
            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          dummy = null;                                                         
            return returnCode;
          }
    
    // The collected archList is turned into tree nodes for rc 0, 121 or 2.
    if (returnCode == 0 || returnCode == 121 || returnCode == 2)   
        { 

        // genericEntry doubles as insertDirectlyAsChild. Under an existing description the records
        // go straight below treeNode; otherwise each description gets its own node.
        returnCode = cgAddArchiveItemsToTree (this.treeNode, archList,
          selectionState, genericEntry);
      }
        

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgBuildV2DescrTree): Exiting", im.imGetSessID());
    }
    
    return returnCode;
  }
    
  /**
   * Every node in this tree is selectable, whatever the link or var.
   */
  public boolean cgCanSelect (DFcgTreeLink link, int var)
    {
    return true;
    }


  /**************************************************************************/
  /* Method: cgCreateDescriptionNode                                        */
  /*         This method returns a new node in the tree.                    */
  /**************************************************************************/
  public DcgDescriptionNode cgCreateDescriptionNode (String name, int selectionState,
                                                     short descriptVersion, Date insertDate,
                                                     String fs, int fsID, short codePage)
    {
    // Returns null for a null name. New nodes have nodeType 8, the type that cgGetDescription and
    // cgGetNodeEntries look for, and start collapsed, unloaded and visible.
    DcgDescriptionNode  dn = new DcgDescriptionNode ();
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): Entering", im.imGetSessID());
    }
    
    if (name == null)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): Exiting, null (bad) name passed in", im.imGetSessID());
      }
      return null;
    }
    else
      dn.name = name.toString();
    
    dn.nodeType = 8;
    dn.isCollapsable = true;
    dn.isSelectable = true;
    dn.isExpanded = false;
    dn.isLoaded = false;
    dn.areChildrenLoaded = false;
    dn.arePetsLoaded =false;
    dn.isVisible = true;
    dn.isMatch =false;
    dn.previouslyExpanded =false;

    dn.descriptVersion = descriptVersion;
    // Without an insertion date, the node is stamped with the current time.
    if (insertDate == null)
      dn.insertDate = new Date ();
    else
      dn.insertDate = insertDate;
    // A null fs leaves the node's fs unset.
    if (fs != null)
      dn.fs = fs.toString();
    dn.fsID = fsID;
    dn.codePage = codePage;
    
    // Selection states 1 and 2 are not copied: the node keeps its default state and the case is
    // only traced. Any other value is stored.
    if(selectionState == 1 ||
       selectionState == 2)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): ERROR last if is FALSE!", im.imGetSessID());
      }
    }
    else 
      dn.selectionState = selectionState;
        
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateDescriptionNode): Exiting", im.imGetSessID());
    }
    
    return dn;
    }


  /**************************************************************************/
  /* Method: cgCreateVolNode                                                */
  /*         This method returns a new node in the tree.                    */
  /**************************************************************************/
  public DcgVolNode cgCreateVolNode (corrEntry_t fsIdent, int selectionState)
    {
    // Builds a volume node (nodeType 1) with empty attributes for one correspondence entry;
    // returns null if the table has no name for that entry.
    DcgVolNode  vn = new DcgVolNode ();
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): Entering", im.imGetSessID());
    }
    
    vn.name = corrTable.ctGetFilespaceName(fsIdent);
    
    if (vn.name == null)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): Exiting, null name!!!", im.imGetSessID());
      }
      return null;
    }
    
    // Kept so that cgAppendVol and cgGetDirDelimiter can read the entry back from the node.
    vn.fsIdent = fsIdent;
    vn.cAttrib = new Attrib ();
    vn.sAttrib = new ServerAttrib ();
    vn.nodeType = 1;
    vn.isCollapsable = true;
    vn.isSelectable = true;
    vn.isExpanded = false;
    vn.isLoaded = false;
    vn.areChildrenLoaded = false;
    vn.arePetsLoaded =false;
    vn.isVisible = true;
    vn.isMatch =false;
    vn.previouslyExpanded =false;
    
    vn.fs = fsIdent.fileSpace.toString();
    vn.fsID = fsIdent.fsID;
    
    // Same rule as for description nodes: states 1 and 2 are traced and not stored.
    if(selectionState == 1 ||
       selectionState == 2)
      {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): ERROR last if is FALSE!", im.imGetSessID());
      }
    }
    else 
      vn.selectionState = selectionState;
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgCreateVolNode): Exiting", im.imGetSessID());
    }
    
    return vn;
    }
  
    /**
     * Returns the table captured in the constructor.
     */
    public corrSTable_t cgGetCorrTable() 
  {  
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetCorrTable): Entering", im.imGetSessID());
      }
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      {
      DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetCorrTable): Exiting", im.imGetSessID());
      }
    return corrTable;
  }


  /**
   * Expands a description node. It queries for the node's description and code page and adds a
   * volume node under treeNode for each returned record whose fsID is in the correspondence table.
   * Records with an unknown fsID are skipped. A volume node that cannot be named stops the loop
   * with rc 102.
   */
  public short cgGetDescrFilespaceEntries (DFcgTreeLink treeNode)
  {
    short returnCode = 0;
    String dummy = new String();
    corrEntry_t fsIdent;
    int descrVersion = 0;
    int descrCodePage = 0;
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): Entering", im.imGetSessID());
    }
    
    int selectionState = cgGetSelectionState(treeNode);

    {
    cgGetDescriptionRet tempRet;
    // dummy is non-null, so the description falls back to the session wildcard when no description
    // node lies above treeNode.
    tempRet = cgGetDescription (treeNode, dummy, (short)descrVersion, 
                                                 (short)descrCodePage);
    dummy = tempRet.description;
    descrVersion = tempRet.descriptVersion;
    descrCodePage = tempRet.descriptCodePage;
    }

    int numberOfTableEntries = corrTable.ctGetNumEntries();

    // An empty table is first fetched from the server with 255 and session string 38; a non-zero
    // rc from that fetch is returned at once.
    if (numberOfTableEntries == 0)
    {
      short whatever = corrTable.ctGetTable((short)255, sess.sessGetString((short) 38));
      if (whatever != 0) 
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
        String temp = "DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): Exiting, called cgGetTable got bad rc = " + whatever;
        DFcgTrace.trPrintf(temp, im.imGetSessID());
        }
        return whatever;
      } 
    } 

    String owner = sess.sessGetString((short) 39); 

    // A fresh list before the query, so only this query's records are read below.
    descrList = new LinkedList_t();
    returnCode = Utils.hlQryUniqueArchDescr (dummy, (short)descrCodePage, im, this);
    if (returnCode == 0)
      { 

      llNode_t curNode = null;
      int count = descrList.GetNumItems(descrList);
      // Items are read from 1 to count, each GetNextItem call advancing from the previous node,
      // starting with null for the head.
      for (int i=1; i<=count; i++)
        {     
        curNode = descrList.GetNextItem(descrList, curNode);
 
        archiveDescription_t prefs = (archiveDescription_t)descrList.GetData(curNode);
        
        Object ourVoid = corrTable.ctFindItem(prefs.fsID, null, null);
        
        if (ourVoid != null) 
        {
          DcgVolNode volNode = cgCreateVolNode((corrEntry_t) ourVoid, 
                                               selectionState);
          if (volNode == null)  
            {
            returnCode = 102;
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            {
            DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): near end of cgGetDescrFilespaceEntries, volNode == null", im.imGetSessID());
            }
            break;
          } 
          else
            cgInsChild (treeNode, volNode); 
      } 
   } 
  } 
    

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescrFilespaceEntries): Exiting", im.imGetSessID());
    }
    
    return returnCode;
  }

  /**
   * Walks from dataItem up through its parents to the first description node (type 8) and returns
   * its name, version and code page. Without one, the inputs come back unchanged, except that a
   * non-null description is replaced by the session wildcard; a null one stays null. Example:
   * cgGetNodeEntries passes null and version 0, so a volume node with no description ancestor
   * reports version 0.
   */
  public cgGetDescriptionRet 
          cgGetDescription (DFcgTreeLink dataItem, String description, 
                            short descriptVersion, short descriptCodePage)
    {
    cgGetDescriptionRet tempRet = new cgGetDescriptionRet();
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescription): Entering", im.imGetSessID());
    }
    
    if (description != null)
    {
    char pch = sess.sessGetChar((short) 1);
    Character l_char = new Character (pch);
    description = l_char.toString();
    }
    
    DFcgBaseNode ourNode;
    
    while (dataItem != null)
      {
      ourNode = cgGetDataItem (dataItem);
      if (ourNode.nodeType == 8)
        {
        description = ourNode.name.toString();
        descriptVersion = ((DcgDescriptionNode)ourNode).descriptVersion;
        descriptCodePage = ((DcgDescriptionNode)ourNode).codePage;
        break;
      }
      dataItem = cgGetParent(dataItem);
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescription): Exiting", im.imGetSessID());
    }
    
    tempRet.description = description;
    tempRet.descriptVersion = descriptVersion;
    tempRet.descriptCodePage = descriptCodePage;
    
    return tempRet;
    }


  /**
   * Expands the description root. It queries unique descriptions with the wildcard and code page
   * 0, then adds one description node per record, copying its version, insertion date, file space
   * name, fsID and code page. A non-zero table fetch or query rc is returned as is; 102 is
   * returned if a record has a null description.
   */
  public short cgGetDescriptionEntries
    (DFcgTreeLink treeNode)
    {
    short i;
    int descrVersion = 0;
    String wci;
    short returnCode = 0;
    

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescriptionEntries): Entering", im.imGetSessID());
    }
    
    
    DFcgBaseNode dataItem = cgGetDataItem(treeNode);
    int selectionState = cgGetSelectionState(treeNode);

    
    char pCh = sess.sessGetChar((short) 1);
    Character justWci = new Character (pCh);
    wci = justWci.toString();
    
    // The correspondence table is fetched only when empty, with 255 and session string 38.
    int numberOfTableEntries = corrTable.ctGetNumEntries();
    if (numberOfTableEntries == 0) 
      {
  
      String fromNodePtr;

      fromNodePtr = sess.sessGetString((short) 38);
      returnCode = corrTable.ctGetTable((short)255,
                                              fromNodePtr);
      if (returnCode != 0)
        { 
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
        String temp = "DcgServerRvFileSystemTree (cgGetDescriptionEntries): early end of cgGetDescriptionEntries - called cgGetTable got bad rc = " + returnCode;
        DFcgTrace.trPrintf(temp, im.imGetSessID());
        }
        return returnCode;
      } 
      }
  
    descrList = new LinkedList_t();
    returnCode = Utils.hlQryUniqueArchDescr (wci, (short) 0, im, this);  
    if (returnCode == 0)
      { 

      llNode_t curNode = null;
      int count = descrList.GetNumItems(descrList);
      for (i=1; i<=count; i++)
        {     
        curNode = descrList.GetNextItem(descrList, curNode);

        archiveDescription_t prefs = (archiveDescription_t)descrList.GetData(curNode);
        
        DcgDescriptionNode descrItem = 
          cgCreateDescriptionNode(prefs.description, selectionState,
		  prefs.descriptVersion, prefs.insertDate, prefs.fsName,
                  prefs.fsID, prefs.codePage);
        if (descrItem == null)  
          {
          returnCode = 102;
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
          DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescriptionEntries): near end of cgGetDescriptionEntries, descrNode == null", im.imGetSessID());
          }
      break;      
    } 
        else
          cgInsChild (treeNode, descrItem); 
      } 
    } 
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetDescriptionEntries): Exiting", im.imGetSessID());
    }
    
    return returnCode;
  } 


  /**************************************************************************/
  /* Method: cgGetFileEntries                                               */
  /*         Queries the server for the archived directories and files      */
  /*         below this node and adds them to the tree.                     */
  /*                                                                        */
  /**************************************************************************/
  
  public short cgGetFileEntries (DFcgTreeLink treeNode, short qryType)
  {

    
    // Expands a volume or directory node with up to two queries: directories when bit 4 of qryType
    // is set, then files when bit 2 is. cgArchQryCallBack adds each record under treeNode as it
    // arrives. Codes 121 and 2 count as success. Any other rc is shown in an alert box and
    // returned, and a failed directory query skips the file query.
    String dummy = new String();
    Object fsIdent = new Object();
    int descrVersion = 0;
    String dirDelim;
    String wci, owner, description;
    short returnCode;
    
    
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFileEntries): Entering", im.imGetSessID());
    }
    
    // Set before querying because cgArchQryCallBack inserts under this field and reads its
    // selection state; the progress count restarts at 0.
    this.treeNode = treeNode;
    numNodesLoaded = 0;
    
    

    {
    cgGetFilespacePathRet tempRet;
    tempRet = cgGetFilespacePath (treeNode, true, fsIdent);
    fsIdent = tempRet.fsIdent;
    // pathName becomes the query's hl.
    dummy = tempRet.pathName;
    String fileSpacePath = tempRet.fileSpace;
    returnCode = tempRet.rc;
    }
    if (returnCode != 0)
    {
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    String temp = "DcgServerRvFileSystemTree (cgGetFileEntries): called cgGetFilespacePath got bad rc = " + returnCode;
    DFcgTrace.trPrintf(temp, im.imGetSessID());
    }
    
    return returnCode;
    
    }
    
    
    char pCh = sess.sessGetChar((short) 1);
    Character justWci = new Character (pCh);
    wci = justWci.toString();
    
    pCh = ((corrEntry_t)fsIdent).dirDelimiter;
    Character dirDelimEx = new Character (pCh);
    
    int fsID = corrTable.ctGetfsID ((corrEntry_t) fsIdent);
    short codePage = corrTable.ctGetCodePage ((corrEntry_t) fsIdent);

    {
    cgGetDescriptionRet tempRet;
    // Description, and with it the query's descr, comes from the nearest description ancestor, or
    // is the session wildcard when there is none.
    tempRet = cgGetDescription (this.treeNode, qryRtrvAttr.descr,
                   (short)descrVersion, (short)0);
    description = tempRet.description;
    descrVersion = tempRet.descriptVersion;
    short descrCodePage = tempRet.descriptCodePage;
    }

    imArchQryIn iaqi = new imArchQryIn();
    

    iaqi.hl = dummy;

    // If session strings 65 and 38 differ, or strings 8 and 39 differ, isAltUser is set and the
    // queried path is kept in altHl. hl then gets the wildcard appended so deeper records are
    // returned as well, which cgArchQryCallBack folds into directories.
    if (!sess.sessGetString((short) 65).equals(sess.sessGetString((short) 38)) ||
        !sess.sessGetString((short) 8).equals(sess.sessGetString((short) 39)))
    {
    isAltUser = true;  
    altHl = new String (iaqi.hl);
    iaqi.hl = iaqi.hl.concat(wci);   
    }

    // Directory query, with objType 2 and the wildcard as owner.
    if ( (qryType & 4) != 0)
    {
    iaqi.fsID = fsID;
    iaqi.objType = 2;  
    // ll is the file space delimiter followed by the wildcard character.
    String temp = dirDelimEx.toString() + wci;
    
    iaqi.ll = temp;
    iaqi.copyGroup = 0;  
    iaqi.mgmtClass = 0;  
    iaqi.owner = wci; 
    iaqi.ordering = 1;
    
    iaqi.insDateLowerBound = qryRtrvAttr.insDateFrom;
    iaqi.insDateUpperBound = qryRtrvAttr.insDateTo;
    iaqi.expDateLowerBound = qryRtrvAttr.expDateFrom;
    iaqi.expDateUpperBound = qryRtrvAttr.expDateTo;
    
    iaqi.descr = description;  
    iaqi.defunct = 1;
    iaqi.codePage = codePage;
    
    returnCode = im.imArchQry(iaqi, this);

    
    // Same rc rule as in cgBuildV2DescrTree: only codes other than 0, 121 and 2 abort.
    if (returnCode != 0)
      if (returnCode != 121)
        if (returnCode != 2) 
          { 

          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
          String temp1 = "DcgServerRvFileSystemTree (cgGetFileEntries): called imArchQry, rc = " + returnCode;
          DFcgTrace.trPrintf(temp1, im.imGetSessID());
          }
          
          DFcgMessage rcMsg = DcgRCMap.cgMap(returnCode);
          String rcMessage = DFcgNLS.nlmessage(rcMsg, new Object[]{"<?>","<?>"});
          (new DMessageAlertBox(new JFrame())).msgAlertBoxString(rcMessage, 1,
            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          rcMessage = temp = dummy = null;
          
          return returnCode;
        }
    }
 
    if ( (qryType & 2) != 0)
      {
    iaqi.fsID = fsID;
    // File query, with objType 1 and session string 39 as owner.
    iaqi.objType = 1;  
    String temp = dirDelimEx.toString() + wci;
    
    iaqi.ll = temp;
    iaqi.copyGroup = 0;  
    iaqi.mgmtClass = 0;  
    iaqi.owner = new String (sess.sessGetString((short) 39));
    String platform = sess.sessGetString((short) 53);
    // Owner root becomes "*" unless the platform string is Mac or NetWare or starts with Win.
    // Example: platform "Mac" with owner root keeps "root", while any platform outside those three
    // gives "*".
    boolean isTSM = (!(platform.equals("Mac") || platform.equals("NetWare")
                       || platform.startsWith("Win")));

    if (iaqi.owner.equals("root") && isTSM)
      iaqi.owner = "*";
    
    iaqi.ordering = 1;
    
    iaqi.insDateLowerBound = qryRtrvAttr.insDateFrom;
    iaqi.insDateUpperBound = qryRtrvAttr.insDateTo;
    iaqi.expDateLowerBound = qryRtrvAttr.expDateFrom;
    iaqi.expDateUpperBound = qryRtrvAttr.expDateTo;
    
    iaqi.descr = description;  
    iaqi.defunct = 1;
    iaqi.codePage = codePage;
    
    returnCode = im.imArchQry(iaqi, this);
    
    if (returnCode != 0)
      if (returnCode != 121)
        if (returnCode != 2)
		  {
          String temp1;

          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          {
          temp1 = "DcgServerRvFileSystemTree (cgGetFileEntries): called imArchQry, rc = " + returnCode;
          DFcgTrace.trPrintf(temp1, im.imGetSessID());
          }
          
          DFcgMessage rcMsg = DcgRCMap.cgMap(returnCode);
          String rcMessage = DFcgNLS.nlmessage(rcMsg, new Object[]{"<?>","<?>"});
          (new DMessageAlertBox(new JFrame())).msgAlertBoxString(rcMessage, 1,
            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
          rcMessage = temp1 = temp = dummy = null;
          
          return returnCode;
        }
      }
      
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFileEntries): Exiting", im.imGetSessID());
    }
    
    // Returns 0 even when a query ended with 121 or 2.
    return 0;
    
    }


  /**************************************************************************/
  /* Method: cgGetFilespaceEntries                                          */
  /*         Adds a volume node for each file space of this node.  If the   */
  /*         correspondence table is still empty, it is first retrieved     */
  /*         from the server.                                               */
  /**************************************************************************/
  
  public short cgGetFilespaceEntries(DFcgTreeLink treeNode)
  {
    DcgVolNode volNode;
    int selectionState;
    String wci;
    short returnCode;
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFilespaceEntries): Entering", im.imGetSessID());
    }
    
    
    
    // The node's name is handed to every ctGetNextItem call along with the previous entry; the
    // walk starts from null and ends when null comes back.
    DFcgBaseNode dataItem = cgGetDataItem(treeNode);

    selectionState = cgGetSelectionState(treeNode);

     
    
    String fromNodePtr;
    
    returnCode = 0;
    
    fromNodePtr = sess.sessGetString((short) 38);
    
    int numberOfTableEntries = corrTable.ctGetNumEntries();
    // An empty correspondence table is fetched first; a non-zero rc from that fetch is returned
    // before any node is added.
    if (numberOfTableEntries == 0)
    {
    
      returnCode = corrTable.ctGetTable((short)255,
                                            fromNodePtr);
      if (returnCode != 0)
        {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        {
        String temp = "DcgServerRvFileSystemTree (cgGetFilespaceEntries): early end of cgGetFilespaceEntries - called cgGetTablegot bad rc = " + returnCode;
        DFcgTrace.trPrintf(temp, im.imGetSessID());
        }
        return returnCode;
      }
    } 
    
    wci = dataItem.name;
    
    Object ourVoid = corrTable.ctGetNextItem(null, wci);
    while(ourVoid != null)
      {
      
      volNode = cgCreateVolNode((corrEntry_t)ourVoid, selectionState);
      
      cgInsChild (treeNode, volNode);
      
      // The status bar gets the node's name and a count of 0 for every volume added.
      if (loadCallback != null)
        {
        DcgStatusBar.cgLoadTreeCallback(dataItem.name, 0,
          loadCallbackData);
        }

      ourVoid = corrTable.ctGetNextItem((corrEntry_t)ourVoid, wci);
    }
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetFilespaceEntries): Exiting", im.imGetSessID());
    }
    
    return returnCode;
  }

   public short cgGetNodeEntries
     (DFcgTreeLink treeNode, /* Node whose entries are loaded. */
      short qryType) /* Indicates what in this node is to be queried. */  
    {
    int descrVersion = 0;
    int descrCodePage = 0;
    short returnCode = 0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetNodeEntries): Entering", im.imGetSessID());
    }

    DFcgBaseNode dataItem = cgGetDataItem(treeNode);

    int lNodeType = dataItem.nodeType;
    
    // Dispatch by node type: 8 loads volume nodes for a description, 1 a volume's contents, 2 and
    // 3 go straight to the file loader, and 7 loads descriptions. Any other type loads nothing and
    // returns 0.
    switch(lNodeType)
      {
    case 8:
        returnCode = cgGetDescrFilespaceEntries(treeNode);
        break;

    case 1:
        {
        cgGetDescriptionRet tempRet;
        tempRet = cgGetDescription(treeNode, null, (short)descrVersion, (short)descrCodePage);
        descrVersion = tempRet.descriptVersion;
        
          
        // Version 0, which includes the case of no description ancestor, selects the queued and
        // grouped load with genericEntry true; any other version queries directories and files
        // directly.
        if (descrVersion == 0)
          returnCode = cgBuildV2DescrTree(treeNode, true);
        else
        returnCode = cgGetFileEntries(treeNode, qryType); 
        }
        break;

    case 2:
    case 3:

        returnCode = cgGetFileEntries(treeNode, qryType);
        break;

    case 7:
        returnCode = cgGetDescriptionEntries(treeNode);
        break;
        
      default:
        break;
      }
    
    
    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgGetNodeEntries): Exiting", im.imGetSessID());
    }

    
    return returnCode;
    }


  /**************************************************************************/
  /* Method: cgPrepareNodesForOperation                                     */
  /*         If the root is the Description Dir node, this method loads     */
  /*         the root and its children that are fully selected and sets     */
  /*         them to selected once they have been loaded.                   */
  /**************************************************************************/
  public short cgPrepareNodesForOperation ()
    {
    DFcgTreeLink curNode;
    short returnCode;


    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgPrepareNodesForOperation): Entering", im.imGetSessID());
    }
    
    
    returnCode = 0;
    curNode = cgGetRoot();
    
    // Only a tree whose root is a type 7 node is prepared; otherwise 0 is returned at once.
    if (cgGetNodeType (curNode) == 7)
      {
		{
      int selState = cgGetSelectionState(curNode);
      // A root in state 3 is loaded, with both options off, and moved to state 2 only if the load
      // returns 0.
      if (selState == 3)
        {
          
          returnCode = cgLoadNode(curNode, false, false);
          if (returnCode == 0)
            cgSetSelectionState(curNode, 2, false);
        }
        }
       
      // The root's direct children get the same treatment in sibling order. The first failing load
      // stops the walk and its rc is returned, and grandchildren are not visited.
      if (returnCode == 0)
        {
        curNode = cgGetChild (curNode);
        while (curNode != null && returnCode == 0)
          {
          	{
          int selState = cgGetSelectionState(curNode);
          if (selState == 3)
            {
              
              returnCode = cgLoadNode(curNode, false, false);
              if (returnCode == 0)
                cgSetSelectionState(curNode, 2, false);
            }
            }
          curNode = cgGetSibling(curNode);
        }
      }
    }

    
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    {
    DFcgTrace.trPrintf("DcgServerRvFileSystemTree (cgPrepareNodesForOperation): Exiting", im.imGetSessID());
    }
    
    return returnCode; 
  }

  /**************************************************
    *Returns the delimiter for the specified fs
   **************************************************/
  public char cgGetDirDelimiter (DFcgTreeLink nativeNode)
    {
    // Returns the delimiter from the volume node's correspondence entry, or char 0 when the node
    // is not a volume node or has no entry.
    corrEntry_t corrItem = null;
    char dirDelimiter = 0x0;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       DFcgTrace.trPrintf ("DcgServerRvFileSystemTree (cgGetDirDelimiter):Entering");

    if (cgGetDataItem (nativeNode) instanceof DcgVolNode)
      {
      DcgVolNode vNode = null;
      vNode = (DcgVolNode)cgGetDataItem (nativeNode);
      if (vNode != null)
        corrItem = (corrEntry_t)vNode.fsIdent;
      if (corrItem != null)
        dirDelimiter = corrItem.dirDelimiter;
      }
    
    return (dirDelimiter);
    }

  

  /**************************************************************************/
  /* Method: cgIsNasFileLevel                                               */
  /*         This method indicates whether nas file level restore is supported. */
  /*         Always false here.                                                 */
  /**************************************************************************/
  
  public boolean cgIsNasFileLevel(DFcgTreeLink treeNode)
    {
    return false;
    }
    
}
