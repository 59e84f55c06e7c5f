/*
 * Runs the KMIP request command in a background thread for the unique id held in the EKM data
 * object, and tells a waiting thread the outcome by interrupting it. The waiting thread blocks
 * until it is interrupted and then reads getRetCode, which reports success only if the command
 * printed its success line.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMDataObject;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NIKMIPDAUtilProcess extends Thread {

	private static final Logger logger = NILoggerFactory
			.getLogger(NIKMIPDAUtilProcess.class);
	public static final String DAUTIL_CMD = "/etc/methods/dakmiprequest";
	private static final String[] DAUTIL_OPTION = { "-i" };
	private static final String SUCCESS_SENT_IOCTRL = "dakmiprequest: IOCTL Issue Success.";
	private static final String FAILED_TO_SENT_IOCTRL = "dakmiprequest: IOCTL Issue Failure.";
	private Thread waitingThread;
	public static final byte DAUTIL_SUCCESS = 0;
	public static final byte DAUTIL_FAIL  = 1; 
	

    private byte retCode; 
    
    public byte getRetCode() {
        return retCode;
     }
    
    private NIEKMDataObject ekmDataObject;

	public NIKMIPDAUtilProcess(Thread waitingThread, NIEKMDataObject ekmDataObject) {
		this.waitingThread = waitingThread;
		// Starts as failure, so a process that cannot start, or output without the success line,
		// still reports DAUTIL_FAIL.
		retCode = DAUTIL_FAIL;
		this.ekmDataObject = ekmDataObject;
	}
	
	private String[] constructParameter() {
		String[] cmds = new String[3];
		cmds[0] = DAUTIL_OPTION[0];
		cmds[1] = "-u"; 
		// The argument list is "-i -u <uniqueId>", for example "-i -u 7" when uniqueId is 7.
		cmds[2] = new Integer((ekmDataObject.uniqueId)).toString();

		return cmds;
	}

	@Override
	public void run() {
		Process proc = NIProcessUtil.startProcess(DAUTIL_CMD,
				constructParameter(), null, null);
		if (proc == null) {
			/* Even if the process could not be started, wake the waiting
			 * thread so the caller does not keep waiting for a result.
			 */
			waitingThread.interrupt();
			return;
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(proc
				.getInputStream()));
		try {
			for (String resultLine = in.readLine(); resultLine != null; resultLine = in
					.readLine()) {
				logger.debug_general(
						"Print output for " + DAUTIL_CMD + " :" + resultLine);
				// Lines are matched by substring anywhere in the line. The success line sets
				// retCode before interrupting, so the woken thread sees success. The failure line
				// only interrupts and leaves DAUTIL_FAIL.
				if (resultLine.indexOf(SUCCESS_SENT_IOCTRL) != -1) {
					// set return code with success
					retCode = DAUTIL_SUCCESS;
					logger.debug_general("Got message for successful IOCTL");
					// interrupt the waiting thread
					logger.debug_general("interrupt the waiting thread.");
					waitingThread.interrupt();
				} else if (resultLine.indexOf(FAILED_TO_SENT_IOCTRL) != -1) {
					logger.debug_general("Got message for failed IOCTL");
					logger.debug_general("interrupt the waiting thread.");
					waitingThread.interrupt();
				}
			}
		} catch (IOException e) {
			logger.throwable(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
			if (proc != null) {
				try {
					// Waits for the process to end before reading exitValue, which would throw
					// while it is still running.
					proc.waitFor();
					logger.debug_general(
							"Exec cmd " + DAUTIL_CMD + " exited with the code: " + proc.exitValue());
				} catch (InterruptedException e) {
					logger.throwable(e);
				}
				proc.destroy();
			}
		}
	}
}
