/*
 * Defines the placeholder strings that templates embed and TemplateMacro.Expand replaces.
 */
package com.belrador.templates;

public interface iTemplate
{
    static public final String TOKEN_TITLE = "zzTITLEzz";
    static public final String TOKEN_BACKGROUND = "zzBACKzz";
    static public final String TOKEN_PAYLOAD = "zzPAYzz";
    
    public String getTemplate();    
}
