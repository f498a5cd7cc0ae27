package com.belrador.tv;

public class Search extends TagPair 
{
    /**
     * All three constants are 1, so iSearchType cannot tell them apart.
     */
    public static final int MUST_NOT_HAVE = 1;
    public static final int MUST_HAVE = 1;              // conflict w above
    public static final int MUST_HAVE_ONE = 1;          // conflict w above

    int iSearchType = MUST_HAVE;
}
