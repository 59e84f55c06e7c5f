/*
 * Represents a version of up to four dotted numbers plus an optional build number, built from ints
 * or parsed from text such as "5.2.3 Build 17". Parts that are not given stay 0. compare walks
 * major, minor, increment, fix pack and build in that order, and equals, isGreaterThan and
 * isGreaterThanOrEqual all reuse it. toString renders the version back in a short form.
 */
package com.ibm.storage.ia.actions;

public class Version
{
	public static final int MAJOR = 0, MINOR = 1, INCREMENT = 2, FIXPACK = 3, BUILD = 4;

	private int major = 0, minor = 0, increment = 0, fixPack = 0, build = 0;

	private boolean buildExists = false;

	public Version(int major, int minor, int increment, int fixPack, int build)
	{
		this.major = major;
		this.minor = minor;
		this.increment = increment;
		this.fixPack = fixPack;
		this.build = build;
	}

	/**
	 * 
	 * @param version the version string
	 * @throws NumberFormatException if the string is null or not a valid version
	 */
	public Version(String version) throws NumberFormatException
	{
		if (version == null)
		{
			throw new NumberFormatException("null");
		}
		String versionString = version;
		if (version.indexOf("Build") > -1)
		{
			buildExists = true;
		}
		version = version.replaceAll("Build", ".");
		version = version.replaceAll("\\[.+\\]", "");
		version = version.replaceAll("\\s+", "");
		// Text like "5.2Build" ends up as "5.2.", and split drops the trailing empty piece, so
		// there is no build number to take.
		if (buildExists && version.endsWith("."))
		{
			buildExists = false;
		}
		String[] versions = version.split("\\.");
		int numParts = versions.length;
		if (buildExists)
		{
			build = getInt(versions[numParts - 1]);
			numParts--;
		}
		if ((numParts < 1) || (numParts > 4))
		{
			throw new NumberFormatException(versionString);
		}
		major = getInt(versions[0]);
		if (numParts >= 2)
		{
			minor = getInt(versions[1]);
		}
		if (numParts >= 3)
		{
			increment = getInt(versions[2]);
		}
		if (numParts == 4)
		{
			fixPack = getInt(versions[3]);
		}
	}

	private int getInt(String s) {
		// parseInt rejects empty or non-numeric parts with NumberFormatException, and negative
		// values are rejected here too.
		int i = Integer.parseInt(s);
		if (i < 0) {
			throw new NumberFormatException("-");
		}
		return i;
	}

	public int getPart(int part)
	{
		int result = 0;
		switch (part) {
		case MINOR:
			result = minor;
			break;
		case INCREMENT:
			result = increment;
			break;
		case FIXPACK:
			result = fixPack;
			break;
		case BUILD:
			result = build;
			break;
		case MAJOR:
			result = major;
		default:
			break;
		}
		return result;
	}

	public int getMajor()
	{
		return major;
	}

	public int getMinor()
	{
		return minor;
	}

	public int getIncrement()
	{
		return increment;
	}

	public int getFixPack()
	{
		return fixPack;
	}

	public int getBuild()
	{
		return build;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Version))
		{
			return false;
		}
		Version thatVersion = (Version) obj;
		return compare(thatVersion) == 0;
	}

	public boolean isGreaterThanOrEqual(Version thatVersion) {
		return compare(thatVersion) >= 0;
	}

	public boolean isGreaterThan(Version thatVersion) {
		return compare(thatVersion) > 0;
	}

	public int compare(Version thatVersion)
	{
		// A version without a build compares as build 0, so "5.2.3" is less than "5.2.3 Build 17".
		for (int i = MAJOR; i <= BUILD; i++)
		{
			int thisPart = getPart(i);
			int thatPart = thatVersion.getPart(i);
			if (thisPart < thatPart)
			{
				return -1;
			}
			if (thisPart > thatPart)
			{
				return 1;
			}
		}
		return 0;
	}

	public boolean hasBuild()
	{
		return buildExists;
	}

	@Override
	public String toString()
	{
		String versionStr = major + "." + minor;
		if (fixPack == 0) {
			if (increment != 0) {
				versionStr = versionStr + "." + increment;
			}
		} else {
			versionStr = versionStr + "." + increment + "." + fixPack;
		}
		if (buildExists)
		{
			versionStr = versionStr + " Build " + build;
		}
		return versionStr;
	}
}
