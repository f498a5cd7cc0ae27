/*
 * Adds a FileIndex over the default recipe database; each index slot holds the logical id of a
 * recipe record. Callers keep index positions, and reads and updates use index.read to find the
 * record. append writes the record first and then indexes its id. delete only soft-deletes the
 * slot and destroy removes only the index, leaving recipe records in place.
 */
package com.belrador.recipe2;

import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.indexer.IndexPhysical;

/**
 * Indexes off the default recipe database.
 */
public class DbReferenceDatabase implements iDatabase
{
    private FileIndex index = null;
    private DbRecipeDatabase data = null;

    public DbReferenceDatabase()
    {
        index = new FileIndex();
        data = DbRecipeDatabase.GetDefault();
    }

    /**
     * Uses the received mandatory <strong>ixf</strong> as the index, over the default recipe database.
     */
    protected DbReferenceDatabase(FileIndex ixf)
    {
        index = ixf;
        data = DbRecipeDatabase.GetDefault();
    }

    @Override
    public long nelem()
    {
        return index.recordCount();
    }

    @Override
    public boolean read(RecipePointer result)
    {
        IndexPhysical pyRes = index.read(result.recipeRef.logicalPos);
        if(pyRes.isNull())
            return false;

        // When a record fails to parse, the database's read returns an empty recipe, so this
        // isNull check rejects bad records as well as empty ones.
        result.recipe = data.read(new IndexLogical(pyRes.id)).recipe;
        if(result.recipe.isNull())
            return false;
        return true;
    }

    @Override
    public RecipePointer read(IndexLogical id)
    {
        IndexPhysical pyRes = index.read(id);
        // Unlike the record database's reads, a null index entry gives null here, not an empty
        // pointer.
        if(pyRes.isNull())
            return null;

        // The pointer returned carries the recipe record's reference, not the index position
        // passed in.
        return data.read(new IndexLogical(pyRes.id));
    }

    @Override
    public RecipePointer read(DbReference id)
    {
        return read(id.logicalPos);
    }

    @Override
    public boolean delete(RecipePointer ref)
    {
        // Only the index slot is marked; the recipe record stays in the default database.
        boolean br = index.softDelete(ref.recipeRef.logicalPos);
        ref.recipe = null;
        return br;
    }

    @Override
    public RecipePointer append(DbRecipe recipe)
    {
        RecipePointer dbNew = data.append(recipe);

        // The record must be appended first so that its id exists to store in the new slot.
        IndexLogical indexSS = index.append(new IndexPayload(dbNew.recipeRef.logicalPos.id));

        // The returned pointer holds the index position, so later calls on this object resolve
        // through the index.
        RecipePointer ref = new RecipePointer(indexSS);
        ref.recipe = recipe;
        return ref;
    }

    public static DbReferenceDatabase GetDefault()
    {
        return new DbReferenceDatabase();
    }

    @Override
    public boolean destroy()
    {
        return index.remove();
    }
    
    @Override
    public boolean update(RecipePointer ref, DbRecipe dbValue)
    {
        // The index slot names the recipe record, which is updated; the slot is left as it is.
        IndexPhysical pyRes = index.read(ref.recipeRef.logicalPos);
        if(pyRes.isNull())
            return false;
        return data.update(new RecipePointer(new IndexLogical(pyRes.id)), dbValue);
    }
}
