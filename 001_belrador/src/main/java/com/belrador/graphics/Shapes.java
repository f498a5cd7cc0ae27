package com.belrador.graphics;

/**
 * The base of the shape libraries.
 */
public class Shapes {
}
