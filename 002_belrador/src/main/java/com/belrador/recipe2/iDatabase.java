/*
 * Lists the operations shared by the recipe record store and the index over it: count, append,
 * update, delete, three read forms and removal of the store.
 */
package com.belrador.recipe2;

import com.belrador.indexer.IndexLogical;

public interface iDatabase
{
    /**
     * As an interface field this is implicitly final, so it always stays an empty string.
     */
    public static String sError = new String();

    public long nelem();

    public RecipePointer append(DbRecipe recipe);

    public boolean update(RecipePointer ref, DbRecipe dbValue);

    public boolean delete(RecipePointer ref);

    public boolean read(RecipePointer ref);

    public RecipePointer read(DbReference id);

    public RecipePointer read(IndexLogical id);

    public boolean destroy();
}
