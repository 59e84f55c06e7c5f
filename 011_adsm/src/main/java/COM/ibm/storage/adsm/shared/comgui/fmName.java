package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 *    The interface defines the file name manager module public interface
 *    set/get methods for the file name data type.
 *    It also defines some of the common file name attributes.
 */
public class fmName {

	public final static short FM_FILESPACE  = (short) 0x0000;
	/**
	 * fmConCat takes this value to append to the directory part.
	 */
	public final static short FM_HIGH_LEVEL = (short) 0x0001;
	public final static short FM_SERVER_NAME     = (short) 0x0003;
	public final static short FM_TARGET_SERVICE  = (short) 0x0004;

	// NetWare Namespaces
	public final static int DS_NAMESPACE_DOS = 0;
	public final static int DS_NAMESPACE_MAC = 1;
	public final static int DS_NAMESPACE_NFS = 2;
	public final static int DS_NAMESPACE_FTAM = 3;
	public final static int DS_NAMESPACE_OS2 = 4;
	public final static int DS_NAMESPACE_NT = 5;
	public final static int DS_NAMESPACE_BINDERY = 6;
	public final static int DS_NAMESPACE_ROOT = 7;
	public final static int DS_NAMESPACE_NDS = 8;
	public final static int DS_NAMESPACE_SSINFO = 9;
	public final static int DS_NAMESPACE_SCHEMA = 10;
	/**
	 * Not consecutive with the others; kept as given.
	 */
	public final static int DS_NAMESPACE_LONGUTF8 = 0x104;
	// NetWare Namespaces

	public final static short DS_TSATYPE_NETWARE   = (short) 0;
	public final static short DS_TSATYPE_DOS       = (short) 1;
	public final static short DS_TSATYPE_MAC       = (short) 2;
	public final static short DS_TSATYPE_UNIX      = (short) 3;
	public final static short DS_TSATYPE_OS2       = (short) 4;
	public final static short DS_TSATYPE_NT        = (short) 5;
	public final static short DS_TSATYPE_NDS       = (short) 6;
	public final static short DS_TSATYPE_BINDERY   = (short) 7;
	public final static short DS_TSATYPE_SSINFO    = (short) 8;
	public final static short DS_TSATYPE_NONE      = (short) 9;

	public static final short DS_FSID_DEFAULT      = (short) 0;
	public static final short DS_CONNECTION_DEFAULT= (short) 0;
	/**
	 * With NONE as the default, fmSetDelimiters changes nothing on a new spec until fmSetTsaType
	 * sets another type.
	 */
	public static final short DS_TSATYPE_DEFAULT   = DS_TSATYPE_NONE;
	public static final short DS_NAMESPACE_DEFAULT = (short) 0;

	/**
	 *    The 'sess' member represents the session object owned
	 * by the GUI. The session specific parameters are found
	 * in this structure.
	 * This parameter is set in the constructor.
	 */
	private Session      sess;

	/**
	 *    This constructor is used to assign the session object to the fileManager module.
	 */
	public fmName(Session session) {
		this.sess = session;
	}

	/**
	 *    Summary: Will concatenate the string 'str' to the paths in
	 *    the 'name' fileSpec_t.
	 *
	 *    @param   name - the fileSpec_t describing the object
	 *    @param   str  - the string to concatenate with the path
	 *    @param   parm - FM_HIGH_LEVEL for the directory, 2 for the
	 *                    file name
	 *
	 *    @return  fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmConCat(fileSpec_t name, String str, int parm) {

		// A null name or string only writes a trace entry, and the name comes back unchanged,
		// possibly null.
		if ((name != null) && (str != null)) {
			// FM_HIGH_LEVEL (1) appends to hl, and 2 appends to ll. Any other value changes no
			// text, but the full-name caches below are still cleared. A null hl or ll is skipped
			// without notice.
			switch (parm) {
			case FM_HIGH_LEVEL:
				if (name.hl != null)
					name.hl = name.hl.concat(str);
				// append to the directory
				name.validFullPath = false;
				break;
			case 2:
				if (name.ll != null)
					name.ll = name.ll.concat(str);
				// append to the file
				break;
			}
			name.validFullName = false;
			name.validNTWFullName = false;
		} else {
			DFcgTrace.trPrintf("fmName (fmConCat) invalid input parameters");
		}

		return name;
	}

	/**
	 * Summary: Will return the full name associated with the parameter
	 * 'fileParm', formed from its fs, hl and ll components. The formed
	 * name is cached in the fileSpec_t, and 'fnIsRoot' is set to indicate
	 * if this is the root.
	 * 
	 * @param fileParm
	 *            - the fileSpec_t describing the desired name
	 * @return the formed String.
	 * @throws NullPointerException
	 */
	public String fmGetFullName(fileSpec_t fileParm)
			throws NullPointerException {
		int i = 0;
		boolean addFileSpace;

		// fs, hl and ll must be non-null here; fmNewFileSpec guarantees that by turning nulls into
		// empty strings.
		if (fileParm == null)
			return null;

		// Cache to avoid re-forming
		if (fileParm.validFullName)
			return fileParm.fullName;

		// The file space is left out when it is the delimiter and the path
		// already starts with the delimiter
		addFileSpace = (fileParm.fs.equals(fileParm.strDirDelimiter)
				&& fileParm.hl.startsWith(fileParm.strDirDelimiter) 
				&& (fileParm.hl.length() != 0 || fileParm.ll.length() != 0)) ? false
				: true;

		if (addFileSpace) {
			// A local file space with a drive letter starts with that single letter instead of fs.
			if (fileParm.fsIsLocal && fileParm.driveLetter != 0) {
				fileParm.fullName = Character.valueOf(fileParm.driveLetter)
						.toString();
			} else {
				fileParm.fullName = new String(fileParm.fs);
			}
		} else {
			fileParm.fullName = new String();
		}

		// A file space equal to the delimiter is not repeated in the name
		if (fileParm.fullName.equals(fileParm.strDirDelimiter)) {
			if ((fileParm.hl.length() == 0) && (fileParm.ll.length() > 0)) { // High level is root
				fileParm.fullName = fileParm.ll.toString();
			} else if (fileParm.hl.length() > 0) {
				fileParm.fullName = fileParm.hl.toString();
				fileParm.fullName = fileParm.fullName.concat(fileParm.ll);
			}
		} else {
			fileParm.fullName = fileParm.fullName.concat(fileParm.hl);
			fileParm.fullName = fileParm.fullName.concat(fileParm.ll);
		}

		// NDS names are stored reversed, so the dot-separated parts are flipped after joining.
		if (fileParm.nameSpace == DS_NAMESPACE_NDS) {
			fileParm.fullName = fmNDSReverse(fileParm.fullName);
		}

		// The result stays cached until a setter clears validFullName.
		fileParm.validFullName = true;

		if ((fileParm.hl.length() < 1) && (fileParm.ll.length() < 1))
			fileParm.fnIsRoot = true;
		else
			fileParm.fnIsRoot = false;

		return fileParm.fullName;
	}

	/**
	 * Reverses dot-separated parts: "a.b.c" gives "c.b.a". A string with no dot, or whose only dot
	 * is at index 0, is returned as is.
	 */
	public String fmNDSReverse(String strIn) {
		String strRet = new String();
		int indx = strIn.lastIndexOf((int) '.');
		String cur;

		if (indx <= 0) {
			return strIn;
		}

		cur = strIn;
		while (indx >= 0) {
			// Moves the last part to the front and trims it from cur. The part before the first
			// dot is added after the loop.
			strRet = strRet.concat(cur.substring(indx + 1)).concat(".");
			cur = cur.substring(0, indx);
			indx = cur.lastIndexOf((int) '.');
		}

		strRet = strRet.concat(cur);

		return strRet;
	}

	/**
	 *    Creates a new fileSpec_t for the given file space, directory
	 *    and file name, using the session's delimiters.
	 * @return fileSpec_t - fileSpec_t describing the name, null if unable to init
	 * 
	 */

	public fileSpec_t fmNewFileSpec(String fs, String hl, String ll) {
		fileSpec_t newObject = new fileSpec_t();

		// Returns null when the session is missing, because the delimiters come from it.
		if ((newObject == null) || (this.sess == null))
			return null;

		// Empty strings replace nulls so that the length and equals calls in fmGetFullName work.
		if (fs == null)
			fs = new String();
		if (hl == null)
			hl = new String();
		if (ll == null)
			ll = new String();

		newObject.fsID = DS_FSID_DEFAULT;
		newObject.fullName = new String();
		newObject.fullPath = new String();
		newObject.ntwName = new String();
		newObject.corrEntry = new corrCEntry_t();
		newObject.mountEntry = new Object();

		newObject.volume = new String();
		newObject.serverName     = new String();
		newObject.targetService = new String();
		newObject.connection = DS_CONNECTION_DEFAULT;
		newObject.tsaType = DS_TSATYPE_DEFAULT;

		newObject.nameSpace = DS_NAMESPACE_DEFAULT;
		// session values: 58 directory, 61 server, 59 volume delimiter
		newObject.dirDelimiter = sess.sessGetChar((short) 58);
		newObject.srvDelimiter = sess.sessGetChar((short) 61);
		newObject.strDirDelimiter = Character.valueOf(newObject.dirDelimiter)
				.toString();
		newObject.strSrvDelimiter = Character.valueOf(newObject.srvDelimiter)
				.toString();
		newObject.volDelimiter = Character.valueOf(
				sess.sessGetChar((short) 59))
				.toString();

		newObject.newDataSet = false;

		// These setters only clear validity flags here; the flags are set again just below.
		fmSetFileSpace(newObject, fs);
		fmSetPathName(newObject, hl);
		fmSetFileName(newObject, ll);
		newObject.reverseOrder = false;

		newObject.validFullName = false;
		newObject.validFullPath = false;
		newObject.validNTWFullName = false;
		newObject.nwremoteSrv = false;
		newObject.bInUTF8 = false;
		newObject.bDblByteChars = false;
		newObject.driveLetter = 0;  
		newObject.fsIsUncName = false;
		newObject.fsIsLocal = false;
		newObject.fnIsRoot = false;
		newObject.macHfsFsName = new String();
		newObject.bIsMacHfsFS = false;
		newObject.bIsFSCaseSensitive = false;

		return newObject;
	}

	/**
	 * Unlike fmNewFileSpec, a null fs returns null instead of becoming an empty string.
	 */
	public volSpec_t fmNewVolSpec(String fs) {
		volSpec_t newObject = new volSpec_t();
		if ((newObject == null) || (fs == null) || (this.sess == null))
			return null;

		newObject.fsID = DS_FSID_DEFAULT;
		newObject.volume = new String();
		newObject.serverName     = new String();
		newObject.targetService = new String();
		newObject.connection = DS_CONNECTION_DEFAULT;
		newObject.tsaType = DS_TSATYPE_DEFAULT;

		newObject.nameSpace = DS_NAMESPACE_DEFAULT;
		newObject.dirDelimiter = sess.sessGetChar((short) 58);
		newObject.strDirDelimiter = Character.valueOf(newObject.dirDelimiter)
				.toString();
		newObject.volDelimiter = Character.valueOf(
				sess.sessGetChar((short) 59))
				.toString();

		fmSetVolFileSpace(newObject, fs);

		newObject.fsIsUncName = false;
		newObject.fsIsLocal = false;
		newObject.driveLetter = 0;  
		newObject.macHfsFsName = new String();
		newObject.bIsMacHfsFS = false;
		newObject.bIsFSCaseSensitive = false;
		return newObject;
	}

	/**
	 *    Will assign a corrCEntry structure to the fileSpec_t name.
	 *    @param   name  - the fileSpec_t describing the name
	 *    @param   corr  - the corrCEntry_t to assign
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetCorrEntry(fileSpec_t name, corrCEntry_t corr) {
		// name must not be null; the same holds for every setter below.
		name.corrEntry = corr;

		return name;
	}

	/**
	 *    Will assign the delimiters based on the name space passed in.
	 *    @param tsaType - the name space selecting the delimiters
	 * @param   name - the fileSpec_t describing the name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetDelimiters(fileSpec_t name, int tsaType) {
		// If the tsaType doesn't matter, the delimiters aren't reassigned
		if (name.tsaType == DS_TSATYPE_NONE)
			return name;

		switch (tsaType) {
		// NDS: '.' for both delimiters and reversed part order.
		case DS_NAMESPACE_NDS:
			fmSetDirDelimiter(name, (char) 0x2e);
			fmSetVolDelimiter(name, ".");
			name.reverseOrder = true;
			break;

		// Mac: ':' between directories and "::" for the volume.
		case DS_NAMESPACE_MAC:
			fmSetDirDelimiter(name, (char) 0x3a);
			fmSetVolDelimiter(name, "::");
			name.reverseOrder = false;
			break;

		// Every other namespace: '/' between directories and ':' for the volume.
		default:
			fmSetDirDelimiter(name, (char) 0x2f);
			fmSetVolDelimiter(name, ":");
			name.reverseOrder = false;
			break;
		}

		// Any cached name was built with the old delimiters, so all three caches are cleared.
		name.validNTWFullName = false;
		name.validFullName = false;
		name.validFullPath = false;

		return name;
	}

	/**
	 *    Will assign a new directory delimiter for the files pathing.
	 *    @param dirDelimiter - the new directory delimiter
	 *    @param   name - the fileSpec_t describing the name
	 */
	public fileSpec_t fmSetDirDelimiter(fileSpec_t name, char dirDelimiter) {
		name.dirDelimiter = dirDelimiter;
		name.strDirDelimiter = String.valueOf(dirDelimiter);

		name.validFullName = false;
		name.validFullPath = false;
		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Set the drive letter.
	 *    @param   letter  - the drive letter
	 *    @param   name    - the fileSpec_t describing the name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetDriveLetter(fileSpec_t name, char letter) {
		// Stored in upper case, so 'c' becomes 'C'.
		name.driveLetter = Character.toUpperCase(letter);
		return name;
	}

	/**
	 *    Will assign a new file name for a data set.
	 *
	 *    @param   name - the fileSpec_t describing the name
	 *    @param   ll   - the new file name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetFileName(fileSpec_t name, String ll) {
		// Only the name caches are cleared; validFullPath is left set, so changing the file name
		// alone keeps the path cache.
		name.ll = ll;

		name.validFullName = false;
		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Will set a new file space for a file.
	 *
	 *    @param   name - the fileSpec_t describing the name
	 *    @param   fs   - the new file space
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetFileSpace(fileSpec_t name, String fs) {
		name.fs = fs;

		name.validFullName = false;
		name.validFullPath = false;
		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Set the Mac HFS file system name.
	 *
	 *    @param   name - the fileSpec_t describing the name
	 *    @param   macHfsFsName   - the Mac HFS file system name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetMacHfsFsName(fileSpec_t name, String macHfsFsName) {
		name.macHfsFsName = macHfsFsName;

		return name;
	}

	/**
	 *    Set the Mac HFS file system name of a volume.
	 *
	 *    @param   name - the volSpec_t describing the volume
	 *    @param   macHfsFsName   - the Mac HFS file system name
	 * @return   volSpec_t - updated volSpec_t describing the volume
	 */
	public volSpec_t fmSetVolMacHfsFsName(volSpec_t name, String macHfsFsName) {
		name.macHfsFsName = macHfsFsName;

		return name;
	}

	/**
	 *    Set whether this is a Mac HFS file system. 
	 *
	 *    @param   name - the fileSpec_t describing the name
	 *    @param   bIsMacHfsFS   - True or False
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetBIsMacHfsFS(fileSpec_t name, boolean bIsMacHfsFS) {
		name.bIsMacHfsFS = bIsMacHfsFS;

		return name;
	}

	/**
	 *    Set the case sensitivity.
	 *
	 *    @param   name - the fileSpec_t describing the name
	 *    @param   bIsFSCaseSensitive   - True or False
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetFSCaseSensitivity(fileSpec_t name, boolean bIsFSCaseSensitive) {
		name.bIsFSCaseSensitive = bIsFSCaseSensitive;

		return name;
	}

	/**
	 *    Will assign a fileSystemID to a fileSpec_t.
	 *
	 *    @param   fsID - the fileSystemID to find a file within.
	 *    @param   name - the fileSpec_t describing the name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetfsID(fileSpec_t name, int fsID) {
		name.fsID = fsID;

		return name;
	}

	/**
	 *    Assigns a mount table entry to the fileSpec_t name structure.
	 *
	 *    @param   name  - the fileSpec_t describing the name
	 *    @param   mount - the mount entry associated with the fileSpec_t name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */ 
	public fileSpec_t fmSetMountEntry(fileSpec_t name, Object mount) {
		name.mountEntry = mount;

		return name;
	}

	/**
	 *    Set the namespace for data set name, assign the namespace to the fileSpec_t.
	 *
	 *    @param   name      - the fileSpec_t describing the name
	 *    @param   nameSpace - the namespace ID for the name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetNameSpace(fileSpec_t name, int nameSpace) {
		name.nameSpace = nameSpace;

		return name;
	}

	/**
	 *    Set the NetWare target service name.
	 *    @param   targetService  - the target service name
	 *    @param   name  - the fileSpec_t describing the name
	 */
	public fileSpec_t fmSetNTWAgent(fileSpec_t name, String targetService) {
		// Only the NetWare name cache is cleared; fullName and fullPath are left as they are.
		name.targetService = targetService;
		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Set the NetWare server name.
	 *
	 *    @param   name  - the fileSpec_t describing the name
	 *    @param   serverName - the NetWare server name
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */
	public fileSpec_t fmSetNTWServer(fileSpec_t name, String serverName) {
		name.serverName = serverName;
		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Will assign a new directory for a data set.
	 *
	 *    @param   name   - the fileSpec_t describing the name
	 *    @param   hl     - the new directory
	 * @return   fileSpec_t - updated fileSpec_t describing the name
	 */ 
	public fileSpec_t fmSetPathName(fileSpec_t name, String hl) {
		name.hl = hl;

		name.validFullName = false;
		name.validFullPath = false;
		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Assign a new TSA type to a fileSpec_t.
	 *    @param   name  - the fileSpec_t describing the name
	 *    @param   tsaType - the new TSA type
	 */
	public fileSpec_t fmSetTsaType(fileSpec_t name, short tsaType) {
		// Delimiters are not changed here. fmSetDelimiters reads this field, so set the type first
		// and then call it.
		name.tsaType = tsaType;

		return name;
	}

	/**
	 * @param name - the fileSpec_t describing the name
	 * @param volDelimiter - the new volume delimiter
	 */
	public fileSpec_t fmSetVolDelimiter(fileSpec_t name, String volDelimiter) {
		name.volDelimiter = volDelimiter;

		name.validFullName = false;
		name.validFullPath = false;
		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Will set a new file space for a volume.
	 *
	 *    @param   name - the volSpec_t describing the volume
	 *    @param   fs   - the new file space
	 * @return   volSpec_t - updated volSpec_t describing the name
	 */
	public volSpec_t fmSetVolFileSpace(volSpec_t name, String fs) {
		// Unlike fmSetFileSpace, there are no validity flags to clear on a volSpec_t.
		name.fs = fs;

		return name;
	}

	/**
	 *    Assigns a volume name to a fileSpec_t name.
	 *
	 *    @param   name   - the fileSpec_t describing the name
	 *    @param   volume - the volume name
	 */
	public fileSpec_t fmSetVolume(fileSpec_t name, String volume) {
		name.volume = volume;

		name.validNTWFullName = false;

		return name;
	}

	/**
	 *    Uppercase fs, hl, ll components of fullName.
	 */
	public fileSpec_t fmUpperCaseFullName(fileSpec_t fileParm)
			throws NullPointerException {
		// fs, hl and ll must be non-null. Returns null unchanged.
		if (fileParm != null) {
			fileParm.fs = fileParm.fs.toUpperCase();
			fileParm.hl = fileParm.hl.toUpperCase();
			fileParm.ll = fileParm.ll.toUpperCase();

			fileParm.validFullName = false;
			fileParm.validFullPath = false;
			fileParm.validNTWFullName = false;
		}
		return fileParm;
	}
}
