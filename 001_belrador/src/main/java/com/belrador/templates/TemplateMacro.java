package com.belrador.templates;

import java.util.regex.Matcher;

/**
 * Expands the title, background and payload tokens of an <code>iTemplate</code>.
 * <p>
 * The bean is the <code>com.belrador.templates.cTemWhiteBox</code>
 */
public class TemplateMacro
{
    static public String Expand(iTemplate template,String sTitle,String filePix,String sPayload)
    {
        String sTemplate = template.getTemplate();
        // replaceFirst fills only the first occurrence of each token. quoteReplacement keeps $ and
        // \ in the values literal. Token text inside an inserted value can be matched by a later
        // replacement.
        sTemplate = sTemplate.replaceFirst(iTemplate.TOKEN_PAYLOAD,Matcher.quoteReplacement(sPayload));        
        sTemplate = sTemplate.replaceFirst(iTemplate.TOKEN_TITLE,Matcher.quoteReplacement(sTitle));
        sTemplate = sTemplate.replaceFirst(iTemplate.TOKEN_BACKGROUND,Matcher.quoteReplacement(filePix));
        return sTemplate;
    }    
}
