/*
 * Checked exception for a command that parsed but then failed while running. It carries a numeric
 * code and optional message arguments. getPrintText turns the code into the message key
 * SLDTUtility.exception.<code>, so code 20 reads SLDTUtility.exception.20. SLDTUtility uses the
 * same code as the process exit status.
 */
package com.ibm.storage.ess.et.sldt.cli;

import com.ibm.storage.ess.et.sldt.cli.util.Utils;

public class ExcutionFailedException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Codes run from 20 to 44, apart from CommandParseException's 10 to 14 and the exit status 5
	 * used for internal errors. A new code must keep clear of both, or exit statuses become
	 * ambiguous.
	 */
	public final static int ID_WORK_DIR_NOT_EXIST = 20;
    public final static int ID_DEVICE_PROFILE_INVALID = 21;
    public final static int ID_DEVICE_PROFILE_NOT_EXIST=22;
    public final static int ID_DEVICE_ALREADY_EXIST_WHEN_ADD=23;
    public final static int ID_DEVICE_NOT_EXIST=24;
    public final static int ID_DEVICE_DUPLICATE = 25;
    public final static int ID_HMC_CAN_NOT_CONNECTN=26;
    public final static int ID_DAEMON_ALREADY_RUNNING=27;
    public final static int ID_START_DAEMON_FAIL=28;
    public final static int ID_DAEMON_UNAVAILABLE=29;
    public final static int ID_GET_PORT_FAIL=30;
    public final static int ID_COMMUNICATE_WITH_SERVER_FAIL=31;
    public final static int ID_GET_QUERY_DATA_FAIL=32;
    public final static int ID_GET_SERVER_INFO_FAIL=39;
    public final static int ID_STOP_DAEMON_FAIL =33;
    public final static int ID_DAEMON_NOT_RUNNING =34;
    public final static int ID_SET_PASSWORD_FAIL =35;
    public final static int ID_FIND_PASSWORD_FILE_FAIL =36;
    public final static int ID_GET_DEVICE_CONNECTION_FAIL =37;
    public final static int ID_INVALID_SFI_FORMAT =38;
    public final static int ID_MANAGE_SERVER_XFER_ALREADY_INPROGRESS=41;
    public final static int ID_CHANGE_SERVER_OPTION_REQUIRE=40;
    public final static int ID_NOTHING_TO_CHANGE=42; 
    public final static int ID_BOTH_USER_PWD_PROVIDED=43;
    public final static int ID_UNSUPPORTED_ENCODING=44;
    
    private int errCode;
    
    private String [] errData;
    private CommandLine command;
    public String getPrintText()
    {
    	// Without data the plain message is used; otherwise the strings are passed as the message
    	// arguments.
    	if(this.errData ==null)
        	return Utils.getMessage("SLDTUtility.exception."+this.errCode);
    	else
    		return Utils.getMessage("SLDTUtility.exception."+this.errCode, this.errData);
    }
   
    public ExcutionFailedException(int errcode)
    {   errCode =errcode;       
    }

    public ExcutionFailedException(int errcode,String data)
    {
    	errCode = errcode;	
    	this.errData = new String[]{data};
    }
    public ExcutionFailedException(int errcode,String[] data)
    {   errCode =errcode;
    	this.errData = data;
    }
    
    /**
     * Keeps the cause for logging. errData stays null here, so the plain message is printed.
     */
    public ExcutionFailedException(int errcode,Throwable throwable)
    {
    	super(throwable);
    	errCode = errcode;
    }
    
    /**
     * Only this constructor records the command. SLDTUtility needs that command to print usage
     * after ID_NOTHING_TO_CHANGE.
     */
    public ExcutionFailedException(int ec, CommandLine cmd) 
    {
        this.errCode = ec;
        this.command = cmd;
    }

    public int getErrCode()
    {
    	return errCode;	
    }
    
    public String[] getErrData()
    {
    	return errData;	
    }
    
    public CommandLine getCommand() {
		return command;
	}

}
