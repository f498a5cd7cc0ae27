package com.belrador.tv;

/**
 * This record has a set of properties that it can read/write, based on 
 * SIMPLE STANDARD TV (tag+delimiter+value) form.
 */
public class TagPair extends Tag
{
    public static final String sTvDefaultSep = "=";

    public String sSep = sTvDefaultSep;
    public TagPair() {}
    public TagPair(String sTag, String sValue)
    {
        this.sTag = sTag;
        this.sValue = sValue;
    }
    
    /**
     * A null tag or value, or an empty tag, is deemed a CONTROL value: the
     * class assumes a label or other control value is not supposed to be
     * parsed as data.
     * @return true using CONTROL values as criteria.
     */
    @Override
    public boolean isNull()
        {
            // Unlike Tag, an empty value still counts as data here. Only null fields or an empty
            // tag mark a control record.
            return (
                          ((sTag == null || sValue == null ||
                              (sTag.isEmpty())
                          ))
           );
        }

    public TagPair(TagPair pair)
    {
        this.sTag = pair.sTag;
        this.sValue = pair.sValue;
    }

    public void trim()
    {
        // This throws if either field is null.
        sTag = sTag.trim();
        sValue = sValue.trim();
    }

    @Override
     public String toString() {
         StringBuilder buffer = new StringBuilder();
        buffer.append(sTag);
        buffer.append(this.sSep);
        buffer.append(sValue);
      return buffer.toString();
    }
  /**
   * Returns this object from its string equivalent.
   * 
   * @param str should contain tag+sSep+value
   * @return the Tag from the [tag][sSep][value], or null if no sSep
   */
  public TagPair fromString(String str)
  {
      int iPos = str.indexOf(this.sSep);
      if (iPos == -1)
      {
          return null;
      }
      
      // Both sides are trimmed, so "a = b" gives tag "a" and value "b". A null return means no
      // separator was found.
      TagPair tvp = new TagPair(str.substring(0, iPos), str.substring(iPos + sSep.length(), str.length()));
      tvp.trim();
      return tvp;
  }
}
