/*
 * Removes the device named by the "dev" option from the profile in the working directory through
 * ProfileXMLParser, then prints a success message naming it.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import org.apache.log4j.Logger;

public class CommandRemoveDevice extends CommandLine
{
  public static Logger logger = SLDTUtilityLogger.getLogger(CommandRemoveDevice.class.getName());

  @Override
  public void excute() throws ExcutionFailedException, InternalUnhandledException
  {
    ProfileXMLParser parser = new ProfileXMLParser();
    parser.setWorkDirectory(getWorkingDirectery());
    String sfi = getOptionValue("dev");
    // The success message prints only if removeDevice returns without throwing; its failures
    // propagate to the caller.
    parser.removeDevice(sfi);
    Utils.printSucOnConsole(Utils.getMessage("CommandRemoveDevice.execute", sfi));
  }
}
