package com.belrador.interfaces;

import java.io.File;

/**
 * Renders a tab-separated line as HTML. The middle fields are italicised, the last field becomes
 * the paragraph, and the first field is dropped.
 */
public class cRecordReaderBible4 extends cRecordReaderTabbedLine {

    public cRecordReaderBible4(File file) {
        super(file);
    }

    @Override
    public String get(int iPos) {
        String sLine = super.get(iPos);
        // Assumes a non-null line. A line with no tab gives a single field, and that field is used
        // as the paragraph.
        String[] as = sLine.split("\t");
        StringBuilder sb = new StringBuilder();
        sb.append("<i>");
        for (int ss = 1; ss < (as.length-1); ss++) {
            sb.append(as[ss]);
            sb.append(" ");
        }
        sb.append("</i>:<p>");
        sb.append(as[as.length-1]);
        sb.append("</p>");
        return sb.toString();
    }
  }
