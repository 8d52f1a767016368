/*
 * Holds a string identifier for API models, empty until set.
 */
package com.star.rstar.models.api;

public class Base
{
    private String Id;

    public Base() {this.Id = "";}

    public final String getId() {return this.Id;}

    public final void setId(String id) {this.Id = id;}
}
