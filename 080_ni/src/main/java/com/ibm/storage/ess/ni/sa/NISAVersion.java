package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class NISAVersion implements NIVersion {

	private int version;
	private int release;
	private int modification;
	private int fix;

	public NISAVersion() {

	}

	public NISAVersion(int ver, int rels, int mod, int fx) {
		version = ver;
		release = rels;
		modification = mod;
		fix = fx;
	}

	public NISAVersion(int ver, int rels, int mod) {
		version = ver;
		release = rels;
		modification = mod;
	}

	public NISAVersion(int ver, int rels) {
		version = ver;
		release = rels;
	}

	public NISAVersion(int ver) {
		version = ver;
	}

	/**
	 * Expects "v.r.m.f". Fewer than four parts or a part that is not a number throw
	 * IllegalArgumentException. Parts after the fourth are ignored.
	 */
	public NISAVersion(String vrmf) {
		// StringTokenizer skips empty tokens, so "1..2.3" yields only three parts and the fourth
		// nextToken throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(vrmf, ".");
		try {
			version = Integer.valueOf(st.nextToken());
			release = Integer.valueOf(st.nextToken());
			modification = Integer.valueOf(st.nextToken());
			fix = Integer.valueOf(st.nextToken());
		} catch (NoSuchElementException e) {
			System.err.println("missing values in Constructor ");
			e.printStackTrace(System.err);
			throw new IllegalArgumentException("missing values in version string: " + vrmf, e);
		} catch (NumberFormatException e) {
			System.err.println("input not a number values in Constructor ");
			e.printStackTrace(System.err);
			throw new IllegalArgumentException("input not a number in version string: " + vrmf, e);
		}
	}

	public String toString() {
		String s = Integer.toString(version) + "." + Integer.toString(release)
				+ "." + Integer.toString(modification) + "."
				+ Integer.toString(fix);
		return s;
	}

	public int[] getVersion() {
		int[] ret = { version, release, modification, fix };
		return ret;
	}

	public int compare(NISAVersion anotherVer) throws Exception {
		int rc = 0;

		try {
			int[] thisVer = getVersion();
			int[] another = anotherVer.getVersion();

			for (int i = 0; i < another.length && rc == 0; i++)
				rc = (thisVer[i] == another[i] ? 0
						: ((thisVer[i] > another[i]) ? -1 : 1));
		} catch (Exception e) {
			NISAUtilities.getLog().warning(
					"compare() - at least one of the arguments is invalid");
			throw e;
		}

		return rc;
	}

	/**
	 * @param fix the fix to set
	 */
	public void setFix(int fix) {
		this.fix = fix;
	}

	/**
	 * @param modification the modification to set
	 */
	public void setModification(int modification) {
		this.modification = modification;
	}

	/**
	 * @param release the release to set
	 */
	public void setRelease(int release) {
		this.release = release;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	@Override
	public long[] getVersionL() {
		long[] ret = { version, release, modification, fix };
		return ret;
	}

}
