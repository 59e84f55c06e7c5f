package com.ibm.storage.rm.hwdrv;

import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.hw.common.CopyTypeFlags;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.PairLocal;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.internal.HWException;
import com.ibm.storage.rm.hwdrv.internal.ResultPackage;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.soap.SOAPException;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;
import proxy.soap.ibm.mdm.ProxyException;

/**
 * This class supports common code for ESS drivers (continuous pair and point in
 * time). Code that can be shared between the drivers can be put into this
 * class.
 */
public abstract class ESSBaseDriver extends DriverControl {

    private static final long serialVersionUID = 1L;

    /**
     * string representing source storage image name
     */
    protected String sourceBox;

    /**
     * source SSID
     */
    protected int sourceSSID;

    /**
     * source LSS
     */
    protected int sourceLSS;

    /**
     * string representing target storage image name
     */
    protected String targetBox;

    /**
     * target SSID
     */
    protected int targetSSID;

    /**
     * target LSS
     */
    protected int targetLSS;

    ESSBaseDriver(String driverName) {
        Trace.getTraceLog().entry(4096L, this, "<init>",
                                  driverName);
        // The Integer casts below require parseName to store Integer objects at the LSS and SSID
        // indexes, otherwise a ClassCastException is thrown.
        Object[] result = ESSHelper.parseName(driverName);

        sourceBox = (String) result[ESSHelper.SOURCE_BOX];
        sourceLSS = ((Integer) result[ESSHelper.SOURCE_LSS]).intValue();
        sourceSSID = ((Integer) result[ESSHelper.SOURCE_SSID]).intValue();
        targetBox = (String) result[ESSHelper.TARGET_BOX];
        targetLSS = ((Integer) result[ESSHelper.TARGET_LSS]).intValue();
        targetSSID = ((Integer) result[ESSHelper.TARGET_SSID]).intValue();

        Trace.getTraceLog().exit(4096L, this, "<init>");
    }

    /**
     * Create a new handle to communicate with the hardware layer.
     * 
     * @return An ESSHardwareProxy that can be used for communication to the
     *         hardware layer.
     * @throws a
     *             HWException if the user id or password is missing.
     * @throws a
     *             HWException if if the driver failes to instanciate an
     *             ESSHardwareProxy.
     */
    ESSHardwareProxy hwGetProxy(DriverLocal driver) throws HWException {

        ESSHardwareProxy hwProxy = null;
        // Host, port and credentials always come from the driver's source hardware service, also
        // for commands that address the target box.
        Service hwService = driver.getSourceHWService();
        String hostName = hwService.getHostName();
        int port = hwService.getPortNumber();
        String user = hwService.getUserName();
        String encryptedPass = hwService.getPassword();
        String pass = null;
        // check if user id and password is not null
        if (null == user)
            throw new HWException("IWNR2106E");
        // This checks only the stored password for null, not the decrypted value.
        if (null == encryptedPass)
            throw new HWException("IWNR2105E");

        // decryptString returns its argument unchanged when decryption fails and only traces the
        // error, so the proxy then receives the password in its stored form.
        pass = decryptString(hwService.getPassword());

        // create the hardware proxy - use it to access the hw layer
        try {
            hwProxy = new ESSHardwareProxy(hostName, port, user, pass);
            if (null == hwProxy)
                throw new HWException("IWNR2107E");

            return hwProxy;
        } catch (ProxyException pe) {
            // A constructor failure maps to the same message ID as a null proxy.
            throw new HWException("IWNR2107E", pe);
        }
    }

    /**
     * Looks at the exception returned by the hardware layer via the soap proxy,
     * and returns an HWException with the appropriate message id.
     * 
     * @param e
     *            the exception returned by the hardware layer.
     * 
     * @return An HWException with the mesage id looked up via the exception's
     *         msg id string.
     */
    HWException hwProxyException(Exception e) {
        // The message ID depends on the exception type: NullPointerException gives IWNR2310E, a
        // SOAP fault is decoded, and anything else gives IWNR2311E. The original exception is
        // traced but not attached to the returned HWException.
        Trace.getTraceLog().entry(4L, this, "hwProxyException");

        String msgID;
        Trace.getTraceLog().exception(8L, this, "hwProxyException", e);
        if (e instanceof NullPointerException) {
            msgID = "IWNR2310E";
        } else if (e instanceof org.apache.soap.SOAPException) {
            // We got a reply from the hardware layer, but it was
            // a SOAP fault describing an error condition within the
            // hardware layer. We need to give the user information
            // that pinpoints the particular problem as best we can.
            SOAPException soapException = (SOAPException) e;
            Trace.getTraceLog().trace(2048L, this, "hwProxyException", "SOAP fault code = ",
                                      soapException.getFaultCode());
            Trace.getTraceLog().trace(2048L, this, "hwProxyException", "SOAP message = ",
                                      soapException.getMessage());
            SOAPExceptionDecoder decoder = new SOAPExceptionDecoder(soapException);
            msgID = decoder.getMsgID();
        } else {
            msgID = "IWNR2311E";
        }

        HWException hwEx = new HWException(msgID);
        Trace.getTraceLog().exit(4096L, this, "hwProxyException");

        return hwEx;
    }

    /**
     * Converts an array of ints to a single string of ints.
     * 
     * @param intArray
     *            array of ints
     * 
     * @return a string concatenation of the ints in the array of ints.
     */
    String intArrayToString(int[] intArray) {
        // Each value is followed by a space, e.g. {3, 17} gives "3 17 ", and an empty array gives
        // "".
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < intArray.length; i++) {
            str.append(intArray[i]);
            str.append(" ");
        }
        return str.toString();
    }

    /**
     * Returns the volume ID unchanged.
     * 
     * @param volID
     *            volume ID
     * 
     * @return the volume ID
     */
    String parseVolumeID(String volID) {
        return volID;
    }

    /**
     * this method will call fc command or pprc command depending on the flags.
     * 
     * @param flags
     *            fc or pprc flags
     */
    ResultPackage copyCmd(ResultPackage resultPack, Collection pairs, String pendState, CopyTypeFlags flags,
                          DriverLocal driver, String successMsgID, String cmdTimestamp)
                                                                                       throws ControlException {
        Trace.getTraceLog().entry(4L, this, "copyCmd", "Timestamp = " + cmdTimestamp);

        // With no pairs, the result package comes back untouched and the hardware is never
        // contacted.
        if (pairs.size() <= 0) {
            Trace.getTraceLog().exit(4L, this, "copyCmd", "There are no pairs to issue the command to!");
            return resultPack;
        }

        // Both arrays hold one slot per pair in iteration order. A pair whose ID fails to parse
        // is skipped, and the arrays are trimmed to the parsed pairs before the command is sent.
        int[] sourceCCA = new int[pairs.size()];
        int[] targetCCA = new int[pairs.size()];

        String sourceCCAString = new String();
        String targetCCAString = new String();

        Hashtable sourceIDMapToPairLocal = new Hashtable();
        Iterator pairIterator = pairs.iterator();
        int currentIndex = 0;
        while (pairIterator.hasNext()) {
            PairLocal pair = (PairLocal) pairIterator.next();
            String sID = pair.getSourceID();
            String tID = pair.getTargetID();
            String copySetID = "";
            String sessionID = "";
            if (pair.getCopyset() != null) {
                copySetID = pair.getCopyset().getCopysetID();
                if (pair.getSessionName() != null) {
                    sessionID = pair.getSessionName();
                }
            }

            try {
                sourceCCA[currentIndex] = ESSHelper.parseCCA(sID);
                targetCCA[currentIndex] = ESSHelper.parseCCA(tID);
                sourceCCAString = sourceCCAString.concat(" " + sourceCCA[currentIndex]);
                targetCCAString = targetCCAString.concat(targetCCA[currentIndex] + " ");

                // The success message and pending state are set before the command is sent. Every
                // failure path below clears the pending state and overwrites the message.
                resultPack.setMessage(pair, successMsgID);
                if (pendState != null) {
                    pair.setPendingState(pendState);
                }

            } catch (VolumeBuildException vbe) {
                Trace.getTraceLog().exception(8L, this, "copyCmd", vbe);
                resultPack.setMessage(pair, "IWNR2104E");
                continue;
            }

            // setup a hashtable so that we can easily map from hw to this pairs
            // after the command is issued.
            try {
                // The key must equal the result's getStorageIdentifier().toString() for the lookup
                // after the command to find this pair. A pair whose key cannot be built is left
                // out of the map, so any result for it is only traced as an unknown pair.
                String mdmID = ESSVolumeIdentification.buildElementIDFromKey(pair.getSourceID());
                // Two pairs with the same source ID share one key, and the later pair replaces the
                // earlier one.
                sourceIDMapToPairLocal.put(mdmID, pair);
            } catch (VolumeBuildException vbe) {
                Trace.getTraceLog().exception(4L, this, "copyCmd", vbe);
            }

            currentIndex++;
        } // end while loop
        if (currentIndex == 0) {
            Trace.getTraceLog().exit(4L, this, "copyCmd", "There are no pairs to issue the command to!");
            return resultPack;
        }
        if (currentIndex < sourceCCA.length) {
            int[] parsedSourceCCA = new int[currentIndex];
            int[] parsedTargetCCA = new int[currentIndex];
            System.arraycopy(sourceCCA, 0, parsedSourceCCA, 0, currentIndex);
            System.arraycopy(targetCCA, 0, parsedTargetCCA, 0, currentIndex);
            sourceCCA = parsedSourceCCA;
            targetCCA = parsedTargetCCA;
        }
        CommandResult hwResult = null;
        try {
            if (flags instanceof PPRCFlags) {
                hwResult = hwPPRCCmd(driver, (PPRCFlags) flags, sourceCCA, targetCCA);
            } else if (flags instanceof FCFlags) {
                hwResult = hwFCCmd(driver, (FCFlags) flags, sourceCCA, targetCCA);
            }
        } catch (HWException hwe) {
            // A hardware or proxy failure replaces the success message on every pair with the
            // exception's message ID. No per-pair result is processed in this case.
            resultPack.clearAllPendingState();
            resultPack.setAllMsgs(hwe.msgID);

            // stop processing and return
            return resultPack;
        }

        // We have results - time to process them.
        if (hwResult.getTheResults() != null) {

            int resultLength = hwResult.getTheResults().length;
            CommandResult[] theResults = hwResult.getTheResults();
            for (int i = 0; i < resultLength; i++) {
                Trace.getTraceLog().trace(2048L, this, "copyCmd", "Results for pair: ",
                                          new Object[] { theResults[i].getStorageIdentifier().toString(),
                                          theResults[i].getMsgKey() });
                Trace.getTraceLog().trace(2048L, this, "copyCmd", "    inserts: ",
                                          theResults[i].getInserts());

                // Lookup the pairLocal associated with this result
                String hashKey = theResults[i].getStorageIdentifier().toString();
                PairLocal pair = (PairLocal) sourceIDMapToPairLocal.get(hashKey);

                if (pair != null) {
                    // check return code from icat, if it is not 0, just
                    // log it in the modelResult - no exception required.
                    if (theResults[i].getResultType() != 0) {
                        resultPack.clearPendingState(pair);
                        resultPack.setMessage(pair, "IWNR2108E", theResults[i].getCommandReturnCode());
                        pair.setTimestamp("");
                    } else {
                        // A successful FlashCopy marks the pair consistent, so it always gets the
                        // timestamp. After a PPRC command, only pairs that were already consistent
                        // get it.
                        if (cmdTimestamp != null && flags instanceof FCFlags) {
                            pair.setIsConsistent(true);
                        }
                        if (cmdTimestamp != null && pair.getIsConsistent()) {
                            pair.setTimestamp(cmdTimestamp);
                        }
                    }
                } else {
                    Trace.getTraceLog().trace(2048L, this, "copyCmd",
                                              "ERROR: HWLayer returned a result for an unknown pair.");
                }
            }
        } else {
            // results are null, check if results are bogus
            // if results are bogus, set msg on all pairs
            if (hwResult.getResultType() != 0) {
                // clear each pair's pending state and set failed
                // message on them
                resultPack.clearAllPendingState();
                resultPack.setAllMsgs("IWNR2109E", hwResult.getMsgKey());
            } else {
                // set the command timestamp on all consistent pairs
                if (cmdTimestamp != null) {
                    // This walks the result package's pairs, not the pairs argument.
                    Iterator iterator = resultPack.getPairCollection().iterator();
                    while (iterator.hasNext()) {
                        PairLocal pair = (PairLocal) iterator.next();
                        if (pair.getIsConsistent()) {
                            pair.setTimestamp(cmdTimestamp);
                        }
                    }
                }
            }
        }

        Trace.getTraceLog().exit(4096L, this, "copyCmd");

        return resultPack;
    }

    /**
     * Sends a pathQuery command to the HWLayer.
     * 
     * @return ESSPathIdentification[] array of the paths between the source and
     *         target storage images.
     */
    private ESSPathIdentification[] hwPathQuery(DriverLocal driver) throws HWException {
        // A nonzero result type and a null or empty path list both throw IWNR2302E, so a returned
        // array always has at least one path.
        ESSHardwareProxy proxy = hwGetProxy(driver);
        ESSPathStateResult pathState = null;
        try {
            ESSPathIdentification essPath = new ESSPathIdentification(sourceBox, sourceSSID, sourceLSS, targetBox, targetSSID, targetLSS);
            Trace.getTraceLog().trace(2048L, this, "hwPathQuery", "Getting path state with :",
                                      essPath.toString());
            // query the path state
            pathState = proxy.queryPathState(essPath);
        } catch (Exception e) {
            // Every exception here, including a NullPointerException, is mapped through
            // hwProxyException.
            throw hwProxyException(e);
        }

        // If we reach here, we have a pathState result

        // Dump the path state result out to the trace log
        Trace.getTraceLog().trace(
                                  2048L,
                                  this,
                                  "hwPathQuery",
                                  "Results from query paths: ",
                                  new Object[] { "MsgKey:        " + pathState.getMsgKey(),
                                          "Result Type:   " + pathState.getResultType(),
                                          "Inserts:       " + pathState.getInserts(),
                                          "Paths:\t\t\t" + pathState.getThePaths(),
                                          "toString:      " + pathState.toString() });

        // check result type first
        if (pathState.getResultType() != 0) {
            // we have some error
            throw new HWException("IWNR2302E");
        } else if (pathState.getThePaths() == null || pathState.getThePaths().length == 0) {
            // path is null/empty
            throw new HWException("IWNR2302E");
        }

        Trace.getTraceLog().trace(2048L, this, "hwPathQuery", "path info: ", pathState.getThePaths());

        return pathState.getThePaths();
    }

    /*
     * Send a pathCommand to establish the path between two storage images.
     */
    private CommandResult hwPathCmd(DriverLocal driver, ESSPathIdentification[] paths) throws HWException {
        PathFlags flags = new PathFlags(1, new int[] { 2, 1 });
        ESSHardwareProxy proxy = hwGetProxy(driver);
        boolean atLeastOneSuccess = false;

        CommandResult result = null;
        Exception possibleException = null;

        // Every path is tried and one success is enough. The returned result is the last one
        // received, which need not be a successful one.
        for (int i = 0; i < paths.length; i++) {
            Trace.getTraceLog().trace(2048L, this, "hwPathCmd", "Going to restablish paths");
            Trace.getTraceLog().trace(4096L, this, "hwPathCmd",
                                      "Path info: " + "path type = " + paths[i].getPathType());
            try {
                result = proxy.pathCommand(flags, paths[i]);
                Trace.getTraceLog().trace(
                                          2048L,
                                          this,
                                          "hwPathCmd",
                                          "",
                                          new Object[] { "MsgKey :           " + result.getMsgKey(),
                                                  "ICAT return code : " + result.getCommandReturnCode() });
                if (result.getResultType() == 0) {
                    atLeastOneSuccess = true;
                }
            } catch (Exception e) {
                // Only the last exception is kept, and it is thrown only if no path succeeded.
                possibleException = e;
            }
        }

        // With no success and no exception, every path returned a non-zero result type or the
        // array was empty, which gives IWNR2303E.
        if (!atLeastOneSuccess) {
            if (possibleException != null)
                throw hwProxyException(possibleException);
            else
                throw new HWException("IWNR2303E");
        }

        return result;
    }

    /**
     * queries the paths between the source and target. if paths exist but
     * none of them is valid/operable, tries to re-establish them. returns true
     * if nothing failed.
     * 
     * @return true if paths are ok.
     * @throws HWException
     *             if the paths could not be queried or re-established.
     */
    boolean administerPath(DriverLocal driver) throws HWException {
        // This returns true or throws and never returns false. If no queried path has state 1 or
        // 12, the paths are sent to hwPathCmd to be re-established.
        Trace.getTraceLog().entry(4096L, this, "administerPath");
        try {
            // query path state
            ESSPathIdentification paths[] = hwPathQuery(driver);

            // only look at the paths if there are any
            if (paths != null && paths.length > 0) {
                boolean alreadyAPath = false;
                for (int i = 0; i < paths.length; i++) {
                    // check if path is valid/operable (good path or disabled)
                    if (paths[i].hasState(1)
                        || paths[i].hasState(1)
                        || paths[i].hasState(12)) {
                        // good paths exist
                        alreadyAPath = true;
                        break;
                    }
                }

                if (!alreadyAPath) {
                    // paths are bad/inoperable, try to re-establish path
                    hwPathCmd(driver, paths);
                }
            }
        } catch (HWException hwe) {
            // the paths could not be queried or re-established successfully
            Trace.getTraceLog()
                    .trace(2048L, this, "administerPath",
                           "There was a problem trying to restablish the paths, but going to continue processing the command.");
            // The exception still reaches the caller. Only the trace is added here.
            throw hwe;
        }

        // return true because everything is ok.
        boolean answer = true;
        Trace.getTraceLog().exit(4096L, this, "administerPath", Boolean.valueOf(answer));
        return answer;
    }

    /*
     * Sends a pprcCommand to the HWLayer.
     */
    private CommandResult hwPPRCCmd(DriverLocal driver, PPRCFlags flags, int[] sourceCCA, int[] targetCCA) throws HWException {
        ESSHardwareProxy proxy = hwGetProxy(driver);

        CommandResult hwResult = null;

        try {
            Trace.getTraceLog().trace(2048L, this, "hwPPRCCmd",
                                      "Sending PPRC command with the following parameters:",
                                      new Object[] { "Source box:        " + sourceBox,
                                              "Source LSS:\t\t" + sourceLSS,
                                              "Source CCAs:       " + intArrayToString(sourceCCA),
                                              "Target box:        " + targetBox,
                                              "Target LSS:\t\t" + targetLSS,
                                              "Target CCAs:       " + intArrayToString(targetCCA),
                                              "Flags:             " + flags });

            hwResult = proxy.pprcCommand(flags, sourceBox, sourceLSS, sourceSSID, sourceCCA, targetBox, targetLSS, targetSSID, targetCCA);
            Trace.getTraceLog().trace(2048L, this, "hwPPRCCmd", "Command result: ", hwResult.getMsgKey());

        } catch (Exception e) {
            throw hwProxyException(e);
        }
        return hwResult;
    }

    /*
     * Sends a fcCommand to the HWLayer.
     */
    private CommandResult hwFCCmd(DriverLocal driver, FCFlags flags, int[] sourceCCA, int[] targetCCA) throws HWException {

        ESSHardwareProxy proxy = hwGetProxy(driver);

        CommandResult hwResult = null;
        try {
            Trace.getTraceLog().trace(2048L, this, "hwFCCmd",
                                      "Sending FlashCopy command with the following parameters:",
                                      new Object[] { "Source box:        " + sourceBox,
                                              "Source LSS:\t\t" + sourceLSS,
                                              "Source CCAs:       " + intArrayToString(sourceCCA),
                                              "Target box:        " + targetBox,
                                              "Target LSS:\t\t" + targetLSS,
                                              "Target CCAs:       " + intArrayToString(targetCCA),
                                              "Flags:             " + flags });

            // The FlashCopy call passes the source box and both LSS values but no SSIDs or target
            // box. The PPRC call passes all of them.
            hwResult = proxy.fcCommand(flags, sourceBox, sourceLSS, sourceCCA, targetLSS, targetCCA);
            Trace.getTraceLog().trace(2048L, this, "hwFCCmd", "Command result: ", hwResult.getMsgKey());

        } catch (Exception e) {
            throw hwProxyException(e);
        }
        return hwResult;
    }

    /**
     * takes an hw result and converts its ICAT return code into hex, and
     * returns it as a string.
     * 
     * @param hwResult
     *            a hardware result
     * 
     * @return its ICAT return code in hex, represented as a string.
     */
    private String transHWMsg(CommandResult hwResult) {
        // For example, 255 gives "ff", and -1 gives "ffffffff" because the value is rendered
        // unsigned.
        return Integer.toHexString(hwResult.getCommandReturnCode());
    }

    // key used to decrypt the stored hardware password
    private static final byte[] rbpk = "SCHRYPTION_KEY_PLACEHOLDER".getBytes();

    /**
     * Returns the input unchanged if decryption throws, and a new Schryption is built from rbpk on
     * every call.
     */
    private String decryptString(String str) {
        Schryption schryption;
        try {
            schryption = new Schryption(new String(rbpk));
            str = schryption.deschrypt(str);
        } catch (SchryptionException ex) {
            Trace.getTraceLog().exception(8L, this, "decryptString", ex);
        }
        return str;
    }
}
