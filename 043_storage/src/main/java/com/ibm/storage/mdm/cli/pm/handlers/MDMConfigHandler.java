/*
 * Prints the allocated capacity of each known ESS, SVC, DS6000 and DS8000 device, grouped by type
 * with a subtotal per type, then an overall figure in terabytes and a closing note. Device ids
 * come from a DeviceManager built on the invoking method. Each capacity comes from the discovery
 * proxy held by the shared pmGlobal, which also supplies the localized labels and the device id
 * formatting. Failures other than MetaProcessException are logged and reported as error ID "1".
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DMMessageHandler;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.dm.coserver.common.LongResult;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MDMConfigHandler extends PMHandler {

    public static final String MDM_CONFIG_NAME = "MDM_Config";

    /** A shared logger */
    private static final Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");

    public MDMConfigHandler() {
        super(MDM_CONFIG_NAME);
    }

    /**
     * Runs the same steps for each device type in turn: fetch the ids, print a localized heading,
     * print one line per device, then print the type subtotal. An empty id list just prints a
     * subtotal of 0.000 GB.
     */
    public void showcapacity(MetaMethod mMethod, MetaClass mTarget) throws MetaProcessException {

        double calculateAllocatedCapacity;
        float temp1 = (float) 0.0, temp2 = (float) 0.0, temp3 = (float) 0.0;
        try {
            // Three fixed decimals, so 1.5 GB prints as 1.500.
            DecimalFormat df = new DecimalFormat("0.000");
            DeviceManager dm = new DeviceManager(mMethod);

            String[] deviceId = dm.getDevicePKs("ESS");
            List<String> devices = Arrays.asList(deviceId);

            System.out.println(pmGlobal.getCustomResourceBundle().getString("ESS_Devices"));

            double essTotal = 0.0;
            for (int pos = 0; pos < devices.size(); pos++) {
                String targetId = devices.get(pos);
                // The proxy value is divided by 10^9 to print gigabytes; e.g. 2,500,000,000 prints
                // as 2.500 GB. The divisor 1,000,000,000 still fits in an int, and the double
                // dividend keeps the quotient fractional.
                calculateAllocatedCapacity = (pmGlobal.getDmDiscoveryProxy().calculateAllocatedCapacity(targetId).getValue()
                        .doubleValue()) / (1000 * 1000 * 1000);
                essTotal += calculateAllocatedCapacity;
                System.out.println(pmGlobal.formatDeviceID(targetId) + " \t\t\t" + df.format(calculateAllocatedCapacity) + " GB");
            }
            System.out.println(pmGlobal.getCustomResourceBundle().getString("ESS_Capacity") + " \t\t" + df.format(essTotal) + " GB");

            deviceId = dm.getDevicePKs("SVC");
            devices = Arrays.asList(deviceId);

            System.out.println("\n" + pmGlobal.getCustomResourceBundle().getString("SVC_Devices"));

            double svcTotal = 0.0;
            for (int pos = 0; pos < devices.size(); pos++) {
                String targetId = devices.get(pos);
                calculateAllocatedCapacity = (pmGlobal.getDmDiscoveryProxy().calculateAllocatedCapacity(targetId).getValue()
                        .doubleValue()) / (1000 * 1000 * 1000);
                svcTotal += calculateAllocatedCapacity;
                System.out.println(pmGlobal.formatDeviceID(targetId) + " \t" + df.format(calculateAllocatedCapacity) + " GB");
            }
            System.out.println(pmGlobal.getCustomResourceBundle().getString("SVC_Capacity") + " \t\t" + df.format(svcTotal) + " GB");

            deviceId = dm.getDevicePKs("DS6000");
            devices = Arrays.asList(deviceId);

            System.out.println("\n" + pmGlobal.getCustomResourceBundle().getString("DS6000_Devices"));

            double ds6000Total = 0.0;
            for (int pos = 0; pos < devices.size(); pos++) {
                String targetId = devices.get(pos);
                calculateAllocatedCapacity = (pmGlobal.getDmDiscoveryProxy().calculateAllocatedCapacity(targetId).getValue()
                        .doubleValue()) / (1000 * 1000 * 1000);
                ds6000Total += calculateAllocatedCapacity;
                System.out.println(pmGlobal.formatDeviceID(targetId) + "\t" + df.format(calculateAllocatedCapacity) + "GB");
            }
            System.out.println(pmGlobal.getCustomResourceBundle().getString("DS6000_Capacity") + " \t\t" + df.format(ds6000Total) + " GB");

            deviceId = dm.getDevicePKs("DS8000");
            devices = Arrays.asList(deviceId);

            System.out.println("\n" + pmGlobal.getCustomResourceBundle().getString("DS8000_Devices"));

            double ds8000Total = 0.0;
            for (int pos = 0; pos < devices.size(); pos++) {
                String targetId = devices.get(pos);
                LongResult result = pmGlobal.getDmDiscoveryProxy().calculateAllocatedCapacity(targetId);
                // Only in the DS8000 loop is each result handed to
                // DMMessageHandler.interpretCmdResultMessageErr before its value is read; the
                // other loops read the value directly.
                DMMessageHandler.interpretCmdResultMessageErr(mMethod, result);
                calculateAllocatedCapacity = result.getValue().doubleValue() / (1000 * 1000 * 1000);
                ds8000Total += calculateAllocatedCapacity;
                System.out.println(pmGlobal.formatDeviceID(targetId) + "\t" + df.format(calculateAllocatedCapacity) + "GB");
            }
            System.out.println(pmGlobal.getCustomResourceBundle().getString("DS8000_Capacity") + " \t\t" + df.format(ds8000Total) + " GB");
            // The overall total does not reuse the per-type subtotals: it comes from two further
            // queries with the ids "DMESS" and "DMSVC".
            double calculateAllocatedCapacityESS =
                    pmGlobal.getDmDiscoveryProxy().calculateAllocatedCapacity("DMESS").getValue().doubleValue();

            double calculateAllocatedCapacitySVC =
                    pmGlobal.getDmDiscoveryProxy().calculateAllocatedCapacity("DMSVC").getValue().doubleValue();

            // Converts to terabytes in two steps, 10^9 then 1000; e.g. 1.2e12 + 0.8e12 gives 2.000
            // TB.
            double calculateAllocatedCapacityTotal = (calculateAllocatedCapacityESS + calculateAllocatedCapacitySVC)
                    / (1000 * 1000 * 1000) / 1000;
            System.out.println(
                    "\n" + pmGlobal.getCustomResourceBundle().getString("Total_Capacity") + " \t" + df.format(calculateAllocatedCapacityTotal) + " TB");
            System.out.println("\n" + pmGlobal.getCustomResourceBundle().getString("Note_about_Capacity"));

        } catch (MetaProcessException mpe) {
            // Rethrown as is so an error already built for the user is not replaced by the generic
            // one below.
            throw mpe;
        } catch (Exception e) {
            // Any other exception, checked or unchecked, is logged only at FINE and replaced by
            // error ID "1", so its detail appears only in that log level.
            logger.log(Level.FINE, e.toString(), e);
            throw new MetaProcessException(mMethod, pmGlobal.formatErrorID(mMethod, new ErrorException("1")), null);
        }
    }

}
