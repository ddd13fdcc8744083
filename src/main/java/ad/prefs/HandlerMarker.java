package ad.prefs;

/**
 * Empty marker interface; implementers have no members to provide.
 */
public interface HandlerMarker {
}
