package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

/**
 * corrSTable Class.
 *
 * This class contains the methods responsible for managing corr table handled by
 * the Server.
*/
public class corrSTable_t {

	
	/* linked list handle */
	private LinkedList_t  tableHandle;
	/* session handle */
	private Session sess;
	/* Node name */
	private String fromNode;
	/* to communicate with Media */
    private IMBase	myIM;
    /**
     * Set once a type 255 load for the session's own node (session string 38) succeeds. It is
     * set only after imGetCorrTable returns 0. ctRemNodeEntries for that node and ctRemTable
     * clear it.
     */
    private boolean gotAllWorkstationEntries;
	
	/**
	 * corrSTable Constructor for the Server which creates a corrSTable_t object
     * for working with the current session and its current node. Use this method for 
     * CorrTables on the server.
	 * <p>
  	 *
	 * @param sess Current session handle 
	 * @param nodeName the node name (may be null if nodeconceept is not allowed)
	 * @param myIM communication to media
	 */
	public corrSTable_t (Session sess, String nodeName, IMBase myIM) {
		this.sess = sess;
		this.myIM = myIM;
		// A null node name is stored as the empty string, so fromNode is never null.
		if (nodeName != null) {
			fromNode = new String(nodeName);
		} else {
			fromNode = new String("");
		}

        // Create the linked list
		tableHandle = new LinkedList_t();
		gotAllWorkstationEntries = false;
	}



	/**
	 * AddCorrItem adds one corrEntry_t object to the corrSTable
	 * <p>
	 * @param entry The entry that should be added to the corrSTable
	 *
	 * @return 0 		success
	 * @return 102 		Any error
  	 */
	public  short AddCorrItem(corrEntry_t entry) {  
		// Builds a new entry from the caller's fields rather than storing the caller's object.
		// Node, filespace and type get fresh String copies, fsInfo is shared, and clientInfo is
		// always null.
		short rc = 102;
		corrEntry_t newEntry = null;

		newEntry = new corrEntry_t();
		if (newEntry == null) {
			return (102);
		}

		// A null fileSpace or fsType throws in here and is only traced. The half-filled entry is
		// still inserted, but rc stays 102 because that field is then null.
		try {
			// 38: current node name of the session
			if (entry.nodeName == null) {
				// A null node name falls back to the session's node name.
				newEntry.nodeName = (String) sess.sessGetString((short) 38);
			} else if (entry.nodeName.equals("")) {
				newEntry.nodeName = (String) sess.sessGetString((short) 38);
			} else {
				newEntry.nodeName = new String(entry.nodeName);
			}

			newEntry.fileSpace = new String(entry.fileSpace);
			newEntry.fsID = entry.fsID;
			newEntry.fsType = new String(entry.fsType);
			newEntry.dirDelimiter = entry.dirDelimiter;
			newEntry.codePage = entry.codePage;
			newEntry.isNAS = entry.isNAS;
			newEntry.backStartDate = entry.backStartDate;
			newEntry.backCompleteDate = entry.backCompleteDate;
			newEntry.clientInfo = null;
			newEntry.fsInfo = entry.fsInfo;
			newEntry.macHfsFsName = entry.macHfsFsName;
			newEntry.bIsFSCaseSensitive = entry.bIsFSCaseSensitive;
			newEntry.bIsMacHfsFS = entry.bIsMacHfsFS;
			
			// With session flag 64 set, a name starting with two backslashes or a special
			// filespace name is its own fsAccess. Any other name becomes a two-character drive
			// string: the template "x:" with its first character replaced, e.g. "D:". A null
			// fsInfo on that path leaves fsAccess null.
			if (sess.sessGetBool((short) 64)) {
				if ( newEntry.fileSpace.startsWith("\\\\") ||
						DMiscUtils.clmIsSpecialFSName(newEntry.fileSpace)   ) {
					newEntry.fsAccess = newEntry.fileSpace;
				} else {
					char[] ch = new String("x:").toCharArray();
					ch[0] = DMiscUtils.utIDtoDRIVELETTER(newEntry.fsInfo.lastFSLetter);
					newEntry.fsAccess = new String(ch);
				}
			} else {
				newEntry.fsAccess = newEntry.fileSpace;
			}		
		} catch (NullPointerException e) {
			DFcgTrace.trPrintf("corrSTable_t (AddCorrItem): sess, filespace, or fstype is null");
		}
		
		// The returned list node is stored in the entry so DeleteItem can later unlink the entry
		// through entry.link.
		llNode_t doubleLinkNode = tableHandle.InsertAtBottom(tableHandle,(Object) newEntry);
		/* insert link in entry */
		newEntry.link = doubleLinkNode;

		// Success needs both copied strings and a list node. Any other outcome returns 102, even
		// though the entry may already be in the list.
		if (newEntry.fileSpace != null && newEntry.fsType != null ) 
		{                                    
			if (doubleLinkNode != null ) 
			{
				rc = 0;
			}
		}
		return rc;
	 }
  

	 /**
	  * ctCheckAddFileSpace checks if a filespace already exists in the table.
	  * If the Filespace wasn't added yet it will be added to the table.
	  * <p>
	  *
	  * @param nodeName Nodename
	  * @param fsName Filespace name to check and eventually be added
	  * @param driveLetter drive letter to check and eventually be added
	  * @param baseCP basecodepage
	  * @param spec_t file specification supplying the directory delimiter and file system flags
	  */
	 public short ctCheckAddFileSpace(String nodeName, String fsName, char driveLetter, 
				int baseCP, fileSpec_t spec_t) {
	
	  
	  	// Adds an entry for fsName when ctFindItem finds none for fsPtr.fsID or fsName under nodeName, and
	  	// returns 0 when one exists. The new entry has no node name, so AddCorrItem files it under
	  	// the session's node, not nodeName.
	  	corrEntry_t     myentry = null;
	  	short			rc = 0;
		String fsNameInit  = new String();
	 	String fsTypeInit  = new String();
	  	FSInfo serverFsInfo = new FSInfo();
	  	fileSpaceInfo_t fsPtr = new fileSpaceInfo_t();
	
	  	// fsAccess built from this array is the drive letter followed by a NUL character, not a
	  	// colon.
	  	char[] ch = {'x', '\0'};
	
	  	fsPtr.fsName = fsNameInit;
	  	fsPtr.driveLetter = driveLetter;
	  	fsPtr.fsType = fsTypeInit;
	  	fsPtr.serverFsInfo = serverFsInfo;
	  	// spec_t must not be null. It is read here and again when the entry is filled.
	  	fsPtr.dirDelim = spec_t.dirDelimiter;
	  	
	  	// fsName must not be null, since new String(null) throws NullPointerException.
	  	fsPtr.fsName = new String(fsName);
	  	fsPtr.wasAdded = false;
	  	
   	  	if (rc == 0) {
		  	if (fsPtr.wasAdded == true) {
		  		myentry = ctFindItem(fsPtr.fsID, null, nodeName);
			  	if (myentry != null) {
				  	// remove entry from table
				  	LinkedList_t.DeleteItem(tableHandle, myentry.link);
			  	}
		  		corrEntry_t entry = new corrEntry_t();
		  		entry.fileSpace = new String(fsPtr.fsName);
		  		ch[0] = fsPtr.driveLetter;
		  		entry.fsAccess = new String(ch);
		  		entry.fsType = fsPtr.fsType;
		  		entry.fsInfo = fsPtr.serverFsInfo;
		  		entry.dirDelimiter = fsPtr.dirDelim;
		  		entry.bIsFSCaseSensitive = spec_t.bIsFSCaseSensitive;
				entry.macHfsFsName = spec_t.macHfsFsName;
				entry.bIsMacHfsFS = spec_t.bIsMacHfsFS;
		  		
		  		rc = AddCorrItem(entry);
		  	} else {
			    myentry = ctFindItem(fsPtr.fsID, fsPtr.fsName, nodeName);
			    if (myentry == null) {
			    	// add the entry to the corr table
		
			    	corrEntry_t entry = new corrEntry_t();
		 	  		entry.fileSpace = new String(fsPtr.fsName);
			  		ch[0] = fsPtr.driveLetter;
			  		entry.fsAccess = new String(ch);
			  		entry.fsType = fsPtr.fsType;
			  		entry.fsInfo = fsPtr.serverFsInfo;
			  		entry.dirDelimiter = fsPtr.dirDelim;
			  		entry.bIsFSCaseSensitive = spec_t.bIsFSCaseSensitive;
					entry.macHfsFsName = spec_t.macHfsFsName;
					entry.bIsMacHfsFS = spec_t.bIsMacHfsFS;

			  		rc = AddCorrItem(entry);
			    } // if myentry
	    	} // if (fsPtr.wasAdded) else
	  	} else if ( rc == 2 ) {
	  		rc = 162;
	  	}
	
	  	if (baseCP != 0) {
	  		int fsID = fsPtr.fsID;
	  	}
	  	return rc;
	}

	 	  
	  
	  /**
	   * ctFindItem returns a pointer to an entry in the linked list, identified 
	   * by its fsID, filespace, or fileSpace&nodeName.
	   * <p>
   	   * 
	   * @param fsID 
	   * @param fileSpace the filespace to be searched
	   * @param nodeName the node name to whom the fileSpace corresponds
	   *
	   * @return the corrEntry_t 
	   */
	  public corrEntry_t ctFindItem(int fsID, String fileSpace, String nodeName) {
	
		// A non-zero fsID wins and fileSpace is ignored. fsID 0 with a null fileSpace returns
		// null. nodeName goes to the list search unchanged.
		llNode_t findItem = null;
		
		if ( tableHandle == null ) {
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("corrSTable_t (ctFindItem): Corr Table Handle is null",
					myIM.imGetSessID() );
			return null;
		}
		
		// An empty table returns null before the keys are checked.
		if(tableHandle.IsEmpty(tableHandle) == true) {
			return null;
		} 
		
		/* See which key is set */
		if (fsID != 0 ) {
			findItem = tableHandle.FindItem( (int) fsID, nodeName);
		} else if ( fileSpace != null) {
			findItem = tableHandle.FindItem((String) fileSpace, nodeName);
		} else {
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf("corrSTable_t (ctFindItem): No valid search criteria given",
					myIM.imGetSessID() );
			return null;
		}
		
		if (findItem != null) {
			return (corrEntry_t) tableHandle.GetData(findItem);
		} else {
			return null;
		}
	  }

	/**
	 * ctGetBackCompleteDate returns the time of backup completition
	 * <p>
	 *
	 * @param entry entry of the corr-table 
	 * @return time 
	 */
	public static Date ctGetBackCompleteDate(corrEntry_t entry) {
	
	  // Unlike the instance getters, a null entry throws NullPointerException here.
	  return entry.backCompleteDate;
	}
  
	/**
	 * ctGetBackStartDate returns the time of backup start
	 * <p>
	 *
	 * @param entry entry of the corr-table 
	 * @return time 
	 */
	public static Date ctGetBackStartDate(corrEntry_t entry) {
	
	  // A null entry throws NullPointerException here.
	  return entry.backStartDate;
	}

	/**
	 * ctGetCodePage returns the code page
	 * <p>
	 *
	 * @param entry entry of the corr-table 
	 * @return code page 
	 */
	public short ctGetCodePage (corrEntry_t entry) {
	
		corrEntry_t entryPtr = entry;
		// A null entry yields code page 0.
		short codePage = 0;
	 	
		if (entryPtr != null) {
			codePage = entryPtr.codePage;
		} 
	  	return codePage;
	}
   
	 
	/**
	 * ctGetDriveLetter returns the drive letter 
	 * <p>
	 *
	 * @param entry entry of the corr-table 
	 * @return drive letter followed by a colon
	 */
	public static String  ctGetDriveLetter(corrEntry_t entry) {
		
		corrEntry_t entryPtr = entry;
	 	// A null entry or fsInfo is caught and traced, and the empty buffer makes the result "".
	 	StringBuffer fsAccess = new StringBuffer("");
	 	 
		try {
			fsAccess.append(DMiscUtils.utIDtoDRIVELETTER(entryPtr.fsInfo.lastFSLetter));
			fsAccess.append((char) ':');
		} catch (NullPointerException e) {
			DFcgTrace.trPrintf("corrSTable_t (ctGetDriveLetter): could not get lastFSLetter");
		}
	  	return ( new String(fsAccess));
	}

  
	/**
	 * ctGetFilespaceName returns the Filepace name 
	 * <p>
	 *
	 * @param entry entry of the corr-table 
	 * @return filespace name 
	 */
	public String ctGetFilespaceName (corrEntry_t entry) {
	
		corrEntry_t entryPtr = entry;
		String fsName = null;

		if (entryPtr != null) {
			fsName = entryPtr.fileSpace;
		}
		return fsName;
	} 

	  /**
	   * ctGetMacHfsFsName returns the Mac HFS Filepace name for the item
	   * <p>
	   *
	   * @param entry entry of the corr-table 
	   * @return filespace name 
	   */
	  public String ctGetMacHfsFsName(corrEntry_t entry)
	  {
		corrEntry_t entryPtr = entry;
		String sMacFsName = null;
		
		if(entryPtr != null)
			sMacFsName = entryPtr.macHfsFsName;
		
		return sMacFsName;
	  }

	  /**
	   * ctGetFilespaceType returns the Filepace type 
	   * <p>
	   *
	   * @param entry entry of the corr-table 
	   * @return filespace type 
	   */
	  public static String  ctGetFilespaceType (corrEntry_t entry) {
	
	   corrEntry_t entryPtr = entry;
	   String fsType = null;
  
	   if (entryPtr != null) {
	     fsType = entryPtr.fsType;
	   } 
	   return fsType;
	}

	/**
	 * ctGetFsAccess returns the fileSpace drive letter 
	 * string eg //HostName/Share or D: 
	 * <p>
  	 *
	 * @param entry entry of the corr-table 
	 * @return filespace name 
	 */
	public static String ctGetFsAccess (corrEntry_t entry) {
	
	  corrEntry_t entryPtr = entry;
	  // A null entry yields null.
	  String fsAccess = null;
	  
	  if (entryPtr != null) {
		  fsAccess = entryPtr.fsAccess;
	  } 
	  return fsAccess;
	}

	/**
	 * ctGetfsID returns the fileSpaceID
	 * <p>
  	 *
	 * @param entry entry of the corr-table 
	 * @return fsID 
	 */
	public int ctGetfsID(corrEntry_t entry) {
	
	  corrEntry_t entryPtr = entry;
	  // A null entry yields 0, which ctFindItem treats as no fsID key.
	  int fsID = 0;
	  
	  if (entryPtr != null) {
	   fsID = (int) entryPtr.fsID;
	  } 
	  return fsID;
	} 

	  /**
	   * ctGetMacHfsFS Returns whether this is a Mac HFS FS
	   * <p>
	   *
	   * @param entry entry of the corr-table 
	   * @return whether this is a FS
	   */
	  public boolean ctGetMacHfsFS(corrEntry_t entry)
	  {
		corrEntry_t entryPtr = entry;
		boolean bIsMacHfsFS = false;
		
		if(entryPtr != null)
			bIsMacHfsFS = entryPtr.bIsMacHfsFS;
		
		return bIsMacHfsFS;
	  }
	  
	  
	  /**
	   * ctGetFSCaseSensitive Returns whether this is a Case Sensitive FS
	   * <p>
	   *
	   * @param entry entry of the corr-table 
	   * @return whether this is a FS
	   */
	  public boolean ctGetFSCaseSensitive(corrEntry_t entry)
	  {
		corrEntry_t entryPtr = entry;
		boolean bFSCaseSensitive = false;
		
		if(entryPtr != null)
			bFSCaseSensitive = entryPtr.bIsFSCaseSensitive;
		
		return bFSCaseSensitive;
	  }
	 	  	  	  
	  /**
	   * ctRemNodeEntries removes all filespaces form a given node
	   * <p>
	   *
	   * @param nodeName name of the node
	   */
	  public void ctRemNodeEntries(String nodeName) {
	
	  	// nodeName must not be null, because compareTo and equals are called with or on it.
	  	corrEntry_t  entry = null;
	
	  	entry = ctGetNextItem(null, nodeName);
   
	  	if (tableHandle == null)
		
	  	{
	  		return;
	  	} 
          
	  	while (entry != null) {
		
	  		// ctGetNextItem also returns entries with an empty node name. This exact match keeps
	  		// those in the table.
	  		if ( entry.nodeName.compareTo(nodeName) == 0 ) {
	  			LinkedList_t.DeleteItem(tableHandle, entry.link);
	  		}
	
	  		// The walk continues from the deleted entry's link, so it relies on that node still
	  		// leading to the next one after DeleteItem.
	  		entry = ctGetNextItem(entry, nodeName);
          
	  	} // end while

	  	// if we just removed all entries for a workstation, set the gotAllWorkstationEntries
	  	// flag back to false
	  	if ( nodeName.equals(sess.sessGetString((short)38)) ) {
	  		
	  		// Lets the next type 255 ctGetTable for the session's own node send a request again.
	  		gotAllWorkstationEntries = false;
	  	}
	  } 

	  
	   /**
	    * ctGetNextItem gets the next corrEntry_t after the given one
	    * <p>
	    *
	    * @param currentItem current corr entry
	    * @param nodeName name of the node where current file space belongs to
	    * @return next item
	    */
	  	public corrEntry_t ctGetNextItem(corrEntry_t currentItem, String nodeName) {
	  		
	  		// A null currentItem starts from the head. Returns the next entry whose node name
	  		// equals nodeName or is empty, or null when none is left.
	  		corrEntry_t			retEntry = null;
	  		llNode_t			currentNode = null;
	  		llNode_t			foundNode = null;
	  	
	  		if ( currentItem == null ) {
	  			currentNode = null;
	  		} else {
	  			currentNode = currentItem.link;
	  		}
	  	
	  		// get the next node after the one sent in (or the first one)
	  		foundNode = tableHandle.GetNextItem(tableHandle, currentNode);
	      	while ( foundNode != null ) {
	      		// now check to see if the current nodename is the "" or client entries
	      		retEntry = (corrEntry_t) tableHandle.GetData(foundNode);
	      		if ( retEntry.nodeName.equals(nodeName) || 
	      			 retEntry.nodeName.equals("") ) {
	      			break; 
	      		} else {
	      			foundNode = tableHandle.GetNextItem(tableHandle, foundNode);
	      		}
	      	}	     	 	
	      	 	
	      	if (foundNode == null) {
	      		retEntry = null;
	      	}
	  		return retEntry;
	  	} 

  
	  	/**
	  	 * ctGetNumEntries  Returns number of of entries in the table
	  	 * <p>
	  	 * @return number of entries in the table
	  	 */
	  	public int ctGetNumEntries()
	  	{
	  		return(tableHandle.GetNumItems(tableHandle) );
	  	}

	  	/**
	  	 * getTable fills the corrSTable
	  	 * <p>
	  	 *
	  	 * @param  type node type
	  	 * @param  node node name
	  	 * @return  0		sucess
	  	 * @return  102		TSM error
	  	 */
	  	public short ctGetTable(short type,String node) {
	  		// A NullPointerException in this block, e.g. from a null session, is traced and leaves
	  		// 102. Otherwise the imGetCorrTable code is returned. A repeated type 255 call for the
	  		// session's own node returns 0 without a request.
	  		short tsmRC = 102;
	  		int fsID = 0;
	  		try {
	  			
	  			boolean ownNodeLoad = false;
	  			if ( type == 255 &&  
	  			     node.equals(sess.sessGetString((short)38)) ) {
					if  ( gotAllWorkstationEntries == true ) {
						return 0; 
					} else {
						ownNodeLoad = true;
					}
	  			}
	  			char[] ch = new char[1];
		    	ch[0] = (char) sess.sessGetChar((short) 1);
	  			String string = new String(ch);
	  			tsmRC = myIM.imGetCorrTable((byte)0, type, node,string,this);
	  			if (ownNodeLoad && tsmRC == 0) {
	  				gotAllWorkstationEntries = true;
	  			}
		    
	  		} catch (NullPointerException e) {
	  			DFcgTrace.trPrintf("corrSTable_t (ctGetTable): imGetCorrTable failed");
	  		}
	  		if(tsmRC != 0) {
	  			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("corrSTable_t (ctGetTable): after call to imGetCorrTable, rc = "
								+ Integer.toString(tsmRC), myIM.imGetSessID() );
	  		}
	  		return tsmRC;
	  	}


	  	/**
	  	 * getTable fills the corrSTable
	  	 * <p>
	  	 *
	  	 * @param  type node type
	  	 * @param  node node name
	  	 * @param  fsIDFilter fsID to filter on
	  	 * @return  0		sucess
	  	 * @return  102		TSM error
	  	 */
	  	public short ctGetTable(short type,String node, int fsIDFilter) {
	  		// Shares gotAllWorkstationEntries with the two-argument form. A filtered type 255 load
	  		// for the session's own node therefore also makes a later unfiltered one return 0
	  		// without a request.
	  		short tsmRC = 102;
	  		int fsID = 0;
	  		try {
	  			
	  			boolean ownNodeLoad = false;
	  			if ( type == 255 &&  
	  			     node.equals(sess.sessGetString((short)38)) ) {
					if  ( gotAllWorkstationEntries == true ) {
						return 0; 
					} else {
						ownNodeLoad = true;
					}
	  			}
	  			char[] ch = new char[1];
		    	ch[0] = (char) sess.sessGetChar((short) 1);
	  			String string = new String(ch);
	  			tsmRC = myIM.imGetCorrTable((byte)0, type, node,string,fsIDFilter,this);
	  			if (ownNodeLoad && tsmRC == 0) {
	  				gotAllWorkstationEntries = true;
	  			}
		    
	  		} catch (NullPointerException e) {
	  			DFcgTrace.trPrintf("corrSTable_t (ctGetTable): imGetCorrTable failed");
	  		}
	  		if(tsmRC != 0) {
	  			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
					DFcgTrace.trPrintf("corrSTable_t (ctGetTable): after call to imGetCorrTable, rc = "
								+ Integer.toString(tsmRC), myIM.imGetSessID() );
	  		}
	  		return tsmRC;
	  	}
	
	  	/**
	  	 * ctRemTable removes all entries from the corrSTable
	  	 * <p>
	  	 *
	  	 *@return  0		sucess
	  	 */
	  	public short ctRemTable() {
	  		// Always returns 0. gotAllWorkstationEntries is cleared, so a type 255
	  		// ctGetTable for the session's node sends a request again afterwards.
	  		gotAllWorkstationEntries = false;
	  		if ( tableHandle.IsEmpty(tableHandle) != true )
	  		{
	  			tableHandle.DeleteAllItems(tableHandle);
	  		}
	  		return 0;

	  	}	  
	  

	  	/**
	  	 * SearchOnFilespace compares an entry with the searched node name and filespace
	  	 * <p>
	  	 *
	  	 * @param entryPtr details to search
	  	 * @param fileSpace the filespace to search for
	  	 * @param nodeName currentNode of the workstation
	  	 *
	  	 * @return  0		match
	  	 * @return  1 		if the the seracched name is to the left of the entry
	  	 * @return  2 		if the searched name is to the right
	  	 */
	  	protected static short SearchOnFilespace(corrEntry_t entryPtr, String fileSpace, String nodeName) {
   			// Compares node name first, then filespace; a null nodeName skips the node step.
   			// Example: entry filespace "C:" and key "D:" give 2. A NullPointerException, e.g. from
   			// a null fileSpace, is traced and falls through to 0, reported as a match.
   			int entryCmpResult;
   			int entryCmpResult2;
	
	  		try {
	  			if (nodeName != null) {
		  			entryCmpResult2 = entryPtr.nodeName.compareTo(nodeName);
		  			if ( entryCmpResult2 < 0 ) {
		  				return 2;
		  			} else if ( entryCmpResult2 > 0 ) {
		  				return 1;
		  			}
	  			}
	  			entryCmpResult = entryPtr.fileSpace.compareTo(fileSpace);
	  			if ( entryCmpResult < 0 ) {
	  				return 2;
	  			} else if ( entryCmpResult > 0 ) {
	  				return 1;
	  			} 
	  		} catch (NullPointerException e) {
	  			DFcgTrace.trPrintf("corrSTable_t (SearchOnFilespace): compareTo failed");
	  		} 
		
	  		return 0;
	
	  	}  

  	/**
  	 * SearchOnfsID checks whether an entry matches the searched fsID and node name
  	 * <p>
  	 *
  	 * @param entry details to search
  	 * @param fsId to search
  	 * @param nodeName currentNode of the workstation
  	 *
  	 * @return  0		match
  	 * @return  1 		 not on the searched fsID
  	 */
  	protected static short SearchOnfsID(corrEntry_t entry, int fsId, String nodeName) {
  			
	    // A null nodeName matches any node; otherwise the node name must be equal exactly. Returns
	    // only 0 or 1. entry must not be null.
	    corrEntry_t entryPtr = entry;
	    int fsID = fsId;

	    if (nodeName != null && (entryPtr.nodeName.equals(nodeName) != true))
	    {
	  		return 1;
	  	}
   	  
	  	if ( (entryPtr.fsID) == fsID) {
	  		return 0;
	  	} else {
	  		return 1;
	  	}

	}

} // End corrSTable_t class
