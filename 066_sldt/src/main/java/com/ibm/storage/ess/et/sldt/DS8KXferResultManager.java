/*
 * Serves DS8K data-transfer results by rebuilding a list with one result per relationship, taken
 * from a new DS8KRelationshipManager, on every query. It then filters, counts, sums or groups that
 * list by source SFI. getResultsXMLAsString renders those results as one XML document, together
 * with the status of devices that belong to no relationship. storeToXml writes that text to a file
 * under the work directory. No result list is kept between calls, so each method sees the
 * relationships as they are at call time.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.DS8KRelationship;
import com.ibm.storage.ess.et.sldt.entity.DS8KXferResult;
import com.ibm.storage.ess.et.sldt.entity.SLDTDaemonXferResult;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.utils.SLDTDaemonEncoding;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DS8KXferResultManager extends SLDTDaemonXferResultManager{
	private static Logger logger = SLDTDaemonLogger.getLogger(DS8KXferResultManager.class);
	private SLDTDaemonManagerFactory factory = null;
	public DS8KXferResultManager(){
		factory = SLDTDaemonManagerFactory.getInstance();
	}
	/**
	 * according to src sfi, query all the failure times of a particular src
	 * @param srcId
	 */
	@Override
	public int getFailureCountBySrc(String srcId){
		// Sums the failure counters of every result whose source matches. For example, two targets
		// of source A with 2 and 3 failures give 5, and an unknown source gives 0.
		List list = this.getResultList();
		DS8KXferResult result = null;
		int cnt = 0;
		for(int i=0;i<list.size();i++){
			result = (DS8KXferResult)list.get(i);
			if(result.getScrId().equals(srcId)){
				cnt += result.getXferFailCont();
			}
		}
		
		return cnt;
	}
	/**
	 * according to src sfi, query all the total times of a particular src
	 * @param srcId
	 */
	public int getTotalCountBySrc(String srcId){
		// Walks the list the same way as the failure count but adds getXferCount, so counts of 10
		// and 4 for two targets of the source give 14.
		List list = this.getResultList();
		DS8KXferResult result = null;
		int cnt = 0;
		for(int i=0;i<list.size();i++){
			result = (DS8KXferResult)list.get(i);
			if(result.getScrId().equals(srcId)){
				cnt += result.getXferCount();
			}
		}
		
		return cnt;
	}
	/**
	 * get all the transfer results
	 */
	@Override
	public List getResultList() {	
		// A new relationship manager is asked on every call, and results keep relationship order,
		// so index i of the returned list matches index i of the relationship list.
		DS8KRelationshipManager mgr = new DS8KRelationshipManager();
		List relationshipList = mgr.getAllRelationshipList();
		List results = new ArrayList();
		DS8KRelationship pair = null;
		for(int i=0;i<relationshipList.size();i++){
			pair = (DS8KRelationship)relationshipList.get(i);
			results.add(pair.getXferResult());
		}
		return results;
	}

	@Override
	public int getTargetCount(String srcId){
		// Counts matching results, one per relationship whose source equals srcId, rather than
		// distinct target ids; two relationships to the same target count twice.
		List list = this.getResultList();
		int cnt = 0;
		DS8KXferResult result = null;
		for(int i=0;i<list.size();i++){
			result = (DS8KXferResult)list.get(i);
			if(result.getScrId().equals(srcId)){
				cnt ++;
			}
		}
		
		return cnt;
	}
	
	@Override
	public SLDTDaemonXferResult findXferResult(String srcId, String tarId) {
		// Searches the list in order and stops at the first result that matches both the source
		// and the target.
		List list = this.getResultList();
		DS8KXferResult result = null;
		for(int i=0;i<list.size();i++){
			result = (DS8KXferResult)list.get(i);
			if(result.getScrId().equals(srcId)&&result.getTarId().equals(tarId)){
				break;
			}
			// Clearing result at the end of each non-matching pass makes the method return null
			// when no pair matches, including when the list is empty.
			result = null;
		}
		return result;
	}
	
	@Override
	public List getResultBySrc(String srcId){
		List list = this.getResultList();
		List returnlist = new ArrayList();
		DS8KXferResult result = null;
		for(int i=0;i<list.size();i++){
			result = (DS8KXferResult)list.get(i);
			if(result.getScrId().equals(srcId)){
				returnlist.add(result);
			}
		}
		return returnlist;
	}

	@Override
	public HashMap getResultGroupBySrc() {
		// Groups results into a map from source id to its results, each list in relationship
		// order. For example, relationships A→B, C→D and A→E give {A:[A→B, A→E], C:[C→D]}.
		List list = this.getResultList();
		HashMap map = new HashMap();
		DS8KXferResult result = null;
		List tmp = null;
		for(int i=0;i<list.size();i++){
			result = (DS8KXferResult)list.get(i);
			// The first result of a source finds no list and starts one; later results put the
			// same list again, which only rebinds it.
			tmp = (List)map.get(result.getScrId());
			if(tmp==null){
				tmp = new ArrayList();
			}
			tmp.add(result);
			map.put(result.getScrId(), tmp);
		}
		return map;
	}
	
	public void setNextStartTime(Date date){
		// Stamps the same Date on every result obtained from the current relationships; the list
		// itself is dropped afterwards.
		List list = this.getResultList();
		DS8KXferResult result = null;
		for(int i=0;i<list.size();i++){
			result = (DS8KXferResult)list.get(i);
			result.setNextStartTime(date);
		}		
	}

	public String getResultsXMLAsString(){		
		// Stays empty if building or transforming the document throws, since the catch below only
		// logs.
		String output = "";

    	final List resultList = getResultList();    	
    	// A single formatter is reused for every timestamp in the document and uses the JVM's
    	// default time zone.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try{   
    	    final DocumentBuilderFactory domFactory =
    	    	DocumentBuilderFactory.newInstance();   	    
    	    final DocumentBuilder builder = domFactory.newDocumentBuilder();
			final Document doc = builder.newDocument();
		
    	    final Element root = doc.createElement("heatMapTransferQueryResult");
    	    doc.appendChild(root);    	   
    	    
    	    final Element queryResultsEl = doc.createElement("xferResults");
    	    boolean noresult = false;
    	    // With no results, the xferResults element is still appended, with empty text content.
    	    if (resultList.size() == 0){
    	    	noresult = true;
    	    	queryResultsEl.setTextContent("");
    	    }
   	    	root.appendChild(queryResultsEl);
   	    	DS8KXferResult result = null;
   	    	Element resultEl = null;
   	    	for(int i=0;i<resultList.size();i++){
   	    		result = (DS8KXferResult)resultList.get(i);
   	    		resultEl = doc.createElement("relationship");   	    		
   	    		Element pEl = doc.createElement("primary");
   	    		pEl.setAttribute("sfi", result.getScrId());
   	    		resultEl.appendChild(pEl);
   	    		Element sEl = doc.createElement("secondary");
   	    		sEl.setAttribute("sfi", result.getTarId());
   	    		resultEl.appendChild(sEl);
   	    		
   	    		Element transferEl = doc.createElement("transfer");
   	    		resultEl.appendChild(transferEl);
   	    		Element totaltimesEl = doc.createElement("totaltimes");
   	    		// Whenever getLastStartTime is null, the counters, last start time and last result
   	    		// are all written as "-" instead of values.
   	    		totaltimesEl.setTextContent(
   	    				result.getLastStartTime()==null?"-":Integer.toString(result.getXferCount()));
   	    		transferEl.appendChild(totaltimesEl);
   	    		
   	    		Element sucessfultimesEl = doc.createElement("sucessfultimes");
   	    		sucessfultimesEl.setTextContent(
   	    				result.getLastStartTime()==null?"-":Integer.toString(result.getXferSucCont()));
   	    		transferEl.appendChild(sucessfultimesEl);
   	    		
   	    		Element failtimesEl = doc.createElement("failuretimes");
   	    		failtimesEl.setTextContent(
   	    				result.getLastStartTime()==null?"-":Integer.toString(result.getXferFailCont()));
   	    		transferEl.appendChild(failtimesEl);
   	    		
   	    		Element laststarttimeEl = doc.createElement("laststarttime");
   	    		laststarttimeEl.setTextContent(
   	    				result.getLastStartTime()==null?"-":sdf.format(result.getLastStartTime()));
   	    		transferEl.appendChild(laststarttimeEl);
   	    		
   	    		Element lastdurationEl = doc.createElement("lastduration");
   	    		String duration = "-";
   	    		if(result.getLastStartTime()!=null && result.getLastEndTime()!=null){
   	    			// The duration is in whole seconds, truncated by integer division: times 90500
   	    			// ms apart give "90". If either time is missing, the field stays "-".
   	    			long d = (result.getLastEndTime().getTime()-result.getLastStartTime().getTime())/1000;
   	    	   	    duration =Long.toString(d);
   	    		}
   	    		lastdurationEl.setTextContent(duration);
   	    		transferEl.appendChild(lastdurationEl);
   	    		
   	    		Element lastresultEl = doc.createElement("lastresult");
   	    		lastresultEl.setTextContent(
   	    				result.getLastStartTime()==null?"-":getTextResult(result.getLastResult()));
   	    		transferEl.appendChild(lastresultEl);
   	    		
   	    		Element nextstarttimeEl = doc.createElement("nextstarttime");
   	    		// This field depends only on nextStartTime, so a value set through
   	    		// setNextStartTime can show here even when the other fields are "-".
   	    		nextstarttimeEl.setTextContent(
   	    				result.getNextStartTime()==null?"-":sdf.format(result.getNextStartTime()));   	    		
   	    		
   	    		transferEl.appendChild(nextstarttimeEl);
   	    		
   	    		queryResultsEl.appendChild(resultEl);
   	    	}

   	    	// status of devices that are not part of any relationship
   	    	DS8KDeviceManager devmgr = new DS8KDeviceManager();
   	    	// The map is keyed by SFI and its values are read as status strings; only devices that
   	    	// are neither source nor target of any relationship are listed.
   	    	HashMap deviceStatusMap = devmgr.getDeviceStatusMap();
   	    	Element deviceStatusEl = doc.createElement("deviceStatus");
   	    	root.appendChild(deviceStatusEl);
   	    	Set keyset = deviceStatusMap.keySet();
   	    	Iterator<String> iter = keyset.iterator();
   	    	String sfi = "";
   	    	Element devEl = null;
   	    	Element sfiEl = null;
   	    	Element statusEl = null;
   	    	int failedcount = 0;
   	    	while(iter.hasNext()){
   	    		sfi = iter.next();
   	    		// Each check rebuilds the relationship list, so the work grows with devices times
   	    		// relationships.
   	    		if(!isDevInRelationship(sfi)){
   	    			// failedcount counts devices listed as outside any relationship, not transfer
   	    			// failures.
   	    			failedcount ++;
   	    			devEl = doc.createElement("device");
   	    			sfiEl = doc.createElement("SFI");
   	    			sfiEl.setTextContent(sfi);
   	    			devEl.appendChild(sfiEl);
   	    			statusEl = doc.createElement("status");
   	    	    	statusEl.setTextContent((String)deviceStatusMap.get(sfi));			
   	    	    	devEl.appendChild(statusEl);
   	    	    	deviceStatusEl.appendChild(devEl);
   	    		}
   	    	}
   	    	// With no such devices, the deviceStatus element is left with empty text content.
   	    	if(failedcount==0){
   	    		deviceStatusEl.setTextContent("");
   	    	}
   	    	
   	    	TransformerFactory tranXFactory = TransformerFactory.newInstance();   	        
   	        final Transformer transformer = tranXFactory.newTransformer();
   	        // The declared output encoding comes from SLDTDaemonEncoding, the same source
   	        // storeToXml uses for the file, so the XML declaration matches the bytes written.
   	        transformer.setOutputProperty(OutputKeys.ENCODING, SLDTDaemonEncoding.getInstance().getEncoding());
   	        final DOMSource domsrc = new DOMSource(doc);    	        
   	        StringWriter sw = new StringWriter();
   		    StreamResult sr = new StreamResult(new BufferedWriter(sw));

   		    transformer.transform(domsrc,sr);
   		    output = sw.toString();
    	}catch(Exception e){
    		// Parser, transformer and data errors are only logged, and the caller receives an
    		// empty string.
    		logger.error(e.getMessage(), e);
    	} 				
		return output;
	}
	
	//Transfer the error code to text information
	private String getTextResult(int lastResult) {
		// Codes without a case keep this default text, for example 303 or any negative value.
		String ret = "Unkown";
		switch(lastResult){
		case 0: ret = "SUCCESS"; break;
		case 203: ret = "INVALID_SRC"; break;
		case 204: ret = "INVALID_TGT"; break;
		case 205: ret = "CON_SRC_FAIL"; break;
		case 206: ret = "CON_TGT_FAIL"; break;
		// Codes 207 to 210 fall through to PULL_FAIL. Codes 212 to 214, 216 and 217 share
		// PUSH_FAIL, while 215 between them has its own name.
		case 207:
		case 208:
		case 209:
		case 210:ret = "PULL_FAIL";break;
		case 211: ret = "SRC_DATA_INVALID";break;
		case 212:
		case 213:
		case 214:
		case 216:
		case 217:ret = "PUSH_FAIL"; break;
		case 215: ret = "TGT_DATA_INVALID"; break;
		case 218: ret = "SRC_NOT_SUPPORT"; break;
		case 219: ret = "TGT_NOT_SUPPORT"; break;
		case 300: ret = "TIME_OUT"; break;
		case 301: ret = "NO_VALID_PPRC"; break;
		case 302: ret = "PPRC_INVALID"; break;
		case 304: ret = "TGT_NO_VOL_MONITOR"; break;
		default:
		}
		return ret;
	}
	
	//check whether a device is the source or target of any relationship
	private boolean isDevInRelationship(String sfi){
		// A null SFI returns false without querying any relationships.
		boolean isContained = false;
		if(sfi!=null){
			DS8KRelationshipManager mgr = new DS8KRelationshipManager();
			List relationshiplist = mgr.getAllRelationshipList();
			DS8KRelationship pair = null;
			for(int i=0;i<relationshiplist.size();i++){
				pair = (DS8KRelationship)relationshiplist.get(i);				
				// The SFI counts as contained if it equals either end of any relationship.
				if(sfi.equals(pair.getSrcId())||sfi.equals(pair.getTargetId())){
					isContained = true;
				}
			}
		}
		return isContained;
	}

	/**
	 * Store all the transfer results as a xml
	 */
	@Override
	public void storeToXml() {
		BufferedWriter writer = null;
		try {
			// The file sits in a config folder under the factory's work directory; the folder is
			// created with its parents when missing.
			File dir = new File(SLDTDaemonManagerFactory.getWorkDir(), "config");
			if(!dir.exists()) dir.mkdirs();
			File file = new File(dir, "HeatMapTransfer_transfer_result.xml");
			// FileOutputStream truncates any existing content, so each call replaces the whole
			// previous XML.
			if(!file.exists())file.createNewFile();
			// If rendering failed, output is an empty string and the file is left empty.
			String output = getResultsXMLAsString();	
			logger.debug("the result in xml format: "+output);
			String encoding = SLDTDaemonEncoding.getInstance().getEncoding();
			writer =  new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
			writer.write(output);
			writer.flush();
		} catch (IOException e) {
			logger.warn("Store the data transfer result failed!");
			logger.error(e.getMessage(), e);			
		}finally{
			// Closing in finally releases the file handle even after a failed write.
			if(writer!=null){
				try {
					writer.close();
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
	}
}
