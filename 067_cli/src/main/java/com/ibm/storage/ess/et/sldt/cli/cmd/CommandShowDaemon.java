/*
 * Prints four daemon status lines. If the daemon connects, the code sends "showserver" and splits
 * the reply on "&&" into start time, running status, transfer interval and next transfer time. If
 * the connection fails with code 31 or 29, it prints the default values instead.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.net.SocketClient;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.File;

import org.apache.log4j.Logger;

public class CommandShowDaemon extends CommandLine {
    Logger logger = SLDTUtilityLogger.getLogger(CommandShowDaemon.class.getName());
    private File workDir;
    /**
     * Values shown when the daemon is down: only the status reads Inactive, the others are dashes.
     */
    private String[] attrArr = { "-", "Inactive", "-", "-" };

    @Override
    public void excute() throws InternalUnhandledException, CommandParseException, ExcutionFailedException {
        this.workDir = getWorkingDirectery();
        SocketClient client = new SocketClient();
        client.setWorkDir(this.workDir);
        // Only connection codes 31 and 29 mark the daemon as down. Any other connection failure
        // is reported as it is.
        boolean isStarted = true;

        try {
            client.getConnection();
        } catch (ExcutionFailedException e) {
            logger.error(e);
            if ((e.getErrCode() == 31) || (e.getErrCode() == 29)) {
                isStarted = false;
            } else {
                throw e;
            }
        }

        if (isStarted) {
            String serverResp = client.send("showserver", null);
            // An empty or null reply from a connected daemon is error 39.
            if ((serverResp == null) || (serverResp.equals(""))) {
                throw new ExcutionFailedException(39);
            }
            this.attrArr = serverResp.split("&&");
        }
        String output = "";

        // The reply must split into exactly four fields, as "a&&b&&c&&d" does; "a&&b&&c&&" also
        // fails, because split drops the trailing empty field and leaves three.
        if (this.attrArr.length != 4) {
            throw new ExcutionFailedException(39);
        }
        StringBuilder sb = new StringBuilder();
        // Labels are padded to one width so the values line up in a column.
        sb.append("ServerStartTime              ").append(this.attrArr[0]).append("\n")
                .append("ServerRunningStatus          ").append(this.attrArr[1]).append("\n")
                .append("XferInterval(min)            ").append(this.attrArr[2]).append("\n")
                .append("NextXferStartTime(Estimated) ").append(this.attrArr[3]).append("\n");
        output = sb.toString();
        Utils.printSucOnConsole(output);
    }
}
