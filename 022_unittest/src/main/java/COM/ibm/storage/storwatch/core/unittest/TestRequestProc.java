package COM.ibm.storage.storwatch.core.unittest;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.RequestProcessor;

import java.util.Locale;
import java.util.Properties;

/**
  <code><b>TestRequestProc</b></code> is a sample implementation of the
  <code><b>RequestProcessor</b></code> interface.
  <p>   
  <code><b>TestRequestProc</b></code> returns the path of the
  JSP to use when servicing the request as the <code>JSPname</code> value in
  the <code>java.util.Properties</code> object that gets returned from
  <code>serviceRequest</code>.<p>   
  <code><b>serviceRequest</b></code> keeps a <code>TestData</code> bean in the
  session, creating it on the first request and incrementing its first number
  on every later one.<p>
   
  @see RequestProcessor
  @see Context
  */
public class TestRequestProc implements RequestProcessor {

  public static final String copyright = "(c) Copyright IBM Corporation 1999";

    /**
      This method is called when the application user selects an item or
      folder that has been set up with this <code>RequestProcessor</code>.<p>
      @param reqCtx the context for the user
      @param info the request parameters
      @return a <code>Properties</code> object holding the JSP to display
    */
  public Properties serviceRequest(Context reqCtx, Properties info) {

            MessagesAPI mapi = (MessagesAPI) APIFactory.getAPI("MessagesAPI");

            Locale loc = APIFactory.getInstalledLocale();
            mapi.createMessageWriter(loc, "TEST", "COM.ibm.storage.storwatch.core.unittest.TestApplicationResources");

    // The bean lives in the session under "testbean", so each session counts separately: the first
    // request stores {1}, the second makes it 2, the third 3.
    TestData dat = (TestData)reqCtx.getSessionValue("testbean");
    if (dat==null) {
        dat = new TestData();
        dat.setName("test data bean");
        // One element is needed so that getNumbers(0) works on later requests.
        int nums[] = { 1 };
        dat.setNumbers(nums);
        reqCtx.setSessionValue("testbean", dat);
    } else {
        int i = dat.getNumbers(0);
        // Past Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
        i++;
        dat.setNumbers(0,i);
    }

    Properties result = new Properties();

    // The caller reads the JSP path from the JSPname key.
    result.put("JSPname","/StorWatch/Apps/Test/template/testfunc.jsp");

    return result;
  }

}
