package com.belrador.recipe2;

import com.belrador.indexer.Database;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPhysical;

import java.io.File;

public class DbRecipeDatabase implements iDatabase
{
    protected Database data = null;

    public DbRecipeDatabase()
    {
        // Uses "default.jdat" in the working directory.
        data = new Database(new File("default.jdat"));
    }

    public DbRecipeDatabase(File f)
    {
        data = new Database(f);
    }

    @Override
    public long nelem()
    {
        return data.recordCount();
    }

    /**
     * Reads, populates, the recipe using its read-only reference.
     *
     * @param ref A valid recipe reference - with a valid recipe.
     * @return True on success; false otherwise.
     */
    @Override
    public boolean read(RecipePointer ref)
    {
        String str = data.readRecord(ref.recipeRef.logicalPos);
        ref.recipe = new DbRecipe();
        if (!ref.recipe.fromString(str))
            return false;
        return true;
    }

    /**
     * Reads, populates, the recipe using its read-only reference.
     *
     * @param id A valid recipe reference.
     * @return A populated recipe, or a zero-length (note: not null) recipe pointer.
     */
    @Override
    public RecipePointer read(DbReference id)
    {
        RecipePointer ref = new RecipePointer(id.logicalPos);

        ref.recipe = new DbRecipe();
        String str = data.readRecord(id.logicalPos);
        if (!ref.recipe.fromString(str))
            ref.recipe = new DbRecipe();
        //
        return ref;
    }
    @Override
    public RecipePointer read(IndexLogical id)
    {
        return read(new DbReference(id));
    }

    /**
     * Updates the recipe in-place using the database referene and value(s) provided.
     * @param ref A valid database reference to the received <strong>dbValue</strong>
     * @param dbValue The Recipe object to update using the received reference.
     * @return True on success, false otherwise.
     */
    @Override
    public boolean update(RecipePointer ref, DbRecipe dbValue)
    {
        if(!data.updateRecord(ref.recipeRef.logicalPos, dbValue.toString()))
            return false;

        return true;
    }

    /**
     * Deletes the recipe using the received reference. Set the recipe pointer to null.
     *
     * @param ref valid recipe reference from read()
     * @return true on success; false otherwise
     */
    @Override
    public boolean delete(RecipePointer ref)
    {
        boolean br = data.deleteRecord(ref.recipeRef.logicalPos);
        ref.recipe = null;
        return br;
    }

    /**
     * Appends a recipe to the database and - following a successful append - returns a
     * ponter to the newly appended recipe.
     *
     * @param recipe a pre-populated recipe mtaerial
     * @return A recipe pointer on success; a blank object otherwise.
     */
    @Override
    public RecipePointer append(DbRecipe recipe)
    {
        RecipePointer ref = new RecipePointer();

        ref.recipeRef = new DbReference(data.appendRecord(recipe.toString()));
        ref.recipe = recipe;
        //
        return ref;
    }

    public IndexPhysical getPhysical(IndexLogical logical)
    {
        return data.getPhysical(logical);
    }

    /**
     * Each call opens a new database object on "RecipeCentral.jdat".
     */
    public static DbRecipeDatabase GetDefault()
    {
        return new DbRecipeDatabase(new File("RecipeCentral.jdat"));
    }

    @Override
    public boolean destroy()
    {
        return data.remove();
    }
}
