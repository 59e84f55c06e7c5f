/*
 * install builds the wsadmin command from WASFilesInstallLocation (bin/wsadmin.bat on Windows,
 * bin/wsadmin.sh elsewhere) and runs it with -conntype NONE and the bundled getWasSoapAddress.jacl
 * extracted to a temp file. While the process runs, it polls it and advances a progress estimator,
 * then passes the output and exit code to WASUtl.analyseWasConfigOutput. When that yields 0, it
 * takes the text after each of the two key markers up to the next newline. build bundles the jacl
 * script and helper classes, and replace simply reruns install.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/*
 * Reads the WAS SOAP address host and port via wsadmin and stores them
 * in the installer globals.
 */
public class GetWASSoapPort extends ProductAction
{
  protected boolean      useExternalDestination = false;
  private int 	estimatedTimeToInstall = 0;
  /**
   * Created afresh on each install call from the estimated install time.
   */
  protected ProductActionTimeBasedPercentEstimator estimator= null;

  /**
   * Install directory whose bin folder holds wsadmin, exposed through the WASFilesInstallLocation
   * property.
   */
  protected String bobcatFilesInstallLocation = "";

  public String getWASFilesInstallLocation()
  {
	  return bobcatFilesInstallLocation;
  }

  public void setWASFilesInstallLocation(String loc)
  {
	bobcatFilesInstallLocation = loc;
  }

  public void build(ProductBuilderSupport support)
  {
  		super.build(support);
		try {
			support.putClass(Utilities.class.getName());
			support.putClass(ICAStringUtils.class.getName());
			support.putClass(ICAInstGlobals.class.getName());
			support.putClass(WASUtl.class.getName());
			support.putClass(ShowMessage.class.getName());
			support.putClass(CmdException.class.getName());
			support.putClass(ProductActionTimeBasedPercentEstimator.class.getName());
			support.putClass(ActionTimeBasedPercentEstimator.class.getName());
			BldUtil.putClass(support,ProcUtl.class.getName());
			support.putRequiredService("fileService");
			support.putRequiredService("logService");
			// The script is packed as a resource so install can pull it back with getResource at
			// run time; an IOException is logged and the build goes on.
			URL url = getClass().getResource("getWasSoapAddress.jacl");
			support.putResource(url, "getWasSoapAddress.jacl");
		} catch (IOException e) {
			support.logEvent(this, "err", e);
			e.printStackTrace();
		}
  }
  public void install(ProductActionSupport support) throws ProductException
  {
      String cmd = "";
      String bobcatFilesLoc = getWASFilesInstallLocation();
      int index = 0;
      int ec = -1;

      StringBuffer so =  new StringBuffer();
      String output = null;
      String[]wsadminError = {"WASConfig.ScriptEndSuccessN"};
      String soapAddressPort="";
      String sHost="";
      final String sHostKey = "WASConfig.SoapAddressHost";
      final String sPortKey = "WASConfig.SoapAddressPort";
      ProcUtl pu = new ProcUtl();
      // Five slots: wsadmin path, -conntype, NONE, -f, temp script path.
      String[] cmdArr = new String[5];
      estimator = new ProductActionTimeBasedPercentEstimator(support,getEstimatedTimeToInstall());
        try
        {
            cmdArr[index++] = bobcatFilesLoc;
            File f = new File(bobcatFilesLoc);
            bobcatFilesLoc = f.getAbsolutePath();
            bobcatFilesLoc += "/bin/wsadmin";
            if (ICAStringUtils.isWindows())
                bobcatFilesLoc +=".bat";
            else
                bobcatFilesLoc +=".sh";
            // Replaces slot 0 with the full wsadmin path, slashes normalized and quoted or
            // unquoted by ICAStringUtils; for a location L on Unix it becomes L/bin/wsadmin.sh
            // made absolute.
            cmdArr[0] = ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(bobcatFilesLoc));
        	cmdArr[index++] = "-conntype" ;
        	cmdArr[index++] = "NONE";
        	cmdArr[index++] = "-f";
            // The resource is written to a temp file because wsadmin reads its script from a path
            // given after -f.
            cmdArr[index++] = FileUtils.createTempFile(
                getResource("getWasSoapAddress.jacl"));
            // The same buffer receives both output streams; the loop below polls the running
            // process, and waitForProcess supplies the exit code that is used afterward.
            ec = pu.execcmd(cmdArr,false, null, so, so);
  	        while (pu.isProcessRunning())
  	        {
  	            estimator.updateOperationState();
                estimator.sleep();
  	        }
  	        ec = pu.waitForProcess();
          } catch (IOException e)   {
              // Only an IOException aborts the install, as ProductException 601 carrying the stack
              // trace text.
              throw new ProductException(
                              601, ShowMessage.printStack(e));
          }
          // The key search below works on this snapshot taken before the analysis; the buffer is
          // logged again after it.
          output = so.toString();

          ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","wsadmin output before analyzing:\n"+so.toString());
          WASUtl wasUtl = WASUtl.instantiate();
          // The analyzed result replaces the raw exit code and alone decides between warning and
          // parsing.
          ec = wasUtl.analyseWasConfigOutput(so,ec, wsadminError);
          ICAInstGlobals.getWizard().getWizardLog().logEvent(this,"dbg","wsadmin output after analyzing:\n"+so.toString());
          if (ec != 0)
          {
              estimator = null;
              String cmdStr = ICAStringUtils.arrayToString(cmdArr);
              String err = ShowMessage.gi("ICAIns").resolve(
                 "ICAInstall.ErrExecutingCmd",
                 new String[] {cmdStr, so.toString()} ,null);
              // Only a warning is logged, so the install goes on; host and port stay empty and the
              // globals are left untouched.
              ShowMessage.gi("ICAIns").writeLogOutput("wrn", err);
          }
          else
          {
        	  // Example: the output line "WASConfig.SoapAddressPort 8880" followed by a newline
        	  // gives begin just past the key and end at the newline, and trim yields "8880"; a
        	  // key on the last line with no newline leaves the value empty.
        	  index = output.indexOf(sPortKey);
        	  if (index >= 0 )
        	  {
        		  int begin = index + sPortKey.length();
        		  int end=-1;
        		  end = output.indexOf("\n",begin);
        		  if ((end >= 0) && (end > begin))
                    	soapAddressPort = output.substring(begin,end).trim();
        	  }

        	  index = output.indexOf(sHostKey);
        	  if (index >= 0 )
        	  {
        		  int begin = index + sHostKey.length();
        		  int end=-1;
        		  end = output.indexOf("\n", begin);
        		  if ((end >= 0) && (end > begin))
        			  sHost = output.substring(begin, end).trim();
        	  }

        	  ICAInstGlobals.getWizard().getWizardLog().logEvent(
        			  this, "dbg", "SOAP ADDRESS:"+sHost+":"+soapAddressPort);
          }

          // Store the SOAP address only if both host and port were found
          if (!soapAddressPort.equals("") && !sHost.equals(""))
          {
        	  // Both globals are written together, so a partial result never overwrites earlier
        	  // values.
        	  ICAInstGlobals.setString("SOAP_ADDRESS_HOST",sHost);
        	  ICAInstGlobals.setString("SOAP_ADDRESS_PORT",soapAddressPort);
          }
      }

	public void replace(ProductAction oldAct, ProductActionSupport support) 
		throws ProductException
	{
		// On replace the lookup simply runs again, refreshing the stored SOAP address.
		install(support);
	}

}
