package com.ibm.csm.migration.cli;

import java.io.PrintWriter;

/**
 * <p>
 * CLI Session interface for all session types
 * <p>
 * 
 */
public interface CLISession {

	/**
	 * These type codes are matched ignoring case by CLISessionManager.makeNewSession to choose the
	 * session class. Any other value makes it return null.
	 */
	public static final String FC = "fc";

	public static final String GM = "gm";

	/**
	 * This value is also the MM type passed to the CLIMMSession constructor.
	 */
	public static final String MM = "mm";

	public static final String XD = "xd";

	public static final String MGM = "mgm";

	public static final String DSGM = "dsgm";

	/**
	 * Option keys with no leading dash, unlike the dash-prefixed FC flags below.
	 */
	public static final String CGINTERVAL = "cginterval";

	public static final String COORDINATE = "coordinate";

	/**
	 * The values of FCINCREMENTAL and FCPERSIST match FCSession's private constants, which it
	 * writes into the chsess command. Change both places together.
	 */
	public static final String FCINCREMENTAL = "-dsinc";

	public static final String FCPERSIST = "-dspers";

	/**
	 * FCSession writes "-dsnocpy", not this value.
	 */
	public static final String FCBCPY = "-dsbcpy";

	public static final String DRAIN = "drain";

	/**
	 * Plain keywords with no leading dash.
	 */
	public static final String ADD = "add";

	public static final String REMOVE = "remove";

	/**
	 * Process the CLI definition
	 */
	void process();

	/**
	 * Emit the CSM commands
	 * 
	 * @param rmFile
	 *            the resource manager file
	 * @param dsFile
	 *            the device support file
	 */
	void emit(PrintWriter rmFile, PrintWriter dsFile);

	/**
	 * Get the session name
	 * 
	 * @return the name of the session
	 */
	String getName();

	/**
	 * Get the session type
	 * 
	 * @return the session type
	 */
	String getType();

	/**
	 * Get volumes for the session
	 * 
	 * @return the list of CLIVolumes objects forming the session
	 */
	CLIVolume[] getVolumes();

	/**
	 * Add a volume to the session
	 * 
	 * @param vol
	 *            the volume to add
	 */
	void setVolume(CLIVolume vol);

	/**
	 * Remove a volume from the session
	 * 
	 * @param vol
	 *            the volume to remove
	 */
	void removeVolume(CLIVolume vol);

	/**
	 * Retrieve the data structure for the volume pair specified
	 * 
	 * @param volName
	 *            the name for which the volume pair definition is desired
	 * @return the volume pair definition requested
	 */
	CLIVolumePair getVolumePair(String volName);

	/**
	 * Get the volume pairs for the session
	 * 
	 * @return the list of volume pairs forming the session
	 */
	CLIVolumePair[] getVolumePairs();

	/**
	 * Add a volume pair to this session
	 * 
	 * @param pair
	 *            the volume pair to add
	 */
	void setVolumePair(CLIVolumePair pair);

	/**
	 * Remove a volume pair from the session
	 * 
	 * @param pair
	 *            the volume pair to remove
	 */
	void removeVolumePair(CLIVolumePair pair);

	/**
	 * Get the port pairs defined for the session
	 * 
	 * @return list of port pairs
	 */
	CLIPortPair[] getPortPairs();

	/**
	 * Set a port pair for the session
	 * 
	 * @param pPair
	 *            the port pair to add
	 */
	void setPortPair(CLIPortPair pPair);

	/**
	 * Remove the specified port pair from the session
	 * 
	 * @param pair
	 *            the port pair to remove
	 */
	void removePortPair(CLIPortPair pair);

	/**
	 * Get any options for the session
	 * 
	 * @return the option defined
	 */
	String[] getOptions();

	/**
	 * Set an option for the session
	 * 
	 * @param key
	 *            the option to set
	 * @param value
	 *            the value associated with the option
	 */
	void setOption(String key, String value);
}
