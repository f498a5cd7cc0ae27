package com.belrador.tv;

import java.util.Vector;

/**
 *
 * This function parses Param's of the form: {tag value} {tag {value {level two}
 * {second level two} value two}}.
 *
 *
 * NOTE: Delimiters must be unique, and the TAG MUST BE CAPTURED outside the
 * block characters.
 */
public class Param extends TagBlock {

    public final char chStart;

    public Param() {
        super('{', '}');
        this.chStart = '-';
    }

    public Param(char chStart, char chOn, char chOff) {
        super(chOn, chOff);
        this.chStart = chStart;
    }

    /**
     * NOTE: parameters will be trimmed before return
     *
     * @return the Param as intended by INI, PD, CSS style definitions.
     */
    @Override
    public String toString() {
        // Trimming a copy keeps this object's tag and value unchanged.
        Param p = Clone(this); // do not modify source.
        p.trim();
        return p.sTag + " " + p.sValue;
    }

    /**
     * Sanity check on DELIM_OFF logic.
     *
     * @param param
     * @return true if ok
     */
    static boolean IsSane(Param param) {

        // Each delimiter pair must differ. If any two are equal, parse cannot tell a tag start
        // from a block edge.
        if (param.chStart == param.chOn) {
            return false;
        }
        if (param.chStart == param.chOff) {
            return false;
        }

        if (param.chOn == param.chOff) {
            return false;
        }
        return true;
    }

    /**
     * This function returns a full duplicates of another Parameter.
     *
     * @param param pattern
     * @return duplicate
     */
    public static Param Clone(Param param) {
        // CloneParam copies only the delimiters, and then the data is copied here.
        Param tDuplicate = CloneParam(param);
        tDuplicate.sTag = param.sTag; // Works well for unsorted, undetected duplicated .sTags.
        tDuplicate.sValue = param.sValue;
        return tDuplicate;
    }

    /**
     * This function clones only the class/delimiters.
     *
     * @param param pattern
     * @return new Param like pattern, but no data.
     */
    static Param CloneParam(Param param) {
        return new Param(param.chStart, param.chOn, param.chOff);
    }

    /**
     * The class will NOT parse out the first block. So, the sometimes clever,
     * cooperative, in theory, ugly truth is: the tag.value must be stripped OF
     * ITS 1st BLOCK. e.g.,
     * tag{ {embed1 val1} {embed2 {embed3 val3} val2} } -.. becomes..
     * tag.value -> {embed1 val1} {embed2 {embed3 val3} val2}
     *
     */
    public void trimValue() {
        String str = sValue;
        // This strips from just after the first chOn to just before the last chOff, so only the
        // outermost pair goes: "{a {b}}" becomes "a {b}".
        int iPos = str.indexOf(chOn);
        if (iPos != -1) {
            str = str.substring(iPos + 1, str.length());
        }
        if ((iPos = str.lastIndexOf(chOff)) != -1) {
            str = str.substring(0, iPos);
        }
        sValue = str.trim();
    }

    /**
     * Returns parsed Param blocks.
     *
     * @param sLine to parse
     * @return array of found params. NULL on failure.
     */
    Param[] parse(String sLine) {

        // Parsing needs three different characters. If two are equal, the level counting is
        // ambiguous, so null is returned instead of an empty array.
        if (!IsSane(this)) {
            return null;
        }

        int iLevel = 0;
        Vector vect = new Vector(12);
        Param param
                = CloneParam(this);
        // Each character is handled once, in order: a chStart at level 0 or 1 opens a new tag,
        // chOn and chOff move the nesting level, and anything else goes to the tag at level 1 or
        // to the value when deeper. Text at level 0 is dropped.
        for (int ss = 0; ss < sLine.length(); ss++) {
            char ch = sLine.charAt(ss);
            if (ch == chStart && iLevel <= 1) // Level at 1
            {
                // A second chStart at level 1 closes a tag that had no block, so "-a -b{x}" gives
                // "-a" with an empty value, then "-b".
                if (iLevel == 1) {
                    vect.add(param);
                    param
                            = CloneParam(this);
                }
                param.sTag = param.sTag + ch;
                // Setting the level only after the add means a chStart inside a value (level 2 or
                // more) goes to the value text and never starts a new tag.
                iLevel = 1; // <-- Place here to prevent values from being considered delimiters.
            } else if (ch == chOn) {
                iLevel++;
                param.sValue = param.sValue + ch; // Retain OUR delimitors.
            } else if (ch == chOff) {
                iLevel--;
                param.sValue = param.sValue + ch; // Retain OUR delimitors.
                // Getting back to level 1 means the outermost block just closed, so the Param is
                // complete. The level then drops to 0, which ignores text until the next chStart.
                if (iLevel == 1) {
                    vect.add(param);
                    param
                            = CloneParam(this);
                    iLevel = 0;
                }
                // Extra closing delimiters are clamped to level 0 so they don't push the count
                // negative and block later tags.
                if (iLevel < 0) {
                    iLevel = 0;
                }
            } else if (iLevel != 0) // While not in...
            {
                if (iLevel == 1) {
                    param.sTag = param.sTag + ch;
                } else {
                    param.sValue = param.sValue + ch;
                }
            }
        }

        // Any tag still open at the end of the line is never added.
        Param[] pResult = new Param[vect.size()];
        Param item;
        for (int xx = 0; xx < pResult.length; xx++) {
            item = (Param) vect.elementAt(xx);
            item.trim();
            // Values keep their outer delimiters: the class cannot logically
            // infer if you intend to preserve parameter delimiters within values.
            pResult[xx] = item;
        }
        return pResult;
    }
}
