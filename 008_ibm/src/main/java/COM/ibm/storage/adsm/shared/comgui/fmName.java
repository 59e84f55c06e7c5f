package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 *  Global constants and processes that handle file names.
 */
	public class fmName implements SessConst, GlobalConst, dstypes {
		public static final short FM_FILESPACE = 0;
		public static final short FM_HIGH_LEVEL = 1;
		public static final short FM_SERVER_NAME = 3;
		public static final short FM_TARGET_SERVICE = 4;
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
		public static final short DS_FSID_DEFAULT = 0;
		public static final short DS_CONNECTION_DEFAULT = 0;
		/**
		 * Equal to DS_TSATYPE_NONE, so fmSetDelimiters leaves a new spec's delimiters alone until
		 * fmSetTsaType sets another type.
		 */
		public static final short DS_TSATYPE_DEFAULT = 9;
		public static final short DS_NAMESPACE_DEFAULT = 0;
		private Session sess;

		public fmName(Session s) {
			sess = s;
		}

		/**
		 * Changes f in place and returns the same object. Type 1 appends to hl, type 2 to ll. Any
		 * other type appends nothing but still drops the cached full names.
		 */
		public fileSpec_t fmConCat(fileSpec_t f, String p, int t) {
		/*
		** Routine does a simple concat based on the type of field:
		**  1 == hl
		**  2 == ll
		**
		** It then marks the fields so their full name
		** will be created by fmGetFullName.
		**
		** Return values:
		**  pointer which will passed in.
		*/

			switch (t) {
				case 1:
					f.hl = f.hl.concat(p);
					f.validFullPath = false;
					break;
				case 2:
					f.ll = f.ll.concat(p);
					break;
				default:
					break;
			}

			f.validFullName = false;
			f.validNTWFullName = false;
			return f;
		}

		/**
		 * Returns the cached name until a setter clears validFullName. fmSetNameSpace and
		 * fmSetDriveLetter do not clear it, so a name cached before those calls keeps its old value.
		 */
		public String fmGetFullName(fileSpec_t f) {
		/*
		** Routine gets the full name of f. If the name has already
		** been created it just returns it otherwise it creates
		** the name, caches it for later use and then returns it.
		*/

			boolean x;

			if (f.validFullName)
				return f.fullName;

			// Skips the file space when it is just the delimiter and hl already starts with it, so
			// the delimiter is not doubled: fs "/", hl "/usr/", ll "a" gives "/usr/a", not
			// "//usr/a".
			x = f.fs.equals(f.strDirDelimiter) &&
			f.hl.startsWith(f.strDirDelimiter) &&
			(f.hl.length() != 0 || f.ll.length() != 0);

			if (!x) {
                // A local file space with a drive letter is shown by the letter instead of fs.
                if (f.fsIsLocal && f.driveLetter != '\0') {
                    f.fullName = new Character(f.driveLetter).toString();
                } else {
                    f.fullName = new String(f.fs);
                }
            } else
				f.fullName = new String();

			// A file space equal to the delimiter is dropped here: fs "/", hl "", ll "a" gives
			// "a". With hl and ll both empty the result stays "/".
			if (f.fullName.equals(f.strDirDelimiter)) {
				if (f.hl.length() == 0 && f.ll.length() > 0)
					f.fullName = f.ll.toString();
				else if (f.hl.length() > 0) {
					f.fullName = f.hl.toString();
					f.fullName = f.fullName.concat(f.ll);
				}
            } else {
					f.fullName = f.fullName.concat(f.hl);
				f.fullName = f.fullName.concat(f.ll);
			}

			// NDS names are assembled first and then reversed, so "a.b.c" becomes "c.b.a".
			if (f.nameSpace == DS_NAMESPACE_NDS)
				f.fullName = fmNDSReverse(f.fullName);

			f.validFullName = true;

			if (f.hl.length() < 1 && f.ll.length() < 1)
				f.fnIsRoot = true;
			else
				f.fnIsRoot = false;

			return f.fullName;
		}

		/**
		 * Reverses dot-separated components. A string with no dot, or with only a leading one,
		 * comes back unchanged. Empty components are kept, so ".a.b" gives "b.a.".
		 */
		public String fmNDSReverse(String s) {
			String nS = new String();
			String s1;
			String s2;
			int loc;

			// Walk the string from right to left chopping off each name
			// delimiter and building the NDS name from left to right.
			loc = s.lastIndexOf('.');

			// Check for no NDS delimiters.
			if (loc <= 0)
				return s;

			// Walk the string.
			s2 = s;
			// Each pass moves the rightmost component of the head to the end of nS. The loop ends
			// once the head has no dot.
			while (loc >= 0) {
				// Chop it.
				s1 = s2.substring(loc + 1); // tail
				s2 = s2.substring(0, loc); // head

				// Get ready for next loop iteration.
				nS = nS.concat(s1).concat(".");
				loc = s2.lastIndexOf('.');
			}
			// Add head to the end.
			nS = nS.concat(s2);

			return nS;
		}

		/**
		 * Null arguments become empty strings, so fs, hl and ll are never null on a spec made
		 * here. tsaType starts at the no-TSA default, so fmSetDelimiters has no effect until
		 * fmSetTsaType changes it.
		 */
		public fileSpec_t fmNewFileSpec(String str1, String str2, String str3) {
			fileSpec_t f = new fileSpec_t();

			if (str1 == null)
				str1 = new String();
			if (str2 == null)
				str2 = new String();
			if (str3 == null)
				str3 = new String();

			f.fsID = DS_FSID_DEFAULT;
			f.fullName = new String();
			f.fullPath = new String();
			f.ntwName = new String();
			f.corrEntry = new corrCEntry_t();
			f.mountEntry = new Object();
			f.volume = new String();
			f.serverName = new String();
			f.targetService = new String();
			f.connection = DS_CONNECTION_DEFAULT;
			f.tsaType = DS_TSATYPE_DEFAULT;
			f.nameSpace = DS_NAMESPACE_DEFAULT;
			// Delimiters come from the session. fmSetDelimiters may later replace the directory
			// and volume ones, but never srvDelimiter.
			f.dirDelimiter = sess.sessGetChar ((short) 58);   // directory delimiter
			f.srvDelimiter = sess.sessGetChar ((short) 61);   // server delimiter
			f.strDirDelimiter = new Character(f.dirDelimiter).toString();
			f.strSrvDelimiter = new Character(f.srvDelimiter).toString();
            f.volDelimiter = new Character(sess.sessGetChar((short) 59)).toString();   // volume delimiter

			fmSetFileSpace(f, str1);
			fmSetPathName(f, str2);
			fmSetFileName(f, str3);

			f.newDataSet = false;
			f.reverseOrder = false;
			f.validFullName = false;
			f.validFullPath = false;
			f.validNTWFullName = false;
			f.nwremoteSrv = false;
			f.bInUTF8 = false;
			f.bDblByteChars = false;
            f.driveLetter = '\0';   //always set to null for now
			f.fsIsUncName = false;
			f.fsIsLocal = false;

			f.fnIsRoot = false;

			return f;
		}

		/**
		 * Unlike fmNewFileSpec, a null str1 is stored as is.
		 */
		public volSpec_t fmNewVolSpec(String str1) {
			volSpec_t v = new volSpec_t();

			v.fsID = DS_FSID_DEFAULT;
			v.volume = new String();
			v.serverName = new String();
			v.targetService = new String();
			v.connection = DS_CONNECTION_DEFAULT;
			v.tsaType = DS_TSATYPE_DEFAULT;
			v.nameSpace = DS_NAMESPACE_DEFAULT;
			v.dirDelimiter = sess.sessGetChar ((short) 58);   // directory delimiter
			v.strDirDelimiter = new Character (v.dirDelimiter).toString();
            v.volDelimiter = new Character(sess.sessGetChar((short) 59)).toString();   // volume delimiter
            v.driveLetter = '\0';  //always set to null for now
			v.fsIsUncName = false;
			v.fsIsLocal = false;

			fmSetVolFileSpace(v, str1);

			return v;
		}

		public fileSpec_t fmSetCorrEntry(fileSpec_t f, corrCEntry_t ce) {
			f.corrEntry = ce;
			return f;
		}

		/**
		 * Returns f untouched, caches included, while tsaType is 9. reverseOrder is set here, but
		 * fmGetFullName reverses on nameSpace 8, which this method does not set.
		 */
		public fileSpec_t fmSetDelimiters(fileSpec_t f, int n) {
		/*
		** Routine sets the delimiters in the file spec object based
		** on the namespace. This is so NetWare and DOS namespace
		** names will be formatted correctly.
		**
		** Parameter Details:
		**  * f == pointer to the fileSpec object
		**  * n == integer value which represents the namespace:
		**          n == 1 => NetWare name space
		**          n == 8 => NDS name space (reverse order)
		**          n == anything else => DOS name space
		**
		** Return value:
		**  * f is the returned value.
		*/

		/* no delimiters are changed when no TSA type is set */
			if (f.tsaType == 9)    /* 9 == no TSA type  */
				return f;

			switch (n) {
				case 1: /* NetWare name space */
					fmSetDirDelimiter(f, ':');
					fmSetVolDelimiter(f, "::");
					f.reverseOrder = false;
					break;
				case 8: /* reverse order */
					fmSetDirDelimiter(f, '.');
					fmSetVolDelimiter(f, ".");
					f.reverseOrder = true;
					break;
				default: /* DOS or OS2 */
					fmSetDirDelimiter(f, '/');
					fmSetVolDelimiter(f, ":");
					f.reverseOrder = false;
					break;
			}

			f.validNTWFullName = false;
			f.validFullName = false;
			f.validFullPath = false;

			return f;
		}

		public fileSpec_t fmSetDirDelimiter(fileSpec_t f, char c) {
		/*
		** Routine sets the directory delimiter for f.
		*/

			f.dirDelimiter = c;
			f.strDirDelimiter = String.valueOf(c);
			f.validFullName = false;
			f.validFullPath = false;
			f.validNTWFullName = false;

			return f;
		}

		public fileSpec_t fmSetDriveLetter(fileSpec_t f, char c)
		{
		/*
		** Routine sets the drive letter.
		*/

			f.driveLetter = Character.toUpperCase(c);
			return f;
		}

		public fileSpec_t fmSetFileName(fileSpec_t f, String str1) {
		/*
		** Routine sets the low-level name for f.
		*/

			f.ll = str1;
			f.validFullName = false;
			f.validNTWFullName = false;
			return f;
		}

		public fileSpec_t fmSetFileSpace(fileSpec_t f, String str1) {
		/*
		** Routine sets the file space information for f.
		*/

			f.fs = str1;
			f.validFullName = false;
			f.validFullPath = false;
			f.validNTWFullName = false;
			return f;
		}

		public fileSpec_t fmSetfsID(fileSpec_t f, int id) {
		/*
		** Routine sets the fs id for f.
		*/

			f.fsID = id;
			return f;
		}

		public fileSpec_t fmSetMountEntry(fileSpec_t f, Object o) {
			f.mountEntry = o;
			return f;
		}

		public fileSpec_t fmSetNameSpace(fileSpec_t f, int n) {
		/*
		** Routine sets the name space for f.
		*/

			f.nameSpace = n;
			return f;
		}

		public fileSpec_t fmSetNTWAgent(fileSpec_t f, String str1) {
		/*
		** Routine sets the NWServer Agent information for f.
		** NWServer is information used by Netware name spaces.
		*/

			f.targetService = str1;
			f.validNTWFullName = false;
			return f;
		}

		public fileSpec_t fmSetNTWServer(fileSpec_t f, String str1) {
		/*
		** Routine sets the NWServer information for f.
		** NWServer is information used by Netware name spaces.
		*/

			f.serverName = str1;
			f.validNTWFullName = false;
			return f;
		}

		public fileSpec_t fmSetPathName(fileSpec_t f, String str1) {
		/*
		** Routine sets the high-level name for f.
		*/

			f.hl = str1;
			f.validFullName = false;
			f.validFullPath = false;
			f.validNTWFullName = false;
			return f;
		}

		/**
		 * Set a type other than 9 before calling fmSetDelimiters, or that call does nothing.
		 */
		public fileSpec_t fmSetTsaType(fileSpec_t f, short t) {
		/*
		** Routine sets the tsa type for f.
		** Tsa Type is information used by NetWare name spaces.
		*/

			f.tsaType = t;
			return f;
		}

		public fileSpec_t fmSetVolDelimiter(fileSpec_t f, String str1) {
		/*
		** Routine sets the volume delimiter for f.
		*/

			f.volDelimiter = str1;
			f.validFullName = false;
			f.validFullPath = false;
			f.validNTWFullName = false;
			return f;
		}

		public volSpec_t fmSetVolFileSpace(volSpec_t v, String str1) {
			v.fs = str1;
			return v;
		}

		public fileSpec_t fmSetVolume(fileSpec_t f, String str1) {
		/*
		** Routine sets the volume info for f.
		*/

			f.volume = str1;
			f.validNTWFullName = false;
			return f;
		}

		/**
		 * Upper-cases fs, hl and ll in place using the default locale and drops the cached full
		 * names.
		 */
		public fileSpec_t fmUpperCaseFullName(fileSpec_t f) {
			f.fs = f.fs.toUpperCase();
			f.hl = f.hl.toUpperCase();
			f.ll = f.ll.toUpperCase();
			f.validFullName = false;
			f.validFullPath = false;
			f.validNTWFullName = false;
			return f;
		}
		}
