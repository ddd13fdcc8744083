/*
 * ExtraConfigHandler sends an empty body and copies the inner-ad switch, interval and count from
 * the answer's data object into AdPrefs.
 */
package ad.prefs;

import org.json.JSONObject;

/**
 * Config handlers for the ads shown inside virtual apps.
 */
public class ConfigHandlerSet
{
  public static class ExtraConfigHandler
    implements ConfigHandler
  {
    public static final String configName = "getGuojiAdExtraConfig";
    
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
      if ((success) && (json != null) && (json.optInt("errno") == 0))
      {
        json = json.optJSONObject("data");
        if (json != null)
        {
          // Missing keys store false and 0, since optBoolean and optInt fall back to those.
          AdPrefs.setVaAppInnerAdEnabled(json.optBoolean("is_show"));
          AdPrefs.setVaAppInnerAdInterval(json.optInt("show_interval"));
          AdPrefs.setVaAppInnerAdShowCount(json.optInt("show_count"));
        }
        // Stamped on every answer with errno 0, even one without a data object; a failed request
        // leaves the time unchanged.
        AdPrefs.setLastHttpInnerAdConfigTime(System.currentTimeMillis());
      }
      return true;
    }
  }
}
