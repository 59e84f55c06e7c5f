package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesRet;

/**
 * This class serves as a container for a directory entry response.
 * It consists of an Vector object that stores the information
 * of the response.
 *
 * This class inherits most of the functionality by extending the Verb class.
 * After the construction of a Verb object only the constructor and
 * the access methods of the inherited Verb class are required
 * to build a verb and extract information from it.
 */
public class VerbDiDirEntryResp extends Verb implements GlobalConst
{
  /**
   * Index number for this verb's various data elements
   */
  final byte IX_verbVersion = 0;
  final byte IX_fs = 1;
  final byte IX_hl = 2;
  final byte IX_ll = 3;
  final byte IX_dirEmpty = 4;
  final byte IX_objInfo = 5;
  final byte IX_type = 6;
  final byte IX_fileSizeHi = 7;
  final byte IX_fileSizeLo = 8;
  final byte IX_inexstat = 9;
  final byte IX_ieSrcFile = 10;
  final byte IX_createDate = 11;
  final byte IX_lastAccessDate = 12;
  final byte IX_lastModifiedDate = 13;
  final byte IX_mcNum = 14;
  final byte IX_bVolMountPoint = 15;
  final byte IX_migState = 16;
  final byte IX_migRestriction = 17;

  /**
   * Constructor that sets up the verb's data elements
   * and adds them to the elementList which is a Vector object.
   *
   * @see getElements(imDirEntriesRet r)
   */
  public VerbDiDirEntryResp(){
    // The order of the elements below fixes their indices; index and type must match the IX
    // constants 0 to 17.
    super(true,73472);
    elementList.addElement(new TwoByteInt(1));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new VChar(""));
    elementList.addElement(new TwoByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new VDate());
    elementList.addElement(new VDate());
    elementList.addElement(new VDate());
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new TwoByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  /**
   * Gets the directory entry from the verb and
   * assigns the Attribute values to the Attribute object r.
   *
   * To avoid ambiguous boolean values the elements are of class OneByteInt
   * but the values within the result object are boolean object members.
   * Therefore you need explicit conversions to int and boolean.
   */
  public short getElements(imDirEntriesRet r){
    short rc=0;

    int version = ((TwoByteInt)(TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

    r.fs = elementList.getElement(IX_fs).toString();
    r.hl = elementList.getElement(IX_hl).toString();
    r.ll = elementList.getElement(IX_ll).toString();

    // The cast binds before the comparison, so only the low 8 bits decide the flag: a value of 256
    // would read as false.
    r.dirEmpty = (byte)((OneByteInt)(OneByteInt)elementList.getElement(IX_dirEmpty)).getInt()!=0;

    // A new Attrib is created on every call, replacing any object r already held.
    r.retAttrib=new Attrib();
    r.retAttrib.objInfo = ((VChar)(VChar)elementList.
                   getElement(IX_objInfo)).getContent();

    r.retAttrib.type = (short)((TwoByteInt)(TwoByteInt)elementList.
                         getElement(IX_type)).getInt();
    // The size is rebuilt from the raw bytes of the high half (7) and the low half (8); passing
    // them in the other order changes the long.
    EightByteInt fileSize = new EightByteInt(((FourByteInt)elementList.
                               getElement(IX_fileSizeHi)).getBytes(),
                               ((FourByteInt)elementList.
                               getElement(IX_fileSizeLo)).getBytes());
    r.retAttrib.fileSize= fileSize.getLong();

    // The (byte) cast sign-extends into the short: a getInt() of 255 becomes (byte) -1 and then
    // (short) -1, not 255.
    r.retAttrib.inexstat = (short)(byte)((OneByteInt)(OneByteInt)elementList.
                                  getElement(IX_inexstat)).getInt();
    r.retAttrib.ieSrcFile = (short)(byte)((OneByteInt)(OneByteInt)elementList.
                                    getElement(IX_ieSrcFile)).getInt();

    r.retAttrib.fileCreation = ((VDate)(VDate)elementList.
                               getElement(IX_createDate)).toDate();
    r.retAttrib.fileLastAccessed = ((VDate)(VDate)elementList.
                               getElement(IX_lastAccessDate)).toDate();
    r.retAttrib.fileModified = ((VDate)(VDate)elementList.
                               getElement(IX_lastModifiedDate)).toDate();

    r.retAttrib.mcNum = ((FourByteInt)(FourByteInt)elementList.
                         getElement(IX_mcNum)).getInt();

    // The same sign extension applies to migState.
    r.retAttrib.migrState = (short)(byte)((OneByteInt)(OneByteInt)elementList.
				    getElement(IX_migState)).getInt();

    r.retAttrib.bVolMountPoint = (byte)((OneByteInt)(OneByteInt)elementList.
				  getElement(IX_bVolMountPoint)).getInt()!=0;

    // rc is never changed, so the result is always 0.
    return (rc);
  }
}
