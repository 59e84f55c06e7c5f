package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.perfcollectcli.Delta;
import com.ibm.storage.perfcollectcli.Delta4Byte;
import com.ibm.storage.perfcollectcli.Delta8Byte;
import com.ibm.storage.perfcollectcli.Utils;

import java.util.Date;
import java.util.Vector;

/**
 * Base for the port and statistics handlers. The three service fields stay null until the matching
 * set method runs over a connection that passes checkConnection().
 */
public abstract class PerfStatsHandler {


  /**
   * Storage for the NIPerformanceService (NI Framework) interface for this configuration command.
   */
  protected NIPerformanceService myPerfService = null;

  
  /**
   * Storage for the NILogicalConfigurationService (NI Framework) interface for this configuration
   * command.
   */
  protected NILogicalConfigurationService myLogicalConfigService = null;

  
  /**
   * Storage for the NIPhysicalConfigurationService (NI Framework) interface for this configuration
   * command.
   */
  protected NIPhysicalConfigurationService myPhysicalConfigService = null;

  /**
   * Retrieves the statistics from the ESS at the specific time.
   */
  public abstract void getStatistics( NIServices connection, String ESS, Date collectionTime )
      throws HandlerException;


  /**
   * Causes the statistics to be output.
   */
  public abstract Vector outputStatistics( NIServices connection, String ESS, Date collectionTime )
      throws HandlerException;


  /**
   * Helper function to convert the information returned in the NIResult object.
   */
  protected abstract Vector convertResultInfo( NIResult stats )
      throws HandlerException;


  /**
   * Helper function to map the string representation of the ESSID to the NIESSID value required by
   * the NI Framework interface.
   */
  protected static NIESSID getESSID( String mtms )
      throws HandlerException
  {
    // Every way the serial string can fail to parse ends in the same "Handler.invalidDSID" error,
    // with the input string as its argument. The three ways are a null result, a string too short,
    // and non-numeric digits.
    try
    {
      NIESSID niessid = Utils.getNIESSID( mtms );
      if( niessid == null )
        throw new HandlerException( "Handler.invalidDSID", new Object[] { mtms } );
      return niessid;
    }
    catch( StringIndexOutOfBoundsException e )
    {
      throw new HandlerException( "Handler.invalidDSID", e, new Object[] { mtms } );
    }
    catch( java.lang.NumberFormatException e )
    {
      throw new HandlerException( "Handler.invalidDSID", e, new Object[] { mtms } );
    }
  }

  /**
   * Convenience method to set the local reference to the NIPerformanceService (NI Framework)
   * interface.
   */
  protected void setPerfService( NIServices conn )
  {
    // If the connection check fails, the field keeps its previous value, which is null on first
    // use. The same holds for the other two set methods.
    if( conn.checkConnection() )
    {
      myPerfService = conn.getPerformanceService();
    }
  }


  /**
   * Convenience method to set the local reference to the NILogicalConfigurationService (NI Framework)
   * interface.
   */
  protected void setLogicalConfigService( NIServices conn )
  {
    if( conn.checkConnection() )
    {
      myLogicalConfigService = conn.getLogicalConfigurationService();
    }
  }


  /**
   * Convenience method to set the local reference to the NIPhysicalConfigurationService (NI Framework)
   * interface.
   */
  protected void setPhysicalConfigService( NIServices conn )
  {
    if( conn.checkConnection() )
    {
      myPhysicalConfigService = conn.getPhysicalConfigurationService();
    }
  }
  

  /**
   * Calculates derived values from the two vectors passed in.  The vectors are checked to assure
   * they are of the same length.  Elements that are not Delta objects in either vector are copied
   * from the current vector.  Delta4Byte and Delta8Byte elements are subtracted from their
   * counterparts of the same type; a type mismatch raises an exception.
   * 
   * This method is a common method utilized by multiple handler methods.
   * 
   * @param curr_raw Vector of the current values.
   * @param prev_raw Vector of the previous values.
   * @return Vector of the derived values.
   * @exception HandlerException Thrown if the vectors differ in size, contain null elements, or
   * if the objects cannot be compared.
   */
  public static Vector delta( Vector curr_raw, Vector prev_raw )
      throws HandlerException
  {
    // Sizes are compared first, so any index below curr_size is valid for both vectors.
    int curr_size = curr_raw.size();
    int prev_size = prev_raw.size();
    if ( curr_size != prev_size )
    {
      throw new HandlerException( "Handler.unequalVectorSize", null, new Object[] { new Integer( curr_size ), new Integer( prev_size ) } );
    }

    Vector delta = new Vector();
    for ( int i = 0; i < curr_size; i++ )
    {
      Object curr = null;
      Object prev = null;
      // The null check throws inside the try, but only ArrayIndexOutOfBoundsException is caught
      // below, so "Handler.deltaNullObjects" passes through unchanged.
      try
      {
        curr = curr_raw.get( i );
        prev = prev_raw.get( i );
        if ( curr == null || prev == null )
        {
          throw new HandlerException( "Handler.deltaNullObjects", null, new Object[] {new Integer( i )} );  
        }
      }
      catch ( ArrayIndexOutOfBoundsException e )
      {
        throw new HandlerException( "Handler.deltaOutOfBounds", null, new Object[] { new Integer( i ) } );  
      }

      // Non-Delta values pass through only when neither side is a Delta. A Delta paired with a
      // non-Delta falls to the type mismatch, as does a Delta4Byte paired with a Delta8Byte.
      if ( !( curr instanceof Delta ) && !( prev instanceof Delta ) )
      {
        // Each step adds exactly one element, so add(i, ...) always appends at the end.
        delta.add( i, curr );
      }
      else if ( ( curr instanceof Delta4Byte ) && ( prev instanceof Delta4Byte ) )
      {
        // Both widths come back boxed as Long, whatever the counter size.
        delta.add( i, new Long( delta( (Delta4Byte) curr, (Delta4Byte) prev ) ) );
      }
      else if ( ( curr instanceof Delta8Byte ) && ( prev instanceof Delta8Byte ) )
      {
        delta.add( i, new Long( delta( (Delta8Byte) curr, (Delta8Byte) prev ) ) );
      }
      else
      {
        throw new HandlerException( "Handler.deltaTypeMismatch", null, new Object[] { new Integer( i ) } );  
      }
    }

    return delta;
  }

  
  public static long delta( Delta4Byte curr, Delta4Byte prev )
  {
    long curr_raw = curr.longValue();
    long prev_raw = prev.longValue();
    return delta4byte( curr_raw, prev_raw );
  }

  
  public static long delta( Delta8Byte curr, Delta8Byte prev )
  {
    long curr_raw = curr.longValue();
    long prev_raw = prev.longValue();
    return delta8byte( curr_raw, prev_raw );
  }

  /**
   * Treats the counter as 32-bit unsigned, wrapping after 0xFFFFFFFF. Example: prev 0xFFFFFFF0 and
   * curr 5 give (0xFFFFFFFF - 0xFFFFFFF0) + 5 + 1 = 21.
   */
  public static long delta4byte( long curr_raw, long prev_raw )
  {
    if ( curr_raw >= prev_raw )
    {
      return curr_raw - prev_raw;
    }
    
    // We've wrapped around the counter.
    return ( 0x00000000FFFFFFFFL - prev_raw ) + curr_raw + 1 ;
  }

  /**
   * Treats the counter as wrapping after Long.MAX_VALUE. Example: prev Long.MAX_VALUE - 2 and curr
   * 3 give 2 + 3 + 1 = 6.
   */
  public static long delta8byte( long curr_raw, long prev_raw )
  {
    if ( curr_raw >= prev_raw )
    {
      return curr_raw - prev_raw;
    }

    // We've wrapped around the counter.
    return ( 0x7FFFFFFFFFFFFFFFL - prev_raw ) + curr_raw + 1;
  }
}
