/*
 * Keeps DS8K replication relationships in the factory's relationship configuration under the
 * product family key, and reads them from config/HeatMapTransfer_relationship.xml. Lookups,
 * duplicate checks and removal go through List.contains, indexOf and remove, so they depend on
 * DS8KRelationship's equals. loadFromFile returns a newly built list without storing it.
 * setRelationshiplist installs a list and carries over transfer results from the relationships it
 * replaces.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.DS8KRelationship;
import com.ibm.storage.ess.et.sldt.entity.DS8KVolumeMapping;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.utils.SLDTDaemonEncoding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DS8KRelationshipManager extends SLDTDaemonRelationshipManager {
	
	/**
	 * Key for this manager's entry in the factory configuration. The XPath in loadFromFile matches
	 * the literal 'DS8K' whatever this field holds.
	 */
	private String productFamily = "DS8K";
    private static Logger logger = SLDTDaemonLogger.getLogger(DS8KRelationshipManager.class);
    
    /**
     * A relationship equal to one already stored is logged and skipped. Neither the check nor the
     * add locks the list.
     */
    public void addRelationship(DS8KRelationship relationship){
    	List list = getAllRelationshipList();
		if(contains(relationship)){
			logger.warn("The relationship you try to add is already exist! ");
			return;
		}
		list.add(relationship);
	}
	
	private boolean contains(DS8KRelationship relationship){
		List list = getAllRelationshipList();
		return list.contains(relationship);
	}
	

	@Override
	public void addRelationshipList(List relationships){
		for(int i=0; i<relationships.size(); i++){
			addRelationship((DS8KRelationship)relationships.get(i));
		}
	}
	/**
	 * load the relationships from the pprc profile
	 */
	@Override
	public List loadFromFile(){
		List relationList = new ArrayList();
		try{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			//get the relationship from relationship.xml file
			File file =  new File(factory.getWorkDir(), "config"+File.separator+"HeatMapTransfer_relationship.xml");
			if(file == null || !file.exists()){
				logger.warn("The relationship config file is not exist in the directory: "+ file.getAbsolutePath(), new FileNotFoundException());
				return relationList;
			}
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
			XPathExpression expression = xpath.compile("/easyTierSldtPPRCRelationships/productFamily[@name='DS8K']/pprcrelationships/relationship");
			NodeList relationNodelist = (NodeList)expression.evaluate(doc, XPathConstants.NODESET);
			if(relationNodelist != null && relationNodelist.getLength() != 0){
			int cnt = relationNodelist.getLength();
			for(int i=0; i<cnt; i++){
				if(relationNodelist.item(i).getNodeType()==Node.ELEMENT_NODE){
					Element relationNode = (Element)relationNodelist.item(i);
					String srcDeviceId = relationNode.getAttribute("sourceSFI");
					NodeList tgtNodeList = relationNode.getChildNodes();
					DS8KRelationship relationship = null;
					if(tgtNodeList == null || tgtNodeList.getLength() == 0)
						continue;
					for(int x=0; x<tgtNodeList.getLength(); x++){
						relationship = new DS8KRelationship();
						// A relationship object is created for every child node, and the ones for
						// skipped children are simply discarded.
						if(tgtNodeList.item(x).getNodeType()!=Node.ELEMENT_NODE || !tgtNodeList.item(x).getNodeName().equalsIgnoreCase("target"))
							continue;
						Element tgtNode = (Element)tgtNodeList.item(x);
						//only load MM, GC or untyped relationships
						if(tgtNode.getAttribute("type") == null || tgtNode.getAttribute("type").equals(DS8KRelationship.CopyType.MM.toString())||tgtNode.getAttribute("type").equals(DS8KRelationship.CopyType.GC.toString())||tgtNode.getAttribute("type").equals("")){
							relationship.setSrcId(srcDeviceId);
							relationship.setTargetId(tgtNode.getAttribute("targetSFI"));
							relationship.setType(tgtNode.getAttribute("type"));			
							relationship.setState(tgtNode.getAttribute("state"));							
							
							NodeList volumeNodeList = tgtNode.getChildNodes();
							if(volumeNodeList != null && volumeNodeList.getLength() != 0){
								DS8KVolumeMapping mapping = null;
								for(int y=0; y<volumeNodeList.getLength(); y++){
									mapping = new DS8KVolumeMapping();
									if(volumeNodeList.item(y).getNodeType()!=Node.ELEMENT_NODE || !volumeNodeList.item(y).getNodeName().equalsIgnoreCase("volumeMapping"))
										continue;
									Element volumeNode = (Element)volumeNodeList.item(y);
									mapping.setSrcVolumeID(volumeNode.getAttribute("srcVolumeID"));
									mapping.setTargetVolumeID(volumeNode.getAttribute("targetVolumeID"));
									mapping.setState(volumeNode.getAttribute("state"));
									relationship.addVolMapping(mapping);
								}
							}
							// If an equal relationship is already in the list, only this one's
							// volume mappings are appended to it, and this one's type and state
							// are dropped. For example, two relationship elements whose targets
							// compare equal, each with one mapping, give one relationship with two
							// mappings.
							int idx = relationList.indexOf(relationship);
							if(idx >= 0){
								DS8KRelationship tmp = (DS8KRelationship)relationList.get(idx);
								tmp.getVolMappingList().addAll(relationship.getVolMappingList());
							}
							else
								relationList.add(relationship);
						}//end of if
					}// end of for(int x
				}//end of if
			}//end of for(int i
			}
		
			logger.debug("loading the relationship from file:");
			// Prints the loaded list for diagnostics before returning.
			SLDTDaemon.printRelationshipInfo(relationList);
		}catch(Exception e){
			logger.error(e.getMessage(), e);
		}
		
		return relationList;
	}


	/**
	 * Uses the same equals-based match as contains. A relationship that is not present only
	 * produces a warning.
	 */
	public void removeRelationship(DS8KRelationship relationship){
		if(!contains(relationship)){
			logger.warn("The relationship to be removed is not exist!");
			return;
		}
		getAllRelationshipList().remove(relationship);
	}

	/**
	 * this function will reset the relationships with newly set list
	 * the old configuration will be dropped
	 * the transfer result configuration before user changed will be set to newly set list too
	 */
	public void setRelationshiplist(List list) {
	    // A null list leaves the stored configuration unchanged. For each stored relationship that
	    // equals one in the new list, its transfer result is copied onto the new one. The new list
	    // object itself is then stored, not a copy.
	    if(list != null){
	    	List configlist = getAllRelationshipList();
	    	DS8KRelationship configpair = null;
	    	for(int i=0; i<configlist.size(); i++){
	    		//save the current xfer result into the tmp
	    		configpair = (DS8KRelationship)configlist.get(i);
	    		int idx = list.indexOf(configpair);
	    		if(idx >= 0)
	    			((DS8KRelationship)list.get(idx)).setXferResult(configpair.getXferResult());
	    	}
	        factory.getRelationshipConfig().put(productFamily, list);
	    }
	}
	
	

	/**
	 * reset the relationship config
	 */
	public void resetRelationships(){
        // Replaces the stored list with an empty one, so anyone still holding the old list no
        // longer sees the configuration.
        factory.getRelationshipConfig().put(productFamily, new ArrayList());		
	}
	
	/**
	 * The lookup builds a probe relationship from the two IDs, so whether it finds a stored entry
	 * depends on how equals compares it.
	 */
	public DS8KRelationship getRelationship(String srcSfi, String tarSfi){
		List list = getAllRelationshipList();
		DS8KRelationship tmp = new DS8KRelationship(srcSfi, tarSfi);
		int idx = list.indexOf(tmp);
		if(idx >= 0)
			return (DS8KRelationship)list.get(idx);
		else 
			return null;		
	}

    @Override
	public List getActiveRelationshipList() {
		List list = getAllRelationshipList();
		List<DS8KRelationship> activeList = new ArrayList<DS8KRelationship>();
		if(list == null || list.isEmpty())
			return activeList;
		synchronized(list){
			Iterator iter =  list.iterator();
			DS8KRelationship tmp = null;
			while(iter.hasNext()){
				tmp = (DS8KRelationship)iter.next();
				if(tmp.getState() == DS8KRelationship.State.active)
					activeList.add(tmp);
			}
		}	
		return activeList;
	}

	/**
	 * Creates and stores an empty list on first use, so every later call returns that same shared
	 * object.
	 */
	public List getAllRelationshipList() {
		List list = (List)factory.getRelationshipConfig().get(productFamily);
		if(list == null){
			list = new ArrayList<DS8KRelationship>();
			factory.getRelationshipConfig().put(productFamily, list);
		}
		return list;
	}

}
