/*
 * Keeps the DS8K device list in memory and saves it to, or reads it from, the XML profile
 * config/HeatMapTransfer_profile.xml under the factory's work directory. The list itself lives in
 * the shared factory's device configuration under the product family key. getDeviceList creates
 * that list on first use, and the add, lookup and remove methods lock on the list object.
 * loadDevices parses the profile into new device objects and reads each password from its own
 * file. storeToFile writes the current list back, saving each password through a PasswordManager
 * and replacing the family element's device children. getStartTimeAsString reads the daily start
 * time from the same profile, and getNextStartTime turns it into the next matching moment.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.DS8KDevice;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.utils.PasswordDecryptException;
import com.ibm.storage.ess.et.sldt.utils.PasswordManager;
import com.ibm.storage.ess.et.sldt.utils.SLDTDaemonEncoding;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DS8KDeviceManager extends SLDTDaemonDeviceManager {
    /**
     * Static, so every instance shares one map. The getter hands out the live map, not a copy, and
     * the setter ignores null, so the field is never null.
     */
    private static HashMap<String, String> DEVICE_STATUS_MAP = new HashMap<String, String>();
    private static Logger logger = SLDTDaemonLogger.getLogger(DS8KDeviceManager.class);
    
    /**
     * Key for this manager's entry in the factory's device configuration, and the name attribute
     * written for a new family element. The XPath queries in this class use the literal 'DS8K'
     * whatever this field holds.
     */
    private String productFamily = "DS8K";

    public HashMap<String, String> getDeviceStatusMap() {
        return DEVICE_STATUS_MAP;
    }

    public void setDeviceStatusMap(HashMap<String, String> map) {
        if (map != null)
            DEVICE_STATUS_MAP = map;
    }

    /**
     * Returns the live list stored in the factory map. On first call it stores a new empty list,
     * so later calls and every other holder share that same object.
     */
    public List getDeviceList() {
    	List list = (List)factory.getDeviceConfig().get(productFamily);
    	if(list == null){
    		list = new ArrayList<DS8KDevice>();
            factory.getDeviceConfig().put(productFamily, list);
    	}
        return list;
    }
    
    /**
     * The duplicate check and the add run under one lock on the list; contains takes the same lock
     * again, which Java allows because locks are reentrant. A device whose ID is already present
     * is logged and dropped.
     */
    public void addDevice(DS8KDevice device){		
		List devicelist = getDeviceList();
		synchronized(devicelist){
			if(contains(device)){
				logger.warn("The device you try to add is already exist! ");
				return;
			}
			devicelist.add(device);
		}
	}
	
	/**
	 * Matches by device ID only, with equals called on each stored device's ID, so every stored
	 * device needs a non-null ID.
	 */
	private boolean contains(DS8KDevice device){
		boolean contains = false;
		String id= device.getDeviceId();
		List devicelist = getDeviceList();
		synchronized(devicelist){
			Iterator iter =  devicelist.iterator();
			DS8KDevice tmp = null;
			while(iter.hasNext()){
				tmp = (DS8KDevice)iter.next();
				if(tmp.getDeviceId().equals(device.getDeviceId())){
					contains = true;
					break;
				}
			}
			return contains;
		}
	}
	
	/**
	 * A null argument becomes an empty list. Otherwise the caller's list object itself is stored,
	 * so the caller's later changes show up here, and duplicate IDs in it are not filtered.
	 */
	public void setDeviceList(List list){
		List list1 = new ArrayList<DS8KDevice>();
		if(list != null)
			list1 = list;
		factory.getDeviceConfig().put(productFamily, list1);
	}
	
	@Override
	public void addDeviceList(List devices){
		for(int i=0; i<devices.size(); i++){
			addDevice((DS8KDevice)devices.get(i));
		}
	}
	/**
	 * get the start time of the daily task to do the xfer of heatmap
	 * note: the return value have been checked the validation
	 */
	public Date getNextStartTime(){
		// Returns null when the profile gives no valid start time.
		String starttime = getStartTimeAsString();
		return getNextStartTime(starttime);
	}
	
	/**
	 * Expects "H:M:S". Any other number of parts yields null, and non-numeric parts throw
	 * NumberFormatException. Milliseconds keep the current value. Example: at 14:30:00, "02:00:00"
	 * is before now, so the result is tomorrow 02:00:00, while "18:00:00" gives today 18:00:00.
	 */
	public Date getNextStartTime(String startTime){
		Date nextTime = null;
		if(startTime != null){
			String[] strs = startTime.split(":");
			if(strs.length == 3){
				int hourOfDay= Integer.parseInt(strs[0]);
				int minute = Integer.parseInt(strs[1]);
				int second = Integer.parseInt(strs[2]);
				Date now = new Date();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(now);
				calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				calendar.set(Calendar.MINUTE, minute);
				calendar.set(Calendar.SECOND, second);
				//go to next day
				if(calendar.getTime().before(now))
					calendar.add(Calendar.DAY_OF_MONTH, 1);
				nextTime = calendar.getTime();
			}			
		}
		return nextTime;
	}
	
	/**
	 * Returns null when the file is missing, parsing fails, the DS8K family element or its
	 * startTime attribute is absent or empty, or the value fails the pattern.
	 */
	public String getStartTimeAsString(){
		String time = null;
		File file = new File(factory.getWorkDir(), "config"+File.separator+"HeatMapTransfer_profile.xml");
		if(file != null && file.exists()){
			// Step 1: create a DocumentBuilderFactory
		 	try{
		        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		        // Turns off external entity expansion so the parser does not pull in content from
		        // outside the profile.
		        domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		        domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		        DocumentBuilder builder = domFactory.newDocumentBuilder();
		        
		        String encoding = SLDTDaemonEncoding.getInstance().getEncoding();
		        // The reader decodes with the daemon encoding, the same one storeToFile writes
		        // with. It is closed in finally even when parse throws.
		        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),encoding));
	            InputSource is = new InputSource(reader);
	            is.setEncoding(encoding);
		        Document doc;
		        try{
		        	doc = builder.parse(is);
		        }finally{
		        	reader.close();
		        }
		        XPathFactory xpathFactory = XPathFactory.newInstance();
		        XPath xpath = xpathFactory.newXPath();
		        XPathExpression expression = xpath.compile("/heatMapTransferManagedDevices/productFamily[@name='DS8K']");
		        Node productNode = (Node)expression.evaluate(doc, XPathConstants.NODE);
		        if(productNode != null && productNode.getNodeType()==Node.ELEMENT_NODE){
		        	String starttime = ((Element)productNode).getAttribute("startTime");
		        	if(starttime != null && !starttime.equals("")){
		        		// Hours accept a single digit 1-9, two digits 00-19, or 20-23 (10-13 also
		        		// match [1-2][0-3]), and minutes and seconds take 00-59. So "9:05:00" and
		        		// "23:59:59" pass, while "0:00:00" and "24:00:00" fail. Because of the
		        		// anchors, find behaves as a full match.
		        		Matcher m = Pattern.compile("^(([1-9]{1})|([0-1][0-9])|([1-2][0-3])):([0-5][0-9]):([0-5][0-9])$").matcher(starttime);
		        		if(m.find())
		        			time = m.group();
		        	}
		        }
		    }catch (ParserConfigurationException e) {
	            logger.error(e.getMessage(), e);
	        }catch (SAXException e) {
	        	logger.error(e.getMessage(), e);
	        }catch (IOException e) {
	            logger.error(e.getMessage(), e);
	        }catch(XPathExpressionException p){
	            logger.error(p.getMessage(), p);
	        }
			return time;
		}
		// The missing-file case logs a warning and yields null rather than throwing.
		logger.warn(new FileNotFoundException("The prfile is not exist in the directory:"+file.getAbsolutePath()));
		return null;
	}
	
	
	/**
	 * Builds a new list and leaves the factory's stored list unchanged. An absent attribute reads
	 * as an empty string. If parsing or the XPath query fails, the error is logged and the list
	 * comes back empty.
	 */
	public List<DS8KDevice> loadDevices(){
		List<DS8KDevice> devlist = new ArrayList<DS8KDevice>();
		File file = new File(factory.getWorkDir(), "config"+File.separator+"HeatMapTransfer_profile.xml");;
		if(file != null && file.exists()){
			// Step 1: create a DocumentBuilderFactory
		 	try{
		        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		        domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		        domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		        DocumentBuilder builder = domFactory.newDocumentBuilder();
		        
		        String encoding = SLDTDaemonEncoding.getInstance().getEncoding();
		        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),encoding));
	            InputSource is = new InputSource(reader);
	            is.setEncoding(encoding);
		        Document doc;
		        try{
		        	doc = builder.parse(is);
		        }finally{
		        	reader.close();
		        }
		        XPathFactory xpathFactory = XPathFactory.newInstance();
		        XPath xpath = xpathFactory.newXPath();
		        XPathExpression expression = xpath.compile("/heatMapTransferManagedDevices/productFamily[@name='DS8K']/device");
		        NodeList deviceNodelist = (NodeList)expression.evaluate(doc, XPathConstants.NODESET);
		        DS8KDevice device = null;
		        int cnt = deviceNodelist.getLength();
				for(int i=0; i<cnt; i++){
					if(deviceNodelist.item(i).getNodeType()==Node.ELEMENT_NODE){
						Element devNode = (Element)deviceNodelist.item(i);
						device = new DS8KDevice();
						
						device.setDeviceId(devNode.getAttribute("sfi"));
						device.setPrimaryHmcIp(devNode.getAttribute("primaryHMCip"));
						device.setSecondaryHmcIp(devNode.getAttribute("secondaryHMCip"));
						device.setUser(devNode.getAttribute("userName"));
						//read the password from the password file
						String pwdFilePath = devNode.getAttribute("passwdFile");
						if(pwdFilePath != null){
							File pwdfile = new File(pwdFilePath);
							if(pwdfile.exists()){
								PasswordManager pwdMgr = new PasswordManager();
								// If decryption fails, the password is set to the empty string. If
								// the file is missing, no password is set at all. In both cases
								// the device is still added.
								String password = "";
								try {
									password = pwdMgr.load(pwdfile);
								} catch (PasswordDecryptException e) {
									logger.error("exception occur when decrypt the password from file:"+pwdfile.getAbsolutePath(), e);
								}
								device.setPwd(password);
							}else{
								logger.error("The password file is not exist!");
							}
						}
						
						devlist.add(device);
						
					}
				}
		    }catch (ParserConfigurationException e) {
	            logger.error(e.getMessage(), e);
	        }catch (SAXException e) {
	        	logger.error(e.getMessage(), e);
	        }catch (IOException e) {
	            logger.error(e.getMessage(), e);
	        }catch(XPathExpressionException p){
	            logger.error(p.getMessage(), p);
	        }
		}else
			logger.warn("The HeatMapTransfer_profile.xml is not exist in the directory", new FileNotFoundException());
		return devlist;
	}
	
	/**
	 * Starts from the existing profile when there is one, so the root and other product families
	 * are kept; otherwise it starts from a new document. Returns true only after the file has been
	 * fully written. Any exception is logged and gives false, and password files saved before the
	 * failure stay saved.
	 */
	public boolean storeToFile(){
		List devlist = getDeviceList();
		boolean success = false;
		try{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder builder = domFactory.newDocumentBuilder();	        
	        Document doc = null;
	        String encoding = SLDTDaemonEncoding.getInstance().getEncoding();
	        File file =  new File(factory.getWorkDir(), "config"+File.separator+"HeatMapTransfer_profile.xml");
	        if(file != null && file.exists()){
	        	BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
	        	InputSource is = new InputSource(reader);
	        	is.setEncoding(encoding);
	        	try{
	        		doc = builder.parse(is);
	        	}finally{
	        		reader.close();
	        	}
	        }else{
	        	doc = builder.newDocument();
	        }
	        List<Node> devNodelist = new ArrayList<Node>();
	        for( int i=0; i<devlist.size(); i++){
	        	DS8KDevice device = (DS8KDevice)devlist.get(i);
	        	Element devEl = doc.createElement("device");
		        devEl.setAttribute("sfi", device.getDeviceId());
		        devEl.setAttribute("primaryHMCip", device.getPrimaryHmcIp());
		        devEl.setAttribute("secondaryHMCip", device.getSecondaryHmcIp());
		        devEl.setAttribute("userName", device.getUser());
		        String password = device.getPwd();
		        PasswordManager pwdMgr = new PasswordManager();
		        pwdMgr.setPassword(password);
		        // The work directory is passed as an absolute path, or as null when the factory
		        // has none.
		        pwdMgr.setWorkDir(factory.getWorkDir() == null ? null : factory.getWorkDir().getAbsolutePath());
		        pwdMgr.setSfi(device.getDeviceId());
		        pwdMgr.setUserName(device.getUser());
		        pwdMgr.save();		        
		        // The profile records whatever file name the manager reports after save, and
		        // loadDevices later opens that path.
		        devEl.setAttribute("passwdFile", pwdMgr.getPFileName());
		        devNodelist.add(devEl);
	        }
	        XPathFactory xpathFactory = XPathFactory.newInstance();
	        XPath xpath = xpathFactory.newXPath();
	        XPathExpression expression = xpath.compile("/heatMapTransferManagedDevices/productFamily[@name='DS8K']");
	        Node productNode = (Node)expression.evaluate(doc, XPathConstants.NODE);
	        Node root;
	        // When the DS8K family is missing, it is created under the existing root, or under a
	        // new root for a new document. Its startTime is empty, which getStartTimeAsString
	        // treats as not configured.
	        if(productNode == null){//the productFamily node is not exist, create it
	        	root = doc.getDocumentElement();
	        	if(root == null)
	        	{
	        		//the file is created node, create the root node firstly
	        		root=doc.createElement("heatMapTransferManagedDevices");
	            	doc.appendChild(root);
	        	}
	        	Element el = doc.createElement("productFamily");  
	        	el.setAttribute("name", getProductFamily());
	        	//set the start time to default value: ""
	        	el.setAttribute("startTime", "");
	        	productNode = el;
	        	root.appendChild(productNode);
	        }
	        //remove all the old
	        Node parent = productNode.getParentNode();
	        // A shallow clone keeps the element and its attributes, such as name and startTime,
	        // but none of its children. Swapping it in therefore drops every old child and leaves
	        // only the current devices. An empty list leaves the family element with no children.
	        Node newProdNode = productNode.cloneNode(false);
	       
	        //add the devices to the new productfamily node
	        for(int j=0; j<devNodelist.size(); j++){
	            newProdNode.appendChild(devNodelist.get(j));
	        }
	        parent.replaceChild(newProdNode, productNode);
	        //write back to the file
	        TransformerFactory tranXFactory = TransformerFactory.newInstance();
			Transformer transformer;
			transformer = tranXFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domsrc= new DOMSource(doc);
			// The file is opened for writing only after the document is built, so earlier failures
			// leave the old profile untouched. Opening it truncates the file. A missing config
			// directory makes this throw, and the method returns false.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new  FileOutputStream(file),encoding));
			StreamResult result = new StreamResult(writer);
			try{
				transformer.transform(domsrc, result);
			}finally{
				writer.close();
			}
			success = true;
		}catch(Exception e){
			logger.error(e.getMessage(), e);
		}
        return success;
	}
	
	/**
	 * Linear search by ID while holding the list lock. Returns null when nothing matches.
	 */
	public DS8KDevice getDeviceById(String sfi){
		List devicelist = getDeviceList();
		synchronized(devicelist){
			Iterator iter =  devicelist.iterator();
			DS8KDevice tmp = null;
			while(iter.hasNext()){
				tmp = (DS8KDevice)iter.next();
				if(tmp.getDeviceId().equals(sfi))
					return tmp;
			}
		}		
		return null;
	}
	
	@Override
	public void removeDevice(String sfi){
		List devicelist = getDeviceList();
		synchronized(devicelist){
			Iterator iter =  devicelist.iterator();
			DS8KDevice tmp = null;
			while(iter.hasNext()){
				tmp = (DS8KDevice)iter.next();
				if(tmp.getDeviceId().equals(sfi)){
					iter.remove();
					return;
				}
			}
		}
		logger.warn("The device you try to remove is not exist!");
	}

	@Override
	public String getProductFamily() {
		return productFamily;
	}

	/**
	 * Redirects every list method to another key in the factory configuration.
	 */
	public void setProductFamily(String productFamily) {
		this.productFamily = productFamily;
	}


	
}
