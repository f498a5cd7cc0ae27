package com.belrador.templates;

/**
 *  HTML Frameset protocol. Create pages.
 */
public interface iFrame
    {
    
    /**
     * Each getter returns one frame's page as a string: top here, left below.
     */
    String getTopPage();
    
    String getLeftPage();
    
    }
