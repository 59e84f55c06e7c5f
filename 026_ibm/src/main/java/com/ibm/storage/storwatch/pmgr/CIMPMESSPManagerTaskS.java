/*
 * Enables or disables performance data collection on the storage servers listed in one
 * CIMPMESSPerformanceTask, running as a daemon thread. run() adjusts the task's rows and server
 * list for the enable or disable action, then passes the rows to processRows. processRows sends
 * each row as a ticket to a TicketTaker pool of CIMPMESSPManagerThreadS workers and collects the
 * returned tickets through processReturnedTicket. That method counts successes and failures and
 * marks failed servers in the task's server list. The shared counters processedNodes,
 * successfulNodes, unsuccessfulNodes and returnNodes then decide, in run's finally block, whether
 * the task is aborted, completed with error, or told it has no more devices.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.pmutil.tickettaker.Ticket;
import com.ibm.storage.pmutil.tickettaker.TicketTaker;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.coreimpl.PMCollectorConstants;
import com.ibm.storage.storwatch.coreimpl.PmgrServlet;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Takes its settings from one task object when constructed; a Thread can only be started once, so
 * each run needs a new instance.
 */
public class CIMPMESSPManagerTaskS extends Thread implements PMCollectorConstants{
    private static final boolean pDebug = true;
    private static final String thisModule = "CIMPMESSPManagerTaskS";
    /**
     * Incremented in processReturnedTicket's finally block, so failed tickets count too; run
     * compares it with processedNodes.
     */
    int returnNodes = 0;
    private boolean enable;
    private int frequency;
    private int taskID;
    private String GWAPI_PATH = "/cgi/ibminfotransfer";
    String schedName = "";
    /**
     * processedNodes goes up once per returned ticket, before that ticket is handled;
     * successfulNodes goes up on status 1, unsuccessfulNodes on status 2 or 3.
     */
    int processedNodes = 0;
    int successfulNodes = 0;
	int unsuccessfulNodes = 0;
    Integer taskIndex = null;

    Vector nodesInError = null;

    /**
     * Passed as it stands to every ticket built in processRows.
     */
    boolean bCertExpire = false;
    private String errmsg = "";
    private StringBuffer errbuf = null;
    
    private static final String copyright = "(c) Copyright Example Vendor 2003";

	CIMPMESSPerformanceTask vsxPerf = null;

	private Vector rows = new Vector();
	/**
	 * processRows overwrites this with the StorWatch.maxEssThread property, or with maxThread_str
	 * when the property is unset.
	 */
	private String THREAD_NUM = "7";
	
	final static String maxThread_str = "7";
	/**
	 * The first suffix names the collector in trace messages; the colon form names the TicketTaker
	 * pool.
	 */
	final static String data_collection_str1 = ".Data-Collection";
	final static String data_collection_str2 = ".Data-Collection:";
    
    //CIM common storage message utility
    private PMGRMessagesUtil PMGRMsg = null;
    
	private static Hashtable essIP=null;
	/**
	 * Read and incremented in the constructor, so the first instance is named
	 * PM_CIMPMESSPManagerTaskS_1, the next _2, and so on.
	 */
	static private int nextThreadNum=1;

	//arguments of the current audit log message
	Object[] mobj=null;	
	
	/**
	 * Keeps the vector returned by getRowsV, so the removals made in run's disable branch act on
	 * that vector; the daemon flag lets the JVM exit without waiting for this thread.
	 */
	public CIMPMESSPManagerTaskS(CIMPMESSPerformanceTask representation) {
		super("PM_CIMPMESSPManagerTaskS_" + nextThreadNum++);
		taskID = representation.getTaskId() ;
        enable = representation.getEnable();
        frequency = representation.getFrequency();
        schedName = representation.getScheduleID();
        vsxPerf = representation;
		// Boxed once so that trace messages can pass it as an argument.
		taskIndex = new Integer(taskID);
		this.setDaemon(true);
        rows = representation.getRowsV();
        
         //CIM common storage message utility
        PMGRMsg = new PMGRMessagesUtil(schedName);     
    }

    public void run() 
    {
    		if (PMGRMsg.isTraceEnable())
    		{
    			mobj = new Object [] {schedName};
    			PMGRMsg.writeLog('I',"run",this.getClass().getName(),"GPC003380T",mobj);
    		}
        System.err.println("Entered  CIMPMESSPManagerTaskS.run()");
        System.out.println("taskID: " + taskID +" , "+"Schedule ID: " + schedName +" , "+"enable: " + enable+" , "+"frequency: " + frequency);

        String status = "";
        String action = "";
        if (enable == true) 
        {
        		action = "enable";
        			
        }
        else
        {
        		action = "disable";
        }
        if (PMGRMsg.isTraceEnable())
      	{
      		// The trace reports frequency/60 using integer division, so 900 is logged as 15 and 90
      		// as 1.
      		mobj = new Object [] {schedName.trim(),action,(new Integer(frequency/60))};
      		        PMGRMsg.writeLog('I',"run",this.getClass().getName(),"GPC003382T",mobj);
      	}
      	String [][] serverList ;
    	try{
        // With no rows, processRows is skipped and every counter stays 0; the finally block then
        // finds processedNodes equal to unsuccessfulNodes and calls abortTask, and also calls
        // setNoMoreDevice.
        if (rows.size() != 0) {
            nodesInError = new Vector();
				//record each server of this task in the server list
				if (enable == true)
				{
	                // Server-list slot i is filled from row i, using the trimmed first column of
	                // that row.
	                for (int i = 0; i < rows.size(); i++) {
		        		Vector rowTemp = (Vector) rows.elementAt(i);
		        		
					vsxPerf.putServerList(i, ((String) rowTemp.elementAt(0)).trim());
	                }				
				}
				else
				{
					// For each server-list entry whose second column is "N", the first row with
					// the same trimmed address is removed, so that server is left out of
					// processing; the break stops after one match.
					serverList = vsxPerf.getServerList();
					int found = 0;
					for (int i = 0; i < serverList.length; i++) 
					{
						if (serverList[i][1].equals("N"))
						{
							found = 0;
							String currentServer = serverList[i][0].trim();
							for (int j = 0; j < rows.size(); j++) 
							{
								Vector rowT = (Vector) rows.elementAt(j);
								if(((String)rowT.elementAt(0)).trim().equals(currentServer))
								{
									rows.removeElementAt(j);
									found = 1;
									System.out.println("Storage server "+currentServer+" will not will be disabled for perf stats collection when this task ends.");
									break;
								}
							}
							if (found == 0)
								System.out.println("Did not find server: " + currentServer);
						}
					}//end for loop i
					
				}//end else
				processRows(rows);
        }
        }catch (Exception oe) {
            System.out.println("Java exception in CIMPMESSManagerTaskS, error: "+oe);
			oe.printStackTrace();
        }finally {
        	 // Example: 3 processed with 1 failure gives completed_err, while 3 processed with 3
        	 // failures gives abortTask. Zero processed also aborts.
        	 if (processedNodes == unsuccessfulNodes) 
            {
				vsxPerf.abortTask ();
		        	System.out.println("Task aborted, no successfull nodes");
            }
            else
            {
            		if (unsuccessfulNodes > 0)
            		{
					vsxPerf.completed_err ();
					System.out.println("Task complete with error, not all devices are sucessful in collecting data");
            		}
            }
             // Both counters advance once per ticket, so they differ only when
             // processReturnedTicket throws before its try block, for example on the cast or the
             // row reads.
             if(processedNodes==returnNodes)
					vsxPerf.setNoMoreDevice();
            System.out.println("*** Total number of nodes en(dis)abled: "+processedNodes+", collector name: "+schedName);
			System.out.println("*** Total number of nodes successfully en(dis)abled: "+successfulNodes);
			System.out.println("*** Total number of nodes unsuccessfully en(dis)abled: "+unsuccessfulNodes);
       		
       		mobj = new Object [] {schedName};
       		PMGRMsg.writeLog('I',"run",this.getClass().getName(),"GPC003381I",mobj);
       		
			if (nodesInError != null)
			{
            		nodesInError.removeAllElements();
            		nodesInError = null;
			}
				
			System.err.println("Exit  CIMPMESSPManagerTaskS.run()");
       }
       
    }
    
    /**
     * Returns early on a null or empty vector, before the pool is built.
     */
    void processRows(Vector taskRows)  throws Exception 
    {
		Vector rowT = null;
		if (PMGRMsg.isTraceEnable())
		{
			mobj = new Object [] {new String ("processRows"),this.taskIndex,this.taskIndex };
			PMGRMsg.writeLog('I',"processRows",this.getClass().getName(),"GPC003206T",mobj);
		}
        System.err.println("Entered  CIMPMESSPManagerTaskS.processRows()");
		if (taskRows == null || taskRows.size() == 0)
            return;        

		THREAD_NUM = PmgrServlet.getProperty("StorWatch.maxEssThread",maxThread_str);
		// A non-numeric property value makes new Integer throw NumberFormatException, which run
		// catches and logs.
		int tnum = (new Integer(THREAD_NUM)).intValue();
		String dataCollectorName = schedName.trim () + data_collection_str1;
		// The pool never has more threads than rows: with 3 rows and a setting of 7, tnum becomes
		// 3.
		if (taskRows.size () < tnum)
		{
			tnum = taskRows.size ();
		}
		if (PMGRMsg.isTraceEnable())
		{
			mobj = new Object [] {dataCollectorName,new Integer (tnum)};
			PMGRMsg.writeLog('I',"processRows",this.getClass().getName(),"GPC003383T",mobj);
		}
        System.out.println("Perf. Col: number of threads requested for thread group is: " + tnum);
		// Each issued ticket is handled by a CIMPMESSPManagerThreadS worker in a pool of tnum
		// threads.
		TicketTaker LTPool = new TicketTaker(schedName + data_collection_str2, CIMPMESSPManagerThreadS.class, tnum);
		System.err.println ("CIMPMESSPManagerTaskS number of rows (machines) to process  ");
		for (int k = 0; k < taskRows.size(); k++) 
		{
			// Row layout used here and in processReturnedTicket: element 0 is the server address,
			// element 1 a device id, element 2 an Integer index.
			rowT = (Vector) taskRows.elementAt(k);
			String scanIP = ((String) rowT.elementAt(0)).trim();
            String dID = ((String) rowT.elementAt(1)).trim();
            String scanDeviceId = scanIP;

			String dID1 = scanDeviceId;
			System.out.println(dID1+" NOW issue tickets..");

			// The row itself becomes the ticket's request, and processReturnedTicket reads it back
			// with getRequest; retry is turned off and the ticket keeps a reference to this task.
			CIMPMESSPManagerTicketS tickS = new CIMPMESSPManagerTicketS(rowT, bCertExpire,PMGRMsg);
			tickS.setRetry (false);
			tickS.task = this;
			
			if (PMGRMsg.isTraceEnable())
			{
				mobj = new Object [] {};
				PMGRMsg.writeLog('I',"processRows",this.getClass().getName(),"GPC003384T",mobj);
			}
			System.out.println(dID1+" Issuing a Ticket ...");
			LTPool.issueTicket (tickS);
			
			if (PMGRMsg.isTraceEnable())
			{
				mobj = new Object [] {};
				PMGRMsg.writeLog('I',"processRows",this.getClass().getName(),"GPC003385T",mobj);
			}
			System.out.println("Return from issuing a Ticket ...");
			
		}

		if (PMGRMsg.isTraceEnable())
		{
			mobj = new Object [] {dataCollectorName,new Integer (tnum)};
			PMGRMsg.writeLog('I',"processRows",this.getClass().getName(),"GPC003386T",mobj);
		}
		// Issuing ends before receiving starts; the loop below ends when receiveTicket returns
		// null.
		LTPool.finishedIssuingTickets();
		Ticket ticS;
		int received = 0;
		while ((ticS = LTPool.receiveTicket()) != null) {
			received++;
			processedNodes ++;
			processReturnedTicket(ticS);
		}

		System.err.println("Exit  CIMPMESSPManagerTaskS.processRows()");
		if (PMGRMsg.isTraceEnable())
		{
			mobj = new Object [] {new String ("processRows"),this.taskIndex,this.taskIndex };
			PMGRMsg.writeLog('I',"processRows",this.getClass().getName(),"GPC003207T",mobj);
		}

    }
    
    /**
     * The status codes follow the log text: 1 is success, 2 is a timeout and 3 is an abort. Any
     * other status changes no success or failure counter, but returnNodes is still incremented.
     */
    void processReturnedTicket(Ticket t) throws Exception 
    {

    		CIMPMESSPManagerTicketS ticS = null;
			if (PMGRMsg.isTraceEnable())
			{
				mobj = new Object [] {new String ("processReturnedTicket"),this.taskIndex,this.taskIndex };
				PMGRMsg.writeLog('I',"processReturnedTicket",this.getClass().getName(),"GPC003206T",mobj);
			}
            System.err.println("Entered  CIMPMESSPManagerTaskS.processReturnedTicket() task ID "+taskIndex);
             
            // The cast and the element reads sit outside the try block, so a malformed ticket or
            // row throws out of processRows and skips the returnNodes increment.
            ticS = (CIMPMESSPManagerTicketS) t;
            Vector r1 = (Vector) ticS.getRequest();
			String scanIP = ((String) r1.elementAt(0)).trim();
            String dID = ((String) r1.elementAt(1)).trim();
			Integer tIndex = (Integer) r1.elementAt(2);
            String scanDeviceId = scanIP;
            String dID1;
            dID1 = scanDeviceId;
            boolean retry;
            retry = ticS.getRetry ();
			Database db = null;
			      	
        	try
        	{
		        	// A database handle is taken for every ticket, whatever its status, and
		        	// dropped in the finally block.
		        	db = APIFactory.getDatabase(false);
		        	switch (ticS.getStatus())
		        	{
		          case 1:
		          		System.err.println("Return Ticket, PC task ID: " + taskID + " OK for " +
		                  dID1);
		                System.out.println("CIMPMESSPMAnagerTaskS: Mag taskID run OK= " + taskID);
		                successfulNodes ++;
		                Object[] okArgs = new Object [] { dID1,schedName,(new Date ()).toString ()};
		                PMGRMsg.writeLog('I',"processReturnedTicket",this.getClass().getName(),"GPC003610I",okArgs);
		                break;
					case 2:
	        			unsuccessfulNodes ++;
	        			Object[] timeoutArgs = new Object [] { dID1,schedName,(new Date ()).toString ()};
	        			PMGRMsg.writeLog('I',"processReturnedTicket",this.getClass().getName(),"GPC003612I",timeoutArgs);
			    			System.err.println("4 markException ticket time out****  ");
			    			// Flags this server in the task's server list before the rollback
			    			// below.
			    			markException (dID1);
		                System.err.println("Return Ticket, PC task ID: " + taskID +
		                  " TIMEOUT for " + dID1);
						if (db != null)
						{
							// dbCommit(false) is called on each failure path, including both catch
							// blocks, after the failure has been recorded.
							db.dbCommit (false);
						}
					break;
					
		          case 3:
						unsuccessfulNodes ++;
	        			Object[] abortArgs = new Object [] { dID1,schedName,(new Date ()).toString ()};
	        			PMGRMsg.writeLog('I',"processReturnedTicket",this.getClass().getName(),"GPC003613I",abortArgs);
					    	System.err.println("Return Ticket, PC task ID: " + taskID +
					    	" ABORTED for " + dID1);
			        	if (ticS.getException() != null)
					    	System.err.println(ticS.getException().toString());
						
						System.err.println("4 markException ticket aborted****  ");
						markException (dID1);
						if (db != null)
						{
							db.dbCommit (false);
						}
					break;
		        	}
			}catch (DBException e)
    		{
			System.out.println("CIMPMESSPManagerTaskS :Database exception for " + dID1 + ": " + e);
			e.printStackTrace();
			if (db != null)
			{
				try {
					db.dbCommit (false);
				} catch (DBException e2)
				{
					System.out.print("CIMPMESSPManagerTaskS :Database commit exception e1");
					e2.printStackTrace();
				}
			}
    		}catch (Exception e1)
    		{
			System.out.println("CIMPMESSPManagerTaskS :Exception handling returned ticket for " + dID1 + ": " + e1);
			e1.printStackTrace();
			if (db != null)
			{
				try {
					db.dbCommit (false);
				} catch (DBException e2)
				{
					System.out.print("CIMPMESSPManagerTaskS :Database commit exception e2");
					e2.printStackTrace();
				}
			}
    		}finally
    		{
    			// Runs even when a database error or another exception was caught, so every ticket
    			// that reaches the try block is counted.
    			returnNodes ++;
    			if(db!=null)
		    		db.dbDrop();
    		}
				
        	System.err.println("Exit  CIMPMESSPManagerTaskS.processReturnedTicket()");
        	if (PMGRMsg.isTraceEnable())
        	{
			   mobj = new Object [] {new String ("processReturnedTicket"),this.taskIndex,this.taskIndex };
			   PMGRMsg.writeLog('I',"processReturnedTicket",this.getClass().getName(),"GPC003207T",mobj);
	   		}
	}

    /**
     * Logs an error for the address, then sets column 2 to "Y" on every server-list entry whose
     * first column equals the address exactly. The address comes in trimmed, and the entries
     * written by run's enable branch are trimmed too.
     */
    private void markException(String ipAddress) 
    {
		String [][] serverList = vsxPerf.getServerList();
			mobj = new Object [] {ipAddress};
			PMGRMsg.writeLog('E',"markException",this.getClass().getName(),"GPC003391E",mobj);
		for (int j = 0; j < serverList.length; j++) 
		{
			if (serverList[j][0].equals(ipAddress))
			{						
				vsxPerf.setServerListStatus (j, 2, "Y");
			}
		} 
	}

    /**
     * The initial 100 is overwritten by the status of the bean stored in PmgrApplication.esstasks
     * under this task's schedule name.
     */
    public int getTaskStatus() 
    {
        int status = 100;
        PMPerfCollectorBean taskD = null;
        taskD = (PMPerfCollectorBean)PmgrApplication.esstasks.get(schedName);
        status = taskD.getStatus();
        return status;
    }
}
