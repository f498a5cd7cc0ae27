package com.belrador.recipe;

import com.belrador.html.Links;
import com.belrador.templates.cTable;

import java.io.File;

/**
 * A TOC dedicated to recipes based on <strong>com.belrador.recipe.ZRecipe</strong>.
 */
public class cTOCRecipe extends cTable
{
    /**
     * Encodes a TOC item linking the recipe title to its output file.<br>
     * @param item a Mandatory value of a ZRecipe object.
     * @param outputFile a Mandatory value of an existing output-file. Typically, the one the recipe was written to.
     * @return The encoded TOC item.
     */
    public String encodeItem(ZRecipe item, File outputFile)
    {
        String slItem = beginItem();
        slItem += Links.MkAnchor(item.sTitle, outputFile.getName());
        slItem += endItem();
        return slItem;
    }
}
