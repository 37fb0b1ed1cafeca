package com.pritelor.XmlParser;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.garvalix.quibla.prayertime.hajjguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void readsTheVersesOfASurahInTheMiddleAndOfTheLast() {
        assertEquals(Arrays.asList("header", "Sample meaning of surah 5, verse 1.", "Sample meaning of surah 5, verse 2."),
                XMLParser.parseLines(null, res.getXml(R.xml.english_translation), 5, "header"));
        assertEquals(Arrays.asList("Sample meaning of surah 9, verse 1.", "Sample meaning of surah 9, verse 2.",
                "Sample meaning of surah 9, verse 3."), XMLParser.parseLines(null, res.getXml(R.xml.english_translation), 9, ""));
    }

    @Test
    public void readsTheTimingsOfASurahInTheMiddleAndOfTheLast() {
        assertEquals(Arrays.asList(0, 3000, 6000), XMLTime.parseTimes(null, res.getXml(R.xml.audio), 4, ""));
        assertEquals(Arrays.asList(0, 3000, 6000, 9000), XMLTime.parseTimes(null, res.getXml(R.xml.audio), 9, ""));
    }
}
