/*
 * Starts the performance manager module. initialize registers the function processors listed in
 * pmProcs, then builds the public static objects that other classes read: purge task, threshold
 * checkers, gauge definitions, service, metric caches, and column and table info. It then sets up
 * a local service node with event sending, and starts JMS clients and abort threads. Most steps
 * sit in their own try block, so a failure is printed, written to the message log and trace, and
 * the next step still runs. Readers of the static fields therefore see null until initialize has
 * run, or when a step failed on the first run.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.event.EventSender;
import com.ibm.storage.pmutil.event.PMJmsClient;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Application;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.PMFunctionProcessor;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;
import com.syrerio.twg.libs.BadServiceNodeImplException;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;
import com.syrerio.twg.libs.ServiceNodeLocalImplFactory;

import java.util.Hashtable;
import java.util.Locale;

public class PmgrApplication implements Application {

	public static PMGRService pmservice=null;
	public static final String copyright = "(c) Copyright Sample Vendor 2003";

	/**
	 * Resolved from APIFactory when the instance is created; initialize uses it to register every
	 * pmProcs entry.
	 */
	RegistrationAPI regAPI = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
       /**
        * Shared caches and info objects filled by initialize; they stay null until it runs, and a
        * failed construction leaves the previous value in place.
        */
       public static PMLSMetricCache lsmetcache;
      public static PMESSMetricCache essmetcache;
	 public static PMNPMetricCache npmetcache;
	 public static PMDSMetricCache dsmetcache;
	 public static PMGaugeDefine gaugeDefine;
	 public static PMColumnInfo pmetricinfo;
	 public static PMTableInfo pmtableinfo;                  

	/**
	 * Command-name and processor pairs; initialize casts element 0 to String and element 1 to
	 * PMFunctionProcessor, so each row must keep that order and those types.
	 */
	public static final Object[][] pmProcs =
	{
			{"PMGRgetPanel", new PMPerfPanelProc()},
			{"PMGRgetReport", new PMGaugeProc()},
	};
	
	private PathNameAPI pn = (PathNameAPI)APIFactory.getAPI("PathNameAPI");
	static final String fsep = System.getProperty("file.separator");
	public static final String PMGR_SHORTNAME = "Pmgr";

	/**
	 * Destroyed by terminate and finalize only when non-null.
	 */
	public static Process registryProc = null;
        public static Hashtable lstasks = new Hashtable();
        public static Hashtable esstasks = new Hashtable();
          public static Hashtable nptasks = new Hashtable();
        public static PMDBPurgeData dbPurgeTask; 
        public static  PMESSThreshold essThreshold;
         public static  PMLSThreshold lsThreshold;
                  public static  PMNPThreshold npThreshold;
                                    public static  PMDSThreshold dsThreshold;
	

       /**
        * Name given to the ServiceNode created in initialize.
        */
       public static final String SERVICENODE_COSERVER_PM = "SrvNode_IBM_MDM_PM";

 public static ServiceNode srvNode1 = null;

    /**
     * Passed as the class-name argument to every writeLog and writeTrace call in this class.
     */
    private static final String THISCLASSNAME=
                               "com.ibm.storage.storwatch.Pmgr.PmgrApplication";

              /**
               * One message utility, created at class load with an empty-string argument, shared
               * by all logging here.
               */
              private static PMGRMessagesUtil PMGRMsg;
              static { PMGRMsg = new PMGRMessagesUtil(""); }

	public void initialize()
	{
		System.out.println("PmgrApplication.initialize()");
		// The casts run outside the try, so only errors from addFunctionProc are caught; a failed
		// registration is logged and the loop goes on with the next entry.
		for (int i=0; i<pmProcs.length; i++) {
			Object[] o = pmProcs[i];
			String cmd = (String) o[0];
			PMFunctionProcessor proc = (PMFunctionProcessor) o[1];
			try {
				regAPI.addFunctionProc(cmd, proc);
			} catch (Exception e) {
				System.err.println("PmgrApplication.Error in addFunctionProc: "+ e);	
				e.printStackTrace();
                              Object[] S1={e};
                         // Error-level log entry with the exception as its only substitution
                         // argument, followed by a trace of the same exception; the same pattern
                         // repeats in every catch below.
                         PMGRMsg.writeLog('E',"addFunctionProc",THISCLASSNAME,"GPC003971E",S1);
                        PMGRMsg.writeTrace("addFunctionProc",THISCLASSNAME,e);
				}
		}
		System.out.println("PmgrApplication.after addFunctionProc");

	try{
               
		dbPurgeTask= new  PMDBPurgeData();
		System.err.println("PmgrApplication: Contruct dbPurgeTask OK");
            }catch(Exception er){
              System.err.println("PmgrApplication.Error in getting instance of PMDBPurgeData: "+ er);
		er.printStackTrace();
		 Object[] SS={er};
		  PMGRMsg.writeLog('E',"Contruct PMDBPurgeData",THISCLASSNAME,"GPC003971E",SS);
                        PMGRMsg.writeTrace("Contruct PMDBPurgeData",THISCLASSNAME,er);
       }

	 // Only DBException is caught for the threshold checkers; any other exception leaves
	 // initialize and skips all later steps.
	 try{
		essThreshold= new  PMESSThreshold();
	
		 System.err.println("PmgrApplication: Contruct essThreshold  OK");
            }catch(DBException er){
			// The failed constructor never assigned the field, so this clears a value left by an
			// earlier initialize call.
			essThreshold=null;
              System.err.println("PmgrApplication.Exception in Contruct essThreshold: "+ er);
		er.printStackTrace();
		 Object[] SS={er};
		    PMGRMsg.writeLog('E',"Contruct essThreshold",THISCLASSNAME,"GPC003971E",SS);
                           PMGRMsg.writeTrace("Contruct essThreshold",THISCLASSNAME,er);
				
       }

       try{
		lsThreshold= new  PMLSThreshold();

       	 System.err.println("PmgrApplication: Contruct  lsThreshold OK");
            }catch(DBException er){
			lsThreshold=null;
              System.err.println("PmgrApplication.Error in  Contruct lsThreshold: "+ er);
		er.printStackTrace();
		Object[] SS={er};
		 PMGRMsg.writeLog('E',"Contruct lsThreshold",THISCLASSNAME,"GPC003971E",SS);
                        PMGRMsg.writeTrace("Contruct lsThreshold",THISCLASSNAME,er);
		
       }

	try{
               	npThreshold= new  PMNPThreshold();

	       	 System.err.println("PmgrApplication: Contruct  npThreshold OK");
	            }catch(DBException er){
				npThreshold=null;
	                System.err.println("PmgrApplication.Error in  Contruct npThreshold: "+ er);
			er.printStackTrace();
			Object[] SS={er};
		         PMGRMsg.writeLog('E',"Contruct npThreshold",THISCLASSNAME,"GPC003971E",SS);
                        PMGRMsg.writeTrace("Contruct npThreshold",THISCLASSNAME,er);	
	       }

	try{
               	dsThreshold= new  PMDSThreshold();

	       	 System.err.println("PmgrApplication: Contruct  dsThreshold OK");
	            }catch(DBException er){
				dsThreshold=null;
	                System.err.println("PmgrApplication.Error in  Contruct dsThreshold: "+ er);
			er.printStackTrace();
				Object[] SS={er};
		        PMGRMsg.writeLog('E',"Contruct dsThreshold",THISCLASSNAME,"GPC003971E",SS);
                        PMGRMsg.writeTrace("Contruct dsThreshold",THISCLASSNAME,er);	
	       }


      try{

		gaugeDefine= new  PMGaugeDefine();
            }catch(Exception er){
             System.err.println("PmgrApplication.Error in getting instance of PMGaugeDefine: "+ er);
		er.printStackTrace();
		 Object[] SS={er};
		 PMGRMsg.writeLog('E',"PMGaugeDefine",THISCLASSNAME,"GPC003971E",SS);
                            PMGRMsg.writeTrace("PMGaugeDefine",THISCLASSNAME,er);

         }

       // Catches any Exception, so a failure here still lets the metric caches be built.
       try {
	   		pmservice = new PMGRServiceImpl();
      } catch (Exception e) {
			System.err.println("PmgrApplication.Error initializing PMGRServiceImpl and registering to JNDI "+ e);
			e.printStackTrace();
	   		 Object[] SS={e};
		         PMGRMsg.writeLog('E',"PMGaugeDefine",THISCLASSNAME,"GPC003971E",SS);
                     PMGRMsg.writeTrace("PMGaugeDefine",THISCLASSNAME,e);
      }


     try{

		lsmetcache=new PMLSMetricCache ();
            System.out.println("In PmgrApplication lsSuccessfully constructed lsmetcache");
            }catch(Exception er){
             System.err.println("PmgrApplication.Error in getting the lsmeticcache object "+er);
		er.printStackTrace();
		 Object[] SS={er};
		 PMGRMsg.writeLog('E',"PMLSMetricCache()",THISCLASSNAME,"GPC003971E",SS);
                            PMGRMsg.writeTrace("PMLSMetricCache()",THISCLASSNAME,er);

       }

			 try{

	      		essmetcache= new PMESSMetricCache ();
	            System.out.println("In PmgrApplication lsSuccessfully constructed essmetcache");
	            }catch(Exception er){
	             System.err.println("PmgrApplication.Error in getting the essmeticcache object "+er);
			er.printStackTrace();
			 Object[] SS={er};
		         PMGRMsg.writeLog('E',"PMESSMetricCache()",THISCLASSNAME,"GPC003971E",SS);
                        PMGRMsg.writeTrace("PMESSMetricCache()",THISCLASSNAME,er);
	       }
  		try{

	      		  dsmetcache=new PMDSMetricCache ();
	            System.out.println("In PmgrApplication Successfully constructed dsmetcache");
	            }catch(Exception er){
	             System.err.println("PmgrApplication.Error in getting the dsmeticcache object "+er);
			er.printStackTrace();
		Object[] SS={er};
		PMGRMsg.writeLog('E',"PMDSMetricCache()",THISCLASSNAME,"GPC003971E",SS);
                PMGRMsg.writeTrace("PMDSMetricCache()",THISCLASSNAME,er);
	       }
		try{

       	npmetcache= new PMNPMetricCache ();
                            System.out.println("In PmgrApplication  npSuccessfully constructed npmetcache");
                            }catch(Exception er){
                             System.err.println("PmgrApplication.Error in getting the npmetcache object "+er);
			er.printStackTrace();
		Object[] SS={er};
		PMGRMsg.writeLog('E',"PMNPMetricCache()",THISCLASSNAME,"GPC003971E",SS);
                PMGRMsg.writeTrace("PMNPMetricCache()",THISCLASSNAME,er);
	       }

	    try{
		
			pmetricinfo =new PMColumnInfo();

            }catch(DBException er){
			// Cleared so a failed build does not leave a PMColumnInfo from an earlier call
			// visible.
			pmetricinfo=null;
             System.err.println("PmgrApplication.Error in initializing the PMColumnInfo "+ er);
		er.printStackTrace();
		 Object[] SS={er};
		 PMGRMsg.writeLog('E',"PMColumnInfo",THISCLASSNAME,"GPC003971E",SS);
                            PMGRMsg.writeTrace("PMColumnInfo",THISCLASSNAME,er);

        }

	     try{

	           pmtableinfo= new PMTableInfo();
            }catch(DBException er){
              System.err.println("PmgrApplication.Error in initializing the PMTableInfo "+er);
		er.printStackTrace();
		 Object[] SS={er};
		 PMGRMsg.writeLog('E',"PMGaugeDefine",THISCLASSNAME,"GPC003971E",SS);
                            PMGRMsg.writeTrace("PMGaugeDefine",THISCLASSNAME,er);

       }
      // Runs after the caches and the column and table info have been attempted; it is not inside
      // a try, so an exception here ends initialize before the service node setup.
      PMGaugeUtil.addRequiredCols();

 	// Installs the local factory only when none is set, so a factory chosen earlier is kept.
 	if (ServiceNode.GetServiceNodeFactory() == null) {
            ServiceNode.SetServiceNodeFactory(new ServiceNodeLocalImplFactory());
       }
        ServiceNode srvNode;
        try {
      	     	srvNode = new ServiceNode(SERVICENODE_COSERVER_PM, true);
      	     	// srvNode1 is assigned only when Create returns true; on false or on an exception
      	     	// it keeps its previous value, null on a first run, and the event setup below is
      	     	// skipped.
      	     	if (srvNode.Create()) {
        		System.out.println("Create of ServiceNode succeeded");
            		srvNode1 = srvNode;
        	} else {
    		       System.err.println("Create of ServiceNode failed");
                	System.err.println("PmgrApplication.Create of ServiceNode failed ");
				Object[] SS={"Create of ServiceNode failed"};
		          	  PMGRMsg.writeLog('E',"ServiceNode",THISCLASSNAME,"GPC003971E",SS);
               	}
        } catch (BadServiceNodeImplException e) {
        	System.err.println("PmgrApplication.Error in BadServiceNodeImplException: " + e);
        	e.printStackTrace();
    		Object[] SS={e};
		          PMGRMsg.writeLog('E',"ServiceNode",THISCLASSNAME,"GPC003971E",SS);
                        PMGRMsg.writeTrace("ServiceNode",THISCLASSNAME,e);
        } catch (ServiceNodeClosedException e) {
        	System.err.println("PmgrApplication.Error in ServiceNodeClosedException: "  + e);
        	e.printStackTrace();
     		Object[] SS={e};
		      PMGRMsg.writeLog('E',"ServiceNode",THISCLASSNAME,"GPC003971E",SS);
                    PMGRMsg.writeTrace("ServiceNode",THISCLASSNAME,e);
       } catch (ServiceNodeException e) {
		System.err.println("PmgrApplication.Error in ServiceNodeException: " +e);
        	e.printStackTrace();
     		Object[] SS={e};
		     PMGRMsg.writeLog('E',"ServiceNode",THISCLASSNAME,"GPC003971E",SS);
                    PMGRMsg.writeTrace("ServiceNode",THISCLASSNAME,e);
        }

	if (srvNode1 != null)
        {
        	Locale loc = APIFactory.getInstalledLocale();
                // Builds home path, Apps, Pmgr and events.properties joined with the separator
                // from PathNameAPI.
                String evtPropertyFile =  pn.getHomePath()+pn.fileSeparator()+"Apps"+pn.fileSeparator()+"Pmgr"+pn.fileSeparator()+"events.properties";
        	EventSender.initialize(srvNode1,loc,evtPropertyFile);
 	        EventSender sender;
                // The start-topic JMS client is started only when EventSender yields an instance
                // after initialize; it receives a PMRegisterEventTypes built on that sender.
                if ((sender = EventSender.getInstance()) != null){

     		 	new PMJmsClient(
             "jms/dmConnectionFactory",
             "jms/dmMDMDirectorServerStartTopic",
             new PMRegisterEventTypes(sender)).start();
                }
         }
        else
        {
    		System.out.println("ServiceNode not created successfully");
		Object[] SS={"ServiceNode not created successfully"};
		 PMGRMsg.writeLog('E',"ServiceNode",THISCLASSNAME,"GPC003971E",SS);
	}

	    try{
	           // Only the constructor runs here; the reference is not stored, and a failure is
	           // logged without stopping initialize.
	           new AbortStatusThread();
            }catch(Exception er){
              System.err.println("PmgrApplication.Error in AbortStatusThread(): "+ er);
		er.printStackTrace();
		 Object[] SS={er};
		 PMGRMsg.writeLog('E',"AbortStatusThread()",THISCLASSNAME,"GPC003971E",SS);
                            PMGRMsg.writeTrace("AbortStatusThread()",THISCLASSNAME,er);

       }
	    try{
	           new AbortPurgeThread();
            }catch(Exception er){
              System.err.println("PmgrApplication.Error in AbortPurgeThread(): "+ er);
		er.printStackTrace();
		 Object[] SS={er};
		 PMGRMsg.writeLog('E',"AbortPurgeThread()",THISCLASSNAME,"GPC003971E",SS);
                            PMGRMsg.writeTrace("AbortPurgeThread()",THISCLASSNAME,er);

       }


       // Listening stays on unless the property is present and, after trimming, equals exactly
       // "NO"; for example " NO " disables it, while "no" or a missing property leaves it enabled.
       boolean enablePMJmsClientListen = true;
  	String enabledPMJmsClientListen = PmgrServlet.getProperty("core.PM.enableJmsListen");
       if (null != enabledPMJmsClientListen) {
		if (enabledPMJmsClientListen.trim().equals("NO"))
			enablePMJmsClientListen = false;
       }

       if (enablePMJmsClientListen) {
       		System.out.println("In PmgrApplication enable PMJmsClient listening.");
       } else {
       		System.out.println("In PmgrApplication disable PMJmsClient listening.");
       }

       if (enablePMJmsClientListen)
       {
		// Second JMS client on the property-change topic, started with null as its third argument.
		new PMJmsClient(
             	   "jms/dmConnectionFactory",
             	   "jms/dmMDMPropertyChangeTopic",
             	   null).start();
       }

       try{

          // Any exception while loading PMUtil is only printed, so initialize still finishes.
          System.err.println("before load\t");
          // load PMUtil so its static initialization runs
          Class.forName("com.ibm.storage.storwatch.pmgr.PMUtil");
       }catch(Exception e) {

          e.printStackTrace();
       }

   System.out.println("W5EAR DONE PmgrApplication initialize");
	System.out.flush();
	}

	/**
	 * Destroys registryProc when it is set; the field is not reset to null afterwards.
	 */
	public void terminate()
	{

          if ( registryProc != null) {
             System.out.println("About to destroy registry proc");
             registryProc.destroy();
             System.out.println("Success in destroying registry proc");
          }
	}


     /**
      * Repeats terminate's check so registryProc is destroyed when the object is collected, if it
      * is still set.
      */
     protected void finalize() throws Throwable {

          if ( registryProc != null) {
             System.out.println("In finalize method about to destroy registry proc");
             registryProc.destroy();
             System.out.println("Success in destroying registry proc");
          }

     }


   /**
    * Ignores the locale and returns the class name followed by a fixed identifier string.
    */
   public String info(Locale locale) {
		return getClass().getName() +
		    " @(#)VsxServ_2.1.0:2 1999/04/02 08:05:57$-EKW;";
	}

}
