/*
 * Expands a string into every spelling made by picking one reading per character and joining them
 * in order.
 */
package com.nordalix.mybuswz.utils;

import java.util.HashSet;
import java.util.Set;

public final class PinyinCombiner {
	public static Set combinations(String words) {
		HashSet target = new HashSet();
		char[] chars = words.toCharArray();

		// Row i holds character i's readings: dictionary pinyins for U+4E00–U+9FA5, the character
		// itself for ASCII letters, digits and '*', and "null!" otherwise.
		String[][] arrayOfPinyin = new String[words.length()][];
		int i = 0;
		while (true) {
			if (i >= chars.length) {
				// n is the product of the row lengths; an empty input gives n = 1 and the single
				// result "".
				int n = 1;
				int k = 0;
				while (k < arrayOfPinyin.length) {
					n *= arrayOfPinyin[k].length;
					k += 1;
				}
				int m = 0;
				while (m < n) {
					int base = 1;
					String pinyinCombination = "";
					int j = 0;
					while (j < arrayOfPinyin.length) {
						base *= arrayOfPinyin[j].length;
						// Counts m in mixed radix with the first character most significant; for
						// lengths 2, 1, 3 (n = 6), m = 4 picks indices 1, 0, 1.
						pinyinCombination = pinyinCombination
								+ arrayOfPinyin[j][(m / (n / base))
										% arrayOfPinyin[j].length];
						j += 1;
					}
					target.add(pinyinCombination);
					m += 1;
				}
				break;
			}
			char word = chars[i];

			if (String.valueOf(word).matches("[\\u4E00-\\u9FA5]+")) {
				String[] pinyin = PinyinDictionary.getPinyins(word);
				arrayOfPinyin[i] = new String[pinyin.length];
				for (int j = 0; j < pinyin.length; ++j) {
					arrayOfPinyin[i][j] = pinyin[j];
				}
			} else if ((chars[i] >= 'A' && chars[i] <= 'Z')
					|| (chars[i] >= 'a' && chars[i] <= 'z')
					|| (chars[i] >= '0' && chars[i] <= '9') || chars[i] == '*') {
				arrayOfPinyin[i] = new String[] { String.valueOf(chars[i]) };

			} else {
				arrayOfPinyin[i] = new String[] { "null!" };
			}

			++i;
		}

		return target;
	}
}
