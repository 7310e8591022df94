/*
 * Empty common superclass for the view helpers; it holds no state.
 */
package com.dalmevex.art.viewhelper;

public class BaseHelper {
    public BaseHelper() {
        super();
    }
}
