package COM.ibm.storage.adsm.cadmin.csv;

import java.util.Date;

/**
 *  Class ObjDiIdentifyResp holds the data exchanged between the
 *  server and the client sessions for an IDENTIFY operation.
 *  It can simply be used to retrieve information from
 *  an IDENTIFY operation.
 *
 */
public class ObjDiIdentifyResp
{
	/**
	 * Fields are package-private and the class has no accessors, so only classes in this package
	 * read or set them.
	 */
	short  version;                   // Version
	Date   serverDateTime;            // server date and time (DATETIME fmt)
	String serverName;                // Server Name
	String serverType;                // TSM Server Type
	int    serverVer;                 // TSM Server Vers<n>,<r>,<l>,<ss>
	/**
	 * serverVer, serverRel, serverLev and serverSubLev hold the four parts named on serverVer, one
	 * per field.
	 */
	int    serverRel;
	int    serverLev;
	int    serverSubLev;
	String agentPlatformName;         // Agent's <o/s><p/l> name
	int    agentPathMax;              // Agent's max pathlen
	int    agentNameMax;              // Agent's max objname
	int    agentVolNameMax;           // Agent's max volname
	int    agentFSNameMax;            // Agent's max filespname
	char   agentDirDelimiter;         // directory delimiter
	char   agentVolDelimiter;         // volume delimiter
	char   agentNDSDelimiter;         // delimiter for NetWare objnames
	char   agentServerDelimiter;      // delimter for server name prefix
	/**
	 * These four flags are false until something in the package sets them.
	 */
	boolean   casePreserving;              // case is retained
	boolean   caseInsensitive;             // is case-insensitive in compares
	boolean   useDriveLetters;             // DOS/Windows <a:...z:>
	boolean   useFsName;                   // NetWare volume name
	/**
	 * Both function maps are raw byte arrays whose length is not fixed by this class.
	 */
	byte[] agentFuncMap;              // agent's function map
	byte[] serverFuncMap;             // server's function map
	char   anyMatchChar;              // local equiv of API_ANY_MATCH_CHAR
	char   exactMatchChar;            // local equiv of API_EXACT_MATCH_CHAR
	short  agentCharSet;              // agent's code page id
	short  serverCharSet;             // server's code page id
	String owner;                     // owner specified on FS ident
	String machineName;
	byte   authentication;
	String win32ComputerName;         // Windows 32-Bit client name
	String win32UserName;             // Windows userid
};
