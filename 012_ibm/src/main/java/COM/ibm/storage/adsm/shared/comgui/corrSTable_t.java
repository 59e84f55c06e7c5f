package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.IMBase;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

//	 *	name: COM.ibm.storage.adsm.shared.comgui.corrSTable_t
//	 *
//	 *  description:
//	 *
//	 *  This class has been written to represent the object known as the 
//	 *  client/server correspondence table
//	 *

public class corrSTable_t implements RCConst, GlobalConst, ctConstants, SessConst, dstypes
{

	/**
	 * Entries are kept in insertion order. AddCorrItem always appends at the bottom, so walking
	 * the list visits entries in the order they were added.
	 */
	private LinkedList_t tableHandle; 
	private Session sess;
	private String fromNode;
	private IMBase myIM;
	/**
	 * Set by ctGetTable on the first type 255 query for the node named by session string 38, so
	 * later identical queries return 0 without calling imGetCorrTable; ctRemNodeEntries clears it
	 * for that node.
	 */
	private boolean gotAllWorkstationEntries;

	
    public corrSTable_t(Session mySess, String toNode, IMBase myIM)
    {
    	this.sess = mySess;
    	this.myIM = myIM;
        // A null node is stored as an empty string, so fromNode is never null.
        if (toNode != null) 
            this.fromNode = new String(toNode);
        else
            this.fromNode = new String("");
        tableHandle = new LinkedList_t();
        this.gotAllWorkstationEntries = false;
    }
    
    
    /**
     * Stores a new entry built from newEntry and appends it to the table. Strings are copied with
     * new String, but fsInfo is shared with the caller and clientInfo is always null. Returns 0
     * when inserted, or 102 when fileSpace or fsType is null or no list node was returned.
     */
    public short AddCorrItem(corrEntry_t newEntry)
    {
        llNode_t corrHandle;
        short retcode;
    	corrEntry_t tempEntry = new corrEntry_t();

        if ( tempEntry == null )
            return(102);
        
        try 
        {
            // A null node name takes session string 38 instead.
            if (newEntry.nodeName == null)
        	    tempEntry.nodeName = sess.sessGetString((short) 38);
            else if (newEntry.nodeName.equals(""))
        	    tempEntry.nodeName = sess.sessGetString((short) 38);
            else
                tempEntry.nodeName = new String(newEntry.nodeName);
        	    // These assignments run for every entry; only the nodeName copy above belongs to
        	    // the else branch.
        	    tempEntry.fileSpace = new String(newEntry.fileSpace);
        	    tempEntry.fsID = newEntry.fsID;
        	    tempEntry.fsType = new String(newEntry.fsType);
        	    tempEntry.dirDelimiter = newEntry.dirDelimiter;
        	    tempEntry.codePage = newEntry.codePage;
        	    tempEntry.isNAS = newEntry.isNAS;
        	    tempEntry.backStartDate = newEntry.backStartDate;
        	    tempEntry.backCompleteDate = newEntry.backCompleteDate;
        	    tempEntry.clientInfo = null;
        	    tempEntry.fsInfo = newEntry.fsInfo;
        	    // When session flag 64 is set, names starting with two backslashes and special
        	    // filesystem names are accessed by name; any other filespace gets a drive letter
        	    // plus colon, e.g. "D:".
        	    if (sess.sessGetBool((short) 64)) 
        	    {
        	        if ((tempEntry.fileSpace.startsWith("\\\\")) || (DMiscUtils.clmIsSpecialFSName(tempEntry.fileSpace)))
        	        { 
        	            tempEntry.fsAccess = tempEntry.fileSpace;
        	        }
        	        else 
        	        {   
        	            // Only index 0 is replaced, so the ':' from the template is kept.
        	            char [] driveLetter = new String("x:").toCharArray();
                        driveLetter[0] = DMiscUtils.utIDtoDRIVELETTER(tempEntry.fsInfo.lastFSLetter);
                        tempEntry.fsAccess = new String(driveLetter);
        	        }
        	      }
        	      else 
        	      {
        	          tempEntry.fsAccess = tempEntry.fileSpace;
            
        	      }
            } 
            catch (NullPointerException ne)
            {
             	// The exception is only traced; an entry without fileSpace or fsType is not inserted.
             	DFcgTrace.trPrintf("corrSTable_t (AddCorrItem): sess, filespace, or fstype is null");
            }
                    	              
            if ((tempEntry.fileSpace == null) || (tempEntry.fsType == null))
                return (102);
            /* Always insert at the bottom.                  */
	       corrHandle = tableHandle.InsertAtBottom(tableHandle, tempEntry);
	       	
            // The back link is set only after insertion because the list node exists only then;
            // deletion later uses this link to reach the node directly.
            tempEntry.link = corrHandle;
            if (corrHandle == null)
                retcode = 102;
            else 
            {
                retcode = 0;
            }
        return (retcode);
    }

//  Function: ctCheckAddFileSpace()
//
//  This function builds a filespace entry from the given filespace name
//  and drive letter.  If the entry was flagged as added, any entry with
//  the same fsID for the node is removed and the new entry is added.
//  Otherwise the new entry is added only if no entry with that fsID
//  exists for the node.

//  OUTPUT:
//  	return code from AddCorrItem()

    
                
	public short ctCheckAddFileSpace(String nodeName, String fileSpace, char ftDrvLetter, int fsiFlag, fileSpec_t fsSpec)
	{
		short stat = 0;

		String tmpFileSpace = new String();
		String tmpFsType = new String();
		FSInfo tmpFSInfo = new FSInfo();
		fileSpaceInfo_t fsInfoStruct = new fileSpaceInfo_t();
		// The access string is the drive letter followed by a NUL character, so fsAccess here is
		// two characters long and ends in '\0', not ':'.
		char [] tmpAccess = {'x', '\0'};
		fsInfoStruct.fsName = tmpFileSpace;
		fsInfoStruct.driveLetter = ftDrvLetter;
		fsInfoStruct.fsType = tmpFsType;
		fsInfoStruct.serverFsInfo = tmpFSInfo;
		fsInfoStruct.dirDelim = fsSpec.dirDelimiter;
		fsInfoStruct.fsName = new String(fileSpace);
		fsInfoStruct.wasAdded = false;
		
		if (stat == 0)
		{
            if (fsInfoStruct.wasAdded)
            { 
                corrEntry_t curItem = ctFindItem(fsInfoStruct.fsID, fsInfoStruct.fsName, nodeName);
                if (curItem != null)
                {
                    LinkedList_t.DeleteItem(tableHandle, curItem.link);
			    }
		
                corrEntry_t clientInfo_item = new corrEntry_t();
                clientInfo_item.fileSpace =  new String(fsInfoStruct.fsName);
                tmpAccess[0] = fsInfoStruct.driveLetter;
		   		clientInfo_item.fsAccess = new String(tmpAccess);
                clientInfo_item.fsType = fsInfoStruct.fsType;
                clientInfo_item.fsInfo = fsInfoStruct.serverFsInfo;
                clientInfo_item.dirDelimiter = fsInfoStruct.dirDelim;
                clientInfo_item.nodeName = nodeName;
                stat = AddCorrItem(clientInfo_item); 
            }
            else 
            {
                // With fsID 0, ctFindItem searches by filespace name instead.
                corrEntry_t tmpItem = ctFindItem(fsInfoStruct.fsID, fsInfoStruct.fsName, nodeName);
                if (tmpItem == null)
                {          
                   corrEntry_t clientInfo_item = new corrEntry_t();
                   clientInfo_item.fileSpace =  new String(fsInfoStruct.fsName);
                   tmpAccess[0] = fsInfoStruct.driveLetter;
			       clientInfo_item.fsAccess = new String(tmpAccess);
                   clientInfo_item.fsType = fsInfoStruct.fsType;
                   clientInfo_item.fsInfo = fsInfoStruct.serverFsInfo;
                   clientInfo_item.dirDelimiter = fsInfoStruct.dirDelim;
                   clientInfo_item.nodeName = nodeName;
                   stat = AddCorrItem(clientInfo_item);
                }   
            }
		}
                
		else if (stat == 2)
	 	{	
			stat = 162;
		}
        
		if (fsiFlag != 0)
		{
			int saveFsId = fsInfoStruct.fsID;
		}
		return(stat);
	}
	


//  Function: ctFindItem()
//
//  This function searches the filespace table for the entry that was input.
//  Based on fsID or filespace name, the function can return the "corrEntry_ptr"
//  for the filespace.  The fsID is used first when it is not 0.

//  INPUT:
//  	fsID		unique fsID number of filespace candidate
//  	filespace_name	filespace string name of the filespace
//  	nodeName	node the filespace belongs to

//  OUTPUT:
//  	corrEntry_ptr		pointer to correspondence table entry 
//  	null		search criteria not sufficient to find corr entry
              
	public corrEntry_t ctFindItem( int fsID, String filespace_name, String nodeName)
	{
		llNode_t tableLoc;
		corrEntry_t foundEntry = null;
		if (tableHandle == null)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
			{	
				DFcgTrace.trPrintf("corrSTable_t (ctFindItem): Corr Table Handle is null",myIM.imGetSessID());
			}
	    	return (null);
		} 
		
		
        if (tableHandle.IsEmpty(tableHandle))
        {
            tableLoc = null;
        }
        else
        {
            if (fsID != 0)
	    	    tableLoc = tableHandle.FindItem(fsID, nodeName);
            else if (filespace_name != null)
	  		    tableLoc = tableHandle.FindItem(filespace_name, nodeName);
            else
            {
    	        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    			{	  
    				DFcgTrace.trPrintf("corrSTable_t (ctFindItem): No valid search criteria given",myIM.imGetSessID());
    		    }
                return(null);
            }		      
			
			/*   If an entry was found, get its data and return it.   */
		if (tableLoc != null) 
		{
	                foundEntry = (corrEntry_t)tableHandle.GetData(tableLoc);
        		return(foundEntry);
        	}

        }
        
        return(null);
    }
                
                
            
//  Static function: ctGetBackCompleteDate()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	backCompleteDate	date of last completed backup on this filespace 
//	
    public static Date ctGetBackCompleteDate(corrEntry_t corrEntry_ptr)
	{
		// corrEntry_ptr must not be null; unlike the instance getters, this one has no null check.
		return(corrEntry_ptr.backCompleteDate);
	}
            	

//  Static function: ctGetBackStartDate()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	backStartDate	date of last started backup on this filespace 

	public static Date ctGetBackStartDate(corrEntry_t corrEntry_ptr)
	{
		// corrEntry_ptr must not be null here either.
		return(corrEntry_ptr.backStartDate);
	}


//  Function: ctGetCodePage()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	codePage	- code page of filespace 

	public short ctGetCodePage(corrEntry_t corrEntry_ptr)
	{
            short codePage = 0;

                // A null entry yields code page 0.
                if (corrEntry_ptr != null)
                       codePage = corrEntry_ptr.codePage;

		return(codePage);
	}

	
//  Static function: ctGetDriveLetter()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	driveLetter	drive letter designated to access filespace 

	public static  String ctGetDriveLetter(corrEntry_t corrEntry_ptr)
	{
        String LastFSLetter = new String("");
        StringBuffer temp = new StringBuffer(LastFSLetter);
        try 
        {
            // A null entry or fsInfo is caught and traced, and an empty string is returned;
            // otherwise the result is the letter plus ':', e.g. "C:".
            temp.append(DMiscUtils.utIDtoDRIVELETTER(corrEntry_ptr.fsInfo.lastFSLetter));
            temp.append(':');
        }
        catch (NullPointerException ne)
        {
            DFcgTrace.trPrintf("corrSTable_t (ctGetDriveLetter): could not get lastFSLetter");
        }
        LastFSLetter = new String(temp);
		return(LastFSLetter);
	}


//  Function: ctGetFilespaceName()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	fileSpaceName	name of the fileSpace associated with the 
//  			correspondence table entry


	public String ctGetFilespaceName(corrEntry_t corrEntry_ptr)
	{
            String fileSpace = null;

                // A null entry yields a null name.
                if (corrEntry_ptr != null)
                       fileSpace = corrEntry_ptr.fileSpace;

            return(fileSpace);
        }

	

//  Static function: ctGetFilespaceType()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	fileSpaceType	filespace type

	public static  String ctGetFilespaceType(corrEntry_t corrEntry_ptr)
	{
        String fsType = null;

            if (corrEntry_ptr != null)
               fsType = corrEntry_ptr.fsType;

        return(fsType);
    }


//  Static function: ctGetFsAccess()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	fsAccess	- the name used to access the filespace (a drive
//  			  letter when drive mapping is in effect)

	public static  String ctGetFsAccess(corrEntry_t corrEntry_ptr)
	{
        String fsAccess = null;

        if (corrEntry_ptr != null)
               fsAccess = corrEntry_ptr.fsAccess;

        return(fsAccess);
        }


//  Function: ctGetfsID()
//
//  This function obtains the record contained in the object's
//  correspondence table structure.

//  INPUT:
//  	corrEntry_ptr corrEntry_ptr of entry in table to retrieve data about

//  OUTPUT:
//  	fsID		- unique identifier number for filespace
  
	public int ctGetfsID(corrEntry_t corrEntry_ptr)
	{
        int fsId = 0;

        // A null entry yields 0, the same value ctFindItem treats as "search by name".
        if (corrEntry_ptr != null)
                  fsId = corrEntry_ptr.fsID;

        return(fsId);
        }

	


//  Function: ctRemNodeEntries()
//
//  This function searches the ctable for entries that match the node
//  specified.  Matching entries are then deleted from the table.

//  INPUT:
//  	node	name of the node whose entries are removed

//  OUTPUT:
//  	nothing

    public void ctRemNodeEntries(String node)
    {
        // node must not be null, since it is compared with equals below.
        corrEntry_t tempItem = ctGetNextItem(null, node);

        if (tableHandle == null)
                return;

        while (tempItem != null)
        {
            // ctGetNextItem also returns entries whose node name is empty, but only exact matches
            // are deleted here, so entries with an empty node name survive.
            if ((tempItem.nodeName).compareTo(node) == 0)
            LinkedList_t.DeleteItem(tableHandle, tempItem.link);
            tempItem = ctGetNextItem(tempItem, node);
        }

        // Removing the workstation node's entries clears the cache flag, so the next type 255
        // query goes to the server again.
        if (node.equals(sess.sessGetString((short) 38)))
            gotAllWorkstationEntries = false;
        return;
    }
            

//  Function: ctGetNextItem()
//
//  This function uses the link of the current correspondence table
//  entry to find the next entry that belongs to the given node
//  (or has an empty node name).

//  INPUT:
//  	prevItem	previous item in correspondence table (null to start)
//  	nodeName	node the entry must belong to

//  OUTPUT:
//  	next matching entry, or null if the previous item was the last one

    public corrEntry_t ctGetNextItem(corrEntry_t prevItem, String nodeName)
    {
        llNode_t nxtItem;
        corrEntry_t tmpEntry = null;

        if (prevItem == null)
            nxtItem = null; 
        else
	     nxtItem = prevItem.link;

        // A null start position asks for the first node in the list.
        nxtItem = tableHandle.GetNextItem(tableHandle, nxtItem);

        while (nxtItem != null ) 
        {
            tmpEntry = (corrEntry_t)tableHandle.GetData(nxtItem);
            // An entry with an empty node name matches any node. Every stored entry must have a
            // non-null nodeName.
            if (tmpEntry.nodeName.equals(nodeName))
                break;
            else if (tmpEntry.nodeName.equals(""))
                break;
            else
                nxtItem = tableHandle.GetNextItem(tableHandle, nxtItem);
        }
    
    	if (nxtItem == null)
            tmpEntry = null;

    	return(tmpEntry);
    }
          

//  Function: ctGetNumEntries()
//
//  This function obtains the number of entries in the table.

//  OUTPUT:
//  	number of entries in table
	
     public int ctGetNumEntries()
    {
   	    int retVal;
   	    retVal = tableHandle.GetNumItems(tableHandle);
   	    return(retVal);
    }
	
//  Function: ctGetTable()
//
//  This function calls imGetCorrTable() and passes it this table
//  to be filled.
//  
//  If all workstation entries were already fetched, don't make the call.
//
//  OUTPUT:
//  	transaction return code

    public short ctGetTable(short myQueryType, String myFromNode)
    {
            short rc;

        try 
        {
            // Only type 255 queries for the node named by session string 38 are cached. The flag
            // is set only when the call returns 0.
            boolean cacheQuery = false;
            if ((myQueryType == 255) && 
                    (myFromNode.equals(sess.sessGetString((short) 38))))  
            {
	            if (gotAllWorkstationEntries)
	                return(0);
                else 
                    cacheQuery = true;

            }
            // The transaction type is a single char from the session, passed on as a one-character
            // string.
            char [] tempTransType = new char [1];
            tempTransType[0] = sess.sessGetChar((short) 1);
            String tempTransString = new String(tempTransType);
            rc = myIM.imGetCorrTable((byte)0, myQueryType, myFromNode, tempTransString, this);           
            if ((rc == 0) && cacheQuery)
                gotAllWorkstationEntries = true;
        }
        catch (NullPointerException ne)
        {
            DFcgTrace.trPrintf("corrSTable_t (ctGetTable): imGetCorrTable failed");
            rc = 102;
        }

       if ((rc != 0) && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
       {	
	       	DFcgTrace.trPrintf("corrSTable_t (ctGetTable): after call to imGetCorrTable, rc = " +
            Integer.toString(rc), myIM.imGetSessID());
            
       }

       return(rc);
    }
            

//  Function: ctRemTable()
//
//  This function deletes all entries from the table.
//
//  OUTPUT:
//  	return code (always 0)

    public short ctRemTable()
    {
            // The result is always 0; an empty table is left as is.
            short rc = 0;
            if (tableHandle.IsEmpty(tableHandle))
            {
            }
            else
            {
	            tableHandle.DeleteAllItems(tableHandle);
            }
            gotAllWorkstationEntries = false;

            return(rc);
    }

//    *  This static method determines whether the "corrEntry_t" 
//    *  value in the element is equal to, less than or greater than the value 
//    *  passed in.  The node name is compared first when given.
//    *
//    *  INPUT:
//    *  	element	- element we're comparing
//    *  	pValue		- filespace name we're comparing element to
//    *  	nodeName	- node name we're comparing element to (may be null)
//    *  
//    *  OUTPUT:
//    *  	0	if equal
//    *		2	if less than the value
//    *		1	if greater than the value (or on a failed compare)
//    *
//
    protected static short SearchOnFilespace ( corrEntry_t element,String pValue, String nodeName)

    {
        int  comparator;

        try 
        {
            if (nodeName != null)
            {
            comparator = element.nodeName.compareTo(nodeName);
            if (comparator < 0)
                return (2);
            else if (comparator > 0)
                return(1);
            }

            comparator = element.fileSpace.compareTo(pValue);
            if (comparator < 0)
            	return (2);
            else if (comparator > 0)
                return(1);
            else
                return(0);
            } 
            catch (NullPointerException e)
            {
                DFcgTrace.trPrintf("corrSTable_t (SearchOnFilespace): compareTo failed");
            }
        return(1);
    }
			

//    *  This static method determines whether the "corrEntry_t" 
//    *  value in the element is an exact match to the value passed in.
//    *
//    *  INPUT:
//    *  	element	- element we're comparing
//    *  	pValue		- fsID we're comparing element to
//    *  	nodeName	- node name the element must have (may be null)
//    *  
//    *  OUTPUT:
//    *  	0	if value equal to fsID
//    *		1	if not

    protected  static short SearchOnfsID(corrEntry_t element,int pValue, String nodeName)
    {
            corrEntry_t corrElement;
            int fsIDValue;

            corrElement = element;
            fsIDValue = pValue;

            if (nodeName != null)
            {
            	if (!corrElement.nodeName.equals(nodeName))
               	return(1);
            }

            if (corrElement.fsID == fsIDValue)
                return(0);
            else
                return(1);

            }

    }
