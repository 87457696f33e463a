/*
 * Declares an empty class with no fields or methods.
 */
package com.melronex.molwebview;

public class CacheData {
}
