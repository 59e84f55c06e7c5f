package com.ibm.hsg.sra.lock;

import com.ibm.hsg.sra.common.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An exclusive lock on a file, shared by the adapter's processes and, through one instance per
 * thread id, by the threads of one process.
 */
public class FileLockImpl implements ILock {
	private static final Logger log = new Logger(FileLockImpl.class.getSimpleName());

	private static final Map<String, FileLockImpl> locks = new HashMap<String, FileLockImpl>();

	/** File names whose lock an instance in this process is taking or holds. */
	private static final Set<String> held = new HashSet<String>();

	private final String fileName;
	private final String threadID;
	private RandomAccessFile file;
	private FileLock lock;

	private FileLockImpl(String fileName, String threadID) {
		this.fileName = fileName;
		this.threadID = threadID;
	}

	/**
	 * The same instance is returned for the same file and thread id.
	 */
	public static synchronized ILock get(String fileName, String threadID) {
		String key = fileName + "|" + threadID;
		FileLockImpl fileLock = locks.get(key);
		if (fileLock == null) {
			fileLock = new FileLockImpl(fileName, threadID);
			locks.put(key, fileLock);
		}
		return fileLock;
	}

	/**
	 * True while this instance holds the lock or another process or thread holds it. Throws
	 * FileNotFoundException when the lock file does not exist.
	 */
	public synchronized boolean isLocked() throws FileNotFoundException {
		if (lock != null && lock.isValid()) {
			return true;
		}
		FileInputStream in = new FileInputStream(fileName);
		try {
			FileLock probe = in.getChannel().tryLock(0L, Long.MAX_VALUE, true);
			if (probe == null) {
				return true;
			}
			probe.release();
			return false;
		} catch (OverlappingFileLockException e) {
			return true;
		} catch (IOException e) {
			log.printError(e.getMessage());
			return false;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				log.printError(e.getMessage());
			}
		}
	}

	/**
	 * Takes the lock without waiting; false when another process or thread holds it. The lock
	 * file is created when missing.
	 */
	public synchronized boolean retrieveLock() throws IOException {
		if (lock != null && lock.isValid()) {
			return true;
		}
		if (!claim(fileName)) {
			return false;
		}
		try {
			file = new RandomAccessFile(fileName, "rw");
			FileChannel channel = file.getChannel();
			try {
				lock = channel.tryLock();
			} catch (OverlappingFileLockException e) {
				lock = null;
			}
			if (lock == null) {
				file.close();
				file = null;
				return false;
			}
			log.printVerbose(threadID + " holds lock " + fileName);
			return true;
		} finally {
			if (lock == null) {
				unclaim(fileName);
			}
		}
	}

	private static synchronized boolean claim(String fileName) {
		return held.add(fileName);
	}

	private static synchronized void unclaim(String fileName) {
		held.remove(fileName);
	}

	/**
	 * Releases the lock if this instance holds it; nothing happens otherwise.
	 */
	public synchronized void releaseLock() {
		try {
			if (lock != null && lock.isValid()) {
				lock.release();
				log.printVerbose(threadID + " released lock " + fileName);
			}
			if (file != null) {
				file.close();
			}
		} catch (IOException e) {
			log.printError(e.getMessage());
		} finally {
			if (lock != null) {
				unclaim(fileName);
			}
			lock = null;
			file = null;
		}
	}
}
