/*
 * Adds one storage device to the profile in the working directory: excute first validates the SFI
 * format and checks that any given HMC addresses resolve, then copies the option values into a
 * Device and hands it to ProfileXMLParser.addDevice. Because validation throws before the parser
 * is created, a rejected command leaves the profile untouched.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.SLDTUtilityConstants;
import com.ibm.storage.ess.et.sldt.cli.entity.Device;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Add storage device to profile.
 */
public class CommandAddDevice extends CommandLine {

    private void validate() throws CommandParseException, ExcutionFailedException {

        String sfi = getOptionValue(SLDTUtilityConstants.OPT_SFI);
        // A bad format ends the command with code 38 and the offending value.
        if (!Utils.checkSFIFormat(sfi)) {
            throw new ExcutionFailedException(SLDTUtilityConstants.EXITCODE_EXECUTE_INVALID_SFI_FORMAT, sfi);
        }

        if (this.isOptionExist(SLDTUtilityConstants.OPT_HMC1)) {
            String hmc1 = getOptionValue(SLDTUtilityConstants.OPT_HMC1);

            try {
                // InetAddress.getByName only resolves the name, and an IP literal passes without
                // any network contact, so this checks the address form, not reachability.
                InetAddress.getByName(hmc1);
            } catch (UnknownHostException e) {
                logger.error(e);
                throw new ExcutionFailedException(SLDTUtilityConstants.EXITCODE_EXECUTE_HMCIP_CAN_NOT_CONNECTN, hmc1);
            }
        }
        if (this.isOptionExist(SLDTUtilityConstants.OPT_HMC2)) {
            String hmc2 = getOptionValue(SLDTUtilityConstants.OPT_HMC2);
            try {
                InetAddress.getByName(hmc2);
            } catch (UnknownHostException e) {
                logger.error(e);
                throw new ExcutionFailedException(SLDTUtilityConstants.EXITCODE_EXECUTE_HMCIP_CAN_NOT_CONNECTN, hmc2);
            }
        }
    }

    @Override
    public void excute() throws CommandParseException, ExcutionFailedException, InternalUnhandledException {
        validate();
        Device device = new Device();

        device.setSfi(getOptionValue(SLDTUtilityConstants.OPT_SFI));
        device.setPrimaryHMCIp(getOptionValue(SLDTUtilityConstants.OPT_HMC1));
        device.setSecondaryHMCIp(getOptionValue(SLDTUtilityConstants.OPT_HMC2));
        // An empty product value falls back to DS8K; any other value is stored as given.
        device.setProductFamily(("".equals(getOptionValue(SLDTUtilityConstants.OPT_PRODUCT)))
                ? SLDTUtilityConstants.PRODUCT_DS8K : getOptionValue(SLDTUtilityConstants.OPT_PRODUCT));
        device.setUserName(getOptionValue(SLDTUtilityConstants.OPT_USER));
        device.setPassword(getOptionValue(SLDTUtilityConstants.OPT_PASSWORD));

        ProfileXMLParser parser = new ProfileXMLParser();
        // The parser needs the working directory before addDevice so it knows which profile file
        // to change.
        parser.setWorkDirectory(this.getWorkingDirectery());
        parser.addDevice(device);

        Utils.printSucOnConsole(Utils.getMessage("CommandAddDevice.execute", device.getSfi()));
    }
}
