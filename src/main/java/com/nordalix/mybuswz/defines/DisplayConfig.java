/*
 * Groups public static display values, a separator and sizes, that any code can reassign because
 * none is final.
 */
package com.nordalix.mybuswz.defines;

public final class DisplayConfig {


	public static int defaultWidth = (int)19;

	public static String separator = "-";
	public static int zero = 0;
	public static int size10 = 10;
	public static int size20 = 20;
	public static int size30 = 30;
	public static int size50 = 50;
	public static int size60 = 60;
	public static int size70 = 70;
}
