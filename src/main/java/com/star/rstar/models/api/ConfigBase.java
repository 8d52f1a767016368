/*
 * Adds an integer weight to the identifier model, starting at -1 until set.
 */
package com.star.rstar.models.api;

public class ConfigBase extends Base
{
    private int Weight;

    public ConfigBase()
    {
        this.Weight = -1;
    }

    public final int getWeight()
    {
        return this.Weight;
    }

    public final void setWeight(int weight)
    {
        this.Weight = weight;
    }
}
