/*
 * Empty type with no methods; implementing it adds no behavior.
 */
package com.nordalix.mybuswz.defines;

public interface Marker {
}
