/*
 * Changes the daemon's scheduled start time: validate parses the hmtstarttime option, excute sends
 * the raw text to a running daemon with a chserver request, and then it writes the parsed time
 * into the DS8K entry of the profile. The fields carry values from validate to excute, so validate
 * must run first. If the daemon is not running, only the profile is updated.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.SLDTUtilityConstants;
import com.ibm.storage.ess.et.sldt.cli.net.SocketClient;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Change the scheduled start time of the data transfer server.
 */
public class CommandChangeDaemon extends CommandLine {

    private String time;
    private Date parsedTime;
    private File workDir;
    private String product;

    private void validate() throws CommandParseException, ExcutionFailedException {

        if (!this.isOptionExist(SLDTUtilityConstants.OPT_START_TIME)) {
            // Passing this command lets the console loop print its usage with the error.
            throw new ExcutionFailedException(SLDTUtilityConstants.EXITCODE_NOTHING_TO_CHANGE, this);
        }

        if (this.isOptionExist(SLDTUtilityConstants.OPT_START_TIME)) {
            time = this.getOptionValue(SLDTUtilityConstants.OPT_START_TIME);
            // A time-only pattern yields a Date on the epoch day, e.g. 08:30:00 becomes 08:30 on 1
            // January 1970 in the default time zone; text that cannot be parsed fails with code
            // 12.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            try {
                parsedTime = df.parse(time);
            } catch (ParseException e) {
                logger.error(e);
                throw new CommandParseException(SLDTUtilityConstants.EXITCODE_PARSING_INVALID_ARGUMENT,
                        time, this);
            }
        }
    }

    @Override
    public void excute() throws InternalUnhandledException, CommandParseException, ExcutionFailedException {

        validate();

        workDir = getWorkingDirectery();

        SocketClient client = new SocketClient();
        client.setWorkDir(workDir);
        // Only codes 31 and 29 count as "daemon not running". Any other connection failure is
        // reported as it is.
        boolean isStarted = true;
        try {
            client.getConnection();
        } catch (ExcutionFailedException e) {
            logger.error(e);
            if (e.getErrCode() == SLDTUtilityConstants.EXITCODE_EXECUTE_COMMUNICATE_WITH_DAEMON_FAIL
                    || e.getErrCode() == SLDTUtilityConstants.EXITCODE_EXECUTE_DAEMON_UNAVAILABLE) {
                isStarted = false;
            } else {
                throw e;
            }
        }

        if (isStarted) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put(SLDTUtilityConstants.OPT_START_TIME, time);

            // The daemon gets the original text, while the profile gets the parsed Date below.
            String serverResp = client.send("chserver", paramMap);

            // A null or empty reply fails with code 39 before the profile is touched.
            if (serverResp == null || serverResp.equals("")) {
                throw new ExcutionFailedException(SLDTUtilityConstants.EXITCODE_EXECUTE_GET_SERVER_INFO_FAIL);
            }
        }

        // The start time is always written for the DS8K product family.
        product = SLDTUtilityConstants.PRODUCT_DS8K;

        ProfileXMLParser parser = new ProfileXMLParser();
        parser.setWorkDirectory(getWorkingDirectery());
        parser.setStartTime(parsedTime, product);

        Utils.printSucOnConsole(Utils.getMessage("CommandChangeDaemon.execute"));
    }

}
