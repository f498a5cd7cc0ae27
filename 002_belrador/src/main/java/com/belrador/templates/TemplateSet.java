package com.belrador.templates;

import com.belrador.picketL.RSequential;

import java.io.File;

/**
 * This routine manages a set of caller-selectable HTML templates. 
 * Hints / Misc: We default to ".template." as the token delimiter, and ".template.txt" as 
 * the default template filename.
 */
public class TemplateSet extends RSequential
    {
    
    static final String sTEMPLATE_DELIM = ".template.";
    /**
     * The default file ".template.txt" is a relative path, resolved against the working directory.
     */
    static final String sTEMPLATE_FILE = sTEMPLATE_DELIM + "txt";

    /**
     * Creates the default template set.
     */
    public TemplateSet()
        {
        super(new File(sTEMPLATE_FILE), sTEMPLATE_DELIM);
        }

    /**
     * Pairs the given file with the default ".template." delimiter.
     */
    public TemplateSet(File m_rFile)
        {
        this(m_rFile, sTEMPLATE_DELIM);
        }
    
    public TemplateSet(File m_rFile, String sTKENDelimiter)
        {
        super(m_rFile, sTKENDelimiter);
        }
    
    
    
    
    }
