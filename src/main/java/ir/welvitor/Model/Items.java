/*
 * Gson model for one entry of the films, episode or vip lists in ItemResponse. Each JSON key named
 * in an annotation fills the field beneath it, and a public getter returns that field unchanged.
 * All fields are strings, and nothing sets them after parsing, so a key absent from the JSON stays
 * null.
 */
package ir.welvitor.Model;

import com.google.gson.annotations.SerializedName;

public class Items {


    @SerializedName("id")
    private String id;

    /**
     * The JSON key name is held in nameEpisode and read through getNameEpisode.
     */
    @SerializedName("name")
    private String nameEpisode;

    @SerializedName("uid")
    private String uid;

    @SerializedName("poster")
    private String poster;

    /**
     * poster_h is kept apart from poster, and getPosterHor returns it.
     */
    @SerializedName("poster_h")
    private String posterHor;

    @SerializedName("pic")
    private String pic;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description ;

    @SerializedName("episode")
    private String episode ;

    @SerializedName("app_name")
    private String app_name;

    @SerializedName("frame")
    private String frame;

    /**
     * Uses the same JSON key as the app address in InfoApp.
     */
    @SerializedName("address_app")
    private String address_app;

    @SerializedName("rest_url")
    private String restUrl ;

    public String getAddress_app() {
        return address_app;
    }

    public String getApp_name(){
        return app_name;
    }

    public String getDescription(){
        return description;
    }

    public String getEpisode (){
        return episode;
    }

    public String getFrame() {
        return frame ;
    }

    public String getId(){
        return id ;
    }

    public String getNameEpisode(){
        return nameEpisode;
    }

    public String getPic(){
        return pic;
    }

    public String getPoster(){
        return poster ;
    }

    public String getPosterHor(){
        return posterHor ;
    }


    public String getRestUrl() {
        return restUrl;
    }

    public String getTitle(){
        return title;
    }

    public String getUid() {
        return uid;
    }
}
