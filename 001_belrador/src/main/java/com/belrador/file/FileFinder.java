/*
 * Runs a Torpedo search with a suffix filter and returns the matching files under a directory as
 * an array.
 */
package com.belrador.file;

import java.io.File;

/**
 * Cute interface to the `Torpedo` directory-locator.
 *
 */
public class FileFinder
{

    /**
     * Convenience locator.
     */
    public static File[] LocateSuffix(File dir, String sSuffix)
    {
        Torpedo search = new Torpedo();
        Torpedo.FindSuffix pattern = new Torpedo.FindSuffix(sSuffix);
        // A zero result from locate returns a new empty array without reading filesFound.
        if (0 == search.locate(dir, pattern))
            return new File[0];
        File[] result = new File[search.filesFound.size()];

        return search.filesFound.toArray(result);
    }
    /**
     * Convenience locator.
     */
    public static File[] LocateSuffix(File dir, String[] fTypes)
    {
        Torpedo search = new Torpedo();
        Torpedo.FindSuffix pattern = new Torpedo.FindSuffix(fTypes);
        if (0 == search.locate(dir, pattern))
            return new File[0];

        File[] result = new File[search.filesFound.size()];
        return search.filesFound.toArray(result);
    }
}
