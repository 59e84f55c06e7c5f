/*
 * Decodes an identify reply whose fields sit in elementList in a fixed order. The constructor
 * builds that list with default values. getElements reads each field back by its position into an
 * ObjDiIdentifyResp, then copies the two function maps into the Session. It derives feature flags
 * by testing bits of those session maps and mirrors the agent-side subset into an
 * AgentSpecificInfo. getElements only reads elementList, so its results depend on whatever filled
 * the elements before the call; on a fresh object it reads the constructor defaults. The value it
 * returns is the result code carried in the reply, not a local status.
 */
package COM.ibm.storage.adsm.shared.csv;

public class VerbDiIdentifyResp extends Verb implements GlobalConst, SessConst
{
	/**
	 * Positions into elementList, one per named field. Each value must equal the order of the
	 * matching addElement call in the constructor. The cast getElements applies at that position
	 * must match the element type placed there, or the read throws ClassCastException or picks up
	 * a neighbouring field.
	 */
	final byte IX_verbVersion        = 0;
  final byte IX_version           = 1;
  final byte IX_serverDateTime    = 2;
  final byte IX_serverName        = 3;
  final byte IX_serverType        = 4;
  final byte IX_serverVer         = 5;
  final byte IX_serverRel         = 6;
  final byte IX_serverLev         = 7;
  final byte IX_serverSubLev      = 8;
  final byte IX_agentPlatformName = 9;
  final byte IX_agentPathMax      = 10;
  final byte IX_agentNameMax      = 11;
  final byte IX_agentVolNameMax   = 12;
  final byte IX_agentFSNameMax    = 13;
  final byte IX_agentDirDelimiter = 14;
  final byte IX_agentVolDelimiter = 15;
  final byte IX_agentNDSDelimiter = 16;
  final byte IX_agentServerDelimiter  = 17;
  final byte IX_casePreserving        = 18;
  final byte IX_caseInsensitive       = 19;
  final byte IX_useDriveLetters       = 20;
  final byte IX_useFsName             = 21;
  final byte IX_agentFuncMap          = 22;
  final byte IX_serverFuncMap         = 23;
  final byte IX_anyMatchChar          = 24;
  final byte IX_exactMatchChar        = 25;
  final byte IX_agentCharSet          = 26;
  final byte IX_serverCharSet         = 27;
  final byte IX_owner                 = 28;
  final byte IX_machineName           = 29;
  final byte IX_authNodeName          = 30;
  final byte IX_authentication        = 31;
  final byte IX_resultCode            = 32;
  final byte IX_win32ComputerName     = 33;
  final byte IX_win32UserName         = 34;
  final byte IX_win32LocalSystemAcct = 35;
  final byte IX_isClusterEnabled     = 36;
  final byte IX_isWin2000            = 37;  // Host is win2000 or above
  final byte IX_isSupported          = 38;  // Support spec for future agent
  final byte IX_isDotNET             = 39;  // Host is dotNET or above
  final byte IX_proxyState             = 40; // Proxy Node Authority state   
  final byte IX_isLocalBackupset        = 41;
  final byte IX_SAName                  = 42;
  final byte IX_SAType                  = 43;
  final byte IX_SAVer                   = 44;
  final byte IX_SARel                   = 45;
  final byte IX_SALev                   = 46;
  final byte IX_SASubLev               = 47;
  final byte IX_isLanFreeMode           = 48;

  public VerbDiIdentifyResp()
  {
	super( true, 66816 );

    // Element 0 starts at 1 and the numeric fields after it at 0. Positions 0 to 27 run from the
    // verb version through the server character set, in the same order as IX_verbVersion to
    // IX_serverCharSet.
    elementList.addElement( new TwoByteInt(1) );
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new VDate() );
    elementList.addElement( new VChar() );
    elementList.addElement( new VChar() );
    elementList.addElement( new TwoByteInt(0) );    
    elementList.addElement( new TwoByteInt(0) );    
    elementList.addElement( new TwoByteInt(0) );    
    elementList.addElement( new TwoByteInt(0) );    
    elementList.addElement( new VChar() );  // Platform name 
    elementList.addElement( new FourByteInt(0) );    
    elementList.addElement( new FourByteInt(0) );   
    elementList.addElement( new FourByteInt(0) );    
    elementList.addElement( new FourByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    // Both function maps are fixed 16-byte arrays; getElements hands their bytes to the Session,
    // which tests single bits in them.
    elementList.addElement( new VByteArray(16) ); 
    elementList.addElement( new VByteArray(16) );   
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new TwoByteInt(0) );  
    elementList.addElement( new TwoByteInt(0) );      

    // Positions 28 to 48 follow in IX order from owner to isLanFreeMode, so inserting an element
    // here shifts every later constant.
    elementList.addElement( new VChar() );
    elementList.addElement( new VChar() );    
    elementList.addElement( new VChar() );  
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new TwoByteInt(0) );  
    elementList.addElement( new VChar() );
    elementList.addElement( new VChar() );
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );  
    // Position 38 is a 4-byte array that is read back raw into isSupported, not reduced to a flag.
    elementList.addElement( new VByteArray(4) );    
    elementList.addElement( new OneByteInt(0) );
    elementList.addElement( new OneByteInt(0) );    
    elementList.addElement( new OneByteInt(0) );   
    elementList.addElement( new VChar() );    
    elementList.addElement( new VChar() );    
    elementList.addElement( new TwoByteInt(0) );    
    elementList.addElement( new TwoByteInt(0) );    
    elementList.addElement( new TwoByteInt(0) );    
    elementList.addElement( new TwoByteInt(0) );   
    elementList.addElement( new OneByteInt(0) );   
    elementList.addElement( new FourByteInt(0) );   
    elementList.addElement( new FourByteInt(0) );   
    elementList.addElement( new FourByteInt(0) );   
    elementList.addElement( new FourByteInt(0) );   
  }

	
  /**
   * Reads every named position into resp, registers the two maps with sess, and copies agent
   * values into info. resp, info and sess are each dereferenced without a check, so none may be
   * null. The return is the result code element cast to short, so a received value of 40000 would
   * come back as -25536.
   */
  public short getElements
  ( ObjDiIdentifyResp resp, AgentSpecificInfo info, Session sess )
  {
    short index, result = 0;

    result = (short)((TwoByteInt) elementList.getElement(IX_resultCode)).getInt();

    index = (short)((TwoByteInt) elementList.getElement(IX_verbVersion)).getInt();

    resp.version             = (short)((OneByteInt) elementList.getElement(IX_version)).getInt();
    resp.serverDateTime      = ((VDate)elementList.getElement(IX_serverDateTime)).toDate();
    resp.serverName          = elementList.getElement(IX_serverName).toString();
    resp.serverType          = elementList.getElement(IX_serverType).toString();
    // Server version, release, level and sublevel stay as int rather than being cast to short, so
    // values above 32767 keep their sign.
    resp.serverVer           = ((TwoByteInt) elementList.getElement(IX_serverVer)).getInt();
    resp.serverRel           = ((TwoByteInt) elementList.getElement(IX_serverRel)).getInt();
    resp.serverLev           = ((TwoByteInt) elementList.getElement(IX_serverLev)).getInt();
    resp.serverSubLev        = ((TwoByteInt) elementList.getElement(IX_serverSubLev)).getInt();  
    resp.agentPlatformName    = elementList.getElement(IX_agentPlatformName).toString();
    resp.agentPathMax         = ((FourByteInt) elementList.getElement(IX_agentPathMax)).getInt() ;
    resp.agentNameMax         = ((FourByteInt) elementList.getElement(IX_agentNameMax)).getInt();
    resp.agentVolNameMax      = ((FourByteInt) elementList.getElement(IX_agentVolNameMax)).getInt();
    resp.agentFSNameMax       = ((FourByteInt) elementList.getElement(IX_agentFSNameMax)).getInt();
    // Each delimiter byte becomes the char with that code, so 92 gives a backslash and 58 a colon.
    resp.agentDirDelimiter    = (char)((OneByteInt)elementList.getElement(IX_agentDirDelimiter)).getInt();
    resp.agentVolDelimiter    = (char)((OneByteInt)elementList.getElement(IX_agentVolDelimiter)).getInt();
    resp.agentNDSDelimiter    = (char)((OneByteInt)elementList.getElement(IX_agentNDSDelimiter)).getInt();
    resp.agentServerDelimiter = (char)((OneByteInt)elementList.getElement(IX_agentServerDelimiter)).getInt();

    // Casting to byte keeps only the low 8 bits before the zero test below, so any nonzero byte,
    // 0xFF included, yields true.
    byte prsv  = (byte)((OneByteInt) elementList.getElement(IX_casePreserving)).getInt();
    byte insns = (byte)((OneByteInt) elementList.getElement(IX_caseInsensitive)).getInt() ;
    byte usdrv = (byte)((OneByteInt) elementList.getElement(IX_useDriveLetters)).getInt() ;
    byte usfsn = (byte)((OneByteInt) elementList.getElement(IX_useFsName)).getInt() ;
    resp.casePreserving    = (prsv ==0) ? false : true;
    resp.caseInsensitive   = (insns==0) ? false : true;
    resp.useDriveLetters   = (usdrv==0) ? false : true;
    resp.useFsName         = (usfsn==0) ? false : true;

    resp.agentFuncMap        = ((VByteArray)elementList.getElement(IX_agentFuncMap)).getBytes();    
    resp.serverFuncMap       = ((VByteArray)elementList.getElement(IX_serverFuncMap)).getBytes();
    resp.anyMatchChar        = (char)((OneByteInt) elementList.getElement(IX_anyMatchChar)).getInt();
    resp.exactMatchChar      = (char)((OneByteInt) elementList.getElement(IX_exactMatchChar)).getInt();
    resp.agentCharSet        = (short)((TwoByteInt) elementList.getElement(IX_agentCharSet)).getInt();     
    resp.serverCharSet       = (short)((TwoByteInt) elementList.getElement(IX_serverCharSet)).getInt();     

    resp.owner               = elementList.getElement(IX_owner).toString(); 
    resp.machineName         = elementList.getElement( IX_machineName).toString(); 
    resp.authNodeName        = elementList.getElement( IX_authNodeName).toString(); 
    // authentication keeps the raw byte, unlike the neighbouring flags, which are reduced to true
    // or false.
    resp.authentication      = (byte)((OneByteInt)elementList.getElement( IX_authentication)).getInt();
  
    resp.win32ComputerName   = elementList.getElement( IX_win32ComputerName).toString(); 
    resp.win32UserName       = elementList.getElement( IX_win32UserName).toString(); 
    resp.win32LocalSystemAcct = ((byte)((OneByteInt)elementList.getElement( IX_win32LocalSystemAcct)).getInt() != 0);

    resp.isWin2000            =  ((byte)((OneByteInt)elementList.getElement( IX_isWin2000)).getInt() != 0);    
    resp.isDotNET             =  ((byte)((OneByteInt)elementList.getElement( IX_isDotNET)).getInt() != 0);   
    
    resp.proxyState           =  ((byte)((OneByteInt)elementList.getElement( IX_proxyState)).getInt() != 0);
    
    resp.isLocalBackupset           =  ((byte)((OneByteInt)elementList.getElement( IX_isLocalBackupset)).getInt() != 0);    
    
    resp.isClusterEnabled   =  ((byte)((OneByteInt)elementList.getElement( IX_isClusterEnabled)).getInt() != 0);
    resp.isSupported      = ((VByteArray)elementList.getElement( IX_isSupported )).getBytes(); 
    // 49 = server function map, 41 = agent function map
    sess.sessCopyFuncMap( (short) 49, ((VByteArray)elementList.getElement(IX_serverFuncMap)).getBytes() );  
    sess.sessCopyFuncMap( (short) 41,  ((VByteArray)elementList.getElement(IX_agentFuncMap)).getBytes() );  
    // These tests read the copies just stored in sess, so they must stay after both
    // sessCopyFuncMap calls. Each one asks whether a single numbered bit is set: bits 1, 2, 3, 5
    // and 6 of the agent map and bit 34 of the server map.
    resp.isNasEnabled     = sess.sessTestFuncMap( (short) 41, (short) 1);
    resp.isWasEnabled     = sess.sessTestFuncMap( (short) 41, (short) 2);
    resp.isDomEnabled     = sess.sessTestFuncMap( (short) 41, (short) 3);
    resp.isDb2Enabled     = sess.sessTestFuncMap( (short) 41, (short) 5);
    resp.isAESAgent       = sess.sessTestFuncMap( (short) 41, (short) 6);
    resp.isAESServer      = sess.sessTestFuncMap( (short) 49, (short) 34);

    // The storage agent fields come last: name and type as strings, then four version numbers kept
    // as int.
    resp.isLanFreeMode = (byte)((OneByteInt) elementList.getElement( IX_isLanFreeMode)).getInt() != 0;
    resp.SAName   = elementList.getElement( IX_SAName).toString();
    resp.SAType     = elementList.getElement( IX_SAType).toString();
    resp.SAVer       = ((TwoByteInt) elementList.getElement( IX_SAVer)).getInt();
    resp.SARel       = ((TwoByteInt) elementList.getElement( IX_SARel)).getInt();
    resp.SALev       = ((TwoByteInt) elementList.getElement( IX_SALev)).getInt();
    resp.SASubLev    = ((TwoByteInt) elementList.getElement( IX_SASubLev)).getInt();

    // info receives the agent-side values and the two server map bits the express GUI tests. Server version, storage agent fields, proxyState,
    // isLocalBackupset, isLanFreeMode, authentication and character sets stay in resp only.
    info.agentPlatformName   = resp.agentPlatformName; 
    info.agentPathMax        = resp.agentPathMax ;
    info.agentNameMax        = resp.agentNameMax;
    info.agentVolumeNameMax  = resp.agentVolNameMax;
    info.agentFSNameMax      = resp.agentFSNameMax;
    info.agentDirDelimiter   = resp.agentDirDelimiter;
    info.agentVolDelimiter   = resp.agentVolDelimiter;
    info.agentNDSDelimiter   = resp.agentNDSDelimiter;
    info.agentServerDelimiter= resp.agentServerDelimiter;
    info.casePreserving      = resp.casePreserving;
    info.caseInsensitive     = resp.caseInsensitive;
    info.useDriveLetters     = resp.useDriveLetters;
    info.useFsName           = resp.useFsName;
    // Array fields such as agentFuncMap and isSupported are assigned by reference, so info and
    // resp hold the same array objects and a byte changed through one is seen through the other.
    info.agentFuncMap        = resp.agentFuncMap;     
    info.win32ComputerName   = resp.win32ComputerName; 
    info.win32UserName       = resp.win32UserName; 
    info.win32LocalSystemAcct= resp.win32LocalSystemAcct;   
    info.isWin2000           = resp.isWin2000;
    info.isDotNET            = resp.isDotNET;   
    info.isClusterEnabled    = resp.isClusterEnabled;
    info.isNasEnabled        = resp.isNasEnabled;
    info.isWasEnabled        = resp.isWasEnabled;
    info.isSupported         = resp.isSupported;
    info.isDomEnabled        = resp.isDomEnabled;
    info.isAESAgent          = resp.isAESAgent;
    info.isDb2Enabled        = resp.isDb2Enabled;
    // Bits 38 and 39 are read straight from the server map held in sess rather than from resp, so
    // they depend on the sessCopyFuncMap call above having run.
    info.is5404QServer       = sess.sessTestFuncMap( (short) 49, (short) 38);
    info.isExpressUpgrade    = sess.sessTestFuncMap( (short) 49, (short) 39);

    // The result code was read from position 32 before any other field, and nothing in the method
    // changes it afterwards.
    return result;
  }

}
