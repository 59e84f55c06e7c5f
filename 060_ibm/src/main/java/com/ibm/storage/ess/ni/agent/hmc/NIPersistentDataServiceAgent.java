package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataReadResult;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataStatistics;
import com.ibm.storage.ess.ni.application.results.NIPersistentDataWriteResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPersistentDataReadResultImpl;
import com.ibm.storage.ess.ni.results.NIPersistentDataStatisticsImpl;
import com.ibm.storage.ess.ni.results.NIPersistentDataWriteResultImpl;
import com.ibm.storage.ess.ni.services.NIPersistentDataService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts data that may be requested (read and written) by ESS-NI services.
 * Data can be stored on the recoverable and unrecoverable partitions.
 * Data should be written to the recoverable partition only when necessary for
 * functionality of ESS-NI services.
 */

public class NIPersistentDataServiceAgent extends NIConfigServiceAgent
		implements NIPersistentDataService {

	// LOGGER
	private final static Logger logger = NILoggerFactory
			.getLogger(NIPersistentDataServiceAgent.class);

	/**
	 * Fixed locations used only when the agent type is 3.
	 */
	private static final String HMC_PERSITENT_UNRECOVERABLE_DIR = "/extra/var/essni/uPersist";
	private static final String HMC_PERSITENT_RECOVERABLE_DIR = "/var/essni/rPersist";

	/**
	 * The last factor is long, so the product 5,368,709,120 is computed in long. With all factors
	 * int the multiplication would overflow. These totals are quotas tracked in memory, not
	 * checked against the disk.
	 */
	private static final long TOTAL_UNRECOVERABLE_BYTES_AVAILABLE = 5 * 1024 * 1024 * 1024L; // 5GB
	private static final long TOTAL_RECOVERABLE_BYTES_AVAILABLE = 5 * 1024 * 1024L; // 5MB

	/**
	 * Remaining quota per partition. It starts as the total minus the sizes of files found at
	 * construction and shrinks with each save.
	 */
	private long unrecoverableSpaceAvailable;
	private long recoverableSpaceAvailable;

	private File unrecoverableDir;
	private File recoverableDir;

	public NIPersistentDataServiceAgent() {
		super();

		String unrecoverableDirName, recoverableDirName;

		// Any other agent type returns early and leaves both directories null.
		switch (NIAgentProperties.getAgentType()) {
		case 3: // 2107 HMC
			unrecoverableDirName = HMC_PERSITENT_UNRECOVERABLE_DIR;
			recoverableDirName = HMC_PERSITENT_RECOVERABLE_DIR;
			break;
		case 10: // OLC
			// The directories are placed under the db2j.system.home system property.
			String baseDirName = System.getProperty("db2j.system.home");
			unrecoverableDirName = baseDirName + File.separator + "uPersist";
			recoverableDirName = baseDirName + File.separator + "rPersist";
			break;
		default:
			logger
					.error("NIPersistentDataServiceAgent running somewhere other than OLC or the 2107 HMC.  Calls to this service will fail!");
			return;
		}

		unrecoverableDir = new File(unrecoverableDirName);
		recoverableDir = new File(recoverableDirName);

		// Missing directories are created, with parents, before they are listed below.
		if (!unrecoverableDir.exists())
			unrecoverableDir.mkdirs();
		if (!recoverableDir.exists())
			recoverableDir.mkdirs();

		// Every entry counts against the quota, including leftover .update temp files. For
		// example, files of 1,048,576 and 524,288 bytes in the recoverable directory leave
		// 5,242,880 - 1,572,864 = 3,670,016 bytes.
		File[] files = unrecoverableDir.listFiles();
		unrecoverableSpaceAvailable = TOTAL_UNRECOVERABLE_BYTES_AVAILABLE;
		for (int i = 0; i < files.length; i++) {
			unrecoverableSpaceAvailable -= files[i].length();
		}

		files = recoverableDir.listFiles();
		recoverableSpaceAvailable = TOTAL_RECOVERABLE_BYTES_AVAILABLE;
		for (int i = 0; i < files.length; i++) {
			recoverableSpaceAvailable -= files[i].length();
		}
	}

	/**
	 * Save an array of bytes in persistent storage. The index provided will be
	 * used later to retrieve the data.
	 * 
	 * @param data
	 *            the data to save
	 * @param index
	 *            the index of the data
	 * @return the result of the write request
	 */
	public synchronized NIPersistentDataWriteResult savePersistentData(
			byte[] data, String index, boolean recoverable)
			throws NIServerException {
		File outputDir;

		// check bounds
		if (recoverable) {
			outputDir = recoverableDir;
			// Only the incoming length is checked. A failed result is returned, not an exception,
			// and nothing is written.
			if (data.length > recoverableSpaceAvailable)
				return new NIPersistentDataWriteResultImpl(false,
						-1098841600L, index);
		} else {
			outputDir = unrecoverableDir;
			if (data.length > unrecoverableSpaceAvailable)
				return new NIPersistentDataWriteResultImpl(false,
						-1098841600L, index);
		}

		File temp;
		File indexFile = new File(outputDir, index);

		// The index is used as a file name, so its canonical parent must be the chosen directory.
		// Names with separators or ".." are rejected before anything is written.
		if (!isDirectChild(indexFile, outputDir)) {
			logger.error("Invalid persistent data index: " + index);
			throw new NIServerException(2, "Invalid persistent data index.");
		}

		// write to a temporary file first
		try {
			// Data goes to a temp file first, so the index file is only touched once all bytes are
			// on disk.
			temp = saveToTemp(index, outputDir, data);
		} catch (IOException e) {
			logger
					.error("IOException while writing temp file for index: "
							+ index);
			logger.throwable(e);
			throw new NIServerException(2,
					"IOException when writing temp file.");
		}

		long oldLength = indexFile.isFile() ? indexFile.length() : 0;
		// copy from temporary file to index file
		try {
			copyFromTemp(temp, indexFile);
		} catch (IOException e) {
			logger.error("IOException when copying data from temp file ("
					+ temp.getName() + ") to index file (" + index + ").");
			logger.throwable(e);
			throw new NIServerException(
					2,
					"IOException when copying data from temp file to index file.");
		}

		// decrement the available space
		if (recoverable) {
			// Subtracts the size of the file on disk after the copy, less the old file's size.
			recoverableSpaceAvailable += oldLength - indexFile.length();
		} else {
			unrecoverableSpaceAvailable += oldLength - indexFile.length();
		}

		// drop any copy of the same index left in the other partition
		File otherFile = new File(recoverable ? unrecoverableDir : recoverableDir, index);
		if (otherFile.isFile()) {
			long otherLength = otherFile.length();
			if (otherFile.delete()) {
				if (recoverable)
					unrecoverableSpaceAvailable += otherLength;
				else
					recoverableSpaceAvailable += otherLength;
			}
		}

		// return the successful result
		logger.debug_general("Saved " + data.length
				+ " bytes for persistent data index: " + index);
		return new NIPersistentDataWriteResultImpl(true, 0L, index);
	}

	/**
	 * True only when the canonical parent of file equals the canonical form of dir. If either
	 * cannot be resolved, the result is false.
	 */
	private boolean isDirectChild(File file, File dir) {
		try {
			File parent = file.getCanonicalFile().getParentFile();
			return parent != null && parent.equals(dir.getCanonicalFile());
		} catch (IOException e) {
			return false;
		}
	}

	private File saveToTemp(String index, File dir, byte[] data)
			throws IOException {
		BufferedOutputStream out = null;

		try {
			// The index is the temp file prefix. createTempFile needs at least three characters,
			// so a shorter index is padded.
			File temp = File.createTempFile(index.length() < 3 ? index + "___" : index, ".update", dir);
			// Removes the temp file at JVM exit if it is still present.
			temp.deleteOnExit();

			out = new BufferedOutputStream(new FileOutputStream(temp));
			out.write(data);
			out.close();

			return temp;
		} catch (IOException e) {
			if (out != null)
				out.close();
			throw e;
		}
	}

	/**
	 * Moves temp over dest when the rename succeeds. Otherwise replaces dest with the contents of
	 * temp, then deletes temp; the old dest is then deleted before copying starts.
	 */
	private void copyFromTemp(File temp, File dest) throws IOException {
		if (temp.renameTo(dest))
			return;

		// delete old file

		dest.delete();

		// create new destination file
		dest.createNewFile();

		FileInputStream in = new FileInputStream(temp);
		try {
			FileOutputStream out = new FileOutputStream(dest);
			try {
				int c;

				while ((c = in.read()) != -1) {
					out.write(c);
					out.flush();
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}

		temp.delete();
	}

	/**
	 * Removes an array of bytes from persistent storage specified by the index.
	 * 
	 * @param index
	 *            the index of the data to remove
	 */
	public synchronized void removePersistentData(String index) {
		// The unrecoverable partition is searched first. If both partitions hold the index, one
		// call removes only the unrecoverable file.
		File indexFile = getFile(index);

		// delete the file iff it exists
		if (indexFile != null) {
			long length = indexFile.length();
			if (indexFile.delete()) {
				if (indexFile.getParentFile().equals(recoverableDir))
					recoverableSpaceAvailable += length;
				else
					unrecoverableSpaceAvailable += length;
			}
			logger
					.debug_general("Deleted file for persistent data index: "
							+ index);
		} else {
			logger.debug_general("Deleted file not needed for persistent data index: "
					+ index);
		}
	}

	/**
	 * Get the java.io.File object corresponding to the index parameter. null is
	 * returned if no file with that name exists.
	 */
	private File getFile(String index) {
		// Directories are skipped. A match in the unrecoverable partition wins over one in the
		// recoverable partition.
		File[] files = unrecoverableDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				if (files[i].getName().equals(index)) {
					return files[i];
				}
			}
		}

		files = recoverableDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				if (files[i].getName().equals(index)) {
					return files[i];
				}
			}
		}

		return null;
	}

	/**
	 * Load and return an array of bytes from persistent storage specified by
	 * the index.
	 * 
	 * @param index
	 *            the index of the data to retrieve
	 * @return the array of bytes specified by the index.
	 */
	public synchronized NIPersistentDataReadResult retrievePersistentData(
			String index) throws NIServerException {
		File indexFile = getFile(index);

		if (indexFile == null) {
			return new NIPersistentDataReadResultImpl(false,
					-1098841856L, index, false, null);
		}

		BufferedInputStream in = null;
		byte[] data;

		try {
			// read data from index file
			in = new BufferedInputStream(new FileInputStream(indexFile));
			// The buffer is sized from the file length, cast to int.
			data = new byte[(int) indexFile.length()];
			in.read(data);
		} catch (IOException e) {
			logger.error("IOException when reading data from index file ("
					+ indexFile.getName() + ").");
			logger.throwable(e);
			throw new NIServerException(2,
					"IOException when reading data from index file."
							+ indexFile.getName() + ").");
		} finally {
			if (in != null)
				try {
					in.close();
					in = null;
				} catch (Exception e) {
					logger.error("Exception when closing index file ("
							+ indexFile.getName() + ").");
					logger.throwable(e);
					throw new NIServerException(2,
							"Exception when closing index file."
									+ indexFile.getName() + ").");
				}
		}

		boolean recoverable = false;

		// Paths from listFiles are built on these directory objects, so a plain equals identifies
		// the partition.
		if (indexFile.getParentFile().equals(recoverableDir)) {
			recoverable = true;
		}

		logger.debug_general("retrieved " + data.length
				+ " bytes of persistent data from index: " + index);

		return new NIPersistentDataReadResultImpl(true, 0L, index,
				recoverable, data);
	}

	/**
	 * Return the statistics on the current backing store.
	 * 
	 * @return the statistics on the backing store.
	 */
	public synchronized NIPersistentDataStatistics getPersistentDataStatistics() {
		// list() also returns temp files and subdirectories, unlike getIndexes.
		String[] unrecoverableIndexes = unrecoverableDir.list();
		String[] recoverableIndexes = recoverableDir.list();

		// Used space is the total minus the remaining quota. For example, 3,670,016 bytes
		// remaining in the recoverable partition means 1,572,864 are used.
		NIPersistentDataStatistics stats = new NIPersistentDataStatisticsImpl(
				true,
				0L,
				unrecoverableSpaceAvailable,
				recoverableSpaceAvailable,
				TOTAL_UNRECOVERABLE_BYTES_AVAILABLE - unrecoverableSpaceAvailable,
				TOTAL_RECOVERABLE_BYTES_AVAILABLE - recoverableSpaceAvailable,
				unrecoverableIndexes, recoverableIndexes);

		logger.debug_general("Returned statistics for persistent data: "
				+ stats);
		return stats;
	}

	/**
	 * Returns the names of plain files in both partitions that start with prefix. A null or empty
	 * prefix matches all files. Unrecoverable names come first, and a name present in both
	 * partitions appears twice.
	 */
	public synchronized String[] getIndexes(String prefix)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        
        List matchingIndexes = new ArrayList();
        File [] unrecoverableIndexes = unrecoverableDir.listFiles();
        
        for (int i=0; i<unrecoverableIndexes.length; i++)
        {
            if (unrecoverableIndexes[i].isFile())
            {
                if (prefix==null || prefix.equals("") || unrecoverableIndexes[i].getName().startsWith(prefix))
                {
                    matchingIndexes.add(unrecoverableIndexes[i].getName());
                }
            }
        }
        
        File [] recoverableIndexes = recoverableDir.listFiles();
        
        for (int i=0; i<recoverableIndexes.length; i++)
        {
            if (recoverableIndexes[i].isFile())
            {
                if (prefix==null || prefix.equals("") || recoverableIndexes[i].getName().startsWith(prefix))
                {
                    matchingIndexes.add(recoverableIndexes[i].getName());
                }
            }
        }
   
        logger.debug_general("Returning " + matchingIndexes.size() + " indexes.");    
        return (String [])matchingIndexes.toArray(new String[0]);   
	}
}
