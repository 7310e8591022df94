package com.dalmevex.art.core.util;

/**
 * dp/px 换算，同 DisplayUtils
 */
public class DensityUtil extends DisplayUtils {
}
