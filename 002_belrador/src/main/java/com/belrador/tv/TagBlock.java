package com.belrador.tv;

/**
 * This record has a set of properties that it can read/write, based on 
 * TV [block] statements.
 * 
 * Import to note:
 * The starting character DOES NOT HAVE TO MATCH THE ENDING CHARACTER!!
 * This gives nesting of differeing beg/end characters on any line...
 * 
 */
public class TagBlock extends TagPair
{

    
    /**
     * Default block delimiters.
     */
    public final static char DELIM_ON = '{';
    public final static char DELIM_OFF = '}';
      

    public final char chOn;
    public final char chOff;

    public TagBlock()
    {
        chOn = TagBlock.DELIM_ON;
        chOff = TagBlock.DELIM_OFF;
    }

    public TagBlock(TagBlock delim)
    {
        super(delim);
        this.chOn = delim.chOn;
        this.chOff = delim.chOff;
    }

    public TagBlock(char chOn, char chOff)
    {
        this.chOn = chOn;
        this.chOff = chOff;
    }

    /**
     * This tool breaks out event level one statements only.
     * @param str pattern, e.g., sTag { sValue }
     * @return sTag value, or an empty Tag if cannot parse
     * @see #parseLevel() 
     * @see #parsePayload(java.lang.String) 
     */
    public Tag Parse(String str) {
        Tag result = new Tag();
        // If chOn is missing, both fields stay empty, which isNull reports as a control record.
        int iPos = str.indexOf(chOn);
        if (iPos != -1) {
            result.sTag = str.substring(0, iPos);
            result.sValue = removeFirstLevel(str);
        }
        return result;
    }

    /**
     * Calls removeFirstLevel on sValue.
     * @return stripped string
     */
    public String removeFirstLevel() {
        return removeFirstLevel(this.sValue);
    }
    
    /**
     * Removes the first-level delimiters from str, if a delimiter(s) were found.
     * @param str to parse
     * @return stripped string
     */
    public String removeFirstLevel(String str) {
        // Only the first chOn and the last chOff are removed. Inner pairs and the text around them
        // are kept.
        String temp = str;
        int iPos = temp.indexOf(chOn);
        if (iPos != -1) {
            temp = temp.substring(iPos + 1);
        }
        iPos = temp.lastIndexOf(chOff);
        if (iPos != -1) {
            temp = temp.substring(0, iPos);
        }
        return temp;
    }

    /**
     * Treating object payload as a String, breaks out any statements defined AT
     * THE FIRST LEVEL only.
     * 
     * @return parsed, paired tag-value records, or a zero'd array on failure
     * @see #parsePayload(java.lang.String)
     * @see TagBlockParser#ParseLevel(com.belrador.tv.TagBlock) 
     */
    public TagBlock[] parseLevel() {
        return TagBlockParser.ParseLevel(sValue, chOn, chOff);
    }
    
    
    /**
     * This function separates out proposed arrays based on the passed delimiters.
     * @param sDelim regular expression to split the payload on
     * @return array of parsed objects.
     * @see #parseLevel() 
     */
    public String[] parsePayload(String sDelim)
    {
        // sDelim is a regular expression, so characters like "|" or "." need escaping.
        return sValue.split(sDelim);
    }
    
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(sTag);
        buffer.append(chOn);
        buffer.append(sValue);
        buffer.append(chOff);
        return buffer.toString();
    }



}
