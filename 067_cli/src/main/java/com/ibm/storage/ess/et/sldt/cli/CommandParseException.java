package com.ibm.storage.ess.et.sldt.cli;

import com.ibm.storage.ess.et.sldt.cli.util.Utils;

/**
 * The error code selects the message key SLDTUtility.parse.exception.<code> and becomes the
 * process exit status.
 */
public class CommandParseException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	//the command is invalid
    public final static int INVALID_COMMAND=10;
    
    //the option is invalid
    public final static int INVALID_OPTION=11;
    
    //the option variable is invalid
    public final static int INVALID_ARGUMENT=12;
    
    //the option is requried by the specific option
    public final static int OPTION_REQUIRED=13;
    
    //the argument is requried
    public final static int ARGUMENT_REQUIRED = 14;
    private int errCode;
    
    private String data;
    
    private CommandLine command;
   
    public CommandParseException(int errcode)
    {   errCode =errcode;       
    }
    
    public CommandParseException(int errcode,String data,CommandLine command)
    {   errCode =errcode;  
        this.data=data;
        this.command=command;
    }
    
    public int getErrCode()
    {
    	return errCode;	
    }
    
    public String getData()
    {
    	return data;	
    }
    
    public String getPrintText()
    {
    	// With the single-argument constructor, data stays null and is still passed as the only
    	// message argument.
    	return Utils.getMessage("SLDTUtility.parse.exception."+this.errCode, new String[]{this.data});
    }

	/**
	 * Null when no handler exists yet; SLDTUtility then skips the usage tip.
	 */
	public CommandLine getCommand() {
		return command;
	}
}
