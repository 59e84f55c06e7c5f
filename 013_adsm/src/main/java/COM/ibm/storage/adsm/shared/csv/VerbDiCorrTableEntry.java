package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.FSInfo;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;

import java.lang.reflect.Array;
import java.util.GregorianCalendar;

/**
 * This verb is used to get information about the current correlation table.
 *
 * This class inherits most of the functionality by extending the Verb class.
 * After the construction of a Verb object only the constructor and
 * the access methods of the inherited Verb class are required
 * to build a verb and extract information from it.
 */
public class VerbDiCorrTableEntry extends Verb implements RCConst, GlobalConst
{
  /**
   * Index number for this verb's various data elements
   */
  static final byte IX_verbVersion = 0;
  static final byte IX_nodeName = 1;
  static final byte IX_fsName  = 2;
  static final byte IX_label = 3;

    static final byte IX_fsID  = 4;

  static final byte IX_fsType = 5;
  static final byte IX_fsInfo = 6;
  static final byte IX_dirDelimiter = 7;
  static final byte IX_codePage = 8;
  static final byte IX_backStartDate = 9;
  static final byte IX_backCompleteDate = 10;
  static final byte IX_occupancyHi = 11;
  static final byte IX_occupancyLo = 12;
  static final byte IX_capacityHi = 13;
  static final byte IX_capacityLo = 14;
  static final byte IX_driveLetter = 15;
  static final byte IX_isRemote = 16;
  static final byte IX_isRemovable = 17;
  static final byte IX_isAvailable = 18;
  static final byte IX_isAliased = 19;
  static final byte IX_fsIsVMP = 20;

    static final byte IX_fsInodeHi      = 21;
    static final byte IX_fsInodeLo      = 22;
    static final byte IX_fsBasicType    = 23;
    static final byte IX_fsIsMSDfs      = 24;
    static final byte IX_associatedFsID = 25;
    static final byte IX_fsAccess       = 26;

  static final byte IX_fsTrueName   = 27;
  static final byte IX_targetService = 28;

    static final byte IX_hasValidVolLabel = 29;
    static final byte IX_bIsSystemDrive   = 30;
    
    static final byte IX_bIsClusterDisk   = 31;

    static final byte IX_fsHsmState       = 32;
    static final byte IX_isNAS            = 33;

    // backup archive Mac support: new attibutes go here starting at ...
    static final byte  IX_fsBIsCaseSensitive = 34;  // 0:not case sensitive   1:case sensitive
    static final byte  IX_macHfsFsName       = 35;
    static final byte  IX_bIsMacHfsFS        = 36;  // true: Mac file system  false:Is NOT mac 

  /**
   * Constructor that sets up the verb's data elements and adds them to the
   * elementList which is a Vector object. The Object is of class element which
   * is a superclass of DataTypes such as TwoByteInt,VChar,OneByteInt and VData.
   *
   * Each element has an index (IX) necessary for retrieving and storing the
   * value belonging to that index from the element list.
   *
   * @see getElements(corrCEntry_t e)
   */

  public VerbDiCorrTableEntry()
  {
    // Elements are positional: the order of the addElement calls below fixes each field's index,
    // and the IX constants and the literal indices in both getElements overloads must stay in step
    // with it.
    super(true,71168);

    //                                                    IX #
    elementList.addElement(new TwoByteInt(1)                  ); //00
    // Indices 1 to 3 are strings; index 3 (the IX_label slot) is read back as clientInfo by the
    // corrCEntry_t overload.
    elementList.addElement(new VChar()                        ); //01
    elementList.addElement(new VChar()                        ); //02
    elementList.addElement(new VChar()                        ); //03

    // fsID at index 4 is read only by the corrEntry_t overload.
    elementList.addElement(new FourByteInt(0)                 ); //04

    elementList.addElement(new VChar()                        ); //05
    // Index 6 (IX_fsInfo) is a VChar used as a raw byte buffer; the corrEntry_t overload decodes
    // it only when it holds exactly 8 bytes.
    elementList.addElement(new VChar()                        ); //06
    elementList.addElement(new OneByteInt(0)                  ); //07
    elementList.addElement(new TwoByteInt(0)                  ); //08
    elementList.addElement(new VDate()                        ); //09
    elementList.addElement(new VDate()                        ); //10
    // Occupancy and capacity each arrive as two 32-bit halves, high half first (11 then 12, 13
    // then 14), and are joined into one long when read.
    elementList.addElement(new FourByteInt(0)                 ); //11
    elementList.addElement(new FourByteInt(0)                 ); //12
    elementList.addElement(new FourByteInt(0)                 ); //13
    elementList.addElement(new FourByteInt(0)                 ); //14
    elementList.addElement(new OneByteInt(0)                  ); //15
    elementList.addElement(new OneByteInt(0)                  ); //16
    elementList.addElement(new OneByteInt(0)                  ); //17
    elementList.addElement(new OneByteInt(0)                  ); //18
    elementList.addElement(new OneByteInt(0)                  ); //19
    elementList.addElement(new OneByteInt(0)                  ); //20

    elementList.addElement(new FourByteInt(0)                 ); //21
    elementList.addElement(new FourByteInt(0)                 ); //22
    elementList.addElement(new FourByteInt(0)                 ); //23
    elementList.addElement(new OneByteInt(0)                  ); //24
    elementList.addElement(new FourByteInt(0)                 ); //25
    elementList.addElement(new VChar()                        ); //26

    elementList.addElement(new VChar()                        ); //27
    elementList.addElement(new VChar()                        ); //28

    elementList.addElement(new OneByteInt(0)                  ); //29
    elementList.addElement(new OneByteInt(0)                  ); //30

    elementList.addElement(new OneByteInt(0)                  ); //31
    elementList.addElement(new OneByteInt(0)                  ); //32
    elementList.addElement(new OneByteInt(0)                  ); //33
    elementList.addElement(new OneByteInt(0)                  ); //34

    // backup archive Mac support: new attibutes go here starting at ...
    elementList.addElement(new VChar()                        ); //35
    elementList.addElement(new OneByteInt(0)                  ); //36
    elementList.addElement(new FourByteInt(0)                 ); //37
    elementList.addElement(new FourByteInt(0)                 ); //38
    elementList.addElement(new FourByteInt(0)                 ); //39
  }

  /**
   * Gets information about a corrCEntry-cEntry and sets the value of that
   * entry in the cEntry object.
   *
   * To avoid ambiguous boolean values the element is of class OneByteInt
   * but the values within the cEntry object are boolean object members.
   * Therefore you need explicit conversions to int and boolean.
   */
  public short getElements(corrCEntry_t e)
  {
     // rc is never changed, so both overloads always return 0; an element of the wrong type shows
     // up as a ClassCastException at its cast instead.
     short rc = 0;

     // The version is read only for the trace below; no field depends on it.
     int version = ((TwoByteInt)(TwoByteInt)elementList.getElement(0)).getInt();
     // This overload uses literal indices that must match the IX constants; it does not read 4, 6,
     // 9, 10, 21 or 22.
     e.nodeName = elementList.getElement(1).toString();
     e.fsName = elementList.getElement(2).toString();
     e.fsType = elementList.getElement(5).toString();

     // The delimiter and the drive letter at 15 are each read as an int from a one-byte element
     // and cast to char.
     e.dirDelimiter = (char)((OneByteInt)(OneByteInt)elementList.getElement(7)).getInt();
     e.codePage = (short)((TwoByteInt)(TwoByteInt)elementList.getElement(8)).getInt();

     // The element at 11 (IX_occupancyHi) is passed first and the one at 12 second; swapping them
     // changes the resulting long.
     EightByteInt eight_occupancy = 
         new EightByteInt(((FourByteInt)elementList.getElement(11)), 
			      (FourByteInt)elementList.getElement(12));


     EightByteInt eight_capacity  = 
    ((EightByteInt) new EightByteInt(
        ((FourByteInt)elementList.getElement(13)), 
			      (FourByteInt)elementList.getElement(14)));

     e.occupancy   = eight_occupancy.getLong();
     e.capacity    = eight_capacity.getLong();

     e.driveLetter = (char)((OneByteInt)(OneByteInt)elementList.getElement(15)).getInt();

     // Any nonzero byte counts as true, not just 1.
     e.isRemote = ((OneByteInt)(OneByteInt)elementList.getElement(16)).getInt()!=0;
     e.isRemovable = ((OneByteInt)(OneByteInt)elementList.getElement(17)).getInt()!=0;
     e.isAvailable = ((OneByteInt)(OneByteInt)elementList.getElement(18)).getInt()!=0;
     e.isAliased = ((OneByteInt)(OneByteInt)elementList.getElement(19)).getInt()!=0;
     e.fsIsVMP = ((OneByteInt)(OneByteInt)elementList.getElement(20)).getInt()!=0;

     e.fsBasicType    = ((FourByteInt)(FourByteInt)elementList.getElement(23)).getInt();
     e.fsIsMSDfs      = ((OneByteInt)(OneByteInt)elementList.getElement(24)).getInt()!=0;
     e.associatedFsID = ((FourByteInt)(FourByteInt)elementList.getElement(25)).getInt();
     e.fsAccess       = elementList.getElement(26).toString();
     // clientInfo is taken from index 3, the IX_label slot, not from a slot of its own.
     e.clientInfo     = elementList.getElement(3).toString();

     e.fsTrueName     = elementList.getElement(27).toString();
     e.targetService  = elementList.getElement(28).toString();

     e.hasValidVolLabel = ((OneByteInt)(OneByteInt)elementList.getElement(29)).getInt() != 0;
     e.bIsSystemDrive   = ((OneByteInt)(OneByteInt)elementList.getElement(30)).getInt() != 0;

     e.bIsClusterDisk   = ((OneByteInt)(OneByteInt)elementList.getElement(31)).getInt() != 0;

     // fsHsmState is kept as an int code rather than compared with 0 like the flags around it.
     e.fsHsmState = ((OneByteInt)(OneByteInt)elementList.getElement(32)).getInt();
     e.isNAS = ((OneByteInt)(OneByteInt)elementList.getElement(33)).getInt()!=0; 

     // backup archive Mac support: new attibutes go here starting at ...
     e.bIsFSCaseSensitive = ((OneByteInt)(OneByteInt)elementList.getElement(34)).getInt() != 0;
     e.macHfsFsName = elementList.getElement(35).toString();
     e.bIsMacHfsFS  = ((OneByteInt)(OneByteInt)elementList.getElement(36)).getInt() != 0;

     // Everything in this block only writes trace output; e is already filled and is not changed
     // here.
     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
     {

        DFcgTrace.trPrintf("VerbDiCorrTableEntry.java: getElements(corrCEntry_t)");
            
	    DFcgTrace.trPrintf("version            = "+version           ); 
	    DFcgTrace.trPrintf("nodeName           = "+e.nodeName        ); 
	    DFcgTrace.trPrintf("fsName             = "+e.fsName          ); 
	    DFcgTrace.trPrintf("fsType             = "+e.fsType          ); 
	    DFcgTrace.trPrintf("dirDelimter        = "+e.dirDelimiter    ); 
	    DFcgTrace.trPrintf("codePage           = "+e.codePage        ); 
	    DFcgTrace.trPrintf("occupancy          = "+e.occupancy       ); 
	    DFcgTrace.trPrintf("capacity           = "+e.capacity        ); 
	    DFcgTrace.trPrintf("driveLetter        = "+e.driveLetter     ); 
	    DFcgTrace.trPrintf("isRemote           = "+e.isRemote        ); 
	    DFcgTrace.trPrintf("isRemovable        = "+e.isRemovable     ); 
	    DFcgTrace.trPrintf("isAvailable        = "+e.isAvailable     ); 
	    DFcgTrace.trPrintf("isAliased          = "+e.isAliased       ); 
	    DFcgTrace.trPrintf("isVMP              = "+e.fsIsVMP         ); 
	    DFcgTrace.trPrintf("fsBasicType        = "+e.fsBasicType     ); 
	    DFcgTrace.trPrintf("fsIsMSDfs          = "+e.fsIsMSDfs       ); 
	    DFcgTrace.trPrintf("associatedFsID     = "+e.associatedFsID  ); 
	    DFcgTrace.trPrintf("fsAccess           = "+e.fsAccess        ); 
	    DFcgTrace.trPrintf("clientInfo         = "+e.clientInfo      ); 
	    DFcgTrace.trPrintf("fsTrueName         = "+e.fsTrueName      ); 
	    DFcgTrace.trPrintf("targetService      = "+e.targetService); 
        DFcgTrace.trPrintf("hasValiedVolLabel  = "+e.hasValidVolLabel);
        DFcgTrace.trPrintf("bIsSystemDrive     = "+e.bIsSystemDrive);
        DFcgTrace.trPrintf("bIsClusterDisk     = "+e.bIsClusterDisk);
        DFcgTrace.trPrintf("bIsFSCaseSensitive = "+e.bIsFSCaseSensitive);
        DFcgTrace.trPrintf("fsHsmState         = "+e.fsHsmState      );
        DFcgTrace.trPrintf("isNAS              = "+e.isNAS);
        // backup archive Mac support: new attibutes go here starting at ...
        DFcgTrace.trPrintf("macHfsFsName       = "+e.macHfsFsName);
        DFcgTrace.trPrintf("bIsMacHfsFS        = "+e.bIsMacHfsFS);


        //--verify bIsFSCaseSensitive against fsBasicType for correctness
        if ( (e.fsBasicType == 53) | (e.fsBasicType == 31) | (e.fsBasicType == 2)| (e.fsBasicType == 55) )
        { 
            // This check only labels the trace line; it never alters e.bIsFSCaseSensitive.
            if (!e.bIsFSCaseSensitive)
                 DFcgTrace.trPrintf("Correct bIsFSCaseSensitive :"+e.bIsFSCaseSensitive+ "for fsType = "+e.fsBasicType);
            else DFcgTrace.trPrintf("ERROR: wrong bIsFSCaseSensitive :"+e.bIsFSCaseSensitive+ " for fsType = "+e.fsBasicType);
        }
        else
        { 
            if (e.bIsFSCaseSensitive)
                 DFcgTrace.trPrintf("Correct bIsFSCaseSensitive :"+e.bIsFSCaseSensitive+ " for fsType = "+e.fsBasicType);
            else DFcgTrace.trPrintf("ERROR: wrong bIsFSCaseSensitive :"+e.bIsFSCaseSensitive+ " for fsType = "+e.fsBasicType);
        }

     }
     
     return (rc);
  }

  /**
   * Gets information about a corrEntry-cEntry and sets the value of those
   * entries in the cEntry object.
   *
   * To avoid ambiguous boolean values the element is of class OneByteInt
   * but the values within the cEntry object are boolean object members.
   * Therefore you need explicit conversions to int and boolean.
   */
  public short getElements(corrEntry_t e)
  {
     short rc = 0;
     VChar fsInfoBytes=null;
     byte aSingleByte=0;

     // The version is read only for the trace below.
     int version = ((TwoByteInt)(TwoByteInt)elementList.getElement(0)).getInt();
     e.nodeName = elementList.getElement(1).toString();
     e.fileSpace = elementList.getElement(2).toString();
     // This overload fills identity, fsInfo and backup-date fields; of the elements from 11 to 33
     // it reads only isNAS at 33.
     e.fsID = ((FourByteInt)(FourByteInt)elementList.getElement(4)).getInt();
     e.fsType = elementList.getElement(5).toString();

     // fsInfo holds raw bytes rather than text, so its content is taken instead of toString().
     fsInfoBytes=(VChar)(VChar)elementList.getElement(6);
     byte [] fsIB               =fsInfoBytes.getContent();
     if (fsIB!=null)
      {
         // Only an 8-byte buffer is decoded: the bytes build the VDate and the byte at offset 7
         // becomes the second FSInfo value. Any other length, or null content, gets a fixed
         // placeholder date and a zero byte, so e.fsInfo is never left null.
         if  (Array.getLength( fsIB)==8)
         {
          VDate fsTime = new VDate(fsIB);
          e.fsInfo = new FSInfo(fsTime.toDate(),fsIB[7]);  
         }
         else
         {
          // put in a dummy time date..
          VDate fsTime = new VDate(new GregorianCalendar(2001,1,1).getTime());
          // GregorianCalendar months count from 0, so the middle argument 1 selects the second
          // month.
          e.fsInfo = new FSInfo(fsTime.toDate(),aSingleByte);  
         }
      }
     else
      {
         // put in a dummy time date..
         VDate fsTime = new VDate(new GregorianCalendar(2001,1,1).getTime());
         // Same placeholder as the wrong-length case above.
         e.fsInfo = new FSInfo(fsTime.toDate(),aSingleByte);  
      }

     e.dirDelimiter = (char)((OneByteInt)(OneByteInt)elementList.getElement(7)).getInt();
     e.codePage = (short)((TwoByteInt)(TwoByteInt)elementList.getElement(8)).getInt();

     // The backup dates at 9 and 10 are copied only into corrEntry_t; the corrCEntry_t overload
     // does not read them.
     e.backStartDate = ((VDate)(VDate)elementList.getElement(9)).toDate();
     e.backCompleteDate = ((VDate)(VDate)elementList.getElement(10)).toDate();

     e.isNAS = ((OneByteInt)(OneByteInt)elementList.getElement(33)).getInt()!=0;

     // backup archive Mac support: new attibutes go here starting at ...
     e.bIsFSCaseSensitive = ((OneByteInt)(OneByteInt)elementList.getElement(34)).getInt() != 0;
     e.macHfsFsName = elementList.getElement(35).toString();
     e.bIsMacHfsFS  = ((OneByteInt)(OneByteInt)elementList.getElement(36)).getInt() != 0;

     if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
     {
        DFcgTrace.trPrintf("VerbDiCorrTableEntry.java: getElements(corrEntry_t)"); 
	    DFcgTrace.trPrintf("version            = "+version           ); 
	    DFcgTrace.trPrintf("nodeName           = "+e.nodeName        ); 
	    DFcgTrace.trPrintf("fileSpace          = "+e.fileSpace       ); 
	    DFcgTrace.trPrintf("fsID               = "+e.fsID            ); 
	    DFcgTrace.trPrintf("fsType             = "+e.fsType          ); 
	    DFcgTrace.trPrintf("dirDelimter        = "+e.dirDelimiter    ); 
	    DFcgTrace.trPrintf("codePage           = "+e.codePage        ); 
	    DFcgTrace.trPrintf("backStartDate      = "+e.backStartDate   ); 
	    DFcgTrace.trPrintf("backCompleteDate   = "+e.backCompleteDate); 
        DFcgTrace.trPrintf("isNAS              = "+e.isNAS);
        // backup archive Mac support: new attibutes go here starting at ...
	    DFcgTrace.trPrintf("bIsFSCaseSensitive = "+e.bIsFSCaseSensitive      ); 
	    DFcgTrace.trPrintf("macHfsFsName       = "+e.macHfsFsName      ); 
	    DFcgTrace.trPrintf("bIsMacHfsFS        = "+e.bIsMacHfsFS      ); 
     }
     
     return (rc);
  }
}
