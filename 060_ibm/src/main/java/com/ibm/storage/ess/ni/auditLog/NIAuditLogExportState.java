package com.ibm.storage.ess.ni.auditLog;

import java.io.File;
import java.nio.channels.FileChannel;

/**
 * Where one export connection of the audit log export server stands: its step (0 waiting for
 * the key, then 2, 3, 4 or 6 as the server moves on), the validated key, whether the file may
 * be exported, and the file being sent.
 */
public class NIAuditLogExportState
{
	/** Bytes sent or received in one transfer call. */
	public static final long CHUNK_SIZE = 64 * 1024;

	private int state;

	private String key;

	private boolean exportable;

	private FileChannel fileChannel;

	private File compressedFile;

	public NIAuditLogExportState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public boolean isExportable()
	{
		return exportable;
	}

	public void setExportable(boolean exportable)
	{
		this.exportable = exportable;
	}

	public FileChannel getFileChannel()
	{
		return fileChannel;
	}

	public void setFileChannel(FileChannel fileChannel)
	{
		this.fileChannel = fileChannel;
	}

	public File getCompressedFile()
	{
		return compressedFile;
	}

	public void setCompressedFile(File compressedFile)
	{
		this.compressedFile = compressedFile;
	}
}
