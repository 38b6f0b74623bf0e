/*
 * Gson model for app information that maps the JSON keys last_version, description and address_app
 * to fields returned by read-only getters. A key absent from the JSON leaves its field null.
 */
package ir.welvitor.Model;

import com.google.gson.annotations.SerializedName;

public class InfoApp {


    @SerializedName("last_version")
    private String lastVersion;

    @SerializedName("description")
    private String description;

    @SerializedName("address_app")
    private String url_app;

    public String getLastVersion() {
        return lastVersion;
    }

    public String getDescription() {
        return description ;
    }

    public String getUrl_app() {
        return url_app;
    }
}
