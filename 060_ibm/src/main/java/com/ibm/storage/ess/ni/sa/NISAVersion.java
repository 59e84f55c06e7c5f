package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * NISAVersion A data bean holding a VRMF version.
 *
 *
 */
public class NISAVersion implements NIVersion {
	/**
	 * version ( the version part of the VRMF string)
	 */
	private int version;
	/**
	 * release ( the release part of the VRMF string)
	 */
	private int release;
	/**
	 * modification ( the modification part of the VRMF string)
	 */
	private int modification;
	/**
	 * fix ( the fix level part of the VRMF string)
	 */
	private int fix;

	/**
	 * Constructor
	 *
	 */
	public NISAVersion() {
		super();
	}

	/**
	 * constructor which sets all the 4 VRMF parts
	 *
	 * @param verIn
	 *            int - version
	 * @param rlsIn
	 *            int - release
	 * @param modIn
	 *            int - modification
	 * @param fxIn
	 *            int fix
	 */
	public NISAVersion(int verIn, int rlsIn, int modIn, int fxIn) {
		super();
		this.version = verIn;
		this.release = rlsIn;
		this.modification = modIn;
		this.fix = fxIn;
	}

	/**
	 * constructor which sets 3 first VRMF parts ( ie: 1, 2, 3 in 1.2.3.4)
	 *
	 * @param verIn
	 *            mandatory - version
	 * @param rlsIn
	 *            mandatory - release
	 * @param modIn
	 *            mandatory - modification
	 */
	public NISAVersion(int verIn, int rlsIn, int modIn) {
		// The fix part stays 0, so this equals the full form with fix 0 under compare.
		this.version = verIn;
		this.release = rlsIn;
		this.modification = modIn;
	}

	/**
	 * constructor which sets 2 first VRMF parts ( ie: 1, 2 in 1.2.3.4)
	 *
	 * @param verIn
	 *            mandatory - version
	 * @param rlsIn
	 *            mandatory - release
	 */
	public NISAVersion(int verIn, int rlsIn) {
		this.version = verIn;
		this.release = rlsIn;
	}

	/**
	 * constructor which sets the first VRMF part ( ie: 1st in 1.2.3.4 )
	 *
	 * @param verIn
	 *            mandatory - version
	 */
	public NISAVersion(int verIn) {
		this.version = verIn;
	}

	/**
	 * constructor which parses the full VRMF that is passed to it as a String
	 *
	 * @param versionRRMF
	 *            String
	 */
	public NISAVersion(String versionRRMF) {
		StringTokenizer st = new StringTokenizer(versionRRMF, ".");
		try {
			this.version = Integer.valueOf(st.nextToken()).intValue();
			this.release = Integer.valueOf(st.nextToken()).intValue();
			this.modification = Integer.valueOf(st.nextToken()).intValue();
			this.fix = Integer.valueOf(st.nextToken()).intValue();
		} catch (NoSuchElementException nsee) {
			System.err.println("missing values in Constructor ");
			nsee.printStackTrace(System.err);
			throw new IllegalArgumentException("missing values in version string: " + versionRRMF, nsee);
		} catch (NumberFormatException nfe) {
			System.err.println("input not a number values in Constructor ");
			nfe.printStackTrace(System.err);
			throw new IllegalArgumentException("input not a number in version string: " + versionRRMF, nfe);
		}
	}

	/**
	 * @return the versionRRMF in string format
	 */
	@Override
	public String toString() {
		String s = Integer.toString(this.version) + "." + Integer.toString(this.release) + "."
				+ Integer.toString(this.modification) + "." + Integer.toString(this.fix);
		return s;
	}

	/**
	 * @return the versionRRMF in int array format
	 */
	@Override
	public int[] getVersion() {
		int[] ret = { this.version, this.release, this.modification, this.fix };
		return ret;
	}

	/**
	 * compares between 2 versionRRMFs, first vs a given one
	 *
	 * @param anotherNIVer
	 *            the given versionRRMF
	 * @return 0 - if both equal <br>
	 * -1 - if dstVer newer then other version <br>
	 * 1 - if dstVer older then other version
	 * @exception Exception
	 *                invalid version values inserted
	 */
	public int compare(NISAVersion anotherNIVer) throws Exception {
		int i;
		int rc = 0;
		try {
			int[] dstVer = this.getVersion();
			int[] srcVer = anotherNIVer.getVersion();
			for (i = 0; i < srcVer.length && rc == 0; i++) {
				rc = (dstVer[i] == srcVer[i] ? 0 : (dstVer[i] > srcVer[i] ? -1 : 1));
			}
		} catch (Exception e) {
			NISAUtilities.getLog().warning(
					"compare() - " + "at least one of the arguments is invalid");
			// A null argument ends here as a NullPointerException, logged and then rethrown.
			throw e;
		}
		return rc;
	}

	/**
	 * @param fix
	 *            the fix part of the versionRRMF to set
	 */
	public void setFix(int fix) {
		this.fix = fix;
	}

	/**
	 * @param modification
	 *            the modification part of the versionRRMF to set
	 */
	public void setModification(int modification) {
		this.modification = modification;
	}

	/**
	 * @param release
	 *            the release part of the versionRRMF to set
	 */
	public void setRelease(int release) {
		this.release = release;
	}

	/**
	 * @param version
	 *            the version part of the versionRRMF to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}
}
