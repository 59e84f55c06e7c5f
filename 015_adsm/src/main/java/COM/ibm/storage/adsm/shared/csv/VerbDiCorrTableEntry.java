/*
 * Holds one file space entry of the client correspondence table. The public constructor builds a
 * template of typed elements indexed by the IX_ constants, and two getElements overloads copy
 * different subsets of them into a corrCEntry_t or a corrEntry_t. The order of addElement calls
 * must match the IX_ values, and each cast in getElements must match the element type at that
 * index. Both overloads copy the node and file space names, fsType, the delimiter, the code page
 * and isNAS. The corrCEntry_t form adds the drive, size and flag fields; the corrEntry_t form adds
 * fsID, the packed fsInfo bytes and the backup dates. Neither overload reads the inode halves or
 * the four trailing slots.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.FSInfo;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;

import java.lang.reflect.Array;
import java.util.GregorianCalendar;

/**
   * This verb is used for direct request client file system correspondence table
*/
public class VerbDiCorrTableEntry extends Verb
                               implements RCConst
{
  /**
   * Static indexes give each field's position from 0x00 to 0x21; positions 0x22 to 0x25 are the
   * unindexed trailing slots.
   */
  static final byte IX_verbVersion            = 0x00;
  static final byte IX_nodeName               = 0x01;
  static final byte IX_fsName                 = 0x02;
  static final byte IX_label                  = 0x03;
  static final byte IX_fsID                   = 0x04;
  static final byte IX_fsType                 = 0x05;
  static final byte IX_fsInfo                 = 0x06;
  static final byte IX_dirDelimiter           = 0x07;
  static final byte IX_codePage               = 0x08;
  static final byte IX_backStartDate          = 0x09;
  static final byte IX_backCompleteDate       = 0x0a;
  static final byte IX_occupancyHi            = 0x0b;
  static final byte IX_occupancyLo            = 0x0c;
  static final byte IX_capacityHi             = 0x0d;
  static final byte IX_capacityLo             = 0x0e;
  static final byte IX_driveLetter            = 0x0f;
  static final byte IX_isRemote               = 0x10;
  static final byte IX_isRemovable            = 0x11;
  static final byte IX_isAvailable            = 0x12;
  static final byte IX_isAliased              = 0x13;
  static final byte IX_fsIsVMP                = 0x14;
  static final byte IX_fsInodeHi              = 0x15;
  static final byte IX_fsInodeLo              = 0x16;
  static final byte IX_fsBasicType            = 0x17;
  static final byte IX_fsIsMSDfs              = 0x18;
  static final byte IX_associatedFsID         = 0x19;
  static final byte IX_fsAccess               = 0x1a;
  static final byte IX_fsTrueName             = 0x1b;
  static final byte IX_targetService          = 0x1c;
  static final byte IX_hasValidVolLabel       = 0x1d;
  static final byte IX_bIsSystemDrive         = 0x1e;
  static final byte IX_bIsClusterDisk         = 0x1f;
  static final byte IX_fsHsmState             = 0x20;
  static final byte IX_isNAS                  = 0x21;

  /**
   * The types chosen here fix the casts in both getElements methods; for example, fsBasicType at
   * 0x17 is a FourByteInt, while most flags are OneByteInt.
   */
  public VerbDiCorrTableEntry()
  {
    super(EXTENDED_VERB,VB_DI_CorrTableEntry);

    elementList.addElement(new TwoByteInt(VB_Version));       // verbVersion
    // The VChar slots without comments are nodeName, fsName and label (0x01 to 0x03), then fsType
    // and fsInfo (0x05 and 0x06) after fsID.
    elementList.addElement(new VChar());
    elementList.addElement(new VChar());
    elementList.addElement(new VChar());
    elementList.addElement(new FourByteInt(0));               // fsID
    elementList.addElement(new VChar());
    elementList.addElement(new VChar());
    // dirDelimiter and driveLetter are single bytes that getElements casts to char.
    elementList.addElement(new OneByteInt(0));               // dirDelimiter
    elementList.addElement(new TwoByteInt(0));               // codePage
    elementList.addElement(new VDate());                     // backStartDate
    elementList.addElement(new VDate());                     // backCompleteDate
    // occupancy and capacity each come as hi and lo four-byte halves at consecutive indexes; the
    // corrCEntry_t overload joins each pair into a long.
    elementList.addElement(new FourByteInt(0));              // occupancy.hi
    elementList.addElement(new FourByteInt(0));              // occupancy.lo
    elementList.addElement(new FourByteInt(0));              // capacity.hi
    elementList.addElement(new FourByteInt(0));              // capacity.lo
    elementList.addElement(new OneByteInt(0));               // driveLetter
    elementList.addElement(new OneByteInt(0));               // isRemote
    elementList.addElement(new OneByteInt(0));               // isRemovable
    elementList.addElement(new OneByteInt(0));               // isAvailable
    elementList.addElement(new OneByteInt(0));               // isAliased
    elementList.addElement(new OneByteInt(0));               // fsIsVMP
    // Neither getElements overload reads these inode halves.
    elementList.addElement(new FourByteInt(0));              // fsInode.hi
    elementList.addElement(new FourByteInt(0));              // fsInode.lo
    elementList.addElement(new FourByteInt(0));              // fsBasicType
    elementList.addElement(new OneByteInt(0));               // fsIsMSDfs
    elementList.addElement(new FourByteInt(0));              // associatedFsID
    elementList.addElement(new VChar());                     // fsAccess
    elementList.addElement(new VChar());                     // fsTrueName
    elementList.addElement(new VChar());                     // targetService
    elementList.addElement(new OneByteInt(0));               // hasValidVolLabel
    elementList.addElement(new OneByteInt(0));               // bIsSystemDrive
    elementList.addElement(new OneByteInt(0));               // bIsClusterDisk
    elementList.addElement(new OneByteInt(0));               // fsHsmState
    elementList.addElement(new OneByteInt(0));               // isNAS
    // These four trailing slots lie beyond the last index, 0x21, and neither overload reads them.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

   /**
   * copy the file space entry from the verb into the response; always returns 0.
   */
  public short getElements(corrCEntry_t response)
  {
    // Fills the summary entry: strings through toString(), one-byte flags as booleans, and
    // occupancy and capacity as longs; fsID, fsInfo, the backup dates and the inode are not
    // copied. It always returns 0.
    short result = 0;
    int i = 0;

    i = ((TwoByteInt)elementList.getElement (IX_verbVersion)).getInt ();
    response.nodeName = elementList.getElement (IX_nodeName).toString ();
    response.fsName   = elementList.getElement (IX_fsName).toString ();
    // fsType is a VChar, so it is copied as a string in both overloads.
    response.fsType   = elementList.getElement (IX_fsType).toString ();
    {
      // The byte's int value is cast to char, giving the char with that code; the braces only
      // limit the scope of temp.
      int temp = ((OneByteInt)elementList.getElement (IX_dirDelimiter)).getInt ();
      char dirDelimiter = (char) temp;
      response.dirDelimiter = dirDelimiter;
    }
    response.codePage = (short)((TwoByteInt)elementList.getElement (IX_codePage)).getInt ();
    {
      int temp = ((OneByteInt)elementList.getElement (IX_driveLetter)).getInt ();
      char driveLetter = (char) temp;
      response.driveLetter = driveLetter;
    }

    // Each EightByteInt is built from the hi and lo FourByteInt at consecutive indexes, and
    // getLong() then gives the 64-bit occupancy or capacity.
    EightByteInt eightByteInt = new EightByteInt((FourByteInt)elementList.getElement (IX_occupancyHi),
                                  (FourByteInt)elementList.getElement (IX_occupancyLo));
    EightByteInt eightByteInt2 = new EightByteInt((FourByteInt)elementList.getElement (IX_capacityHi),
                                  (FourByteInt)elementList.getElement (IX_capacityLo));

    response.occupancy = eightByteInt.getLong ();
    response.capacity = eightByteInt2.getLong ();

    // Any nonzero byte counts as true for these flags, whereas isGroupLeader in the backup query
    // response needs a positive value.
    response.isRemote = (boolean)(((OneByteInt)elementList.getElement (IX_isRemote)).getInt () != 0);
    response.isRemovable = ((OneByteInt)elementList.getElement (IX_isRemovable)).getInt () != 0;
    response.isAvailable = ((OneByteInt)elementList.getElement (IX_isAvailable)).getInt () != 0;
    response.isAliased = ((OneByteInt)elementList.getElement (IX_isAliased)).getInt () != 0;
    response.fsIsVMP = ((OneByteInt)elementList.getElement (IX_fsIsVMP)).getInt () != 0;

    response.capacity = eightByteInt2.getLong ();

    response.fsBasicType = ((FourByteInt)elementList.getElement (IX_fsBasicType)).getInt ();
    response.fsIsMSDfs = ((OneByteInt)elementList.getElement (IX_fsIsMSDfs)).getInt () != 0;
    response.associatedFsID = ((FourByteInt)elementList.getElement (IX_associatedFsID)).getInt ();
    response.fsAccess = elementList.getElement (IX_fsAccess).toString ();

    // clientInfo is filled from the label element at 0x03; it is the only field in this overload
    // whose name differs from its index name.
    response.clientInfo = elementList.getElement (IX_label).toString ();
    response.fsTrueName = elementList.getElement (IX_fsTrueName).toString ();
    response.targetService = elementList.getElement (IX_targetService).toString ();

    response.hasValidVolLabel = ((OneByteInt)elementList.getElement (IX_hasValidVolLabel)).getInt () != 0;

    response.bIsSystemDrive = ((OneByteInt)elementList.getElement (IX_bIsSystemDrive)).getInt () != 0;

    response.bIsClusterDisk = ((OneByteInt)elementList.getElement (IX_bIsClusterDisk)).getInt () != 0;

    // fsHsmState keeps the byte's int value instead of being turned into a boolean.
    response.fsHsmState = ((OneByteInt)elementList.getElement (IX_fsHsmState)).getInt ();

    response.isNAS  = ((OneByteInt)elementList.getElement (IX_isNAS)).getInt () != 0;

    return result;
  }		 //end of getElements

   /**
   * copy the file space entry from the verb into the response; always returns 0.
   */

  public short getElements(corrEntry_t response)
  {
    // Fills the full entry with node and file space name, fsID, fsType, the decoded fsInfo,
    // delimiter, code page, backup dates and isNAS; it always returns 0.
    short result = 0;
    int i = 0;
    byte[] content = null;

    i = ((TwoByteInt)elementList.getElement (IX_verbVersion)).getInt ();
    response.nodeName = elementList.getElement (IX_nodeName).toString();
    // In this form the fsName element goes into the fileSpace field.
    response.fileSpace = elementList.getElement (IX_fsName).toString();

    response.fsID = ((FourByteInt)elementList.getElement (IX_fsID)).getInt ();
    response.fsType = elementList.getElement (IX_fsType).toString();

    // getContent() gives the raw bytes of the fsInfo VChar, which may be null.
    content = ((VChar)elementList.getElement (IX_fsInfo)).getContent ();

    if (content != null)
    {
      // Only an array of exactly 8 bytes is decoded: the whole array goes to VDate, and content[7]
      // is also passed to FSInfo as its second argument. Any other length, such as 5 bytes, falls
      // to the default below.
      if(Array.getLength(content) == 8)
      {
        VDate temp = new VDate(content);
        response.fsInfo = new FSInfo(temp.toDate(), content[7]);
      }
      else
      {
  	 	  // The default for a wrong-length fsInfo is a fixed date from GregorianCalendar, whose
  	 	  // month argument counts from zero, together with a zero byte.
  	 	  VDate temp = new VDate(new GregorianCalendar(2001, 1, 1).getTime ());
        response.fsInfo = new FSInfo(temp.toDate(),(byte)0);
      }
    }
	  else
	  {
		 	// The same default is used when getContent() returned null, so every path assigns
		 	// response.fsInfo.
		 	VDate temp = new VDate(new GregorianCalendar(2001, 1, 1).getTime ());
      response.fsInfo = new FSInfo(temp.toDate(),(byte)0);
	  }
    i = ((OneByteInt)elementList.getElement (IX_dirDelimiter)).getInt ();
    response.dirDelimiter = (char) i;
    response.codePage = (short)((TwoByteInt)elementList.getElement (IX_codePage)).getInt ();
    // Only this overload reads the backup start and completion dates.
    response.backStartDate = ((VDate)elementList.getElement (IX_backStartDate)).toDate ();
    response.backCompleteDate = ((VDate)elementList.getElement (IX_backCompleteDate)).toDate ();
    // isNAS follows the same rule as in the other overload: any nonzero byte means true.
    response.isNAS  = ((OneByteInt)elementList.getElement (IX_isNAS)).getInt () != 0;

    return result;
  }		 //end of getElements

}
