/*
 * Parses an identify response. The constructor lays out placeholder elements whose positions match
 * the IX_ constants. getElements copies the received values into an ObjDiIdentifyResp, loads the
 * server and agent function maps into the Session, and mirrors the agent-related fields into an
 * AgentSpecificInfo. The result code is checked first, and any nonzero code ends parsing at once.
 * On success, identifyResp is filled before agentInfo because agentInfo is copied from
 * identifyResp fields rather than from the elements, and isNasEnabled depends on the agent map
 * having been copied into the session.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
 * Identify response verb.
 * <p>
 * This class is only used to receive and parse the identify results.
 * 
 */
public class VerbDiIdentifyResp extends Verb
    implements GlobalConst, SessConst
{
    /**
     * This verb passes ObjDiIdentify data and:
     * - AgentSpecificInfo values
     * - Session function maps
     */
 
    /**
     * Version number of this verb
     */
    final byte IX_verbVersion          = 0;     
    /**
     * The response version is a single byte, unlike the two-byte verb version at position 0, so
     * its element and cast must stay OneByteInt.
     */
    final byte IX_version              = 1;  
    
    /**
     * Positions 2 to 8 describe the server: a date, two strings and four two-byte version parts.
     */
    final byte IX_serverDateTime       = 2;     
    final byte IX_serverName           = 3;     
    final byte IX_serverType           = 4;     
    final byte IX_serverVer            = 5;     
    final byte IX_serverRel            = 6;     
    final byte IX_serverLev            = 7;     
    final byte IX_serverSubLev         = 8;     
    
    /**
     * platform name returned by agent
     */
    final byte IX_agentPlatformName    = 9;	 
    /**
     * Agent length limits, each a four-byte integer.
     */
    final byte IX_agentPathMax         = 10;	 
    final byte IX_agentNameMax         = 11;	 
    final byte IX_agentVolNameMax      = 12;	 
    final byte IX_agentFSNameMax       = 13; 
    /**
     * Each delimiter is one byte that getElements turns into a char.
     */
    final byte IX_agentDirDelimiter    = 14; 
    final byte IX_agentVolDelimiter    = 15; 
    final byte IX_agentNDSDelimiter    = 16; 
    final byte IX_agentServerDelimiter = 17; 
    /**
     * Four one-byte flags that getElements turns into booleans by testing for nonzero.
     */
    final byte IX_casePreserving       = 18; 
    final byte IX_caseInsensitive      = 19; 
    final byte IX_useDriveLetters      = 20; 
    final byte IX_useFsName            = 21; 

    /**
     * byte array telling which functions agent supports
     */
    final byte IX_agentFuncMap         = 22; 

    /**
     * byte array telling which functions server supports
     */
    final byte IX_serverFuncMap        = 23; 

    /**
     * The match characters are one byte each, and the two character-set codes are two bytes each.
     */
    final byte IX_anyMatchChar         = 24; 
    final byte IX_exactMatchChar       = 25; 
    final byte IX_agentCharSet         = 26; 
    final byte IX_serverCharSet        = 27; 
    final byte IX_owner                = 28; 

    /**
     * Machine hosting agent.
     */
    final byte IX_machineName          = 29; 

    final byte IX_authentication       = 30; 
    
    /**
     * Read before anything else in getElements, although it sits after all the descriptive fields.
     */
    final byte IX_resultCode           = 31;     
    final byte IX_win32ComputerName    = 32;     
    final byte IX_win32UserName        = 33;     
    final byte IX_win32LocalSystemAcct = 34;    
    /**
     * Positions 35 to 38 must match the constructor order: the cluster flag, the Windows 2000
     * flag, the isSupported byte array, then the Windows NT flag.
     */
    final byte IX_isClusterEnabled     = 35;    
    final byte IX_isWin2000            = 36;    
    final byte IX_isSupported          = 37;    
    final byte IX_isWinNT              = 38;    

    /**
     * constructor
     */
    public VerbDiIdentifyResp()
    {
        super( true, 66816);
        elementList.addElement( new TwoByteInt(	1	) );	//	IX_verbVersion);
        elementList.addElement( new OneByteInt(	0 	) );	//	IX_version

        elementList.addElement( new VDate()			);	// IX_serverDateTime
        elementList.addElement( new VChar()			);	// IX_serverName
        elementList.addElement( new VChar()			);	// IX_serverType
        elementList.addElement( new TwoByteInt(	0 	) );	//	IX_serverVer
        elementList.addElement( new TwoByteInt(	0 	) );	//  IX_serverRel
        elementList.addElement( new TwoByteInt(	0 	) );	//  IX_serverLev
        elementList.addElement( new TwoByteInt(	0 	) );	//  IX_serverSubLev
        
        elementList.addElement( new VChar() );  	    // IX_agentPlatformName    
        elementList.addElement( new FourByteInt( 		0 	 ) ); // IX_agentPathMax    
        elementList.addElement( new FourByteInt( 		0	 ) ); // IX_agentNameMax    
        elementList.addElement( new FourByteInt( 		0	 ) ); // IX_agentVolNameMax   
        elementList.addElement( new FourByteInt( 		0	 ) ); // IX_agentFSNameMax	      
        elementList.addElement( new OneByteInt(	0      ) );  // IX_agentDirDelimiter   
        elementList.addElement( new OneByteInt(	0      ) );  // agentVolDelimiter	
        elementList.addElement( new OneByteInt( 0      ) );  // IX_agentNDSDelimiter	
        elementList.addElement( new OneByteInt( 0      ) );  // IX_agentServerDelimiter  
        elementList.addElement( new OneByteInt( 0      ) );  // IX_casePreserving    
        elementList.addElement( new OneByteInt( 0      ) );  // IX_caseInsensitive    
        elementList.addElement( new OneByteInt( 0      ) );  // IX_useDriveLetters	
        elementList.addElement( new OneByteInt( 0      ) );  // IX_useFsName	
        elementList.addElement( new VByteArray( 16     ) );  // IX_agentFuncMap 	
        elementList.addElement( new VByteArray( 16     ) );  // IX_serverFuncMap 	
        elementList.addElement( new OneByteInt( 0      ) );  // IX_anyMatchChar	
        elementList.addElement( new OneByteInt( 0      ) );  // IX_exactMatchChar	
        elementList.addElement( new TwoByteInt( 	0 	) );	//	 IX_agentCharSet
        elementList.addElement( new TwoByteInt( 	0 	) );	//	 IX_serverCharSet
        elementList.addElement( new VChar( 	) );	 //  IX_owner
        elementList.addElement( new VChar( 	 ) );	 //  IX_machineName
        
        elementList.addElement( new OneByteInt( 0 ) );	 //	IX_authentication
        elementList.addElement( new TwoByteInt( 0 ) );	 // IX_resultCode
        elementList.addElement( new VChar( 	 ) );	 //  IX_win32ComputerName
        elementList.addElement( new VChar( 	 ) );	 //  IX_win32UserName
        elementList.addElement( new OneByteInt( 0 ) );	 //	IX_win32LocalSystemAcct
        elementList.addElement( new OneByteInt( 0 ) );	 //	IX_isClusterEnabled
        elementList.addElement( new OneByteInt( 0 ) );	 //	IX_isWin2000
        // Unlike its one-byte neighbours, isSupported is a VByteArray, constructed with 4.
        elementList.addElement( new VByteArray( 4 ) );   // IX_isSupported
        elementList.addElement( new OneByteInt( 0 ) );	 //	IX_isWinNT
        
        // These four four-byte elements have no index constant, and getElements never reads them.
        elementList.addElement( new FourByteInt(	0	) );
        elementList.addElement( new FourByteInt(	0	) );
        elementList.addElement( new FourByteInt(	0	) );
        elementList.addElement( new FourByteInt(	0	) );
    }
    
    /**
     * @summary	parse the identify response; returns the result code
     */
    public short getElements( 
            ObjDiIdentifyResp identifyResp,
            AgentSpecificInfo agentInfo,
            Session     session )
    {
        short rc;

        // A nonzero result code is returned at once, before any field is read, so the three
        // targets keep whatever values they held; callers must check the return value before using
        // them.
        if ((rc = (short)((TwoByteInt) elementList.getElement( IX_resultCode )).getInt()) != 0) {
            return rc;
        }
        // The verb version is read but does not change how later elements are parsed.
        short verbVersion 	   = (short)((TwoByteInt) elementList.getElement( IX_verbVersion )).getInt();	   
        identifyResp.version   = (short)((OneByteInt) elementList.getElement( IX_version )).getInt();	   
		// Each cast below must match the type the constructor placed at that index, or it fails at
		// run time.
		identifyResp.serverDateTime = ((VDate) elementList.getElement( IX_serverDateTime )).toDate();
        identifyResp.serverName     = elementList.getElement( IX_serverName ).toString();
        identifyResp.serverType     = elementList.getElement( IX_serverType ).toString();
        identifyResp.serverVer      = ((TwoByteInt) elementList.getElement( IX_serverVer )).getInt();	   
        identifyResp.serverRel      = ((TwoByteInt) elementList.getElement( IX_serverRel )).getInt();	   
        identifyResp.serverLev      = ((TwoByteInt) elementList.getElement( IX_serverLev )).getInt();	   
        identifyResp.serverSubLev   = ((TwoByteInt) elementList.getElement( IX_serverSubLev )).getInt();	   
        identifyResp.agentPlatformName  = elementList.getElement( IX_agentPlatformName ).toString();
        // Each limit is copied as the int returned by getInt, without narrowing.
        identifyResp.agentPathMax    = ((FourByteInt) elementList.getElement( IX_agentPathMax )).getInt();	   
        identifyResp.agentNameMax    = ((FourByteInt) elementList.getElement( IX_agentNameMax )).getInt();	   
        identifyResp.agentVolNameMax = ((FourByteInt) elementList.getElement( IX_agentVolNameMax )).getInt();	   
        identifyResp.agentFSNameMax  = ((FourByteInt) elementList.getElement( IX_agentFSNameMax )).getInt();	   
        // Casting the byte value to char maps it to that character code, so 47 becomes '/' and 92
        // becomes '\'.
        identifyResp.agentDirDelimiter   = (char)((OneByteInt) elementList.getElement( IX_agentDirDelimiter)).getInt();	   
        identifyResp.agentVolDelimiter   = (char)((OneByteInt) elementList.getElement( IX_agentVolDelimiter)).getInt();	   
        identifyResp.agentNDSDelimiter   = (char)((OneByteInt) elementList.getElement( IX_agentNDSDelimiter)).getInt();	   
		identifyResp.agentServerDelimiter= (char)((OneByteInt) elementList.getElement( IX_agentServerDelimiter)).getInt();	   
        
		// These values are read into bytes first; the casts keep only the low eight bits, and any
		// nonzero byte then counts as true.
		byte preserving = (byte)((OneByteInt) elementList.getElement( IX_casePreserving)).getInt();	   
		byte insensitive= (byte)((OneByteInt) elementList.getElement( IX_caseInsensitive)).getInt();	   
		byte drive		= (byte)((OneByteInt) elementList.getElement( IX_useDriveLetters)).getInt();	   
		byte useFS		= (byte)((OneByteInt) elementList.getElement( IX_useFsName)).getInt();
		identifyResp.casePreserving = (preserving != 0);   
        identifyResp.caseInsensitive = (insensitive != 0);   
        identifyResp.useDriveLetters = (drive != 0);   
        identifyResp.useFsName = (useFS != 0);   
                
        identifyResp.agentFuncMap = ((VByteArray) elementList.getElement( IX_agentFuncMap)).getBytes();	   
        identifyResp.serverFuncMap = ((VByteArray) elementList.getElement( IX_serverFuncMap)).getBytes();	   
        // Match characters become chars like the delimiters, and the two character-set codes are
        // narrowed to short.
        identifyResp.anyMatchChar = (char)((OneByteInt) elementList.getElement( IX_anyMatchChar)).getInt();	   
        identifyResp.exactMatchChar = (char)((OneByteInt) elementList.getElement( IX_exactMatchChar)).getInt();	
        identifyResp.agentCharSet   = (short)((TwoByteInt) elementList.getElement( IX_agentCharSet)).getInt();	
        identifyResp.serverCharSet  = (short)((TwoByteInt) elementList.getElement( IX_serverCharSet)).getInt();	
        identifyResp.owner       = elementList.getElement( IX_owner 		).toString();
		identifyResp.machineName = elementList.getElement( IX_machineName 		).toString();
		// Authentication stays a byte value rather than a flag.
		identifyResp.authentication = (byte)((OneByteInt) elementList.getElement( IX_authentication)).getInt();	 
        identifyResp.win32ComputerName = elementList.getElement( IX_win32ComputerName ).toString();
        identifyResp.win32UserName = elementList.getElement( IX_win32UserName ).toString();

		// The Windows flags are read out of index order here; only the index passed to getElement
		// decides which element is read.
		byte win32LocalSystemAcct = (byte)((OneByteInt) elementList.getElement( IX_win32LocalSystemAcct)).getInt();
		identifyResp.win32LocalSystemAcct = (win32LocalSystemAcct != 0);	   
		byte isWin2000 = (byte)((OneByteInt) elementList.getElement( IX_isWin2000)).getInt();
        identifyResp.isWin2000 = (isWin2000 != 0);	   
		byte isWinNT = (byte)((OneByteInt) elementList.getElement( IX_isWinNT)).getInt();
		identifyResp.isWinNT = (isWinNT != 0);	   
		byte clusterEnabled = (byte)((OneByteInt) elementList.getElement( IX_isClusterEnabled)).getInt();
		identifyResp.isClusterEnabled = (clusterEnabled != 0);	   
		// isSupported is kept as the whole byte array instead of a boolean.
		identifyResp.isSupported   = ((VByteArray) elementList.getElement( IX_isSupported)).getBytes();
		
        // copy the server and agent function maps into the session, then test for NAS support
        session.sessCopyFuncMap( (short)49, ((VByteArray) elementList.getElement( IX_serverFuncMap)).getBytes() );
        // The agent map is copied under the same id that the next line tests, so the copy must
        // come first or the test reads whatever the session held before.
        session.sessCopyFuncMap( (short)41, ((VByteArray) elementList.getElement( IX_agentFuncMap)).getBytes() );
        // isNasEnabled comes from the session's copied agent map, not from an element of this
        // verb.
        identifyResp.isNasEnabled = session.sessTestFuncMap( (short)41, (short)1 );

//      set AgentSpecificInfo values
		agentInfo.agentPlatformName = identifyResp.agentPlatformName;
		// Only agent and Windows host fields are mirrored; the server details, server map, match
		// characters, character sets, owner, machine name and authentication stay only in
		// identifyResp.
		agentInfo.agentPathMax = identifyResp.agentPathMax;
		agentInfo.agentNameMax = identifyResp.agentNameMax;
		// The target field is named agentVolumeNameMax, not agentVolNameMax.
		agentInfo.agentVolumeNameMax = identifyResp.agentVolNameMax;
		agentInfo.agentFSNameMax = identifyResp.agentFSNameMax;
		agentInfo.agentDirDelimiter = identifyResp.agentDirDelimiter;
		agentInfo.agentVolDelimiter = identifyResp.agentVolDelimiter;
		agentInfo.agentNDSDelimiter = identifyResp.agentNDSDelimiter;
		agentInfo.agentServerDelimiter = identifyResp.agentServerDelimiter;
		agentInfo.casePreserving = identifyResp.casePreserving;
		agentInfo.caseInsensitive = identifyResp.caseInsensitive;
		agentInfo.useDriveLetters = identifyResp.useDriveLetters;
		agentInfo.useFsName = identifyResp.useFsName;
		// Array assignment shares the reference, so agentInfo and identifyResp point at the same
		// agent map; changing its contents through one shows through the other.
		agentInfo.agentFuncMap = identifyResp.agentFuncMap;
		agentInfo.win32ComputerName = identifyResp.win32ComputerName;
		agentInfo.win32UserName = identifyResp.win32UserName;
		agentInfo.win32LocalSystemAcct = identifyResp.win32LocalSystemAcct;
		agentInfo.isWin2000 = identifyResp.isWin2000;
		agentInfo.isClusterEnabled = identifyResp.isClusterEnabled;
		// Copied after the session test above, so it carries that test's result.
		agentInfo.isNasEnabled = identifyResp.isNasEnabled;
		// Shares the same byte array as identifyResp.isSupported.
		agentInfo.isSupported = identifyResp.isSupported; 
		agentInfo.isWinNT = identifyResp.isWinNT; 

		// Always 0 here, since any nonzero result code was returned earlier.
		return rc;
    }
}
