package com.belrador.tv;

/**
 * Very SIMPLE Tag-Value (TV) storage.
 *
 */
public class Tag {

    /** Keep small. */
    public String sTag = "";
    /** Keep small. */
    public String sValue = "";

    public Tag() {}

    /**
     * Non-persisting constructories.
     *
     * @param ref
     */
    public Tag(Tag ref) {
        sTag = ref.sTag;
        sValue = ref.sValue;
    }

    public Tag(String sTag, String sValue)
    {
        this.sTag = sTag;
        this.sValue = sValue;
    }

    /**
     * The following will be deemed CONTROL values:
     *
     * Lines / labels with null / empty tags (sTag): the class assumes a label
     * or other control value is not supposed to be parsed as data. Likewise,
     * a null / empty sValue (attached to a Valid tag) makes the Tag invalid
     * no matter what.
     *
     * @return true using CONTROL values as criteria.
     */
    public boolean isNull()
        {
            // An empty tag or an empty value counts as a control record. TagPair relaxes this rule
            // for the value.
            return (
                    ((sTag == null || sTag.isEmpty()))
                    || ((sValue == null || sValue.isEmpty()))
                    );
        }

}
