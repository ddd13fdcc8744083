/*
 * VersionConfigHandler sends an empty body and, on an answer with errno 0 and a data object,
 * stores the two max versions in AdPrefs.
 */
package ad.prefs;

import org.json.JSONObject;

/**
 * Config handlers for the versions up to which the placements are served.
 */
public class ConfigHandlerGroup
{
  public static class VersionConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdVersionConfig";
    
    @Override
    public String getName()
    {
      return configName;
    }
    
    @Override
    public JSONObject getParams()
    {
      return new JSONObject();
    }
    
    @Override
    public boolean onResult(boolean success, JSONObject json)
    {
      // optInt reads a missing errno as 0, so an answer without one is still accepted.
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          // optInt gives 0 for a missing key, so an answer that lacks a version stores 0 for it.
          AdPrefs.setBackInsertMaxVersion(json.optInt("backinsert_version"));
          AdPrefs.setShortcutInsertMaxVersion(json.optInt("shortcutinsert_version"));
        }
      }
      // Returns true in every case, failure included.
      return true;
    }
  }
}
