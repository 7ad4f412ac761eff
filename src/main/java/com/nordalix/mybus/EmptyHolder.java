/*
 * A public final class with no state and only a public no-argument constructor.
 */
package com.nordalix.mybus;

public final class EmptyHolder {

    public EmptyHolder() {}
}
