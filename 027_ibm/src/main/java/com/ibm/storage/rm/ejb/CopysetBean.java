package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Abstract CMP entity bean keyed by CopysetKey (copysetID plus sessionName). The container
 * implements the abstract accessors. Pairs and points are not relationships; they are found
 * through JNDI lookups of their local homes.
 */
public abstract class CopysetBean
    implements EntityBean
{
  private EntityContext myEntityCtx;

  private RASTraceLogger tLog;

  /************************************************
   * Constants for Copyset Status
   ****************************************************/
  public static final String DEFINED_STATE = "DEFINED";
  public static final String SYNCH_STATE = "SYNCHONIZING";
  public static final String ACTIVE_STATE = "ACTIVE";
  public static final String SUSPENDED_STATE = "SUSPENDED";


  private static final String SESSION_LEVEL_CONSISTENCY = "SESSION";

  /**
   * Slot in the element vector that holds the point numbered 0 or below.
   */
  private static final int SOURCE = 0;

  /**
   * JNDI names of the local homes. If a lookup fails, the getters below return an empty
   * collection.
   */
  private static final String PAIR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PairLocalHome";

  private static final String POINT_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PointLocalHome";

  //**********************************************************************
  // Method: setEntityContext
  //**********************************************************************
  /**
   * framework call back when bean is created
   */
  public void setEntityContext( EntityContext ctx )
  {
    myEntityCtx = ctx;
  }


  //**********************************************************************
  // Method: getEntityContext
  //**********************************************************************
  /**
   * get the entity context
   */
  public EntityContext getEntityContext()
  {
    return myEntityCtx;
  }


  //**********************************************************************
  // Method: unsetEntityContext
  //**********************************************************************
  /**
   * callback to release entity context
   */
  public void unsetEntityContext()
  {
    myEntityCtx = null;
  }


  //**********************************************************************
  // Method: ejbActivate
  //**********************************************************************
  /**
   * framework callback when bean is activated
   */
  public void ejbActivate()
  {
  }


  //**********************************************************************
  // Method: ejbCreate
  //**********************************************************************
  /**
   * method to create an instance of this entity bean
   *
   * @param copysetID  - ID of the copyset
   * @param sessionName - session this copyset belongs to
   * @return null primary key is managed by the container
   */
  public com.ibm.storage.rm.ejb.CopysetKey ejbCreate( String copysetID, String sessionName )
      throws javax.ejb.CreateException
  {
    tLog = Trace.getTraceLog();

    tLog.entry( 4096L, "CopysetBean", "ejbCreate copysetID=" + copysetID
        + " sessionID=" + sessionName );
    setCopysetID( copysetID );
    setSessionName( sessionName );
    // Defaults are applied after the key fields, so they never overwrite the ID or session name.
    setDefaults();

    tLog.exit( 4L, "CopysetBean", "ejbCreate" );
    // Null is returned because the container builds the CopysetKey from the CMP fields.
    return null;
  }

  //**********************************************************************
  // Method: ejbLoad
  //**********************************************************************
  /**
   * implementation of ejbLoad
   */
  public void ejbLoad()
  {
  }


  //**********************************************************************
  // Method: ejbPassivate
  //**********************************************************************
  /**
   * inherited method that's called before bean is passivated
   */
  public void ejbPassivate()
  {
  }


  //**********************************************************************
  // Method: ejbPostCreate
  //**********************************************************************
  /**
   * inherited method called after ejbCreate
   *
   * @param copysetID  - ID of the copyset
   * @param sessionName - session this copyset belongs to
   */
  public void ejbPostCreate( String copysetID, String sessionName )
      throws javax.ejb.CreateException
  {
  }


  //**********************************************************************
  // Method: ejbRemove
  //**********************************************************************
  /**
   * container call back when bean is removed
   */
  public void ejbRemove()
      throws javax.ejb.RemoveException
  {
  }


  //**********************************************************************
  // Method: ejbStore
  //**********************************************************************
  /**
   * container call back when bean is stored
   */
  public void ejbStore()
  {
  }


  public abstract String getCopysetID();

  public abstract void setCopysetID( String value );

  public abstract java.lang.String getConsistencyLevel();

  public abstract void setConsistencyLevel( java.lang.String value );

  public abstract String getSessionName();

  public abstract void setSessionName( String value );

  public abstract boolean getInGame();

  public abstract boolean getIsValid();

  public abstract void setInGame( boolean value );

  public abstract void setIsValid( boolean value );

  public abstract com.ibm.storage.mdrm.base.CmdResult getLastResult();

  public abstract void setLastResult( com.ibm.storage.mdrm.base.CmdResult value );


  public abstract boolean getIsVerified();

  public abstract void setIsVerified( boolean value );

  //**********************************************************************
  // Method: setDefaults
  //**********************************************************************
  /**
   * method to set field default values
   */

  public void setDefaults()
  {
    // A new copyset starts with session consistency, not in game, and valid.
    setConsistencyLevel( SESSION_LEVEL_CONSISTENCY );
    setInGame( false );
    setIsValid( true );
  }


  //**********************************************************************
  // Method: getElements
  //**********************************************************************
  /**
   * get the elements of this copyset by finding all points that belong to it
   */

  public Vector getElements()
  {
    //Get all the points that belong to this copyset
    Collection points = getPoint();
    Iterator p = points.iterator();

    Vector v = new Vector();
    Element e = null;
    PointLocal point;

    // A valid copyset gets one slot per point. An invalid one gets only slot 0, so only the point
    // at SOURCE is kept.
    if ( getIsValid() == true )
    {
      v.setSize( points.size() );
    }
    else
    {
      v.setSize( 1 );
    }

    //Add each point found to the vector
    while ( p.hasNext() )
    {
      point = (PointLocal) p.next();

      e = new Element( ProcessorHelper.translateVolID( point.getPointID() ) );
      e.setElementKey( point.getPointID() );

      // Points numbered above 0 go to their own index and must be below the point count, or
      // Vector.set throws. For example, points 0, 1 and 2 fill slots 0 to 2. Unfilled slots stay
      // null.
      if ( point.getPointNumber() > 0 )
      {
        if ( getIsValid() == true )
        {
          v.set( point.getPointNumber(), e );
        }
      }
      else
      {
        // Any point numbered 0 or below lands here, and a later one replaces an earlier one.
        v.set( SOURCE, e );
      }
    }
    return v;
  }


  //**********************************************************************
  // Method: getElementsForRead
  //**********************************************************************
  /**
   * get the elements of this copyset by finding all points that belong to it in a read mode
   */

  public Vector getElementsForRead()
  {
    //Get all the points that belong to this copyset
    Collection points = getPointForRead();
    Iterator p = points.iterator();

    Vector v = new Vector();
    Element e = null;
    PointLocal point;

    // Same layout as getElements, but the points come from the read-mode finder.
    if ( getIsValid() == true )
    {
      v.setSize( points.size() );
    }
    else
    {
      v.setSize( 1 );
    }

    //Add each point found to the vector
    while ( p.hasNext() )
    {
      point = (PointLocal) p.next();

      e = new Element( ProcessorHelper.translateVolID( point.getPointID() ) );
      e.setElementKey( point.getPointID() );

      if ( point.getPointNumber() > 0 )
      {
        if ( getIsValid() == true )
        {
          v.set( point.getPointNumber(), e );
        }
      }
      else
      {
        v.set( SOURCE, e );
      }
    }
    return v;
  }


  //**********************************************************************
  // Method: getPair
  //**********************************************************************
  /**
   * method to get pair EJB's
   */
  public Collection getPair()
  {
    PairLocalHome home;
    Collection pair = new Vector();

    home = getPairHome();
    // A failed home lookup or a FinderException both leave the empty Vector as the result.
    if ( home != null )
      try
      {
        pair = home.findAllPairsByCopyset( this.getSessionName(), this.getCopysetID() );
      }
      catch ( FinderException e )
      {
      }

    return pair;
  }

  //**********************************************************************
  // Method: getPoint
  //**********************************************************************
  /**
   * method to get point EJB's
   */
  public Collection getPoint()
  {
    PointLocalHome home;
    Collection point = new Vector();

    home = getPointHome();

    // Returns an empty Vector, never null, when the home or the finder fails.
    if ( home != null )
      try
      {
        point = home.findPointByCopyset( this.getSessionName(), this.getCopysetID() );
      }
      catch ( FinderException e )
      {
      }

    return point;
  }


  //**********************************************************************
  // Method: getPointForRead
  //**********************************************************************
  /**
   * method to get point EJB's in a read mode
   */
  public Collection getPointForRead()
  {
    PointLocalHome home;
    Collection point = new Vector();

    home = getPointHome();

    if ( home != null )
      try
      {
        point = home.findPointByCopysetForRead( this.getSessionName(), this.getCopysetID() );
      }
      catch ( FinderException e )
      {
      }

    return point;
  }


  //**********************************************************************
  // Method: getPairHome
  //**********************************************************************
  /**
   * method to get pairHome
   */
  private PairLocalHome getPairHome()
  {
    PairLocalHome pHome = null;
    try
    {
      // A new InitialContext is made on every call; nothing is cached.
      Context c = new InitialContext();

      // A NamingException is swallowed and null is returned. A wrong bound type would still throw
      // ClassCastException.
      pHome = (PairLocalHome) c.lookup( PAIR_HOME );
    }
    catch ( NamingException ne )
    {
    }
    return pHome;
  }

  //**********************************************************************
  // Method: getPointHome
  //**********************************************************************
  /**
   * method to get pointHome
   */
  private PointLocalHome getPointHome()
  {
    PointLocalHome pHome = null;
    try
    {
      Context c = new InitialContext();
      pHome = (PointLocalHome) c.lookup( POINT_HOME );

    }
    catch ( NamingException ne )
    {
    }
    return pHome;
  }

}
