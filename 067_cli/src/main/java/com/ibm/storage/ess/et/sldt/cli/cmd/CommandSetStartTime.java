/*
 * Records a transfer start time for a product in the profile. The "hmtstarttime" option is parsed
 * as a time of day and written with ProfileXMLParser, and the product defaults to DS8K.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommandSetStartTime extends CommandLine {
    /**
     * Stays null when hmtstarttime is absent, and that null is then passed to setStartTime.
     */
    private Date time;
    private String product;

    private void validate() throws CommandParseException {
        if (isOptionExist("hmtstarttime")) {
            String strtime = getOptionValue("hmtstarttime");
            // Pattern kk reads hours 1 to 24, for example "23:30:00"; text that does not parse is
            // parse error 12 carrying that text.
            SimpleDateFormat df = new SimpleDateFormat("kk:mm:ss");
            try {
                this.time = df.parse(strtime);
            } catch (ParseException e) {
                logger.error(e);
                throw new CommandParseException(12, strtime, this);
            }
        }
    }

    @Override
    public void excute() throws InternalUnhandledException, CommandParseException, ExcutionFailedException {
        validate();
        if (isOptionExist("product"))
            this.product = getOptionValue("product");
        else {
            this.product = "DS8K";
        }

        ProfileXMLParser parser = new ProfileXMLParser();
        parser.setWorkDirectory(getWorkingDirectery());
        // Product and time are written together, so omitting product always targets DS8K.
        parser.setStartTime(this.time, this.product);
        Utils.printSucOnConsole(Utils.getMessage("CommandSetStartTime.execute",
                getOptionValue("hmtstarttime")));
    }
}
