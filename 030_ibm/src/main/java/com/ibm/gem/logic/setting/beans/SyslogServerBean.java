/*
 * Presents one syslog server as a JSON bean and as a CSV row for export. The server constructor
 * copies the fields of a SyslogServer and decides whether the entry may be edited. It also expands
 * the numeric type into a list of SyslogServerType values through getSyslogServerTypeEnum. toCSV
 * repeats that expansion from the current type and turns each enum value into its text from the
 * Export bundle.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.SyslogServer.SyslogServerGUIState;
import com.ibm.gem.cache.resource.SyslogServer.SyslogServerProtocol;
import com.ibm.gem.cache.resource.SyslogServer.SyslogServerState;
import com.ibm.gem.cache.resource.SyslogServer.SyslogServerType;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class SyslogServerBean extends JSONAble implements IExport {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String id;

	@JSONSerializable
	private String serverName;

	@JSONSerializable
	private String ipAddress;

	@JSONSerializable
	private int port;

	/**
	 * Numeric type as stored on the server. displayTypes is its expanded form, set in the server
	 * constructor, and setType does not refresh it.
	 */
	@JSONSerializable
	private int type;

	@JSONSerializable
	private SyslogServerState state;
	
	@JSONSerializable
	private SyslogServerGUIState guiState;
	
	/**
	 * False only for an entry on a dual-HMC setup whose hmcId is non-zero; otherwise true.
	 */
	@JSONSerializable
	private boolean modifiable;
	
	@JSONSerializable
	private int hmcId;
	
	@JSONSerializable
	private SyslogServerProtocol protocol;
	
	@JSONSerializable
	private List<SyslogServerType> displayTypes;



	public SyslogServerBean() {
	}

	public SyslogServerBean(SyslogServer sysLogServer) {
		id = sysLogServer.getId();
		serverName = sysLogServer.getServerName();
		ipAddress = sysLogServer.getIpAddress();
		port = sysLogServer.getPort();
		type = sysLogServer.getType();
		state = sysLogServer.getState();
		guiState = sysLogServer.getGuiState();
		hmcId = sysLogServer.getHmcId();
		protocol = sysLogServer.getProtocol();		
		// Example: isDualHMC true with hmcId 0 still gives modifiable true, while hmcId 2 gives
		// false.
		if(sysLogServer.isDualHMC() && hmcId!=0){
		  modifiable = false;
		}else{
		  modifiable = true;
		}
		displayTypes =  SyslogServer.SyslogServerType.getSyslogServerTypeEnum(type);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public SyslogServerState getState() {
		return state;
	}

	public void setDisplayTypes(List<SyslogServerType> displayTypes) {
		this.displayTypes = displayTypes;
	}

	public List<SyslogServerType> getDisplayTypes() {
		return displayTypes;
	}

	
	public void setState(SyslogServerState state) {
		this.state = state;
	}

	public SyslogServerProtocol getProtocol() {
		return protocol;
	}

	public void setProtocol(SyslogServerProtocol protocol) {
		this.protocol = protocol;
	}

    public SyslogServerGUIState getGuiState()
    {
        return guiState;
    }

    public void setGuiState(SyslogServerGUIState guiState)
    {
        this.guiState = guiState;
    }

    public int getHmcId() {
		return hmcId;
	}

	public void setHmcId(int hmcId) {
		this.hmcId = hmcId;
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}
	

	/**
	 * Writes the columns in this order: server name, IP address, port, types, GUI state, hmcId,
	 * protocol. Each enum value is looked up in the Export bundle with "-" as the fallback text.
	 * guiState and protocol must be non-null because toString is called on them.
	 */
	@Override
	public String toCSV() {
        // The type list is recomputed from the current type field rather than taken from
        // displayTypes, so a later setType shows up here.
        List<SyslogServerType> types=SyslogServerType.getSyslogServerTypeEnum(this.type);
        String type="";
        for(SyslogServerType t: types){
            type += (GemBundles.getStringWithDefault(GemBundles.Export, t.toString(), "-")+", ");
        }
        // Drops the trailing comma and space left by the loop. For example, texts A and B build
        // "A, B, " and end as "A, B". This relies on the list holding at least one type.
        type = type.substring(0,type.length()-2);
        List<String> resource = new LinkedList<String>();
        resource.add(this.serverName);
        resource.add(this.ipAddress);
        resource.add(String.valueOf(this.port));
        resource.add(type);
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.guiState.toString(), "-"));
        resource.add(String.valueOf(this.hmcId));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, this.protocol.toString(), "-"));
        return CSVConverter.toCSV(resource);
	}
}
