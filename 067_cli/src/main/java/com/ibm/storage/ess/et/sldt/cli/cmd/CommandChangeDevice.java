/*
 * Changes properties of an existing device: validate checks any non-empty HMC address and the
 * pairing of user and password. Then excute builds a Device holding only the options given and
 * passes it to ProfileXMLParser.updateDevice.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.SLDTUtilityConstants;
import com.ibm.storage.ess.et.sldt.cli.entity.Device;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * Change properties for exist storage device.
 */
public class CommandChangeDevice extends CommandLine {
    /**
     * This static field hides the inherited logger, so the calls in this class log under this
     * class name.
     */
    public static Logger logger = SLDTUtilityLogger.getLogger(CommandChangeDevice.class.getName());

    private void validate() throws ExcutionFailedException {
        if (this.isOptionExist(SLDTUtilityConstants.OPT_HMC1)) {
            String hmc1 = getOptionValue(SLDTUtilityConstants.OPT_HMC1);
            // An empty value skips the resolution check, so an empty address is accepted and
            // passed on unchanged.
            if (hmc1 != null && !hmc1.equals("")) {
                try {
                    InetAddress.getByName(hmc1);
                } catch (UnknownHostException e) {
                    logger.error(e);
                    throw new ExcutionFailedException(
                            SLDTUtilityConstants.EXITCODE_EXECUTE_HMCIP_CAN_NOT_CONNECTN, hmc1);
                }
            }
        }
        if (this.isOptionExist(SLDTUtilityConstants.OPT_HMC2)) {
            String hmc2 = getOptionValue(SLDTUtilityConstants.OPT_HMC2);
            if (hmc2 != null && !hmc2.equals("")) {
                try {
                    InetAddress.getByName(hmc2);
                } catch (UnknownHostException e) {
                    logger.error(e);
                    throw new ExcutionFailedException(
                            SLDTUtilityConstants.EXITCODE_EXECUTE_HMCIP_CAN_NOT_CONNECTN, hmc2);
                }
            }
        }
        // Because && binds tighter than ||, this is an exclusive-or: a user without a password, or
        // a password without a user, fails with code 43, while both or neither pass.
        if (this.isOptionExist(SLDTUtilityConstants.OPT_USER)
                && !this.isOptionExist(SLDTUtilityConstants.OPT_PASSWORD)
                || !this.isOptionExist(SLDTUtilityConstants.OPT_USER)
                && this.isOptionExist(SLDTUtilityConstants.OPT_PASSWORD)) {
            throw new ExcutionFailedException(SLDTUtilityConstants.EXITCODE_BOTH_USER_PWD_PROVIDED);
        }
    }

    @Override
    public void excute() throws ExcutionFailedException, InternalUnhandledException {

        validate();

        Device device = new Device();

        // Each property is set only when its option is present, and the rest keep the Device
        // defaults.
        if (isOptionExist(SLDTUtilityConstants.OPT_SFI)) {
            device.setSfi(getOptionValue(SLDTUtilityConstants.OPT_SFI));
        }
        if (isOptionExist(SLDTUtilityConstants.OPT_HMC1)) {
            device.setPrimaryHMCIp(getOptionValue(SLDTUtilityConstants.OPT_HMC1));
        }
        if (isOptionExist(SLDTUtilityConstants.OPT_HMC2)) {
            device.setSecondaryHMCIp(getOptionValue(SLDTUtilityConstants.OPT_HMC2));
        }
        if (isOptionExist(SLDTUtilityConstants.OPT_USER)) {
            device.setUserName(getOptionValue(SLDTUtilityConstants.OPT_USER));
        }
        if (isOptionExist(SLDTUtilityConstants.OPT_PASSWORD)) {
            device.setPassword(getOptionValue(SLDTUtilityConstants.OPT_PASSWORD));
        }

        // Validation has finished before the parser is created, so a rejected address or
        // credential pairing leaves the profile unchanged.
        ProfileXMLParser parser = new ProfileXMLParser();
        parser.setWorkDirectory(getWorkingDirectery());
        parser.updateDevice(device);

        // The message reports device.getSfi(), which reflects the dev option only when that option
        // was given.
        Utils.printSucOnConsole(Utils.getMessage("CommandChangeDevice.execute", device.getSfi()));
    }
}
