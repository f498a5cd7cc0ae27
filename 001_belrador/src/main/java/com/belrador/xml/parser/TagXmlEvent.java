/*
 * Collects start tags from a tag-event source into a flat list. OnStartJob must run first,
 * emptying the list and filling every per-level scratch slot. Each start tag, comment and unary
 * ones included, is parsed into a fresh TagXml and appended; end tags are ignored, and a tag that
 * fails to parse is reported and signalled by returning false.
 */
package com.belrador.xml.parser;

import com.belrador.xml.TagXml;

import java.util.ArrayList;

public class TagXmlEvent implements iTagEvent
{
    int iLevel = 0;
    boolean bBuilding = false;
    ArrayList<TagXml> array = new ArrayList<TagXml>();
    /**
     * Scratch tag per nesting level, so iLevel must stay below 25.
     */
    TagXml[] pwTag = new TagXml[25];

    @Override
    public boolean OnStartJob() {
        array.clear();
        bBuilding = false;
        iLevel = 0;
        for(int ss = 0; ss < pwTag.length; ss++) {
            pwTag[ss] = new TagXml();
        }
        return true;
    }

    @Override
    public boolean OnStartTag(String sTag) {
        if (!TagXml.IsComment(sTag) && !TagXml.IsUniTag(sTag)) {
            if (bBuilding) {
                iLevel++;
                // Depth is checked against the count of collected tags: with 3 collected, reaching
                // level 3 stops the job.
                if (iLevel >= array.size()) {
                    OnProtocolError("Error: internal storage array overflow. Tags are greater than " + array.size() + " levels deep!");
                    return false;
                }
            }
            // -------------------------
            // Create a new payload tag:
            // -------------------------
            pwTag[iLevel] = new TagXml();
            if (pwTag[iLevel].setStartTag(sTag) == false) {
                OnProtocolError("Error: Incomplete tag [" + sTag + "]");
                return false;
            }
            DoAdd(pwTag[iLevel]);
            // The added tag stays in the list; the slot gets a blank one for the next tag.
            pwTag[iLevel] = new TagXml();
            bBuilding = false;
            return true;
        }
        // Otherwise; comment tag, or unary tag:
        pwTag[iLevel] = new TagXml();
        if (pwTag[iLevel].setStartTag(sTag) == false) {
            OnProtocolError("Error: Incomplete tag [" + sTag + "]");
            return false;
        }
        DoAdd(pwTag[iLevel]);
        pwTag[iLevel] = new TagXml();
        bBuilding = false;
        return true;
    }

    @Override
    public boolean OnEndTag(String sTag) {
        return true;
    }

    @Override
    public boolean OnPlayload(String sTag) {
        if (bBuilding == true) {
            // Payload text may come in pieces, each appended to the value at this level.
            pwTag[iLevel].setValue(pwTag[iLevel].getValue() + sTag);
        }
        return true;
    }

    @Override
    public void OnStopJob() {
        if (bBuilding == true) {
            // ----------------------------
            // Not needed for Unary Tag Sets!
            // ----------------------------
        }
    }

    @Override
    public boolean OnProtocolError(String s) {
        return true;
    }

    public void DoAdd(TagXml pwTag) {
        array.add(pwTag);
    }
}
