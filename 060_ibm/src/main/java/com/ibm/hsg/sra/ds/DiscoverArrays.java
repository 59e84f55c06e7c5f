/*
 * Describes the locally connected storage array as XML. The constructor registers the local and
 * remote array services in the shared SRACommand state. execute reads the local array's details,
 * writes them into outDom, and returns the serialized XML or an SRA error document.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;

import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

public class DiscoverArrays extends SRACommand{
	private final static Logger log = new Logger("DiscoverArrays");
	
	/**
	 * Stores the given service as localArray before registering it; remoteArray is registered with
	 * whatever value it currently holds in SRACommand.
	 */
	public DiscoverArrays(EssniService tmplocalArray) 
	throws ParserConfigurationException{
		log.printVerbose("initialize start");
		localArray = tmplocalArray;
		
		setIntoConnectedArrayMap(localArray); // localArray is the variable in SRACommand
		setIntoConnectedArrayMap(remoteArray); // remoteArray is the variable in SRACommand
		
		log.printVerbose("initialize compele");
	}
	
	/**
	 * Builds an Array element that uses the array id both as its id attribute and as its Name.
	 * Beneath it go a Model with name and vendor, ReplicationSoftware with name and version, and a
	 * PeerArrays list holding one PeerArray per peer id.
	 */
	@Override
	public String execute(
			String arrayId,
			String deviceId,
			String groupId, 
			Vector<String> wwpns)
	throws SRAException {
		log.printVerbose("execute start");
		try {
			ArrayInfo ai = localArray.getArrayInfo(); 
			Element eArray = outDom.createElement("Array");
			outDom.appendChild(eArray);
			eArray.setAttribute("id", ai.getArrayId());
			
			Element eName = createTextElement("Name", ai.getArrayId());		
			eArray.appendChild(eName);
			
			Element eModel = outDom.createElement("Model");
			eArray.appendChild(eModel);
			eModel.appendChild(createTextElement("Name", ai.getModelName()));
			Element eVendor = createTextElement("Vendor", ai.getModelVendor());
			eVendor.setAttribute("stringId", "AdapterVendor");
			eModel.appendChild(eVendor);
			
			Element eRepSW = outDom.createElement("ReplicationSoftware");
			eArray.appendChild(eRepSW);
			eRepSW.appendChild(createTextElement("Name", ai.getReplicatoinSWName()));
			eRepSW.appendChild(createTextElement("Version", ai.getReplicationSWVersion()));
			
			Element ePeerArrays = outDom.createElement("PeerArrays");
			eArray.appendChild(ePeerArrays);  
			Vector<String> peerArrays =  ai.getPeerArrayIds();
			for (int i = 0; i < peerArrays.size(); i++) {
				Element epa = outDom.createElement("PeerArray");
				epa.setAttribute("id", peerArrays.get(i));
				ePeerArrays.appendChild(epa);
			}
			
			log.printVerbose("execute complete successfully.");
			return getXMLString(outDom);
		} catch (NIUnavailableServerException e) {
			e.printStackTrace();
		} catch (NIUnsupportedException e) {
			e.printStackTrace();
		} catch (NIUnauthorizedServerException e) {
			e.printStackTrace();
		} catch (NIServerException e) {
			e.printStackTrace();
		}
		log.printVerbose("execute complete with error code: 4 .");
		return returnSRAError(4);
	}
	
	
	
	
	

}
