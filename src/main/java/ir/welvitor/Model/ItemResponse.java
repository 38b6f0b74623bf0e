/*
 * Gson model of a response that holds three lists of Items under the JSON keys films, episode and
 * vip. A key missing from the JSON makes its getter return null, not an empty list.
 */
package ir.welvitor.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemResponse {

    @SerializedName("films")
    private ArrayList<Items> itemFilms;

    @SerializedName("episode")
    private ArrayList<Items> itemEpisode;

    @SerializedName("vip")
    private ArrayList<Items> itemVIP;

    public ArrayList<Items> getItemEpisode (){
        return itemEpisode;
    }

    public ArrayList<Items> getItemFilms (){
        return itemFilms;
    }

    public ArrayList<Items> getItemVIP (){
        return itemVIP;
    }

}
