/*
 * A session bean that takes a key string, looks up the matching DMESSLSS local entity through the
 * home returned by getHome, and returns one of its values: capacity, free, volume count, related
 * volume keys, redundancy or status. Every method follows the same steps. It writes an entry
 * trace, runs the finder, writes result and exit traces, and returns the value. Any exception from
 * the lookup or a getter is traced at error level and rethrown as an EJBException. The bean keeps
 * no state between calls, so each call does its own finder lookup.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;

import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * getHome, getLogMachine and getLogHelper come from BaseSessionBean; this class declares no fields
 * of its own.
 */
public class ESSLSSBean extends BaseSessionBean {

    /**
     * The key passed at creation is not stored; each business method takes its own key argument
     * instead.
     */
    public void ejbCreate (String sPrimaryKey) throws CreateException
    {
        return;
    }
    
    public float getCapacity(String PK)
    {
        // The isLoggable check stops the argument array and the concatenated string from being
        // built when entry tracing is off.
        if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
            getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().ENTERING, new Object[]{this, "getCapacity", "Key: " + PK});    
        }
        
        try {
            // The cast assumes the home named DMESSLSS is a DMESSLSSLocalHome. An unknown key or a
            // failed home lookup throws, and the catch below converts that into an EJBException.
            DMESSLSSLocal ESSLSSLocal = ((DMESSLSSLocalHome)getHome("DMESSLSS")).findByPrimaryKey(PK);
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                // With entry tracing on, getCapacity is called once for this message and again for
                // the return, so the entity is read twice.
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getCapacity", "Capacity: " + ESSLSSLocal.getCapacity()});    
            }

            return ESSLSSLocal.getCapacity();
        }
        catch (Exception ex) {
            // On failure the error trace is written first, then the exit trace, then the rethrow,
            // so each ENTERING trace still gets a matching EXITING.
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ERROR)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ERROR, getLogHelper().ERROR, new Object[]{new EJBException(ex.getMessage())});
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getCapacity", "Exception thrown."});    
            }

            // Only the message is passed on; the original exception is not attached as a cause, so
            // its type and stack are not carried to the caller.
            throw new EJBException(ex.getMessage());
        }
    }
    
    public float getFree(String PK)
    {
        if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
            getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().ENTERING, new Object[]{this, "getFree", "Key: " + PK});    
        }

        try {
            // This is the same lookup-and-read sequence as getCapacity, and it returns the free
            // value instead.
            DMESSLSSLocal ESSLSSLocal = ((DMESSLSSLocalHome)getHome("DMESSLSS")).findByPrimaryKey(PK);
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getFree", "Free field: " + ESSLSSLocal.getFree()});    
            }
            
            return ESSLSSLocal.getFree();
        }
        catch (Exception ex) {
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ERROR)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ERROR, getLogHelper().ERROR, new Object[]{new EJBException(ex.getMessage())});
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getFree", "Exception thrown."});    
            }

            throw new EJBException(ex.getMessage());
        }
    }

    public int getVolumeCount(String PK)
    {
        if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
            getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().ENTERING, new Object[]{this, "getVolumeCount", "Key: " + PK});    
        }

        try {
            DMESSLSSLocal ESSLSSLocal = ((DMESSLSSLocalHome)getHome("DMESSLSS")).findByPrimaryKey(PK);
            // The count is written at deep-debug level as a RESULT, and the EXITING trace below
            // carries no value, unlike getCapacity and getFree.
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_DEEPDEBUG)) {
                getLogHelper().logTrace(getLogHelper().TRACE_DEEPDEBUG, getLogHelper().RESULT, new Object[]{this, "getVolumeCount", "Volumes: " + ESSLSSLocal.getVolumes()});    
            }
            
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getVolumeCount"});    
            }
            
            // This returns the count stored on the entity, not a count of the related volume
            // entities that getVolumes walks.
            return ESSLSSLocal.getVolumes();
        }
        catch (Exception ex) {
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ERROR)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ERROR, getLogHelper().ERROR, new Object[]{new EJBException(ex.getMessage())});
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getVolumeCount", "Exception thrown."});    
            }

            throw new EJBException(ex.getMessage());
        }      
    }
    
    public Vector getVolumes(String PK)
    {
        if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
            getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().ENTERING, new Object[]{this, "getVolumes", "Key: " + PK});    
        }
        
        try {
            // The Vector collects each related volume's primary key rather than its local
            // reference; an empty relation gives an empty Vector.
            Vector vector = new Vector();
            DMESSLSSLocal ESSLSSLocal = ((DMESSLSSLocalHome)getHome("DMESSLSS")).findByPrimaryKey(PK);

            Iterator iterator = ESSLSSLocal.getDmvolume().iterator();
            BaseEntityLocal netElement;
            Object sKey;
            while (iterator.hasNext())
            {
                // Each related element must be a BaseEntityLocal; any other type throws
                // ClassCastException, which the catch turns into an EJBException.
                netElement = (BaseEntityLocal)iterator.next();
                sKey = netElement.getDmPrimaryKey();
                vector.add(sKey);
            }
            
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_DEEPDEBUG)) {
                getLogHelper().logTrace(getLogHelper().TRACE_DEEPDEBUG, getLogHelper().RESULT, new Object[]{this, "getVolumes", "Volumes Associated: " + vector.toString()});
            }
            
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                // The exit trace shows the count stored on the entity, read by a separate call,
                // not vector.size().
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getVolumes", "Volume No: " + ESSLSSLocal.getVolumes()});    
            }

            return vector;
        }

        
        catch (Exception ex) {
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ERROR)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ERROR, getLogHelper().ERROR, new Object[]{new EJBException(ex.getMessage())});
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getVolumes", "Exception thrown."});    
            }

            throw new EJBException(ex.getMessage());
        }      
        
    }

    public String getRedundancy(String PK)
    {
        if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
            getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().ENTERING, new Object[]{this, "getRedundancy", "Key: " + PK});    
        }
        
        try {
            DMESSLSSLocal ESSLSSLocal = ((DMESSLSSLocalHome)getHome("DMESSLSS")).findByPrimaryKey(PK);

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_DEEPDEBUG)) {
                getLogHelper().logTrace(getLogHelper().TRACE_DEEPDEBUG, getLogHelper().RESULT, new Object[]{this, "getRedundancy", "Redundancy Field: " + ESSLSSLocal.getRedundancy()});
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getRedundancy"});    
            }

            // The redundancy getter is called again here when the deep-debug trace above has
            // already read it.
            return ESSLSSLocal.getRedundancy();
        }
        
        catch (Exception ex) {
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ERROR)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ERROR, getLogHelper().ERROR, new Object[]{new EJBException(ex.getMessage())});
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getRedundancy", "Exception thrown."});    
            }

            throw new EJBException(ex.getMessage());
        }      
        
    }
    
    public String getStatus(String PK)
    {
        if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
            getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().ENTERING, new Object[]{this, "getStatus", "Key: " + PK});    
        }
        
        try {
            DMESSLSSLocal ESSLSSLocal = ((DMESSLSSLocalHome)getHome("DMESSLSS")).findByPrimaryKey(PK);

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_DEEPDEBUG)) {
                getLogHelper().logTrace(getLogHelper().TRACE_DEEPDEBUG, getLogHelper().RESULT, new Object[]{this, "getStatus", "Status: " + ESSLSSLocal.getStatus()});
            }
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getStatus"});    
            }

            // The status getter is called again here when the deep-debug trace above has already
            // read it.
            return ESSLSSLocal.getStatus();
        }
        
        catch (Exception ex) {
            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ERROR)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ERROR, getLogHelper().ERROR, new Object[]{new EJBException(ex.getMessage())});
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(getLogHelper().TRACE_ENTRY)) {
                getLogHelper().logTrace(getLogHelper().TRACE_ENTRY, getLogHelper().EXITING, new Object[]{this, "getStatus", "Exception thrown."});    
            }

            throw new EJBException(ex.getMessage());
        }      
        
    }    
}
