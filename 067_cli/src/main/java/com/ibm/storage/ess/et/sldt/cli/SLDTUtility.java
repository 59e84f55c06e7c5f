/*
 * Process entry point: parses the arguments into a command handler in work mode 5, runs it and
 * exits with a status. The status is 0 on success and the error code on parse or execution
 * failures. Internal or unexpected errors give 5.
 */
package com.ibm.storage.ess.et.sldt.cli;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.SLDTDaemonHeap;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import org.apache.log4j.Logger;

public class SLDTUtility {
		
	private static Logger logger = SLDTUtilityLogger.getLogger(SLDTUtility.class.getName());
	
	/*
	 * Main entry point of the utility application
	 */
	public static void main(String[] args)
	{
		// Missing arguments, or a false result from SLDTDaemonHeap's isValid(true), end the
		// process with -1 before any parsing.
		if(args == null || args.length == 0){
			System.exit(-1);
		}		
		
		if(!SLDTDaemonHeap.getInstance().isValid(true)){
			System.exit(-1);
		}
		
		CommandLine commandLine=null;
		Parser parser = null;
		int ret = 0;
		try 
		{
			parser = new Parser();
			parser.setWorkMode(5);
			commandLine = parser.parse(args);
			commandLine.excuteAll();
			ret = 0;

		} catch (CommandParseException e) 
		{   //print the error info
			Utils.printErrOnConsole(e.getPrintText());		
			// An unknown command gets only a hint to use help. Other parse errors also print the
			// command's usage when the exception carries the handler.
			if (CommandParseException.INVALID_COMMAND ==e.getErrCode())
			{   //prompt input through -help command
				Utils.printOnConsole(Utils.getMessage("tip.invalidCommand"));
			}else if(null != e.getCommand())
			
			{   //print usage info from e.getCommand
				Utils.printOnConsole(Utils.getMessage("tip.commandUsage", new String[]{e.getCommand().getUsage()}));
			}	
			ret = e.getErrCode();
		} catch (InternalUnhandledException ex)
		{
			logger.error(ex.getMessage(),ex);	
			Utils.printErrOnConsole(Utils.getMessage("app.internalError"));
			ret = 5;
		} catch (ExcutionFailedException e) 
		{
			logger.error(e);
			Utils.printErrOnConsole(e.getPrintText());		
			
			if (ExcutionFailedException.ID_NOTHING_TO_CHANGE ==e.getErrCode() && null!= e.getCommand())
			{   
				Utils.printOnConsole(Utils.getMessage("tip.commandUsage", new String[]{e.getCommand().getUsage()}));
			}	
			ret = e.getErrCode();	
		} catch(Exception e){
			logger.error(e.getMessage(),e);
			Utils.printErrOnConsole(Utils.getMessage("app.internalError"));
			ret = 5;
		}
		// ret stays 0 only when excuteAll returned normally.
		System.exit(ret);
	}
}
