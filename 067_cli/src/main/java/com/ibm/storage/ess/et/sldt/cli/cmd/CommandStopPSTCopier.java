package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.net.SocketClient;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

/**
 * An user command to stop the easyTier server
 */
public class CommandStopPSTCopier extends CommandLine {
	
	/**
	 * stop the heat map transfer by communicate via socket
	 * @throws ExcutionFailedException reflect the errors for the end-users for some specific scenarios
	 * @throws InternalUnhandledException reflect the errors for the safety  and I18N messages that end-users don't need to know 
	 */
	@Override
	public void excute()  throws ExcutionFailedException, InternalUnhandledException {
		boolean isStop = true;
		boolean receiveStop = false;
		SocketClient client = new SocketClient();
		client.setWorkDir(getWorkingDirectery());
		try{
			// Only codes 29 and 31 mean the daemon is not running. Other codes, such as 30 for a
			// bad config, are reported as they are.
			client.getConnection(); // here is for check the heat map transfer is in running or not
		}catch(ExcutionFailedException e){
			// an IO or unknown host failure means the daemon is not running
			if(e.getErrCode() == 31 || e.getErrCode() == 29 ){ 
				throw new ExcutionFailedException(34); 
			}
			throw e;
		}		
		
		// Success requires the daemon to echo "stop", trimmed and compared case-insensitively. An
		// empty or null reply fails with 33.
		try{
			String receive = client.send("stop", null);
			if(null != receive && receive.trim().equalsIgnoreCase("stop")){
				receiveStop = true;
			}
		}finally{
			client.close(); 
		}
		
		if(isStop&&receiveStop){
			Utils.printSucOnConsole(Utils.getMessage("CommandStopPSTCopier.execute"));
		}
		else{
			throw new ExcutionFailedException(33);
		}
	}
}
