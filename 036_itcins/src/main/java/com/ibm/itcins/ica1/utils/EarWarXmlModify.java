/*
 * Edits an XML file stored inside an archive, possibly nested inside inner archives, by running
 * the JDK jar tool in a fresh temporary directory. execute first extracts each nested entry in
 * turn from the one before it, starting from the outer archive. It then overwrites the XML with a
 * supplied file and/or passes it with the problems array to modifyXmlFile. Finally it writes the
 * changes back with jar -uf from the innermost archive outward. The result is null on success or
 * an error text, and the temporary tree is removed afterwards.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.FileUtils;
import com.installshield.wizard.service.file.FileService;

import java.io.File;

public class EarWarXmlModify {

	protected String  javaBinDir = null;
	protected FileService fileService = null;

	public EarWarXmlModify(FileService fileService, String javaBinDir) {
		this.fileService  = fileService;
		// Normalised once here because every command built later appends a separator and "jar" to
		// this value.
		this.javaBinDir   = ICAStringUtils.removeLastSlash(ICAStringUtils.goodSlashes(javaBinDir));
	}

	/**
	 * Returns null when earFile is null or does not exist, without doing anything. Otherwise it
	 * returns null on success, or the jar error output or exception text. Each containers entry is
	 * a path relative to the archive before it, and xmlFile is relative to the last container.
	 */
	public String execute(String earFile, String[] containers, String xmlFile, boolean replaceContent, String newContentFile, Object[] problems, ActionTimeBasedPercentEstimator percentEstimator) {
		final int SLEEP_TIME = 200;
		ProcUtl p = new ProcUtl();
		String errorMessage = null;
		String[] allContaniers = null;
		String tempDir = null;
		final String command  = javaBinDir + File.separator + "jar";
		StringBuffer sbErr = new StringBuffer();
		String sep = null;
		int count = 0;
		boolean procOK = true;
		try {
		    if ((earFile != null) && (new File(earFile).exists())) {

			    if (containers == null) containers = new String[0];
			    // The chain is the containers followed by the XML, e.g. {"a.war"} and
			    // "WEB-INF/web.xml" give ["a.war", "WEB-INF/web.xml"]. With no containers the
			    // chain is just [xmlFile], so the XML is pulled straight from earFile.
			    allContaniers = new String[containers.length + 1];
			    System.arraycopy(containers, 0, allContaniers, 0, containers.length);
			    allContaniers[containers.length] = xmlFile;

				tempDir = FileUtils.createTempDir();
				// Prefix for locating extracted entries on disk, since every jar run starts with a
				// cd into tempDir.
				sep =  ICAStringUtils.removeLastSlash(ICAStringUtils.goodSlashes(tempDir)) + File.separator;

				//
				// move to the temporary directory and extract the [outer].ear or [inner].war
		        String cmdLine = ICAStringUtils.isWindows() ? "cd /D " + ICAStringUtils.quoteOrUnquote(tempDir) + " && " : 
		        	                                          "cd " + ICAStringUtils.quoteOrUnquote(tempDir) + " && ";
				cmdLine += ICAStringUtils.quoteOrUnquote(command) + " -xf "; 
				cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(earFile)) + " ";
				cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashesUnix(allContaniers[0]));

				// sbErr is shared by every jar run, so an error message also carries the output of
				// earlier runs.
				p.system(cmdLine, false, null, sbErr, sbErr);
				// Polling only keeps the progress estimate moving; waitForProcess below still
				// supplies the exit code.
				if (percentEstimator != null) {
				    while(p.isProcessRunning()) {
				    	percentEstimator.updateOperationState();
				    	percentEstimator.sleep(SLEEP_TIME);
				    }
				}
			    if (p.waitForProcess() != 0) {
			        errorMessage = sbErr.toString();
			        procOK = false;
			    }

				// Each pass extracts chain element count+1 from the already extracted element
				// count. Because jar -xf writes into the current directory, all nested entries
				// land in the same tempDir tree. A failed earlier step or a missing expected entry
				// stops the chain.
				for (count = 0; count < (allContaniers.length - 1); count++) {
	                if ((errorMessage != null) || (!new File(sep + allContaniers[count]).exists())) {
	                	procOK = false;
	                    break;
	                }
					//
					// move to the temporary directory and extract the [middle].ear or [inner].war
					cmdLine = ICAStringUtils.isWindows() ? "cd /D " + ICAStringUtils.quoteOrUnquote(tempDir) + " && " : 
						                                   "cd " + ICAStringUtils.quoteOrUnquote(tempDir) + " && ";
					cmdLine += ICAStringUtils.quoteOrUnquote(command) + " -xf "; 
					cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(allContaniers[count])) + " ";
					cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashesUnix(allContaniers[count + 1]));

					p.system(cmdLine, false, null, sbErr, sbErr);
				    if (percentEstimator != null) {
					    while(p.isProcessRunning()) {
					    	percentEstimator.updateOperationState();
					    	percentEstimator.sleep(SLEEP_TIME);
					    }
				    }
				    if (p.waitForProcess() != 0) {
				        errorMessage = sbErr.toString();
				    }
				}
			    if ((errorMessage == null) && (procOK)) {
				    if (percentEstimator != null) {
				    	percentEstimator.updateOperationState();
				    }
					// Absolute path of the XML inside the extracted tree.
					String xmlFullpath = sep + ICAStringUtils.goodSlashes(xmlFile);
	                // Replacement happens only when requested and the new content file exists;
	                // otherwise the extracted XML is left as is.
	                if (replaceContent && (newContentFile != null) && (new File(newContentFile).exists())) {
		                errorMessage = copyXmlFile(fileService, tempDir, xmlFullpath, newContentFile);
	                }
	                if ((errorMessage == null) && (problems != null) && (new File(xmlFullpath).exists())) {
		                errorMessage = modifyXmlFile(fileService, javaBinDir, tempDir, xmlFullpath, problems);
	                }
				    // A missing XML stops the write-back without setting a message.
				    if ((errorMessage != null) || (!new File(xmlFullpath).exists())) {
	                    procOK = false;
				    }
			    }
				// Works innermost first so each outer container is updated with an inner one that
				// already holds the change. For ["a.war", "WEB-INF/web.xml"] the only pass updates
				// a.war with WEB-INF/web.xml.
				for (count = allContaniers.length - 2; count >= 0; count--) {
					if ((errorMessage != null) || (!procOK)) {
	                    break;
					}
					//
					// move to the temporary directory and store the altered content
					cmdLine = ICAStringUtils.isWindows() ? "cd /D " + ICAStringUtils.quoteOrUnquote(tempDir) + " && " : 
						                                   "cd " + ICAStringUtils.quoteOrUnquote(tempDir) + " && ";
					cmdLine += ICAStringUtils.quoteOrUnquote(command) + " -uf "; 
					cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(allContaniers[count])) + " ";
					cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashesUnix(allContaniers[count + 1]));

					p.system(cmdLine, false, null, sbErr, sbErr);
				    if (percentEstimator != null) {
					    while(p.isProcessRunning()) {
					    	percentEstimator.updateOperationState();
					    	percentEstimator.sleep(SLEEP_TIME);
					    }
				    }
				    if (p.waitForProcess() != 0) {
				        errorMessage = sbErr.toString();
				    }
				}

	            // Last step: puts the first container, or the XML itself when there are no
	            // containers, back into earFile.
	            if ((errorMessage == null) && (procOK)) {
					//
					// move to the temporary directory and store the altered content
					cmdLine = ICAStringUtils.isWindows() ? "cd /D " + ICAStringUtils.quoteOrUnquote(tempDir) + " && " : 
						                                   "cd " + ICAStringUtils.quoteOrUnquote(tempDir) + " && ";
					cmdLine += ICAStringUtils.quoteOrUnquote(command) + " -uf "; 
					cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashes(earFile)) + " ";
					cmdLine += ICAStringUtils.quoteOrUnquote(ICAStringUtils.goodSlashesUnix(allContaniers[0]));
	
					p.system(cmdLine, true, null, sbErr, sbErr);
				    if (percentEstimator != null) {
					    while(p.isProcessRunning()) {
					    	percentEstimator.updateOperationState();
					    	percentEstimator.sleep(SLEEP_TIME);
					    }
				    }
				    if (p.waitForProcess() != 0) {
				        errorMessage = sbErr.toString();
				    } else {
					    if (percentEstimator != null) {
					    	percentEstimator.updateOperationState();
					    }
				    }
	            }
			}
		} catch (Exception e) {
			errorMessage = e.toString();
		}
		// Runs after success, failure or an exception, because it sits outside the try.
		if (tempDir != null) {
			String path = null;
			int pos = 0;
			if (allContaniers != null) {
				for (count = allContaniers.length - 1; count >= 0; count--) {
					try {
						// delete the extracted entry and then its now-empty parent directories
						path = ICAStringUtils.goodSlashes(allContaniers[count]);
						// Deletes the entry, then walks up its parent path. File.delete fails on a
						// non-empty directory, which ends the walk. For "WEB-INF/web.xml" it
						// removes web.xml, then WEB-INF if nothing else remains in it.
						while ((path != null) && (path.length() > 0) && (new File(sep + path).exists()) && 
							   (new File(sep + path).delete())              && ((pos = path.lastIndexOf(File.separator)) >= 0)) {
							path = path.substring(0, pos);
						}
					} catch (Exception e) {
						//
						// do nothing
					}
				}
			}
			// Removes whatever the per-entry cleanup left in the temporary directory.
			FileUtils.deleteTempFile(tempDir);
		}
	    // The closing progress update is only made when no error text was recorded.
	    if ((percentEstimator != null) && (errorMessage == null)) {
	    	percentEstimator.updateOperationState();
	    }
		return errorMessage;
	}
	
	/**
	 * Edit-only form: no replacement file, so only the problems step can change the XML.
	 */
	public String execute(String earFile, String[] containers, String xmlFile, Object[] problems, ActionTimeBasedPercentEstimator percentEstimator) {
		return execute(earFile, containers, xmlFile, false, null, problems, percentEstimator);
	}
	
	public String execute(String earFile, String[] containers, String xmlFile, Object[] problems) {
		return execute(earFile, containers, xmlFile, problems, null);
	}

	/**
	 * A null container means the XML sits directly inside earFile.
	 */
	public String execute(String earFile, String container, String xmlFile, Object[] problems, ActionTimeBasedPercentEstimator percentEstimator) {
		String[] containers = (container != null) ? new String[] {container} : new String[0];
		return execute(earFile, containers, xmlFile, problems, percentEstimator);
	}
	
	public String execute(String earFile, String container, String xmlFile, Object[] problems) {
		String[] containers = (container != null) ? new String[] {container} : new String[0];
		return execute(earFile, containers, xmlFile, problems);
	}
	
	public String execute(String earFile, String xmlFile, Object[] problems) {
		String[] containers = new String[0];
		return execute(earFile, containers, xmlFile, problems);
	}

	/**
	 * Replace-only form: problems is null, so only the content copy changes the XML.
	 */
	public String replace(String earFile, String[] containers, String xmlFile, String contentFile, ActionTimeBasedPercentEstimator percentEstimator) {
		return execute(earFile, containers, xmlFile, true, contentFile, null, percentEstimator);
	}
	
	public String replace(String earFile, String[] containers, String xmlFile, String contentFile) {
		return replace(earFile, containers, xmlFile, contentFile, null);
	}

	/**
	 * A null container means the XML sits directly inside earFile.
	 */
	public String replace(String earFile, String container, String xmlFile, String contentFile, ActionTimeBasedPercentEstimator percentEstimator) {
		String[] containers = (container != null) ? new String[] {container} : new String[0];
		return replace(earFile, containers, xmlFile, contentFile, percentEstimator);
	}
	
	public String replace(String earFile, String container, String xmlFile, String contentFile) {
		String[] containers = (container != null) ? new String[] {container} : new String[0];
		return replace(earFile, containers, xmlFile, contentFile);
	}
	
	public String replace(String earFile, String xmlFile, String contentFile) {
		String[] containers = new String[0];
		return replace(earFile, containers, xmlFile, contentFile);
	}

	/**
	 * Creates the parent directory in the extracted tree when the archive had no such entry yet,
	 * then overwrites the XML. Returns null or the exception text, which execute passes back as
	 * its error.
	 */
	protected String copyXmlFile(FileService fileService, String tempDir, String xmlFile, String newContentFile) {
		String result = null;
		try {
			String xmlFilePath = fileService.getParent(xmlFile);
			if ((xmlFilePath != null) && (!fileService.fileExists(xmlFilePath))) {
				fileService.createDirectory(xmlFilePath);
			}
			fileService.copyFile(newContentFile, xmlFile, true);
		} catch (Exception e) {
			result = e.toString();
		}
		return result;
	}

	/**
	 * Receives the extracted XML path and the problems array. execute treats a null result as
	 * success and any other value as the error to return.
	 */
	protected String modifyXmlFile(FileService fileService, String javaBinPath, String tempDir, String xmlFile, Object[] problems) {
		String result = null;
		return result;
	}
}
