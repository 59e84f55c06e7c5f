/*
 * Maps a statistics block, held as an ordered list of typed elements, onto a DccStatusBlock and
 * its list of DccMiniStat entries. The constructor lays out 49 fixed elements, then eight repeated
 * groups of ten elements each, one group per mini status. getElements copies the fixed part into
 * the status block and joins each Hi/Lo pair of four-byte elements into one long through
 * EightByteInt. It then walks numMiniStat groups, stepping ten positions per group, and appends
 * one DccMiniStat for each. When DEBUG_IM tracing is on, the values are printed as they are read.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;

/**
 * The index constants here are instance fields. Each must equal the position at which the
 * constructor adds its element.
 */
public class VerbDiNewStats extends Verb
                            implements VerbConst
{
/* element indices of this verb */
    final byte IX_verbVersion=0;  //TWO_BYTE
    final byte IX_funcType=1;     //ONE_BYTE
    final byte IX_objectsExamined=2;
    final byte IX_objectsCompleted=3;
    final byte IX_objectsFailed=4;
    final byte IX_objectsDeleted=5;
    final byte IX_elapTime=6; 
    /**
     * Each Hi/Lo pair is two four-byte elements that getElements passes together, Hi first, to
     * EightByteInt to form one long. The pairs are 7/8, 9/10, 13/14, 24/25, 26/27, 33/34, 35/36,
     * 37/38, 39/40 and 42/43.
     */
    final byte IX_transferRateHi=7; 
    final byte IX_transferRateLo=8; 
    final byte IX_aggrTransferRateHi=9;
    final byte IX_aggrTransferRateLo=10;
    final byte IX_aggrRateProgress=11;
    final byte IX_networkRateProgress=12;
    final byte IX_totalBytesHi=13;
    final byte IX_totalBytesLo=14;
    final byte IX_lastErrMsg=15;
    final byte IX_statusMsg=16;
    final byte IX_validFlag=17;
    final byte IX_completedFlag=18;
    final byte IX_numMiniStat=19;
    final byte IX_objectsExpired=20;
    final byte IX_objectsRebound=21;
    final byte IX_objectsUpdated=22;
    final byte IX_objectsSubfile=23;
    final byte IX_postCompressBytesHi=24; 
    final byte IX_postCompressBytesLo=25;
    final byte IX_preCompressBytesHi=26;  
    final byte IX_preCompressBytesLo=27;
    final byte IX_compressRatio=28;
    final byte IX_subfileRatio=29;
    final byte IX_usingJournal=30;
    final byte IX_journaledFs=31;
    final byte IX_lanfreeEnabled=32;
    final byte IX_A_BytesSentHi=33;
    final byte IX_A_BytesSentLo=34;
    final byte IX_A_BytesRecvHi=35;
    final byte IX_A_BytesRecvLo=36;
    final byte IX_A_DataBytesSentHi=37;
    final byte IX_A_DataBytesSentLo=38;
    final byte IX_A_DataBytesRecvHi=39;
    final byte IX_A_DataBytesRecvLo=40;
    final byte IX_srvfreeEnabled=41;
    final byte IX_srvfreeBytesHi=42;
    final byte IX_srvfreeBytesLo=43;
    final byte IX_objectsAddedToCache=44;
    final byte IX_objectsExaminedFromCache=45;
    final byte IX_addingToCache=46;
    final byte IX_examiningFromCache=47;
    final byte IX_tsType=48;
    /**
     * The mini indices 49–58 name the slots of the first mini-status group only. Group n, counting
     * from 0, sits at these indices plus 10·n, so the second group's miniIdNum is at 59.
     */
    final byte IX_miniIdNum=49;
    final byte IX_miniFileSizeHi=50;
    final byte IX_miniFileSizeLo=51;
    final byte IX_miniFileSpace=52;
    final byte IX_miniPathName=53; 
    final byte IX_miniFileName=54; 
    final byte IX_miniStatusMsg=55;
    final byte IX_miniProgPercent=56;
    final byte IX_miniIndeterminateProg=57;
    final byte IX_miniTlType=58;
    final byte NUM_OF_MINISTATUS=10;
/**
 * Adds the elements in index order with placeholder values. Positions 0–48 are the fixed fields;
 * the loop then appends 8 groups of 10, for 129 elements in all, the last at index 128. The
 * element class at each position must match the cast used in getElements.
 */
public VerbDiNewStats() {

        super( true,78336 );
        elementList.addElement( new TwoByteInt( 1 ) );    // 0: verb version
        elementList.addElement( new OneByteInt(0) );      // 1: funcType
        elementList.addElement( new FourByteInt(0) );     // 2: objectsExamined
        elementList.addElement( new FourByteInt(0) );     // 3: objectsCompleted
        elementList.addElement( new FourByteInt(0) );     // 4: objectsFailed
        elementList.addElement( new FourByteInt(0) );     // 5: objectsDeleted
        // elapTime is a VDate, not a number; getElements converts it with toDate().
        elementList.addElement( new VDate() );            // 6: elapTime
        elementList.addElement( new FourByteInt(0) );     // 7: transferRateHi
        elementList.addElement( new FourByteInt(0) );     // 8: transferRateLo
        elementList.addElement( new FourByteInt(0) );     // 9: aggrTransferRateHi
        elementList.addElement( new FourByteInt(0) );     // 10: aggrTransferRateLo
        elementList.addElement( new FourByteInt(0) );     // 11: aggrRateProgress
        elementList.addElement( new FourByteInt(0) );     // 12: networkRateProgress
        elementList.addElement( new FourByteInt(0) );     // 13: totalBytesHi
        elementList.addElement( new FourByteInt(0) );     // 14: totalBytesLo
        elementList.addElement( new VChar("") );          // 15: lastErrMsg
        elementList.addElement( new VChar("") );          // 16: statusMsg
        elementList.addElement( new FourByteInt(0) );     // 17: validFlag
        elementList.addElement( new OneByteInt(0) );      // 18: completedFlag
        elementList.addElement( new FourByteInt(0) );     // 19: numMiniStat
        elementList.addElement( new FourByteInt(0) );     // 20: objectsExpired
        elementList.addElement( new FourByteInt(0) );     // 21: objectsRebound
        elementList.addElement( new FourByteInt(0) );     // 22: objectsUpdated
        elementList.addElement( new FourByteInt(0) );     // 23: objectsSubfile
        elementList.addElement( new FourByteInt(0) );     // 24: postCompressBytesHi
        elementList.addElement( new FourByteInt(0) );     // 25: postCompressBytesLo
        elementList.addElement( new FourByteInt(0) );     // 26: preCompressBytesHi
        elementList.addElement( new FourByteInt(0) );     // 27: preCompressBytesLo
        elementList.addElement( new FourByteInt(0) );     // 28: compressRatio
        elementList.addElement( new FourByteInt(0) );     // 29: subfileRatio
        elementList.addElement( new OneByteInt(0) );      // 30: usingJournal
        elementList.addElement( new VChar("") );          // 31: journaledFs
        elementList.addElement( new OneByteInt(0) );      // 32: lanfreeEnabled
        elementList.addElement( new FourByteInt(0) );     // 33: A_BytesSentHi
        elementList.addElement( new FourByteInt(0) );     // 34: A_BytesSentLo
        elementList.addElement( new FourByteInt(0) );     // 35: A_BytesRecvHi
        elementList.addElement( new FourByteInt(0) );     // 36: A_BytesRecvLo
        elementList.addElement( new FourByteInt(0) );     // 37: A_DataBytesSentHi
        elementList.addElement( new FourByteInt(0) );     // 38: A_DataBytesSentLo
        elementList.addElement( new FourByteInt(0) );     // 39: A_DataBytesRecvHi
        elementList.addElement( new FourByteInt(0) );     // 40: A_DataBytesRecvLo
        elementList.addElement( new OneByteInt(0) );      // 41: srvfreeEnabled
        elementList.addElement( new FourByteInt(0) );     // 42: srvfreeBytesHi
        elementList.addElement( new FourByteInt(0) );     // 43: srvfreeBytesLo
        elementList.addElement( new FourByteInt(0) );     // 44: objectsAddedToCache
        elementList.addElement( new FourByteInt(0) );     // 45: objectsExaminedFromCache
        elementList.addElement( new OneByteInt(0) );      // 46: addingToCache
        elementList.addElement( new OneByteInt(0) );      // 47: examiningFromCache
        elementList.addElement( new OneByteInt(0) );      // 48: tsType
        // Each pass appends one mini-status group in the same A–J order as IX_miniIdNum to
        // IX_miniTlType. This keeps the ten-element stride that getElements relies on.
        for ( int i = 0; i < 8; i++)
            {
            elementList.addElement( new FourByteInt(0) );  // A: (49) miniIdNum
            elementList.addElement( new FourByteInt(0) );  // B: (50) miniFileSizeHi
            elementList.addElement( new FourByteInt(0) );  // C: (51) miniFileSizeLo
            elementList.addElement( new VChar("") );       // D: (52) miniFileSpace
            elementList.addElement( new VChar("") );       // E: (53) miniPathName
            elementList.addElement( new VChar("") );       // F: (54) miniFileName
            elementList.addElement( new VChar("") );       // G: (55) miniStatusMsg
            elementList.addElement( new FourByteInt(0) );  // H: (56) miniProgPercent
            elementList.addElement( new OneByteInt(0) );   // I: (57) miniIndeterminateProg
            elementList.addElement( new OneByteInt(0) );   // J: (58) miniTlType
            }
        }
    /**
     * Fills ssObj from the element values and always returns 0. Fixed fields are assigned first,
     * then numMiniStat entries are appended to ssObj.miniStatList. The list is not cleared first,
     * so entries from an earlier call on the same block remain.
     */
    public short getElements ( DccStatusBlock ssObj ) {
        int       t1;
        int       t2;
        int       numMiniStat;
        int       ix;
        DccMiniStat  mStats;
        /*
         * get all the elements
         */
        ((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt(); // version is read but not checked
        // All trace output in this method is gated on DEBUG_IM, so with the flag off none of the
        // diagnostic strings are built.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf("VerbDiNewStats (getElements): Entry");
        }
        ssObj.funcType = (short) ((OneByteInt)elementList.getElement(IX_funcType)).getInt();
        ssObj.objectsExamined = ((FourByteInt)elementList.getElement(IX_objectsExamined)).getInt();
        ssObj.objectsCompleted = ((FourByteInt)elementList.getElement(IX_objectsCompleted)).getInt();
        ssObj.objectsFailed = ((FourByteInt)elementList.getElement(IX_objectsFailed)).getInt();
        ssObj.objectsDeleted = ((FourByteInt)elementList.getElement(IX_objectsDeleted)).getInt();
        ssObj.elapTime = (( VDate ) elementList.getElement(IX_elapTime)).toDate();
        // Builds a long from the raw bytes of the Hi element followed by the Lo element, so the
        // value can exceed the range of a single four-byte element.
        ssObj.transferRate = new EightByteInt(((FourByteInt)elementList.getElement(IX_transferRateHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_transferRateLo)).getBytes() ).getLong();
        ssObj.aggrTransferRate = new EightByteInt(((FourByteInt)elementList.getElement(IX_aggrTransferRateHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_aggrTransferRateLo)).getBytes() ).getLong();
        ssObj.aggrRateProgress = ((FourByteInt)elementList.getElement(IX_aggrRateProgress)).getInt();
        ssObj.networkRateProgress = ((FourByteInt)elementList.getElement(IX_networkRateProgress)).getInt();
        ssObj.totalBytes = new EightByteInt(((FourByteInt)elementList.getElement(IX_totalBytesHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_totalBytesLo)).getBytes() ).getLong();
        ssObj.lastErrMsg = elementList.getElement(IX_lastErrMsg).toString();
        ssObj.statusMsg = elementList.getElement(IX_statusMsg).toString();
        // validFlag is a four-byte element copied as an int, not reduced to a boolean like the
        // one-byte flags.
        ssObj.validFlag = ((FourByteInt)elementList.getElement(IX_validFlag)).getInt();
        // A zero byte means false and any other byte means true; the ternary is equivalent to a !=
        // 0 test.
        ssObj.completedFlag = (((OneByteInt)elementList.getElement(IX_completedFlag)).getInt() == 0) ? false : true;
        // numMiniStat is kept local rather than stored in ssObj, and it sets how many groups the
        // loop below reads. A count of zero or less skips the loop and appends nothing.
        numMiniStat = ((FourByteInt)elementList.getElement(IX_numMiniStat)).getInt();
        ssObj.objectsExpired = ((FourByteInt)elementList.getElement(IX_objectsExpired)).getInt();
        ssObj.objectsRebound = ((FourByteInt)elementList.getElement(IX_objectsRebound)).getInt();
        ssObj.objectsUpdated = ((FourByteInt)elementList.getElement(IX_objectsUpdated)).getInt();
        ssObj.objectsSubfile = ((FourByteInt)elementList.getElement(IX_objectsSubfile)).getInt();
        ssObj.postCompressBytes = new EightByteInt(((FourByteInt)elementList.getElement(IX_postCompressBytesHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_postCompressBytesLo)).getBytes() ).getLong();
        ssObj.preCompressBytes = new EightByteInt(((FourByteInt)elementList.getElement(IX_preCompressBytesHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_preCompressBytesLo)).getBytes() ).getLong();
        // compressRatio and subfileRatio are copied as the raw ints from their elements; no
        // scaling is applied here.
        ssObj.compressRatio = ((FourByteInt)elementList.getElement(IX_compressRatio)).getInt();
        ssObj.subfileRatio = ((FourByteInt)elementList.getElement(IX_subfileRatio)).getInt();
        ssObj.usingJournal = (((OneByteInt)elementList.getElement(IX_usingJournal)).getInt() == 0) ? false : true;
        // journaledFs is the only VChar among the journal and LAN-free fields, and it is read
        // through toString() like the other string elements.
        ssObj.journaledFs = elementList.getElement(IX_journaledFs).toString();
        ssObj.lanfreeEnabled = (((OneByteInt)elementList.getElement(IX_lanfreeEnabled)).getInt() == 0) ? false : true;
        ssObj.A_BytesSent = new EightByteInt(((FourByteInt)elementList.getElement(IX_A_BytesSentHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_A_BytesSentLo)).getBytes() ).getLong();
        ssObj.A_BytesRecv = new EightByteInt(((FourByteInt)elementList.getElement(IX_A_BytesRecvHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_A_BytesRecvLo)).getBytes() ).getLong();
        ssObj.A_DataBytesSent = new EightByteInt(((FourByteInt)elementList.getElement(IX_A_DataBytesSentHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_A_DataBytesSentLo)).getBytes() ).getLong();
        ssObj.A_DataBytesRecv = new EightByteInt(((FourByteInt)elementList.getElement(IX_A_DataBytesRecvHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_A_DataBytesRecvLo)).getBytes() ).getLong();
        ssObj.srvfreeEnabled = (((OneByteInt)elementList.getElement(IX_srvfreeEnabled)).getInt() == 0) ? false:true;
        ssObj.srvfreeBytes = new EightByteInt(((FourByteInt)elementList.getElement(IX_srvfreeBytesHi)).getBytes() ,((FourByteInt)elementList.getElement(IX_srvfreeBytesLo)).getBytes() ).getLong();
        ssObj.objectsAddedToCache = ((FourByteInt)elementList.getElement(IX_objectsAddedToCache)).getInt();
        ssObj.objectsExaminedFromCache = ((FourByteInt)elementList.getElement(IX_objectsExaminedFromCache)).getInt();
        // The (byte) cast before widening sign-extends: a getInt() of 255 becomes byte -1 and then
        // short -1, and 128 becomes -128. Values 0–127 are unchanged.
        ssObj.addingToCache = (short) (byte) ((OneByteInt)elementList.getElement(IX_addingToCache)).getInt();
        ssObj.examiningFromCache = (short) (byte) ((OneByteInt)elementList.getElement(IX_examiningFromCache)).getInt();
        // Unlike the two cache flags above, tsType is cast straight to short, so a getInt() of 255
        // stays 255.
        ssObj.tsType = (short) ((OneByteInt)elementList.getElement(IX_tsType)).getInt();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
            // Only this first line goes through DFcgTrace. The following lines are written with
            // System.out.println, so they reach standard output rather than the trace destination.
            DFcgTrace.trPrintf("VerbDiNewStats (getElements):  funcType = " + ssObj.funcType + " objectsExamined = " + ssObj.objectsExamined + " objectsCompleted = " + ssObj.objectsCompleted + " objectsFailed = " + ssObj.objectsFailed);
            System.out.println(" objectsDeleted = " + ssObj.objectsDeleted + " elapTime = " + ssObj.elapTime + " transferRate = " + ssObj.transferRate + " aggrTransferRate = " + ssObj.aggrTransferRate );
            System.out.println(" aggrRateProgress = " + ssObj.aggrRateProgress + " networkRateProgress = " + ssObj.networkRateProgress + " totalBytes = " + ssObj.totalBytes + " lastErrMsg = " + ssObj.lastErrMsg);
            System.out.println(" statusMsg = " + ssObj.statusMsg + " validFlag = " + ssObj.validFlag + " objectsExpired = " + ssObj.objectsExpired + " objectsRebound = " + ssObj.objectsRebound);
            System.out.println(" objectsUpdated = " + ssObj.objectsUpdated + " postCompressBytes = " + ssObj.postCompressBytes + " preCompressBytes = " + ssObj.preCompressBytes + " compressRatio = " + ssObj.compressRatio);
            System.out.println(" srvfreeEnabled = " + ssObj.srvfreeEnabled + " srvfreeBytes = " + ssObj.srvfreeBytes);
            if( ssObj.completedFlag){
                System.out.println("completedFlag = TRUE   loop limit numMiniStat = " + numMiniStat ) ;
            } else {
                System.out.println("completedFlag = FALSE   loop limit numMiniStat = " + numMiniStat ) ;
            }
        }
        // The loop count is logged through DFcgTrace, so it appears in the trace even though the
        // println lines above go to standard output.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf("VerbDiNewStats (getElements): numMiniStat = " + numMiniStat ) ;
        }
        // vecOffset is the start of the current group relative to the first: 0, 10, 20 and so on.
        // Adding it to each IX_mini constant selects that field within the group; for ix = 2,
        // miniFileName is read from 20 + 54 = 74.
        int vecOffset = 0;
        for( ix = 0; ix < numMiniStat; ix++ )
            {
            // A new DccMiniStat is created for each group and appended with InsertAtBottom, so the
            // list order follows the group order.
            mStats = new DccMiniStat( );
            mStats.idNum = ( int ) ((FourByteInt)elementList.getElement(vecOffset+IX_miniIdNum)).getInt();
            // t1 and t2 hold the two halves of the file size as plain ints and are used only in
            // the trace output below. fileSize itself is rebuilt from the same elements' bytes.
            t1 = ((FourByteInt)elementList.getElement(vecOffset+IX_miniFileSizeHi)).getInt();
            t2 = ((FourByteInt)elementList.getElement(vecOffset+IX_miniFileSizeLo)).getInt();
            mStats.fileSize = new EightByteInt(((FourByteInt)elementList.getElement(vecOffset+IX_miniFileSizeHi)).getBytes() ,((FourByteInt)elementList.getElement(vecOffset+IX_miniFileSizeLo)).getBytes() ).getLong();
            mStats.fileSpace = elementList.getElement(vecOffset+IX_miniFileSpace).toString() ;
            mStats.pathName = elementList.getElement(vecOffset+IX_miniPathName).toString() ;
            mStats.fileName = elementList.getElement(vecOffset+IX_miniFileName).toString() ;
            mStats.statusMsg = elementList.getElement(vecOffset+IX_miniStatusMsg).toString() ;
            mStats.progPercent = ( int ) ((FourByteInt)elementList.getElement(vecOffset+IX_miniProgPercent)).getInt();
            // Indeterminate progress is a one-byte flag in which nonzero means true, as with the
            // fixed flags.
            mStats.indeterminateProgress = (((OneByteInt)elementList.getElement(vecOffset+IX_miniIndeterminateProg)).getInt() == 0) ? false:true;
            // tlType is cast straight to short, without the intermediate byte cast used for the
            // cache flags, so it is not sign-extended.
            mStats.tlType = (short) ((OneByteInt)elementList.getElement(vecOffset+IX_miniTlType)).getInt(); 
            ( ssObj.miniStatList ).InsertAtBottom(mStats);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
                // The file size is printed as the separate halves t1 and t2, not as the combined
                // fileSize.
                System.out.println("VerbDiNewStats (getElements):  idNum = " + mStats.idNum + " fileSizeHi = " + t1 + " fileSizeLo = " + t2 + " fileSpace = " + mStats.fileSpace );
                System.out.println(" pathName = " + mStats.pathName + " fileName = " + mStats.fileName + " statusMsg = " + mStats.statusMsg + " progPercent = " + mStats.progPercent );
            }
            // Steps to the next group. The 10 must equal the number of elements each constructor
            // loop pass adds, or later groups read misaligned slots.
            vecOffset+=10;
            }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
            DFcgTrace.trPrintf("VerbDiNewStats (getElements): Done adding mini stats" );
        }
        return (short)0;
    }
 }
