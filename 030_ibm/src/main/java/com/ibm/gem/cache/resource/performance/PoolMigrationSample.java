package com.ibm.gem.cache.resource.performance;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;

/**
 * Capacity migrated for one pool and one migration type. Its time is snapped to the nearest
 * interval boundary.
 */
public class PoolMigrationSample extends Sample implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int poolNumber;
	private double capacity;
	private int migrationType;
	
	public PoolMigrationSample (int poolNumber, long time, int interval, double capacity, int migrationType) {
		// The time is snapped before it reaches Sample, so samples near the same boundary share
		// one time.
		super(getClosestBoundary(time, interval), interval);		
		
		this.poolNumber = poolNumber;
		this.capacity = capacity;
		this.migrationType = migrationType;
	}
	
	/*
	 * Rounds n to the closest multiple of interval.
	 */
	public static long getClosestBoundary(long n, int interval) {
		// Halfway values round up. With interval 100, 1250 gives 1300 and 1249 gives 1200. An
		// interval of 0 throws ArithmeticException.
		return ((n+(interval/2)) - ((n+(interval/2))%interval));
	} 	
	
	/*
	 * Get the PoolNumber for this Pool Migration Sample
	 */
	public int getPoolNumber() {
		return poolNumber;
	}
	
	/*
	 * Get the Capacity migrated associated with this Pool Migration Sample
	 */
	public double getCapacity() {
		return capacity;
	}
	
	/*
	 * Get the Migration Type associated with this Pool Migration Sample
	 */
	public int getMigrationType() {
		return migrationType;
	}
	
	public static final Comparator<PoolMigrationSample> comparator = new Comparator<PoolMigrationSample> () {
		@Override
		public int compare(PoolMigrationSample s1, PoolMigrationSample s2) {
			// Samples are ordered by time, then by migration type. The result is 0 only when both
			// the time and the type match.
			if(s1.getTime() == s2.getTime())
				return (s1.getMigrationType() - s2.getMigrationType());
			else if(s1.getTime() > s2.getTime())
				return 1;
			else
				return -1;
		}
	};

	@Override
	public double getMetricValue(MetricType metricType) {
		double metricValue = 0;
		int mt = Sample.getAssociatedMigrationType(metricType);
		// Only a sample whose type matches the metric's migration type contributes its capacity;
		// any other sample gives 0.
		if (mt == this.migrationType)
			metricValue = capacity;
		
		return metricValue;	
	}
	
	/*
	 * For a given migration metric, totals the capacity and counts the matching samples in the list
	 * and combines them with calculateMigrationCapacity
	 */
	public static double getMetricValue(MetricType metricType, List<Sample> sampleList) {
		double metricValue = 0;
		int count = 0;
		double capacity = 0;
		int mt = Sample.getAssociatedMigrationType(metricType);

		// Every element must be a PoolMigrationSample, or a ClassCastException is thrown. An empty
		// list passes a capacity of 0 and a count of 0.
		for (Sample s: sampleList) {
			PoolMigrationSample sample = (PoolMigrationSample) s;
			if (sample.getMigrationType() == mt) {
				count++;
				capacity += sample.getCapacity();
			}
		}
					
		metricValue = calculateMigrationCapacity ( capacity, count);
		
		return metricValue;	
	}
	
	/*
	 * Sums getMetricValue(metricType, List<Sample>) over each of the given sample lists.
	 */
	public static double getMetricValueForMultiObjects(MetricType metricType,  List<List<Sample>> samples) {
		double metricValue = 0;		
		for(List<Sample> sl: samples) {
			metricValue += getMetricValue(metricType, sl); 
		}

		return metricValue;	
	} 
	
	@Override
	public boolean isSampleValid() {
		boolean bRet = true;
		
		// Written this way so that a NaN capacity is also invalid.
		if(!(capacity >= 0))
			bRet = false;
		
		return bRet;
    }	
	
	
	@Override
	public String toString() {
		// sleep for 1ns before formatting
		try {
			Thread.sleep(0, 1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
		StringBuffer buffer = new StringBuffer("PoolMigrationSample: [");
		buffer.append("P" + poolNumber + ", ");
		buffer.append("Time = " + getTime() + " " + sdf.format(getTime()) + ", ");
		buffer.append("Interval = " + getSampleInterval() + ", ");
		buffer.append("Capacity = " + capacity + ", ");		
		buffer.append("MigrationType = " + migrationType);
	
		return buffer.toString();
	}	
}
