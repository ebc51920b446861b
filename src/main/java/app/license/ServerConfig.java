/*
 * Holds one mutable URL string in a lazily created singleton. The URL starts empty, so
 * getLicenseSafe returns "" until setUrl has run.
 */
package app.license;

/**
 * Address of the liveness licence server. UPBioManager.setConfigure picks it by environment
 * before a face collection starts; LicenseManager asks it for licences.
 */
public class ServerConfig {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile ServerConfig instance;

    public String url = "";

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
