package com.belrador.templates;

/**
 * Table-heavy browser protocol ...
 */
public interface iTable
    {
    // Main
    String beginDoc();
    
    /**
     * Paired with beginDoc; the table and item pairs below follow the same begin/end pattern.
     */
    String endDoc();
    
    // Primary Container
    String beginTable();
    
    String endTable();
    
    // Contents:
    String beginItem();
    
    String endItem();
    }
