/*
 * Runs root commands on a kona over ssh as the guest user and turns the outcome into NISAResult
 * codes. Each public command first returns any nonzero initial error from NISAUtilities, then
 * checks that the essid ends with the serial number the kona reports, runs the command through
 * execGuestCmd, and maps the exit status with convertResult. The test command skips the serial
 * check. execGuestCmd sends one output stream of ssh into a temporary file, which isWrongPswd
 * scans after a failure to tell a rejected password from other errors.
 */
package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;

public class NISAGuestCmd
{

	
	/**
	 * This call will issue a reboot command to guest. 
	 * 
	 * @param essid which must belong to the kona
	 * @param konaIP ip component of the essid
	 * @param guestPswd guest password
	 * @param dual if true reboot will be in dual mode else it will work in single mode
	 * 
	 * @return NISAResult object: Success = true, when no error found   
	 */
	public NISAResult reboot(NIESSID essid, InetAddress konaIP, String guestPswd, boolean dual)
	{
		// The initial error code is returned as it is, without convertResult and before any ssh
		// session is opened.
		if(0 != NISAUtilities.getInitialError())
				return new NISAResult(false, NISAUtilities.getInitialError());

		NISAUtilities.getLog().info("reboot essid=" + essid + " IP=" + konaIP.getHostAddress() + " dual=" + dual);
		int rc;
		
		// A serial mismatch yields -1098383307, which convertResult passes through unchanged, so
		// no command reaches the kona.
		if(isMatchIpId(essid, konaIP)) 
			rc = execGuestCmd("rootcmd reboot " + (dual ? "-d" : "-s"), guestPswd, konaIP);
			else 
				rc = -1098383307;  
		// Maps the raw exit status to a result code; for example, exit 5 from reboot becomes
		// REASON_FAILURE_QUIESCE.
		rc = convertResult(rc, "reboot");
		NISAUtilities.getLog().info("reboot finish: rc=" + Integer.toHexString(rc));
		return new NISAResult((0 == rc) ? true : false, rc);
	}
	
	/**
	 * This method will issue cst command to guest.
	 */
	public NISAResult cst (NIESSID essid, InetAddress konaIP, String guestPswd)
	{

		if(0 != NISAUtilities.getInitialError())
			return new NISAResult(false, NISAUtilities.getInitialError());
		NISAUtilities.getLog().info("cst start: essid=" + essid + " IP=" + konaIP.getHostAddress());
		int rc;
		if(isMatchIpId(essid, konaIP)) 
			rc = execGuestCmd("rootcmd cst -f", guestPswd, konaIP);
			else 
				rc = -1098383307;  
		// For cst, exit 7 or 8 becomes -1098383303, and exit 5 or 51 also has its own code.
		rc = convertResult(rc, "cst");
		NISAUtilities.getLog().info("cst finish: rc=" + Integer.toHexString(rc));
		return new NISAResult((0 == rc) ? true : false, rc);
	}

	/**
	 * This method will issue activateSM command to guest.
	 */
	public NISAResult activateSM(NIESSID essid, InetAddress konaIP, String guestPswd)
	{

		if(0 != NISAUtilities.getInitialError())
				return new NISAResult(false, NISAUtilities.getInitialError());
		
		NISAUtilities.getLog().info("activateSM start: essid=" + essid + " IP=" + konaIP.getHostAddress());
		int rc;
		if(isMatchIpId(essid, konaIP)) 
			rc = execGuestCmd("rootcmd activateSM", guestPswd, konaIP);
			else 
				rc = -1098383307;  
		rc = convertResult(rc, "activateSM");		
		
		NISAUtilities.getLog().info("activateSM finish: rc=" + Integer.toHexString(rc));					

		return new NISAResult((0 == rc) ? true : false, rc);
	}	
	
	/**
	 * This method will issue fbs command to guest.
	 */
	public NISAResult fbs(NIESSID essid, InetAddress konaIP, String guestPswd)
		{
		
		if(0 != NISAUtilities.getInitialError())
			return new NISAResult(false, NISAUtilities.getInitialError());
		
		NISAUtilities.getLog().info("fbs start: essid=" + essid + " IP=" + konaIP.getHostAddress());
		int rc;
		if(isMatchIpId(essid, konaIP)) 	
			rc = execGuestCmd("rootcmd fbs", guestPswd, konaIP);
		else 
			rc = -1098383307;
		// For fbs, exits 5, 7, 8 and 51 have no mapping of their own and come back unchanged as a
		// failed result.
		rc = convertResult(rc, "fbs");
		NISAUtilities.getLog().info("fbs finish: rc=" + Integer.toHexString(rc));			

		return new NISAResult((0 == rc) ? true : false, rc);
		}
	
	/*
	 * run the test command as guest, without checking that the essid belongs to the kona
	 */
	protected NISAResult test (NIESSID essid, InetAddress konaIP, String guestPswd)
	{
		NISAUtilities.getLog().info("test IP=" + konaIP.getHostAddress());
		int rc = execGuestCmd("rootcmd test", guestPswd, konaIP);
		// Only nonzero codes are converted; since convertResult maps 0 to 0, the outcome is the
		// same as always converting.
		if(0 != rc)
			rc = convertResult(rc, "test");
		return new NISAResult((0 == rc) ? true : false, rc);
	}
	

	/**
	 * 
	 * this method will set an ssh session to a kona, do the cmd with guest id
	 * and check the results  
	 * @return SSH session result. 0 - no error (and the command executed succesfully in the kona)
	 */
	private int execGuestCmd(String cmd, String guestPswd, InetAddress konaIP)
	{
		NISAUtilities.getLog().info("execRootCmd() - Start: cmd=" + cmd + " IP=" + konaIP.getHostAddress());
		String sshScript = null, sshParm = null;
		String response = NISAUtilities.getProperty("SCP_RESPONSE");		
		int rc = 0;
		File resFile = null;
		try
			{
				// The directory comes from the environment variable whose name is held in the
				// REEF_TEMP_DIR_ENV_NAME property. If reading it throws, resFile stays null, rc is
				// set, and ssh is not run.
				resFile = new File(NISAUtilities.getEnvVariable(NISAUtilities.getProperty("REEF_TEMP_DIR_ENV_NAME")) + File.separator + "guestResOutput");
			}
		catch (IOException e)
			{
				NISAUtilities.getLog().warning("execGuestCmd() - fail to create redirect file " + resFile + " \n" 
						+ " the Exception is:\n" +  NISAUtilities.getExceptionStackTrace(e));
				rc = -1098383358;
			}
			
		File stdout = null, stderr = null;
		// On Windows the password is passed with -pw and stderr goes to resFile; on Linux the
		// password is the first argument and stdout goes to resFile. The denial message must
		// arrive on that stream for isWrongPswd to find it.
		if (NISAUtilities.winOs())
		{
			sshScript = NISAUtilities.getProperty("SSH_TO_REEF_WIN_CMD");
			sshParm = "guest@" + konaIP.getHostAddress() + " -pw " + guestPswd + " " + cmd;
			stderr = resFile;
		}
			
		else if(NISAUtilities.linuxOs())
		{
			sshScript = NISAUtilities.getProperty("SSH_TO_REEF_LNX_CMD");
			sshParm = guestPswd + " guest@" + konaIP.getHostAddress() + " " + cmd;			
			stdout = resFile;
		}
		else 
			rc = -1098383350;
		
		// Runs only when the file setup and the OS checks left rc at 0.
		if(0 == rc)
			{
				// sshParm holds the guest password, so only the command is logged
				NISAUtilities.getLog().info("execGuestCmd() -  sshScript=" + sshScript + "; cmd=" + cmd);
				rc = NISAUtilities.sysExec(sshScript, sshParm, response, stdout, stderr);
				// On failure, the raw exit status is kept unless resFile shows a denied login, in
				// which case -1098383295 replaces it.
				if(0 != rc)
				{
						NISAUtilities.getLog().warning("execGuestCmd() - Fail, check the pswd");
							try
							{
									if(isWrongPswd(resFile))
									{
											NISAUtilities.getLog().warning("execGuestCmd() - wrong pswd");
											rc = -1098383295;
									}
							}
									catch (IOException e)
									{
										NISAUtilities.getLog().warning("execGuestCmd() - can't read resFile\n the exception is:\n " + NISAUtilities.getExceptionStackTrace(e));
										rc = -1098383358;
									}
				}
			}

		// The redirect file is deleted on every path where it was created. The log records whether
		// the deletion succeeded.
		NISAUtilities.getLog().info("execGuestCmd() - success del sdtErr file = " + (null != resFile && resFile.delete()));
		NISAUtilities.getLog().info("execGuestCmd() - Finish rc=" + rc);		
		return rc;
	}
	
	private boolean isWrongPswd(File outputFile)throws IOException
	{
		NISAUtilities.getLog().info("isWrongPswd() - start outputFile=" + outputFile);
		boolean rc = false;
		BufferedReader reader = new BufferedReader(new FileReader(outputFile));
		// String.matches checks the whole line, so only a line that begins with the phrase counts.
		// Denial text elsewhere in a line is ignored.
		String matchString = (NISAUtilities.winOs()) ? "Access denied.*" : "Permission denied.*";
		String line;
		while (null != (line = reader.readLine()))
		{
			if(line.matches(matchString))
				{
					NISAUtilities.getLog().warning("isWrongPswd() - wrong pswd");
					rc = true;
					break;
				}
		}
		NISAUtilities.getLog().info("isWrongPswd() - not pswd problem");
		reader.close();
		return rc;
	}
	
	/**
	 * errC starts as rc, so a listed code whose command condition fails keeps its raw value. For
	 * example, exit 5 from fbs returns 5. Any unlisted code becomes -1098383344.
	 */
	private int convertResult(int rc, String cmd)
	{
		NISAUtilities.getLog().info("convertResult() - rc=" + rc + " cmd=" + cmd);
		int errC = rc;
		switch (rc)
		{
			case 0: 
				errC = 0;
				break;
			// Exit statuses 1 and 127 are both treated as a missing command.
			case 1:
				errC = NISAResult.REASON_FAILURE_COMMAND_NOT_FOUND;
				break;
			case 127:
				errC = NISAResult.REASON_FAILURE_COMMAND_NOT_FOUND;
				break;
				
			case 20:
				errC = -1098383306;
				break;

			case 5:
				// Only cst and reboot map exit 5. For other commands the raw 5 is kept as the
				// error code.
				if((cmd.equals("cst")) || (cmd.equals("reboot")))
					errC = NISAResult.REASON_FAILURE_QUIESCE;
				break;

			case 7:
			case 8:
				if(cmd.equals("cst"))
					errC = -1098383303;
				break;

			case 51:
				if((cmd.equals("cst")) || (cmd.equals("reboot")))
					errC = -1098383294;
				break;
						
				
			// codes already set by this class are kept as they are
			case -1098383307:
				errC = rc;
				break;
				
			case -1098383295:
				errC = rc;
				break;

			case -1098383350:
				errC = rc;
				break;

			case -1098383358:
				errC = rc;
				break;
				
			// Also catches the other positive exit statuses, so only 0 and the listed codes escape
			// this generic failure.
			default:
				errC = -1098383344;
				break;
		}
		
		NISAUtilities.getLog().info("convertResult() - new rc=" + Integer.toHexString(errC));
		return errC;
	}
	
	private boolean isMatchIpId(NIESSID essid, InetAddress konaIP)
	{
		// This is a separate ssh query as the cl user through NISAMonitor, made before the guest
		// command runs.
		String boxSserial = new NISAMonitor().getSerialNum(konaIP);
    	// The serial is inserted into the regex as it is and must match the end of the essid text.
    	// A failed serial query, which gives null, or a null essid counts as a mismatch.
    	if(null == boxSserial || null == essid || !essid.toString().matches(".*" + boxSserial))
    	{
    			NISAUtilities.getLog().warning("isMatchIpId() - unMatch boxSerial=" + boxSserial + " cmdSerial=" + essid);
    			return false;
    	}
    else 
    		return true;	
	}		
}
