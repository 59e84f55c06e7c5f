/*
 * Stores queued objects as serialized Java objects in one file, in a directory picked by
 * NIAgentProperties.is2107MC. initialize replaces any existing file with an empty one. The first
 * enqueue opens an appending object writer and a reader on that file, later enqueues append to it,
 * and dequeue reads objects back in write order. isEmpty reports whether the writer exists, and
 * clear closes both streams, deletes the file and calls initialize again so the queue restarts
 * empty.
 */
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

public class NIFileQueue implements NIDiskQueue
{
    String hmcDir = "/extra/var/essni/";

    String lparDir = "/var/essni/";

    private File fileQ = null;

    private ObjectOutputStream oos = null;

    private ObjectInputStream ois = null;

    private String fileName = null;

    private static final Logger logger = NILoggerFactory
            .getLogger(NIFileQueue.class);

    String dir = null;
    
    /**
     * @param fileName
     */
    public NIFileQueue(String fileName)
    {
        this.fileName = fileName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.util.NIDiskQueue#initialize()
     */
    public boolean initialize()
    {
        if (NIAgentProperties.is2107MC())
        {
            dir = hmcDir;
        } else
        {
            dir = lparDir;
        }

        fileQ = new File(dir + fileName);
        // Leftover contents from an earlier run are discarded rather than replayed.
        if (fileQ.exists())
        {
            fileQ.delete();
            logger.warning("File exists, delete it");
        }

        try
        {
            logger.debug_general("create new file queue, " + dir  + fileName);
            fileQ.createNewFile();
        } catch (IOException e)
        {
            // With a null file, later enqueues log an error and drop their object until initialize
            // succeeds.
            fileQ = null;
        	logger.throwable(e);
        	return false;
        }
        
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.util.NIDiskQueue#enqueue(java.lang.Object)
     */
    public void enqueue(Object object)
    {
        try
        {
            // Streams are opened lazily on the first enqueue and kept open until clear.
            if (oos == null)
            {
                if (fileQ == null)
                {
                    logger.error("File queue is not initialized, object not queued");
                    return;
                }
                oos = new ObjectOutputStream(new FileOutputStream(fileQ, true));
                ois = new ObjectInputStream(new FileInputStream(fileQ));
            }
        } catch (FileNotFoundException e1)
        {
            logger.throwable(e1);
        } catch (IOException e1)
        {
            logger.throwable(e1);
        }
        if (oos == null)
            return;
        try
        {
            oos.writeObject(object);
            // Flushing pushes each object to the file so the reader stream can reach it; reset
            // clears the writer's handle table, so later writes serialize objects anew instead of
            // as back-references and earlier objects are no longer held.
            oos.flush();
            oos.reset();
        } catch (IOException e)
        {
            logger.throwable(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.util.NIDiskQueue#dequeue()
     */
    public Object dequeue()
    {
        Object event = null;
        // Nothing is read before the first enqueue or after clear; afterwards the queue counts as
        // non-empty until clear, so the end of the data is found by the EOFException below.
        if (ois != null && !this.isEmpty())
        {
            try
            {
                event = ois.readObject();
            } catch (EOFException e)
            {
                logger.error("No event left, clear queue");
                // Reaching the end deletes the file and starts a fresh empty one, so later
                // enqueues begin in a new file.
                clear();
            } catch (IOException e)
            {
                logger.throwable(e);
            } catch (ClassNotFoundException e)
            {
                logger.throwable(e);
            }
        }

        return event;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.util.NIDiskQueue#isEmpty()
     */
    public boolean isEmpty()
    {
        boolean empty = false;
        if (oos == null)
            empty = true;

        return empty;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.util.NIDiskQueue#clear()
     */
    public void clear()
    {
        try
        {
            if(oos != null)
               oos.close();
            if(ois != null)
               ois.close();
        } catch (IOException e)
        {
            logger.throwable(e);
        }

        if (fileQ != null)
            fileQ.delete();

        oos = null;
        ois = null;

        initialize();  // recreate a empty file queue
    }
}
