/*
 * Marker type whose constructor is package-private, so only classes of com.dralaza can create one.
 */
package com.dralaza;

/**
 * Marker type of Constants.NULL, which stands for a value that was read and found to be null.
 */
public final class Null {

  Null() {
  }
}
