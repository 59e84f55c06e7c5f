package com.ibm.storage.mdm.console.dm;

/**
 * Holds an adapter, port, group and cluster as strings set once in the constructor and read back
 * through getters; nothing changes them afterwards, and no value is checked or converted.
 */
class PackageLocationInfo {
	private String m_adapter;
	private String m_port;
	private String m_group;
	private String m_cluster;

	/**
	 * PackageLocationInfo constructor.
	 */
	public PackageLocationInfo(String adapter, String port, String group, String cluster) {
		m_adapter = adapter;
		m_port = port;
		m_group = group;
		m_cluster = cluster;
	}

	public String getAdapter() {
		return m_adapter;
	}

	public String getCluster() {
		return m_cluster;
	}

	public String getGroup() {
		return m_group;
	}

	public String getPort() {
		return m_port;
	}
}
