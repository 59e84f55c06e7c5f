/*
 * Holds one of four agent states and is serializable so peer messages can carry it. Any
 * out-of-range value becomes unknown, which keeps the NAMES lookup in toString within bounds.
 * Equality and hash use only the state number.
 */
package com.ibm.storage.ess.ni.agent.cache;

import java.io.Serializable;

public class NIAgentState
implements Serializable, Cloneable
{

  private static final long serialVersionUID = 1L;

  public static final int STATE_UNKNOWN = 0;
  public static final int STATE_OPERATIONAL = 1;
  public static final int STATE_STARTING = 2;
  public static final int STATE_UPDATING = 3;
  
  private static final int MAX_STATE = 3;
  
  private static final String[] NAMES = 
  {
      "Unknown",
      "Operational",
      "Starting",
      "Updating"
  };
  
  private int state = STATE_UNKNOWN;
  
  public NIAgentState()
  {
    this(STATE_UNKNOWN);
  }
  
  public NIAgentState(int state)
  {
    setState(state);
  }
  
  public synchronized int getState()
  {
    return state;
  }
  
  synchronized void setState(int state)
  {
    // For example, setState(7) or setState(-1) stores 0, which prints as "Unknown".
    if (state < 0 || state > MAX_STATE)
      state = STATE_UNKNOWN;
    
    this.state = state;
  }
  
  public String toString()
  {
    return "Agent State: " + NAMES[state];
  }
  
  public boolean equals(Object o)
  {
    return (o instanceof NIAgentState) &&
          ((NIAgentState)o).state == state;
  }
  
  public int hashCode()
  {
    // Equal states give equal hashes, as equals requires.
    return NIAgentState.class.hashCode() + state + 1;
  }

  public Object clone()
  {
    // Reads through the synchronized getter.
    return new NIAgentState(getState());
  }
  
}
