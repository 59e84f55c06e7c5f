/*
 * Applies and reads IP access restrictions for HMC 1 or HMC 2 by running a shell utility script,
 * then reading its exit codes and its listing output. Configuration requests pick the first rule
 * addressed to this HMC, either by its own number or by 0. Each picked rule is validated, turned
 * into script options from the setter names it recorded, and any non-zero exit code is mapped to a
 * result code. The query path runs the script's list option, joins stdout into one string and
 * parses it back into restriction and suspend objects keyed by interface and direction. The client
 * check reuses that query to test whether the calling connection's address falls inside any listed
 * address, range or subnet.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CuException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIHMCFirewallIPRestriction;
import com.ibm.storage.ess.ni.application.resource.NIIPRestrictionSuspend;
import com.ibm.storage.ess.ni.application.results.NIClientDescriptor;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NIHMCFirewallIPRestrictionImpl;
import com.ibm.storage.ess.ni.resource.NIIPRestrictionSuspendImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIHMCAccessResultImpl;
import com.ibm.storage.ess.ni.services.NIConfigHMCFirewallService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Used as a lazily created singleton whose only instance field is the logger, so concurrent calls
 * share nothing but logging.
 */
public class NIConfigHMCFirewallServiceAgent implements NIConfigHMCFirewallService {
    private Logger logger = NILoggerFactory.getLogger(this.getClass());;

    private static NIConfigHMCFirewallServiceAgent hmcFirewallServiceAgent = null;

    /**
     * Every command built here starts with this path. Runtime.exec splits the whole command string
     * on whitespace, so each option and each comma-joined list must stay free of spaces.
     */
    private static final String RAS_SCRIPT = "/opt/esshmc/bin/rsIPAccessUtilities.sh";
    private static final String CMD_TYPE_SWITCH_CHANGE = "switch";
    private static final String CMD_TYPE_CONFIGURE_IP = "configureIP";
    /**
     * executeQueryCommand joins output lines with this value and parseIPAddressRestrictions splits
     * on it again, so both must use the same value for the parser to see separate lines.
     */
    private static final String LINE_SEPARATOR = "\r\n";

    private NIConfigHMCFirewallServiceAgent() {
        super();
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; every later call returns
     * the same object.
     */
    public static synchronized NIConfigHMCFirewallServiceAgent getInstance() {
        if (hmcFirewallServiceAgent == null) {
            hmcFirewallServiceAgent = new NIConfigHMCFirewallServiceAgent();
        }

        return hmcFirewallServiceAgent;
    }

    /**
     * Returns a one-element array for this HMC, and null or empty input yields a failure code
     * without running anything. Only the first rule whose HMC number is this HMC or 0 is examined.
     * An invalid rule returns failure, a failed script run returns the mapped exit code, and
     * otherwise the loop stops. Rules must be NIHMCFirewallIPRestrictionImpl instances, because
     * the cast runs before any check.
     */
    @Override
    public NIHMCAccessResult[] configureHMCFirewall(NIHMCFirewallIPRestriction[] firewallIPRules) throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Starts as success, so a request whose rules all target another HMC, or a rule that
        // needed no script run, reports success.
        NIHMCAccessResult[] results = new NIHMCAccessResult[1];
        results[0] = new NIHMCAccessResultImpl(true, 0, getHMC());
        if (firewallIPRules == null || firewallIPRules.length == 0) {
            results[0] = new NIHMCAccessResultImpl(false, -1099689422, getHMC());
            return results;
        }

        for (NIHMCFirewallIPRestriction restriction : firewallIPRules) {
            NIHMCFirewallIPRestrictionImpl restrictionImpl = (NIHMCFirewallIPRestrictionImpl)restriction;
            // only handle rules for this HMC or for all HMCs (0)
            if (restriction.getHMCNum() != getHMC() && restriction.getHMCNum() != 0) {
                continue;
            }

            // Validation runs only after the HMC filter, so a bad rule aimed at another HMC never
            // causes a failure.
            if (!validParameterPassed(restriction)) {
                results[0] = new NIHMCAccessResultImpl(false, -1099689422, getHMC());
                return results;
            }

            int exitCode = 0;
            int errCode = 0;
            String cmd = "";

            // A recorded setRestrictionType call wins. Only the switch command runs, so IP
            // addresses set on the same rule are not applied in this call.
            if (isChangeRestriction(restrictionImpl)) {
                cmd = buildConfigureCommand(restrictionImpl, CMD_TYPE_SWITCH_CHANGE);
                exitCode = executeRasScript(cmd);
            }
            else if (isIPAddressConfigured(restrictionImpl)) {
                // Execute the command only when user chooses to change restriction type/IP addresses
                cmd = buildConfigureCommand(restrictionImpl, CMD_TYPE_CONFIGURE_IP);
                exitCode = executeRasScript(cmd);
            }

            // When neither branch ran, for example setIPAddresses recorded with an empty array,
            // exitCode stays 0 and success is reported without running the script.
            if (exitCode != 0) {
                // A script that fails to start gives -1, which the converter passes through
                // unchanged.
                errCode = convertRASErrorCode2NICode(exitCode);
                results[0] = new NIHMCAccessResultImpl(false, errCode, getHMC());
                return results;
            }
            else {
                break;
            }
        }

        return results;
    }

    /**
     * Follows the pattern of configureHMCFirewall: only the first entry for this HMC or for HMC 0
     * is used, and it must have had setAllowSuspend called. An allowSuspend of 0 runs the script
     * with '-s disable' and any other value with '-s enable'. A non-zero exit code replaces the
     * success entry with the mapped code. Entries must be NIIPRestrictionSuspendImpl instances.
     */
    @Override
    public NIHMCAccessResult[] setAllowSuspend(NIIPRestrictionSuspend[] suspends) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {
        NIHMCAccessResult[] results = new NIHMCAccessResult[1];
        results[0] = new NIHMCAccessResultImpl(true, 0, getHMC());
        if (suspends == null || suspends.length == 0) {
            results[0] = new NIHMCAccessResultImpl(false, -1099689422, getHMC());
            return results;
        }

        int exitCode = 0;
        int errCode = 0;
        for (NIIPRestrictionSuspend suspend : suspends) {
            NIIPRestrictionSuspendImpl impl = (NIIPRestrictionSuspendImpl)suspend;

            if (impl.getHMCNum() != getHMC() && impl.getHMCNum() != 0) {
                continue;
            }

            // reject input without an allow-suspend setting
            if (!impl.getSetMethods().contains("setAllowSuspend")) {
                results[0] = new NIHMCAccessResultImpl(false, -1099689422, getHMC());
                return results;
            }

            String cmd = "";
            if (impl.getSetMethods().contains("setAllowSuspend")) {
                if (impl.getAllowSuspend() == 0) {
                    cmd = RAS_SCRIPT + " -s disable";
                }
                else {
                    cmd = RAS_SCRIPT + " -s enable";
                }
            }

            exitCode = executeRasScript(cmd);
            if (exitCode != 0) {
                errCode = convertRASErrorCode2NICode(exitCode);
                results[0] = new NIHMCAccessResultImpl(false, errCode, getHMC());
            }

            // Stops after the first applicable entry whether or not the script succeeded.
            break;
        }

        return results;
    }

    /**
     * A request for another HMC gets an empty, successful result instead of an error. Otherwise
     * the list command runs and its output is parsed. If the script cannot run, the output is
     * empty, and so is the returned list, which is still marked successful.
     */
    @Override
    public NIConfigQueryResult getHMCFirewallConfigureOptions(int hmc) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {
        if (hmc != getHMC() && hmc != 0) {
            return new NIConfigQueryResultImpl(new ArrayList(), true, 0);
        }

        List resourceList = new ArrayList();
        String command = buildQueryCommand();
        String stringBufferResult = executeQueryCommand(command);

        parseIPAddressRestrictions(resourceList, stringBufferResult);

        return new NIConfigQueryResultImpl(resourceList, true, 0);
    }

    /**
     * Builds one NIHMCFirewallIPRestrictionImpl per key such as 'eth1-in' or 'eth2-out', and at
     * most one NIIPRestrictionSuspendImpl. Every line that maps to the same key is merged into the
     * same object, and then all values are added to resourceList. The Hashtable gives no ordering,
     * so list order does not follow the output lines. Empty input splits into a single empty
     * string, which is skipped, leaving resourceList unchanged.
     */
    private void parseIPAddressRestrictions(List resourceList, String stringBufferResult) {
        String[] resultArr = stringBufferResult.split(LINE_SEPARATOR); // split result into lines
        if (resultArr != null && resultArr.length > 0) {
            String eth1IP = null;
            String eth2IP = null;
            Hashtable ipOptions = new Hashtable();
            for (int i = 0; i < resultArr.length; i++) {
                String line = resultArr[i].trim();
                if (line == null || line.isEmpty()) {
                    continue;
                }

                // Interface IP lines also start with 'eth' and contain '=', so they must be
                // checked before the generic rule branch, or they would be parsed as rule lines.
                // Their values are held until after the loop.
                if (line.startsWith("eth1_ip")) {
                    eth1IP = line.split("=")[1].trim();
                }
                else if (line.startsWith("eth2_ip")) {
                    eth2IP = line.split("=")[1].trim();
                }
                else {
                    String[] fields = line.split("_");
                    if (fields == null || fields.length <= 0) {
                        continue;
                    }

                    if (line.startsWith("eth") && line.contains("=")) {
                        int direction = 1;
                        String key = fields[0] + "-in";
                        if (line.contains("out=")) {
                            direction = 2;
                            key = fields[0] + "-out";
                        }
                        int ethernetInterface = fields[0].equalsIgnoreCase("eth2") ? 2 : 1;
                        NIHMCFirewallIPRestriction rule = null;
                        if (!ipOptions.containsKey(key)) {
                            // A new rule takes this HMC, the derived interface and the direction.
                            // Later lines for the same key update this object in place.
                            rule = new NIHMCFirewallIPRestrictionImpl(getHMC(),
                                                                      ethernetInterface,
                                                                      2,
                                                                      direction,
                                                                      null,
                                                                      true);
                        }
                        else {
                            rule = (NIHMCFirewallIPRestriction)ipOptions.get(key);
                        }

                        if (line.contains("status")) {
                            // The text after the first '=' decides the type: 'enabled' in any case
                            // gives 1, and any other value gives 2. This matches the 1 that
                            // buildConfigureCommand turns into '-e'.
                            int resType = line.substring(line.indexOf("=") + 1).equalsIgnoreCase("enabled") ? 1 : 2;
                            rule.setRestrictionType(resType);
                        }
                        else {
                            String[] ipPorts = (line.substring(line.indexOf("=") + 1)).split(";");
                            List<String> ipsList = new ArrayList<String>();
                            for (String item : ipPorts) {
                                if (item.contains("(")) {
                                    // add ip and port
                                    String ip = item.substring(0, item.indexOf("("));
                                    String[] ports = item.substring(item.indexOf("(") + 1, item.length() - 1).split(",");
                                    ipsList.add(ip);
                                    rule.setPorts(Arrays.asList(ports), ip);
                                }
                                else {
                                    // add ip
                                    ipsList.add(item);
                                }
                            }

                            // Replaces the whole address list, so a second address line for the
                            // same key overwrites the first.
                            rule.setIPAddresses((String[])ipsList.toArray(new String[0]));
                        }

                        ((NIHMCFirewallIPRestrictionImpl)rule).getSetMethods().clear();
                        // The line above empties the rule's set-method list. configureHMCFirewall
                        // and validParameterPassed read that list, so a queried rule passed back
                        // is rejected unless setIPAddresses or setRestrictionType is recorded on
                        // it again.
                        ipOptions.put(key, rule);
                    }
                    else if (line.contains("suspend") && line.contains("=")) {
                        // line value is 'yes' or 'no'
                        String key = "suspend";
                        NIIPRestrictionSuspend susEntity = null;

                        if (!ipOptions.containsKey(key)) {
                            // The allow_suspend line and any other suspend line share this one
                            // entry, so both values end up on one object.
                            susEntity = new NIIPRestrictionSuspendImpl(getHMC(), 0, 1, false);
                        }
                        else {
                            susEntity = (NIIPRestrictionSuspend)ipOptions.get(key);
                        }

                        ipOptions.put(key, susEntity);

                        String value = (line.substring(line.indexOf("=") + 1));
                        // Only 'yes' in any case counts; any other value, including an empty one,
                        // gives 0 and false.
                        int intVlaue = "yes".equalsIgnoreCase(value) ? 1 : 0;
                        boolean boolValue = "yes".equalsIgnoreCase(value) ? true : false;

                        if (line.contains("allow_suspend")) {
                            susEntity.setAllowSuspend(intVlaue);
                        }
                        else {
                            ((NIIPRestrictionSuspendImpl)susEntity).setSuspended(boolValue);
                        }
                    }
                }
            }

            // set ethernet IP for all rules
            for (Iterator iterator = ipOptions.keySet().iterator(); iterator.hasNext();) {
                // Runs after every line is read, so an interface IP listed after its rule lines
                // still reaches those rules. Rules for an interface with no IP line get null.
                String key = (String)iterator.next();
                Object value = ipOptions.get(key);

                if (value instanceof NIHMCFirewallIPRestrictionImpl) {
                    NIHMCFirewallIPRestrictionImpl rule = (NIHMCFirewallIPRestrictionImpl)value;
                    if (rule.getEthernetInterface() == 1) {
                        rule.setEthernetIP(eth1IP);
                    }
                    else if (rule.getEthernetInterface() == 2) {
                        rule.setEthernetIP(eth2IP);
                    }
                }
            }

            resourceList.addAll(ipOptions.values());
        }
    }

    /**
     * Runs a command and returns its exit code. Exceptions are logged, not thrown, and -1 is
     * then returned.
     */
    private int executeRasScript(String command) {
        int result = 0;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            // Blocks until the script exits; its output is not read in this method.
            result = process.waitFor();
            logger.debug_general("Execute command " + command + " with exit code " + result);
        } catch (Exception e) {
            result = -1;
            logger.error("Executing command " + command + " encountered an exception");
            logger.throwable(e);
        }
        finally {
            if (process != null) {
                // Runs in every outcome, including after an exception from exec or waitFor.
                process.destroy();
            }
        }

        return result;
    }

    /**
     * Returns the stdout lines, each followed by LINE_SEPARATOR. The exit status is only logged,
     * so a failing script yields whatever it printed. After an exception, the lines read so far
     * are returned, possibly an empty string.
     */
    private String executeQueryCommand(String command) {
        // make multiple lines result into single String separated by LINE_SEPARATOR
        StringBuffer sBuffer = new StringBuffer();
        BufferedReader br = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                sBuffer.append(line).append(LINE_SEPARATOR);
            }

            // stdout is read to its end before waitFor is called.
            int result = process.waitFor();
            logger.debug_general("Execute command " + command + " with exit code " + result);
        } catch (Exception e) {
            logger.error("Executing command " + command + " encountered an exception");
            logger.throwable(e);
        }
        finally {
            if (process != null) {
                process.destroy();
            }
        }

        return sBuffer.toString();
    }

    /**
     * Accepts a rule only if setIPAddresses or setRestrictionType was recorded and every non-null
     * address entry passes. Each entry must be a plain IPv4 address, an 'a-b' range of two
     * addresses, or an 'addr/n' subnet with n from 1 to 32. Every port in getAllPorts must also
     * parse to a value from 1 to 65535. Null entries are skipped.
     */
    private boolean validParameterPassed(NIHMCFirewallIPRestriction firewallIPRule) {
        if (firewallIPRule == null) {
            return false;
        }

        NIHMCFirewallIPRestrictionImpl item = (NIHMCFirewallIPRestrictionImpl)firewallIPRule;
        if (!(item.getSetMethods().contains("setIPAddresses") || item.getSetMethods().contains("setRestrictionType"))) {
            return false;
        }

        // Verify IP addresses
        if (item.getSetMethods().contains("setIPAddresses")) {
            if (item.getIPAddresses() != null && item.getIPAddresses().length > 0) {
                List<String> toCheckList = new ArrayList<String>();

                // 10.10.10.10/1 -- 10.10.10.10/32
                // 10.10.10.10-10.10.10.20
                for (String ip : item.getIPAddresses()) {
                    if (ip != null) {
                        if (ip.contains("-")) {
                            String[] temps = ip.split("-", -1);
                            if (temps.length != 2) {
                                return false;
                            }
                            if (temps != null && temps.length > 0) {
                                toCheckList.add(temps[0]);
                                if (temps.length > 1 && temps[1] != null) {
                                    toCheckList.add(temps[1]);
                                }
                            }
                        }
                        else if (ip.contains("/")) {
                            String[] temps = ip.split("/", -1);
                            if (temps.length != 2) {
                                return false;
                            }
                            if (temps != null && temps.length > 1) {
                                toCheckList.add(temps[0]);
                                try {
                                    // check subnet
                                    int subset = Integer.parseInt(temps[1]);
                                    if (subset < 1 || subset > 32) {
                                        return false;
                                    }
                                } catch (Exception e) {
                                    // in case cannot parse int
                                    return false;
                                }
                            }
                        }
                        else {
                            toCheckList.add(ip);
                        }
                    }
                }

                if (!toCheckList.isEmpty()) {
                    for (String ip : toCheckList) {
                        // Range ends and subnet bases go through the same pattern as plain
                        // addresses.
                        if (!isIPAddress(ip)) {
                            return false;
                        }
                    }
                }
            }
        }

        // Verify ports
        if (item.getAllPorts() != null && item.getAllPorts().size() > 0) {
            // Ports are checked even if setPorts was not recorded. A non-String element fails the
            // cast inside the try and is rejected.
            for (int i = 0; i < item.getAllPorts().size(); i++) {
                try {
                    String port = (String)item.getAllPorts().get(i);
                    int pt = Integer.parseInt(port);
                    if (pt < 1 || pt > 65535) {
                        return false;
                    }
                }
                catch (Exception e) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Interface 1 or 2 gives '-i eth1' or '-i eth2', and any other value gives '-i all'.
     * Restriction type 1 gives '-e', and any other gives '-d'. Direction 1 or 2 gives 'in' or
     * 'out', and anything else gives 'all'. For the switch type with setRestrictionType recorded,
     * interface 1, type 1 and direction 1 append ' -e in -i eth1' to the script path, and a
     * recorded delay of 300 makes it ' -e in 300 -i eth1'. An empty string results when the
     * recorded set methods do not fit the command type.
     */
    private String buildConfigureCommand(NIHMCFirewallIPRestrictionImpl ipResImpl, String cmdType) {
        String ethInterface = " -i all";
        if (ipResImpl.getEthernetInterface() == 1) {
            ethInterface = " -i eth1";
        }
        else if (ipResImpl.getEthernetInterface() == 2) {
            ethInterface = " -i eth2";
        }

        String restriction = " -d";
        if (ipResImpl.getRestrictionType() == 1) {
            restriction = " -e";
        }

        String direction = " all";
        if (ipResImpl.getRestrictionDirection() == 1) {
            direction = " in";
        }
        else if (ipResImpl.getRestrictionDirection() == 2) {
            direction = " out";
        }

        String ips = " ";
        for (int i = 0; ipResImpl.getIPAddresses() != null && i < ipResImpl.getIPAddresses().length; i++) {
            ips += ipResImpl.getIPAddresses()[i] + ",";
        }

        // delete "," at the end of ips
        ips = ips.substring(0, ips.length() - 1);

        String ports = " -p ";
        for (int i = 0; i < ipResImpl.getAllPorts().size(); i++) {
            ports += ipResImpl.getAllPorts().get(i) + ",";
        }

        // delete "," at the end of ports
        ports = ports.substring(0, ports.length() - 1);

        // Ports 22 and 443 give ' -p 22,443'. With no ports, the trailing space is dropped and '
        // -p' remains.
        String command = "";
        if (ipResImpl.getSetMethods().contains("setRestrictionType") && CMD_TYPE_SWITCH_CHANGE.equals(cmdType)) {
            if (ipResImpl.getSetMethods().contains("setDelaySeconds")) {
                command = RAS_SCRIPT + restriction + direction + " " + ipResImpl.getDelaySeconds() + ethInterface;
            }
            else {
                command = RAS_SCRIPT + restriction + direction + ethInterface;
            }
        }
        else if (ipResImpl.getSetMethods().contains("setIPAddresses") && ipResImpl.getIPAddresses() != null
                 && CMD_TYPE_CONFIGURE_IP.equals(cmdType)) {
            if (ipResImpl.isIPAddressAppended()) {
                command = RAS_SCRIPT + " -a" + direction + ips + ethInterface;
            }
            else {
                command = RAS_SCRIPT + " -r" + direction + ips + ethInterface;
            }

            // Ports are added only for a recorded setPorts call, while validParameterPassed checks
            // them regardless.
            if (ipResImpl.getSetMethods().contains("setPorts")) {
                command += ports;
            }
        }

        return command;
    }

    /**
     * Looks only at whether setRestrictionType was recorded, not at the restriction type value.
     */
    private boolean isChangeRestriction(NIHMCFirewallIPRestrictionImpl restriction) {
        return restriction.getSetMethods().contains("setRestrictionType");
    }

    private boolean isIPAddressConfigured(NIHMCFirewallIPRestrictionImpl restriction) {
        if (restriction.getSetMethods().contains("setIPAddresses") && restriction.getIPAddresses() != null
            && restriction.getIPAddresses().length > 0) {
            return true;
        }

        return false;
    }

    private String buildQueryCommand() {
        return RAS_SCRIPT + " -l";
    }

    /**
     * Any server name other than exactly 'HMC1', including a differently cased one, counts as HMC
     * 2. Requests with HMC number 0 are accepted by either HMC.
     */
    private int getHMC() {
        return NIMessageRouterMetaData.getEssServerName().equals("HMC1") ? 1 : 2;
    }

    /**
     * Maps exit codes 100, 101 and 102 to fixed result codes and returns every other value
     * unchanged. So 0 stays 0, and the -1 from a failed launch stays -1.
     */
    private int convertRASErrorCode2NICode(int rasErrorCode) {
        int niErrorCode = rasErrorCode;

        if (rasErrorCode == 0) {
            niErrorCode = 0;
        }
        else if (rasErrorCode == 100) {
            niErrorCode = -1099689422;
        }
        else if (rasErrorCode == 101) {
            niErrorCode = -1099689421;
        }
        else if (rasErrorCode == 102) {
            niErrorCode = -1099689420;
        }

        return niErrorCode;
    }

    @SuppressWarnings("unused")
    private String queryNetworkInfo(String eth) {
        long handle = startSession();

        McQueryRsp[] pResponse = executeQuery(handle, "IBM.NetworkInterface");
        try {
            if (pResponse != null && pResponse.length > 0) {
                return extractIP4Eth(pResponse, eth);
            }
        }
        catch (UnknownHostException e) {
            logger.error("Extracting IP for " + eth + " hit exception");
            logger.throwable(e);
        }

        return "";
    }

    private McQueryRsp[] executeQuery(long sessionHndl, String rm) {
        McQueryRsp[] pResponse = null;

        try {
            pResponse = McApi.queryPSelect_BP(sessionHndl, rm, null, null);
            // response can be null without exception
            if (pResponse == null) {
                logger.error("Error reading from RMC. pSelectResponse = null " + rm);
                return pResponse;
            }

            // Log each response that has an error.
            for (int i = 0; (pResponse != null) && (i < pResponse.length); i++) {
                if (pResponse[i].hasError()) {
                    logger.error("Error reading from RMC.  RMC Error Msg = " + pResponse[i].getErrorMessage() + " for RM  " + rm
                                 + " response number " + i);

                    if (pResponse[i].getError().getErrorId() == 262154) {
                        logger.debug_general(rm + " not available. ");
                    }

                }
            }
        }
        catch (CuException cue) {
            logger.error("Exception reading from RMC.  RMC Error Msg = " + cue.getErrorData().getErrorMessage());
            logger.throwable(cue);
        }

        return pResponse;
    }

    private String extractIP4Eth(McQueryRsp[] pSelectResponse, String eth) throws UnknownHostException {
        String ip = "";
        String device = null;
        for (int j = 0; j < pSelectResponse.length; j++) {
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++) {
                if (pSelectResponse[j].getAttributes()[i].getName().equals("Name")) {
                    CtDataType rsp = ((CtDataType)(pSelectResponse[j].getAttributes()[i].getValue()));
                    device = ((CtString)rsp).getData();
                }
            }
            for (int i = 0; i < pSelectResponse[j].getAttributes().length; i++) {
                if (pSelectResponse[j].getAttributes()[i].getName().equals("IPAddress")) {
                    CtDataType rsp = ((CtDataType)(pSelectResponse[j].getAttributes()[i].getValue()));
                    if (device != null && device.equals(eth)) {
                        ip = ((CtString)rsp).getData();
                        break;
                    }
                }
            }
        }

        return ip;
    }

    private long startSession() {
        long sessionHndl = 0;
        try {
            logger.debug_general("Connecting to RMC");
            try {
                McSession session = new McSession(null, 1, null, null);
                sessionHndl = session.getHandle();
            }
            catch (CuException e) {
                logger.error("Unable to connect to RMC.");
                logger.throwable(e);
            }
        }
        catch (Exception e) {
            logger.error("General Exception in creation of meta data file attributes.");
            logger.throwable(e);
        }

        return sessionHndl;
    }

    private long[] getRangeFromIPSubnet(String ipRange) {
        // 0 - start IP address, 1 - end IP address
        long[] range = {0, 0};
        if (ipRange == null) {
            return range;
        }

        if (ipRange.contains("/")) {
            String[] parts = ipRange.split("/");
            if (parts != null && parts.length == 2) {
                try {
                    String base = parts[0];
                    int subnet = Integer.parseInt(parts[1]);
                    range[0] = getLongValue4IP(base) & ((0xFFFFFFFFL << (32 - subnet)) & 0xFFFFFFFFL);
                    // Get last IP value by subnet length
                    range[1] = (long)(range[0] + (Math.pow(2, (32 - subnet)) - 1));
                }
                catch (Exception e) {
                    logger.error("Getting IP range hit exception for subnet " + ipRange);
                }
            }
        }
        else if (ipRange.contains("-")) {
            // Each end is taken as written, and an invalid address on either side becomes 0
            // through getLongValue4IP.
            String[] parts = ipRange.split("-");
            if (parts != null && parts.length == 2) {
                try {
                    for (int i = 0; i < parts.length; i++) {
                        range[i] = getLongValue4IP(parts[i]);
                    }
                }
                catch (Exception e) {
                    logger.error("Getting IP range hit exception for subnet " + ipRange);
                }
            }
        }

        return range;
    }

    private long getLongValue4IP(String ip) {
        long ipLong = 0;
        if (!isIPAddress(ip)) {
            return ipLong;
        }

        String[] ipParts = ip.split("\\.");
        for (int j = 0; j < ipParts.length; j++) {
            long value = Long.parseLong(ipParts[j]);
            ipLong += value * Math.pow(2, 24 - j * 8);
        }

        return ipLong;
    }

    /**
     * Matches the whole string as four dot-separated decimal octets from 0 to 255, allowing
     * leading zeros such as '010'. A null argument throws instead of returning false.
     */
    private boolean isIPAddress(String ip) {
        // 255.255.255.252
        String ipExp = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";
        return Pattern.matches(ipExp, ip);
    }

    /**
     * Requests for another HMC succeed at once. Otherwise the caller's connection token is matched
     * against the connected clients. That client's address is then compared with every address
     * entry of every rule the query returns, whatever the rule's restriction type or direction.
     * One match returns success, while no match, a missing client or any exception returns failure
     * with the initial error code.
     */
    @Override
    public NIHMCAccessResult[] verifyIfClientInWhiteList(int hmc) throws NIServerException {
        NIHMCAccessResult[] results = new NIHMCAccessResult[1];

        // not this HMC nor HMC #"ALL"
        if (hmc != getHMC() && hmc != 0) {
            results[0] = new NIHMCAccessResultImpl(true, 0, getHMC());
            return results;
        }

        int errorcode = -1099689419;
        NICommand cmd = null;
        // Requires the current thread to be an NICommandProcessor. This cast sits outside the try,
        // so on any other thread the ClassCastException reaches the caller.
        cmd = ((NICommandProcessor)Thread.currentThread()).getCommand();
        try {
            // get client id from command
            NIClientConnectionToken token = cmd.getID().getClientID();
            NIESSNIServiceAgent sAgent = new NIESSNIServiceAgent(NICommunicationServer.getInstanceOf());

            // get client descriptor by token
            NIClientDescriptor[] descriptors = sAgent.whoOnServer();
            if (descriptors == null || descriptors.length == 0 || token == null) {
                results[0] = new NIHMCAccessResultImpl(false, errorcode, getHMC());
                return results;
            }

            NIClientDescriptor descriptor = null;
            // The loop does not stop at a match, so if several descriptors share the token, the
            // last one is used.
            for (int i = 0; i < descriptors.length; i++) {
                if (descriptors[i] != null && token != null && token.equals(descriptors[i].getToken())) {
                    descriptor = descriptors[i];
                }
            }

            if (descriptor == null) {
                results[0] = new NIHMCAccessResultImpl(false, errorcode, getHMC());
                return results;
            }

            // user ip address
            String ip = descriptor.getAddress().getHostAddress();
            // An IPv6 client address gives 0 here, so it can match only a range starting at 0 or
            // an identical plain string.
            long longIp = getLongValue4IP(ip);

            // get ip white list
            NIConfigQueryResult queryResult = getHMCFirewallConfigureOptions(getHMC());
            // compare with all valid ip white list
            if (queryResult != null && queryResult.isSuccessful() && queryResult.getResourceList() != null
                && queryResult.getResourceList().size() > 0) {

                for (int i = 0; i < queryResult.getResourceList().size(); i++) {
                    Object item = queryResult.getResourceList().get(i);
                    if (item instanceof NIHMCFirewallIPRestriction) {
                        NIHMCFirewallIPRestriction rule = (NIHMCFirewallIPRestriction)item;
                        String[] ips = rule.getIPAddresses();
                        for (int j = 0; ips != null && j < ips.length; j++) {
                            if (ips[j] != null && (ips[j].contains("/") || ips[j].contains("-"))) {
                                // check if in range
                                long[] range = getRangeFromIPSubnet(ips[j]);
                                if (longIp >= range[0] && longIp <= range[1]) {
                                    // in the range
                                    errorcode = 0;
                                    results[0] = new NIHMCAccessResultImpl(true, errorcode, getHMC());
                                    return results;
                                }
                            }
                            else if (ips[j] != null && ips[j].equals(ip)) {
                                errorcode = 0;
                                results[0] = new NIHMCAccessResultImpl(true, errorcode, getHMC());
                                return results;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            logger.error("Verifying if user IP is in the white list hit exception");
            logger.throwable(e);
        }

        // Reached on no match and after an exception. errorcode still holds its initial value
        // here, because each path that sets it to 0 returns at once.
        results[0] = new NIHMCAccessResultImpl(false, errorcode, getHMC());
        return results;
    }

}
