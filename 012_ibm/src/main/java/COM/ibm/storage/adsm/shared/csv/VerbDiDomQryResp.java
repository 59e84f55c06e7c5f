/*
 * Models a domain-query response as an ordered list of typed elements and copies them into an
 * imDomQryRet. The constructor places defaults in the order fixed by the static IX_ indices.
 * getElements reads each slot back by index, joins the two size halves through EightByteInt into
 * domSize, and turns the directory flag into a boolean.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imDomQryRet;

/**
* Response verb carrying the result of a domain query.
*/

public class VerbDiDomQryResp
    extends Verb
{

  /**
   * Static slot positions. Each one must equal the position at which the constructor adds the
   * matching element, or the casts in getElements throw.
   */
  final static byte IX_verbVersion = 0,
      IX_queryType = 1,
      IX_dbname = 2,
      IX_backupdate = 3,
      IX_sizeHi = 4,
      IX_sizeLo = 5,
      IX_active = 6,
      IX_logged = 7,
      IX_title = 8,
      IX_servername = 9,
      IX_build = 10,
      IX_level = 11,
      IX_serverlogged = 12,
      IX_domNodename = 13,
      IX_tsmServerName = 14,
      IX_qryRespData = 15,
      IX_isDir = 16,
      IX_mcName = 17;

  //~ Constructors ///////////////////////////////////////////////////////////////////////////////

  /**
   * Creates a new VerbDiDomQryResp object.
   */
  public VerbDiDomQryResp()
  {
    // Builds 22 placeholder slots: indices 0 to 17 as named, then four four-byte zeros. The
    // version starts at 1 and every other slot starts empty, zero or with a default date.
    super(true, 101888);
    elementList.addElement(new TwoByteInt(1));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VDate());
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new TwoByteInt(0));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new TwoByteInt(0));
    elementList.addElement(new TwoByteInt(0));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new VChar(""));
    elementList.addElement(new OneByteInt(0));
    elementList.addElement(new VChar(""));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
  }

  //~ Methods ////////////////////////////////////////////////////////////////////////////////////

  public short getElements(imDomQryRet ret)
  {
    // returnCode stays 0, so getElements always returns 0.
    int returnCode = 0;

    short verbVersion;
    EightByteInt fileSizeGB;

    //GetElement
    verbVersion = (short) ((TwoByteInt) (elementList.getElement(IX_verbVersion))).getInt();
    ret.domQueryType = ((FourByteInt) (elementList.getElement(IX_queryType))).getInt();
    ret.domDatabaseName = (elementList.getElement(IX_dbname)).toString();
    ret.domLastBackupDate = ((VDate) (elementList.getElement(IX_backupdate))).toDate();
    // High bytes come first, then low bytes; EightByteInt.getLong of the pair is stored as
    // domSize.
    fileSizeGB = new EightByteInt(((FourByteInt) elementList.getElement(IX_sizeHi)).getBytes(),
        ( (FourByteInt) elementList.getElement(IX_sizeLo)).getBytes());
    ret.domSize = fileSizeGB.getLong();

    // domActive keeps the raw one-byte number, while isDir below is reduced to a boolean.
    ret.domActive = ( (OneByteInt) (elementList.getElement(IX_active))).getInt();
    // domLogged comes from a two-byte slot, unlike the one-byte active flag above it.
    ret.domLogged = ( (TwoByteInt) (elementList.getElement(IX_logged))).getInt();
    ret.domTitle = (elementList.getElement(IX_title)).toString();
    ret.domServerName = (elementList.getElement(IX_servername)).toString();
    ret.domBuild = (elementList.getElement(IX_build)).toString();
    ret.domServerLevel = ( (TwoByteInt) (elementList.getElement(IX_level))).getInt();
    ret.domServerLogged = ( (TwoByteInt) (elementList.getElement(IX_serverlogged))).getInt();
    ret.tsmNodeName = (elementList.getElement(IX_domNodename)).toString();
    ret.tsmServerName = (elementList.getElement(IX_tsmServerName)).toString();
    // qryRespData is taken through VChar.getContent rather than toString.
    ret.qryRespData = ( (VChar) (elementList.getElement(IX_qryRespData))).getContent();

    // Any positive value counts as a directory; zero does not.
    if (( (OneByteInt) (elementList.getElement(IX_isDir))).getInt() > 0)
    {
      ret.isDir = true;
    }
    else
    {
      ret.isDir = false;
    }

    ret.domMcName = (elementList.getElement(IX_mcName)).toString();

    return (short) returnCode;
  }
}
