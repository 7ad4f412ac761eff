/*
 * Turns one character into the lowercase first letters of its pinyin readings, or into itself when
 * pinyin4j returns no reading.
 */
package com.nordalix.mybuswz.utils;

import java.util.LinkedHashSet;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字的拼音首字母（多音字给出各读音的首字母，不重复，小写），读音取自 pinyin4j。
 */
public final class PinyinDictionary {
	public static String[] getPinyins(char word) {
		String[] readings = PinyinHelper.toHanyuPinyinStringArray(word);
		if (readings == null) {
			return new String[] { String.valueOf(word) };
		}
		// LinkedHashSet drops repeated initials while keeping reading order.
		Set<String> initials = new LinkedHashSet<String>();
		for (String reading : readings) {
			initials.add(reading.substring(0, 1).toLowerCase());
		}
		return initials.toArray(new String[initials.size()]);
	}
}
