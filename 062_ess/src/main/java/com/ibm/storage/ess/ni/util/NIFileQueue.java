package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class is an simple file based queue optimized for single entity
 * queuing and dequeuing. An existing file is deleted when this queue is initialized.
 * Usage:<br>
 * <code>
 * NIFileQueue fq = new NIFileQueue("MyDiskQueue");<br>
 * fq.initialize();<br>
 * fq.enqueue(MyObject);<br>
 * </code>
 *
 */
public class NIFileQueue implements NIDiskQueue {

    /**
     * One of these is picked in initialize() by NIAgentProperties.is2107MC(). The trailing slash
     * is required because fileName is appended directly.
     */
    String hmcDir = "/extra/var/essni/";
    String lparDir = "/var/essni/";
	
	private File fileQ = null;
	private ObjectOutputStream oos = null;
	private ObjectInputStream ois = null;
	private String fileName = null;
	private static final Logger logger = NILoggerFactory.getLogger(NIFileQueue.class);
    String dir = null;
	
	public NIFileQueue (String fileName) {
		this.fileName = fileName;
	}

	
	/**
	 * Before use of this queue, this method must be invoked first
	 * @return true if the queue file was created
	 */
	public boolean initialize() {
        if (NIAgentProperties.is2107MC()) {
            dir = hmcDir;
        } else {
            dir = lparDir;
        }

		fileQ = new File(dir + fileName);
		// Earlier content is discarded, so queued objects do not survive a restart. The method
		// returns true even when createNewFile() reports that the file already existed.
		if (fileQ.exists()) {
			// clear the file
			fileQ.delete();
			logger.warning("File exists, delete it");
		}
		try {
			logger.debug_general("create new file queue, "+ dir + fileName);
			fileQ.createNewFile();
			return true;
		} catch (IOException e) {
			fileQ = null;
			logger.throwable(e);
			return false;
		}
	}

	public void enqueue(Object object) {
		try {
			if (oos == null) {
				// The writer must be created first. Its constructor puts the stream header into
				// the file, and the reader's constructor reads that header from the same file.
				oos = new ObjectOutputStream(new FileOutputStream(fileQ, true));
				ois = new ObjectInputStream(new FileInputStream(fileQ));
			}
			oos.writeObject(object);
			oos.flush();
		    // reset() clears the writer's handle table, so every object is written in full and
		    // written objects are not kept referenced.
		    oos.reset();
		} catch (FileNotFoundException e) {
			logger.throwable(e);
		} catch (IOException e) {
			logger.throwable(e);
		}
	}
	
	/**
	 * Returns null when nothing was ever enqueued. Hitting end of file clears the queue, which
	 * deletes and recreates the file.
	 */
	public Object dequeue() {
		Object event = null;
		if (ois == null) {
			// there is no Object to read...
		} else if (!isEmpty()) {
				try {
				    event = ois.readObject();
				} catch (EOFException e){
					logger.error("No event left, clear queue");
					clear();
	            } catch (IOException e) {
					logger.throwable(e);
				} catch (ClassNotFoundException e) {
					logger.throwable(e);
				} 
		}
		return event;
	}


	/**
	 * True only until the first enqueue opens the streams. Running out of items is detected by
	 * EOFException in dequeue(), not here.
	 */
	public boolean isEmpty() {
		boolean empty = false;

		if (oos == null) {
			empty = true;
		}

		return empty;

	}



	public void clear() {
		try {	
		    if (oos != null) {
		    	oos.close();
		    }
			
		    if (ois != null) {
		    	ois.close();
		    }
		} catch (IOException e) {
			logger.throwable(e);
		}
		
		if (fileQ != null) {
			fileQ.delete();
		}
		oos = null;
		ois = null;
		
		// Recreates an empty file so the next enqueue starts a fresh object stream.
		initialize();
	}
}
