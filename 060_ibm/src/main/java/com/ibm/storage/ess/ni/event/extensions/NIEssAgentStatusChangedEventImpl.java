/*
 * Carries a pair of integer status values and an optional ESS identifier as an event; the
 * three-argument constructor chains through the two-argument one to the no-argument one, so the
 * statuses are set before the identifier.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEssAgentStatusChangedEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIEssAgentStatusChangedEventImpl extends NIEventImpl
    implements NIEssAgentStatusChangedEvent
  {
    private static final long serialVersionUID = 1L;
    private int lpar0Status = 0;
    private int lpar1Status = 0;
    private NIESSID essid = null;

    public NIEssAgentStatusChangedEventImpl( int lpar0Status, int lpar1Status )
    {
      this();
      this.lpar0Status = lpar0Status;
      this.lpar1Status = lpar1Status;
    }

    public NIEssAgentStatusChangedEventImpl( int lpar0Status, int lpar1Status,
                                             NIESSID essid )
    {
      this( lpar0Status, lpar1Status );
      this.essid = essid;
    }

    public NIEssAgentStatusChangedEventImpl()
    {
    }

    public int getLpar0Status()
    {
      return lpar0Status;
    }

    public int getLpar1Status()
    {
      return lpar1Status;
    }

    public String toString()
    {
      // Only a value of exactly 1 reads as online; 0, 2 or a negative value all print as offline.
      String l0status = lpar0Status == 1 ? "online" : "offline";
      String l1status = lpar1Status == 1 ? "online" : "offline";
      return ( "[ Lpar0 Status: " + l0status + " Lpar1 Status: " + l1status
          + " ESSID: " + essid + " ]" );
    }

    @Override
    public NIESSID getEss()
    {
      // Null unless the three-argument constructor supplied an identifier.
      return essid;
    }

  }
