/*
 * Describes the reply to an identify request as an ordered list of typed wire elements, and
 * unpacks that reply into the caller's objects. The constructor appends one element per field in a
 * fixed order, and each IX_ constant gives the list position of its field, so the two must stay in
 * step. getElements reads the filled elements by those positions and turns one-byte flags into
 * booleans and one-byte characters into char values, filling the ObjDiIdentifyResp. It then loads
 * both function maps into the session so that feature entries can be tested. Finally it copies
 * part of the result into the AgentSpecificInfo and HubInfo and returns the reply's result code.
 */
package COM.ibm.storage.adsm.shared.csv;

public class VerbDiIdentifyResp extends Verb implements GlobalConst, SessConst
{
  /**
   * Each IX_ value is the zero-based position in elementList of the element the constructor adds
   * at that point. Inserting or removing an element before a field shifts every later position, so
   * the constants would then have to change to match.
   */
  final byte IX_verbVersion = 0;
  final byte IX_version = 1;
  final byte IX_serverDateTime = 2;
  final byte IX_serverName = 3;
  final byte IX_serverType = 4;
  final byte IX_serverVer = 5;
  final byte IX_serverRel = 6;
  final byte IX_serverLev = 7;
  final byte IX_serverSubLev = 8;
  final byte IX_agentPlatformName = 9;
  final byte IX_agentPathMax = 10;
  final byte IX_agentNameMax = 11;
  final byte IX_agentVolNameMax = 12;
  final byte IX_agentFSNameMax = 13;
  final byte IX_agentDirDelimiter = 14;    
  final byte IX_agentVolDelimiter = 15;    
  final byte IX_agentNDSDelimiter = 16;    
  final byte IX_agentServerDelimiter = 17;
  final byte IX_casePreserving = 18;
  final byte IX_caseInsensitive = 19;
  final byte IX_useDriveLetters =20;
  final byte IX_useFsName = 21;
  final byte IX_agentFuncMap = 22;
  final byte IX_serverFuncMap = 23;
  final byte IX_anyMatchChar = 24;
  final byte IX_exactMatchChar = 25;
  final byte IX_agentCharSet = 26;
  final byte IX_serverCharSet = 27;
  final byte IX_owner = 28;
  final byte IX_machineName = 29;
  final byte IX_authNodeName = 30;
  final byte IX_authentication = 31;
  final byte IX_resultCode = 32;
  final byte IX_win32ComputerName = 33;
  final byte IX_win32UserName = 34;
  final byte IX_win32LocalSystemAcct = 35;
  final byte IX_isClusterEnabled = 36;
  final byte IX_bClusterDisksOnly = 37;
  final byte IX_isWin2000 = 38;
  final byte IX_isSupported = 39;
  final byte IX_isDotNET = 40;
  final byte IX_proxyState = 41;
  final byte IX_isLocalBackupset = 42;
  final byte IX_SAName = 43;
  final byte IX_SAType = 44;
  final byte IX_SAVer = 45;
  final byte IX_SARel = 46;
  final byte IX_SALev = 47;
  final byte IX_SASubLev = 48;
  final byte IX_isLanFreeMode = 49;
  final byte IX_agentBuild = 50;
  final byte IX_agentMod = 51;
  final byte IX_clientView = 52;
  final byte IX_lastBackupDate = 53;
  final byte IX_lastBackupFiles = 54;
  final byte IX_cViewUpgradePrompt = 55;
  final byte IX_isDomainController = 56;
  final byte IX_isADDSRunning = 57;
  final byte IX_isBootDriveFound = 58;

  public VerbDiIdentifyResp()
  {
		// Verb sets up elementList before this body runs, because every statement below appends to
		// it.
		super(true, 66816);
	
		// Each element starts with the value given here: verbVersion with 1 and every other
		// numeric field with 0. getElements reads these values for any element that nothing has
		// overwritten.
		elementList.addElement(new TwoByteInt((short)1));	// verbVersion
		elementList.addElement(new OneByteInt((byte)0));	// version
		elementList.addElement(new VDate());			// serverDateTime
		elementList.addElement(new VChar());			// serverName
		elementList.addElement(new VChar());			// serverType
		elementList.addElement(new TwoByteInt((short)0));	// serverVer
		elementList.addElement(new TwoByteInt((short)0));	// serverRel
		elementList.addElement(new TwoByteInt((short)0));	// serverLev
		elementList.addElement(new TwoByteInt((short)0));	// serverSubLev
		elementList.addElement(new VChar());			// agentPlatformName
		elementList.addElement(new FourByteInt((short)0));	// agentPathMax
		elementList.addElement(new FourByteInt((short)0));	// agentNameMax
		elementList.addElement(new FourByteInt((short)0));	// agentVolNameMax
		elementList.addElement(new FourByteInt((short)0));	// agentFSNameMax
		elementList.addElement(new OneByteInt((byte)0));		// agentDirDelimiter
		elementList.addElement(new OneByteInt((byte)0));		// agentVolDelimiter
		elementList.addElement(new OneByteInt((byte)0));		// agentNDSDelimiter
		elementList.addElement(new OneByteInt((byte)0));		// agentServerDelimiter
		elementList.addElement(new OneByteInt((byte)0));		// casePreserving
		elementList.addElement(new OneByteInt((byte)0));		// caseInsensitive
		elementList.addElement(new OneByteInt((byte)0));		// useDriveLetters
		elementList.addElement(new OneByteInt((byte)0));		// useFsName
		// Both function maps are byte arrays built with 16. getElements copies their bytes into
		// the session maps that sessTestFuncMap later checks.
		elementList.addElement(new VByteArray(16));		// agentFuncMap
		elementList.addElement(new VByteArray(16));		// serverFuncMap
		elementList.addElement(new OneByteInt((byte)0));		// anyMatchChar
		elementList.addElement(new OneByteInt((byte)0));		// exactMatchChar
		elementList.addElement(new TwoByteInt((short)0));	// agentCharSet
		elementList.addElement(new TwoByteInt((short)0));	// serverCharSet
		elementList.addElement(new VChar());			// owner
		elementList.addElement(new VChar());			// machineName
		elementList.addElement(new VChar());			// authNodeName
		elementList.addElement(new OneByteInt((byte)0));		// authentication
		elementList.addElement(new TwoByteInt((short)0));	// resultCode
		elementList.addElement(new VChar());			// win32ComputerName
		elementList.addElement(new VChar());			// win32UserName
		elementList.addElement(new OneByteInt((byte)0));		// win32LocalSystemAcct
		// Each flag is one byte, and getElements treats any nonzero value as true.
		elementList.addElement(new OneByteInt((byte)0));		//boolean flag for cluster enabled
		elementList.addElement(new OneByteInt((byte)0));		//boolean flag to backup only cluster disks
		elementList.addElement(new OneByteInt((byte)0));		//boolean flag for isWin2000
		elementList.addElement(new VByteArray(4));		// isSupported
		// These three unlabelled one-byte elements sit at positions 40, 41 and 42, which
		// IX_isDotNET, IX_proxyState and IX_isLocalBackupset refer to.
		elementList.addElement(new OneByteInt((byte)0));
		elementList.addElement(new OneByteInt((byte)0));
		elementList.addElement(new OneByteInt((byte)0));
		// These two strings are positions 43 and 44 (IX_SAName, IX_SAType). The four two-byte
		// values after them are positions 45 to 48 (IX_SAVer to IX_SASubLev).
		elementList.addElement(new VChar());
		elementList.addElement(new VChar());
		elementList.addElement(new TwoByteInt((short)0));
		elementList.addElement(new TwoByteInt((short)0));
		elementList.addElement(new TwoByteInt((short)0));
		elementList.addElement(new TwoByteInt((short)0));
		elementList.addElement(new OneByteInt((byte)0));		// isLanFreeMode
		elementList.addElement(new OneByteInt((byte)0));		// agentBuild
		elementList.addElement(new OneByteInt((byte)0));		// agentMod
		elementList.addElement(new OneByteInt((byte)0));		// clientView
		elementList.addElement(new VDate());			// lastBackupDate
		elementList.addElement(new FourByteInt((short)0));	// lastBackupFiles
		elementList.addElement(new OneByteInt((byte)0));		// cViewUpgradePrompt
		elementList.addElement(new OneByteInt ((byte) 0));	// isDomainController
		elementList.addElement(new OneByteInt ((byte) 0));	// isADDSRunning
		elementList.addElement(new OneByteInt ((byte) 0));	// isBootDriveFound
		// These four four-byte elements come after position 58 and have no IX_ constant, so
		// getElements never reads them. They still take up list positions after every named field.
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
		elementList.addElement(new FourByteInt(0));
  } // VerbDiIdentifyResp()
  
  
  /**
   * Requires elementList to already hold the received values, and each cast below must match the
   * element type the constructor put at that position, or a ClassCastException follows. obj, agt
   * and hub are filled in place, and the session's function maps are replaced along the way.
   */
  public short getElements(ObjDiIdentifyResp obj,
			   AgentSpecificInfo agt,
			   Session sess,
			   HubInfo hub)
  {
    int index=0;
 	// resultCode is read first but only returned at the end. The short cast wraps any value above
 	// 32767; for example, 65535 becomes -1.
 	short resultCode = (short) ((TwoByteInt) elementList.getElement (IX_resultCode)).getInt ();
    short verbVersion = (short) ((TwoByteInt) elementList.getElement (IX_verbVersion)).getInt ();
    obj.version=(short)((OneByteInt)elementList.getElement(IX_version)).getInt();
    obj.serverDateTime =((VDate)elementList.getElement(IX_serverDateTime)).toDate();
    obj.serverName = ((VChar)elementList.getElement(IX_serverName)).toString();
    obj.serverType = ((VChar)elementList.getElement(IX_serverType)).toString();
    obj.serverVer=((TwoByteInt)elementList.getElement(IX_serverVer)).getInt();
    obj.serverRel=((TwoByteInt)elementList.getElement(IX_serverRel)).getInt();
    obj.serverLev=((TwoByteInt)elementList.getElement(IX_serverLev)).getInt();
    obj.serverSubLev=((TwoByteInt)elementList.getElement(IX_serverSubLev)).getInt();
    obj.agentPlatformName = ((VChar)elementList.getElement(IX_agentPlatformName)).toString();
    obj.agentPathMax=((FourByteInt)elementList.getElement(IX_agentPathMax)).getInt();
    obj.agentNameMax=((FourByteInt)elementList.getElement(IX_agentNameMax)).getInt();
    obj.agentVolNameMax=((FourByteInt)elementList.getElement(IX_agentVolNameMax)).getInt();
    obj.agentFSNameMax=((FourByteInt)elementList.getElement(IX_agentFSNameMax)).getInt();
    // The one-byte value becomes a char code directly; for example, 47 gives '/'.
    obj.agentDirDelimiter=(char)((OneByteInt)elementList.getElement(IX_agentDirDelimiter)).getInt();
    obj.agentVolDelimiter=(char)((OneByteInt)elementList.getElement(IX_agentVolDelimiter)).getInt();
    obj.agentNDSDelimiter=(char)((OneByteInt)elementList.getElement(IX_agentNDSDelimiter)).getInt();
    obj.agentServerDelimiter=(char)((OneByteInt)elementList.getElement(IX_agentServerDelimiter)).getInt();
    // The four case and naming flags go through byte locals and are turned into booleans just
    // below; for example, a stored 2 gives true and 0 gives false.
    byte preserving=(byte)((OneByteInt)elementList.getElement(IX_casePreserving)).getInt();
    byte caseless=(byte)((OneByteInt)elementList.getElement(IX_caseInsensitive)).getInt();
    byte use_drv=(byte)((OneByteInt)elementList.getElement(IX_useDriveLetters)).getInt();
    byte fsn=(byte)((OneByteInt)elementList.getElement(IX_useFsName)).getInt();

    obj.casePreserving=(preserving!=0);
    obj.caseInsensitive=(caseless!=0);
    obj.useDriveLetters=(use_drv!=0);
    obj.useFsName=(fsn!=0);
    // The arrays returned by getBytes are stored on obj as they are. agentFuncMap later reaches
    // agt as the same reference.
    obj.agentFuncMap=((VByteArray)elementList.getElement(IX_agentFuncMap)).getBytes();
    obj.serverFuncMap=((VByteArray)elementList.getElement(IX_serverFuncMap)).getBytes();
    obj.anyMatchChar=(char)((OneByteInt)elementList.getElement(IX_anyMatchChar)).getInt();
    obj.exactMatchChar=(char)((OneByteInt)elementList.getElement(IX_exactMatchChar)).getInt();
    obj.agentCharSet=(short)((TwoByteInt)elementList.getElement(IX_agentCharSet)).getInt();
    obj.serverCharSet=(short)((TwoByteInt)elementList.getElement(IX_serverCharSet)).getInt();
    obj.owner=((VChar)elementList.getElement(IX_owner)).toString();
    obj.machineName=((VChar)elementList.getElement(IX_machineName)).toString();
		obj.authNodeName = ((VChar)elementList.getElement(IX_authNodeName)).toString();
		obj.authentication = (byte)((OneByteInt)elementList.getElement(IX_authentication)).getInt ();
		obj.win32ComputerName=((VChar)elementList.getElement(IX_win32ComputerName)).toString();
		obj.win32UserName=((VChar)elementList.getElement(IX_win32UserName)).toString();
		// Same nonzero test as above, written inline.
		obj.win32LocalSystemAcct=((byte)((OneByteInt)elementList.getElement(IX_win32LocalSystemAcct)).getInt () != 0);
		obj.isWin2000 = ((byte)((OneByteInt) elementList.getElement (IX_isWin2000)).getInt () != 0);
		obj.isDotNET = ((byte)((OneByteInt) elementList.getElement (IX_isDotNET)).getInt () != 0);
		obj.proxyState = ((byte)((OneByteInt) elementList.getElement (IX_proxyState)).getInt () != 0);
        obj.isLocalBackupset = ((byte)((OneByteInt) elementList.getElement(IX_isLocalBackupset)).getInt() != 0);
    
	obj.isClusterEnabled = ((byte)((OneByteInt) elementList.getElement (IX_isClusterEnabled)).getInt () != 0);
	obj.bClusterDisksOnly = ((byte)((OneByteInt) elementList.getElement (IX_bClusterDisksOnly)).getInt () != 0);
	// isSupported is kept as the raw byte array (built with 4) rather than as a boolean.
	obj.isSupported = ((VByteArray)elementList.getElement(IX_isSupported)).getBytes();

    // map 49 holds the server function map, map 41 the agent feature map
    sess.sessCopyFuncMap((short)49, ((VByteArray)elementList.getElement(IX_serverFuncMap)).getBytes());
    // Both maps must be loaded into the session before any sessTestFuncMap call, both here and
    // further down. If the order changed, those tests would read whatever the session held before.
    sess.sessCopyFuncMap((short)41,((VByteArray)elementList.getElement(IX_agentFuncMap)).getBytes());

    // Each call tests one numbered entry of the agent map (41). The resulting booleans are stored
    // on obj, and all except isAESServer are later mirrored to agt.
    obj.isNasEnabled    = sess.sessTestFuncMap((short)41,(short)1);
    obj.isWasEnabled    = sess.sessTestFuncMap((short)41,(short)2);
    obj.isDomEnabled    = sess.sessTestFuncMap((short)41,(short)3);
    obj.isDb2Enabled    = sess.sessTestFuncMap((short)41,(short)5);
    obj.isViewsEnabled  = sess.sessTestFuncMap((short)41,(short)7);
    obj.isAESAgent	= sess.sessTestFuncMap((short)41,(short)6);
    // isAESServer is the only obj flag taken from the server map (49), and it is not copied to
    // agt.
    obj.isAESServer     = sess.sessTestFuncMap((short)49,(short)34);

	obj.isLanFreeMode	=
	    ((byte)((OneByteInt) elementList.getElement (IX_isLanFreeMode)).getInt () != 0);

	// The SA name, type and four version parts go only to obj; neither agt nor hub receives them.
	obj.SAName = ((VChar) elementList.getElement (IX_SAName)).toString();
	obj.SAType = ((VChar) elementList.getElement (IX_SAType)).toString();
	obj.SAVer = ((TwoByteInt) elementList.getElement (IX_SAVer)).getInt();
	obj.SARel = ((TwoByteInt) elementList.getElement (IX_SARel)).getInt();
	obj.SALev = ((TwoByteInt) elementList.getElement (IX_SALev)).getInt();
	obj.SASubLev = ((TwoByteInt) elementList.getElement (IX_SASubLev)).getInt();

	// clientView stays a byte rather than a boolean, so values other than 0 and 1 are kept.
	obj.clientView = (byte)((OneByteInt)elementList.getElement(IX_clientView)).getInt();
	obj.lastBackupDate = ((VDate)elementList.getElement(IX_lastBackupDate)).toDate(); 
	obj.lastBackupFiles = ((FourByteInt)elementList.getElement(IX_lastBackupFiles)).getInt();
	obj.cViewUpgradePrompt = ((byte)((OneByteInt) elementList.getElement (IX_cViewUpgradePrompt)).getInt () != 0);

	obj.isDomainController    = ((byte)((OneByteInt) elementList.getElement (IX_isDomainController)).getInt () != 0);
	obj.isADDSRunning    	  = ((byte)((OneByteInt) elementList.getElement (IX_isADDSRunning  )).getInt () != 0);
	obj.isBootDriveFound      = ((byte)((OneByteInt) elementList.getElement (IX_isBootDriveFound)).getInt () != 0);
	
    // agt receives the platform limits, delimiters, case and naming flags, feature flags and
    // backup details. Server name, owner, machine name, character sets and authentication remain
    // only on obj.
    agt.agentPlatformName = obj.agentPlatformName;
    agt.agentPathMax = obj.agentPathMax;
    agt.agentNameMax = obj.agentNameMax;
    agt.agentVolumeNameMax = obj.agentVolNameMax;
    agt.agentFSNameMax = obj.agentFSNameMax;
    agt.agentDirDelimiter = obj.agentDirDelimiter;
    agt.agentVolDelimiter = obj.agentVolDelimiter;
    agt.agentNDSDelimiter = obj.agentNDSDelimiter;
    agt.agentServerDelimiter = obj.agentServerDelimiter;
    agt.casePreserving = obj.casePreserving;
    agt.caseInsensitive = obj.caseInsensitive;
    agt.useDriveLetters = obj.useDriveLetters;
    agt.useFsName = obj.useFsName;
    agt.agentFuncMap = obj.agentFuncMap;
    agt.win32ComputerName = obj.win32ComputerName;
    agt.win32UserName = obj.win32UserName;
    agt.win32LocalSystemAcct = obj.win32LocalSystemAcct;
    agt.isWin2000 = obj.isWin2000;
    agt.isDotNET =  obj.isDotNET;	
    agt.isClusterEnabled	= obj.isClusterEnabled;
    agt.bClusterDisksOnly	= obj.bClusterDisksOnly;

    agt.isNasEnabled = obj.isNasEnabled;
    agt.isWasEnabled = obj.isWasEnabled;
    agt.isSupported = obj.isSupported;
    agt.isDomEnabled = obj.isDomEnabled;
    agt.isAESAgent = obj.isAESAgent;
    agt.isDb2Enabled = obj.isDb2Enabled;
    agt.clientView = obj.clientView; 
    agt.lastBackupDate = obj.lastBackupDate; 
    agt.lastBackupFiles = obj.lastBackupFiles;
    agt.isViewsEnabled  = obj.isViewsEnabled;
    // These three agt flags come straight from server map entries 37, 38 and 39 and have no
    // matching field on obj.
    agt.isBsetEnhancedEnabled  = sess.sessTestFuncMap((short)49,(short)37);
    agt.is5404QServer	       = sess.sessTestFuncMap((short)49,(short)38);
    agt.isExpressUpgrade       = sess.sessTestFuncMap((short)49,(short)39);
    agt.cViewUpgradePrompt     = obj.cViewUpgradePrompt;

    agt.isDomainController     = obj.isDomainController;
    agt.isADDSRunning          = obj.isADDSRunning;
    agt.isBootDriveFound       = obj.isBootDriveFound;
    
    // hub gets only the authenticated node name and the server name.
    hub.nodeName = obj.authNodeName;
    hub.serverName = obj.serverName;	
    return resultCode;
  } // getElements()

} // VerbDiIdentifyResp()
