/*
 * Builds one exportable row for a thin-provisioning repository of an extent pool. A constructor
 * flag decides whether the TSE or the ESE repository figures are copied from the ExtentPool. toCSV
 * turns the public fields into one CSV line: name, two capacities in GiB, over-provision ratio,
 * threshold and volume count.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Bean used in exporting 
 */
public class RepositoriesBean implements IExport {
	public String name;
	public long repositoryCapacity;
	public long allocatedCapacity;
	public double rawOverProvisionRatio;
	public int threshold;
	public int volCount;
	public Constants.StorageType storageType;

	/**
	 * Default constructor
	 */
	public RepositoriesBean() {

	}

	/**
	 * Constructor from {@link ExtentPool} 
	 * 
	 * @param pool
	 *            the pool
	 * @param isTSE
	 *            <code>true</code> means this is TSE pool, <code>false</code>
	 *            means ESE pool
	 */
	public RepositoriesBean(ExtentPool pool, boolean isTSE) {
		this.name = pool.getNickname();
		this.storageType = pool.getStorageType();
		// The flag decides where the capacity, allocated capacity, ratio and threshold come from.
		// Name, storage type and volume count are copied the same way in both cases.
		if (isTSE) {
			this.repositoryCapacity = pool.getSizeOfRepository();
			this.allocatedCapacity = pool.getCapAllocatedInRepository();
			this.rawOverProvisionRatio = pool.getRawOverProvisionRatio();
			this.threshold = pool.getTseRepositoryThreshold();
		} else {
			this.repositoryCapacity = pool.getSizeOfESERepository();
			this.allocatedCapacity = pool.getCapAllocatedRealExtsOnESE();
			this.rawOverProvisionRatio = pool.getRawESEOverProvisionRatio();
			this.threshold = pool.getEseRepositoryThreshold();
		}
		this.volCount = pool.getVolCount();
	}

	/**
	 * @see com.ibm.gem.export.IExport#toCSV()
	 */
	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(name);
		// Capacity is converted using the pool's storage type, and the cast to long drops any
		// fraction, so a value of 12.9 is written as 12.
		resource.add("" + (long) CapacityUtils.getGiBMod1Capacity(repositoryCapacity, storageType));
		resource.add("" + (long) CapacityUtils.getGiBMod1Capacity(allocatedCapacity, storageType));
		// Ratio and threshold are formatted through Export bundle messages, with "-" as the
		// default text.
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, "overProvisionRatio", "-",
				new Object[] { rawOverProvisionRatio }));
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, "thresholdStatus", "-",
				new Object[] { threshold }));
		resource.add("" + volCount);
		return CSVConverter.toCSV(resource);
	}

}
