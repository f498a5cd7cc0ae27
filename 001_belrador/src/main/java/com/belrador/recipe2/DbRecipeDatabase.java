package com.belrador.recipe2;

import com.belrador.indexer.Database;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPhysical;

import java.io.File;

/**
 * Record store keyed by logical position in a Database file; it keeps no index of its own.
 */
public class DbRecipeDatabase implements iDatabase {

    protected Database data = null;

    public DbRecipeDatabase() {
        // With no file given, records go to default.jdat in the working directory.
        data = new Database(new File("default.jdat"));
    }

    public DbRecipeDatabase(File file) {
        data = new Database(file);
    }

    @Override
    public long nelem() {
        return this.data.recordCount();
    }

    /**
     *
     * @param ref
     * @return True on success. The parsed recipe gets placed in ref.
     */
    @Override
    public boolean read(RecipePointer ref) {
        // The pointer's logical position selects the record; the parsed recipe replaces whatever
        // ref.recipe held.
        String str = this.data.readRecord(ref.recipeRef.logicalPos);
        ref.recipe = new DbRecipe();
        if(!ref.recipe.fromString(str))
            return false;
        return true;
    }

    /**
     *
     * @param id
     * @return A newly allocated reference holding the recipe read.
     */
    @Override
    public RecipePointer read(DbReference id) {
        RecipePointer ref = new RecipePointer(id.logicalPos);
        ref.recipe = new DbRecipe();
        String str = this.data.readRecord(id.logicalPos);
        // A parse failure is ignored, so the caller may get a pointer whose recipe is partly
        // filled.
        if(!ref.recipe.fromString(str)) {
            ;
        }
        return ref;
    }

    /**
     *
     * @param id
     * @return A newly allocated reference holding the recipe read.
     */
    @Override
    public RecipePointer read(IndexLogical id) {
        return this.read(new DbReference(id));
    }

    /**
     *
     * Update in the data database. Not in the main index.
     * @param ref
     * @param recipe
     * @return True on success
     */
    public boolean update(RecipePointer ref, DbRecipe recipe) {
        if(!this.data.updateRecord(ref.recipeRef.logicalPos, recipe.toString()))
            return false;
        return true;
    }

    /**
     *
     * Delete from the data database. Not from the main index.
     * @param ref
     * @return True on success
     */
    public boolean delete(RecipePointer ref) {
        boolean br = this.data.deleteRecord(ref.recipeRef.logicalPos);
        // The recipe is dropped from the pointer whatever the delete result was.
        ref.recipe = null;
        return br;
    }

    /**
     * ONLY use this method to [create new persistent records].
     *
     * @param recipe
     * @return An allocated reference
     */
    public RecipePointer append(DbRecipe recipe) {
        // The new record's logical position becomes the pointer's reference, and the caller's
        // recipe object is attached as is.
        RecipePointer ref = new RecipePointer(this.data.appendRecord(recipe.toString()));
        ref.recipe = recipe;
        return ref;
    }

    public IndexPhysical getPhysical(IndexLogical logical){
        return this.data.getPhysical(logical);
    }

    public static DbRecipeDatabase GetDefault() {
        // Differs from the no-argument constructor, which uses default.jdat.
        return new DbRecipeDatabase(new File("RecipeCentral.jdat"));
    }

    @Override
    public boolean destroy(){
        return this.data.remove();
    }
}
