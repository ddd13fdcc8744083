/*
 * Plain holder of one ad's fields, which callers fill and read directly with no checks.
 */
package ad.prefs;

/**
 * One cached ad: the app it promotes, its ad URL and the apk that goes with it.
 */
public class AdCacheEntry {
    public String id;
    public String pkgName;
    public String adUrl;
    public String apkUrl;
    public String apkPath;
    public int apkType;
}
