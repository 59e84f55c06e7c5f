package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportClient;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.results.NIExportFileResultImpl;
import com.ibm.storage.ess.ni.results.NIImportFileResultImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Invocation handler for client file management services.
 * This allows transparent support for multiple consoles capable of
 * storing, or offloading, data. 
 */
public class NIFileManagementServiceInvocationHandler extends NIHMCServiceInvocationHandler implements NIESSNIConstants {

    /**
     * Logger instance for this class
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIFileManagementServiceInvocationHandler.class);

    /**
     * NIReliableCommunicationClient instance needed to communicate with the server.
     */
    private NIReliableCommunicationsClient rcc;

    /**
     * Default NIMessageRouterAddress used when no specific HMC can be addressed.
     */
    private static final NIMessageRouterAddress DEFAULT_ADDRESS = new NIMessageRouterAddress(
            2, "HMC");
    
    /**
     * HMC1 NIMessageRouterAddress used when it is desired to create a connection to HMC1.
     */
    private static final NIMessageRouterAddress HMC1_ADDRESS = new NIMessageRouterAddress(
            2, "HMC1");
    
    /**
     * HMC2 NIMessageRouterAddress used when it is desired to create a connection to HMC2.
     */
    private static final NIMessageRouterAddress HMC2_ADDRESS = new NIMessageRouterAddress(
            2, "HMC2");

    /**
     * String denoting the exportFile method. Used for string comparisons against methods passed to 
     * the invocation handler that require the client to interact with a console to 
     * retrieve desired data.
     */
    private static final String EXPORT_FILE = "exportFile";
    
    /**
     * String denoting the importFile method. Used for string comparisons against methods passed to 
     * the invocation handler that require the client to interact with a console to 
     * send desired data.
     */
    private static final String IMPORT_FILE = "importFile";
    
    /**
     * String denoting the queryExportFileNames method. Used
     * to get a list of valid file names for a given subcommand.
     */
    private static final String QUERY_FILE_NAME = "queryExportFileNames";
    
    private static final String GENERATE_PST = "generatePSTData";
    private static final String APPLY_PST = "applyPSTData";
    private static final String EXPORT_CONFIG_FILE = "exportConfigurationData";
    private static final String OFFLOAD_PEPACKAGE = "offloadPEPackage";
    private static final String QUERY_PEPACKAGE = "queryPEPackageStatus";

    /**
     * Constructor to fulfill the base class constructor.
     * @param connection connection used to interact with a client.
     */
    public NIFileManagementServiceInvocationHandler(NIReliableCommunicationsClient connection) {
        super(connection);
        rcc = connection;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        try {
            result = super.invoke(proxy, method, args);
        } catch (NIUnavailableServerException e) {
            /*
             * EXPORT_FILE calls return an array to indicate errors.
             */
            if (EXPORT_FILE.equals(method.getName())) {
                // Only exportFile turns an unavailable server into a result. Callers get a
                // one-element array holding a failure with the same code used later when an HMC
                // address has gone. Every other method rethrows the exception unchanged.
                result = new NIExportFileResultImpl[] {
                    new NIExportFileResultImpl(
                        false,
                        -1099688445,
                        null,
                        null,
                        0,
                        0,
                        null,
                        null
                )};
            } else {
                throw e;
            }
        }
        return result;
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {

        NICommand[] commands;

        /*
         * Determine if this is a file offload, import or file name query call. 
         * Otherwise, create the commands according to the other method types.
         */
        
        if ((IMPORT_FILE.equals(method.getName()) && args.length == 5) ||
                (EXPORT_FILE.equals(method.getName()) && args.length == 6) ||
                (QUERY_FILE_NAME.equals(method.getName()) && args.length == 4)){

            // Only these exact argument counts take the HMC-routing path. Other overloads with the
            // same names fall through to the last branch and get one command to the default
            // address.
            NIMessageRouterAddress destination = null;

            /*
             * Determine which parameter corresponds to the targeted HMC console.
             * This is needed in order to know how
             * to adjust the NIMessageRouterAddresses
             * for each command accordingly, and to adjust the HMC value
             * sent to the server.
             */
            int hmcArgIndex;
            if (QUERY_FILE_NAME.equals(method.getName())) {
                // queryExportFileNames carries the HMC selector at argument 2, while importFile
                // and exportFile carry it at argument 4. A selector of 0 means both HMCs; 1 or 2
                // means one HMC.
                hmcArgIndex = 2;
            } else {
                hmcArgIndex = 4;
            }
            // The selector argument must be an Integer, or this cast fails before any command is
            // built.
            int targetHMC = ((Integer) args[hmcArgIndex]).intValue();

            /*
             * Determine if both HMC's are connected (status 0), at least from the client's
             * perspective. If the client is not connected to both HMC's
             * then always send commands to the default address.
             */

            boolean connectDual = rcc.getStatusOfConnectionToHMC(
                    0) ==
                0 &&
                rcc.getStatusOfConnectionToHMC(1) ==
                0;

            /*
             * Determine the number of commands to create and modify the
             * NIMessageRouterAddresses respectively.
             */
            switch (targetHMC) {
            /*
             * The HMC to target is not specified, so create
             * one command for each HMC and adjust
             * the NIMessageRouterAddresses respectively.
             * Use the default address if the client is not
             * connected to both HMC's.
             */
            case 0 :
                
                /*
                 * The first command targets HMC 1, the second HMC 2.
                 */
                commands = new NICommand[2];
                
                // The same args array is rewritten before each command is built, so command 0 is
                // created while the selector holds 1 and command 1 while it holds 2. The caller's
                // array is left holding 2 after this returns.
                args[hmcArgIndex] = new Integer(1);
                commands[0] = new NICommand(method, args);
                
                args[hmcArgIndex] = new Integer(2);
                commands[1] = new NICommand(method, args);
                
                // connectDual requires status 0 for both connection indexes 0 and 1, judged only
                // from the client's side. Two commands are produced either way; without a dual
                // connection both go to the default address.
                if(connectDual) {
                    destination = HMC1_ADDRESS;
                    commands[0].getAddress().setDestinationAddress(
                        destination);
                    destination = HMC2_ADDRESS;
                    commands[1].getAddress().setDestinationAddress(
                        destination);
                } else {
                    destination = DEFAULT_ADDRESS;
                    commands[0].getAddress().setDestinationAddress(
                        destination);
                    commands[1].getAddress().setDestinationAddress(
                        destination);
                }
                
                break;    
            case 1:
            case 2:
                /*
                 * Exactly 1 command is needed. Address it to the
                 * targeted HMC, but if not connected to a dual HMC setup,
                 * send it to the default address.
                 */
                commands = new NICommand[1];
                if(connectDual) {
                    // For example, a selector of 2 on a dual connection gives the address "HMC2",
                    // the same name as HMC2_ADDRESS. The argument keeps the caller's value on this
                    // path.
                    Integer hmc = new Integer(targetHMC);
                    destination = new NIMessageRouterAddress(
                            2,
                            "HMC" + hmc.toString());
                } else {
                    destination = DEFAULT_ADDRESS;
                }
                commands[0] = new NICommand(method, args);
                
                commands[0].getAddress().setDestinationAddress(destination);
                
                break;        
            // Any selector other than 0, 1 or 2 is rejected before a command is created.
            default:
                /*
                 * Unknown value. Throw an exception.
                 */
                throw new NIParameterInvalidServerException(
                    2,
                    null,
                    "Invalid HMC value.");
            }
        /*
         * PST operations: one command is created for each of the two CECs
         * so that the PST information of all CECs is looked at.
         */
        } else if((GENERATE_PST.equals(method.getName())) || (APPLY_PST.equals(method.getName()))) {
            // Each CEC is addressed as the ESS id string followed by its index, e.g. an id
            // rendering as "X" gives "X0" and "X1". Both commands carry the same arguments.
            String serverName = ((NIESSID) args[0]).toString();
            // Fixed at two. The PST result processors map result i to command i, so this count
            // sets the length of their result arrays.
            int numCECs = 2;
            
            /*
             * Need to create as many commands as there are CECs.
             */
            commands = new NICommand[numCECs];
            for(int i = 0; i < numCECs; i++) {
                commands[i] = new NICommand(method, args);
                commands[i].getAddress().setDestinationAddress(
                        new NIMessageRouterAddress(
                            1,
                            serverName + i));
            }
            
        } else if ((OFFLOAD_PEPACKAGE.equals(method.getName()) && args.length == 3) ||
                    (QUERY_PEPACKAGE.equals(method.getName()) && args.length == 2)) {
            
            /*
             * Determine which parameter corresponds to the targeted HMC console.
             * This is needed in order to know how
             * to adjust the NIMessageRouterAddresses
             * for each command accordingly.
             */
            int targetHMC = 1;
            // offloadPEPackage carries the HMC at argument 2 and queryPEPackageStatus at argument
            // 1; the initial value 1 is always overwritten.
            if(OFFLOAD_PEPACKAGE.equals(method.getName())) {
                targetHMC = ((Integer) args[2]).intValue();
            } else {
                targetHMC = ((Integer) args[1]).intValue();
            }
            
            commands = new NICommand[1];
            commands[0] = new NICommand(method, args);
            
            /*
             * If the targeted HMC is not specified, just send to default address.
             */
            if(targetHMC == 1 ||
                    targetHMC == 2) {
                // Unlike the file-transfer path, this path rejects no selector values and never
                // checks connection status. A selector of 1 or 2 is addressed to that HMC even
                // when the client holds only one connection.
                commands[0].getAddress().setDestinationAddress(
                        new NIMessageRouterAddress(
                            2,
                            "HMC" + targetHMC));
            } else {
                commands[0].getAddress().setDestinationAddress(DEFAULT_ADDRESS);
            }
            
        } else {
            /*
             * Common logic where 1 command is needed to be created.
             * Send the 1 command to the default HMC console address.
             */
            commands = new NICommand[1];
            commands[0] = new NICommand(method, args);
            // Every remaining method, including exportConfigurationData, produces one command
            // addressed to the default HMC.
            commands[0].getAddress().setDestinationAddress(DEFAULT_ADDRESS);
        }
        return commands;
    }

    /**
     * Determines if any successful NIExportFileResult targets a file that already exists.
     * If so, all results are replaced by NIExportFileResultImpl instances
     * containing a file already exists error.
     * @param fileOffloadResults results of the file offload calls to test.
     * @param forceOverwrite true if the command was to overwrite the offloaded files.
     * @return true if any file exist error is caught.
     */
    private boolean wrapFileAlreadyExistError(NIExportFileResult[] fileOffloadResults, boolean forceOverwrite) {
        
        /*
         * Determine if the target file of any successful result
         * already exists. If so, wrap all of the 
         * results into new results indicating error due to this problem.
         */
        
        boolean wrapNeeded = false;
        File file = null;

        NIExportFileResultImpl tempResult = null;
        
        // With forceOverwrite set nothing is checked and false is returned, so the export proceeds
        // over existing files.
        if(!forceOverwrite) {
            for (int i = 0 ; i < fileOffloadResults.length; i++) {
                if (fileOffloadResults[i].isSuccessful()) {

                    // Only successful results are checked. The target is the relative file name
                    // resolved against that result's target directory.
                    file = new File(fileOffloadResults[i].getTargetDirectory(), 
                            fileOffloadResults[i].getRelativeFileName());
                    
                    if (file.exists()) {
                        wrapNeeded = true;
                        break;
                    }
                }
            }
    
    
            if (wrapNeeded) {
                // Once one existing file is found, every result is replaced by a failure carrying
                // the file-exists code, including results that had already failed, and the caller
                // then skips the transfer entirely. Every element must be a non-null
                // NIExportFileResultImpl for this cast.
                for (int i = 0; i < fileOffloadResults.length; i++) {
                    
                    tempResult = (NIExportFileResultImpl) fileOffloadResults[i];
                    fileOffloadResults[i] = new NIExportFileResultImpl(
                            false,
                            -1099688441,
                            tempResult.getUniqueFileName(),
                            tempResult.getRelativeFileName(),
                            tempResult.getHmc(),
                            tempResult.getPort(),
                            tempResult.getFileSourceNode(),
                            tempResult.getTargetDirectory());
                }
            }
    
            return wrapNeeded;
        }
        return wrapNeeded;
    }
    
    
    /**
     * Processes the results of file import calls returned as an array.
     * For each successful result, the file is sent to the corresponding console.
     * @param receivedCommands command responses from which the results of the calls can be
     * processed.
     * @param fileImportResult results of the file import calls.
     * @return the processed file import results.
     */
    private Object processImportFileResults(NICommand[] receivedCommands, 
                NIImportFileResult[] fileImportResult) {
        
        NIImportFileResult[] result = null;

        if (fileImportResult != null) {
            result = new NIImportFileResult[fileImportResult.length];
    
            /*
             * For each successful result, create a new NIAuditLogExportClient.
             * The client will be used to connect to
             * the corresponding console and to send the file.
             */
            for (int i = 0; i < fileImportResult.length; i++) {
                
                result[i] = fileImportResult[i];
                
                // A null entry stays null in the output and is not turned into an error.
                if (fileImportResult[i] == null) {
                    continue;
                }
                
                if(fileImportResult[i].isSuccessful()) {
                    /*
                     * Get the InetAddress of the associated HMC.
                     */
                    InetAddress address = 
                        rcc.getServerAddressByIndex(
                            ((NIImportFileResultImpl) fileImportResult[i]).getHmc());
                    
                    // getHmc holds the client's connection index for the HMC that answered. A null
                    // address means the client no longer holds that connection.
                    if (address == null) {
                        /*
                         * Client was aware of a successful result, but
                         * now believes there is no connection to that HMC since the
                         * InetAddress is now null. Error will be returned to the
                         * caller indicating this fact.
                         */
                        result[i] = new NIImportFileResultImpl(
                                false,
                                -1099688445L);
                        
                    } else {
                        
                        /*
                         * Connection details appear to be in place. Create the client
                         * to assist in sending the file to the console.
                         */
                        NIAuditLogExportClient client = new NIAuditLogExportClient(
                                address,
                                (NIImportFileResultImpl) fileImportResult[i]);
                        // The file to send comes from each result's own original file, not from
                        // the command parameters as in the single-result path.
                        result[i] = client.importFile(
                            ((NIImportFileResultImpl) fileImportResult[i]).getOriginalFile());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Processes the result of a file import call returned as a single result.
     * If successful, the file is sent to the corresponding console.
     * @param receivedCommands command responses from which the results of the calls can be
     * processed.
     * @param fileImportResult result of the file import call.
     * @return the processed file import result.
     */
    private Object processImportFileResult(NICommand[] receivedCommands, 
                NIImportFileResult fileImportResult) {

        NIImportFileResult result = fileImportResult;
            
        if (fileImportResult != null  && fileImportResult.isSuccessful()) {
            /*
             * Get the InetAddress of the associated HMC. The 
             * value in the result holds the client index of the
             * targeted HMC from which a response was obtained. From
             * this, obtain the InetAddress to connect.
             */
            InetAddress address = rcc.getServerAddressByIndex(
                    ((NIImportFileResultImpl) fileImportResult).getHmc());
            
            if (address == null) {
                /*
                 * Client was aware of a successful result, but
                 * now believes there is no connection to that HMC since the
                 * InetAddress is now null. Error will be returned to the
                 * caller indicating this fact.
                 */    
                result = new NIImportFileResultImpl(
                        false,
                        -1099688445L);
                
            } else {
                /*
                 * Connection details appear to be in place. Create the client
                 * to assist in sending the file to the console. The source 
                 * file is taken from the parameters of the first command.
                 */
                Object[] params = receivedCommands[0].getParameters();
                NIAuditLogExportClient client = new NIAuditLogExportClient(
                    address,
                    (NIImportFileResultImpl) fileImportResult);
                // Argument 2 of the importFile call must be the File to send.
                result = client.importFile((File) params[2]);
            }
        }
        return result;
    }

    /**
     * Processes the results of file export commands.
     * First, the results are wrapped into errors if a target file already exists.
     * Otherwise, the files are retrieved from the consoles.
     * @param receivedCommands command responses from which the results of the calls can be
     * processed.
     * @param fileOffloadResults results of the file offload calls.
     * @return the processed file offload results.
     */    
    private Object processExportFileResults(NICommand[] receivedCommands, NIExportFileResult[] fileOffloadResults) {
        // For exportFile, argument 2 is the target directory File and argument 3 is the Boolean
        // overwrite flag; a null flag fails when unboxed.
        Object[] params = receivedCommands[0].getParameters();
        
        // Files are transferred only when no target file already exists. Otherwise the returned
        // array holds only the file-exists failures.
        if (fileOffloadResults != null  && !wrapFileAlreadyExistError(fileOffloadResults, (Boolean) params[3])) {
            /*
             * For each successful result, create a new NIAuditLogExportClient.
             * The client will be used to connect to
             * the corresponding console and to get the file.
             */
            for (int i = 0; i < fileOffloadResults.length; i++) {
                
                // Each successful result is fetched on its own, so one failed transfer does not
                // stop the others.
                if(!fileOffloadResults[i].isSuccessful()) {
                    continue;
                }
                /*
                 * Get the InetAddress of the associated HMC.
                 */
                    
                InetAddress addr = rcc.getServerAddressByIndex(
                    ((NIExportFileResultImpl) fileOffloadResults[i]).getHmc());
                
                if (addr == null) {
                    /*
                     * Client was aware of a successful result, but
                     * now believes there is no connection to that HMC since the
                     * InetAddress is now null. Error will be returned to the
                     * caller indicating this fact.
                     */
                    fileOffloadResults[i] = new NIExportFileResultImpl(
                            false,
                            -1099688445,
                            null,
                            null,
                            0,
                            0,
                            null,
                            null);
                    
                    
                } else {
                    /*
                     * Connection details appear to be in place. Create the client
                     * to assist in retrieving the file from the console.
                     */
                    NIAuditLogExportClient client = new NIAuditLogExportClient(
                            addr,
                            (NIExportFileResultImpl) fileOffloadResults[i]);
                    fileOffloadResults[i] = (NIExportFileResultImpl) client.exportFile((File) params[2], false);
                }
            }
        }
        return fileOffloadResults;
    }
    
    /**
     * Processes the results of file export commands when
     * getting the configuration file. In this case, there will be
     * two results instead of one.
     * First, the results are wrapped into errors if a target file already exists.
     * Otherwise, the files are retrieved from the consoles.
     * @param receivedCommands command responses from which the results of the calls can be
     * processed.
     * @param fileOffloadResults results of the file offload calls.
     * @return the processed file offload results.
     */
    private Object processConfigurationDataResult(NICommand[] receivedCommands,
            NIExportFileResult[] fileOffloadResults) {
        /*
         * The first final result is the first successful one among all
         * but the last result; the second final result is the last result.
         */
        NIExportFileResult[] finalOffloadResults = new NIExportFileResult[2];
        
        // len indexes the last result, which always becomes the second final result. At least one
        // result is required; with exactly one, both final slots hold the same object.
        int len = fileOffloadResults.length - 1;
        
        // Falls back to the first result, possibly a failure, when none of the earlier results
        // succeeded.
        finalOffloadResults[0] = fileOffloadResults[0];
        for(int i = 0; i < len; i++) {
            if(!fileOffloadResults[i].isSuccessful()) {
                continue;
            }
            finalOffloadResults[0] = fileOffloadResults[i];
            
            /*
             * Keep only the part of the file name before the first dot.
             */
            String fileName = ((NIExportFileResultImpl) finalOffloadResults[0]).getRelativeFileName();
            // Keeps only the text before the first dot, e.g. "config.tar.gz" becomes "config". The
            // chosen result is changed in place, so the input array sees the shortened name too.
            fileName = fileName.split("\\.")[0];
            ((NIExportFileResultImpl) finalOffloadResults[0]).setRelativeFileName(fileName);
            break;
        }
        
        finalOffloadResults[1] = fileOffloadResults[len];
        
        // exportConfigurationData puts the target directory at argument 1 and the Boolean
        // overwrite flag at argument 2, one position earlier than exportFile.
        Object[] params = receivedCommands[0].getParameters();
        
        if (!wrapFileAlreadyExistError(finalOffloadResults, (Boolean) params[2])) {
            /*
             * For each successful result, create a new NIAuditLogExportClient.
             * The client will be used to connect to
             * the corresponding console and to get the file.
             */
            for (int i = 0; i < finalOffloadResults.length; i++) {
                
                if(!finalOffloadResults[i].isSuccessful()) {
                    continue;
                }
                // The result type is saved before the transfer. It is restored if the returned
                // result lacks one, and it is attached to the failure built when the address is
                // gone.
                String resultType = 
                    ((NIExportFileResultImpl) finalOffloadResults[i]).getResultType();
                /*
                 * Get the InetAddress of the associated HMC.
                 */
                InetAddress addr = rcc.getServerAddressByIndex(
                        ((NIExportFileResultImpl) finalOffloadResults[i]).getHmc());
                
                if (addr == null) {
                    /*
                     * Client was aware of a successful result, but
                     * now believes there is no connection to that HMC since the
                     * InetAddress is now null. Error will be returned to the
                     * caller indicating this fact.
                     */                    
                    finalOffloadResults[i] = new NIExportFileResultImpl(
                            false,
                            -1099688445,
                            null,
                            null,
                            0,
                            0,
                            null,
                            null,
                            resultType,
                            null);
                    
                } else {
                    /*
                     * Connection details appear to be in place. Create the client
                     * to assist in retrieving the file from the console.
                     */
                    NIAuditLogExportClient client = new NIAuditLogExportClient(
                            addr,
                            (NIExportFileResultImpl) finalOffloadResults[i]);
                    finalOffloadResults[i] = (NIExportFileResultImpl) client.exportFile((File) params[1], false);
                    if(((NIExportFileResultImpl) finalOffloadResults[i]).getResultType() == null) {
                        ((NIExportFileResultImpl) finalOffloadResults[i]).setResultType(resultType);
                    }
                    
                    /*
                     * Remove duplicate lines from the offloaded configuration file.
                     */
                    if(finalOffloadResults[i].isSuccessful() && 
                            ((NIExportFileResultImpl) 
                            finalOffloadResults[i]).getUniqueFileName().contains(
                            "@thisisconfigfilekey@")) {

                        // Only successful results whose unique file name contains the marker are
                        // deduplicated. The file is the relative name under the target directory.
                        String relativeFileName = finalOffloadResults[i].
                            getRelativeFileName();
                        File targetDirectory = (File) params[1];
                        File relativeFile = new File(targetDirectory, relativeFileName);
                        boolean succ = duplicateFile(relativeFile);
                        if(!succ) {
                            // A failed rewrite replaces the result with a failure using code 2,
                            // keeping the saved result type.
                            finalOffloadResults[i] = new NIExportFileResultImpl(
                                    false,
                                    2,
                                    null,
                                    null,
                                    0,
                                    0,
                                    null,
                                    null,
                                    resultType,
                                    null);
                        }
                    }                    
                }
            }
        }
        return finalOffloadResults;
    }
    
    /**
     * Rewrites the given file keeping only the first occurrence of each line.
     * @param file file to rewrite.
     * @return true if the file was rewritten without errors.
     */
    private boolean duplicateFile(File file) {
        boolean succ = true;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            // LinkedHashSet drops repeated lines but keeps the order of first occurrence, e.g.
            // lines a, b, a, c become a, b, c. The comparison is exact, so repeated blank lines
            // collapse to one, while lines that differ only in trailing spaces are both kept.
            LinkedHashSet<String> set = new LinkedHashSet<String>();
            while((line = reader.readLine()) != null) {
                set.add(line);
            }
            
            Iterator it = set.iterator();
            // The whole file has already been read into memory here, because opening a FileWriter
            // truncates the file; opening it before reading would lose the content. Lines are
            // written back in first-seen order with the platform line separator.
            writer = new BufferedWriter(new FileWriter(file));
            while(it.hasNext()) {
                String uniqueLine = (String) it.next();
                writer.write(uniqueLine);
                writer.newLine();
                writer.flush();
            }
        } catch (Exception e) {
            logger.error("Failed to duplicate file.");
            logger.throwable(e);
            succ = false;
        } finally {
            // Each stream is closed in its own try, so a failure closing the reader still lets the
            // writer be closed. Any close failure also makes the method return false.
            try {
                if(reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                logger.error("Failed to close reader.");
                logger.throwable(e);
                succ = false;
            }
            
            try {
                if(writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                logger.error("Failed to close writer.");
                logger.throwable(e);
                succ = false;
            }

        }
        return succ;
    }

    /**
     * Override the results processor and first invoke the super class level method.
     * Once this is done, inspect the command responses and process them accordingly.
     */
    @Override
    protected Object processResults(NICommand[] receivedCommands) throws Exception {
        
        // The base class result is computed first. It is returned untouched when there is no first
        // command to take the method name from.
        Object result = super.processResults(receivedCommands);
        
        if (receivedCommands == null || receivedCommands.length <= 0 || receivedCommands[0] == null) {
            return result;
        }

        // The first command's method name decides the processing; getCommands builds every command
        // of one call from the same method.
        String methodName = receivedCommands[0].getMethodName();
        if (EXPORT_FILE.equals(methodName)) {
            result = processExportFileResults(receivedCommands, (NIExportFileResult[]) result);
        } else if (IMPORT_FILE.equals(methodName)) {
            
            /*
             * The import result may be an array or a single result.
             */
            if (result.getClass().isArray()) {
                // Depending on the call, importFile may answer with an array or with a single
                // result; the runtime type decides which handler runs.
                result = processImportFileResults(receivedCommands, (NIImportFileResult[]) result);
            } else {
                result = processImportFileResult(receivedCommands, (NIImportFileResult) result);
            }
        } else if (GENERATE_PST.equals(methodName)) {
            // PST results ignore the base class result and are rebuilt from each command's own
            // response.
            result = processPSTExportResult(receivedCommands);
        } else if(APPLY_PST.equals(methodName)) {
            result = processPSTImportResult(receivedCommands);
        } else if(EXPORT_CONFIG_FILE.equals(methodName)) {
            result = processConfigurationDataResult(receivedCommands, (NIExportFileResult[]) result);
        }
        
        return result;
    }
    
    /**
     * The index of the result corresponds to the index of the command.
     * In case of PST import, there is one command per cec and one result per command. 
     * @param receivedCommands Result of the NICommand exchange
     * @return NIImportFileResult[]
     */
    private Object processPSTImportResult(NICommand[] receivedCommands) {
        NIImportFileResult[] results = new NIImportFileResult[receivedCommands.length];
        for(int i = 0; i < results.length; i++) {
            if(receivedCommands[i] != null) {
                Object commandResponse = receivedCommands[i].retrieveResponseData();
                
                if(commandResponse != null) {
                    // Only the first element of each response array is used. A null command or
                    // null response leaves null at that index.
                    results[i] = ((NIImportFileResult[]) commandResponse)[0];
                }
            }
        }
        return results;
    }
    
    /**
     * The index of the result corresponds to the index of the command.
     * In case of PST export, there is one command per cec and one result per command. 
     * @param receivedCommands Result of the NICommand exchange
     * @return NIExportFileResult[]
     */
    private Object processPSTExportResult(NICommand[] receivedCommands) {
        NIExportFileResult[] results = new NIExportFileResult[receivedCommands.length];
        for(int i = 0; i < results.length; i++) {
            if(receivedCommands[i] != null) {
                Object commandResponse = receivedCommands[i].retrieveResponseData();
                
                if(commandResponse != null) {
                    results[i] = ((NIExportFileResult[]) commandResponse)[0];
                }
            }
        }
        return results;
    }
    

}
