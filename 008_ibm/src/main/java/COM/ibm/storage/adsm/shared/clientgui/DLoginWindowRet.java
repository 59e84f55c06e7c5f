package COM.ibm.storage.adsm.shared.clientgui;

/**
 * This class creates an object that is used 
 * to return login input information from the login dialog 
 */

public class DLoginWindowRet 
{
	public		String		loginID;							
	public		String		password;								
	public		int			retCode;		
	public		String		contactInfo;
       /**
       * Default Constructor.
       */
   	public DLoginWindowRet() {
      	loginID = "";
      	password = "";
      	contactInfo = "";
      	// -1 means no result. doLoginDialog sets 0 for login or 101 for cancel.
      	retCode = -1;
      }
}
