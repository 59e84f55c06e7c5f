package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

/**
 *  This class is the default method for receiving status
 *  from a tasklet.  The user (engine client) should override 
 *  methods from this class if there is any special method
 *  to display status information received from a tasklet.
 * 
 */

public class DccStatusOutput implements GlobalConst, RCConst
{
  /**
   * This is the only visible API to processing events in this class.
   * It is called when messages are posted from the tasklet and is 
   * intentially the only access point for data transmitted from the engine. 
   *<p>
   * If the user wishes to override the message handling, they need only to 
   * manipulate the inStatMsg argument passed in at this level. This
   * functionality relies on the user's atomicity though, because
   * everything must be handled within this method and it's descendants.
   *<p> 
   * There are two approaches to overriding an existing method. The first (and 
   * most risky one) is to redefine an extention of this class and override 
   * ccStatusOutput with a new handling method or methods.  
   * The second (and safest) 
   * approach is to create a new object and send that instead of a message packet.  
   * Through this reusable method, all message packet attributes are known, and
   * that object could then be handled.  It is advised that this approach not be
   * adopted especially in the case of errors in the engine.
   *
   *@param    inStatMsg msg wrapper
   *@returns  short
   */

  public short ccStatusOutput(DccTaskletMsg inStatMsg)
  {
    // The default ignores the message and returns 140. ccPeriodicUpdate also returns 140 and
    // ccActionComplete does nothing. A plain instance therefore discards all status, and
    // DccBStatusOutput replaces this with a dispatch on msgID.
    return 140;
  }

  /**
   * This method is called before we return from DccTasklet's ccExecute 
   * and informs the generic client that a particular action has 
   * completed.  
   *
   * This gives him a chance to set a completion flag.
   *
   *@param    StatusBlock     structure that represents a status bar
   *@returns  void
   */

  public void ccActionComplete(DccStatusBlock StatusBlock)
  {
    //do nothing
    return;
  }
  
  
  /**
   *
   * This method is invoked on a periodic basis from DccTasklet 
   * informing the generic client that a statistics update 
   * is available.
   *
   *@returns  short
   */

  public short ccPeriodicUpdate(DccStatusBlock StatusBlock)
  {
    //do nothing
    return 140;
  }

}
