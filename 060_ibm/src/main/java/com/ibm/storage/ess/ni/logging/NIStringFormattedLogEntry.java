package com.ibm.storage.ess.ni.logging;

import com.ibm.storage.ess.logging.StringFormattedLogEntry;

/**
 * A text log entry that also tells its size in characters, which NIFileHandler adds to the size
 * of its file to decide when to trim or rotate it.
 */
public class NIStringFormattedLogEntry extends StringFormattedLogEntry
{
	private final int size;

	public NIStringFormattedLogEntry(String message, int size)
	{
		super(message);
		this.size = size;
	}

	public int getSize()
	{
		return size;
	}
}
