/*
 * Splits a millisecond duration into whole hours, minutes within the hour and seconds within the
 * minute. Each part is computed on first request and cached in a nullable Long, so later calls
 * skip the arithmetic. Leftover milliseconds are dropped by integer division.
 */
package com.calnenia.postflopplus.util;

public class DurationParts {
	
	private final long durationInMilliseconds;
	
	private Long cachedHours;
	private Long cachedMinutesInHour;
	private Long cachedSecondsInMinutes;
	
	public DurationParts(long durationInMilliseconds) {
		this.durationInMilliseconds = durationInMilliseconds;
	}
	
	public int getHours() {
		if(this.cachedHours == null) {
			long remainingSeconds = durationInMilliseconds / 1000;
			long hours = remainingSeconds / 60 / 60;
			this.cachedHours = hours;
		}
		return this.cachedHours.intValue();
	}
	
	public int getMinutes() {
		if(this.cachedMinutesInHour == null) {
			int hour = this.getHours();
			
			long remainingSeconds = durationInMilliseconds / 1000;
			long minutes = (remainingSeconds / 60) - (hour * 60);
			this.cachedMinutesInHour = minutes;
		}
		return cachedMinutesInHour.intValue();
	}
	
	public int getSeconds() {
		if(this.cachedSecondsInMinutes == null) {
			int hour = this.getHours();
			int minutes = this.getMinutes();
			
			long remainingSeconds = durationInMilliseconds / 1000;
			// Example: 3,725,000 ms gives 3725 s, so hours is 1, minutes is 62 - 60 = 2 and
			// seconds is 3725 - 120 - 3600 = 5.
			long seconds = remainingSeconds - (minutes * 60) - (hour * 60 * 60);
			this.cachedSecondsInMinutes = seconds;
		}
		return this.cachedSecondsInMinutes.intValue();
	}
}
