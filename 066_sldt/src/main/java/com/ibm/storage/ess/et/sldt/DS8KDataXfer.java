package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.DS8KDevice;
import com.ibm.storage.ess.et.sldt.entity.DS8KRelationship;
import com.ibm.storage.ess.et.sldt.entity.DS8KVolumeMapping;
import com.ibm.storage.ess.et.sldt.entity.DS8KXferResult;
import com.ibm.storage.ess.et.sldt.entity.SLDTDaemonResult;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.utils.SLDTDaemonZipHandler;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.results.NIImportFileResultImpl;
import com.ibm.storage.ess.ni.services.NIFileManagementService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is responsible for transferring the PST
 */
public class DS8KDataXfer implements SLDTDaemonDataXfer
{

	/** the pprc pair */
	private DS8KRelationship pprcPair;
	
	/** the log for this class */
	private static Logger logger = SLDTDaemonLogger.getLogger(DS8KDataXfer.class);

	/** time of start*/
	private Date startTime = null;
	
	/** the ds8kdevice manager */
	private DS8KDeviceManager ds8kDeviceManager = new DS8KDeviceManager();
	
	/**
	 * Both connections are set by checkAvalability, used by the pull and push steps, and released
	 * by cleanup.
	 */
	private DS8KConnection srcConnection;
	private DS8KConnection tgtConnection;
	
	/**
	 * The factory supplies the dataXferWin and ignorePstSupport properties read below.
	 */
	private SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();

	
	/**
	 * Constructor
	 */
	public DS8KDataXfer(DS8KRelationship pprcPair)
	{
		this.pprcPair = pprcPair;
	}
	
	private XMLHandler xmlHandler = new XMLHandler();
	
	
	/**
	 * @return the pprcPair
	 */
	public DS8KRelationship getPprcPair()
	{
		return pprcPair;
	}
	
	/**
	 * @param pprcPair the pprcPair to set
	 */
	public void setPprcPair(DS8KRelationship pprcPair)
	{
		this.pprcPair = pprcPair;
	}


	/**
	 * Begin the data transfer from source to target
	 */
	public void beginXfer()
	{
		if (pprcPair == null)
		{
			logger.warn("begin the data transfer, the pprc pair is null...");
			throw new NullPointerException();
		}
		
		startTime = new Date();
		
	}

	/**
	 * End the data transfer from source to target
	 */
	public void endXfer()
	{
		if (pprcPair == null)
		{
			logger.warn("begin the data transfer, the pprc pair is null...");
			throw new NullPointerException();
		}
		
		DS8KXferResult result = pprcPair.getXferResult();
		
		// startTime is still null here unless beginXfer ran first on this instance.
		result.setLastStartTime(startTime);
		result.setLastEndTime(new Date());

		//set the next start time
		Calendar now = Calendar.getInstance();
		// The next start is counted from the last start, not the last end, so a long transfer
		// shortens the wait. If beginXfer never ran, the current time is used.
		now.setTime(result.getLastStartTime() == null 
				? new Date() 
						: result.getLastStartTime());
		
		// The property is taken as minutes and must be a valid int; a missing or non-numeric value
		// throws NumberFormatException. For example, a start at 10:00 with a value of 90 gives a
		// next start of 11:30.
		int xferInterval = Integer.parseInt(factory.getProperty("dataXferWin"));

		now.add(Calendar.MINUTE, xferInterval);
		
		result.setNextStartTime(now.getTime());
		
		
		File tmpFolder = null;
		tmpFolder = new File(SLDTDaemonManagerFactory.getWorkDir(),
							"data" + File.separator + pprcPair.getSrcId());
		
		
		// This removes the per-source work directory that both the pull and push steps read and
		// write. It must run only after both have finished.
		SLDTDaemonZipHandler.deleteDir(tmpFolder);

	}

	/**
	 * Add the fail counts for this relationship
	 * 
	 * @param resultCode the failure code
	 */
	public void addFailCnt(int resultCode)
	{
		// Passing 0 here is counted as a success, not a failure.
		setResult(resultCode);
	}



	/**
	 * Add the success counts for this relationship
	 */
	public void addSuccessCnt()
	{
		// set the last result code
		setResult(0);			
	}

	
	/**
	 * Set the result for this transfer
	 */
	private void setResult(int ret)
	{
		if (pprcPair == null)
		{
			logger.warn("set the transfer result, the pprc pair is null...");
			throw new NullPointerException();
		}
		DS8KXferResult result = pprcPair.getXferResult();
		
		result.setLastResult(ret);
		
		// set the total count
		result.setXferCount(result.getXferCount() + 1);
		
		logger.debug("set the total count to " + result.getXferCount());
		
		// Any nonzero code, negative ones included, counts as a failure.
		if (ret == 0)
		{
			// success
			result.setXferSucCont(result.getXferSucCont() + 1);
			
			logger.debug("set the successful count to " + result.getXferSucCont());
			
		}else
		{
			// failure
			result.setXferFailCont(result.getXferFailCont() + 1);

			logger.debug("set the failure count to " + result.getXferFailCont());
		}

	}

	/*
	 * Check availability, if the transfer can go on
	 */
	public void checkAvalability() throws DS8KDataXferException
	{
		if (pprcPair == null)
		{
			throw new NullPointerException();
		}
		
		//get the state of the pprcpair first
		if (pprcPair.getState().equals(DS8KRelationship.State.inactive))
		{
			logger.info("Inactive PPRC state for this relationship: <src_id=" + pprcPair.getSrcId() +
						">,<target_id=" + pprcPair.getTargetId() + ">");
			throw new DS8KDataXferException(302);
		}
		
		//try to get the src device first
		DS8KDevice srcdevice = ds8kDeviceManager.getDeviceById(pprcPair.getSrcId());

		//whether the PST support checks should be ignored
		boolean ignorpst = Boolean.parseBoolean(factory.getProperty("ignorePstSupport"));
		
		if (srcdevice == null)
		{
			throw new DS8KDataXferException(203);
		}
		
		//try to connect src device
		try
		{
			// The connection field is assigned before the checks, so cleanup still disconnects it
			// when 218 is thrown.
			srcConnection = new DS8KConnection(srcdevice);
			boolean connected = srcConnection.triggerConnection();
			
			// When the ignore flag is set, neither a failed connection nor missing PST support or
			// ET enablement stops the check.
			if (!ignorpst && (!connected || 
					!srcConnection.pstInstalled() || !srcConnection.etEnabled()))
			{
				throw new DS8KDataXferException(218);
			}
			
			srcConnection.setNICommandTimeout(1800);
			
		} catch (DS8KConnectionException e)
		{
			logger.error(e.getMessage(), e);
			// wrap the connection failure into a transfer exception
			throw new DS8KDataXferException(205, e.getCause());
		}

		
		
		//try to get the target device first
		DS8KDevice tgtdevice = ds8kDeviceManager.getDeviceById(pprcPair.getTargetId());

		if (tgtdevice == null)
		{
			throw new DS8KDataXferException(204);
		}
		
		
		//try to connect target device
		try 
		{
			tgtConnection = new DS8KConnection(tgtdevice);
			boolean connected = tgtConnection.triggerConnection();
			
			// On the target, only PST enablement is checked, with no ET check. The ignore flag
			// bypasses it the same way.
			if (!ignorpst && (!connected || !tgtConnection.pstEnabled()))
			{
				throw new DS8KDataXferException(219);
			}
			
			tgtConnection.setNICommandTimeout(1800);
			
		} catch (DS8KConnectionException e)
		{
			logger.error(e.getMessage(), e);
			// wrap the connection failure into a transfer exception
			throw new DS8KDataXferException(206, e.getCause());
		}
		
	}

	
	@Override
	public void pullSourcePstData() throws DS8KDataXferException
	{
		if (pprcPair == null)
		{
			throw new NullPointerException();
		}

		List vollist = pprcPair.getVolMappingList();
		// A null or empty mapping list stops the pull with 301 before any file is written.
		if (vollist == null || vollist.isEmpty())
		{
			logger.warn("There is no volume defined, abort the pull source data... ");
			throw new DS8KDataXferException(301);
		}
		
		// Writes pst_pprc_src_vol_list.xml into the per-source work directory. Null means the XML
		// or file step failed.
		File file = xmlHandler.saveSourceVolumesToXML(pprcPair);
		if (file == null)
		{
			// not filter successfully
			throw new DS8KDataXferException(207);
		}
		
		logger.info("Start to import source volume list xml file to source HMC.");
		
		// run PST command on source site
		NIESSID essID = new NIESSID(pprcPair.getSrcId());

		NIFileManagementService fms;
		NIImportFileResult importFileResult = null;

		// srcConnection is set only by checkAvalability, so that check must have passed on this
		// instance first.
		fms = srcConnection.getNiService().getFileManagementService();
		
		//import the source volume list xml file to source HMC
		try
		{
			importFileResult = fms.importFile(essID, "PST_Data_Import_Client_To_HMC", file, true);

			if (!importFileResult.isSuccessful())
			{
				// This single result code is reported as 218, the same code the availability check
				// uses for the source. Every other unsuccessful import is 208.
				if (importFileResult.getCode() == -1099688444)
				{
					throw new DS8KDataXferException(218);
				}
				else
				{
					throw new DS8KDataXferException(208);
				}
				
			}
		} catch (NIServerException e)
		{

				throw new DS8KDataXferException(
						208, e);
		}
		
		logger.info("Successfully import source volume list xml file to source HMC.");
		
		logger.info("Start to export PSTData on source site.");
		
		// generate pst ckpt file
		int hmcnumber = 0;
		NIExportFileResult[] epdr;
		// An HMC value of 0 selects HMC number 1 and any other value selects 2. The cast fails
		// with ClassCastException if the service returns another result type.
		if (((NIImportFileResultImpl) importFileResult).getHmc() == 0)
		{
			hmcnumber = 1;
		} else
		{
			hmcnumber = 2;
		}
				
		try
		{
			
			// One non-null successful entry is enough to go on, and failed entries are only
			// logged. An empty or all-failed array gives 209.
			epdr = fms.generatePSTData(essID, hmcnumber, true);

			boolean has_one_succ_result = false;
			// check client api result
			for (int j = 0; j < epdr.length; j++) 
			{
				if (epdr[j] != null && !epdr[j].isSuccessful()) 
				{
					logger.debug("export pst data on source site with error code: " 
							+ epdr[j].getCode());
				}
			}
			
			for (int j = 0; j < epdr.length; j++) {
				if (epdr[j] != null && epdr[j].isSuccessful()) 
				{
					has_one_succ_result = true;
					break;
				}
			}
			if (!has_one_succ_result) 
			{
				logger.warn("There is no successful result for exporting source result file from source HMC.");
				throw new DS8KDataXferException(209);
			}
			
		} catch (NIUnsupportedException e)
		{
			logger.error("NI server do not support pst function", e);
			
			throw new DS8KDataXferException(218);
			
		} catch (NIServerException e)
		{
			throw new DS8KDataXferException(209, e);
		}
			

		
		logger.info("Successfully export PSTData on source site.");

		logger.info("Start to export source result file from source HMC.");
		
		// The source result jar is exported into the same per-source directory, where
		// validateSourceResult unpacks it and the push step later collects files.
		File exportFile = new File(SLDTDaemonManagerFactory.getWorkDir(),
				"data" + File.separator + pprcPair.getSrcId());
		
		NIExportFileResult[] exportFileReports = null;
		
		//export the source result file from source HMC
		try
		{
			exportFileReports = fms.exportFile(essID,
									 "PST_Source_Tar_Export_HMC_To_Client", exportFile, true);
			// A null or empty report array counts as a failed export, 210.
			if (exportFileReports == null || exportFileReports.length <= 0)
			{						
				logger.warn("Fail to get correct response for exportFile request on source HMC!");
				throw new DS8KDataXferException(
						210);
			}
		
		} catch (NIServerException e)
		{
			throw new DS8KDataXferException(
						210, e);
		}

		logger.info("Successfully export source result file from source HMC.");
		
		//validate the source result and filter out the source data file that will be pushed to the target
		if (!validateSourceResult(exportFileReports))
		{
			throw new DS8KDataXferException(
					211);
		}
	
	}

	/**
	 * Push the source data to the target site and apply it there
	 */
	@Override
	public void pushTargetPstData() throws DS8KDataXferException
	{
		if (pprcPair == null)
		{
			throw new NullPointerException();
		}

		List vollist = pprcPair.getVolMappingList();
		// Same guard as the pull: no mappings gives 301 before the mapping XML is written.
		if (vollist == null || vollist.isEmpty())
		{
			logger.warn("There is no volume defined, abort the push source data... ");
			throw new DS8KDataXferException(301);
		}
		
		logger.info("Start to filter source-target volume mapping to a xml file.");
		File file = xmlHandler.saveVolumeMappingToXML(pprcPair);
		
		if (file == null)
		{
			// not filtered successfully
			throw new DS8KDataXferException(212);
		}
		
		logger.info("Successfully filter source-target volume mapping to a xml file.");
		
		SLDTDaemonZipHandler zipHandler = new SLDTDaemonZipHandler();
		File zipFile = null;
		File targetDir = null;
		targetDir = new File(SLDTDaemonManagerFactory.getWorkDir(),
							"data" + File.separator + pprcPair.getSrcId());// for filter out source data file
		
		List<File> pushFileList = new ArrayList<File>();
		// pst.jar is written into the directory being scanned, but the scan runs before the jar
		// exists, so the jar never lists itself.
		String desZipFileName = targetDir.getPath() + File.separator + "pst.jar";
		
		//get the file list which will be filtered out from source-result file space
		this.getPushFileList(targetDir, pushFileList);
		
		
		// zip the file which will be push to target site to a jar file
		if (targetDir != null && pushFileList.size() > 0)
		{
			 zipFile = zipHandler.zipFiles(desZipFileName, pushFileList);	
		}
		
		
		// Null here means either that no files matched, so zipping was skipped, or that zipping
		// failed. Both cases give 217.
		if (zipFile == null)
		{
			logger.error("Fail to compress source data files to a jar file!");
			throw new DS8KDataXferException(
					217);
		}
		
		logger.info("Start to import source data file to target HMC.");
		// apply pst on target site
		NIImportFileResult ifr = null;
		
		NIESSID essID = null;
		// tgtConnection is likewise set only by checkAvalability, which must run before the push.
		NIFileManagementService fms = tgtConnection.getNiService().getFileManagementService();
				
		// import zip file to target machine about source data
		try
		{
			essID = new NIESSID(pprcPair.getTargetId());
			ifr = fms.importFile(essID, "PST_Data_Import_Client_To_HMC", zipFile, true);
			
			if (!ifr.isSuccessful())
			{
				
				// This single result code is reported as 219, matching the target availability
				// failure. Every other unsuccessful import is 216.
				if (ifr.getCode() == -1099688444)
				{
					throw new DS8KDataXferException(219);
				}
				
				throw new DS8KDataXferException(
						216);
			}
		} catch (NIServerException e)
		{

				throw new DS8KDataXferException(
						216,
						e);
		}
		
		logger.info("Successfully import source data file to target HMC.");
		logger.info("Start to uploadPSTData on target site.");
		// begin apply source file to target HMC
		int hmcnumber;
		// Same mapping as on the source side: HMC 0 becomes 1, anything else becomes 2.
		if (((NIImportFileResultImpl) ifr).getHmc() == 0)
		{
			hmcnumber = 1;
		} else
		{
			hmcnumber = 2;
		}
		
		try
		{
			
			// As on the source side, one successful entry is enough. An empty or all-failed array
			// gives 213.
			NIImportFileResult[] importFileResult = fms.applyPSTData(essID, hmcnumber, true);

			// check client api result
			for (int j = 0; j < importFileResult.length; j++) 
			{
				if (importFileResult[j] != null && !importFileResult[j].isSuccessful()) 
				{
					logger.debug("apply pst data on target site with error code: " + 
							importFileResult[j].getCode());
				}
			}
			
			boolean has_one_succ_result = false;
			for (int j = 0; j < importFileResult.length; j++) {
				if (importFileResult[j] != null && importFileResult[j].isSuccessful()) 
				{
					has_one_succ_result = true;
					break;
				}
			}
			if (!has_one_succ_result) 
			{
				logger.warn("There is no successful result for uploadPSTData to target site!");
				throw new DS8KDataXferException(
                        213);
			}
				
		} catch (NIUnsupportedException e) 
		{
			logger.error("NI server do not support pst function", e);
			throw new DS8KDataXferException(219);
		} catch (NIServerException e)
		{
			logger.error(e);
			throw new DS8KDataXferException(
                    213, e);
		}

		
		logger.info("Successfully uploadPSTData on target site.");
		logger.info("Start to export target result file from target HMC.");
		NIExportFileResult[] exportFileResults = null;
		File exportFile = new File(SLDTDaemonManagerFactory.getWorkDir(),
				"data" + File.separator + pprcPair.getSrcId());
		
		//export the apply result file from target HMC
		try
		{
			// get the result file from target HMC
			exportFileResults = fms.exportFile(essID,
						 "PST_Apply_Result_Export_HMC_To_Client", exportFile, true);

			// A null or empty result array counts as a failed export, 214.
			if (exportFileResults == null || exportFileResults.length <= 0)
			{
				logger.warn("Fail to get correct response for exportFile request on source HMC!");
				
				throw new DS8KDataXferException(
						214);
			} 
		} catch (NIServerException e)
		{
			throw new DS8KDataXferException(
					214, e);
		}

		logger.info("Successfully export target result file from target HMC.");
		//validate the result file from target HMC
		if (!validateTargetResult(exportFileResults))
		{
			logger.warn("Fail to get correct response for exportFile request on source HMC!");
			throw new DS8KDataXferException(
					215);
		}
		
	}
		
	
	/**
	 * Filter out the source result file which will be pushed to target site
	 * 
	 * @param dir  source result file directory  
	 * @param filterFileList  return filter out file list
	 */
	private void getPushFileList(File dir, List<File> filterFileList){
		
		String reg_ckpt = ".ckpt$";
		
		File[] file_list = null;
		
        if (dir != null && dir.isDirectory()) 
        {     
        	file_list = dir.listFiles();
        	
        	for (int i = 0; i < file_list.length; i++) 
        	{   
        		if (file_list[i].isFile()) 
        		{
        			String fname = file_list[i].getName();
        			File fp = new File(file_list[i].toString()); 
        			
        			if (fname.equals("pst_pprc_src_target_mapping.xml"))
        			{
        				filterFileList.add(fp);
        			} 
        			
        			Pattern p = Pattern.compile(reg_ckpt);
            		Matcher m = p.matcher(fname);
	            	if (m.find())
	            	{
	            		
	            		filterFileList.add(fp);
	            		
	            	}
        		}
        		
        		if (file_list[i].isDirectory()) 
        		{   
        			// The recursion reaches the per-jar directories that validateSourceResult
        			// unpacked, which is where the checkpoint files lie.
        			getPushFileList(file_list[i], filterFileList); 
        		}  
        	}
        }
        
        return;
	}
	
	
	/**
	 * Validate the last result received and continue to apply target data if
	 * we think it's valid
	 */
	private boolean validateSourceResult(NIExportFileResult[] efr)
	{
		boolean isSrcDataValid = false;
		
		List<SLDTDaemonResult> pstResultList = new ArrayList<SLDTDaemonResult>();		
		 
		if (efr != null) 
	    {    
            for (int i = 0; i < efr.length; i++) 
            {
                if (efr[i] != null && efr[i].isSuccessful()) 
                {
                    File tgt_dir = efr[i].getTargetDirectory();
                    String file_rel_name = efr[i].getRelativeFileName();
                    String fullFileName = (tgt_dir == null ? "" : tgt_dir.getPath() 
                    						+ File.separator)
                                    + file_rel_name;
                    
                    // as result file is a jar file type, name and path of jar file is : path/sourceDeviceID/file_rel_name/
                    if (tgt_dir != null) 
                    {
                        fullFileName = tgt_dir.getPath() + File.separator + 
                        				file_rel_name;
                    }
                    else
                    {
                        fullFileName = file_rel_name;
                    }
                    
                    // The unzip directory is the jar name with every dot replaced by an
                    // underscore, placed beside the jar. For example "src.jar" unpacks into
                    // "src_jar", so the directory name never equals the jar's.
                    String newFileRelName = file_rel_name.replaceAll("\\.", "_");
                    String newTgtDir = tgt_dir.toString() + File.separator + newFileRelName;
                    
                    //Uncompressed the src result jar file to related directory
                    SLDTDaemonZipHandler ziphandler = new SLDTDaemonZipHandler();
                    List fileList = null; 
                    fileList = ziphandler.unZipFiles(fullFileName, newTgtDir);
  
                    // The jar is deleted whether or not unzipping produced files. This keeps it
                    // out of the later .ckpt and mapping file scan of the same directory.
                    File zipFile = new File(fullFileName);  
                    if (zipFile != null) 
                    {	
                    	zipFile.delete();
                    }
                    
                    
                    //parse the result file to get the result information
                    if (fileList != null && fileList.size() > 0)
                    {
                        // create ckpt.result file object for parse it later
                        String src_result_fname = newTgtDir + File.separator + 
                        					"RESULT_SRC_GENERATE_DATA";
                        
                        File srcResultFile = new File(src_result_fname);
                            
                        if (srcResultFile.exists())
                        {
                                    
                        	//record the name of the other unzipped file (the data file) in the result
                            SLDTDaemonResult pstResult = parsePSTPPRCResult(src_result_fname, true);
                            // The data file name is recorded only when exactly two files were
                            // unpacked, the result flag file and one other. Otherwise the file
                            // name on the result stays unset.
                            if (fileList.size() == 2)
                            {
                            	for (int j=0 ; j<fileList.size() ; j++)
                            	{
                            		if (!((String)fileList.get(j)).equals(src_result_fname))
                            		{
                            			pstResult.setFileName((String)fileList.get(j));
                            			break;
                            		}
                            	}
                            }
                            
                            pstResultList.add(pstResult);
                            
                        } else
                        {
                            logger.info("Result flag file doesn't exist in the src jar result file: " + 
                            		fullFileName);
                            
                            isSrcDataValid = false;
                        }
                    }
                }
            }
	    }
		
	    // validate result file in this vector
	    
	    if (pstResultList.size() == 1) //if there is only one checkpoint received in exportFile
	    {
	        // With a single checkpoint, only error code 0 together with data ownership 3 is
	        // accepted. Any other pair, such as ec 0 with do 1, rejects the source data.
	        int ec = pstResultList.get(0).getErrorCode();
	        int data_ownership = pstResultList.get(0).getDataOwnership();
	        if (ec == 0 && data_ownership == 3)
	        {
	        	//if there is only one source ckpt received and the result is valid
	        	//then this result will be pushed to the target site
	        	logger.info("There is only one ckpt received, and the source result is valid, continue to push this data to target site");
	        	isSrcDataValid = true;
	        }else 
	        {
	        	isSrcDataValid = false;
	        }
	    }
	    
	    if (pstResultList.size() == 2) // if there are two checkpoints received in exportFile
	    {
	    	SLDTDaemonResult result_info1 = pstResultList.get(0);
	    	SLDTDaemonResult result_info2 = pstResultList.get(1);
	    	
	        int ec_1 = result_info1.getErrorCode();
	        int do_1 = result_info1.getDataOwnership();
	        int ec_2 = result_info2.getErrorCode();
	        int do_2 = result_info2.getDataOwnership();
	        
	        
	        // Accepted pairs with the first result leading: both ec 0 with ownership 2+1, 3+1 or
	        // 3+2; first ec 0 and ownership 3 with the second ec 1 or 2; or first ec 3 with the
	        // second ec 0 and ownership 1, 2 or 3. For example ec_1=0, do_1=3, ec_2=1 is accepted.
	        if ((ec_1 == 0 && do_1 == 2 && ec_2 == 0 && do_2 == 1)||
	        	(ec_1 == 0 && do_1 == 3 && ec_2 == 0 && do_2 == 1)||
	        	(ec_1 == 0 && do_1 == 3 && ec_2 == 0 && do_2 == 2)||
	        	(ec_1 == 0 && do_1 == 3 && ec_2 == 1)||
	        	(ec_1 == 0 && do_1 == 3 && ec_2 == 2)||
	        	(ec_1 == 3 && ec_2 == 0 && (do_2 == 3 || do_2 == 1 || do_2 == 2)))
	        {
	        	//accepted combinations of error code and data ownership, first result leading
	        	logger.info("There are two ckpts received, and the source result is valid, continue to push this data to target site");
	        	isSrcDataValid = true;
	        }
	        
	        // The same table with the two results swapped, so the order in which the HMC returns
	        // the checkpoints does not matter. A list of any size other than 1 or 2 leaves the
	        // result false.
	        if ((ec_2 == 0 && do_2 == 2 && ec_1 == 0 && do_1 == 1)||
		        (ec_2 == 0 && do_2 == 3 && ec_1 == 0 && do_1 == 1)||
		        (ec_2 == 0 && do_2 == 3 && ec_1 == 0 && do_1 == 2)||
	        	(ec_2 == 0 && do_2 == 3 && ec_1 == 1)||
		        (ec_2 == 0 && do_2 == 3 && ec_1 == 2)||
		        (ec_2 == 3 && ec_1 == 0 && (do_1 == 3 || do_1 == 1 || do_1 == 2)))
	        {
		        //the same combinations with the second result leading
		        logger.info("There are two ckpts received, and the source result is valid, continue to push this data to target site");  	
		        isSrcDataValid = true;
	        }
	    }
	    
	    return isSrcDataValid;
	}
	

	/**
	 * Validate the target result after apply the target data
	 */
	private boolean validateTargetResult(NIExportFileResult[] efr) 
		throws DS8KDataXferException
	{		
		
		boolean isResultValid = false;

		List<SLDTDaemonResult> results = new ArrayList<SLDTDaemonResult>();// keep the results received from exportFile.
		
		// The pattern is anchored at the start of the name, so "RESULT_TARGET_APPLY_DATA_N0000"
		// matches but "X_RESULT_TARGET_APPLY_DATA_N0000" does not.
		String result_fname_reg = "^RESULT_TARGET_APPLY_DATA_([0-9a-zA-Z]+)";// if apply target site data successfully, there will be a result file: *RESULT_TARGET_APPLY_DATA_N0000* 


		if (efr != null) 
		{
			for (int i = 0; i < efr.length; i++)
			{
				if (efr[i] != null && efr[i].isSuccessful()) 
				{
                      File tgt_dir = efr[i].getTargetDirectory();
                      String file_rel_name = efr[i].getRelativeFileName();// export file name, like RESULT_TARGET_APPLY_DATA_N0000
                      String fullFileName;

                      if (tgt_dir != null)
                      {
                		  fullFileName = tgt_dir.toString() + File.separator + file_rel_name;
					  } else 
					  {
						  fullFileName = file_rel_name;
					  }
                      
                      Pattern p = Pattern.compile(result_fname_reg);
                      Matcher m = p.matcher(file_rel_name);
                      
                      if (m.find()) 
                      {
                    	  File resultFile = new File(fullFileName);// create result file object
                          
                    	  if (resultFile.exists()) 
                          {
                        	    SLDTDaemonResult pstResult;
                        	  
								pstResult = parsePSTPPRCResult(fullFileName, false);// parse tgt result file
                              results.add(pstResult);
                          } else 
                          {
                              logger.info("target result file doesn't exist in dir: " + fullFileName);
                              isResultValid = false;
                          }
                      } else 
                      {   
                    	  // unexpected result file name from target HMC
                    	  logger.info("Unknown result file from target site: " 
                    				+ fullFileName);
                    	  isResultValid = false;
                    	  // Scanning stops at the first unexpected name. Results parsed before it
                    	  // are still judged by the size checks below, which can set the flag to
                    	  // true again.
                    	  break;
                      }
				}
			}
		}
		
	    //Check if there is only one target site's result file received from export file request
	    if (results.size() == 1)
	    {
	        int ec = results.get(0).getErrorCode();
	        // For a single result, code 3 is valid and code 2 raises 304. Every other code, 0
	        // included, returns false.
	        if (ec == 3)
	        {
	        	logger.info("There is only one result file received, and the result is valid.");
	        	// result ec is 3 , so there is only one ckpt to be applied on target site
	        	isResultValid = true;
	        } else 
	        {
	              if (ec == 2)
	              {
	            	  logger.info("The target has no volumes under ET monitoring");
	            	  throw new DS8KDataXferException(304);
				  }
	        	isResultValid = false;
	        }
	     }
	    
		// check if there are two target site's result file received from export file request
		if (results.size() == 2)
		{
			SLDTDaemonResult result_info1 = results.get(0);
		    SLDTDaemonResult result_info2 = results.get(1);
		    
		    int ec_1 = result_info1.getErrorCode();
		    int ec_2 = result_info2.getErrorCode();
		    
			// if result ec is 0, it means that two ckpt files have been applied
			// successfully on target site
			// It means that it has been partly applied if one result ec is 2,
			// but we can continue go on work
		    if ((ec_1 == 0 && ec_2 == 0)) 
		    {
		        logger.info("There are two result files received, and the result are valid.");
		        isResultValid = true;
		    } else
		    {
		    	// An error code of 3 on either result is accepted whatever the other code is, for
		    	// example 3 and 5.
		    	if((ec_1 == 3 || ec_2 == 3) ) 
		    	{
			         // result ec is 3 , so there is only one ckpt to be applied on target site
			         logger.info("There are two result files received, and the result are valid.");
			         isResultValid = true;
			    } else
			    {
			    	// One result with code 0 and the other with 2 is taken as a partial apply and
			    	// still counts as valid. Both 2 raises 304 instead of returning false.
			    	if ((ec_1 == 0 && ec_2 == 2) || (ec_2 == 0 && ec_1 == 2))
			    	{
				         // We think it is partly applied if one result ec is 2
				         // and we can go on work
				    	logger.info("There are two result files received, and it is partially applied.");
			            isResultValid = true;
			         } else
			         {
			        	 if (ec_1 == 2 && ec_2 == 2)
			        	 {
			        		 //It's says there is not any target to be applied on target site. 
			        		 logger.info("The target has no volumes under ET monitoring");
			        		 throw new DS8KDataXferException(304);
						 } 
			        	 	logger.info("There are two result files received, but they are invalid!");
				    	    isResultValid = false;
			        }
			    }
		    }
		}
			
		return isResultValid;
		
			
	}
	
	/**
	 * Reads the file line by line. Lines starting with "ec=" or "do=" set the error code and data
	 * ownership, and a later line overrides an earlier one. Read errors are only logged, and the
	 * result is returned with whatever was parsed.
	 */
	private SLDTDaemonResult parsePSTPPRCResult (String srcFileName, boolean isSrc) 
	{
		SLDTDaemonResult pstResult = new SLDTDaemonResult(isSrc);
		BufferedReader br=null;
        
		// parse src file
		Pattern p_ec = Pattern.compile("^ec=([\\d]+)");
		Pattern p_do = Pattern.compile("^do=([\\d]+)");
		
	    try 
	    {
		      
			//create bufferreader object
			br = new BufferedReader(new FileReader(srcFileName));
			 
			String s1 = null;
			// read every line of the file
			if (null != br) 
			{
			        while ((s1 = br.readLine()) != null) 
			        {
			        	// parse error code
						Matcher matcher_ec = p_ec.matcher(s1);
						Matcher matcher_do = p_do.matcher(s1);
						if (matcher_ec.find()) 
						{
						    String ec_result = matcher_ec.group(1);
						    // A digit run too long for an int throws NumberFormatException, which
						    // is not caught here.
						    pstResult.setErrorCode(Integer.parseInt(ec_result));
						}
						
						if (matcher_do.find()) 
						{
						    String do_result = matcher_do.group(1);
						    pstResult.setDataOwnership(Integer.parseInt(do_result));
						}
			        }   
			}
			
		} catch (FileNotFoundException e)
		{
			logger.error(e.getMessage(), e);
		} catch (IOException e)
		{
			logger.error(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
			} catch (IOException e)
			{
				logger.error(e.getMessage(), e);
			}
		}
		
		// return pst result from source result file
		StringBuilder sb = new StringBuilder();
		sb.append("\n")
		.append("Result from the file: ").append(srcFileName).append("\n")
		.append("ec=")
		.append(pstResult.getErrorCode());
		
		// Data ownership appears in the log only for source results; target results are judged on
		// the error code alone.
		if (isSrc)
		{
			sb.append("\t").append("do=").append(pstResult.getDataOwnership());
		}

		logger.info(sb.toString());            
		
		return pstResult;
	}
	
	/**
	 * Builds the XML files that the HMCs import, writing them under the per-source work directory.
	 */
	private static class XMLHandler
	{
		/**
		 * this is the method that saves machine IDs and the their volumes
		 * as a xml file.
		 * 
		 * @param pprcPair
		 *            the pprc pair that defines the volumes.
		 * @return the xml file
		 */
		public File saveSourceVolumesToXML(DS8KRelationship pprcPair)
		{
			
			if (null == pprcPair)
			{
				throw new NullPointerException();
			}
			
			try
			{
				
				DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
				DocumentBuilder docBuilder = null;
				
				List<DS8KVolumeMapping> volMappinglist = pprcPair.getVolMappingList();
								
				// The list is not null-checked here; the callers reject a null or empty list
				// first.
				int volCnt = volMappinglist.size();
				
				
				docBuilder = docFactory.newDocumentBuilder();
				
				// root elements
				Document doc = docBuilder.newDocument();
				
				// create top level machine element
				Element topElement = doc.createElement("machine");
				
				//set the source device id of this top element
				topElement.setAttribute("sourceDeviceID", pprcPair.getSrcId());
				// volumeCnt always equals the number of volume child elements written below.
				topElement.setAttribute("volumeCnt", new Integer(volCnt).toString());
				
				/* set the volumes elements */
				for (int i = 0; i < volCnt; i++)
				{
					String volId = volMappinglist.get(i).getSrcVolumeID();
					
					//create a non-leaf node
					Element volElement = doc.createElement("volume");
					volElement.setAttribute("id", volId);
					
					//build the relationship between the top element and the volume object
					topElement.appendChild(volElement);
				}
				
				doc.appendChild(topElement);

				// write the content into xml file
				TransformerFactory tfFac = TransformerFactory.newInstance();

				Transformer tf = tfFac.newTransformer();
				
				final String TEMP_FILE_NAME = "pst_pprc_src_vol_list.xml";
				//indicate where to store the xml file
				File tmpDir = new File(SLDTDaemonManagerFactory.getWorkDir(),
									"data" + File.separator + pprcPair.getSrcId());
				// The per-source work directory is created here, so the pull step is what first
				// makes it exist.
				if (!tmpDir.exists()) 
				{
					tmpDir.mkdirs();
				}

				File tmpFile = new File(tmpDir, TEMP_FILE_NAME);
				
				BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(tmpFile), "UTF-8"));
			
				tf.setOutputProperty(OutputKeys.VERSION, "1.0");
				tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
				tf.setOutputProperty(OutputKeys.INDENT, "yes");

				try
				{
					tf.transform(new DOMSource(doc), new StreamResult(writer));
				} finally
				{
					writer.close();
				}
				
				return tmpFile;
			
			} catch (TransformerConfigurationException ex)
			{
				logger.error(ex.getMessage(), ex);
				
				return null;
			} catch (TransformerException ex)
			{
				logger.error(ex.getMessage(), ex);
				
				return null;
			} catch (ParserConfigurationException ex)
			{
				logger.error(ex.getMessage(), ex);
				
				return null;
			} catch (UnsupportedEncodingException ex)
			{
				logger.error(ex.getMessage(), ex);
				return null;
			} catch (IOException ex)
			{
				logger.error(ex.getMessage(), ex);
				return null;
			}

		}
		
		public File saveVolumeMappingToXML(DS8KRelationship pprcPair)
		{ 	  
		    if (null == pprcPair)
		    {
		        throw new NullPointerException();
		    }
		    	    
		    try
		    {
		        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		        DocumentBuilder docBuilder = null;
		        
		        
		        List<DS8KVolumeMapping> volMappinglist = pprcPair.getVolMappingList();
		        
		        int volCnt = volMappinglist.size();
		        
		        docBuilder = docFactory.newDocumentBuilder();
		        
		        //root elements
		        Document doc = docBuilder.newDocument();
		        // create top level machine element
		        Element topElement = doc.createElement("machine");
		        
		        //set the source device id and target device id of this top element
		        topElement.setAttribute("sourceDeviceID", pprcPair.getSrcId());
		        topElement.setAttribute("targetDeviceID1", pprcPair.getTargetId());
		        
		        topElement.setAttribute("volumeCnt", Integer.toString(volCnt));
		        
		        /* set the volumes elements */
		        DS8KVolumeMapping volMapping = null;
		        for (int i = 0; i < volCnt; i++)
		        {
		            volMapping = volMappinglist.get(i);
		            
		            //create a non-leaf node
		            Element volElement = doc.createElement("volumeMapping");
		            
		            volElement.setAttribute("srcVolumeID", volMapping.getSrcVolumeID());
		            volElement.setAttribute("targetVolumeID", volMapping.getTargetVolumeID());
		            
		            //build the relationship between the top element and the volume object
		            topElement.appendChild(volElement);
		        }
		        
		        doc.appendChild(topElement);
		        
		        // write the content into xml file
		        TransformerFactory tfFac = TransformerFactory.newInstance();
		        Transformer tf = tfFac.newTransformer();

		        //settings about file
		        String fileName = "pst_pprc_src_target_mapping.xml";
		        // Unlike the source list writer, this does not create the directory. It relies on
		        // the pull step having created it, and if it is missing, FileNotFoundException
		        // leads to null and then 212.
		        File tempFolder = new File(SLDTDaemonManagerFactory.getWorkDir(), "data" + File.separator + pprcPair.getSrcId());
		        
		        File f = new File(tempFolder, fileName);
		        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
		        StreamResult result = new StreamResult(writer);
		        
		        DOMSource source = new DOMSource(doc);
		        
		        tf.setOutputProperty(OutputKeys.VERSION, "1.0");
		        tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		        tf.setOutputProperty(OutputKeys.INDENT, "yes");
		        
		        try
		        {
		            tf.transform(source, result);
		        } finally
		        {
		            writer.close();
		        }
		        
		        return f;
		        
		    }catch (TransformerConfigurationException ex) {
		    
		    	logger.error(ex.getMessage(), ex);
		        return null;
		    
		    }catch (TransformerException ex) {
		        	
		        	logger.error(ex.getMessage(), ex);
		            return null;
		            
		    }catch (ParserConfigurationException ex) {
	        	
	        	logger.error(ex.getMessage(), ex);
	            return null;
	            
		    }catch (UnsupportedEncodingException ex) {
	        	
	        	logger.error(ex.getMessage(), ex);
	            return null;
	            
		    }catch (IOException ex) {
		    
		    	logger.error(ex.getMessage(), ex);
		        return null;

		    }
		}
	}

	/**
	 * This can be called after checkAvalability fails partway; only the connections that were
	 * created get disconnected.
	 */
	public void cleanup()
	{
		
		//disconnect the source devices if necessary
		if (srcConnection != null)
		{
			logger.info("finally disconnect the source device.");
			srcConnection.disconnect();
		}
		
		//disconnect the target devices if necessary
		if (tgtConnection != null)
		{
			logger.info("finally disconnect the target device");
			tgtConnection.disconnect();
		}
		
	}

}
