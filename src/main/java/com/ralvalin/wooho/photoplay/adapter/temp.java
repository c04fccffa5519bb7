/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvalin.wooho.photoplay.adapter;

public class temp {}
