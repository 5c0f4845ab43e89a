/*
 * Holds an empty entry point and constructor; running it does nothing.
 */
package com.dralaza;

public class Main {

  public Main() {
  }

  public static void main(String[] args) {
  }
}
