/*
 * Mutable record describing a file specification through its node, fs, hl and ll parts, along with
 * delimiters, volume, server, connection and name-space details, name-validity and encoding flags,
 * and references to a correlation entry and a mount entry. It has no behavior.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class fileSpec_t
{
  public int fsID;
  public String node;
  public String fs;
  public String hl;
  public String ll;

  /**
   * ctCheckAddFileSpace reads this field and no other field of fileSpec_t, copying it into the new
   * entry's delimiter.
   */
  public char dirDelimiter;
  public String volDelimiter;
  public String strDirDelimiter;
  public char srvDelimiter;
  public String strSrvDelimiter;
  public String volume;
  public String serverName;
  public String targetService;

  public int connection;
  public short tsaType;
  public int nameSpace;

  public String fullName;
  public String ntwName;
  public String fullPath;
  public boolean validFullName;
  public boolean validFullPath;
  public boolean validNTWFullName;
  public boolean newDataSet;
  public boolean reverseOrder;
  public boolean bInUTF8;
  public boolean bDblByteChars;
  public boolean nwremoteSrv;

  public corrCEntry_t corrEntry;
  public Object mountEntry;
  public char driveLetter;

  public boolean fsIsUncName;
  public boolean fsIsLocal;
  public boolean fnIsRoot;

    // Fields that the later releases read and set.
    public String macHfsFsName;
    public boolean bIsMacHfsFS;
    public boolean bIsFSCaseSensitive;
}
