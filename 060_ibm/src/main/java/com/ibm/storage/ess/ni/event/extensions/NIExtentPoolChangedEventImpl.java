/*
 * Rebuilds the before and after states of an extent pool from a raw byte buffer and turns their
 * differences into SNMP traps. setData reads a header, extracts the old pool at offset 20 and the
 * new one straight after it, then refills trapVector, which getSnmpTraps hands out, so setData
 * must run before the traps are read. getListenerTypes keeps a static array built once and shared
 * by every instance.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap223;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap227;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Calendar;
import java.util.Vector;

public class NIExtentPoolChangedEventImpl extends NIExtentPoolEventImpl
    implements NIExtentPoolChangedEvent, NIEventExtractionConstants
  {
    private static final Logger logger = NILoggerFactory.getLogger( NIExtentPoolChangedEventImpl.class );
    private static final long serialVersionUID = 1L;
    private NIExtentPool oldResource;
    private NIExtentPool newResource;
    private static Class[] listenerTypes = null;
    
    private Vector trapVector = new Vector();

    public NIExtentPoolChangedEventImpl( NIExtentPool oldResource, 
                                         NIExtentPool newResource )
    {
      this.oldResource = oldResource;
      this.newResource = newResource;
      // Only this constructor stamps the inherited date; the no-argument constructor and setData
      // leave it untouched.
      date = Calendar.getInstance().getTime();
    }

    public NIExtentPoolChangedEventImpl()
    {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent#setData(byte[])
     */
    @Override
    public void setData( byte[] data )
    {
      NIByteArray byteArray = new NIByteArray( data );
      boolean bigEndian = byteArray.extractBooleanZeroTrue( 0 );
      // The flag from offset 0 is set on byteArray before any other field is read, so it governs
      // the reads that follow.
      byteArray.setBigEndian( bigEndian );

      // extract number of bytes in first resource structure
      int sizeOfFirstResource = byteArray.extractInt( 4, true );

      // extract number of bytes in second resource structure
      int sizeOfSecondResource = byteArray.extractInt( 8, true );

      boolean isReef = byteArray.extractBooleanZeroTrue( 12 );

      oldResource = extractNIExtentPool( byteArray, 20, isReef );
      // The second pool starts where the first ends: with a first size of 100, the new pool is
      // read from offset 120.
      newResource = extractNIExtentPool( byteArray, 20 + sizeOfFirstResource,
                                         isReef );

      String mtms = byteArray.extractString( 20 + sizeOfFirstResource, 18 );
      if ( mtms == null )
      {
        logger.warning( "String mtms is null, dumping stack trace..." );
        logger.throwable( new Throwable() );
      }
      
      // A new vector on each call keeps traps from an earlier setData from piling up.
      trapVector = new Vector();

      // The cast throws ClassCastException if newResource is some other NIExtentPool
      // implementation; a status change alone gives no trap unless the new pool has at least one
      // space-efficient volume.
      if ( oldResource.getExtentStatus() != newResource.getExtentStatus()
          && ((NIExtentPoolImpl)newResource).getNumSpaceEfficientVolumes() > 0 )
      {
        NISnmpTrap223 trap = new NISnmpTrap223( newResource, mtms );
        trapVector.add( trap );
      }

      // A changed ESE status yields a trap only when the new value is 1, or is 10 with at least
      // one rank; a change from 1 to 10 with zero ranks adds nothing.
      if ( oldResource.getEseStatus() != newResource.getEseStatus() 
           && ( newResource.getEseStatus() == 1 ||
                ( newResource.getEseStatus() == 10 && 
                  newResource.getNumRanks() > 0 ) ) )
      {
        NISnmpTrap227 trap = new NISnmpTrap227( newResource, mtms );
        trapVector.add( trap );
      }
    }

    
    /* 
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent#getOldResource()
     */
    @Override
    public NIExtentPool getOldResource()
    {
      return oldResource;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent#getNewResource()
     */
    @Override
    public NIExtentPool getNewResource()
    {
      return newResource;
    }


    @Override
    public Class[] getListenerTypes()
    {
      if ( listenerTypes == null )
      {
        buildListenerTypes();
      }
      return listenerTypes;
    }

    private void buildListenerTypes()
    {
      Class[] parentListeners = super.getListenerTypes();
      // Slot 0 holds this class's listener and the parent's types follow, so a parent list of two
      // gives an array of three.
      listenerTypes = new Class[parentListeners.length + 1];
      listenerTypes[0] = NIExtentPoolChangedEventListener.class;
      System
          .arraycopy( parentListeners, 0, listenerTypes, 1,
                      parentListeners.length );
    }

    @Override
    public Vector getSnmpTraps()
    {
      return trapVector;
    }

  }
