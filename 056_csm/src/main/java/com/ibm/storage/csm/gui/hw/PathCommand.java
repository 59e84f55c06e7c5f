package com.ibm.storage.csm.gui.hw;

import com.ibm.csm.common.hw.base.ess.PathFlags;

/**
 * This class allows users to send very specific commands. Because they are
 * complex commands, we provide static objects in this class to empower developers
 * to work with much ease.
 */
public final class PathCommand
{

	/**
	* The establish path command
	*/
	public static final PathCommand ESTABLISH_PATH = new PathCommand(
		"EstablishPath", 1,
		new int[] { 1 });

	/**
	 * The establish path command with addition info options.
	 */
	public static final PathCommand REESTABLISH_PATH = new PathCommand(
		"Re-establishPath", 1,
		new int[] { 901,
	1 });

	/**
	 * The remove path command
	 */
	public static final PathCommand REMOVE_PATH = new PathCommand("RemovePath",
		0,
		new int[] { 1 });

	/**
	 * The remove path command with options.
	 */
	public static final PathCommand FORCE_REMOVE_PATH = new PathCommand(
		"ForceRemovePath", 0,
		new int[] { 903,
		1 });

	/**
	* This object encapsulates the bit mask.
	* This field is required, and encapsulates a command and additional
	* options for the command.
	*/
	private PathFlags pathFlags = null;

	/**
	 * The display name of the command. It is not passed to PathFlags.
	 */
	private String name = "";

	/**
	* Constructor that takes immutables.
	*/
	private PathCommand(String name, int command, int[] options)
	{
		this.name = name;
		// Every constant passes a non-null option array. ESTABLISH_PATH and REESTABLISH_PATH share
		// command 1, and REMOVE_PATH and FORCE_REMOVE_PATH share command 0. Each pair differs only
		// in its extra option.
		if (options != null)
		{
			// Create the flags including the options for this flag.
			this.pathFlags = new PathFlags(command, options);

		}
		else
		{
			// Then construct without out any additional options
			this.pathFlags = new PathFlags(command);
		}

	}

	/**
	 * Returns the command for this PathCommand object.
	 */
	public int getCommand()
	{
		return this.pathFlags.getCommand();
	}

	/**
	* Returns the index array for this PathCommand object.
	*/
	public int[] getOptions()
	{
		// Returns whatever array PathFlags gives back, with no copy made here.
		return this.pathFlags.getAllOptionsArray();
	}

	/**
	* We will return the name of the command.
	*/
	public String getName()
	{
		return this.name;
	}
	
	/**
	* Returns the PathFlags object used by this PathCommand object.
	*/
	public PathFlags getPathFlags()
	{
		return this.pathFlags;
	}
}
