/*
 * Merges two arrays of sled runner results into one. Each array is sorted with the same
 * comparator, and the two are then walked together as in a merge sort. Related pairs are combined
 * with coalesce, other results are copied in sorted order, and whatever remains on either side is
 * appended.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class
NISledRunnerResultCoalescer
{
	/**
	 * Orders results by the hash of the resource ID's class, then by resource ID, then by class
	 * index (-2 for reports without one), then by timestamp; null IDs sort first.
	 */
	static class
	NISledRunnerResultComparator
		implements Comparator
	{
		public int
		compare(
			Object o1, Object o2
		)
		{
			if (!(o1 instanceof NISledRunnerResult)) return -1;
			if (!(o2 instanceof NISledRunnerResult)) return 1;
			
			NISledRunnerResultImpl r0 = (NISledRunnerResultImpl) o1;
			NISledRunnerResultImpl r1 = (NISledRunnerResultImpl) o2;

			NIResourceID id0 = r0.getResourceId(); 
			NIResourceID id1 = r1.getResourceId();
			if (id0 == null || id1 == null) return id0 == id1 ? 0 : (id0 == null ? -1 : 1);

			int hc0 = id0.getClass().hashCode();
			int hc1 = id1.getClass().hashCode();
			int result = hc0 - hc1;
			if (result == 0) {
				result = id0.compareTo(id1);
				if (result == 0) {
					int ci0 = r0 instanceof NISledRunnerClassReportResultImpl ? ((NISledRunnerClassReportResultImpl) r0).getClassIndex() : -2;
					int ci1 = r1 instanceof NISledRunnerClassReportResultImpl ? ((NISledRunnerClassReportResultImpl) r1).getClassIndex() : -2;
					result = ci0 - ci1;
					if (result == 0) {
						Calendar c0 = r0.getTimestamp();
						Calendar c1 = r1.getTimestamp();
						result = c0 == null ? -1 : (c1 == null ? 1 : Long.compare(c0.getTimeInMillis(), c1.getTimeInMillis()));
					}
				}
			}
			return result;
		}
	}

	public static NISledRunnerResult[] 
	coalesce(
		NISledRunnerResult[] rs1, 
		NISledRunnerResult[] rs2
	) 
	{
		// A null, empty or single failed result on either side makes the other array the answer as
		// is, which also guarantees that both lists hold at least one element when the do-while
		// loop starts.
		if (rs1 == null || rs1.length < 1 || (rs1.length == 1 && !rs1[0].isSuccessful())) return rs2;
		if (rs2 == null || rs2.length < 1 || (rs2.length == 1 && !rs2[0].isSuccessful())) return rs1;		

		Comparator comparator = new NISledRunnerResultComparator();
		// Arrays.asList is backed by the array, so the sorts below reorder the caller's arrays in
		// place.
		List       rsl1 = Arrays.asList(rs1); 
		List       rsl2 = Arrays.asList(rs2);		
				
		Collections.sort(rsl1, comparator);
		Collections.sort(rsl2, comparator);
		
		List rs = new ArrayList();
		
		int index1 = 0; 
		int index2 = 0;
		do {
			NISledRunnerResultImpl r1 = (NISledRunnerResultImpl) rsl1.get(index1);
			NISledRunnerResultImpl r2 = (NISledRunnerResultImpl) rsl2.get(index2);
			// isRelated is checked first because related reports can still compare unequal, for
			// example when their timestamps differ by a few milliseconds.
			int result = r1.isRelated(r2) ? 0 : comparator.compare(r1, r2);
			if (result < 0) {
				rs.add(r1);
				index1++;
			} else if (result > 0) {
				rs.add(r2);
				index2++;
			} else {
				rs.add(r1.coalesce(r2));
				index1++;
				index2++;
			}
		} while(index1 < rsl1.size() && index2 < rsl2.size());
		
		for(int i = index1;i < rsl1.size();i++) {
			rs.add(rsl1.get(i));
		}
		for(int i = index2;i < rsl2.size();i++) {
			rs.add(rsl2.get(i));
		}
		
		// toArray writes into rs1 when the merged list fits and otherwise allocates a new array of
		// the same runtime type.
		return (NISledRunnerResult[]) rs.toArray(rs1);
	}
}
