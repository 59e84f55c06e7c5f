package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.storwatch.pmgr.PMIntegerResult;

/**
 * The DatabaseHandler handles meta method invocations on meta-class Database.
 *
 */
public class DatabaseHandler extends PMHandler
{

    /*****************************************************************************
     * Constants Declarations
     ****************************************************************************/
    public final static String DATABASE_NAME = "PM_Database";
    
	/*****************************************************************************
     * Definition of Constructors
     ****************************************************************************/
    public DatabaseHandler ()
    {
    	//Call the constructor of the super class,
    	//and pass meta-class name "PM_Database" to PMHandler
    	super (DATABASE_NAME);
    }

    public void startdbpurge( MetaMethod method, MetaClass classdef ) throws MetaProcessException{  

 	    String deviceType = pmGlobal.getStringParam(method, "DeviceType");
 	    String perftime_days = pmGlobal.getStringParam(method, "PerfInfoDays");
 	    String perftime_years = pmGlobal.getStringParam(method, "PerfInfoYears");
 	    String exception = pmGlobal.getStringParam(method, "RMExceptInfo");
 	    String name = pmGlobal.getStringParam(method, "Name");

	    PMIntegerResult result = new PMIntegerResult();
	
		if ( ! pmGlobal.validateName( name ) ) throw new MetaProcessException( method, pmGlobal.formatErrorID(method, new ErrorException("2")), null);
	
	    try {
	    	String timeUnit = "DAYS";
	    	String perftime = null;
	    	
	    	//figure out what time unit that is set
	    	if(perftime_days == null && perftime_years == null){
	    		//both years and days is null
	    		perftime = "365";
	    		timeUnit = "DAYS";
	    	} else if(perftime_days != null){
	    		//years is null so days is set
	    		perftime = perftime_days;
	    		timeUnit = "DAYS";
	    	} else {
	    		//days is null so years is set
	    		perftime = perftime_years;
	    		timeUnit = "YEARS";
	    	}
	    	
	    	//take care of null values
	    	if ( deviceType == null || deviceType.length() < 1 ) deviceType = "ALL";
	    	if ( exception == null ) exception = "false";
	    	


	        pmGlobal.processCmdResult(method,  pmGlobal.getPmProxy().addTask( name, "PURGE",
	                        new String[] { deviceType, timeUnit, perftime, exception, name + " purge task" }  ) );
	
	        pmGlobal.processCmdResult(method,  pmGlobal.getPmProxy().startTask( name, "PURGE" ) );
	        
	    }catch ( Exception e ){
	    	if ( e instanceof MetaProcessException ) throw (MetaProcessException)e;	
	        pmGlobal.logException( e );
	        throw new MetaProcessException( method, pmGlobal.formatErrorID(method, e), null);  
	    }
	 
    }

	
}
