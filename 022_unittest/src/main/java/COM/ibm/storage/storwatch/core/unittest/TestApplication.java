package COM.ibm.storage.storwatch.core.unittest;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Application;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.NavTreeAPI;
import com.ibm.storage.storwatch.core.NavTreeDrawer;
import com.ibm.storage.storwatch.core.NavTreeItem;
import com.ibm.storage.storwatch.core.RegistrationAPI;

import java.util.Locale;
import java.util.ResourceBundle;

/**
   <code><b>TestApplication</b></code> is a test implementation of the
   <code>Application</code> interface.
   The functions of <code>TestApplication</code> are using the API
   <code>NavTreeAPI</code>, <code>MessagesAPI</code>, <code>RegistrationAPI</code>.<br><br>

   This class is to be used as a demo/test to show how configuration works.<br><br>

   @see Application
   @see NavTreeDrawer#addItem
   @see APIFactory
   @see MessageWriter
 */
public class TestApplication implements Application
{
    /**
     * Stays null until initialize runs; addNavTreeItems and the end of initialize both call format
     * on it, so initialize must be called before addNavTreeItems.
     */
    MessageWriter mw = null;

    private static final String copyright = "(c) Copyright IBM Corporation 1999";


    /**
      This method is responsible for adding additional items to the
      navigation menu and the topology tree.     This method may add items
      to the topology tree by using the <code>addItem</code> method of
      <code>navTree</code>.<p>

      @param navTree the <code>NavTreeDrawer</code> object to add menu and topology tree
             additions to
      @param ctx     the context for this user
      @see #initialize
      @see #info
      @see NavTreeDrawer#addItem
      @see NavTreeAPI#createItem
      @see NavTreeItem#task()
    */
    public void addNavTreeItems(NavTreeDrawer navTree, Context ctx)
    {
        // Throws NullPointerException if initialize has not yet created the message writer.
        System.err.println(mw.format("TestApplication.navTree"));

            /* use api APIFactory to find an instance of NavTreeAPI  */
        NavTreeAPI nt = (NavTreeAPI) APIFactory.getAPI("NavTreeAPI");
        String itemName = "";
        String subtitle = "IBM StorWatch";

        // Any failure while building or adding the item is printed and the item is left out; the
        // method itself still returns normally.
        try {
            NavTreeItem testItem = nt.createItem("testItem");

                                                            // localize the name and title
            itemName = mw.format("TestApplication.testItem");
            // The same localized text serves as both label and title.
            testItem.setLabel(itemName);
            testItem.setTitle(itemName);
            testItem.setSubtitle(subtitle);
                                                            // assign a task
            String where = "/servlet/StorWatch?request=TESTtestItem";
            // The request value must equal the name passed to addRequestProc in initialize, so
            // that selecting the item reaches TestRequestProc.
            testItem.setFilenameURL(where);         // when item is selected, do 'task'
            testItem.task();

                                                            // add to tree
            navTree.addItem(testItem);
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }
    }

    /**
      This method returns the name of the application.<p>

      @param loc the locale of the user
      @return the name of the application
      @see #initialize
      @see #addNavTreeItems
    */
    public String info(Locale loc)
    {
        String infoName="none";

        // Uses the locale of the user, while initialize builds its message writer with the
        // installed locale.
        ResourceBundle rb = ResourceBundle.getBundle ( "COM.ibm.storage.storwatch.core.unittest.TestBundle", loc);

        infoName = rb.getString("appName");

        return infoName;
    }

    /**
      Creates the message writer of this application and registers
      its request processor and status display helper.<p>

      @see #addNavTreeItems
      @see #info
      @see RegistrationAPI
      @see MessagesAPI
    */
    public void initialize()
    {

            /* use api MessageWriter to display a message */
            MessagesAPI mapi = (MessagesAPI) APIFactory.getAPI("MessagesAPI");
                // get the installed locale
            Locale loc = APIFactory.getInstalledLocale();
                // create MessageWriter for this app, using bundle with application info in it
            mw = mapi.createMessageWriter(loc, "TEST", "COM.ibm.storage.storwatch.core.unittest.TestApplicationResources");



                // register a request processor
        RegistrationAPI regAPI = (RegistrationAPI) APIFactory.getAPI("RegistrationAPI");

        // Each registration has its own try block, so a failure to add the request processor does
        // not skip the status display helper.
        try {

                // add a request processor
            regAPI.addRequestProc("TESTtestItem", new TestRequestProc());
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }

        try {
                // add a status display helper
            regAPI.addStatusDisplayHelper(new TestStatusDisplayHelper ());
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
        }


        // The key must exist in TestApplicationResources, the bundle named when the writer was
        // created.
        System.err.println(mw.format("TestApplication.init"));

    }

    /**
      Prints a message when the application is terminated.
    */
    public void terminate()
    {
        System.err.println("test application terminate called");
    }


}
