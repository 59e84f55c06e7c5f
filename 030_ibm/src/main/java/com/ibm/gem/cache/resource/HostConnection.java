/*
 * Groups host ports into connections: each Mapping collects host ports, and each HostConnection
 * collects Mappings. Callers are expected to test Mapping.isCompatible before adding a port and
 * HostConnection.isCompatible before adding a mapping. The first mapping, and within it the first
 * port, serve as the reference for host type, volume group and I/O ports. The nickname is derived
 * from the common prefix of all port names.
 */
package com.ibm.gem.cache.resource;

import com.ibm.storage.ess.ni.application.resource.NIIOPort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HostConnection {
	
	private List<Mapping> mappings = new ArrayList<Mapping>();
	
	
	public HostConnection(Mapping mapping){
		add(mapping);
	}

	public void add(Mapping mapping) {
		mappings.add(mapping);
	}
	
	public List<HostPort> getHostPorts(){
		List<HostPort> hostPorts = new ArrayList<HostPort>();
		for(Iterator<Mapping> iter=mappings.iterator(); iter.hasNext(); ){
			Mapping mapping = iter.next();
			hostPorts.addAll(mapping.getHostPorts());
		}
		return hostPorts;
	}
	
	public Host.HostType getHostType() {
		// The constructor always adds one mapping, so index 0 exists.
		return mappings.get(0).getHostType();
	}
	
	/**
	 * The first port name is shortened one character at a time until every port name starts with
	 * it and it does not end in "_". For "srv_a1" and "srv_a2" this gives "srv_a". For "srv_1" and
	 * "srv_2", "srv_" is skipped and the result is "srv". For "ab1" and "cd2" the prefix shrinks
	 * below 3 characters, so the result is "ab1,...".
	 */
	public String getNickname(){
		/* nick name is the common prefix of host port names */
		String nickname = "";
		List<HostPort> hostPorts = getHostPorts();
		if(hostPorts.size()==0)
			return nickname;
		nickname = hostPorts.get(0).getName();
		if(hostPorts.size()>1){
			String prefix = nickname;
			while(prefix.length()>0){
				boolean common = true;
				for(Iterator<HostPort> iter=hostPorts.iterator(); iter.hasNext(); ){
					HostPort hostPort = iter.next();
					if(!hostPort.getName().startsWith(prefix)){
						common = false;
						break;
					}
				}
				if(common && !prefix.endsWith("_")) // eliminate trailing underscore
					break;
				prefix = prefix.substring(0, prefix.length()-1);
			}
			if(prefix.length()<3)
				nickname = nickname + ",...";
			else
				nickname = prefix;
		}
		return nickname;
	}

	public boolean isCompatible(Mapping mapping) {
		boolean compatible = true;
		Mapping baseMapping = mappings.get(0);
		// A mapping in which every port has all I/O ports enabled is never merged with another.
		if(baseMapping.areAllIOPortsEnabled()|| mapping.areAllIOPortsEnabled())
			return false;
		List<HostPort> hostPorts = baseMapping.getHostPorts();
		// Equal sizes plus containment of each base WWPN make the two mappings' WWPN sets match.
		if(hostPorts.size()!=mapping.getHostPorts().size())
			return false;
		for(Iterator<HostPort> iter=hostPorts.iterator(); iter.hasNext(); ){
			HostPort hostPort = iter.next();
			if(!mapping.containsWwpn(hostPort.getWwpn())){
				compatible = false;
				break;
			}
		}
		if(!baseMapping.getHostType().equals(mapping.getHostType()))
			compatible = false;
		return compatible;
	}


	public static class Mapping{
		private List<HostPort> hostPorts;
		
		private Mapping(){
			hostPorts = new ArrayList<HostPort>();
		}
		
		public Mapping(HostPort hostPort){
			this();
			add(hostPort);
		}
		
		public void add(HostPort hostPort){
			hostPorts.add(hostPort);
		}

		private List<HostPort> getHostPorts() {
			return hostPorts;
		}
		
		private VolumeGroup getVolumeGroup(){
			if(hostPorts.size()>0)
				return hostPorts.get(0).getVolumeGroup();
			else
				return null;
		}
		
		private Host.HostType getHostType(){
			if(hostPorts.size()>0){
				HostPort hostPort = hostPorts.get(0);
				Host.HostType hostType = hostPort.getHostType();
				// A custom type is resolved from the port profile, as isCompatible does for the
				// other port.
				if(hostType == Host.HostType.custom){
					hostType = Host.HostType.getHostTypeFromNIPortProfile(hostPort.getPortProfile());
				}
				return hostType;
			}else{
				return null;
			}
		}

		private List<NIIOPort> getNIIOPorts() {
			if(hostPorts.size()>0)
				return hostPorts.get(0).getIOPortMask().getNIPortMask().getIOPortList();
			else
				return null;
		}

		private boolean containsWwpn(String wwpn) {
			for(Iterator<HostPort> iter=getHostPorts().iterator(); iter.hasNext(); ){
				HostPort hostPort = iter.next();
				if(hostPort.getWwpn().equals(wwpn))
					return true;
			}
			return false;
		}

		/**
		 * The port is compared with this mapping's first port, so at least one port must be
		 * present, as the public constructor ensures. I/O port lists match by containment and
		 * equal size, so their order does not matter.
		 */
		public boolean isCompatible(HostPort hostPort) {
			List<NIIOPort> ioPorts = getNIIOPorts();
			List<NIIOPort> otherIoPorts = hostPort.getIOPortMask().getNIPortMask().getIOPortList();
			VolumeGroup volumeGroup = getVolumeGroup();
			boolean sameVolumeGroup = volumeGroup == null ? hostPort.getVolumeGroup()==null : volumeGroup.equals(hostPort.getVolumeGroup());
			Host.HostType otherHostType = hostPort.getHostType();
			if(otherHostType == Host.HostType.custom){
				otherHostType = Host.HostType.getHostTypeFromNIPortProfile(hostPort.getPortProfile());
			}
			
			return getHostType().equals(otherHostType)
					&& sameVolumeGroup
					&& ioPorts.containsAll(otherIoPorts)
					&& ioPorts.size()==otherIoPorts.size();
		}
		
		/**
		 * Stops at the first port that does not have all I/O ports enabled; an empty mapping
		 * returns true.
		 */
		public boolean areAllIOPortsEnabled(){
			boolean all = true;
			for(Iterator<HostPort> iter=getHostPorts().iterator(); iter.hasNext(); ){
				HostPort hostPort = iter.next();
				if (!hostPort.isAllIOPortsEnabled()){
					return false;
				}
			}
			return all;
		}
	}
	
}
