/*
 * Turns file-management proxy calls into commands addressed to HMCs or ESS servers, then
 * post-processes the executed commands into the value the caller sees. getCommands chooses how
 * many commands to build and where they go, based on the method name, the argument count and an
 * HMC selector argument. processResults takes the parent's result and dispatches on the first
 * command's method name. Its helpers download or upload files through NIAuditLogExportClient,
 * using the HMC address looked up through rcc, refuse to overwrite existing local files unless
 * forced, and remove repeated lines from downloaded configuration files. invoke turns an
 * unavailable server on exportFile into a failed result instead of an exception.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportClient;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NILogicalConfigCommand;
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
 * Invocation handler for file management calls. It routes the commands to the
 * HMCs or servers and post-processes the file transfer results.
 */
public class NIFileManagementServiceInvocationHandler extends
		NIHMCServiceInvocationHandler implements NIESSNIConstants {

	private static final Logger logger = NILoggerFactory
			.getLogger(NIFileManagementServiceInvocationHandler.class);

	/**
	 * The three HMC addresses differ only in name; DEFAULT_ADDRESS is used whenever the code does
	 * not or cannot target a specific HMC.
	 */
	private static final NIMessageRouterAddress DEFAULT_ADDRESS = new NIMessageRouterAddress(
			2, "HMC");
	private static final NIMessageRouterAddress HMC1_ADDRESS = new NIMessageRouterAddress(
			2, "HMC1");
	private static final NIMessageRouterAddress HMC2_ADDRESS = new NIMessageRouterAddress(
			2, "HMC2");
	/**
	 * These names are compared with both Method.getName() and NICommand.getMethodName(), so they
	 * must match the service interface's method names exactly.
	 */
	private static final String EXPORT_FILE = "exportFile";
	private static final String IMPORT_FILE = "importFile";
	private static final String QUERY_FILE_NAME = "queryExportFileNames";
	private static final String GENERATE_PST = "generatePSTData";
	private static final String APPLY_PST = "applyPSTData";
	private static final String OFFLOAD_PEPACKAGE = "offloadPEPackage";
	private static final String QUERY_PEPACKAGE = "queryPEPackageStatus";
	private static final String EXPORT_CONFIG_FILE = "exportConfigurationData";
	private static final String ACCEPT_DISCLIAIMER = "acceptDisclaimer";
	private static final String EXPORT_EASY_TIER_CSV_FILE = "exportEasyTierCSVFile";

	/**
	 * Kept alongside the parent's copy so that this class can query HMC connection status and
	 * resolve HMC indexes to addresses.
	 */
	private NIReliableCommunicationsClient rcc;

	/**
	 * Constructor for NIFileManagementServiceInvocationHandler.
	 * 
	 * @param rcc
	 *            The reliable communications client used to send commands.
	 */
	public NIFileManagementServiceInvocationHandler(
			NIReliableCommunicationsClient rcc) {
		super(rcc);
		this.rcc = rcc;
	}

	/**
	 * Invokes the called method. If the server is unavailable for an export
	 * file call, a failed export result is returned instead of the exception.
	 * 
	 * @param proxy
	 *            Proxy object the method was called on.
	 * 
	 * @param method
	 *            The method that was called.
	 * 
	 * @param args
	 *            The values passed into this method by the invoker.
	 * 
	 * @return The processed result of the call.
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		Object result = null;
		try {
			result = super.invoke(proxy, method, args);
		} catch (NIUnavailableServerException e) {
			// Only exportFile gets this conversion; the caller receives a one-element array
			// holding a failed result with the fixed code and null or zero fields, and every other
			// method rethrows.
			if (EXPORT_FILE.equals(method.getName())) {
				NIExportFileResult[] results = new NIExportFileResultImpl[1];
				results[0] = new NIExportFileResultImpl(false,
						-1099688445, null, null, 0, 0,
						null, null);
				result = results;
			} else {
				throw e;
			}
		}

		return result;
	}

	/**
	 * Builds the commands for a method call and sets their destination
	 * addresses.
	 * 
	 * @param method
	 *            Java reflect representation of the method called.
	 * 
	 * @param args
	 *            The values passed into this method by the invoker.
	 * 
	 * @param types
	 *            The parameter types of the method.
	 * 
	 * @return The array of commands that are constructed.
	 */
	@Override
	protected NICommand[] getCommands(Method method, Object[] args, Class[] types)
			throws NIParameterInvalidServerException {
		NICommand[] commands;
		// The argument counts pick the overloads that carry an HMC selector; other overloads with
		// these names fall through to the later branches, for example the four-argument exportFile
		// to the performance branch or the default.
		if ((IMPORT_FILE.equals(method.getName()) && args.length == 5)
				|| (EXPORT_FILE.equals(method.getName()) && args.length == 6)
				|| (QUERY_FILE_NAME.equals(method.getName()) && args.length == 4)) {

			int hmcArgIndex;
			NIMessageRouterAddress destination = null;
			// A system summary export always becomes a single command to the default address, and
			// its HMC selector is never read.
			if (EXPORT_FILE.equals(method.getName())
					&& args[1]
							.equals("SYSTEM_SUMMARY_Data_Export_HMC_To_Client")) {
				commands = new NICommand[] {
						new NICommand(method, args) };
				commands[0].getAddress().setDestinationAddress(DEFAULT_ADDRESS);
				return commands;
			}

			// The selector is argument 2 for queryExportFileNames and argument 4 for the import
			// and export overloads.
			if (QUERY_FILE_NAME.equals(method.getName())) {
				hmcArgIndex = 2;
			} else {
				hmcArgIndex = 4;
			}
			// The selector must be an Integer; any other type fails the cast.
			int targetHMC = ((Integer) args[hmcArgIndex]).intValue();

			// Dual addressing is used only when both HMC connections, indexes 0 and 1, report
			// status 0.
			boolean connectDual = rcc
					.getStatusOfConnectionToHMC(0) == 0
					&& rcc.getStatusOfConnectionToHMC(1) == 0;

			// Selector 0 means both HMCs and yields two commands, selector 1 or 2 yields one, and
			// any other value is rejected.
			switch (targetHMC) {
			case 0:
				commands = new NICommand[2];

				// First command for HMC1
				args[hmcArgIndex] = new Integer(1);
				commands[0] = new NICommand(method, args);

				// Second command for HMC2
				args[hmcArgIndex] = new Integer(2);
				commands[1] = new NICommand(method, args);

				if (connectDual) {
					// Set first command address
					destination = HMC1_ADDRESS;
					commands[0].getAddress().setDestinationAddress(destination);

					// Set second command address
					destination = HMC2_ADDRESS;
					commands[1].getAddress().setDestinationAddress(destination);
				} else {
					// Set first command address
					destination = DEFAULT_ADDRESS;
					commands[0].getAddress().setDestinationAddress(destination);

					// Set second command address
					commands[1].getAddress().setDestinationAddress(destination);
				}
				break;
			case 1:
			case 2:
				commands = new NICommand[1];

				// With both connections, selector 2 builds an address named "HMC2"; otherwise the
				// command goes to the default address.
				if (connectDual) {
					destination = new NIMessageRouterAddress(
							2, "HMC" + targetHMC);
				} else {
					destination = DEFAULT_ADDRESS;
				}

				commands[0] = new NICommand(method, args);
				commands[0].getAddress().setDestinationAddress(destination);
				break;
			// Values such as 3 or -1 end the call here with a parameter error.
			default:
				throw new NIParameterInvalidServerException(
						2, null,
						"Invalid HMC value.");
			}
		} else if (GENERATE_PST.equals(method.getName())
				|| APPLY_PST.equals(method.getName())) {
			// args[0] must be an NIESSID; one command goes to each of the two servers, named by
			// the ESS string followed by 0 and then 1.
			NIESSID esssystem = (NIESSID) args[0];
			String serverName = esssystem.toString();
			commands = new NICommand[2];
			for (int i = 0; i < commands.length; i++) {
				commands[i] = new NICommand(method, args);
				commands[i].getAddress().setDestinationAddress(
						new NIMessageRouterAddress(
								1, serverName + i));
			}
		} else if ((OFFLOAD_PEPACKAGE.equals(method.getName()) && args.length == 3)
				|| (QUERY_PEPACKAGE.equals(method.getName()) && args.length == 3)) {
			// Both branches read args[2], so the initial 1 is always replaced.
			int targetHMC = 1;
			if (OFFLOAD_PEPACKAGE.equals(method.getName())) {
				targetHMC = ((Integer) args[2]).intValue();

			} else {
				targetHMC = ((Integer) args[2]).intValue();
			}

			commands = new NICommand[1];
			commands[0] = new NICommand(method, args);
			// Unlike the selector above, a value other than 1 or 2, such as 0, is not rejected and
			// falls back to the default address.
			if (targetHMC == 1 || targetHMC == 2) {
				commands[0].getAddress().setDestinationAddress(
						new NIMessageRouterAddress(
								2, "HMC"
										+ targetHMC));
			} else {
				commands[0].getAddress().setDestinationAddress(DEFAULT_ADDRESS);
			}
		} else if (ACCEPT_DISCLIAIMER.equals(method.getName())) {
			// Follows the same two-server pattern as the PST branch, but builds logical
			// configuration commands.
			NIESSID esssystem = (NIESSID) args[0];
			String serverName = esssystem.toString();
			commands = new NICommand[2];
			for (int i = 0; i < commands.length; i++) {
				commands[i] = new NILogicalConfigCommand(method, args);
				commands[i].getAddress().setDestinationAddress(
						new NIMessageRouterAddress(1,
								serverName + i));
			}
		} else if ((EXPORT_FILE.equals(method.getName()) && args.length == 4 && ("Performance_Data_Export_HMC_To_Client".equals(args[1])
				|| "Performance_GUI_Formatted_Data_Export_HMC_To_Client".equals(args[1]) || args[1]
					.equals("Easy_Tier_Data_Export_HMC_To_Client")))
				|| (EXPORT_EASY_TIER_CSV_FILE.equals(method.getName())
						&& (args.length == 5) && args[1]
							.equals("Easy_Tier_Data_Export_HMC_To_Client"))) {

			// Performance and Easy Tier data exports are sent to HMC1
			commands = new NICommand[1];
			// Matches a four-argument exportFile whose args[1] is one of the three named export
			// types, or a five-argument exportEasyTierCSVFile of the Easy Tier type; HMC1 is used
			// even when only one HMC is connected.
			commands[0] = new NICommand(method, args);
			commands[0].getAddress().setDestinationAddress(HMC1_ADDRESS);
		} else {
			// Every other call, including exportConfigurationData and the unmatched import and
			// export overloads, becomes one command to the default address.
			commands = new NICommand[] {
					new NICommand(method, args)
			};
			commands[0].getAddress().setDestinationAddress(DEFAULT_ADDRESS);
		}
		return commands;
	}
	
	/**
	 * Returns true and marks every result as failed when overwriting is not forced and a
	 * successful result's local target file already exists; otherwise it returns false and leaves
	 * the array unchanged.
	 */
	private boolean wrapFileAlreadyExistError(
			NIExportFileResult[] fileOffloadResults, boolean forceOverwrite) {
		boolean wrapNeeded = false;
		File file = null;
		NIExportFileResultImpl tempResult = null;
		if (!forceOverwrite) {
			for (int i = 0; i < fileOffloadResults.length; i++) {
				if (fileOffloadResults[i].isSuccessful()) {
					// The local path is the result's target directory joined with its relative
					// file name, and the scan stops at the first file that already exists.
					file = new File(fileOffloadResults[i].getTargetDirectory(), fileOffloadResults[i]
								.getRelativeFileName());
					if (file.exists()) {
						wrapNeeded = true;
						break;						
					}
				}
			}

			if (wrapNeeded) {
				// Every entry is replaced in place, including entries that were already
				// unsuccessful, so the caller's array now holds the failed results with their
				// original file details.
				for (int i = 0; i < fileOffloadResults.length; i++) {
					// Keep original data but change command result code
					tempResult = ((NIExportFileResultImpl) fileOffloadResults[i]);
					fileOffloadResults[i] = new NIExportFileResultImpl(false,
							-1099688441,
							tempResult.getUniqueFileName(), tempResult
									.getRelativeFileName(), tempResult
									.getHmc(), tempResult.getPort(),
							tempResult.getFileSourceNode(), tempResult
									.getTargetDirectory());
				}
			}

			return wrapNeeded;
		}
		
		return wrapNeeded;
	}
	
    /**
     * Builds a new array in the same order; each successful entry is replaced by the outcome of
     * uploading its original file to the HMC it names.
     */
    private Object processImportFileResults(NICommand[] receivedCommands, NIImportFileResult[] fileImportResult) {
        NIImportFileResult[] result = null;
        if (fileImportResult != null) {
            result = new NIImportFileResult[fileImportResult.length];
            for (int i = 0; i < fileImportResult.length; i++) {
                result[i] = fileImportResult[i];
                // Null and unsuccessful entries are copied unchanged.
                if (fileImportResult[i] != null && fileImportResult[i].isSuccessful()) {
                    InetAddress address = rcc.getServerAddressByIndex(((NIImportFileResultImpl) fileImportResult[i]).getHmc());
                    if (address == null) {
                        // An HMC index that rcc cannot resolve becomes a failed result with the
                        // fixed code.
                        result[i] = new NIImportFileResultImpl(false, -1099688445L);
                    } else {
                        NIAuditLogExportClient client = new NIAuditLogExportClient(address, (NIImportFileResultImpl) fileImportResult[i]);
                        result[i] = client.importFile(((NIImportFileResultImpl) fileImportResult[i]).getOriginalFile());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Handles the single-result form of importFile; the file to upload comes from the first
     * command's third parameter.
     */
    private Object processImportFileResult(NICommand[] receivedCommands, NIImportFileResult fileImportResult) {
        NIImportFileResult result = fileImportResult;
        if (fileImportResult != null && fileImportResult.isSuccessful()) {
            InetAddress address = rcc.getServerAddressByIndex(((NIImportFileResultImpl) fileImportResult).getHmc());
            if (address == null) {
                result = new NIImportFileResultImpl(false, -1099688445L);
            } else {
                Object[] params = receivedCommands[0].getParameters();
                NIAuditLogExportClient client = new NIAuditLogExportClient(address, ((NIImportFileResultImpl) fileImportResult));
                result = client.importFile((File) params[2]);
            }
        }
        return result;
    }

    private Object processExportFileResults(NICommand[] receivedCommands, NIExportFileResult[] fileOffloadResults) {
        Object[] params = receivedCommands[0].getParameters();
        // For exportFile, params[3] is the force-overwrite flag and params[2] the local target
        // directory; a null input is returned as null, and a detected conflict returns the
        // rewritten array without downloading anything.
        if (fileOffloadResults != null && !wrapFileAlreadyExistError(fileOffloadResults, (Boolean) params[3])) {
            for (int i = 0; i < fileOffloadResults.length; i++) {
                if (fileOffloadResults[i].isSuccessful()) {
                    InetAddress addr = rcc.getServerAddressByIndex(((NIExportFileResultImpl) fileOffloadResults[i]).getHmc());
                    if (addr == null) {
                        fileOffloadResults[i] = new NIExportFileResultImpl(false, -1099688445, null, null, 0, 0, null, null);
                    } else {
                        NIAuditLogExportClient client = new NIAuditLogExportClient(addr, ((NIExportFileResultImpl) fileOffloadResults[i]));
                        // Each successful entry is replaced by whatever result the download client
                        // returns.
                        fileOffloadResults[i] = ((NIExportFileResultImpl) client.exportFile((File) params[2], false));
                    }
                }
            }
        }
        return fileOffloadResults;
    }

    /**
     * Requires at least one result, because an empty array fails at the first index.
     */
    private Object processConfigurationDataResult(NICommand[] receivedCommands, NIExportFileResult[] fileOffloadResults) {
        // The first entry is the first successful result before the last one
        // (with its extension stripped), the second entry is the last result.
        NIExportFileResult[] finalOffloadResults = new NIExportFileResult[2];
        // len is the index of the last result; with three results, only indexes 0 and 1 are
        // searched, and index 2 always becomes the second entry.
        int len = fileOffloadResults.length - 1;
        // If no result before the last succeeded, the first result is kept even if it failed; with
        // a single result, both slots hold the same object.
        finalOffloadResults[0] = fileOffloadResults[0];
        for (int i = 0; i < len; i++) {
            if (fileOffloadResults[i].isSuccessful()) {
                finalOffloadResults[0] = fileOffloadResults[i];
                String fileName = ((NIExportFileResultImpl) finalOffloadResults[0]).getRelativeFileName();
                // The name is cut at its first dot, so "cfg.tar.gz" becomes "cfg"; this changes
                // the input result object itself.
                String[] splitName = fileName.split("\\.");
                fileName = splitName[0];
                ((NIExportFileResultImpl) finalOffloadResults[0]).setRelativeFileName(fileName);
                break;
            }
        }
        finalOffloadResults[1] = fileOffloadResults[len];

        // Check whether the target files already exist.
        Object[] params = receivedCommands[0].getParameters();
        // Here params[2] is the force-overwrite flag and params[1] the target directory, one
        // position earlier than for exportFile.
        if (!wrapFileAlreadyExistError(finalOffloadResults, (Boolean) params[2])) {
            for (int i = 0; i < finalOffloadResults.length; i++) {
                if (finalOffloadResults[i].isSuccessful()) {
                    // The result type is saved first so that a replacement result, failed or
                    // downloaded, can keep it.
                    String resultType = ((NIExportFileResultImpl) finalOffloadResults[i])
                            .getResultType();
                    InetAddress addr = rcc
                            .getServerAddressByIndex(((NIExportFileResultImpl) finalOffloadResults[i])
                                    .getHmc());

                    if (addr == null) {
                        finalOffloadResults[i] = new NIExportFileResultImpl(false,
                                -1099688445, null, null, 0, 0, null,
                                null, resultType, null);
                        continue;
                    }

                    NIAuditLogExportClient client = new NIAuditLogExportClient(addr,
                            ((NIExportFileResultImpl) finalOffloadResults[i]));
                    finalOffloadResults[i] = ((NIExportFileResultImpl) client
                            .exportFile((File) params[1], false));

                    // Keep the original result type if the download did not set one.
                    if (((NIExportFileResultImpl) finalOffloadResults[i])
                            .getResultType() == null) {
                        ((NIExportFileResultImpl) finalOffloadResults[i])
                                .setResultType(resultType);
                    }

                    // Check if the file downloaded is a config file
                    if (finalOffloadResults[i].isSuccessful()) {
                        // Only downloads whose unique name contains the marker are treated as
                        // configuration files and de-duplicated in place in the target directory.
                        if (((NIExportFileResultImpl) finalOffloadResults[i])
                                .getUniqueFileName().contains("@thisisconfigfilekey@")) {
                            String relativeFileName = finalOffloadResults[i]
                                    .getRelativeFileName();
                            File targetDirectory = (File) params[1];
                            File relativeFile = new File(targetDirectory, relativeFileName);
                            boolean succ = duplicateFile(relativeFile);
                            // A de-duplication failure turns the download into a failed result
                            // with code 2, keeping only the result type.
                            if (!succ) {
                                finalOffloadResults[i] = new NIExportFileResultImpl(false,
                                        2, null, null, 0, 0,
                                        null, null, resultType, null);
                            }
                        }
                    }
                }
            }
        }

        return finalOffloadResults;
    }

    /**
     * Rewrites the file so that each distinct line appears only once, in the
     * order of its first occurrence.
     *
     * @param file the file to rewrite
     * @return true if the file was rewritten without errors
     */
    private boolean duplicateFile(File file) {
        boolean succ = true;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            // The whole file is read before it is reopened for writing, because opening the
            // FileWriter empties the file.
            reader = new BufferedReader(new FileReader(file));
            String line = null;
            // The LinkedHashSet keeps only the first occurrence of each line, so the lines a, b,
            // a, c are written back as a, b, c.
            LinkedHashSet<String> set = new LinkedHashSet<String>();
            while ((line = reader.readLine()) != null) {
                set.add(line);
            }

            writer = new BufferedWriter(new FileWriter(file));

            for (Iterator it = set.iterator(); it.hasNext();) {
                Object o = it.next();
                writer.write((String) o);
                writer.newLine();
                // Flushing after each line pushes every line to the file as soon as it is written.
                writer.flush();
            }

        } catch (Exception e) {
            // Any failure while reading or writing makes the method return false.
            logger.error("Failed to duplicate file.");
            logger.throwable(e);
            succ = false;
        } finally {
            // The reader and writer are closed in separate try blocks, so a failure closing one
            // still lets the other be closed; either close failure also returns false.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                logger.error("Failed to close reader.");
                logger.throwable(e);
                succ = false;
            }
            try {
                if (writer != null) {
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
	 * Processes the results of the executed commands into the return value of
	 * the called method, handling the file transfer specific post-processing.
	 * 
	 * @param receivedCommands
	 *            Array of executed commands with their response data.
	 * 
	 * @return The processed result from the commands executed.
	 */
	@Override
	protected Object processResults(NICommand[] receivedCommands)
			throws Exception {

		// The parent's result is returned unchanged unless the first command's method name selects
		// one of the branches below.
		Object result = super.processResults(receivedCommands);

		// A null or empty command array, or a null first command, skips post-processing.
		if (receivedCommands != null && receivedCommands.length > 0
				&& receivedCommands[0] != null) {
			String methodName = receivedCommands[0].getMethodName();

			if (EXPORT_FILE.equals(methodName)
					|| EXPORT_EASY_TIER_CSV_FILE
							.equals((methodName))) {
    result = processExportFileResults(receivedCommands, (NIExportFileResult[]) result);
} else if (IMPORT_FILE.equals(methodName)) {
    // importFile can come back as a single result or as an array, and the runtime type decides
    // which helper runs.
    if (result.getClass().isArray()) {
        result = processImportFileResults(receivedCommands, (NIImportFileResult[]) result);
    } else {
        result = processImportFileResult(receivedCommands, (NIImportFileResult) result);
    }
} else if (GENERATE_PST.equals(methodName)) {
    // The PST methods ignore the parent's result and rebuild it from each command's own response.
    result = processPSTExportResult(receivedCommands);
} else if (APPLY_PST.equals(methodName)) {
    result = processPSTImportResult(receivedCommands);
} else if (EXPORT_CONFIG_FILE.equals(methodName)) {
    result = processConfigurationDataResult(receivedCommands, (NIExportFileResult[]) result);
}
}
return result;
}

    /**
     * Produces one entry per command, taken from the first element of that command's response
     * array; a null command or a null response leaves its entry null.
     */
    private Object processPSTImportResult(NICommand[] receivedCommands) {
		NIImportFileResult[] results = new NIImportFileResult[receivedCommands.length];
		for (int i = 0; i < results.length; i++) {
			if (receivedCommands[i] != null) {
				Object commandResponse = receivedCommands[i]
						.retrieveResponseData();

				if (commandResponse != null) {
					results[i] = ((NIImportFileResult[]) commandResponse)[0];
				}
			}
		}
		return results;
	}

	/**
	 * Mirrors the import version for export results: one entry per command, taken from the first
	 * element of its response array.
	 */
	private Object processPSTExportResult(NICommand[] receivedCommands) {
		NIExportFileResult[] results = new NIExportFileResult[receivedCommands.length];
		for (int i = 0; i < results.length; i++) {
			if (receivedCommands[i] != null) {
				Object commandResponse = receivedCommands[i]
						.retrieveResponseData();

				if (commandResponse != null) {
					results[i] = ((NIExportFileResult[]) commandResponse)[0];
				}
			}
		}
		return results;
	}

}
