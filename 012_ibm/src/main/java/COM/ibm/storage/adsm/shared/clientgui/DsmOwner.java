package COM.ibm.storage.adsm.shared.clientgui;

/**
 * A simple frame window that serves as the owner of the task window.
 */
public class DsmOwner extends DFrame
  {
  /**
   * DsmOwner - default constructor.
   */
  public DsmOwner()
    {
    }

  /**
   * Refreshes the globalized strings within the DsmOwner class; there are none to refresh.
   */
  public void ciMakeWindowNLS()
    {
    }
  
  }
