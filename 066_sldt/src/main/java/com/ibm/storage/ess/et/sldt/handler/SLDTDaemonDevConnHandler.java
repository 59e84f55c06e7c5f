/*
 * Answers a device-connection query. It picks the device IDs to test, either from the
 * comma-separated deviceIds parameter or from every loaded DS8K device. It opens a DS8KConnection
 * to each one to get a status code. It then writes the codes back as one line of XML.
 */
package com.ibm.storage.ess.et.sldt.handler;

import com.ibm.storage.ess.et.sldt.DS8KConnection;
import com.ibm.storage.ess.et.sldt.DS8KConnectionException;
import com.ibm.storage.ess.et.sldt.DS8KDeviceManager;
import com.ibm.storage.ess.et.sldt.entity.DS8KDevice;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.utils.SLDTDaemonEncoding;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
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

public class SLDTDaemonDevConnHandler extends SLDTDaemonHandler {
    private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonDevConnHandler.class);

	@Override
	public void excute() {
		try {
			String output = "";
			HashMap<String,String> connResult = new HashMap<String,String>();
			DS8KDeviceManager mgr = new DS8KDeviceManager();
			// The loaded list serves twice: as the default ID set and as the lookup in
			// getDeviceStatus.
			List<DS8KDevice> devlist = mgr.loadDevices();
			
			String strDevIds =(String) params.get("deviceIds");
			String[] devIdArr = null;
			// A missing or empty deviceIds means test every loaded device. If none are loaded,
			// devIdArr stays null and the reply is an empty deviceconnections element.
			if(strDevIds == null || strDevIds.equals("")){
				if(!(devlist.isEmpty())){
					devIdArr = new String[devlist.size()];
					for(int i=0;i<devlist.size();i++){
						devIdArr[i] = devlist.get(i).getDeviceId();
					}
				}				
			}else{
				// The split does not trim, so "A, B" yields " B", which matches no device and gets
				// status 3.
				devIdArr = strDevIds.split(",");
			}
			if(devIdArr != null && devIdArr.length > 0){				
			   List<String> devIdlist = Arrays.asList(devIdArr);
			   
			   for(String id:devIdlist)
			   {
				   // Results go into a HashMap keyed by ID. Repeated IDs are tested again but keep
				   // only one entry, and the XML order follows the map, not the request.
				   connResult.put(id, Integer.toString(this.getDeviceStatus(id, devlist)));
			   }
			}
			String tmp = this.generateOuput(connResult);
			// The serializer may break the XML across lines. Splitting on line breaks and joining
			// the parts makes the reply fit on the single line that println sends.
			String[] arr = tmp.split("\\r?\\n");
			
			for(int x=0;x<arr.length;x++){
			   output = output+arr[x];
			}
			
			if (connect != null) {
				PrintWriter out = new PrintWriter(new OutputStreamWriter(connect.getOutputStream()));
				logger.debug("The command has been sent as:" + output);
				out.println(output);
				out.flush();
			}
		} catch (IOException e) {
			// Only getting the socket stream can throw here; the failure is logged and no reply is
			// sent.
			logger.info("========" + e.getMessage());
		}
	}
	
	/**
	 * Builds, for example,
	 * <deviceconnections><connection><device>X</device><status>0</status></connection></deviceconnections>
	 * in the daemon's configured encoding. Any failure is logged and returns an empty string.
	 */
	private String generateOuput(HashMap<String,String> connInfo)
	{
		String output="";
		try
		{
		   DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		   DocumentBuilder builder = domFactory.newDocumentBuilder();
		   Document doc = builder.newDocument();
		   Element root = doc.createElement("deviceconnections");
		   doc.appendChild(root);	
		   if(connInfo!=null && !connInfo.isEmpty()){
			   Set<String> ids = connInfo.keySet();
			   for(String id:ids){
				   Element connEl = doc.createElement("connection");
				   Element devEl = doc.createElement("device");
				   devEl.setTextContent(id);
				   connEl.appendChild(devEl);
				   Element statueEl = doc.createElement("status");
				   statueEl.setTextContent(connInfo.get(id));
				   connEl.appendChild(statueEl);
				   root.appendChild(connEl);
			   }
		   }
		   
		   TransformerFactory tranXFactory = TransformerFactory.newInstance();
		   Transformer transformer = tranXFactory.newTransformer();
	       transformer.setOutputProperty(OutputKeys.ENCODING, SLDTDaemonEncoding.getInstance().getEncoding());
		   DOMSource domsrc = new DOMSource(doc);
		   
		   StringWriter sw = new StringWriter();
		   StreamResult sr = new StreamResult(new BufferedWriter(sw));
		   transformer.transform(domsrc, sr);	
		   output = sw.toString();
		}catch(Exception e)
		{
		   logger.error(e);
		}
		return output;
	}

	/**
	 * Status is 3 when no loaded device has this ID, including when the list is empty.
	 */
	private int getDeviceStatus(String sfi,List<DS8KDevice> devlist) {
		int ret = 3;//default return information when the device id is not listed.
		if(!devlist.isEmpty()){
			DS8KDevice device = null;
			DS8KConnection conn = null;
			for(int i=0;i<devlist.size();i++){
			   device = devlist.get(i);
			   // IDs are compared exactly, case included. The loop does not stop at a match, so if
			   // two devices share an ID, the last one decides.
			   if(device.getDeviceId().equals(sfi)){
				  conn = new DS8KConnection(device);
				  try {
					  // 0 needs both a successful connect and pstEnabled; if either returns false
					  // the status is 5. A DS8KConnectionException supplies its own error code
					  // instead.
					  if(conn.connect() && conn.pstEnabled()){
						    ret = 0;
					  }else{
					        ret = 5; 
					  }
				} catch (DS8KConnectionException e) {
				    ret = e.getErrorCode();
				}finally{
					// The disconnect runs on every path, including after an exception.
					if(conn != null) conn.disconnect();
				}
			  }
			}
		}
			
		return ret;
	}
}
