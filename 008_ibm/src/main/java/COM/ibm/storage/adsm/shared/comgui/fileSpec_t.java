package COM.ibm.storage.adsm.shared.comgui;

/**
 *  Data structure for file name and its associated attributes
 */

	public class fileSpec_t { //File Specification

		/**
		 * Specs made by fmName.fmNewFileSpec start with every name string non-null. A bare new
		 * fileSpec_t() leaves them null, and fmGetFullName would then throw.
		 */
		public int fsID; // id associated with fs
		public String fs; // file space name
		public String hl; // high-level (path) name
		public String ll;            // Low-level name
		public char dirDelimiter;        // directory delimiter
		public String volDelimiter;      // volume delimiter for NetWare
		public String strDirDelimiter;   // directory delimiter as a string
		public char srvDelimiter;
		public String strSrvDelimiter;   // server delimiter for NetWare
		public String volume;            // volume name for NetWare
		public String serverName;        // server name for NetWare
		public String targetService;     // target service agent for NetWare
		public int connection;
		public short tsaType;
		public int nameSpace;            // DOS or NTW
		public String fullName;
		public String ntwName;
		public String fullPath;

		// fullName is the cached full name built by fmGetFullName.
		public boolean validFullName;
		public boolean validFullPath;
		// to indicate whether fullName and fullPath are valid
		public boolean validNTWFullName;
		// for file space name as NetWare
		public boolean newDataSet;
		public boolean reverseOrder; // nds name reverse order
		public boolean bInUTF8;      // in unicode utf8 format
		public boolean bDblByteChars;// in double byte display format
		public boolean nwremoteSrv;
		public corrCEntry_t corrEntry;
		public Object mountEntry;
		/**
		 * '\0' means no drive letter. fmGetFullName uses the letter in place of fs only when
		 * fsIsLocal is also true.
		 */
		public char driveLetter; //for Windows systems
		public boolean fsIsUncName;
		public boolean fsIsLocal;
		/**
		 * Recomputed only when fmGetFullName rebuilds the name, not when it returns the cached
		 * one.
		 */
		public boolean fnIsRoot; // for top level of rollup.
		}
