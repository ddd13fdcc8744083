/*
 * Base for checks: a subclass takes the object in filter and names itself in getFilterName.
 */
package ad.prefs;

/**
 * A check that an ad goes through before it is used.
 */
public abstract class AdFilter {
    public abstract void filter(Object o);

    protected abstract String getFilterName();
}
