package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

/**
 *  This class is used to transmit data to DccTasklet.
 * 
 */
//*************************************************************************************
//  Purpose   : This class is used to transmit data to DccTasklet.
//*************************************************************************************
public class DccTaskletMsg implements GlobalConst, RCConst
{
  /**
   * message id to identify messagle type
   * 
   */
  public int msgID;
  /**
   * The constructor sets this to 0; it is never taken from the constructor argument.
   */
  public int submsgID;

  /**
   * fs name of the fs name, hl name and ll name triplet.
   * 
   */
  public String fs;

  /**
   * hl name in the fs name, hl name and ll name triplet.
   * 
   */
  public String hl;

  /**
   * ll name in the fs name, hl name and ll name triplet.
   * 
   */
  public String ll;

  /**
   * genss name used to format the message as per the request.
   * 
   */
  public String genericString;

  /**
   * file size
   * 
   */
  public long fileSize;

  /**
   * type of the object
   * 
   */
  public long typeOfObject;

  /**
   * 1 - obj_directory, 0 -obj file, -1 -obj_any,-1~7 for b/a
   * 
   */
  public int type;

  /**
   * file is a special file or not
   * 
   */
  public boolean isSpecialFile;

  /**
   * file is a directory or not
   * 
   */
  public boolean isDirectory;

  /**
   * Number of times this will be retried.
   * 
   */
  public int retries;

  public int activStat;

  /**
   * status code
   * 
   */
  public short retCode;

  public boolean bUserInteraction;
  public short tapePromptResponse;
  /**
   * The constructor does not assign this field, so it keeps Java's default of null until a caller
   * sets it.
   */
  public String encrKey;

  /*************************************************************************
  // Purpose   : This method is the constructor for DccTaskletMsg.
  // Parameters: int completionCode - msg ID
  // Throws    : None
  //************************************************************************/
  public DccTaskletMsg(int completionCode)
  {
    // msgID is the only value taken from the caller. DccBStatusOutput.ccStatusOutput switches on
    // it and handles ids 1 to 8.
    msgID = completionCode;

    submsgID = 0;
    fs = null;
    hl = null;
    ll = null;
    genericString = null;
    fileSize = 0;
    typeOfObject = 0;
    type = 0;
    isSpecialFile = false;
    isDirectory = false;
    retries = 0;
    activStat = 0;
    retCode = 0;

    bUserInteraction = false;
    tapePromptResponse = 0;
  }

  /*************************************************************************
  // Purpose   : This method checks that the fs, hl, and ll name
  //              of the fs name, hl name and ll name triplet are set in a msg
  // Parameters: String fsstr - fs name
  //                         String hlstr  - hl name
  //                         String llstr  - ll name
  // Return    : short, 0 if successful.
  //************************************************************************/
  public short ccSetFullName(String fsstr, String hlstr, String llstr)
  {
    // The arguments are stored in the fields first. The result is 0 when fs, hl and ll are
    // all non-null, and 102 when any one is null.
    fs = fsstr;
    hl = hlstr;
    ll = llstr;
    if (fs != null && hl != null && ll != null)
      return (0);
    else
      return (102);
  }

  /*************************************************************************
  // Purpose   : Check that the generic string field in the message is set
  // Parameters: String genstr - genss name
  // Return    : short, 0 if successful.
  //************************************************************************/
  public short ccSetGenericString(String genstr)
  {
    // Stores genstr in the field, then returns 102 while genericString is null, 0 otherwise.
    genericString = genstr;
    if (genericString == null)
      return (102);
    else
      return 0;
  }
}
