package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

/**
 * Table of corrCEntry_t entries kept in insertion order in a LinkedList_t. Each entry holds its
 * own node in link, so iteration can resume from any entry.
 */
public class corrCTable_t implements RCConst, GlobalConst, SessConst, ctConstants {

   private LinkedList_t tableHandle;
   private IM myIM;
   private Session sess;

   /**
    * Returns the first entry after ce (or the first in the table when ce is null) that mask
    * selects, or null. Bit 1 selects entries that are neither remote nor removable, bit 2 remote
    * ones, bit 4 removable ones; 255 therefore selects every entry.
    */
   public corrCEntry_t ctGetNextItem(corrCEntry_t ce, short mask){
/*Traverse until we find the next item matching the mask */
	corrCEntry_t rce = null;
	llNode_t curNode = null;

	if (ce == null){
		curNode = null;
	}else{
		curNode = (llNode_t)ce.link;
	}
	curNode = tableHandle.GetNextItem(tableHandle,curNode);

	while(curNode != null){
		rce = (corrCEntry_t)tableHandle.GetData(curNode);

		/* bit 1: non-remote, bit 2: remote, bit 4: removable */
		if (((((mask&1) != 0)&&(!rce.isRemote))&&
		     (!rce.isRemovable))||
		    ((((mask&2) != 0)&&(rce.isRemote))||
		     (((mask&4) != 0)&&(rce.isRemovable))))
			break;

		curNode = tableHandle.GetNextItem(tableHandle,curNode);
	}

	// When the walk runs off the end, rce still holds the last entry examined, so it must be
	// cleared.
	if ((rce != null)&&(curNode == null)){
		rce = null;
	}
	return (rce);
   }

   /* Searches by CorrcID.  Returns 0 if found, non-zero otherwise */
   protected short SearchOnCorrCID(corrCEntry_t ce, Object corrcID){
      if (ce.corrCID == corrcID) {
         return(0);
      }
      else {
         return(1);
      }
   }

   /* Return values:      0:  Entry Found
    *                     1:  Not Found, move down table
    *                     2:  Not found, move up table
    */

   /* callback search function, compares the given access string with the entry */
   protected short SearchOnfsAccess(corrCEntry_t ce, Object fsAccess){
      corrCEntry_t tmp = ce;
      String     strAccess;
      int        result;

      strAccess = (String) fsAccess;
      if (sess.sessGetBool((short) 64)) {
         String    lowerCaseEntryField;

         /* Convert both strings to lower case, then compare */
         lowerCaseEntryField = new String(tmp.fsAccess);
         lowerCaseEntryField = lowerCaseEntryField.toLowerCase();
         strAccess = strAccess.toLowerCase();
         result = strAccess.compareTo(lowerCaseEntryField);
      }
      else {
         result = strAccess.compareTo(tmp.fsAccess);
      }

      /* Now, check to see if this matches. */
      if (result < 0){    /* entry alphabetically BEFORE this entry */
         return(2);       /* move up the tree */
      }
      else if (result > 0){   /* entry alphabetically AFTER this entry */
         return(1);           /* move down the tree */
      }
      else {
         return(0);
      }
   }


   /**
    * A drive letter C gives "C:"; a null entry gives null.
    */
   public String ctGetDriveLetter(corrCEntry_t fs){
      corrCEntry_t corrEntry; corrEntry = fs;
      StringBuffer returnString = null;

      if (fs == null){
         return(null);
      }

      returnString= new StringBuffer("");
      returnString.append(corrEntry.driveLetter);
      returnString.append(':');
      return(new String(returnString));
   }


   public corrCTable_t(Session ccsess, IM ccIM) {
      myIM = ccIM;
      sess = ccsess;
      tableHandle = new LinkedList_t();
   }

   public String  ctGetFilespaceAccess(corrCEntry_t fs){
      corrCEntry_t corrEntry; corrEntry = fs;

      if (fs == null){
         return(null);
      }

      return(corrEntry.fsAccess);
   }

   public void ctSetAssociatedFsID(corrCEntry_t corrEntry, int fsId){
      corrEntry.associatedFsID = fsId;
      return;
   }

   public int ctGetNumEntries(){
      return(tableHandle.GetNumItems(tableHandle));
   }

   /* This function checks to see if this file system occurs more than once
    * in the correspondence table.
    */

   private corrCEntry_t  CheckDupFSNameEntryInCorrT(corrCEntry_t fsEntry, corrCEntry_t prevEntry, short corrMask){
      corrCEntry_t    nextCorrEntry;

      if (prevEntry == null){
         nextCorrEntry = ctGetNextItem(null, corrMask);
      }
      else{
         nextCorrEntry = ctGetNextItem(prevEntry, corrMask);
      }

      /* skip entries with a different name or with the same access */
      while ((nextCorrEntry != null)&&
             ((Utils.strStrCmpFS(fsEntry.fsName, nextCorrEntry.fsName, sess) != 0)||
              (Utils.strStrCmpFS(fsEntry.fsAccess, nextCorrEntry.fsAccess, sess) == 0))){
         nextCorrEntry = ctGetNextItem(nextCorrEntry, corrMask);
      }

      return (nextCorrEntry);
   }


   public String ctGetFilespaceName(corrCEntry_t fs){
      corrCEntry_t corrEntry; corrEntry = fs;

      if (fs == null){
         return(null);
      }

      return(corrEntry.fsName);
   }


   public String ctGetFilespaceType(corrCEntry_t fs){
      corrCEntry_t corrEntry; corrEntry = fs;

      if (fs == null){
         return(null);
      }

      return(corrEntry.fsType);
   }

   /* Return values:
    *   0 - found it
    *   1 - not there, move down tree
    *   2 - not there, move up tree
    */
   protected short SearchOnFsName(corrCEntry_t ce, String fsName){
      corrCEntry_t tmp = ce;
      int        result;

      if (sess.sessGetBool((short) 64)) {
         String   lowerCaseEntryField;

          /* Convert both strings to lower case, then compare */
          lowerCaseEntryField = new String(tmp.fsName);
          lowerCaseEntryField = lowerCaseEntryField.toLowerCase();
          fsName = fsName.toLowerCase();
          result = fsName.compareTo(lowerCaseEntryField);
      }
      else {
          result = fsName.compareTo(tmp.fsName);
      }
      /* Now, check to see if this matches. */
      if (result < 0){    /* entry alphabetically BEFORE this entry */
         return(2);       /* move up the tree */
      }
      else if (result > 0){   /* entry alphabetically AFTER this entry */
         return(1);           /* move down the tree */
      }
      else {
         return(0);
      }
   }



   public short ctRemTable(){
      if (!tableHandle.IsEmpty(tableHandle)) {
         tableHandle.DeleteAllItems(tableHandle);
      }
      return(0);
   }

   /**
    * Returns 0 when an entry for fsSpec.fs exists, either at once or after the table is reloaded.
    * Any nonzero reload code is reported as 124. A reload that succeeds but still lacks the entry
    * also returns 0.
    */
   public short ctCheckAddFileSpace(fileSpec_t fsSpec, Object ptLock){
      String       fsName = null;
      String       policySet = null;
      corrCEntry_t upToDateEntry=null;
      short        tableState=0;
      /* none of these are used anymore */

      /* See if the corr table has an up-to-date entry for this fs */
      upToDateEntry = ctFindItem(null, null, fsSpec.fs, 0);
      if (upToDateEntry != null) {
         ctGetcorrCID(upToDateEntry);
         /* there was a valid corrc entry - nothing to do */
         return(0);
      }

      /* Invalid corrc entry.  Must make sure CorrTable has */
      /* valid entry for this file space. */
      tableState = myIM.imGetCorrTable((byte) 1, (short) 255, fsSpec.fs, this);

      if (tableState == 0) {
         upToDateEntry = ctFindItem(null, null, fsSpec.fs, 0);
         if (upToDateEntry == null) {
            /* it failed again, probably a stale filespace */
         }
         else {
            ctGetcorrCID(upToDateEntry);
         }
      }
      else{
         tableState = 124;
      }

      return(tableState);
   }

   /**
    * The handle is nulled after clearing, so ctFindItem returns null from then on.
    */
   public void delete_CorrCTable(){
      if (tableHandle != null) {
         ctRemTable();
	 tableHandle = null;
      }
   }

   /* Return values:      0:  Entry Found
    *                     1:  Not Found, move down table
    */
   protected short SearchOnAssociatedFsID(corrCEntry_t ce, int fsID){
      if (ce.associatedFsID == fsID) {
         return(0);
      }
      else {
         return(1);
      }
   }

   public Object ctGetcorrCID(corrCEntry_t fs){
      Object corrTableCID;
      corrCEntry_t corrEntry; corrEntry = fs;

      if (fs == null){
         return(null);
      }

      corrTableCID = corrEntry.corrCID;

      return(corrTableCID);
   }


   /* function that checks to see is param information is valid, and
   * then calls upon the correct FindItem function of the Linked List class */
   public corrCEntry_t ctFindItem(Object corrcID, String fsName, String volLabel, int fsID){
      llNode_t  foundNode;

      /* Check the pointer first */
      if ( tableHandle == null ) {
         if (DDsmApplet.DEBUG_COMGUI) {
            DcgGlobalSoup.trObject.trPrint("corrCTable_t (ctFindItem): Corr Table Handle is null",myIM.imGetSessID());
         }
         return ( null );
      }

      /* check to make sure that the Corr Table contains information */
      if ( tableHandle.IsEmpty(tableHandle) ) {
         return ( null );
      }

      /* if a corrcTableEntry is passed, there is no reason to check anything else */
      if ( corrcID != null) {
         return ( (corrCEntry_t) corrcID );
      }

      /* else call upon the correct FindItem function of Linked List */
      if ( fsName != null ) {
          foundNode = tableHandle.FindItem(tableHandle, fsName, this);
      }
      else if ( volLabel != null ) {
          // The cast to Object selects a different FindItem overload from the String one used for
          // fsName.
          foundNode = tableHandle.FindItem(tableHandle, (Object) volLabel, this);
      }
      else if ( fsID != 0 ) {
          foundNode = tableHandle.FindItem(tableHandle, fsID, this);
      }
      else {
         if ( DDsmApplet.DEBUG_COMGUI ) {
            DcgGlobalSoup.trObject.trPrint("corrCTable_t (ctFindItem): No valid search criteria given",myIM.imGetSessID());
         }
         return(null);
      }

      if ( foundNode != null ) {
         return ( (corrCEntry_t) tableHandle.GetData(foundNode) );
      }
      return(null);
   }

   /**
    * The session's character 1 is sent as a one-character filespace string. The return code is
    * passed back whether or not the call failed; the trace is printed only in debug builds.
    */
   public short ctGetTable(short corrType){
      short        returnCode = 0;
      byte         corrTableFlags = 1;
      char[]       driveLetter = new char[1];
      String       driveString=" ";

      driveLetter[0] = sess.sessGetChar((short) 1);
      driveString = new String(driveLetter);

      returnCode = myIM.imGetCorrTable(corrTableFlags, corrType, driveString, this);

      if (( returnCode != 0) && (DDsmApplet.DEBUG_COMGUI)) {
         DcgGlobalSoup.trObject.trPrint("corrCTable_t (ctGetTable): after call to imGetCorrTable, rc = "+Integer.toString(returnCode), myIM.imGetSessID());
         return(returnCode);
      }

      return(returnCode);

   }

   /* Insertion function for corr table - should be used primarily by imGetCorrTable */
   public short AddCorrItem(corrCEntry_t tmp){

      corrCEntry_t    tmpEntry; /* the thing we're inserting */
      short           tableState=0;
      llNode_t        curNode;
      corrCEntry_t    nextEntry;
      short           corrMask;

      tmpEntry = new corrCEntry_t();
      if (tmpEntry == null){
         /* error ... */
         tableState = 102;
         return(tableState);
      }

      tmpEntry.isAvailable = tmp.isAvailable;
      tmpEntry.isAliased = tmp.isAliased;
      tmpEntry.hasValidVolLabel = tmp.hasValidVolLabel;
      // Starts false; only the duplicate scan below sets it.
      tmpEntry.hasDupVolLabel = false;

      if (tmpEntry.isAvailable) {
         /* we're good and available. */
         if (sess.sessGetBool((short) 80)){
            if ((!tmpEntry.hasValidVolLabel)&&(tmp.isRemovable)){
               tmpEntry.fsName = DDsmNLS.rb.getString("COMMON_FilesystemNoLabel");
            }else{
               tmpEntry.fsName = new String(tmp.fsName);
            }
         }else{
            if (tmpEntry.hasValidVolLabel){
               tmpEntry.fsName = new String(tmp.fsName);
            }else{
               tmpEntry.fsName = DDsmNLS.rb.getString("COMMON_FilesystemNoLabel");
            }
         }
      }
      else {
         /* Not available to the system */
         String fiddle;

         // An unavailable aliased drive shows a formatted substitution text built from its true
         // name. Any other unavailable one shows a fixed "not available" text.
         if (tmpEntry.isAliased) {
            /* we are aliased, so show the true name of the drive */
            tmpEntry.fsTrueName = new String(tmp.fsTrueName);
            fiddle = DDsmNLS.nlsprintf("COMMON_SubstDrive", new Object[] {tmp.fsTrueName});
         }
         else {
            fiddle = DDsmNLS.rb.getString("COMMON_FilesystemNotAvailable");
         }
         tmpEntry.fsName = new String(fiddle);
      }

      tmpEntry.fsAccess = new String(tmp.fsAccess);
      tmpEntry.fsType = new String(tmp.fsType);
      if (tmp.targetService != null) {
         tmpEntry.targetService = new String(tmp.targetService);
      }
      // Makes the entry its own ID, so ctFindItem can return a passed corrcID directly and
      // SearchOnCorrCID can match by reference.
      tmpEntry.corrCID = tmpEntry;         /* Self referencing entry */

      tmpEntry.dirDelimiter = tmp.dirDelimiter;
      tmpEntry.codePage = tmp.codePage;
      tmpEntry.driveLetter = tmp.driveLetter;
      tmpEntry.capacity = tmp.capacity;
      tmpEntry.occupancy = tmp.occupancy;
      tmpEntry.isRemote = tmp.isRemote;
      tmpEntry.isRemovable = tmp.isRemovable;
      tmpEntry.fsBasicType = tmp.fsBasicType;
      tmpEntry.fsInode = tmp.fsInode;
      tmpEntry.fsIsVMP = tmp.fsIsVMP;
      tmpEntry.associatedFsID = tmp.associatedFsID;
      tmpEntry.clientInfo = tmp.clientInfo;

      curNode = tableHandle.InsertAtBottom(tableHandle, tmpEntry);
      // Must be set before the duplicate scan, which resumes iteration from entries through their
      // link.
      tmpEntry.link = curNode; /* just in case we want to walk forwards or backwards */
		// GUI value for capacity
      tmpEntry.guiCapacity = (tmpEntry.capacity / 1024);
		// Occupancy for percent used
      if (tmpEntry.capacity == 0) { //     just in case...
         // A zero capacity is shown as full rather than dividing by zero.
         tmpEntry.percentUsed = 100;
      } else {
         // Truncates toward zero: 999 of 1000 gives 99, 250 of 1000 gives 25.
         tmpEntry.percentUsed = (int) (((double) tmpEntry.occupancy / tmpEntry.capacity) * 100);
      }

      /* Check to make sure that it got added correctly */
      if ( tmpEntry.fsName != null &&
           tmpEntry.fsType != null &&
           tmpEntry.fsAccess != null &&
           curNode != null ) {
         /* We're golden */
         tableState = 0;
      }
      else {
         tableState = 102;
         return(tableState);
      }

      /* Check to see if the system needs to keep track of
         duplicate volume labels */
      if (tmpEntry.hasValidVolLabel){
         corrMask = (short) 255;

         /* check to see if this item exists elsewhere in the table */
         nextEntry = null;
         do{
            nextEntry =  CheckDupFSNameEntryInCorrT(tmpEntry,nextEntry, corrMask);
            if (nextEntry != null){
               /* found the guy */
               tmpEntry.hasDupVolLabel = true;
               nextEntry.hasDupVolLabel = true;
            }
         } while (nextEntry != null);
      }

      return(tableState);
   }

   public int ctGetAssociatedFsID(corrCEntry_t corrEntry){
      if (corrEntry == null) {
         return(0);
      }else{
         return(corrEntry.associatedFsID);
      }
   }
}
