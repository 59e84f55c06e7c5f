package COM.ibm.storage.adsm.framework.nls;

/**
 * Used to represent a message id for a resource bundle.
 *
 * @see DFcgNLS#nlmessage
 */
public class DFcgMessage
{
  /*
   * Identifier for a message
   */
  public String ID;

  /**
   * The ID is the key looked up in the loaded resource bundle.
   */
  public DFcgMessage(String argID)
  {
    this.ID = argID;
  }


  /** Returns the message id. */
  public String getString()
  {
    return ID;
  }

}
