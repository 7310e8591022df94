/*
 * Empty final class with no members, which cannot be subclassed.
 */
package com.dalmevex.art;

public final class ArtHelper {
}
