package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;

/**
 * Status verb whose elements are read by position. Every IX_ constant below is the position of one
 * element added in the constructor, so the constants and the addElement order must change
 * together.
 */
public class VerbDiNewStats extends Verb implements VerbConst
{
    /**
     * Indices are bytes, and the highest (50) fits. The offset arithmetic in getElements promotes
     * them to int before adding.
     */
    final byte IX_verbVersion       = 0;  // Version Version of Verb

    final byte IX_funcType          = 1;  // Verb function type

    final byte IX_objectsExamined	= 2;  // #Objects examined so far
    final byte IX_objectsCompleted	= 3;  // #Objects completed so far
    final byte IX_objectsFailed		= 4;  // #Objects failed so far
    final byte IX_objectsDeleted	= 5;  // #Objects deleted so far
    final byte IX_elapTime			= 6;  // Elapsed Time so far
    /**
     * Each 64-bit quantity travels as two FourByteInt elements, with the Hi index always one below
     * its Lo partner. getElements joins each pair with EightByteInt, Hi bytes first.
     */
    final byte IX_transferRateHi	= 7;  // Transfer Rate High Order Bytes Bits/Sec
    final byte IX_transferRateLo	= 8;  // Transfer Rate Low Order Bytes Bits/Sec
    final byte IX_aggrTransferRateHi= 9;  // Aggregate Transfer Rate High Order Bytes Bits/Sec
    final byte IX_aggrTransferRateLo= 10; // Aggregate Transfer Rate Low Order Bytes Bits/Sec
    final byte IX_aggrRateProgress	= 11; // Aggregate rate measurements so far
    final byte IX_networkRateProgress=12; // Network rate measurements so far
    final byte IX_totalBytesHi		= 13; // Total #bytes involved so far High Order Bytes
    final byte IX_totalBytesLo		= 14; // Total #bytes involved so far Low Order Bytes
    final byte IX_lastErrMsg		= 15; // last error encountered message
    final byte IX_statusMsg			= 16; // current message
    final byte IX_validFlag         = 17; // Special Add Count field
    final byte IX_completedFlag     = 18; // Flag whether this completed or not!

    /**
     * getElements reads exactly this many mini-status blocks, starting at IX_miniIdNum. A count of
     * zero adds none.
     */
    final byte IX_numMiniStat       = 19; // Number of miniStats that follow

    final byte IX_objectsExpired    = 20; // # Objects that expired so far
    final byte IX_objectsRebound    = 21; // # Objects rebound so far
    final byte IX_objectsUpdated    = 22; // # Objects that were updated so far, compressed

    final byte IX_postCompressBytesHi = 23; // bytes being backed up that are now post-compressed
    final byte IX_postCompressBytesLo = 24; 
    final byte IX_preCompressBytesHi = 25; // bytes being backed up in uncompressed state
    final byte IX_preCompressBytesLo = 26; 

    final byte IX_compressRatio     = 27; // compression ratio

    final byte IX_usingJournal      = 28; // flag that indicate whether we are journaling or not
    final byte IX_journaledFs       = 29; // list of journaled filespaces

    final byte IX_lanfreeEnabled          = 30; // flag that indicate whether lan free data transfer is enabled
    final byte IX_A_BytesSentHi           = 31; // bytes being sent to lan
    final byte IX_A_BytesSentLo           = 32; 
    final byte IX_A_BytesRecvHi           = 33; // bytes being received from lan
    final byte IX_A_BytesRecvLo           = 34; 
    final byte IX_A_DataBytesSentHi       = 35; // data bytes being sent to storage pool
    final byte IX_A_DataBytesSentLo       = 36; 
    final byte IX_A_DataBytesRecvHi       = 37; // data bytes being received from storage pool
    final byte IX_A_DataBytesRecvLo       = 38; 

    final byte IX_srvfreeEnabled          = 39; // flag that indicate whether server free data transfer is enabled
    final byte IX_srvfreeBytesHi          = 40; // bytes being sent to storage device for server free data transfer
    final byte IX_srvfreeBytesLo          = 41; 

    /**
     * IX_miniIdNum through IX_miniIndeterminateProg address only the first mini-status block.
     * Block i sits NUM_OF_MINISTATUS * i elements further on.
     */
    final byte IX_miniIdNum		= 42; // id number of the first mini status

    final byte IX_miniFileSizeHi	= 43; // fileSize   High Order Bytes
    final byte IX_miniFileSizeLo	= 44; // fileSize   Low Order Bytes
    final byte IX_miniFileSpace		= 45; // fileSpace name
    final byte IX_miniPathName		= 46; // current path name
    final byte IX_miniFileName		= 47; // current file name
    final byte IX_miniStatusMsg		= 48; // current status message
    final byte IX_miniProgPercent	= 49; // progressPercent
    final byte IX_miniIndeterminateProg	= 50; // indeterminateProgress flag

    /**
     * Must equal the number of elements added per pass of the constructor loop (nine), or every
     * block after the first is read at the wrong position.
     */
    final byte NUM_OF_MINISTATUS	= 9; // Number of elements per mini status

    /**
     * Builds the layout with zero and empty placeholders, so getElements finds an element of the
     * expected class at each index. That is 42 fixed elements followed by eight mini-status blocks
     * of nine, 114 in all.
     */
    public VerbDiNewStats()
    {
        super( true, 78336 );

        // Index 0 is a TwoByteInt, while every other integer is a FourByteInt or OneByteInt. Each
        // cast in getElements must name the class added here, or it throws ClassCastException.
        elementList.addElement( new TwoByteInt    (1)); // Version of the status verb IX_verbVersion       = 0
        elementList.addElement( new OneByteInt    (0) ); // Function type IX_funcType = 1
                                                
        elementList.addElement( new FourByteInt   (0) );        // #objects examined so far   IX_objectsExamined     = 2
        elementList.addElement( new FourByteInt   (0) );        // #objects completed so far  IX_objectsCompleted    = 3
        elementList.addElement( new FourByteInt   (0) );        // #objects failed so far     IX_objectsFailed       = 4
        elementList.addElement( new FourByteInt   (0) );        // #objects deleted so far    IX_objectsDeleted      = 5
        elementList.addElement( new VDate         () );         // Elapsed Time so far        IX_elapTime            = 6

        elementList.addElement( new FourByteInt   (0) );        // Transfer Rate  High Order Bytes  IX_transferRateHi      = 7
        elementList.addElement( new FourByteInt   (0) );        // Transfer Rate  Low Order Bytes   IX_transferRateLo      = 8
        elementList.addElement( new FourByteInt   (0) );        // Aggregate Rate High Order Bytes  IX_aggrTransferRateHi  = 9
        elementList.addElement( new FourByteInt   (0) );        // Aggregate Rate Low Order Bytes   IX_aggrTransferRateLo  =10
        elementList.addElement( new FourByteInt   (0) );        // Aggregate rate measurements so far IX_aggrRateProgress  =11
        elementList.addElement( new FourByteInt   (0) );        // Network rate measurements so far   IX_networkRateProgress=12
        elementList.addElement( new FourByteInt   (0) );        // Total #bytes involved so far      IX_totalBytesHi       = 13
        elementList.addElement( new FourByteInt   (0) );        // Total #bytes involved so far      IX_totalBytesLo       = 14
        elementList.addElement( new VChar ( "" ) );             // last error encountered message    IX_lastErrMsg         = 15
        elementList.addElement( new VChar ( "" ) );             // current message                   IX_statusMsg          = 16
                                                
        elementList.addElement( new FourByteInt   (0) );        // Special Add Count field           IX_validFlag          = 17
        elementList.addElement( new OneByteInt    (0) );        // Completed Flag                    IX_completedFlag      = 18

        elementList.addElement( new FourByteInt   (0) );        // Number of miniStats that follow   IX_numMiniStat    = 19

        elementList.addElement( new FourByteInt (0) );          // # Objects that expired so far   IX_objectsExpired   = 20
        elementList.addElement( new FourByteInt (0) );          // # Objects rebound so far        IX_objectsRebound   = 21
        elementList.addElement( new FourByteInt (0) );          // # Objects updated so far         IX_objectsUpdated   = 22

        elementList.addElement( new FourByteInt (0) );          // postCompressBytesHi   IX_postCompressBytesHi  = 23
        elementList.addElement( new FourByteInt (0) );          // postCompressBytesLo   IX_postCompressBytesLo  = 24
        elementList.addElement( new FourByteInt (0) );          // preCompressBytesHi    IX_preCompressBytesHi   = 25
        elementList.addElement( new FourByteInt (0) );          // preCompressBytesLo    IX_preCompressBytesLo   = 26
        elementList.addElement( new FourByteInt (0) );          // compressRatio   IX_compressRatio   = 27
 
        elementList.addElement( new OneByteInt  (0) );          // using journal flag  IX_usingJournal  = 28
        elementList.addElement( new VChar ( "" ) );             // journaled filespaces report IX_journaledFs  = 29

        elementList.addElement( new OneByteInt  (0) );        // Flag for lan free data transfer enabled   IX_lanfreeEnabled  = 30
        elementList.addElement( new FourByteInt (0) );        // A_BytesSentHi   IX_A_BytesSentHi  = 31
        elementList.addElement( new FourByteInt (0) );        // A_BytesSentLo   IX_A_BytesSentLo  = 32
        elementList.addElement( new FourByteInt (0) );        // A_BytesRecvHi   IX_A_BytesRecvHi  = 33
        elementList.addElement( new FourByteInt (0) );        // A_BytesRecvLo   IX_A_BytesRecvLo  = 34
        elementList.addElement( new FourByteInt (0) );        // A_DataBytesSentHi   IX_A_DataBytesSentHi  = 35
        elementList.addElement( new FourByteInt (0) );        // A_DataBytesSentLo   IX_A_DataBytesSentLo  = 36
        elementList.addElement( new FourByteInt (0) );        // A_DataBytesRecvHi   IX_A_DataBytesRecvHi  = 37
        elementList.addElement( new FourByteInt (0) );        // A_DataBytesRecvLo   IX_A_DataBytesRecvLo  = 38

        elementList.addElement( new OneByteInt  (0) );        // Flag for server free data transfer enabled   IX_srvfreeEnabled  = 39
        elementList.addElement( new FourByteInt (0) );        // srvfreeBytesHi   IX_srvfreeBytesHi  = 40
        elementList.addElement( new FourByteInt (0) );        // srvfreeBytesLo   IX_srvfreeBytesLo  = 41


        // Room for eight mini statuses
        for (int i=0; i<8; i++)
        {
            // Block i occupies indices 42 + 9*i through 50 + 9*i. The last of the eight reserved
            // blocks spans 105 to 113.
            elementList.addElement( new FourByteInt   (0) );        // idNum              IX_miniIdNum              = 42
            elementList.addElement( new FourByteInt   (0) );        // fileSize           IX_miniFileSizeHi         = 43
            elementList.addElement( new FourByteInt   (0) );        // fileSize           IX_miniFileSizeLo         = 44
            elementList.addElement( new VChar ( "" )    );        // fileSpace          IX_miniFileSpace          = 45
            elementList.addElement( new VChar ( "" )    );        // pathName           IX_miniPathName           = 46
            elementList.addElement( new VChar ( "" )    );        // fileName           IX_miniFileName           = 47
            elementList.addElement( new VChar ( "" )    );        // statusMsg          IX_miniStatusMsg          = 48
            elementList.addElement( new FourByteInt   (0) );        // progressPercent    IX_miniProgPercent        = 49
            elementList.addElement( new OneByteInt    (0) );        // indeterminateProg  IX_miniIndeterminateProg  = 50
        }
    }

    /**
     * Copies every fixed field into icbblk, then appends one DccMiniStat per reported block to
     * icbblk.miniStatList. The list is not cleared here, so a second call on the same block
     * appends again. Always returns 0.
     */
    public short getElements( DccStatusBlock icbblk )
    {
        short rc = 0;
        int intVal = 0;

        short verbVersion = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            DFcgTrace.trPrintf ("VerbDiNewStats (getElements): Entry");

        // Fill in the status block
        icbblk.funcType                   = (short)((OneByteInt)elementList.getElement(IX_funcType)).getInt();
        icbblk.objectsExamined            = ((FourByteInt)elementList.getElement(IX_objectsExamined)).getInt();
        icbblk.objectsCompleted           = ((FourByteInt)elementList.getElement(IX_objectsCompleted)).getInt();
        icbblk.objectsFailed              = ((FourByteInt)elementList.getElement(IX_objectsFailed)).getInt();
        icbblk.objectsDeleted             = ((FourByteInt)elementList.getElement(IX_objectsDeleted)).getInt();
        icbblk.elapTime                   = ((VDate       )elementList.getElement(IX_elapTime)).toDate();
        icbblk.transferRate               = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_transferRateHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_transferRateLo)).getBytes()).getLong();
        icbblk.aggrTransferRate           = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_aggrTransferRateHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_aggrTransferRateLo)).getBytes()).getLong();
        icbblk.aggrRateProgress           = ((FourByteInt)elementList.getElement(IX_aggrRateProgress)).getInt();
        icbblk.networkRateProgress        = ((FourByteInt)elementList.getElement(IX_networkRateProgress)).getInt();
        icbblk.totalBytes                 = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_totalBytesHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_totalBytesLo)).getBytes()).getLong();
        icbblk.lastErrMsg                 = elementList.getElement(IX_lastErrMsg).toString();
        icbblk.statusMsg                  = elementList.getElement(IX_statusMsg).toString();
        icbblk.validFlag                  = ((FourByteInt)elementList.getElement(IX_validFlag)).getInt();
        // Any nonzero byte counts as true. The same test is used for every one-byte flag below.
        icbblk.completedFlag              = (byte)((OneByteInt)elementList.getElement(IX_completedFlag)).getInt() != 0;

	// Kept in a local rather than in icbblk. It only bounds the mini-status loop and appears in
	// trace output.
	int numMiniStat                   = ((FourByteInt)elementList.getElement(IX_numMiniStat)).getInt();

        icbblk.objectsExpired  = ((FourByteInt)elementList.getElement(IX_objectsExpired)).getInt();
        icbblk.objectsRebound  = ((FourByteInt)elementList.getElement(IX_objectsRebound)).getInt();
        icbblk.objectsUpdated  = ((FourByteInt)elementList.getElement(IX_objectsUpdated)).getInt();
        icbblk.postCompressBytes = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_postCompressBytesHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_postCompressBytesLo)).getBytes()).getLong();
        icbblk.preCompressBytes = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_preCompressBytesHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_preCompressBytesLo)).getBytes()).getLong();
        icbblk.compressRatio  = ((FourByteInt)elementList.getElement(IX_compressRatio)).getInt();
        icbblk.usingJournal  = (byte)((OneByteInt)elementList.getElement(IX_usingJournal)).getInt() != 0;
        icbblk.journaledFs = elementList.getElement(IX_journaledFs).toString();

        icbblk.lanfreeEnabled          = (byte)((OneByteInt)elementList.getElement(IX_lanfreeEnabled)).getInt() != 0;
        icbblk.A_BytesSent             = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_A_BytesSentHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_A_BytesSentLo)).getBytes()).getLong();
        icbblk.A_BytesRecv             = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_A_BytesRecvHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_A_BytesRecvLo)).getBytes()).getLong();
        icbblk.A_DataBytesSent         = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_A_DataBytesSentHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_A_DataBytesSentLo)).getBytes()).getLong();
        icbblk.A_DataBytesRecv         = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_A_DataBytesRecvHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_A_DataBytesRecvLo)).getBytes()).getLong();

        icbblk.srvfreeEnabled          = (byte)((OneByteInt)elementList.getElement(IX_srvfreeEnabled)).getInt() != 0;
        icbblk.srvfreeBytes            = new EightByteInt(
                                                    ((FourByteInt)elementList.getElement(IX_srvfreeBytesHi)).getBytes()
                                                  , ((FourByteInt)elementList.getElement(IX_srvfreeBytesLo)).getBytes()).getLong();

	// Only the first line goes through DFcgTrace; the rest is written to standard output. All of
	// it runs only while DEBUG_IM tracing is on.
	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
        {
	    DFcgTrace.trPrintf("VerbDiNewStats (getElements):  funcType = " +  icbblk.funcType +
		        		                   " objectsExamined = " +  icbblk.objectsExamined +
		        		                   " objectsCompleted = " +  icbblk.objectsCompleted +
                                       " objectsFailed = " +  icbblk.objectsFailed);
	    System.out.println(
                               " objectsDeleted = " +  icbblk.objectsDeleted +
		        		                   " elapTime = " +  icbblk.elapTime +
		        		                   " transferRate = " +  icbblk.transferRate +
		        		                   " aggrTransferRate = " +  icbblk.aggrTransferRate);
	    System.out.println(
                               " aggrRateProgress = " +  icbblk.aggrRateProgress +
		        		     			   " networkRateProgress = " +  icbblk.networkRateProgress +
       					    	           " totalBytes = " +  icbblk.totalBytes +
		        		                   " lastErrMsg = " +  icbblk.lastErrMsg);
	    System.out.println(
                               " statusMsg = " +  icbblk.statusMsg +
		        		     			   " validFlag = " +  icbblk.validFlag +
                       		           " objectsExpired = " +  icbblk.objectsExpired +
		        		                   " objectsRebound = " +  icbblk.objectsRebound);
	    System.out.println(
                               " objectsUpdated = " +  icbblk.objectsUpdated +
		        		     			 " postCompressBytes = " +  icbblk.postCompressBytes +
       					    	           " preCompressBytes = " +  icbblk.preCompressBytes +
		        		     			   " compressRatio = " +  icbblk.compressRatio);
	    System.out.println(
                               " srvfreeEnabled = " +  icbblk.srvfreeEnabled +
		        		     			 " srvfreeBytes = " +  icbblk.srvfreeBytes);
	    if(icbblk.completedFlag)
                System.out.println ("completedFlag = TRUE" + "   loop limit numMiniStat = " + numMiniStat);
	    else
              System.out.println ("completedFlag = FALSE" + "   loop limit numMiniStat = " + numMiniStat);
        }

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
	    DFcgTrace.trPrintf("VerbDiNewStats (getElements): numMiniStat = " + numMiniStat);

        // for each of the numMiniStat entries, add a miniStat to our list
        for(int i=0;i<numMiniStat;i++)
        {
    	    // Build this mini-Status record and add it to the end of the list
    	    DccMiniStat miniStat = new DccMiniStat();

            // Each field of block i is at its first-block index plus i * 9. For i = 2, idNum is
            // read at 42 + 18 = 60 and the progress flag at 50 + 18 = 68.
            miniStat.idNum               = ((FourByteInt)elementList.getElement(IX_miniIdNum+(i*NUM_OF_MINISTATUS))).getInt();
            // The raw halves are kept only for the trace output below. fileSize itself is rebuilt
            // from the same two elements.
            int iTmpHi = ((FourByteInt)elementList.getElement(IX_miniFileSizeHi+(i*NUM_OF_MINISTATUS))).getInt();
            int iTmpLo = ((FourByteInt)elementList.getElement(IX_miniFileSizeLo+(i*NUM_OF_MINISTATUS))).getInt();
            miniStat.fileSize            = new EightByteInt(
                     ((FourByteInt)elementList.getElement(IX_miniFileSizeHi+(i*NUM_OF_MINISTATUS))).getBytes()
                    ,((FourByteInt)elementList.getElement(IX_miniFileSizeLo+(i*NUM_OF_MINISTATUS))).getBytes()).getLong();
            miniStat.fileSpace           = elementList.getElement(IX_miniFileSpace+(i*NUM_OF_MINISTATUS)).toString();
            miniStat.pathName            = elementList.getElement(IX_miniPathName+(i*NUM_OF_MINISTATUS)).toString();
            miniStat.fileName            = elementList.getElement(IX_miniFileName+(i*NUM_OF_MINISTATUS)).toString();
            miniStat.statusMsg           = elementList.getElement(IX_miniStatusMsg+(i*NUM_OF_MINISTATUS)).toString();
            miniStat.progPercent         = ((FourByteInt)elementList.getElement(IX_miniProgPercent+(i*NUM_OF_MINISTATUS))).getInt();
            // Blocks are appended to the bottom in index order, so the list order matches block
            // order.
            miniStat.indeterminateProgress = (byte)((OneByteInt)elementList.getElement(IX_miniIndeterminateProg+(i*NUM_OF_MINISTATUS))).getInt() != 0;

            // Now, attach the miniStat to the blk's miniStatList
	    icbblk.miniStatList.InsertAtBottom(miniStat);

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
            {
    	       System.out.println("VerbDiNewStats (getElements):  idNum = " + miniStat.idNum +
		       		     			  " fileSizeHi = " + iTmpHi + " fileSizeLo = " + iTmpLo +
		                                      " fileSpace = " + miniStat.fileSpace);
    	       System.out.println(" pathName = " + miniStat.pathName +
		           		 	  " fileName = " + miniStat.fileName +
		           		 	  " statusMsg = " + miniStat.statusMsg +
                                          " progPercent = " + miniStat.progPercent);
            }
        }

	if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
	   DFcgTrace.trPrintf("VerbDiNewStats (getElements): Done adding mini stats");

	// rc is never changed from 0.
	return rc;
    }

}
