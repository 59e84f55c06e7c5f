/*
 * Each call to run() checks a routing table file once. When the file's modification time differs
 * from the last successful parse, the first line is read as four comma-separated addresses and
 * turned into two entries keyed LPAR_0 and LPAR_1, which switches to manual mode. If the path is
 * empty, the file is absent, or a changed file fails to parse, the mode falls back to auto.
 * Observers get the new map through notifyObservers whenever a parse succeeds or the mode flips,
 * so leaving manual mode delivers an empty map. lastModified and isManualConfig carry state
 * between calls.
 */
package com.ibm.storage.ess.api.services.network;

import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.apache.logging.log4j.Logger;

public class NIWARoutingTableFileDiscoveryThread extends Observable implements Runnable {
	private static Logger logger = NIWALoggerFactory.getLogger(NIWARoutingTableFileDiscoveryThread.class);
	private String routingTableFilePath;
	private boolean isManualConfig = false;
	/**
	 * -1 means nothing has been parsed yet. It changes only after a valid line, so a bad file is
	 * parsed again on every run until it becomes valid.
	 */
	private long lastModified = -1;
	
	NIWARoutingTableFileDiscoveryThread() {
	}
	
	NIWARoutingTableFileDiscoveryThread(String filePath){
		this();
		routingTableFilePath = filePath;
	}
	
	@Override
	public void run() {
		Map<String, NIWARoutingTableEntry> newMapping = new HashMap<String, NIWARoutingTableEntry>();
		boolean shouldNotify = false;
		boolean newIsManualConfig = false;
		
		if (routingTableFilePath != null && routingTableFilePath.length() > 0) {
			File file = new File(routingTableFilePath);
			if (file.exists() && file.isFile()) {
				long ts = file.lastModified();
				if (ts != lastModified) {
					BufferedReader br = null;
					try {
						br = new BufferedReader(new FileReader(file));
						String str = br.readLine();
						if (str != null) {
							String[] ips = str.split(",");
							// E.g. "a,b,c,d" maps LPAR_0 to (a,b) and LPAR_1 to (c,d); any other
							// count logs an error and leaves the map empty.
							if (ips.length==4) {
								NIWARoutingTableEntry entry1 = new NIWARoutingTableEntry("LPAR_0", InetAddress.getByName(ips[0]), InetAddress.getByName(ips[1]));
								newMapping.put(entry1.getServerName(), entry1);
								NIWARoutingTableEntry entry2 = new NIWARoutingTableEntry("LPAR_1", InetAddress.getByName(ips[2]), InetAddress.getByName(ips[3]));
								newMapping.put(entry2.getServerName(), entry2);
								shouldNotify = true;
								newIsManualConfig = true;
								lastModified = ts;
							} else {
								logger.error("4 ips separated by comma must be specified.");
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (UnknownHostException e) {
						logger.error("ips in the routing table file are not correct.");
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						closeBufferedReader(br);
					}
				} else {
					// file unchanged since last successful read: keep the current mode
					newIsManualConfig = isManualConfig;
				}
			}
			
		}
		
		// Reached with an empty map when the file disappears or stops parsing after manual mode
		// was active.
		if (newIsManualConfig != isManualConfig) {
			shouldNotify = true;
			isManualConfig = newIsManualConfig;
			if (!isManualConfig) {
				// forget the last read so a returning file is parsed again
				lastModified = -1;
			}
		}
		
		if (shouldNotify) {
			isManualConfig = newIsManualConfig;
			broadcast(newMapping);
		}
		
	}
	
	private void closeBufferedReader(BufferedReader br) {
		if (br != null) {
			try {
				br.close();
			} catch (IOException e) {
				logger.debug("Failed to close BufferedReader after reading routingtable config.");
				e.printStackTrace();
			}
		}
	}
	
	private void broadcast(Map<String, NIWARoutingTableEntry> map) {
		logger.info("Swith to " + (isManualConfig?"manual mode":"auto mode"));
		// Observable delivers to observers only after setChanged, so this call must come before
		// notifyObservers.
		this.setChanged();
		this.notifyObservers(map);		
	}

	public String getRoutingTableFilePath() {
		return routingTableFilePath;
	}

	public boolean isManualConfig() {
		return isManualConfig;
	}
}
