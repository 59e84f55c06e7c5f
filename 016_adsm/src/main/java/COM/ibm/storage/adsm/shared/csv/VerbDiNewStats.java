/*
 * Maps a fixed-layout statistics verb onto a DccStatusBlock. The constructor appends typed
 * placeholder elements to the inherited elementList in a fixed order. The IX_ constants name each
 * element's zero-based position in that order, so any change to one must be matched in the other.
 * getElements reads the elements back by position and copies each into the matching field of the
 * caller's DccStatusBlock. Along the way it joins each Hi/Lo pair of four-byte values into one
 * long through EightByteInt, turns one-byte flags into booleans, and appends one DccMiniStat per
 * reported mini status group to the block's miniStatList.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;

//=====================================================================================================================
/**
 * Class for representing the new statistics verb.
 *
 */
public class VerbDiNewStats extends Verb implements VerbConst  
{
//--------------------------------------------
// CONSTANTS for each Newstats return field.
//--------------------------------------------
final byte IX_verbVersion = 0;
/**
 * Each IX_ value is the position at which the constructor appends that element. Indices 0 to 20
 * follow the constructor's first block, ending with the mini status count. Adding or removing an
 * element anywhere above an index shifts every later one.
 */
final byte IX_funcType = 1;
final byte IX_objectsAssigned = 2;
final byte IX_objectsExamined = 3;
final byte IX_objectsCompleted = 4;
final byte IX_objectsFailed = 5;
final byte IX_objectsDeleted = 6;
final byte IX_elapTime = 7;
final byte IX_transferRateHi = 8;
final byte IX_transferRateLo = 9;
final byte IX_aggrTransferRateHi = 10;
final byte IX_aggrTransferRateLo = 11;
final byte IX_aggrRateProgress = 12;
final byte IX_networkRateProgress = 13;
final byte IX_totalBytesHi = 14;
final byte IX_totalBytesLo = 15;
final byte IX_lastErrMsg = 16;
final byte IX_statusMsg = 17;
final byte IX_validFlag = 18;
final byte IX_completedFlag = 19;
final byte IX_numMiniStat = 20;

/**
 * Indices 21 to 56 continue with the fields appended after numMiniStat. They are still single
 * top-level fields, not part of the repeated mini status groups.
 */
final byte IX_objectsExpired = 21;
final byte IX_objectsRebound = 22;
final byte IX_objectsUpdated = 23;
final byte IX_objectsSubfile = 24;
final byte IX_postCompressBytesHi = 25;
final byte IX_postCompressBytesLo = 26;
final byte IX_preCompressBytesHi = 27;
final byte IX_preCompressBytesLo = 28;
final byte IX_compressRatio = 29;
final byte IX_subfileRatio = 30;
final byte IX_usingJournal = 31;
final byte IX_journaledFs = 32;

final byte IX_lanfreeEnabled = 33;
final byte IX_A_BytesSentHi = 34;
final byte IX_A_BytesSentLo = 35;
final byte IX_A_BytesRecvHi = 36;
final byte IX_A_BytesRecvLo = 37;
final byte IX_A_DataBytesSentHi = 38;
final byte IX_A_DataBytesSentLo = 39;
final byte IX_A_DataBytesRecvHi = 40;
final byte IX_A_DataBytesRecvLo = 41;

final byte IX_srvfreeEnabled = 42;
final byte IX_srvfreeBytesHi = 43;
final byte IX_srvfreeBytesLo = 44;

final byte IX_objectsAddedToCache = 45;
final byte IX_objectsExaminedFromCache = 46;
final byte IX_addingToCache = 47;
final byte IX_examiningFromCache = 48;
final byte IX_tsType = 49;

final byte IX_totalBytesInspectedHi = 50;
final byte IX_totalBytesInspectedLo = 51;
final byte IX_distDedupRatio = 52;
final byte IX_dataReductionRatio = 53;
final byte IX_totalFilesDeduplicatedHi = 54;
final byte IX_totalFilesDeduplicatedLo = 55;
final byte IX_distDeduplication = 56;

/**
 * Indices 57 to 66 locate the ten fields of the first mini status group only. getElements adds
 * i*10 to reach group i, so every group must keep exactly ten elements in this order.
 */
final byte IX_miniIdNum = 57;
final byte IX_miniFileSizeHi = 58;
final byte IX_miniFileSizeLo = 59;
final byte IX_miniFileSpace = 60;
final byte IX_miniPathName = 61;
final byte IX_miniFileName = 62;
final byte IX_miniStatusMsg = 63;
final byte IX_miniProgPercent = 64;
final byte IX_miniIndeterminateProg = 65;
final byte IX_miniTlType = 66;
final byte NUM_OF_MINISTATUS = 10;
//--------------------------------------------

//-----------------------------------------------------------------------------------------------------------------
    public VerbDiNewStats() 
    //-----------------------------------------------------------------------------------------------------------------
    {            
        super(true, 78336);
		// Element 0 is the verb version, set to 1 here. getElements reads it back but discards the
		// value.
		elementList.addElement(new TwoByteInt(1));
		
		elementList.addElement(new OneByteInt(0));		//funcType

		elementList.addElement(new FourByteInt(0));  	//objectsAssigned
		elementList.addElement(new FourByteInt(0));		//objectsExamined 
		elementList.addElement(new FourByteInt(0));		//objectsCompleted
		elementList.addElement(new FourByteInt(0));		//objectsFailed  
		elementList.addElement(new FourByteInt(0));		//objectsDeleted
		// elapTime is the only VDate element, and getElements converts it with toDate.
		elementList.addElement(new VDate());			//elapTime
		// Rates and byte counts are held as two four-byte halves, Hi before Lo, which getElements
		// joins into a single long.
		elementList.addElement(new FourByteInt(0));		//transferRateHi
		elementList.addElement(new FourByteInt(0));		//transferRateLo
		elementList.addElement(new FourByteInt(0));		//aggrTransferRateHi 
		elementList.addElement(new FourByteInt(0));		//aggrTransferRateLo 
		elementList.addElement(new FourByteInt(0));		//aggrRateProgress
		elementList.addElement(new FourByteInt(0));		//networkRateProgress
		elementList.addElement(new FourByteInt(0));		//totalBytesHi  
		elementList.addElement(new FourByteInt(0));		//totalBytesLo
		// Text fields start as empty VChar elements and are read back with toString.
		elementList.addElement(new VChar(""));			//lastErrMsg
		elementList.addElement(new VChar(""));			//statusMsg
		elementList.addElement(new FourByteInt(0));		//validFlag
		elementList.addElement(new OneByteInt(0));		//completedFlag
		// numMiniStat tells getElements how many of the mini status groups appended at the end to
		// read.
		elementList.addElement(new FourByteInt(0));		//numMiniStat  
		
		elementList.addElement(new FourByteInt(0));		//objectsExpired
		elementList.addElement(new FourByteInt(0));		//objectsRebound
		elementList.addElement(new FourByteInt(0));		//objectsUpdated
		elementList.addElement(new FourByteInt(0));		//objectsSubfile
		elementList.addElement(new FourByteInt(0));		//postCompressBytesHi
		elementList.addElement(new FourByteInt(0));		//postCompressBytesLo
		elementList.addElement(new FourByteInt(0));		//preCompressBytesHi
		elementList.addElement(new FourByteInt(0));		//preCompressBytesLo
		elementList.addElement(new FourByteInt(0));		//compressRatio 
		elementList.addElement(new FourByteInt(0));		//subfileRatio
		// One-byte flags such as this are read back as booleans by testing the low byte for
		// nonzero.
		elementList.addElement(new OneByteInt(0));		//usingJournal
		elementList.addElement(new VChar(""));			//journaledFs

// lanfree and server-free statistics
		elementList.addElement(new OneByteInt(0));		//lanfreeEnabled
		elementList.addElement(new FourByteInt(0));		//A_BytesSentHi
		elementList.addElement(new FourByteInt(0));		//A_BytesSentLo
		elementList.addElement(new FourByteInt(0));		//A_BytesRecvHi
		elementList.addElement(new FourByteInt(0));		//A_BytesRecvLo
		elementList.addElement(new FourByteInt(0));		//A_DataBytesSentHi
		elementList.addElement(new FourByteInt(0));		//A_DataBytesSentLo
		elementList.addElement(new FourByteInt(0));		//A_DataBytesRecvHi
		elementList.addElement(new FourByteInt(0));		//A_DataBytesRecvLo

		elementList.addElement(new OneByteInt(0));		//srvfreeEnabled
		elementList.addElement(new FourByteInt(0));		//srvfreeBytesHi
		elementList.addElement(new FourByteInt(0));		//srvfreeBytesLo

		elementList.addElement(new FourByteInt(0));		//objectsAddedToCache 
		elementList.addElement(new FourByteInt(0));		//objectsExaminedFromCache
		elementList.addElement(new OneByteInt(0));		//addingToCache 
		elementList.addElement(new OneByteInt(0));		//examiningFromCache
		elementList.addElement(new OneByteInt(0));		//tsType 
												
		elementList.addElement(new FourByteInt(0));		//totalBytesInspectedHi 
		elementList.addElement(new FourByteInt(0));		//totalBytesInspectedLo
		elementList.addElement(new FourByteInt(0));		//distDedupRatio 
		elementList.addElement(new FourByteInt(0));		//dataReductionRatio 
		elementList.addElement(new FourByteInt(0));		//totalFilesDeduplicatedHi
		elementList.addElement(new FourByteInt(0));		//totalFilesDeduplicatedLo
		elementList.addElement(new OneByteInt(0));		//distDeduplication
											   
					
// elements of the ministatistics list							   					
	    for (int i=0; i < 8; i++)
       		{
	 		// The loop appends eight groups of ten elements, so group i starts at index 57 + i*10
	 		// and the list ends at index 56 + 80 = 136. For example, group 7 starts at 127.
	 		elementList.addElement(new FourByteInt(0));  	//idNum
			elementList.addElement(new FourByteInt(0));		//fileSizeHi
			elementList.addElement(new FourByteInt(0));		//fileSizeLo
			elementList.addElement(new VChar(""));		    //fileSpace
			elementList.addElement(new VChar(""));		    //pathName
			elementList.addElement(new VChar(""));			//fileName
			elementList.addElement(new VChar(""));		    //statusMsg
			elementList.addElement(new FourByteInt(0));  	//progPercent
			elementList.addElement(new OneByteInt(0));  	//indeterminateProg 
			elementList.addElement(new OneByteInt(0));		//tlType
	 		}   											
	}
	
//-----------------------------------------------------------------------------------------------------------  
   public short getElements(DccStatusBlock statusBlock)
   //-----------------------------------------------------------------------------------------------------------		
   {
   // Never reassigned, so the method always returns 0, and all results reach the caller through
   // statusBlock.
   short intReturn = 0;	// assume all ok
   int intReturnVal;
   int miniStatus;
	
   intReturnVal = 0;	
	
   ((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
    
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
       DFcgTrace.trPrintf("VerbDiNewStats (getElements): Entry");

   // Every cast below must match the element type the constructor placed at that index. A mismatch
   // throws ClassCastException instead of returning an error code.
   statusBlock.funcType =
	   (short)((OneByteInt)elementList.getElement(IX_funcType)).getInt();
   
   statusBlock.objectsAssigned =
	   ((FourByteInt)elementList.getElement(IX_objectsAssigned)).getInt();

   statusBlock.objectsExamined =
	   ((FourByteInt)elementList.getElement(IX_objectsExamined)).getInt();
   statusBlock.objectsCompleted =
	   ((FourByteInt)elementList.getElement(IX_objectsCompleted)).getInt();
   statusBlock.objectsFailed = ((FourByteInt)elementList.getElement(IX_objectsFailed)).getInt();
   statusBlock.objectsDeleted = ((FourByteInt)elementList.getElement(IX_objectsDeleted)).getInt();
   
   statusBlock.elapTime = ((VDate)elementList.getElement(IX_elapTime)).toDate();
   // EightByteInt is built from the Hi element's bytes followed by the Lo element's bytes, and
   // getLong yields the combined 64-bit value. The same pattern is used for every Hi/Lo pair
   // below.
   statusBlock.transferRate = (new EightByteInt(((FourByteInt)elementList.getElement(IX_transferRateHi)).getBytes(),
				((FourByteInt)elementList.getElement(IX_transferRateLo)).getBytes())).getLong();
   statusBlock.aggrTransferRate = (new EightByteInt(((FourByteInt)elementList.getElement(IX_aggrTransferRateHi)).getBytes(),
				((FourByteInt)elementList.getElement(IX_aggrTransferRateLo)).getBytes())).getLong();
   
   statusBlock.aggrRateProgress = ((FourByteInt)elementList.getElement(IX_aggrRateProgress)).getInt();
   statusBlock.networkRateProgress = ((FourByteInt)elementList.getElement(IX_networkRateProgress)).getInt();


   statusBlock.totalBytes = (new EightByteInt(((FourByteInt)elementList.getElement(IX_totalBytesHi)).getBytes(),
				((FourByteInt)elementList.getElement(IX_totalBytesLo)).getBytes())).getLong();
   // String elements are taken with toString on the element itself, without a cast.
   statusBlock.lastErrMsg = elementList.getElement(IX_lastErrMsg).toString();
   statusBlock.statusMsg = elementList.getElement(IX_statusMsg).toString();
   
   statusBlock.validFlag = ((FourByteInt)elementList.getElement(IX_validFlag)).getInt();
   // The int is narrowed to a byte before the test, so only the low eight bits decide the flag.
   // For example, 256 narrows to 0 and reads as false, while 1 or 255 read as true.
   statusBlock.completedFlag = (((byte)(((OneByteInt)elementList.getElement(IX_completedFlag)).getInt())) != 0);
    
   	// Remaining elements contain entries from the ministatlist
   miniStatus = ((FourByteInt)elementList.getElement(IX_numMiniStat)).getInt();
   // The mini status count is read just above but used only after all top-level fields have been
   // copied and traced.
   statusBlock.objectsExpired = ((FourByteInt)elementList.getElement(IX_objectsExpired)).getInt();
   statusBlock.objectsRebound = ((FourByteInt)elementList.getElement(IX_objectsRebound)).getInt();
   
   statusBlock.objectsUpdated = ((FourByteInt)elementList.getElement(IX_objectsUpdated)).getInt();
   statusBlock.objectsSubfile = ((FourByteInt)elementList.getElement(IX_objectsSubfile)).getInt();
   statusBlock.postCompressBytes = (new EightByteInt(((FourByteInt)elementList.getElement(IX_postCompressBytesHi)).getBytes(),
			((FourByteInt)elementList.getElement(IX_postCompressBytesLo)).getBytes())).getLong();
   statusBlock.preCompressBytes = (new EightByteInt(((FourByteInt)elementList.getElement(IX_preCompressBytesHi)).getBytes(),
			((FourByteInt)elementList.getElement(IX_preCompressBytesLo)).getBytes())).getLong();
   statusBlock.compressRatio = ((FourByteInt)elementList.getElement(IX_compressRatio)).getInt();
   statusBlock.subfileRatio = ((FourByteInt)elementList.getElement(IX_subfileRatio)).getInt();
   statusBlock.usingJournal = (((byte)(((OneByteInt)elementList.getElement(IX_usingJournal)).getInt())) != 0);

 
   statusBlock.journaledFs = elementList.getElement(IX_journaledFs).toString();
 	
   // lanfreeEnabled is the only flag read in this group of fields, and it is followed by four
   // Hi/Lo pairs joined into longs.
   statusBlock.lanfreeEnabled = (((byte)(((OneByteInt)elementList.getElement(IX_lanfreeEnabled)).getInt())) != 0);
   statusBlock.A_BytesSent = (new EightByteInt(((FourByteInt)elementList.getElement(IX_A_BytesSentHi)).getBytes(),
			((FourByteInt)elementList.getElement(IX_A_BytesSentLo)).getBytes())).getLong();
   statusBlock.A_BytesRecv = (new EightByteInt(((FourByteInt)elementList.getElement(IX_A_BytesRecvHi)).getBytes(),
			((FourByteInt)elementList.getElement(IX_A_BytesRecvLo)).getBytes())).getLong();
   statusBlock.A_DataBytesSent = (new EightByteInt(((FourByteInt)elementList.getElement(IX_A_DataBytesSentHi)).getBytes(),
			((FourByteInt)elementList.getElement(IX_A_DataBytesSentLo)).getBytes())).getLong();
   statusBlock.A_DataBytesRecv = (new EightByteInt(((FourByteInt)elementList.getElement(IX_A_DataBytesRecvHi)).getBytes(),
			((FourByteInt)elementList.getElement(IX_A_DataBytesRecvLo)).getBytes())).getLong();

   statusBlock.objectsAddedToCache = ((FourByteInt)elementList.getElement(IX_objectsAddedToCache)).getInt();
   statusBlock.objectsExaminedFromCache = ((FourByteInt)elementList.getElement(IX_objectsExaminedFromCache)).getInt();
   // Narrowing to byte and then widening to short sign-extends. A stored 200 becomes -56 here,
   // while tsType below skips the byte cast and keeps 200.
   statusBlock.addingToCache = (short)((byte)((OneByteInt)elementList.getElement(IX_addingToCache)).getInt());
   statusBlock.examiningFromCache = (short)((byte)((OneByteInt)elementList.getElement(IX_examiningFromCache)).getInt());
   statusBlock.tsType = (short)(((OneByteInt)elementList.getElement(IX_tsType)).getInt());

   statusBlock.totalBytesInspected = (new EightByteInt(((FourByteInt)elementList.getElement(IX_totalBytesInspectedHi)).getBytes(),
   			((FourByteInt)elementList.getElement(IX_totalBytesInspectedLo)).getBytes())).getLong();
   statusBlock.distDedupRatio = ((FourByteInt)elementList.getElement(IX_distDedupRatio)).getInt();
   statusBlock.dataReductionRatio = ((FourByteInt)elementList.getElement(IX_dataReductionRatio)).getInt();
   // The deduplicated file count is also joined from two halves, like the byte counts.
   statusBlock.totalFilesDeduplicated = (new EightByteInt(((FourByteInt)elementList.getElement(IX_totalFilesDeduplicatedHi)).getBytes(),
   			((FourByteInt)elementList.getElement(IX_totalFilesDeduplicatedLo)).getBytes())).getLong();
   statusBlock.distDeduplication = (((byte)(((OneByteInt)elementList.getElement(IX_distDeduplication)).getInt())) != 0);
   	
   // This debug output goes partly through DFcgTrace.trPrintf and partly straight to System.out.
   // All of it runs only when DEBUG_IM tracing is enabled.
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
   	{ 
	DFcgTrace.trPrintf("VerbDiNewStats (getElements):  funcType = " +  statusBlock.funcType + " objectsExamined = " + statusBlock.objectsExamined + " objectsCompleted = " + statusBlock.objectsCompleted
	+ " objectsFailed = " + statusBlock.objectsFailed);
	System.out.println(" objectsDeleted = " + statusBlock.objectsDeleted + " elapTime = " + statusBlock.elapTime + " transferRate = " + statusBlock.transferRate
	+ " aggrTransferRate = " + statusBlock.aggrTransferRate);
	System.out.println(" aggrRateProgress = " + statusBlock.aggrRateProgress + " networkRateProgress = " + statusBlock.networkRateProgress + " totalBytes = " + statusBlock.totalBytes 
	+ " lastErrMsg = " + statusBlock.lastErrMsg);
	System.out.println(" statusMsg = " + statusBlock.statusMsg + " validFlag = " +statusBlock.validFlag + " objectsExpired = " + statusBlock.objectsExpired 
	+ " objectsRebound = " + statusBlock.objectsRebound);
	System.out.println(" objectsUpdated = " + statusBlock.objectsUpdated + " postCompressBytes = " + statusBlock.postCompressBytes
	+ " preCompressBytes = " + statusBlock.preCompressBytes + " compressRatio = " + statusBlock.compressRatio);
	if (statusBlock.completedFlag)
		System.out.println("completedFlag = TRUE   loop limit numMiniStat = " + miniStatus);
	else
		System.out.println("completedFlag = FALSE   loop limit numMiniStat = " + miniStatus);

        }

   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
    DFcgTrace.trPrintf("VerbDiNewStats (getElements): numMiniStat = " +   miniStatus);
 
   // Reads groups 0 up to miniStatus - 1, so a count of zero or less adds nothing. The constructor
   // creates only eight groups, so the count is expected to be at most eight.
   for (int i=0; i < miniStatus; i++)
       	{
		// A fresh DccMiniStat is built for each group and appended with InsertAtBottom, so
		// miniStatList keeps the groups in index order after whatever it already holds.
		DccMiniStat newMini = new DccMiniStat();
		newMini.idNum =
			((FourByteInt)elementList.getElement(IX_miniIdNum+(i*10))).getInt();
		// The raw halves are kept only for the trace line below. fileSize itself is rebuilt from
		// the same two elements through EightByteInt.
		int fileSizeHi = ((FourByteInt)elementList.getElement(IX_miniFileSizeHi+(i*10))).getInt();
		int fileSizeLo = ((FourByteInt)elementList.getElement(IX_miniFileSizeLo+(i*10))).getInt();
		newMini.fileSize = (new EightByteInt(((FourByteInt)elementList.getElement(IX_miniFileSizeHi+(i*10))).getBytes(),
				((FourByteInt)elementList.getElement(IX_miniFileSizeLo+(i*10))).getBytes())).getLong();
		newMini.fileSpace = elementList.getElement(IX_miniFileSpace+(i*10)).toString();
		newMini.pathName = elementList.getElement(IX_miniPathName+(i*10)).toString();
		// Offsets follow the group stride. For group i = 2, the fileName element is at 62 + 20 =
		// 82, and its progPercent is at 64 + 20 = 84.
		newMini.fileName = elementList.getElement(IX_miniFileName+(i*10)).toString();
		newMini.statusMsg = elementList.getElement(IX_miniStatusMsg+(i*10)).toString();
		newMini.progPercent = ((FourByteInt)elementList.getElement(IX_miniProgPercent+(i*10))).getInt();
		// As with the top-level flags, only the low byte decides indeterminateProgress.
		newMini.indeterminateProgress = (((byte)(((OneByteInt)elementList.getElement(IX_miniIndeterminateProg+(i*10))).getInt())) != 0);
		// tlType is widened without a byte cast, so values 128 to 255 stay positive.
		newMini.tlType = (short)(((OneByteInt)elementList.getElement(IX_miniTlType+(i*10))).getInt());
		statusBlock.miniStatList.InsertAtBottom(newMini);
			    			  	
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
			{
			 System.out.println("VerbDiNewStats (getElements):  idNum = " + newMini.idNum + " fileSizeHi = " + fileSizeHi 
			 + " fileSizeLo = " + fileSizeLo  + " fileSpace = " + newMini.fileSpace);
			 System.out.println(" pathName = " + newMini.pathName + " fileName = " + newMini.fileName + " statusMsg = " + newMini.statusMsg + " progPercent = " + newMini.progPercent);
			}
    	}
   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
   	DFcgTrace.trPrintf("VerbDiNewStats (getElements): Done adding mini stats");
    
   // Always 0, whatever the counts or flags held.
   return(intReturn); 
   }


}	// end class
