/*
 * Abstract base whose subclasses supply a Map through getMap.
 */
package app.data;

import java.util.Map;

public abstract class MapSource {
    public abstract Map getMap();
}
