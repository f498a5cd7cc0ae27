package com.belrador.templates;

import java.util.regex.Matcher;

public class TemplateMacro
    {
    public static String Expand(iTem template, String sTitle, String sBackground, String sPayload)
        {
        String strRet = template.getTemplate();
        strRet = strRet.replaceFirst(iTem.TOKEN_PAYLOAD, Matcher.quoteReplacement(sPayload));
        strRet = strRet.replaceFirst(iTem.TOKEN_TITLE, Matcher.quoteReplacement(sTitle));
        strRet = strRet.replaceFirst(iTem.TOKEN_BACKGROUND, Matcher.quoteReplacement(sBackground));
        return strRet;
        }

    }
