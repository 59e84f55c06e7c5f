package com.ibm.storage.mdm.cli.pm;

import com.ibm.schryption.SchryptionException;
import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaFunction;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProvider;
import com.ibm.storage.common.meta.client.OutputSwitcher;
import com.ibm.storage.mdm.cli.pm.handlers.GaugeHandler;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CLI provider for the performance commands. It sends each command to the PMHandler of the
 * method's declaring class and connects to the performance manager server on demand.
 */
public class PMProviderClient extends CLIProviderClient {

    private static final Logger logger = Logger.getLogger ("com.ibm.storage.mdm.cli");
    private static final String MSG_FILE_NOTFOUND = "SYS_HELPERS.showmessage.ID_UNDEFINED";
	private static final String DEFAULT_LOGCONFIG_PATH = "../../../../../../logconfig.xml";
    /**
     * Set only after PMGlobal initialization succeeds, so triggerConnection sets up the connection
     * at most once per client. It stays false if initialization throws.
     */
    private boolean m_connectedToPmServer = false;

   /**
    * Creates a new instance of PMProviderClient
    * @param oICli The CLI environment.
    */
    public PMProviderClient (CLIEnvironment oICli) {
       super(oICli);
    }

    PMGlobal m_cliCommands = null;

   /**
    * Lets the handler of the method's class build the objects listed by the method.
    * @param oIMethod The method being invoked.
    * @param oArgTable The arguments sent from the CLI.
    * @param sStartingObjectID The object ids given on the command line.
    * @return Object[]  - the objects matching the request, or null if the handler failed;
    * @throws MetaProcessException
    */
   public Object[] buildQueryObject(MetaMethod oIMethod, Hashtable oArgTable, String[] sStartingObjectID) throws MetaProcessException {
      // The handler is picked by the class that declares the method, not by the class the command
      // was issued against.
      MetaClass oFromClass = (MetaClass) oIMethod.getParent();
      logger.log (Level.FINER,"Invoking method "+oIMethod.getCLIName()+"...");
      try {
         PMHandler oHandler = PMHandler.getHandler(oFromClass, oIMethod);
         Object[] aoObjects = oHandler.handleListing(oIMethod, oFromClass, oArgTable, sStartingObjectID);
         logger.log (Level.FINER,"Invocation completed successfully.");
         return aoObjects;
      } catch (MetaProcessException ex) {
         throw ex;
      } catch (Exception ex) {
         logger.log (Level.FINER,"Invocation failed with exception.", ex);
         PMGlobal.getInstance().logException(ex);
         return null;
      }
   }

   /**
    * Carries out a change command in the same way as an extrinsic command.
    * 
    * @param oArgTable The arguments sent from the CLI.
    * @param oSubClass The class the method is invoked on.
    * @param oIMethod The method envoked.
    * @param sIdent The target identifier.
    * @throws MetaProcessException
    */
   public void executeChangeCommand(Hashtable oArgTable, MetaClass oSubClass, MetaMethod oIMethod, String sIdent) throws MetaProcessException {
      // The argument table, subclass and identifier are not used; the handler reads everything
      // from the method itself.
      executeExtrinsicCommand(oIMethod, oSubClass);
   }

   /**
    * Passes the method to the handler of its class; methods of SYS_HELPERS are run here.
    * 
    * @param oIMethod The method envoked.
    * @param oSubClass The class the method is invoked on.
    * @throws MetaProcessException
    */
   public void executeExtrinsicCommand(MetaMethod oIMethod, MetaClass oSubClass) throws MetaProcessException {
      MetaClass oFromClass = (MetaClass) oIMethod.getParent();
      logger.log (Level.FINER,"Executing command "+oIMethod.getCLIName()+"...");
      // SYS_HELPERS methods run locally through doSystemMethods rather than through
      // PMHandler.getHandler.
      if (!oFromClass.getName().equals("SYS_HELPERS")) {
         try {
            oFromClass = (MetaClass) oIMethod.getParent();
            PMHandler oHandler = PMHandler.getHandler(oFromClass, oIMethod);
            oHandler.handleExtrinsic(oIMethod, oFromClass);
            logger.log(Level.FINER, "Execution successful.");
         } catch (MetaProcessException ex) {
            throw ex;
         } catch (Exception ex) {
            logger.log (Level.FINER,"Execution failed.", ex);
            PMGlobal.getInstance().logException(ex);
         }
      } else {
         doSystemMethods(oIMethod);
      }
   }

   /**
    * Only showmessage is acted on; any other SYS_HELPERS method does nothing.
    */
   private void doSystemMethods(MetaMethod method) throws MetaProcessException {
      if (method.getCLIName().equals("showmessage")) {
          String msgString = ShowMessage.getMessage(this, method.getNamelessParameter().getValue());
          if (msgString == null) {
              // No message resource was found for the given id.
              throw new MetaProcessException(method, MSG_FILE_NOTFOUND, null);
          } else {
              // Success display is turned off before the message text is printed; processCompleted
              // turns it back on.
              setShowSuccess(false);
              Formatter.outputStream.print(msgString);
          }
      }

   }

   /**
    * Not implemented.
    * @param className String - the name of the requested object type;
    * @param oListFromClass IMetaClass - the object type being requested
    * @return never returns
    */
   public Object[] executeListCommand(String className, MetaClass oListFromClass) throws MetaProcessException {
	   throw new UnsupportedOperationException("Although you should never need this, executeListCommand(String, MetaClass) is not implemented.");
   }

   /**
    * Adds the queried instances to the formatter; reports a no-object message if there are none.
    * 
    * @param useQueryOut the instances returned by the query
    * @param oListFromClass IMetaClass - the object type being requested
    * @return Object[] - always null.
    */
   public Object[] executeQueryCommand(Object[] useQueryOut, MetaClass oListFromClass) throws MetaProcessException {
	   if (  (useQueryOut == null) || (useQueryOut.length == 0) ) {
		   doNoItemMsg(getProvider(), null, oListFromClass);
   	   }      
	   final MetaInstance[] aoObjects = (MetaInstance[]) useQueryOut;
       Formatter outputFormat = getFormatter();
       // Output comes from the formatter, which is why this method returns null.
       for (int i = 0; i < aoObjects.length; i++) {
          outputFormat.addItem(aoObjects[i]);
       }

       return null;
   }
   /**
    * Property functions are not supported.
    * 
    * @param m The method being envoked.
    * @param oArgs The arguments of the function.
    * @param sPropertyName The name of the property being operated on.
    * @return Object - always null
    * @throws MetaProcessException
    */
   public Object executePropertyFunction(MetaFunction m, Object[] oArgs, String sPropertyName) throws MetaProcessException {
      return null;
   }

    /**
     * Starts the performance CLI.
     * @param args - the argument list
     */
    public static void main(String[] args) {
        logger.log (Level.FINER,"================= NEW SESSION ===============");
        logger.log(Level.FINER,"Logger is up and running. It can be configured in logger.properties");
        try {
			CLIEnvironment oEnv = new CLIEnvironment("com/ibm/storage/mdm/cli/pm", "com/ibm/storage/mdm/cli/pm/meta", "pm", "perfcli ");
			PMProviderClient provider = new PMProviderClient(oEnv);
			provider.addErrorResources(MetaProvider.getResourceBundle("PmMessages", Locale.getDefault(), "com/ibm/storage/storwatch/pmgr/"));
			// Default output page size is 22 rows.
			OutputSwitcher.setDefaultRowCount(provider, 22);
			provider.cliMain(args);
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }

	public void processCompleted() {
		setShowSuccess(true);
	}


	/**
	 * The first call initializes PMGlobal and registers the listener as its observer. Later calls
	 * do nothing once the connection flag is set.
	 */
	public void triggerConnection() throws MetaProcessException {
		String pmServer = System.getProperty("PM_SERVER");
		if (!m_connectedToPmServer){
			try {
	           PMGlobal.initialize(this);
	           m_cliCommands = PMGlobal.getInstance();
	           m_cliCommands.setPmObserver(getListener());
	           m_connectedToPmServer = true;
			} catch (MalformedURLException e) {
				throw new MetaProcessException("connection.soaperr.malformedurl", new String[] {pmServer}, getProvider().getErrorProperties());
			} catch (NoRouteToHostException e) {
				throw new MetaProcessException("connection.soaperr.noroutetohost", new String[] {pmServer}, getProvider().getErrorProperties());
			} catch (IOException e) {
				throw new MetaProcessException("connection.soaperr.ioerror", new String[] {pmServer}, getProvider().getErrorProperties());
			} catch (SchryptionException e) {
				throw new MetaProcessException("connection.schryption.badpass", new String[] {pmServer}, getProvider().getErrorProperties());
			}				
		}
	}
	
	/**
	 * Returns 1 only when a PM_Gauge or PM_ShowGauge name matches no gauge. Every other class, and
	 * any exception during the lookup, counts as valid (0).
	 */
	public int validateInstance(MetaClass mc, String sKey) {
                // gauges are valid only if a gauge of that name exists
                try {
                    if ( mc.getName().equals("PM_Gauge") || mc.getName().equals("PM_ShowGauge") ) {
                       if (null != GaugeHandler.findGaugeByName(this, sKey))
                           return 0;
                       else 
                           return 1;
                   }
                } catch (Exception e) {
                }
		return 0;
	}
	
	public int validateInstance(MetaMethod m) {
		return 0;
	}
	 private static void doNoItemMsg(MetaProvider provider, MetaMethod m, MetaClass oMetaClass) throws MetaProcessException {
             // The method passed in is replaced by the provider's current processing method;
             // without one there is no command to report against.
             m = provider.getProcessingMethod();
             if (m == null) {
                 throw new RuntimeException("PMProviderClient.doNoItemMsg: unable to locate command");
             }
         	CLIProviderClient.throwNoObjectMessage(m);
	 }
	 public void executeCustomHandler(MetaMethod m) throws MetaProcessException {}

	 public int validateInstance(MetaMethod m, String sKey) {
	        return 0;
	    }

}
