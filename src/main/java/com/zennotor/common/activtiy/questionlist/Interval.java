/*
 * Closed integer ranges [start,end] that the loader uses to compare the wanted positions with the
 * loaded ones and to cut out the part still missing.
 */
package com.zennotor.common.activtiy.questionlist;

/**
 * 用于处理区间重叠问题
 * 
 */
public class Interval {
	private int start;
	private int end;

	public Interval(int start, int end) {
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

	// 左闭右闭区间
	public int getLength() {
		return end - start + 1;
	}

	/**
	 * A negative start marks an interval as unset, as with the loader's initial start of -1.
	 */
	public boolean isNull() {
		return start < 0;
	}

	public boolean isIllegal() {
		return end < start;
	}

	public static enum RelativePosition {
		FAR_BEFORE, CROSS_BEFORE, INSIDE, CROSS_AFTER, FAR_AFTER, WRAP, NULL_UNDER, ILLEGAL
	}

	/**
	 * Classifies this interval against the argument. Illegal ranges are checked first, then an
	 * unset argument, and after that the first matching rule wins. Examples against [10,14]: [3,8]
	 * is FAR_BEFORE, [5,9] (adjacent) is CROSS_BEFORE, [11,13] is INSIDE and [10,29] is
	 * CROSS_AFTER.
	 */
	public RelativePosition overlay(Interval interval) {
		if (isIllegal() || interval.isIllegal()) {
			return RelativePosition.ILLEGAL;
		}
		if (interval.isNull()) {
			return RelativePosition.NULL_UNDER;
		}
		if (end < interval.getStart() - 1) {
			return RelativePosition.FAR_BEFORE;
		} else if (start < interval.getStart() && end <= interval.getEnd()) {
			return RelativePosition.CROSS_BEFORE;
		} else if (start >= interval.getStart() && end <= interval.getEnd()) {
			return RelativePosition.INSIDE;
		} else if (start >= interval.getStart() && end > interval.getEnd()) {
			return RelativePosition.CROSS_AFTER;
		} else if (start > interval.getEnd() + 1) {
			return RelativePosition.FAR_AFTER;
		} else if (start < interval.getStart() && end > interval.getEnd()) {
			return RelativePosition.WRAP;
		} else {
			return RelativePosition.ILLEGAL;
		}
	}

	public Interval getLeftOverlay(Interval interval) {
		int start = this.start;
		int end = interval.getStart() - 1;
		return new Interval(start, end);
	}

	/**
	 * The part of this interval past the argument's end. Example: [10,29] against [10,14] gives
	 * [15,29]. If this interval ends inside the argument, the result has end < start.
	 */
	public Interval getRightOverlay(Interval interval) {
		int start = interval.getEnd() + 1;
		int end = this.end;
		return new Interval(start, end);
	}

	/**
	 * Example: [10,14] extended by 20 gives [15,34].
	 */
	public Interval getRightExtension(int length) {
		int start = end + 1;
		return new Interval(start, start + length - 1);
	}
}
