// Stand-in for Mekanism 10.7's cached recipe: a machine's current recipe, processed a number of operations at a time.
package mekanism.api.recipes.cache;

public abstract class CachedRecipe<RECIPE> {
    protected final RECIPE recipe;

    protected CachedRecipe(RECIPE recipe) {
        this.recipe = recipe;
    }

    public abstract void process(int operations);
}
