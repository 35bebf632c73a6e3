/*
 * Represents a time span as start and end longs, which the minutes constructor and offsetWeek
 * treat as seconds, and formats it for display through DateUtils. Equality, hashing, containment
 * and cloning all work on the two bounds, and the span is parcelled as start, then end.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.utils.DateUtils;

public class Duration implements Parcelable {
	
	
	private long start;
	private long end;

	public Duration(){
		
	}
	
	/**
	 * 构造一个起止时间段，起始时间大于结束时间时置为0
	 * @param start 起始时间
	 * @param end 结束时间
	 */
	public Duration(long start,long end) {
		// Inverted bounds collapse to zero, so (100, 50) becomes (0, 0), which isNosense then
		// reports.
		if(start <= end){
			this.start = start;
			this.end = end;
		}else{
			this.start = 0;
			this.end = 0;
		}
	}
	
	/**
	 * 构造一个从起始时间开始的时间段
	 * @param start 起始时间
	 * @param minutes 时间段长度
	 */
	public Duration(long start,int minutes){
		// An int second argument selects this overload, so new Duration(t, 30) means 30 minutes
		// and end = t + 1800. A negative count gives an end before the start, and no check is
		// made.
		this.start = start;
		this.end = start+minutes*60L;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}
	
	public long getPeriod(){
		return end-start;
	}
	
	public String convertToWeekFormateDuration(){
		String minute = DateUtils.getHourMinute(start+"");
		String week = DateUtils.getWeekDay(start+"");
		String hour = DateUtils.getHour(end+"");
		// An end hour of "00" is shown as "24", so a span ending at midnight reads "...-24:00"
		// instead of wrapping to 00.
		return week+" "+minute+"-"+(hour.equals("00")?"24":hour)+":"+DateUtils.getMinute(end+"");
	}
	
	public String convertToFormateDuration(){
		String minute = DateUtils.getHourMinute(start+"");
		String hour = DateUtils.getHour(end+"");
		return minute+"-"+(hour.equals("00")?"24":hour)+":"+DateUtils.getMinute(end+"");
	}

	public String convertToDate(){
		return DateUtils.getDate(start+"");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.start);
		dest.writeLong(this.end);
	}
	
	public static final Parcelable.Creator<Duration> CREATOR = new Parcelable.Creator<Duration>() {
		@Override
		public Duration createFromParcel(Parcel source) {
			return new Duration(source);
		}

		@Override
		public Duration[] newArray(int size) {
			return new Duration[size];
		}
	};

	protected Duration(Parcel in) {
		this.start = in.readLong();
		this.end = in.readLong();
	}
	
	@Override
	public boolean equals(Object durationObj) {
		if(durationObj==null||!(durationObj instanceof Duration))
			return false;
		Duration duration=(Duration) durationObj;
		return duration.getStart()==this.start&&duration.getEnd()==this.end;
	}
	
	@Override
	public int hashCode() {
		// Equal spans give equal hashes, as equals requires; the long product is truncated to int.
		return (int) ((end-start)*start);
	}
	

	/**
	 * 是否包含了给定的时间段
	 */
	public boolean contains(Duration duration){
		// Bounds are inclusive, so a duration contains itself; null returns false.
		return duration != null &&
				duration.getStart() >= (start) &&
				duration.getEnd() <= (end);
	}

	@Override
	public final Duration clone(){
		// Built through the range-checking constructor, so cloning a span made inverted through
		// the setters returns (0, 0).
		return new Duration(start, end);
	}

	/**
	 * 按整周偏移（以秒计）
	 */
	public Duration offsetWeek(int weekOffset){
		// The shift is computed in int arithmetic at 604800 per week, so an offset beyond about
		// 3550 weeks overflows before it is added.
		return new Duration(this.start + weekOffset*7*24*60*60, this.end + weekOffset*7*24*60*60);
	}
	
	public void clear(){
		this.start = 0;
		this.end = 0;
	}

	/**
	 * 时间段无意义，包括未正确初始化和始末颠倒
	 */
	public boolean isNosense() {
		// Also true for a span that the range-checking constructor set to zero because its bounds
		// were inverted.
		return (this.start==0 && this.end==0) || (this.start>this.end);
	}
	
}
