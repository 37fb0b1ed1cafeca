package com.pritelor.XmlParser;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLTime {

	/**
	 * The timings of sura SuraNumber in milliseconds, read from the same layout as XMLParser.
	 */
	public static ArrayList<Integer> parseTimes(Context context, XmlPullParser xmlPullParser, int SuraNumber, String currSurahName) {
		ArrayList<Integer> times = new ArrayList<>();
		for (Object time : XMLParser.parseLines(context, xmlPullParser, SuraNumber, currSurahName)) {
			times.add(Integer.valueOf(time.toString()));
		}
		return times;
	}
}
