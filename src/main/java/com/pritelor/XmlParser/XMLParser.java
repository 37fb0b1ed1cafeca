/*
 * Walks the pull parser forward from its current event and returns the trimmed second attribute of
 * each aya tag inside the sura whose first attribute equals SuraNumber, after the title when that
 * is given. The parser is left at the event where scanning stopped.
 */
package com.pritelor.XmlParser;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLParser {
		
	public static ArrayList parseLines(Context context,XmlPullParser xmlPullParser, int SuraNumber, String currSurahName){
		String temp = "";
		boolean intag = false, foundtag  = false;
		ArrayList arraylist = new ArrayList();
		try{
			if(!isEmptyString(currSurahName)){	
				arraylist.add(currSurahName);
			}//if
			while( xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT ){
				if( xmlPullParser.getEventType() == XmlPullParser.START_TAG ){
					if(xmlPullParser.getName().equals("sura")){
						if(xmlPullParser.getAttributeValue(0).equals(SuraNumber+"")){
							// nextTag moves onto the first child tag, so the aya check below reads
							// it in this same pass.
							xmlPullParser.nextTag();
							intag = true;
							foundtag = false;
						}else if(intag){
							// reached the next sura after the requested one
							foundtag = true;
						}//else
					}//if
					if(foundtag) break;
					if(xmlPullParser.getName().equals("aya") && intag){
						 temp = xmlPullParser.getAttributeValue(1).toString();
						 temp = temp.trim();
						 arraylist.add(temp);
					}//if
				}//if
				xmlPullParser.next();
			}//while
		}catch(Exception e) {
		}//catch
		
		return arraylist;
	}//parseLines
	public static boolean isEmptyString(String a_tobeEvaluated){
		// The literal text "null" also counts as empty.
		return a_tobeEvaluated==null || a_tobeEvaluated.trim().equals("null") || a_tobeEvaluated.trim().length() <= 0 ;
	}//isEmptyString
	
}//XMLParser
