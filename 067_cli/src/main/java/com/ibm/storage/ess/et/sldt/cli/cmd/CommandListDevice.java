/*
 * Prints the device list from the profile in the working directory. With the checkconn option it
 * first gathers every device id, asks DeviceConnectHandler for their connection status and passes
 * that map to listDevice; otherwise listDevice gets null and prints the list without status.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.SLDTUtilityConstants;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.DeviceConnectHandler;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * List all the exist storage devices, optionally with their connection status.
 */
public class CommandListDevice extends CommandLine {

    public static Logger logger = SLDTUtilityLogger.getLogger(CommandListDevice.class.getName());

    @Override
    public void excute() throws InternalUnhandledException, ExcutionFailedException {
        String output;

        File workDir = getWorkingDirectery();

        ProfileXMLParser parser = new ProfileXMLParser();
        parser.setWorkDirectory(workDir);

        output = "";
        boolean isCheck = false;

        // Only the presence of checkconn matters; its value is not read.
        if (isOptionExist(SLDTUtilityConstants.OPT_IS_CHECK_CONNECT)) {
            isCheck = true;
        }

        if (isCheck) {
            List<String> devIds = parser.getDeviceIdList();

            DeviceConnectHandler connHandler = new DeviceConnectHandler();
            connHandler.setWorkDir(workDir);
            connHandler.addDeviceList(devIds);
            HashMap<String, String> connInfo = connHandler.getConnectionInfo();
            // The same parser instance supplies the ids and renders the output, so both come from
            // one profile.
            output = parser.listDevice(connInfo);
        } else {
            output = parser.listDevice(null);
        }

        Utils.printSucOnConsole(output);
    }
}
