package com.belrador.interfaces;

/**
 * Something a page can be made for.
 */
public interface iGet {
}
