/*
 * Reassigns the ports of the installed tree by running its
 * bin/expressPorts/UpdateExpressMultiPorts script with SOAP, bootstrap, HTTP and HTTPS values from
 * wizard variables, plus -remove. A nonzero exit code is logged, stored in the global
 * "errorConfigWASPorts" and ends install without an exception. Any exception is wrapped in
 * ProductException 601.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;

public class ReplaceBobcatPorts extends ProductAction {
	
	private String instExpressLoc     = null;

	public String getInstExpressLoc() {
		return instExpressLoc;
	}
	
	public void setInstExpressLoc(String instExpressLoc) {
		this.instExpressLoc = instExpressLoc;
	}

      
    public void install( ProductActionSupport ab ) throws ProductException {
	    //--------- Entering install -------------------//
		int errNum;
	    String[] cmd;
		// Base name only; the .bat or .sh suffix is appended once the platform is known.
		String instExpressFile	= "bin/expressPorts/UpdateExpressMultiPorts";
		String errorPorts = null; 
		String absoluteInstallLocation = null;
	    String installLocation   = null;
	    String installDir  = null;

		ProcUtl cmdUtls = new ProcUtl();
		StringBuffer dataOutput = new StringBuffer();
		StringBuffer errorOutput1 = new StringBuffer();
		
		
		try {
				     // Despite its name, this holds the script file extension, not a flag.
				     String isWindows = ICAStringUtils.isWindows() ? ".bat" : ".sh";
				     absoluteInstallLocation = resolveString("$P(absoluteInstallLocation)");
				     installLocation   	 = resolveString("$P(embeddedWAS.installLocation)");
				     // The same directory that InstallBobcat installs into.
				     installDir  		 = FileUtils.createFileName(absoluteInstallLocation,installLocation);

				     String newBobcatPorts = FileUtils.createFileName(installDir,
				     		                                       					instExpressFile+isWindows);
						/****************************************************************
						new ports are contained in the following four variables
						******************************************************************/
				     		String soapPort 	 	= resolveString("$W(wasExpressConfig.soapPort)");
							// Values are passed to the script exactly as resolved, with no
							// checking here.
							String bootStrapPort 	= resolveString("$W(wasExpressConfig.bootstrapPort)");
							String httpPort   		= resolveString("$W(wasExpressConfig.httpPort)");
							String httpsPort		= resolveString("$W(wasExpressConfig.httpsPort)");
							int k = 0;
							
							//we can build arguments string
						    cmd = new String [ 20];
						    cmd[k++] = ICAStringUtils.quoteOrUnquote(newBobcatPorts);
						    cmd[k++] = "-soap";
						    cmd[k++] = soapPort;
						    cmd[k++] = "-boot";
						    cmd[k++] = bootStrapPort;
						    cmd[k++] = "-http";
						    cmd[k++] = httpPort;
						    cmd[k++] = "-https";
						    cmd[k++] = httpsPort;
						    cmd[k++] = "-remove";
						    
						                    
					        String[] cmdImmutable = cmd;          
					        String[] cmdFin = new String [k];     
					        System.arraycopy(cmdImmutable,0,cmdFin,0,k);
					        
					        // readable form of the command for the log messages
					        String clearCmdFin     = cmdFin[0];
					        // Joins the arguments with two spaces for the log messages, e.g.
					        // "<script>  -soap  1234  -boot  ...".
					        for (k=1;k<cmdFin.length;k++) {
					        	clearCmdFin += "  "+cmdFin[k];
					        }
					       
					        // The command runs as an array, so the logged string is not what is
					        // executed.
					        errNum = cmdUtls.execcmd( cmdFin,true,null,dataOutput,errorOutput1);

					        if (errNum != 0) { 
				   		    	String errMsg =  (ShowMessage.gi("ICAIns").resolve("ICA2PortsReplace.installFailed",new String[]{clearCmdFin},null));
				   		    ShowMessage.writeLogOutput( errMsg );
							     
								// The failure is recorded rather than thrown, so the install
								// carries on past a failed port change.
								errorPorts = errMsg;
								ICAInstGlobals.setString("errorConfigWASPorts", errorPorts);
				            	return;	
					        } else {
				   		    	String errMsg =  (ShowMessage.gi("ICAIns").resolve("ICA2PortsReplace.installSuccessful",new String[]{clearCmdFin},null));
				   		    ShowMessage.writeLogOutput( errMsg );
					        }
					        
				} catch ( Exception ex) {
					// Exceptions such as a failure to start the script become ProductException 601
					// with the exception text.
					throw new ProductException(601, ex.toString());
			}
	
	    //--------- End of install -------------------//
    } // End of install()

}
