/*
 * Serializable bean holding one hardware position as cluster, adapter, loop, disk group and disk
 * number, with plain getters and setters; a new instance starts at cluster 1, adapter 1, loop "A",
 * group 1, disk 0.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

public class PMHWComponent implements Serializable {

	int cluster=1;
	int adapter=1;
	String loop="A";
	int diskGroup=1;
	int diskNumber=0;

	public int getCluster() { return cluster; }
	public int getAdapter() { return adapter; }
	public String getLoop() { return loop; }
	public int getDiskGroup() {return diskGroup;}
	public int getDiskNumber() {return diskNumber;}

	public void setCluster(int c) { cluster=c; }
	public void setAdapter(int a) { adapter=a; }
	public void setLoop(String l) { loop=l; }
	public void setDiskGroup(int g) { diskGroup=g; }
	public void setDiskNumber(int n) { diskNumber=n; }

}
