/*
 * Builds and edits the name records (fileSpec_t, volSpec_t) that hold a file space, a high-level
 * path and a low-level file name, plus delimiters and server details. Each setter stores one part
 * and clears the validFullName, validFullPath and validNTWFullName flags, so fmGetFullName
 * rebuilds and caches the joined name only when a part has changed. fmGetFullName joins the file
 * space (or a local drive letter), hl and ll, and reverses dot-separated NDS names. The default
 * delimiters come from the Session passed to the constructor, so fmNewFileSpec and fmNewVolSpec
 * depend on that session being set.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.SessConst;
import COM.ibm.storage.adsm.cadmin.csv.Session;

public class fmName implements SessConst, GlobalConst {

   /**
    * Selector codes for fmConCat; only FM_HIGH_LEVEL and the literal 2, which picks the low-level
    * name, change anything there.
    */
   public static final short FM_FILESPACE = 0;
   public static final short FM_HIGH_LEVEL = 1;
   public static final short FM_SERVER_NAME = 3;
   public static final short FM_TARGET_SERVICE = 4;

   //Foundation possible values for namespaces
   public static final short DS_NAMESPACE_DOS = 0;
   public static final short DS_NAMESPACE_MAC = 1;
   public static final short DS_NAMESPACE_NFS = 2;
   public static final short DS_NAMESPACE_FTAM = 3;
   public static final short DS_NAMESPACE_OS2 = 4;
   public static final short DS_NAMESPACE_NT = 5;
   public static final short DS_NAMESPACE_BINDERY = 6;
   public static final short DS_NAMESPACE_ROOT = 7;
   public static final short DS_NAMESPACE_NDS = 8;
   public static final short DS_NAMESPACE_SSINFO = 9;
   public static final short DS_NAMESPACE_SCHEMA = 10;


   //Foundation possible values for tsaType of volume
   public static final short DS_TSATYPE_NETWARE = 0;
   public static final short DS_TSATYPE_DOS = 1;
   public static final short DS_TSATYPE_MAC = 2;
   public static final short DS_TSATYPE_UNIX = 3;
   public static final short DS_TSATYPE_OS2 = 4;
   public static final short DS_TSATYPE_NT = 5;
   public static final short DS_TSATYPE_NDS = 6;
   public static final short DS_TSATYPE_BINDERY = 7;
   public static final short DS_TSATYPE_SSINFO = 8;
   public static final short DS_TSATYPE_NONE = 9;


   //Default values for anonymous structures
    public static final short DS_FSID_DEFAULT = 0;
    public static final short DS_CONNECTION_DEFAULT = 0;
    public static final short DS_TSATYPE_DEFAULT = DS_TSATYPE_NONE;
    public static final short DS_NAMESPACE_DEFAULT = DS_NAMESPACE_DOS;

   /**
    * Session read through sessGetChar for the directory, server and volume delimiters in
    * fmNewFileSpec and fmNewVolSpec.
    */
   private Session sess;

	public fileSpec_t fmUpperCaseFullName(fileSpec_t ltmpFS){

				// Upper-cases fs, hl and ll in place and clears the cache flags; all three must be
				// non-null, which fmNewFileSpec ensures by turning null parts into empty strings.
				ltmpFS.fs = ltmpFS.fs.toUpperCase();
				ltmpFS.hl = ltmpFS.hl.toUpperCase();
				ltmpFS.ll = ltmpFS.ll.toUpperCase();
				ltmpFS.validFullName = false;
				ltmpFS.validFullPath = false;
				ltmpFS.validNTWFullName = false;

				return(ltmpFS);
	}

	public String  fmGetFullName(fileSpec_t curFS){
		String        fullName;
		String        driveLetter=null;
		boolean       doDone = false;
		int           driveSubst = 0;

		// The cached name is reused only while no setter has cleared the flag since the last
		// build.
		if (curFS.validFullName) {
			/* return the current fullName; everything is kewl! */
			return(curFS.fullName);
		}

		/* must constuct a valid UNIX style fullName */
		fullName = "";
		// Root-style case: fs equals the delimiter and hl already begins with it, so fullName
		// stays empty and the concatenation below yields, for fs "/", hl "/home", ll "/a", the
		// name "/home/a" instead of "//home/a".
		if ( curFS.fs.equals(curFS.strDirDelimiter) &&
			curFS.hl.startsWith(curFS.strDirDelimiter) &&
			(curFS.hl.length() != 0 || curFS.ll.length() != 0 ) ) {
			/* this is a root style path name. You don't want to add a delimiter */
			doDone = true;
		}
		else {
			driveSubst=0;

			// A local file space with a drive letter uses only that letter as the prefix;
			// otherwise the file space name is the prefix.
			if ((curFS.fsIsLocal)&&(curFS.driveLetter != '\0')){
				driveLetter = new Character(curFS.driveLetter).toString();
				fullName = driveLetter;
			}
			else {
				fullName = new String(curFS.fs);
			}
		}

		// Reached when fs is the delimiter but hl does not start with it: fs "/", hl "", ll "x"
		// gives "x"; hl "a", ll "/b" gives "a/b"; with both empty the name stays "/".
		if ( fullName.equals(curFS.strDirDelimiter) ) {
			/* root style name */
			if ((curFS.hl.length() == 0) && (curFS.ll.length() > 0)) {
				fullName = curFS.ll.toString();
			}
			else if ((curFS.hl.length() > 0)) {
				fullName = curFS.hl.toString();
				fullName = fullName.concat(curFS.ll);
			}
		}
		else {
			/* we are a normal style path */
			fullName = fullName.concat(curFS.hl);
			fullName = fullName.concat(curFS.ll);
		}

		/* Check for NDS style file spaces */
		if (curFS.nameSpace == DS_NAMESPACE_NDS){
			// Reversal depends on curFS.nameSpace as set through fmSetNameSpace, not on the
			// reverseOrder flag.
			fullName = fmNDSReverse(fullName);
		}
		curFS.fullName = fullName;
		curFS.validFullName = true;

		/* check to see if we are a root style filespace */
		if ((curFS.hl.length() < 1) && (curFS.ll.length() < 1)) {
			// Root means both hl and ll are empty, so the name is the file space (or drive letter)
			// alone.
			curFS.fnIsRoot = true;
		}
		else {
			curFS.fnIsRoot = false;
		}

		return(curFS.fullName);
	}

	public fileSpec_t fmSetVolDelimiter(fileSpec_t tmpFS, String delimiter){
		tmpFS.volDelimiter = delimiter;
		tmpFS.validFullName = false;
		tmpFS.validFullPath = false;
		tmpFS.validNTWFullName = false;
		return (tmpFS);
	}
	/*************************************************************************
     * fmNewVolSpec(volume)
     * This routine will simply fill in a structure with the default
     * values.  And that is all..
     *
     ************************************************************************/
	public volSpec_t fmNewVolSpec(String volume) {
    	// Fills a volume record with default connection, TSA type, name space and session
    	// delimiters; the given volume is stored as fs through fmSetVolFileSpace, while the volume
    	// field stays an empty string.
    	volSpec_t tmpVolSpec;
		tmpVolSpec = new volSpec_t();
	    tmpVolSpec.fsID = DS_FSID_DEFAULT;
        tmpVolSpec.volume = new String();
        tmpVolSpec.serverName = new String();
        tmpVolSpec.targetService = new String();
        tmpVolSpec.connection = DS_CONNECTION_DEFAULT;
        tmpVolSpec.tsaType = DS_TSATYPE_DEFAULT;
        tmpVolSpec.nameSpace = DS_NAMESPACE_DEFAULT;
        tmpVolSpec.dirDelimiter = sess.sessGetChar((short) 58);
        tmpVolSpec.strDirDelimiter = new Character( tmpVolSpec.dirDelimiter).toString();
        tmpVolSpec.volDelimiter =  new Character((char) (sess.sessGetChar((short) 59))).toString();
		tmpVolSpec.fs = null;
		fmSetVolFileSpace(tmpVolSpec, volume);
		tmpVolSpec.fsIsUncName = false;
		tmpVolSpec.fsIsLocal = false;
		tmpVolSpec.driveLetter = '\0';
		return (tmpVolSpec);
	}

	public fileSpec_t fmSetNameSpace(fileSpec_t tmpFS, int nameSpace){
		tmpFS.nameSpace = nameSpace;
		return (tmpFS);
	}

	public fileSpec_t  fmSetCorrEntry(fileSpec_t tmpFS, corrCEntry_t corrEntry){
		tmpFS.corrEntry = corrEntry;
		return (tmpFS);
	}

	public fileSpec_t fmSetNTWServer(fileSpec_t tmpFS, String servName){
		tmpFS.serverName = servName;
		tmpFS.validNTWFullName = false;
		return (tmpFS);
	}

	public fileSpec_t  fmSetMountEntry(fileSpec_t tmpFS, Object mountEntry){
		tmpFS.mountEntry = mountEntry;
		return (tmpFS);
	}

	/**
	 * Reverses the order of dot-separated parts: "a.b.c" takes root "c" then "b" and ends as
	 * "c.b.a". A trailing dot moves to the front ("a." gives ".a").
	 */
	public String fmNDSReverse(String toReverse){
		int dot;
		String leftOvers;
		String root;
		String newName;

		newName = new String();
		/* get the last dot and see if there is one */
		dot = toReverse.lastIndexOf('.');

		// No dot, or a dot only at index 0 as in ".x", returns the input unchanged.
		if (dot <= 0){
			/* nothing to do - it is just a simple name */
			return (toReverse);
		}
		else{
			leftOvers = toReverse;
			/* walk through the fs looking for dots */
			while(dot >= 0){
				root = leftOvers.substring(dot+1);
				leftOvers = leftOvers.substring(0, dot);
				/* flip the root info over first */
				newName = newName.concat(root).concat(".");
				dot = leftOvers.lastIndexOf('.');
			} /* end while */

			newName = newName.concat(leftOvers);
		} /* end dot */
		return (newName);
	}

    public fileSpec_t fmSetNTWAgent(fileSpec_t tmpFS, String agentName){

		tmpFS.targetService = agentName;
		tmpFS.validNTWFullName = false;
		return(tmpFS);
	}

    public fileSpec_t fmSetFileName(fileSpec_t tmpFS, String filename){
        tmpFS.ll = filename;
        tmpFS.validFullName = false;
        tmpFS.validNTWFullName = false;
        return (tmpFS);
    }

	public volSpec_t fmSetVolFileSpace(volSpec_t tmpVS, String fileSpace){

        tmpVS.fs = fileSpace;
        return (tmpVS);
    }

    /*****************************************************************
     * fmSetFileSpace(curFS, filespace)
     * Sets the filespace and invalidates the constructed names.
     *****************************************************************/

    public fileSpec_t fmSetFileSpace(fileSpec_t tmpFS, String fileSpace){

        tmpFS.fs = fileSpace;
        tmpFS.validFullName = false;
        tmpFS.validFullPath = false;
        tmpFS.validNTWFullName = false;
        return (tmpFS);
    }

	public fileSpec_t fmSetfsID(fileSpec_t tmpFS, int fsID){

        tmpFS.fsID = fsID;
        return (tmpFS);
    }

	public fileSpec_t fmSetDriveLetter(fileSpec_t tmpFS, char driveLetter){

        // Stored in upper case, so fmGetFullName always starts a local name with an upper-case
        // letter.
        tmpFS.driveLetter = Character.toUpperCase(driveLetter);
        return (tmpFS);
    }


    /* ********************************************************************* */
	/**** must pass in the session handle */
	public fmName (Session cnstrSess){
		sess = cnstrSess;
	}

    /*************************************************************************
     * fmNewFileSpec(filespace, pathName, filename)
     * This routine will simply allocate and store the above names in a nice
     * structure.
     * For null fields: pass in empty string "" or null
     ************************************************************************/

    public fileSpec_t fmNewFileSpec(String fileSpace, String pathName, String filename) {
        // Null parts become empty strings so the length checks and concat calls in fmGetFullName,
        // fmConCat and fmUpperCaseFullName do not meet null.
        fileSpec_t tmpFS;

		 tmpFS = new fileSpec_t();
         if(fileSpace == null){
            fileSpace = new String();  /* Creates an empty string */
         }
         if(pathName == null){
            pathName = new String();   /* Creates an empty string */
         }
         if(filename == null){
            filename = new String();   /* Creates an empty string */
         }

        /* we'll initialize the structure now.  These fields will get
           set correctly in the correct modules.  */
        tmpFS.fsID = 0;
		tmpFS.fullName = new String();
		tmpFS.fullPath = new String();
		tmpFS.ntwName = new String();
		tmpFS.corrEntry = new corrCEntry_t();
		tmpFS.mountEntry = new Object();
		tmpFS.volume = new String();
        tmpFS.serverName = new String();
        tmpFS.targetService = new String();
        tmpFS.connection = DS_CONNECTION_DEFAULT;
        tmpFS.tsaType = DS_TSATYPE_DEFAULT;
        tmpFS.nameSpace = DS_NAMESPACE_DEFAULT;
        // Delimiters come from the session as characters; the string forms are kept alongside
        // because fmGetFullName compares strings.
        tmpFS.dirDelimiter =  sess.sessGetChar((short) 58);
        tmpFS.srvDelimiter =  sess.sessGetChar((short) 61);
        tmpFS.strDirDelimiter = new Character(tmpFS.dirDelimiter).toString();
        tmpFS.strSrvDelimiter = new Character(tmpFS.srvDelimiter).toString();
        tmpFS.volDelimiter =  new Character((char) (sess.sessGetChar((short) 59))).toString();
        tmpFS.fs = null;
		// The parts go through the setters so the same invalidation rules apply as for later
		// edits.
		fmSetFileSpace(tmpFS, fileSpace);
		fmSetPathName(tmpFS, pathName);
		fmSetFileName(tmpFS, filename);

		// All cache flags start false, so the first fmGetFullName call always builds the name.
		tmpFS.newDataSet = false;
		tmpFS.reverseOrder = false;
		tmpFS.validFullName = false;
		tmpFS.validFullPath = false;
		tmpFS.validNTWFullName = false;
		tmpFS.nwremoteSrv = false;
		tmpFS.bInUTF8 = false;
		tmpFS.bDblByteChars = false;
		tmpFS.driveLetter = '\0';
		tmpFS.fsIsUncName = false;
		tmpFS.fsIsLocal = false;
		tmpFS.fnIsRoot = false;

		return (tmpFS);
	}
	public fileSpec_t fmSetVolume(fileSpec_t tmpFS, String volume) {
		// Only the NTW name depends on the volume, so just that cache flag is cleared.
		tmpFS.volume = volume;
		tmpFS.validNTWFullName = false;
		return (tmpFS);
	}

    public fileSpec_t fmSetTsaType(fileSpec_t tmpFS, short tsaTypeArg){

        tmpFS.tsaType = tsaTypeArg;
        return (tmpFS);
    }

	public fileSpec_t fmSetDirDelimiter(fileSpec_t theArg, char dirDelimiter){
		theArg.dirDelimiter = dirDelimiter;
		theArg.strDirDelimiter = String.valueOf(dirDelimiter);
		theArg.validFullName = false;
		theArg.validFullPath = false;
		theArg.validNTWFullName = false;
		return (theArg);
	}

    public fileSpec_t fmConCat(fileSpec_t fs, String theArg, int setType){
        String tmp;

        // FM_HIGH_LEVEL appends to hl and also clears validFullPath, e.g. hl "/a" plus "/b" gives
        // "/a/b"; 2 appends to ll and leaves validFullPath alone; any other code changes no part
        // but still clears the full-name and NTW flags below.
        switch(setType){
            case FM_HIGH_LEVEL:
				tmp = fs.hl;
                fs.hl = tmp.concat(theArg);
                fs.validFullPath = false;
                break;
            case 2:
				tmp = fs.ll;
                fs.ll =  tmp.concat(theArg);
                break;
            default:
                break;
        }
        fs.validFullName = false;
        fs.validNTWFullName = false;
        return(fs);
    }

    public fileSpec_t fmSetPathName(fileSpec_t tmpFS, String pathName){
        tmpFS.hl = pathName;
        tmpFS.validFullName = false;
        tmpFS.validFullPath = false;
        tmpFS.validNTWFullName = false;
        return (tmpFS);

    }

	public fileSpec_t fmSetDelimiters(fileSpec_t fs, int nameSpace){

        // DS_TSATYPE_NONE is the default from fmNewFileSpec, so fmSetTsaType must be called with
        // another type first or the delimiters are left as they are.
        if (fs.tsaType == DS_TSATYPE_NONE) {
            return(fs);
        }

	    // The nameSpace argument only chooses delimiters and is not stored; NDS uses '.' for both
	    // delimiters and sets reverseOrder, MAC uses ':' and "::", all others use '/' and ":".
	    switch (nameSpace){
	        case DS_NAMESPACE_NDS:  /* NDS style name space */
			fmSetDirDelimiter(fs, (char) '.');
			fmSetVolDelimiter(fs, ".");
			fs.reverseOrder = true;
	            break;
		case DS_NAMESPACE_MAC:  /* MAC style filenames */
			fmSetDirDelimiter(fs,  (char) ':');
			fmSetVolDelimiter(fs, "::");
			fs.reverseOrder = false;
			break;
		default:  /* all else */
            		fmSetDirDelimiter(fs, (char) 0x2F); /* This is the slash */
			fmSetVolDelimiter(fs, ":");
			fs.reverseOrder = false;
			break;
	    }
		fs.validNTWFullName = false;
		fs.validFullName = false;
		fs.validFullPath = false;

	    return fs;
	}


}
