/*
 * Holds a statistics message as an ordered list of typed elements and unpacks it into a
 * DccStatusBlock for display. The constructor appends 28 header elements followed by 8 groups of 9
 * per-file "mini" entries, each set to zero or an empty value. The IX_ constants name each
 * position in that order. getElements reads the header back by those positions and joins each
 * Hi/Lo pair of four-byte values into a long. It then copies as many groups as the header's
 * numMiniStat count gives into the block's miniStatList, so any change to the append order must be
 * matched in the IX_ values.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;

/**
  * The VerbDiNewStats class represents a verb containing operation
  * statistics and "mini" status entries for the GUI or CLI.
  *
  */

public
class VerbDiNewStats extends Verb
      implements VerbConst
{
   /**
    * Positions in elementList of the header fields. Each value equals the number of elements
    * appended before it in the constructor, so getElements casts the element at that index to the
    * type appended there; for example index 6 is a VDate and index 1 a OneByteInt.
    */
   final byte  IX_verbVersion=0;
   final byte  IX_funcType=1;
   final byte  IX_objectsExamined=2;
   final byte  IX_objectsCompleted=3;
   final byte  IX_objectsFailed=4;
   final byte  IX_objectsDeleted=5;
   final byte  IX_elapTime=6;
   final byte  IX_transferRateHi=7;
   final byte  IX_transferRateLo=8;
   final byte  IX_aggrTransferRateHi=9;
   final byte  IX_aggrTransferRateLo=10;
   final byte  IX_aggrRateProgress=11;
   final byte  IX_networkRateProgress=12;
   final byte  IX_totalBytesHi=13;
   final byte  IX_totalBytesLo=14;
   final byte  IX_lastErrMsg=15;
   final byte  IX_statusMsg=16;
   final byte  IX_validFlag=17;
   final byte  IX_completedFlag=18;
   /**
    * Count of mini groups that hold data. getElements uses it only as its loop bound, so only that
    * many of the 8 preallocated groups are read.
    */
   final byte  IX_numMiniStat=19;
   final byte  IX_objectsExpired=20;
   final byte  IX_objectsRebound=21;
   final byte  IX_objectsUpdated=22;
   final byte  IX_postCompressBytesHi=23;
   final byte  IX_postCompressBytesLo=24;
   final byte  IX_preCompressBytesHi=25;
   final byte  IX_preCompressBytesLo=26;
   final byte  IX_compressRatio=27;
   /*
    * The following elements are used to transfer the "mini" status
    * information back to the client.  The status values are repeated
    * for 8 entries, 9 elements each.
    */
   final byte  IX_miniIdNum=28;
   final byte  IX_miniFileSizeHi=29;
   final byte  IX_miniFileSizeLo=30;
   final byte  IX_miniFileSpace=31;
   final byte  IX_miniPathName=32;
   final byte  IX_miniFileName=33;
   final byte  IX_miniStatusMsg=34;
   final byte  IX_miniProgPercent=35;
   final byte  IX_miniIndeterminateProg=36;
   /**
    * Number of elements in one mini group, which is the distance from one group's IX_miniIdNum to
    * the next group's. getElements uses the literal 9 for the same stride, so both must change
    * together.
    */
   final byte NUM_OF_MINISTATUS = 9;

   /**
    * Builds the whole fixed layout at once with default values, so every index that getElements
    * reads exists from construction onward.
    */
   public VerbDiNewStats()
   {
      super(true, 78336);
      // Index 0 (IX_verbVersion) starts at 1. It is the only header element whose default is not
      // zero or empty.
      elementList.addElement(new TwoByteInt(1));
      elementList.addElement(new OneByteInt(0));      //IX_funcType
      elementList.addElement(new FourByteInt(0));     //IX_objectsExamined
      elementList.addElement(new FourByteInt(0));     //IX_objectsCompleted
      elementList.addElement(new FourByteInt(0));     //IX_objectsFailed
      elementList.addElement(new FourByteInt(0));     //IX_objectsDeleted
      elementList.addElement(new VDate());            //IX_elapTime
      elementList.addElement(new FourByteInt(0));     //IX_transferRateHi
      elementList.addElement(new FourByteInt(0));     //IX_transferRateLo
      elementList.addElement(new FourByteInt(0));     //IX_aggrTransferRateHi
      elementList.addElement(new FourByteInt(0));     //IX_aggrTransferRateLo
      elementList.addElement(new FourByteInt(0));     //IX_aggrRateProgress
      elementList.addElement(new FourByteInt(0));     //IX_networkRateProgress
      elementList.addElement(new FourByteInt(0));     //IX_totalBytesHi
      elementList.addElement(new FourByteInt(0));     //IX_totalBytesLo
      elementList.addElement(new VChar(""));          //IX_lastErrMsg
      elementList.addElement(new VChar(""));          //IX_statusMsg
      elementList.addElement(new FourByteInt(0));     //IX_validFlag
      elementList.addElement(new OneByteInt(0));      //IX_completedFlag
      elementList.addElement(new FourByteInt(0));     //IX_numMiniStat
      elementList.addElement(new FourByteInt(0));     //IX_objectsExpired
      elementList.addElement(new FourByteInt(0));     //IX_objectsRebound
      elementList.addElement(new FourByteInt(0));     //IX_objectsUpdated
      elementList.addElement(new FourByteInt(0));     //IX_postCompressBytesHi
      elementList.addElement(new FourByteInt(0));     //IX_postCompressBytesLo
      elementList.addElement(new FourByteInt(0));     //IX_preCompressBytesHi
      elementList.addElement(new FourByteInt(0));     //IX_preCompressBytesLo
      elementList.addElement(new FourByteInt(0));     //IX_compressRatio

      // Appends 8 identical groups of 9 elements at indices 28 to 99, giving 100 elements in all.
      // Group i starts at 28 + 9*i; for example, group 2 starts at 46.
      for (int i = 0; i < 8; i++) {
         elementList.addElement(new FourByteInt(0));    //IX_miniIdNum
         elementList.addElement(new FourByteInt(0));    //IX_miniFileSizeHi
         elementList.addElement(new FourByteInt(0));    //IX_miniFileSizeLo
         elementList.addElement(new VChar(""));         //IX_miniFileSpace
         elementList.addElement(new VChar(""));         //IX_miniPathName
         elementList.addElement(new VChar(""));         //IX_miniFileName
         elementList.addElement(new VChar(""));         //IX_miniStatusMsg
         elementList.addElement(new FourByteInt(0));    //IX_miniProgPercent
         elementList.addElement(new OneByteInt(0));     //IX_miniIndeterminateProg
      }
   }


   /**
     * Copies the verb's elements into the given status block and appends
     * the "mini" status entries to its list.
     */
   public short getElements(DccStatusBlock status)
   {
      int verbVersion = 0;
      short errCode = 0;
    int numMiniStat=0;
    int fileSpaceHi=0;
    int fileSpaceLo=0;
      verbVersion = ((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
         DFcgTrace.trPrintf("VerbDiNewStats (getElements): Entry");

      // funcType is stored as a one-byte element and is narrowed to a short for the block.
      status.funcType = (short)((OneByteInt)elementList.getElement(IX_funcType)).getInt();
      status.objectsExamined = ((FourByteInt)elementList.getElement(IX_objectsExamined)).getInt();
      status.objectsCompleted = ((FourByteInt)elementList.getElement(IX_objectsCompleted)).getInt();
      status.objectsFailed = ((FourByteInt)elementList.getElement(IX_objectsFailed)).getInt();
      status.objectsDeleted = ((FourByteInt)elementList.getElement(IX_objectsDeleted)).getInt();
      status.elapTime = ((VDate)elementList.getElement(IX_elapTime)).toDate();
      // Rates and byte totals are stored as two four-byte elements each. The raw bytes of the Hi
      // and Lo elements are passed in that order to EightByteInt, and getLong returns the combined
      // value.
      status.transferRate = new EightByteInt(((FourByteInt)elementList.getElement(IX_transferRateHi)).getBytes(),
                                             ((FourByteInt)elementList.getElement(IX_transferRateLo)).getBytes()).getLong();
      status.aggrTransferRate = new EightByteInt(((FourByteInt)elementList.getElement(IX_aggrTransferRateHi)).getBytes(),
                                             ((FourByteInt)elementList.getElement(IX_aggrTransferRateLo)).getBytes()).getLong();
      status.aggrRateProgress = ((FourByteInt)elementList.getElement(IX_aggrRateProgress)).getInt();
      status.networkRateProgress = ((FourByteInt)elementList.getElement(IX_networkRateProgress)).getInt();
      status.totalBytes = new EightByteInt(((FourByteInt)elementList.getElement(IX_totalBytesHi)).getBytes(),
                                             ((FourByteInt)elementList.getElement(IX_totalBytesLo)).getBytes()).getLong();
      status.lastErrMsg = elementList.getElement(IX_lastErrMsg).toString();
      status.statusMsg = elementList.getElement(IX_statusMsg).toString();
      status.validFlag = ((FourByteInt)elementList.getElement(IX_validFlag)).getInt();
      // Any nonzero byte counts as true: 1 gives true, and 255, which the byte cast turns into -1,
      // also gives true. Only 0 gives false.
      status.completedFlag = (((byte)((OneByteInt)elementList.getElement(IX_completedFlag)).getInt()) == 0) ? false : true;
      // Kept in a local rather than in the block; its only uses are the trace output and the bound
      // of the mini-status loop below.
      numMiniStat=((FourByteInt)elementList.getElement(IX_numMiniStat)).getInt();
      status.objectsExpired = ((FourByteInt)elementList.getElement(IX_objectsExpired)).getInt();
      status.objectsRebound = ((FourByteInt)elementList.getElement(IX_objectsRebound)).getInt();
      status.objectsUpdated = ((FourByteInt)elementList.getElement(IX_objectsUpdated)).getInt();
      status.postCompressBytes = new EightByteInt(
                                  ((FourByteInt)elementList.getElement(IX_postCompressBytesHi)).getBytes(),
                                  ((FourByteInt)elementList.getElement(IX_postCompressBytesLo)).getBytes()).getLong();
      status.preCompressBytes = new EightByteInt(
                                  ((FourByteInt)elementList.getElement(IX_preCompressBytesHi)).getBytes(),
                                  ((FourByteInt)elementList.getElement(IX_preCompressBytesLo)).getBytes()).getLong();
      status.compressRatio = ((FourByteInt)elementList.getElement(IX_compressRatio)).getInt();

    // With the DEBUG_IM flag on, the first line of this dump goes through DFcgTrace and the
    // remaining lines through System.out, so a full dump needs both outputs.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
        DFcgTrace.trPrintf("VerbDiNewStats (getElements): "+
         " funcType = " + status.funcType +
         " objectsExamined = " + status.objectsExamined +
         " objectsCompleted = " + status.objectsCompleted +
         " objectsFailed = " + status.objectsFailed);
      System.out.println(
         " objectsDeleted = " + status.objectsDeleted +
         " elapTime = " + status.elapTime +
         " transferRate = " + status.transferRate +
         " aggrTransferRate = " + status.aggrTransferRate);
      System.out.println(
         " aggrRateProgress = " + status.aggrRateProgress +
         " networkRateProgress = " + status.networkRateProgress +
         " totalBytes = " + status.totalBytes +
         " lastErrMsg = " + status.lastErrMsg);
      System.out.println(
         " statusMsg = " + status.statusMsg +
         " validFlag = " + status.validFlag +
         " objectsExpired = " + status.objectsExpired +
         " objectsRebound = " + status.objectsRebound);
      System.out.println(
         " objectsUpdated = " + status.objectsUpdated +
         " postCompressBytes = " + status.postCompressBytes +
         " preCompressBytes = " + status.preCompressBytes +
         " compressRatio = " + status.compressRatio);
      if (status.completedFlag)
         System.out.println("completedFlag = TRUE"+
                  "   loop limit numMiniStat = " + numMiniStat);
      else
         System.out.println("completedFlag = FALSE"+
                  "   loop limit numMiniStat = " + numMiniStat);
    }
      /*
       * For the "mini" status indicator, loop through and fill a list
       * with the multiple occurrences of basically the same data.
       */
         /*
          * The following trace message helps when debugging mini
          * status problems.
          */
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
      // The DFcgTrace part of the header dump leaves out numMiniStat, so this line records the
      // loop bound in the trace output.
      DFcgTrace.trPrintf("VerbDiNewStats (getElements): "+
      "numMiniStat = " + numMiniStat);
    }
    /*
     * Here is where the actual add to the list is done.
     */
    for ( int i = 0 ;
   i < numMiniStat ;
       ++i )
    {
         // Each pass builds a new DccMiniStat and appends it at the bottom of miniStatList, so
         // entries keep group order. A count of 0 leaves the list unchanged. The method never
         // clears the list, so entries already in it stay in front of the new ones.
         DccMiniStat ministat = new DccMiniStat();

         // Each index is the group-0 offset plus 9*i. For i = 1, idNum comes from 28 + 9 = 37, and
         // indeterminate progress from 36 + 9 = 45.
         ministat.idNum = ((FourByteInt)elementList.getElement(IX_miniIdNum+i*9)).getInt();

         // These two ints are used only by the trace output below. The stored fileSize is built
         // from the raw bytes of the same two elements.
         fileSpaceHi = ((FourByteInt)elementList.getElement(IX_miniFileSizeHi+i*9)).getInt();
         fileSpaceLo = ((FourByteInt)elementList.getElement(IX_miniFileSizeLo+i*9)).getInt();
      ministat.fileSize = new EightByteInt(((FourByteInt)elementList.getElement(IX_miniFileSizeHi+i*9)).getBytes(),
                                             ((FourByteInt)elementList.getElement(IX_miniFileSizeLo+i*9)).getBytes()).getLong();
         ministat.fileSpace = elementList.getElement(IX_miniFileSpace+i*9).toString();
         ministat.pathName = elementList.getElement(IX_miniPathName+i*9).toString();
         ministat.fileName = elementList.getElement(IX_miniFileName+i*9).toString();
         ministat.statusMsg = elementList.getElement(IX_miniStatusMsg+i*9).toString();
         ministat.progPercent = ((FourByteInt)elementList.getElement(IX_miniProgPercent+i*9)).getInt();
         // Same rule as completedFlag: any nonzero byte gives true.
         ministat.indeterminateProgress = (((byte)((OneByteInt)elementList.getElement(IX_miniIndeterminateProg+i*9)).getInt()) == 0) ? false : true;
         status.miniStatList.InsertAtBottom(ministat);

         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
            // The per-entry trace goes only to System.out and leaves out indeterminateProgress.
            System.out.println("VerbDiNewStats (getElements): "+
                  " idNum = " + ministat.idNum +
                  " fileSizeHi = " + fileSpaceHi +
                  " fileSizeLo = " + fileSpaceLo +
                  " fileSpace = " + ministat.fileSpace);
            System.out.println(
                  " pathName = " + ministat.pathName +
                  " fileName = " + ministat.fileName +
                  " statusMsg = " + ministat.statusMsg +
                  " progPercent = " + ministat.progPercent);
         }
    } // end add of loop to list

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM)) {
       DFcgTrace.trPrintf("VerbDiNewStats (getElements): "+
     "Done adding mini stats");
    }
      // errCode is never assigned after its initialization, so the method always returns 0.
      return errCode;
   }
}
