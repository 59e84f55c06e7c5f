/*
 * Builds the destination address for a call aimed at one node, from two argument positions fixed
 * at construction: the resource ID gives the unit name, and the option picks suffix "0" for
 * NIKonaLeft.Option, else "1".
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.option.NIKonaLeft;

public class NIKonaDirectedNodeMethod implements NIDirectedNodeMethod
{
  /**
   * logger variable
   */
  private static final Logger logger = NILoggerFactory.getLogger(NI1750ServicesHolder.class);
  private int essIdIndex = 0;
  private int konaOptionIndex = 0;
  
  public NIKonaDirectedNodeMethod( int essIdParameterIndex, int konaOptionIndex )
  {
    this.essIdIndex = essIdParameterIndex;
    this.konaOptionIndex = konaOptionIndex;
  }
  
  public NIMessageRouterAddress getDirectedDestination(Object[] parameters) throws NIParameterInvalidServerException
  {
    try
    {
      // For example, an ESS ID printing "ESS1" with the left option yields destination "ESS10".
      return new NIMessageRouterAddress( 1, ((NIResourceID)parameters[essIdIndex]).getESS().toString()+ 
                ( (parameters[konaOptionIndex].equals(NIKonaLeft.Option)) ? "0" : "1" ) );
    }
    catch(Exception e)
    {
      // Any failure, such as an index past the array, a non-NIResourceID argument or a null
      // option, becomes this one exception.
      throw new NIParameterInvalidServerException(2, null, 
                                                  "Invalid parameter");
    }
  }
}
