package com.belrador.recipe2;

import com.belrador.indexer.FileIndex;
import com.belrador.indexer.IndexLogical;
import com.belrador.indexer.IndexPayload;
import com.belrador.indexer.IndexPhysical;

/**
 * Adds a FileIndex in front of the recipe store; callers hold index positions, and the index maps
 * each to a data record.
 */
public class DbReferenceDatabase implements iDatabase {

    private FileIndex index = null;
    private DbRecipeDatabase data = null;

    public DbReferenceDatabase() {
        this.index = new FileIndex();
        // The data side is always the default RecipeCentral.jdat store, even when a custom index
        // is given.
        this.data = DbRecipeDatabase.GetDefault();
    }

    protected DbReferenceDatabase(FileIndex ixf) {
        this.index = ixf;
        this.data = DbRecipeDatabase.GetDefault();
    }

    public long nelem() {
        return index.recordCount();
    }

    /**
     *
     * Update the REFERENCED entry in the data object, then update the INDEX
     * with the corresponding (updated) IndexPhysical.
     * @param ref Must be a VALID reference.
     * @param recipe A reference to the freshly-updated data object.
     * @return Result
     */
    public boolean update(RecipePointer ref, DbRecipe recipe) {
        if(!this.data.update(ref, recipe))
            return false;
        // The data record's physical location is looked up again after the write so the index
        // entry points at it.
        IndexPhysical physical = this.data.getPhysical(ref.recipeRef.logicalPos);
        return this.index.update(ref.recipeRef.logicalPos, physical);
    }

    @Override
    public boolean read(RecipePointer ref) {
        IndexPhysical pyRes = this.index.read(ref.recipeRef.logicalPos);
        if (pyRes.isNull()) {
            return false;
        }
        // This reassigns only the local parameter; the caller's pointer is not filled in by this
        // method.
        ref = this.data.read(new IndexLogical(pyRes.id));
        if (ref.recipe.isNull()) {
            return false;
        }
        return true;
    }

    @Override
    public RecipePointer read(IndexLogical id) {
        IndexPhysical pyRes = this.index.read(id);
        if (pyRes.isNull()) {
            return null;
        }
        // Returns null when the index entry is empty, otherwise a pointer carrying the data
        // position rather than the index position.
        return this.data.read(new IndexLogical(pyRes.id));
    }

    @Override
    public RecipePointer read(DbReference id) {
        return this.read(id.logicalPos);
    }

    @Override
    public boolean delete(RecipePointer ref) {
        // Only the index entry is marked deleted; the data record stays in the file.
        boolean br = this.index.softDelete(ref.recipeRef.logicalPos);
        ref.recipe = null;
        return br;
    }

    /**
     * ONLY use this method to [create new persistent records].
     *
     * @param recipe
     * @return An allocated reference into the index
     */
    @Override
    public RecipePointer append(DbRecipe recipe) {
        RecipePointer dbNew = this.data.append(recipe);
        // The index payload stores the data record's id, so the returned pointer refers to the
        // index slot.
        IndexLogical indexSS = this.index.append(new IndexPayload(dbNew.recipeRef.logicalPos.id));
        RecipePointer ref = new RecipePointer(indexSS);
        ref.recipe = recipe;
        return ref;
    }

    public static DbReferenceDatabase GetDefault() {
        return new DbReferenceDatabase();
    }

    @Override
    public boolean destroy() {
        // Removes only the index; the data file is left.
        return this.index.remove();
    }
}
