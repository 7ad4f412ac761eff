/*
 * Empty final class with no members, state or behaviour.
 */
package com.nordalix.mybuswz.defines;

public final class DefinesHolder {
}
