/*
 * Converts a date-time string read as local time in Europe/Madrid into a java.util.Date instant,
 * using Joda-Time. It also holds a table of time zone IDs, each filed under a field named by an
 * offset label and gathered in order into one array. DateWithTimeZone builds a formatter tied to
 * that zone, parses the text and returns the resulting instant.
 */
package com.ralmerix.utils;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils 
{
	/**
	 * Each field holds a time zone ID. The real offset comes from that zone's own rules, including
	 * daylight saving, so at some times of year it can differ from the label in the field name.
	 */
	private static String UTCm11 = "Pacific/Niue"; 		// UTCm11
	private static String UTCm10 = "Pacific/Honolulu"; 	// UTCm10
	private static String UTCm9 = "America/Nome"; 		// UTCm9
	private static String UTCm8 = "America/Vancouver"; 	// UTCm8
	private static String UTCm7 = "America/Denver";		// UTCm7
	private static String UTCm6 = "America/Chicago"; 	// UTCm6
	private static String UTCm5 = "America/Toronto"; 	// UTCm5
	private static String UTCm4_5 = "America/Caracas"; 	// UTCm4_5
	private static String UTCm4 = "America/Santiago"; 	// UTCm4
	private static String UTCm3 = "America/Sao_Paulo"; 	// UTCm3
	private static String UTCm2 = "America/Noronha"; 	// UTCm2
	private static String UTCm1 = "Atlantic/Azores"; 	// UTCm1
	private static String UTC = "Europe/London"; 		/// UTC
	private static String UTC1 = "Europe/Madrid"; 		// UTC1
	private static String UTC2 = "Europe/Athens"; 		// UTC2
	private static String UTC3 = "Europe/Moscow"; 		// UTC3
	private static String UTC4 = "Asia/Dubai"; 		// UTC4
	private static String UTC5 = "Asia/Tashkent"; 		// UTC5
	private static String UTC6 = "Asia/Dhaka"; 		// UTC6
	private static String UTC7 = "Asia/Bangkok";		// UTC7
	private static String UTC8 = "Australia/Perth"; 	// UTC8
	private static String UTC9 = "Asia/Tokyo";	 	// UTC9
	private static String UTC9_5 = "Asia/Darwin";	 	// UTC9_5
	private static String UTC10 = "Australia/Melbourne"; // UTC10
	private static String UTC11 = "Pacific/Noumea"; 		// UTC11
	private static String UTC12 = "Pacific/Fiji"; 		// UTC12

	 
	/**
	 * Holds the 26 zone IDs in the same order the fields are declared, from UTCm11 through UTC12.
	 * UTCm4_5 sits just before UTCm4 and UTC9_5 just after UTC9, so an index into the array picks
	 * a zone by that order.
	 */
	private static String[] UTCS = { //UTCm11 
	                                 UTCm11,
									 //UTCm10
	                                 UTCm10,	
	                                //UTCm9
	                                 UTCm9, 
	                               //UTCm8
	                                 UTCm8, 
	                               //UTCm7
	                                 UTCm7,
	                                 //UTCm6
	                                  UTCm6,
	                                 //UTCm5
	                                  UTCm5,
	                                 //UTCm4_5
	                                  UTCm4_5,
	                                //UTCm4
	                                  UTCm4,
	                                 //UTCm3
	                                  UTCm3,
	                                 //UTCm2
	                                  UTCm2,
	                                //UTCm1
	                                  UTCm1,
	                               //UTC
	                                  UTC,
	                                 //UTC1
	                                  UTC1,
	                                //UTC2
	                                  UTC2,
	                                 //UTC3
	                                  UTC3,
	                                 //UTC4
	                                  UTC4,
	                                 //UTC5
	                                  UTC5,
	                                 //UTC6
	                                  UTC6,
	                                 //UTC7
	                                  UTC7,
	                                 //UTC8
	                                  UTC8,
	                                //UTC9
	                                  UTC9,
	                                // UTC9_5
	                                  UTC9_5,
	                                 //UTC10
                                       UTC10,
	                                 //UTC11
	                                  UTC11,
	                                //UTC12
	                                  UTC12};
	
	
	
	
	public static void main(String[] args)
	{
		
		
	}

	/**
	 * Parses fecha with the pattern yyyy-MM-dd HH:mm as wall-clock time in Europe/Madrid. For
	 * example, 20:00 on a winter day, when Madrid is at UTC+1, gives a Date equal to 19:00 UTC,
	 * and seconds are zero. Text that doesn't match the pattern makes Joda-Time throw
	 * IllegalArgumentException, which reaches the caller. So does a local time that a
	 * daylight-saving jump skips.
	 */
	public static Date DateWithTimeZone(String fecha)
	{
		DateTimeFormatter dtf = DateTimeFormat.forPattern(
		          "yyyy-MM-dd HH:mm").withZone(
		          DateTimeZone.forID("Europe/Madrid"));
		  
		// Copies the parsed instant and its Madrid zone into a new DateTime. toDate keeps only the
		// milliseconds since the epoch, so the zone is lost and the Date prints in the JVM default
		// zone.
		DateTime time = new DateTime(dtf.parseDateTime(fecha));
		
		return time.toDate();
	}
}
