package com.belrador.templates;

/**
 * Browser protocol.
 */
public interface iTem
{
    // Common, 3-placeholder, template default marks:
    static final String TOKEN_TITLE = "zzTITLEzz",
                        TOKEN_BACKGROUND = "zzBACKzz",
                        TOKEN_PAYLOAD = "zzPAYzz";

    String getTemplate();

}
