/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): Poi, a place near a
 * location (this stand-in reports none). */
package com.baidu.location;

public class Poi {
    private String id;
    private String name;
    private double rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
