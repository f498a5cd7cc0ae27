package com.belrador.tv;

/**
 * A tag block delimited by '=' and ';'.
 */
public class TagStatement extends TagBlock
{

    public TagStatement()
    {
        // '=' opens the value and ';' ends it, as in "name=value;".
        super('=', ';');
    }


}
