package com.ibm.gem.util;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.List;

/** A run of whole numbers from start to end, both included. */
public class Range extends JSONAble {
	private static final long serialVersionUID = 1L;

	/** Orders ranges by their start. */
	public static final Comparator<Range> comparator = new Comparator<Range>() {
		public int compare(Range r1, Range r2) {
			return Integer.compare(r1.start, r2.start);
		}
	};

	@JSONSerializable
	private int start;
	@JSONSerializable
	private int end;

	public Range(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	/** The runs of set bits. */
	public static List<Range> convertBitSetToRange(BitSet bs) {
		return convertBitSetToRange(bs, true);
	}

	/** The runs of bits that are set (set true) or clear (set false), up to the last set bit. */
	public static List<Range> convertBitSetToRange(BitSet bs, boolean set) {
		return convertBitSetToRange(bs, set, 0, bs.length() - 1);
	}

	/** The runs of bits between from and to (both included) that are set (set true) or clear. */
	public static List<Range> convertBitSetToRange(BitSet bs, boolean set, int from, int to) {
		List<Range> ranges = new ArrayList<Range>();
		int runStart = -1;
		for (int i = from; i <= to; i++) {
			if (bs.get(i) == set) {
				if (runStart < 0) {
					runStart = i;
				}
			} else if (runStart >= 0) {
				ranges.add(new Range(runStart, i - 1));
				runStart = -1;
			}
		}
		if (runStart >= 0) {
			ranges.add(new Range(runStart, to));
		}
		return ranges;
	}

	@Override
	public String toString() {
		return start + "-" + end;
	}
}
