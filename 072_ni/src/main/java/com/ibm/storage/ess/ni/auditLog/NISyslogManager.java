/*
 * Manages remote syslog server entries by running an external shell script with option arguments
 * and turning its exit codes into reason codes. Create, modify and delete each build an argument
 * array, run the script, and on exit code 0 run it again with --restartService; the exit code of
 * that restart decides the result. Query starts the script with --queryServer, parses its
 * key/value output into server objects and filters them by ID. These four operations first compare
 * the requested HMC number with this HMC's number, which is computed once at class load, and skip
 * the work when the two differ.
 */
package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NISyslogServer;
import com.ibm.storage.ess.ni.application.results.NISyslogConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NISyslogServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.resource.NISyslogServerImpl;
import com.ibm.storage.ess.ni.results.NISyslogConfigQueryResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Vector;

/**
 * This class manages syslog server tasks.
 */
public class NISyslogManager {
    private static final Logger logger = NILoggerFactory.getLogger(NISyslogManager.class);

    /**
     * Lazily created single instance, guarded by the synchronized getSyslogManager.
     */
    private static NISyslogManager syslogManager = null;

    /**
     * Every operation runs this same script and selects the action with its first option.
     */
    private static final String RS_SYSLOG_UTILS = "/opt/esshmc/bin/rsRSyslogUtils.sh";
    private static final String[] RS_SYSLOG_UTILS_RESTART = { "--restartService" };

    /**
     * Set once when the class loads: 1 when the ESS server name is "HMC1", otherwise 2. In create
     * and modify, a local variable of the same name shadows this field, so runOnCurrentHMC reads
     * it through the class name.
     */
    private static int hmcId = NIMessageRouterMetaData.getEssServerName().equals("HMC1")
            ? 1 : 2;

    private NISyslogManager() {

    }

    public static synchronized NISyslogManager getSyslogManager() {
        if (syslogManager == null) {
            try {
                syslogManager = new NISyslogManager();
            } catch (Exception e) {
                logger.throwable(e);
                syslogManager = null;
            }
        }

        return syslogManager;
    }

    /**
     * Turns a script exit code into a reason code, with 0 meaning success. Exit code 101 depends
     * on the operation: on create it gives -1099688130, and on modify or delete it gives
     * -1099688129. Any unlisted code, including the -1 that query keeps when parsing fails, falls
     * to the default.
     */
    private int getReasonCode(int returnCode, boolean create) {
        switch (returnCode) {
        case 0:
            return 0;
        case 100:
            return -1099688131;
        case 101:
            if (create)
                return -1099688130;
            else
                return -1099688129;
        case 102:
            return -1099688123;
        case 106:
            return -1099688119;
        default:
            return -1099688122;
        }
    }

    public int createSyslogServer(NISyslogServer server) {
        logger.debug_general(server.toString());
        int hmcId = server.getHMC();

        // A server meant for the other HMC is reported as success (0) without running the script.
        if (!runOnCurrentHMC(hmcId)) {
            logger.debug_general("hmcId = " + hmcId + ". Won't run on this HMC");
            return 0;
        }

        // construct create commandline
        String[] createParameters = constructCreateParameter(server);
        if (createParameters == null) {
            return -1099694077;
        }

        int returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, createParameters, null,
                null);
        logger.debug_general("Return code = " + returnCode);
        if (returnCode == 0) {
            // The script succeeded, so the service is restarted; the restart's exit code, mapped
            // as a create, becomes the result.
            return getReasonCode(restartSyslogServer(), true);
        }

        return getReasonCode(returnCode, true);
    }

    private int restartSyslogServer() {
        return NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, RS_SYSLOG_UTILS_RESTART, null,
                null);
    }

    public int modifySyslogServer(NISyslogServer server) {
        logger.debug_general(server.toString());
        int hmcId = server.getHMC();

        if (!runOnCurrentHMC(hmcId)) {
            logger.debug_general("hmcId = " + hmcId + ". Won't run on this HMC");
            return 0;
        }

        // construct modify commandline
        String[] modifyParameters = constructModifyParameter(server);
        if (modifyParameters == null) {
            return -1099694077;
        }

        // Only the options whose setters were recorded on the server are passed, so unchanged
        // fields stay as they are.
        int returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, modifyParameters, null,
                null);
        logger.debug_general("Return code = " + returnCode);
        if (returnCode == 0)
            return getReasonCode(restartSyslogServer(), false);

        return getReasonCode(returnCode, false);
    }

    public int deleteSyslogServer(NISyslogServerID serverID, int hmcId) {
        logger.debug_general(serverID.toString());

        if (!runOnCurrentHMC(hmcId)) {
            logger.debug_general("hmcId = " + hmcId + ". Won't run on this HMC");
            return 0;
        }

        // construct remove commandline
        String[] deleteParams = constructQueryOrDeleteParameter(
                new NISyslogServerID[] { serverID }, false);
        if (deleteParams == null) {
            return -1099694077;
        }

        int returnCode = NIProcessUtil.runAndGetExitCode(RS_SYSLOG_UTILS, deleteParams, null, null);
        logger.debug_general("Return code = " + returnCode);
        // This is computed before the success check so the "server does not exist" case can be
        // recognised below.
        int reasonCode = getReasonCode(returnCode, false);
        if (returnCode == 0)
            return getReasonCode(restartSyslogServer(), false);

        // if server doesn't exist.
        if (reasonCode == -1099688129) {
            // Deleting a server that is already gone counts as success, which makes a repeated
            // delete harmless.
            return 0;
        } else {
            return reasonCode;
        }
    }

    public NISyslogConfigQueryResult querySyslogServer(NISyslogServerID[] serverIDs, int hmcId) {
        List<NISyslogServerImpl> serverArray = new ArrayList<NISyslogServerImpl>(0);

        if (!runOnCurrentHMC(hmcId)) {
            logger.debug_general("hmcId = " + hmcId + ". Won't run on this HMC");
            // When skipped on this HMC, the result is an empty list marked successful with reason
            // 0.
            return new NISyslogConfigQueryResultImpl(serverArray, true, 0L);
        }

        // run tool and get its output
        Process queryProcess = NIProcessUtil.startProcess(RS_SYSLOG_UTILS,
                new String[] { "--queryServer" }, null, null);
        if (queryProcess == null || queryProcess.getInputStream() == null) {
            // fail to run the external script
            return new NISyslogConfigQueryResultImpl(serverArray, false,
                    -1099688122L);
        }

        // parse the output
        int returnCode = -1;
        List<NISyslogServerImpl> outputArray = null;
        try {
            // The output is read fully before waitFor, so the script cannot stall on a full output
            // pipe while this thread waits for it to exit. If parsing throws, serverArray stays
            // the empty list and returnCode stays -1.
            serverArray = parseQueryOutput(queryProcess);
            returnCode = queryProcess.waitFor();
            logger.debug_general("Return code = " + returnCode);
        } catch (Exception e) {
            logger.throwable(e);
        } finally {
            // The process is destroyed whether parsing succeeded or not.
            queryProcess.destroy();
        }

        // filter and construct the query result to be returned
        int reasonCode = getReasonCode(returnCode, false);
        // A null ID array returns every parsed server; otherwise only servers whose ID equals a
        // non-null entry are kept.
        if (serverIDs == null) {
            outputArray = serverArray;
        } else {
            outputArray = new ArrayList<NISyslogServerImpl>();
            for (NISyslogServerImpl server : serverArray) {
                for (int i = 0; i < serverIDs.length; i++) {
                    if (serverIDs[i] != null && serverIDs[i].equals(server.getID())) {
                        outputArray.add(server);
                    }
                }
            }
        }

        return new NISyslogConfigQueryResultImpl(outputArray, (reasonCode == 0),
                reasonCode);
    }

    /**
     * The delimiter splits on "=" and on newlines, so tokens alternate between key and value. For
     * example, "NAME = srv1\nPORT = 514\nSTATE = ACTIVE\n" gives NAME, srv1, PORT, 514, STATE,
     * ACTIVE after trimming. Output that does not start with a NAME key yields an empty list.
     */
    private List<NISyslogServerImpl> parseQueryOutput(Process queryProcess) {
        Scanner s = new Scanner(queryProcess.getInputStream());
        s.useDelimiter("=|\n"); //$NON-NLS-1$
        List<NISyslogServerImpl> serverArray = new ArrayList<NISyslogServerImpl>();
        NISyslogServerImpl server = null;
        // The first line of the tool output should be "NAME = <name>".
        // We detect that line by checking if it starts with "NAME".
        if (s.hasNext() && "NAME".equalsIgnoreCase(s.next().trim())) { //$NON-NLS-1$
            String key = "NAME"; //$NON-NLS-1$ // This is the first key already.
            String value = ""; //$NON-NLS-1$
            while (key != null) {
                key = key.trim();
                value = s.next();
                if (value != null) {
                    value = value.trim();
                } else {
                    return serverArray;
                }

                // Each NAME key closes the server being built and adds it to the list, then starts
                // a new server with that name as its ID.
                if ("NAME".equalsIgnoreCase(key)) { //$NON-NLS-1$
                    if (server != null) {
                        // Parsed servers are stamped with this HMC's number from the static field,
                        // and their recorded actions are cleared after the setters above have run.
                        server.setHMC(hmcId);
                        server.clearActions();
                        serverArray.add(server);
                        server = null;
                    }

                    NISyslogServerID id = new NISyslogServerID(value);
                    server = new NISyslogServerImpl(id);

                } else if ("IP".equalsIgnoreCase(key)) { //$NON-NLS-1$
                    server.setIp(value);
                } else if ("PORT".equalsIgnoreCase(key)) { //$NON-NLS-1$
                    // A non-numeric port throws NumberFormatException, which querySyslogServer
                    // catches.
                    server.setPort(Integer.parseInt(value));
                } else if ("STATE".equalsIgnoreCase(key)) { //$NON-NLS-1$
                    // Only ACTIVE, in any case, gives state 1; any other value gives 0.
                    if ("ACTIVE".equalsIgnoreCase(value)) { //$NON-NLS-1$
                        server.setState(1);
                    } else {
                        server.setState(0);
                    }

                } else if ("ONLINE".equalsIgnoreCase(key)) { //$NON-NLS-1$
                    if ("Y".equalsIgnoreCase(value)) { //$NON-NLS-1$
                        server.setAccessState(1);
                    } else {
                        server.setAccessState(0);
                    }
                } else {
                    // An unknown key stops parsing. Servers already completed are returned, and
                    // the one still being built is dropped.
                    return serverArray;
                }

                if (s.hasNext()) {
                    key = s.next();
                } else {
                    // At the end of input, the last server is added, because only a following NAME
                    // key or this branch adds a server.
                    if (server != null) {
                        server.setHMC(hmcId);
                        serverArray.add(server);
                        server.clearActions();
                    }
                    return serverArray;
                }
            }
        }
        return serverArray;
    }

    /**
     * The protocol is always tcp, and a state of 1 maps to "active" while any other value maps to
     * "inactive". For example, name srv1, port 514 and state 1 give --addServer --name srv1 --addr
     * <ip> --protocol tcp --port 514 --state active.
     */
    private String[] constructCreateParameter(NISyslogServer server) {
        String[] params = new String[] { "--addServer", //$NON-NLS-1$
                "--name", //$NON-NLS-1$
                ((NISyslogServerID) server.getID()).getServerName(), "--addr", //$NON-NLS-1$
                server.getIP(), "--protocol", //$NON-NLS-1$
                "tcp", //$NON-NLS-1$
                "--port", //$NON-NLS-1$
                new Integer(server.getPort()).toString(), "--state", //$NON-NLS-1$
                (server.getState() == 1) ? "active" : "inactive" }; //$NON-NLS-2$ $NON-NLS-1$
        return params;
    }

    private String[] constructModifyParameter(NISyslogServer server) {
        // The cast to NISyslogServerImpl is needed to reach getActions, so any other
        // NISyslogServer implementation throws ClassCastException here.
        NISyslogServerImpl serverImpl = (NISyslogServerImpl) server;
        Vector<String> actions = serverImpl.getActions();

        List<String> paramList = new ArrayList<String>();
        paramList.add("--modifyServer"); //$NON-NLS-1$
        paramList.add("--name"); //$NON-NLS-1$
        paramList.add(((NISyslogServerID) server.getID()).getServerName());

        // If only "setPort" was recorded with port 6514, the arguments become --modifyServer
        // --name srv1 --port 6514.
        if (actions.contains("setIP")) { //$NON-NLS-1$
            paramList.add("--addr"); //$NON-NLS-1$
            paramList.add(server.getIP());
        }

        if (actions.contains("setPort")) { //$NON-NLS-1$
            paramList.add("--port"); //$NON-NLS-1$
            paramList.add(new Integer(server.getPort()).toString());
        }

        if (actions.contains("setState")) { //$NON-NLS-1$
            paramList.add("--state"); //$NON-NLS-1$
            paramList.add((server.getState() == 1) ? "active" : "inactive"); //$NON-NLS-2$ $NON-NLS-1$
        }

        return paramList.toArray(new String[paramList.size()]);
    }

    /**
     * All names go after a single --name, joined by commas, and null IDs or null names are
     * skipped. For example, IDs srvA, null, srvB give --removeServer --name srvA,srvB. If no name
     * is usable, only the action option is passed.
     */
    private String[] constructQueryOrDeleteParameter(NISyslogServerID[] serverIDs, boolean query) {
        String[] params = null;

        Vector<String> queryParams = new Vector<String>();
        if (query) {
            queryParams.add("--queryServer"); //$NON-NLS-1$
        } else {
            queryParams.add("--removeServer"); //$NON-NLS-1$
        }

        if (serverIDs != null) {
            boolean isNameSpecified = false;
            StringBuffer serverName = new StringBuffer();
            for (NISyslogServerID id : serverIDs) {
                if (id != null && id.getServerName() != null) {
                    if (!isNameSpecified) {
                        isNameSpecified = true;
                        queryParams.add("--name"); //$NON-NLS-1$
                    } else {
                        serverName.append(","); //$NON-NLS-1$
                    }

                    serverName.append(id.getServerName());
                }
            }

            if (serverName.toString().length() != 0) {
                queryParams.add(serverName.toString());
            }
        }

        params = new String[queryParams.size()];
        params = queryParams.toArray(params);
        return params;
    }

    private boolean runOnCurrentHMC(int hmcId) {
        // An hmcId of 0 means any HMC, so it always runs here.
        if (hmcId != 0 && hmcId != NISyslogManager.hmcId) {
            return false;
        }

        return true;
    }

    /**
     * Run on passed in hmcId, if current hmcId matches, or single hmc is
     * configured.
     */
    public boolean runOnlyOnCurrentHMC(int hmcId) {
        // Unlike runOnCurrentHMC, 0 has no special meaning here: a mismatched id is only allowed
        // when a single HMC is configured.
        if ((hmcId != NISyslogManager.hmcId) && NISecurityUtil.dualHMCsConfigured()) {
            return false;
        }

        return true;
    }
}
