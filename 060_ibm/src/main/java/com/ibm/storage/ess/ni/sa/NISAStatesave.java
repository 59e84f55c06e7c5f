package com.ibm.storage.ess.ni.sa;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIPEPackageResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIKonaLeft;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.option.NIKonaRight;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Copies state-save files from the MN of both konas over scp into a local directory. For each kona
 * it tries the DA partition first and falls back to the CF partition. The trServise field is set
 * only by copyAll, so copySsFromKona and copySS depend on copyAll having run first.
 */
public class NISAStatesave {

	private NITraceService trServise;

	/**
	 * The method copy all available State-Save from the DA partition and from the CF partition
	 * into the send2IBM directory.
	 * it send to the NISAUtilities class the essId and the destination directory
	 * and get from it the MN Ip for Kona0 and Kona1
	 * from the NIServices it get the relevant password for each kona using the method &#34getPassword&#34
	 * from the NITraceService it get the path and copy all the state saves from the MN to the local directory
	 *
	 * @param essniConnection NIServices object to communicate with the ESSNI and get the NITraceService object
	 * @param essId ESSNIID object to communicate with the IO towers through SM
	 * @return NISAResult the 'successful' field is true only if there is no problem on both konas
	 */
	public NISAResult copyAll(NIServices essniConnection, NIESSID essId) {
		if (0 != NISAUtilities.getInitialError())
			return new NISAResult(false, NISAUtilities.getInitialError());
		NISAUtilities.getLog().info("copyAll() - Starat. essId=" + essId);
		File destDir = NISAUtilities.getSend2IBMDir();
		if (null == destDir) {
			NISAUtilities.getLog().warning("copyAll() - fail to getthe send2IBM dir ");
			return new NISAResult(false, -1098383325);
		}
		NISAResult result = copyAll(essniConnection, essId, destDir);
		NISAUtilities.getLog().info("copyAll() - Finish, successful= " + result.getCode() + "\n");
		return result;
	}

	/**
	 * The method copy all available State-Save from the DA partition and from the CF partition
	 * it send to the NISAUtilities class the essId and the destination directory
	 * and get from it the MN Ip for Kona0 and Kona1
	 * from the NIServices it get the relevant password for each kona using the method &#34getPassword&#34
	 * from the NITraceService it get the path and copy all the state saves from the MN to the local directory
	 *
	 * @param essniConnection NIServices object to communicate with the ESSNI and get the NITraceService object
	 * @param essId ESSNIID object to communicate with the IO towers through SM
	 * @param destinationDir File the destination directory for the copy files
	 * @return NISAResult the 'successful' field is true only if there is no problem on both konas
	 */
	public NISAResult copyAll(NIServices essniConnection, NIESSID essId, File destinationDir) {
		if (0 != NISAUtilities.getInitialError())
			return new NISAResult(false, NISAUtilities.getInitialError());
		NISAUtilities.getLog().info("NISAStatesave.copyAll() Start: destinationDir = " + destinationDir);
		NISAResult result = NISAUtilities.preCond(essniConnection, essId, destinationDir);
		if (!result.isSuccessful()) {
			NISAUtilities.getLog().warning("copyAll() - Fail preCond");
			return result;
		}
		// preCond returns the MN addresses with index 0 for kona 0 and index 1 for kona 1. The
		// loop below passes konaIp[i] together with kona number i.
		String[] konaIp = result.getArray();
		
		// The date query only logs when it fails, so an unresolvable kona 0 host does not stop the
		// copy.
		try {
			new NISAMonitor().pDate(InetAddress.getByName(konaIp[0]));
		} catch (UnknownHostException e) {
			NISAUtilities.getLog().warning("copyAll() - can't get the reef date.\n the Exception is: \n"	+ NISAUtilities.getExceptionStackTrace(e));		}
			
		// This is kept in the field because copySsFromKona and copySS read trServise rather than
		// taking it as a parameter.
		trServise = essniConnection.getTraceService();
		if (null == trServise) {
			NISAUtilities.getLog().warning("NISAStatesave.copyAll() - Fail to get NITraceService from essni connection");
			result.setCode(-1098383334);
			return result;
		}
		NISAUtilities.getLog().info("NISAStatesave.copyAll() - get TraceService - success");
		NISAResult[] resSS = new NISAResult[2];
		String[][] copiedFilesList = new String[2][];
		int[] copiedLen = new int[2];
		int totCopied = 0;
		// Each kona is handled on its own, so an exception on kona 0 does not stop kona 1. After
		// this loop resSS[i] is never null, because the catch fills it in.
		for (int i = 0; i < 2; i++) {
			try {
				resSS[i] = copySsFromKona(i, konaIp[i], destinationDir, essId, essniConnection);
				copiedFilesList[i] = resSS[i].getCopiedFiles();
				// A null copied list counts as zero files.
				copiedLen[i] = (null == copiedFilesList[i] ? 0 : copiedFilesList[i].length);
				totCopied += copiedLen[i];
			} catch (Exception e) {
				NISAUtilities.getLog().warning("copyAll() - Fail in kona " + i + " The Exception is: \n " + NISAUtilities.getExceptionStackTrace(e) + "\n");
				if (null == resSS[i])
					resSS[i] = new NISAResult(false, -1098383328);
				else
					resSS[i].setCode(-1098383328);
			}
		}
		// When both konas fail, no file list is returned. If both report -1098383320 (nothing
		// new), that code is passed on; any other pair of failures gives -1098383345.
		if (!resSS[0].isSuccessful() && !resSS[1].isSuccessful()) {
			if (-1098383320 == resSS[0].getCode() && -1098383320 == resSS[1].getCode()) {
				NISAUtilities.getLog().warning("copyAll() - no SS in both konas ");
				return new NISAResult(false, -1098383320);
			}
			NISAUtilities.getLog().warning("copyAll() - Fail in both konas - no StateSave! \n");
			return new NISAResult(false, -1098383345);
		}
		// Kona 0 files come first, then kona 1. For example, with 2 and 3 files the kona 1 files
		// land at indexes 2 to 4.
		String[] totFilesList = new String[totCopied];
		for (int i = 0; i < copiedLen[0]; i++)
			totFilesList[i] = copiedFilesList[0][i];
		for (int i = 0; i < copiedLen[1]; i++)
			totFilesList[i + copiedLen[0]] = copiedFilesList[1][i];
		NISAUtilities.getLog().info("copyAll() finish - getCopiedFilesList - OK. cl0-" + copiedLen[0] + " cl1-" + copiedLen[1]);
		result.setCopiedFiles(totFilesList);
		// A kona that reported -1098383320 is not counted as failed. So one kona with nothing new
		// and the other copied is still a success. A real failure on only kona 1 gives
		// -1098383321, and on only kona 0 gives -1098383322. The copied files are kept in either
		// case.
		if (resSS[0].isSuccessful() && !resSS[1].isSuccessful() && -1098383320 != resSS[1].getCode())
			result.setCode(-1098383321);
		else if (!resSS[0].isSuccessful() && resSS[1].isSuccessful() && -1098383320 != resSS[0].getCode())
			result.setCode(-1098383322);
		else
			result.setSuccessful(true);
		NISAUtilities.getLog().info("copyAll() - finish. RC0= " + resSS[0].getCode() + " RC1= " + resSS[1].getCode());
		return result;

	}

	/**
	 * This method get the MN IP & password, and make sure the dump exist (on CF or DA, using NITraceService)
	 * from SM get the list of dump, scp the files
	 * @param konaNum integer the kona number 0 or 1
	 * @param konaIP  String MN IP address
	 * @param destDir File, the path to save the files
	 * @param essId	NIESSID the ESSNI ID 
	 * @param essniConnection NIServices the NI object to comunicate with it 
	 * @return NISAResult contain a list of all the files that are copied successfully
	 * @throws NIUnavailableServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIServerException
	 */
	private NISAResult copySsFromKona(int konaNum, String konaIP, File destDir, NIESSID essId, NIServices essniConnection)
		throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException
	{
		NISAUtilities.getLog().info("\nNISAStatesave.copySsFromKona() - Start \n for kona-" + konaNum + " konaIP=" + konaIP + " destDir=" + destDir);

		NISAResult result = new NISAResult();
		String password = NISAUtilities.getPassword(essId, essniConnection, konaNum);
		if (null == password) {
			NISAUtilities.getLog().warning("copySsFromKona Fail to get password");
			return new NISAResult(false, -1098383343);
		}
		NISAUtilities.getLog().info("copySsFromKona finish get password - OK");
		NIKonaOption konaOption = (0 == konaNum ? NIKonaLeft.Option : NIKonaRight.Option);
		String srcDir = null;
		// Mode 0 refreshes the DA list. Code -1099694075 becomes -1098383320, code 0 copies from
		// DA, and any other code falls back to the CF partition.
		NIPEPackageResult pepRes = trServise.updateSSlist(essId, konaOption, 0);
		int res = pepRes.getCode();
		switch (res) {
		case -1099694075:// dump does not exist
			NISAUtilities.getLog().info("No new SS on DApart.");
			return new NISAResult(false, -1098383320);
		case 0: // copy from DA
			srcDir = NISAUtilities.getProperty("DA_SRC_SS_DIR");
			result = copySS(essId, konaOption, konaIP, srcDir, password, destDir, 0);
			break;
		default:
			NISAUtilities.getLog().warning("Fail to updateDAsslist. " + (res == 2 ? "DApart not mounted" : res == -1099694077 ? "script not found" : "unknows Error"));
			// The CF steps run in order: mode 2 (logged as creating CFSS4Copy) and then mode 1,
			// which refreshes the CF list. Mode 1 runs only after mode 2 succeeded.
			pepRes = trServise.updateSSlist(essId, konaOption, 2);
			if (!pepRes.isSuccessful()) {
				NISAUtilities.getLog().warning("copySsFromKona() - Fail to create CFSS4Copy");
				return new NISAResult(false, -1098383316);
			}
			pepRes = trServise.updateSSlist(essId, konaOption, 1);
			if (pepRes.isSuccessful()) {
				srcDir = NISAUtilities.getProperty("CF_SRC_SS_DIR");
				result = copySS(essId, konaOption, konaIP, srcDir, password, destDir, 1);
				break;
			}
			// A CF "dump does not exist" gives the same -1098383320 as DA, so copyAll treats it as
			// nothing new instead of as a failure.
			if (-1099694075 == pepRes.getCode()) { //dump does not exist
				NISAUtilities.getLog().warning("No new SS on the CF");
				result.setCode(-1098383320);
				break;
			}

			NISAUtilities.getLog().warning("Fail to update the sslist on CF");
			result.setCode(-1098383327);
			break;
		}
		return result;
	}

	/**
	 * from SM get the list of dump, scp the files <br>
	 * the list contain all the files that copied. 
	 */
	private NISAResult copySS(NIESSID essId, NIKonaOption konaOpt, String konaIP, String srcDir, String pswd, File destDir, int mode) {
		// In CF mode (1) the header and level_cpss files are fetched once and zipped with every
		// state-save; slot 1 of files2zip holds the current one. Up to three rounds each refresh
		// the list, fetch it and copy every name on it. A single file that fails is skipped
		// without failing the call, so the result is successful even when it holds no files.
		NISAUtilities.getLog().info("\ncopySS() - Start. essid=" + essId + " konaOpt=" + konaOpt + " srcDir=" + srcDir + " mode=" + mode);
		NIPEPackageResult pepRes = null;
		ArrayList copiedFilesList = new ArrayList();
		String userName = NISAUtilities.getProperty("MN_USER_NAME");
		File ssFileList = null;
		String sslistName = NISAUtilities.getProperty("STATESAVE_LIST_FILE_NAME");
		String headerName = NISAUtilities.getProperty("HEADER_SUFFIX");
		String levelCPSSFileName = NISAUtilities.getProperty("LEVEL_CPSS_FILE_NAME");
		File[] files2zip = new File[3];
		if (mode == 1) {
			files2zip[0] = copySSFile(pswd, userName, konaIP, srcDir, destDir, headerName); // get header
			if (null == files2zip[0])
				NISAUtilities.getLog().warning("copySS() - can't get header");
			files2zip[2] = copySSFile(pswd, userName, konaIP, srcDir, destDir, levelCPSSFileName); // get level_cpss file
			if (null == files2zip[2])
				NISAUtilities.getLog().warning("copySS() - can't get level_cpss file");
		}
		File ssFile = null;
		for (int i = 0; i < 3; i++) {
			try {
				// A round ends early when the refresh throws or reports unsuccessful, which
				// includes "no dumps".
				pepRes = trServise.updateSSlist(essId, konaOpt, mode);
				NISAUtilities.getLog().info("\ncopySS() - update sslist cycle " + i + " results- " + (pepRes.isSuccessful() ? "dumps exist" : (pepRes.getCode() == -1099694075 ? "no Dumps" : "Error RC= " + String.valueOf(pepRes.getCode()))));
			} catch (Exception e) {
				NISAUtilities.getLog().warning("copySS() - fail update sslist cycle-" + i + " The Exception is \n" + NISAUtilities.getExceptionStackTrace(e));
				break; 
			}
			if (!pepRes.isSuccessful()) 
				break;
				
			// When the list cannot be fetched, this returns a failure. Files copied in earlier
			// rounds stay in destDir but are not reported.
			if (null == (ssFileList = copySSFile(pswd, userName, konaIP, srcDir, destDir, sslistName))) {
				NISAUtilities.getLog().warning("copySS() - fail to copy the sslist. kona " + konaOpt);
				return new NISAResult(false, -1098383327);
			}

			BufferedReader ssListReader = null;
			try {
				ssListReader = new BufferedReader(new FileReader(ssFileList));
			} catch (FileNotFoundException e) {
				NISAUtilities.getLog().warning("copySS() - sslist not found. kona " + konaOpt + ". the Exception is: \n" + NISAUtilities.getExceptionStackTrace(e));
				return new NISAResult(false, -1098383339);
			}
			if (null == ssListReader) {
				NISAUtilities.getLog().warning("copySS() - can't open sslist" + sslistName + " kona " + konaOpt);
				return new NISAResult(false, -1098383358);
			}

			try {
				String ssFileName = null;
				while (null != (ssFileName = ssListReader.readLine())) {
					NISAUtilities.getLog().info("copySS() - read line- " + ssFileName);
					// Names come from the remote list and are placed into both a remote scp path
					// and a local File. A line that is not a single plain name is skipped.
					if (!isPlainFileName(ssFileName)) {
						NISAUtilities.getLog().warning("copySS() - skip invalid file name in sslist- " + ssFileName);
						continue;
					}
					File copyFrom = null;
					if (NIKonaLeft.Option == konaOpt)
						copyFrom = NISAUtilities.getCopyFrom0Dir();
					else
						copyFrom = NISAUtilities.getCopyFrom1Dir();

					// warn if the file is already in the copyFrom0/1 directory
					String[] fileList = copyFrom.list();
					int l = fileList.length;
					for(int j=0 ; j<l ; j++){
						if(fileList[j].equals(ssFileName))
						{
							NISAUtilities.getLog().warning(ssFileName + " is in " + copyFrom + "cant scp the file now, it maybe used by another process");
						}
					}
							
					// Each file is first fetched into the staging directory for its kona
					// (copyFrom0 or copyFrom1) and then renamed into destDir. If a file with the
					// same name is already in staging, the code only warns and still runs the
					// copy.
					ssFile = copySSFile(pswd, userName, konaIP, srcDir, copyFrom, ssFileName);
					if (null == ssFile)	{
						NISAUtilities.getLog().warning("Failed to scp " + ssFile);
						continue;
					}
		
					try {
						File tmpFile = new File(destDir, ssFileName);
						// When the rename fails, the file stays in staging and is neither reported
						// nor marked copied.
						if (!ssFile.renameTo(tmpFile)) {
							NISAUtilities.getLog().warning("failed to move " + ssFile + "\n to " + tmpFile);
							continue;
						}
						ssFile = tmpFile;
					} catch (Exception e) {
						NISAUtilities.getLog().warning("failed to move " + ssFile + "\n under " + destDir + "\n the Exception is:\n" + NISAUtilities.getExceptionStackTrace(e));
						continue;
					}
					
					// In CF mode the header, the state-save and level_cpss are zipped into
					// "<name>.zip" in destDir. The unzipped state-save is then deleted, so the zip
					// path is what gets reported. A header or level_cpss entry that failed to copy
					// is passed to zipFiles as null.
					if (mode == 1) {
						files2zip[1] = ssFile;
						if (null == (ssFile = NISAUtilities.zipFiles(destDir, ssFileName + ".zip", files2zip))) {
							NISAUtilities.getLog().warning("copySS() - Fail to zip " + ssFileName);
							continue;
						}
						if (files2zip[1].delete())
							NISAUtilities.getLog().info("copySS() - delete " + files2zip[1].getName());
						else
							NISAUtilities.getLog().warning("copySS() -  fail to del " + files2zip[1].getName());
					}
					if (!copiedFilesList.add(ssFile.getAbsolutePath()))
						NISAUtilities.getLog().warning("copySS() - fail to add " + ssFile.getName() + " to copiedFileList");
					else
						NISAUtilities.getLog().info("copySS() - " + ssFile.getName() + " added to copiedFileList");
					
					// A file is marked only once it sits in destDir, and after zipping in CF mode.
					// The mode is passed so the mark goes to the same partition the file came
					// from. A failed mark is only logged.
					if (trServise.markStateSaveCopied(essId, konaOpt, ssFileName, mode).isSuccessful())
						NISAUtilities.getLog().info("copySS() - marked as copied file " + ssFileName);
					else
						NISAUtilities.getLog().warning("copySS() - fail to marked as copied file " + ssFileName);
				}
			} catch (Exception e) {
				NISAUtilities.getLog().warning("copySS() - fail read sslist. exception is: \n" + NISAUtilities.getExceptionStackTrace(e));
			}
				
			NISAUtilities.getLog().info("copySS() - finish reading " + sslistName);	
			try {
				// If closing fails, the rounds stop and this round's sslist is not deleted.
				ssListReader.close();
			} catch (IOException e) {
				NISAUtilities.getLog().warning("copySS() - fail close sslist cycle-" + i + " The Exception is \n" + NISAUtilities.getExceptionStackTrace(e));
				break;
			}
			// The list is deleted every round, so the next round works from a freshly fetched
			// copy.
			if (ssFileList.delete())
				NISAUtilities.getLog().info("copySS() - sslist deleted " + konaOpt);
			else
				NISAUtilities.getLog().warning("copySS() - sslist NOT deleted " + konaOpt);
		}
		// The header and level_cpss are deleted only after all rounds, because every zip in the
		// run reuses them.
		if (null != files2zip[0]) {
			if (files2zip[0].delete())
				NISAUtilities.getLog().info("copySS() - header deleted");
			else
				NISAUtilities.getLog().warning("copySS() - fail to delete header");
		}
		if (null != files2zip[2]) {
			if (files2zip[2].delete())
				NISAUtilities.getLog().info("copySS() - level_cpss file deleted");
			else
				NISAUtilities.getLog().warning("copySS() - fail to delete level_cpss file");
		}
		String[] copiedFilesArray = copiedFilesList2Array(copiedFilesList);
		NISAResult result = new NISAResult(true, 0);
		result.setCopiedFiles(copiedFilesArray);
		return result;
	}

	/**
	 * @param copiedFilesList {@link ArrayList} the copied files
	 * @return <tt>String[]</tt> the file list 
	 */
	private static boolean isPlainFileName(String name) {
		// Accepts only a single path component. It rejects null, empty, "." and "..", any '/' or
		// '\', any name that File does not keep as its own name, and whitespace or quotes, since
		// the name is joined into a space-separated scp argument string. For example, "../x" and
		// "a b" are both rejected.
		if (null == name || 0 == name.length() || ".".equals(name) || "..".equals(name))
			return false;
		if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || !name.equals(new File(name).getName()))
			return false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isWhitespace(c) || c == '"' || c == '\'')
				return false;
		}
		return true;
	}

	private String[] copiedFilesList2Array(ArrayList copiedFilesList) {
		NISAUtilities.getLog().info("NISAStatesave.copiedFilesList2Array() - start" );
		int size = copiedFilesList.size();
		NISAUtilities.getLog().info("NISAStatesave.copiedFilesList2Array() - copiedFilesList size = " + size);
		String[] filesName = new String[size];
		int i = 0;
		for (	Iterator it = copiedFilesList.iterator(); it.hasNext();)
			filesName[i++] = (String) it.next();
		return filesName;
	}

	/**
	 * This method will perform the scp of the dump
	 * @param pswd		String the password
	 * @param userName  String UserName
	 * @param srcIP		String the source IP
	 * @param srcDir	String the MN dir for the dumps  
	 * @param destDir	File  where to save the file. 
	 * @param fileName String the fileName
	 * @return <tt>null</tt> if fail, other wise - <tt>File</tt> object
	 */
	private File copySSFile(String pswd, String userName, String srcIP, String srcDir, File destDir, String fileName) {

		NISAUtilities.getLog().info("\nNISAStatesave.copySSFile() - start with: **** " + srcIP + " " + srcDir + " " + destDir.getAbsolutePath() + " " + fileName);
		int rc = -1;
		String response = null;
		String copyCommand = null;
		String cmdParms = null;
		try {
			if (NISAUtilities.linuxOs()) {
				copyCommand = NISAUtilities.getProperty("COPY_STATESAVE_LNX");
				// No separator is put between srcDir and fileName, so the directory property must
				// end with one. For example, "d/" plus "f" gives ":/d/f". On Linux the password is
				// the first argument, and on Windows it follows "-pw".
				cmdParms = pswd + " " + userName + "@" + srcIP + ":/" + srcDir + fileName + " " + destDir.getAbsolutePath();
			} else if (NISAUtilities.winOs()) {
				copyCommand = NISAUtilities.getProperty("COPY_STATESAVE_WIN");
				response = NISAUtilities.getProperty("SCP_RESPONSE");
				// The destination is quoted only for Windows. SCP_RESPONSE is passed to ourExec
				// only on Windows; on Linux it stays null.
				cmdParms = "-pw " + pswd + " " + userName + "@" + srcIP + ":/" + srcDir + fileName + " " + "\"" + destDir.getAbsolutePath() + "\"";
			} else {
				System.err.println("can not recognized the Operation System type");
				NISAUtilities.getLog().warning("NISAStatesave.copySSFile() -  Fail - can't recognized the Operation System");
				return null;
			}
			// the password is kept out of the log
			NISAUtilities.getLog().info("copySSFile() - cmdParms= " + userName + "@" + srcIP + ":/" + srcDir + fileName + " " + destDir.getAbsolutePath());
			rc = NISAUtilities.ourExec(copyCommand, cmdParms, response, null);
			// Exit code 0 alone is not accepted. The file must also exist under destDir with the
			// same name.
			if (0 != rc) {
				NISAUtilities.getLog().warning("NISAStatesave.copySSFile() - fail to run the scp - rc = " + rc);
				return null;
			}
		} catch (FileNotFoundException e) {
			NISAUtilities.getLog().warning("NISAStatesave.copySSFile() - fail the Exception is : \n" + NISAUtilities.getExceptionStackTrace(e));
			return null;
		}
		NISAUtilities.getLog().info("NISAStatesave.copySSFile() - finish copy file " + fileName + " check it ...");
		File copiedFile = new File(destDir, fileName);
		if (!copiedFile.isFile()) {
			NISAUtilities.getLog().warning("NISAStatesave.copySSFile() - fail the copied file is not a file");
			return null;
		}
		NISAUtilities.getLog().info("NISAStatesave.copySSFile() - file " + copiedFile.getAbsolutePath() + " copied correctly");
		return copiedFile;
	}

	private String[] getCopiedFilesList(File dir, String filesList) {
		// Reads the names listed in a file in dir and deletes that list file. Returns null if the
		// list cannot be read or any listed file is missing from dir.
		NISAUtilities.getLog().info("NISAStatesave.getCopiedFilesList() Start "+ " dir = "+dir.getAbsolutePath()+", filesList = "+filesList);
		String fileName = dir.getAbsolutePath() + File.separator + filesList;
		BufferedReader reader;
		ArrayList list = new ArrayList();

		try {
			File f = new File(fileName);
			reader = new BufferedReader(new FileReader(f));
			if (null == reader) {
				NISAUtilities.getLog().warning("NISAStatesave.getCopiedFilesList() - finish - Fail to open the file " + filesList);
				return null;
			}
			String line;
			while (null != (line = reader.readLine()))
				list.add(line);
			reader.close();
			if (f.delete())
				NISAUtilities.getLog().info("NISAStatesave.getCopiedFilesList() - delte the file list -  " + f.getName());
			else
				NISAUtilities.getLog().warning("NISAStatesave.getCopiedFilesList() - Fail to delete file list -  " + f.getName());
		} catch (IOException e) {
			NISAUtilities.getLog().warning("NISAStatesave.getCopiedFilesList() Filed IOException Exception for file " + filesList + " the Exception" + " details - \n " + NISAUtilities.getExceptionStackTrace(e));
			return null;
		}
		String seperator = System.getProperty("file.separator");
		String[] filesName = new String[list.size()];
		int i = 0;
		for (Iterator it = list.iterator(); it.hasNext();) {
			filesName[i] = (String) it.next();
			File f = new File(dir.getAbsoluteFile() + seperator + filesName[i]);
			if (!f.exists()) {
				NISAUtilities.getLog().warning("NISAStatesave.getCopiedFilesList() Filed the file " + filesName[i] + "doesn't copied");
				return null;
			}
			i++;
		}
		NISAUtilities.getLog().info("NISAStatesave.getCopiedFilesList() - Finish - OK");
		return filesName;
	}
	/**
	 * This method get the SS list for specific kona
	 * @param niServices NIServices the NI object (use to comunicate with SM)
	 * @param essId NIESSID the ESSNI ID (use to find the specific box)
	 * @param konaOpt NIKonaOption the kona (left or right)
	 * @return NISAResult contain the ssList
	 */
	protected NISAResult getSSList(NIServices niServices, NIESSID essId, NIKonaOption konaOpt) {
		NISAUtilities.getLog().info("getSSList() - for kona " + konaOpt);
		// Uses the same DA-then-CF decision as copySsFromKona, but the CF steps are checked
		// against code 0. Here any mode 1 failure, including "no dump", gives -1098383327.
		File sendDir = NISAUtilities.getSend2IBMDir();
		if (null == sendDir)
			return new NISAResult(false, -1098383325);

		NISAResult result;
		if (!(result = NISAUtilities.preCond(niServices, essId, sendDir)).isSuccessful()) {
			NISAUtilities.getLog().warning("getSSList() - no preConditions ");
			return result;
		}
		String[] reefIPs = result.getArray();
		String userName = NISAUtilities.getProperty("MN_USER_NAME");
		String pswd = null;
		// NIKonaLeft maps to 0 and any other option to 1; this indexes reefIPs and selects the
		// password.
		int konaNum = konaOpt instanceof NIKonaLeft ? 0 : 1;
		if (null == (pswd = NISAUtilities.getPassword(essId, niServices, konaNum)))
			return new NISAResult(false, -1098383343);

		String sslistLocDir = null;
		NITraceService traceService = niServices.getTraceService();
		NIPEPackageResult ssRes = null;
		try {
			ssRes = traceService.updateSSlist(essId, konaOpt, 0);
			int res = ssRes.getCode();
			switch (res) {
			case -1099694075:
				NISAUtilities.getLog().info("getSSList() - No SS in DApart");
				return new NISAResult(false, -1098383320);
			case 0:
				NISAUtilities.getLog().info("getSSList() - dump exist under DApart");
				sslistLocDir = NISAUtilities.getProperty("DA_SRC_SS_DIR");
				break;
			default:
				NISAUtilities.getLog().warning("getSSList() - Fail updateDAsslist. " + (res == 2 ? "DApart not mounted" : res == -1099694077 ? "script not found" : "unknows Error"));
				if (0 != (res = traceService.updateSSlist(essId, konaOpt, 2).getCode())) {
					NISAUtilities.getLog().warning("getSSList() - Fail to create CFSS4Copy. RC=" + res);
					return new NISAResult(false, -1098383316);
				}
				NISAUtilities.getLog().info("getSSList() - CFSS4Copy created OK");
				if (0 != (res = traceService.updateSSlist(essId, konaOpt, 1).getCode())) {
					NISAUtilities.getLog().warning("getSSList() - Fail update CF sslist. RC=" + res);
					return new NISAResult(false, -1098383327);
				}
				sslistLocDir = NISAUtilities.getProperty("CF_SRC_SS_DIR");
				break;
			}

		} catch (Exception e) {
			NISAUtilities.getLog().warning("getSSList() - fail updateSSlist.the Exception is:\n " + NISAUtilities.getExceptionStackTrace(e));
			return new NISAResult(false, -1098383328);
		}
		
		String sslistName = NISAUtilities.getProperty("STATESAVE_LIST_FILE_NAME");
		// The list is copied into the send2IBM directory. It is deleted only after it has been
		// turned into an array.
		File sslist = copySSFile(pswd, userName, reefIPs[konaNum], sslistLocDir, sendDir, sslistName);
		if (null == sslist) {
			NISAUtilities.getLog().warning("getSSList() - Fail to copy the sslist");
			return new NISAResult(false, -1098383338);
		}
		String[] ssFiles = NISAUtilities.fileList2array(sslist);
		if (null == ssFiles) {
			NISAUtilities.getLog().warning("getSSList() - Fail converet sslist to array");
			// If the list cannot be converted, this returns code 1 and leaves the list file in
			// place.
			return new NISAResult(false, 1);
		}
		sslist.delete();
		result.setArray(ssFiles);
		NISAUtilities.getLog().info("getSSList() - Finish. listZize=" + ssFiles.length);
		return result;
	}

	/**
	 * This method will get a file from the SSDir of the given kona
	 * @param niServices NIServices the NIService object used to comuncate with SM
	 * @param essid NIESSID the id of the essni
	 * @param ssName String the name of the file need to scp
	 * @param kona NIKonaOption the kona (left or right)
	 * @return NISAResult contain the copied file
	 */
	protected NISAResult  copySSFile(NIServices niServices,NIESSID essid, String ssName, NIKonaOption kona) {
		NISAUtilities.getLog().info("copySSFile() - Start. essid-" + essid + " ssFile-" + ssName + " kona-" + kona);
		// The name is checked before it reaches any path or scp argument.
		if (!isPlainFileName(ssName)) {
			NISAUtilities.getLog().warning("copySSFile() - invalid file name- " + ssName);
			return new NISAResult(false, -1098383345);
		}
		// STATESAVE_FILES_TYPE is used as a regex suffix. Names ending in it are taken from DA;
		// all others come from CF and are zipped with the header. In the CF case the reported name
		// becomes the zip name.
		boolean inDA = ssName.matches(".*" + NISAUtilities.getProperty("STATESAVE_FILES_TYPE"));
		String srcDir = inDA ? NISAUtilities.getProperty("DA_SRC_SS_DIR") : NISAUtilities.getProperty("CF_SRC_SS_DIR");
		File destDir = NISAUtilities.getSend2IBMDir();
		if (null == destDir)
			return new NISAResult(false, -1098383326);
		
		String[] reefIps = null;
		NISAResult result = NISAUtilities.preCond(niServices, essid, destDir);
		if (!result.isSuccessful())
			return result;
		reefIps = result.getArray();

		String user = NISAUtilities.getProperty("MN_USER_NAME");
		String pswd = null;
		int konaNum = kona instanceof NIKonaLeft ? 0 : 1;
		if (null == (pswd = NISAUtilities.getPassword(essid, niServices, konaNum)))
			return new NISAResult(false, -1098383343);

		File ssFile = copySSFile(pswd, user, reefIps[konaNum], srcDir, destDir, ssName);
		if (null == ssFile)
			return new NISAResult(false, -1098383345);
		if (!inDA) {
			File header = copySSFile(pswd, user, reefIps[konaNum], srcDir, destDir, NISAUtilities.getProperty("HEADER_SUFFIX"));
			File[] files = {header, ssFile};
			File ssZip = NISAUtilities.zipFiles(destDir, ssName + ".zip", files);
			if (null == ssZip)
				NISAUtilities.getLog().warning("copySSFile() - fail - zip SS & header");
			header.delete();
			ssFile.delete();
			ssName = ssZip.getName();
		}
		String[] s = {ssName};
		result.setCopiedFiles(s);
		return result;
	}
}
