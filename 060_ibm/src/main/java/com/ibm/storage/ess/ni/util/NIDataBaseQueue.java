/*
 * Stores queued objects as serialized blobs in one database table, one row per object, keyed by a
 * per-instance counter. initialize must succeed before any other call: it gets the shared
 * NIEventQueueDataBaseManager, lists the existing tables, empties this queue's table if present or
 * creates it otherwise, commits, and then prepares the insert, select and delete statements that
 * enqueue, dequeue and isEmpty use. Rows come back in ascending EVENT_NUMBER order, so the queue
 * is first in, first out. Each change is committed at once, and database or serialization errors
 * are logged rather than thrown.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

public class NIDataBaseQueue implements NIDiskQueue 
{
    private static Logger logger = NILoggerFactory.getLogger(NIDataBaseQueue.class);
    
    /**
     * Each instance keeps the name passed to its own constructor.
     */
    private String tableName;
    
    /**
     * Names of all tables the connection reported during initialize; they are used only to choose
     * between clearing the table and creating it.
     */
    private Set<String> openedTables;
    private NIEventQueueDataBaseManager eventDBMgr;
    
    /**
     * These stay null until initialize succeeds, so enqueue, dequeue and isEmpty depend on it
     * having run first.
     */
    PreparedStatement eventDequeue = null;
    PreparedStatement eventEnqueue = null;
    PreparedStatement eventDelete = null;
    
    /**
     * Last number handed out; enqueue increments it before inserting, so the first row gets 1.
     */
    int eventNumber = 0;    
    
    public NIDataBaseQueue(String name)
    {
        tableName = name;
    }
    
    @Override
    public boolean initialize()
    {
        eventDBMgr = NIEventQueueDataBaseManager.getInstance();
        // Without an open database no table is touched and the caller gets false.
        if (!eventDBMgr.isDbOpened())
        {
            logger.error("DB open failed, return error");
            return false;
        }
        
        Statement s = null;
        
        try {
            DatabaseMetaData meta = eventDBMgr.connection.getMetaData();
            // All tables of type TABLE in every schema; the later lookup is an exact string match
            // against the names as the database reports them.
            ResultSet res = meta.getTables(null, null, null, new String[] {"TABLE"});
            openedTables = new HashSet<String>();
            while (res.next()) 
            {
                String ename = res.getString("TABLE_NAME");
                openedTables.add(ename);
            }
            res.close();
        
            s = eventDBMgr.connection.createStatement();
        
            // An existing table is emptied rather than reused, so rows left from earlier runs are
            // dropped and numbering from 1 cannot meet an old key.
            if (openedTables.contains(tableName))
            {
                logger.warning("Table already exists, clear event");
                
                clear();
            }
            else 
            {
                s.execute("CREATE TABLE " + tableName + " (EVENT_NUMBER INT, EVENT BLOB, PRIMARY KEY (EVENT_NUMBER))");
                // The index is created together with the table, named after it.
                s.execute("CREATE INDEX I_EVENT_NUMBER_" + tableName + " ON " + tableName + " (EVENT_NUMBER)");
            }
            
            // Changes are committed explicitly here and after every enqueue, dequeue and clear.
            eventDBMgr.connection.commit();        

            eventDelete  = eventDBMgr.connection.prepareStatement("delete from " + tableName + " where EVENT_NUMBER = ?");
            eventDequeue = eventDBMgr.connection.prepareStatement("select EVENT_NUMBER, EVENT from " + tableName + " order by EVENT_NUMBER");
            eventEnqueue = eventDBMgr.connection.prepareStatement("insert into " + tableName + " (EVENT_NUMBER, EVENT) values (?, ?)");
            
        } catch (SQLException e1) {
            logger.throwable(e1);
            logger.error("The initializion of event table was failed");
            return false;
        } 
        finally
        {
            // Runs on every path, including the early return on SQLException; a failure to close
            // is only logged.
            if (s != null)
            {
                try {
                    s.close();
                }
                catch (SQLException e)
                {
                    logger.throwable(e);
                }
                s = null;
            }
        }
        
        return true;
    }
    
    @Override
    public void enqueue(Object object)
    {
        // The counter advances even if the insert below fails, which leaves a gap in the numbers
        // but keeps the order.
        eventNumber++;
        ObjectOutputStream oos = null;
        try {
            eventEnqueue.setInt(1, eventNumber);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            // The object must be serializable, otherwise the IOException is logged and no row is
            // inserted.
            oos.writeObject(object);
            // Closing flushes the stream into bos before toByteArray is read; the second close in
            // finally does no harm.
            oos.close();
            
            eventEnqueue.setBytes(2, bos.toByteArray());
            eventEnqueue.execute();
            eventDBMgr.connection.commit();

        } catch (SQLException e) {
            logger.throwable(e);
            return;
        } catch (IOException e) {
            logger.throwable(e);
            return;
        }
        finally 
        {
            if (oos != null)
            {
                try {
                    oos.close();
                }
                catch (IOException e)
                {                  
                }
                oos = null;
            }
        }
    }
    
    @Override
    public Object dequeue()
    {
        Object event = null;
        boolean found = false;
        int number = 0;        
        try {
            ResultSet rs = eventDequeue.executeQuery();
            // Only the first row of the ordered result, the lowest EVENT_NUMBER, is used.
            if (rs.next())
            {
                byte[] buff = rs.getBytes(2);
                try {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buff));
                    event = in.readObject();
                } catch (IOException e) {
                    logger.throwable(e);
                } catch (ClassNotFoundException e) {
                    logger.throwable(e);
                }
                // The number is read even when deserialization failed, so the row is still removed
                // below.
                number = rs.getInt(1);
                found = true;
            }
            // The row read is deleted even when it fails to deserialize; dequeue then returns
            // null for it.
            if (found)
            {
                eventDelete.setInt(1, number);
                eventDelete.execute();
                eventDBMgr.connection.commit();
            }
        } catch (SQLException e) {
            logger.throwable(e);
        }

        return event;
    }
    
    @Override
    public boolean isEmpty()
    {
        try {
            // A query failure is logged and the queue is reported as empty.
            ResultSet rs = eventDequeue.executeQuery();
            if (rs.next())
            {
                return false;
            }
        } catch (SQLException e) {
            logger.throwable(e);
        }
        return true;
    }
    
    @Override
    public void clear()
    {
        try {
            // Deletes every row but keeps the table; nothing happens when the database is closed.
            if (eventDBMgr.isDbOpened())
            {
                Statement stm = eventDBMgr.connection.createStatement();
                String deleteTable = "delete from " + tableName;
                stm.execute(deleteTable);
                stm.close();
                eventDBMgr.connection.commit();
            }
        } catch (SQLException e) {
            logger.throwable(e);
        }
      }
    
    /**
     * Empty hook; the table is built in initialize instead.
     */
    protected void setup() throws SQLException {};
}
