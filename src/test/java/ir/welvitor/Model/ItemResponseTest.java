/*
 * Checks that Gson maps the server's JSON keys onto the getters of ItemResponse, Items and
 * InfoApp, including what is left when keys are absent.
 */
package ir.welvitor.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ItemResponseTest {

    @Test
    public void parsesListsAndAppInfoByTheirJsonKeys() {
        Gson gson = new Gson();
        // The film carries every mapped key. "episode" holds one empty object and "vip" an empty
        // array, so an empty list can be told apart from a missing one.
        ItemResponse response = gson.fromJson("{\"films\":[{\"id\":\"1\",\"name\":\"n\","
                + "\"poster_h\":\"h\",\"rest_url\":\"r\",\"address_app\":\"a\"}],"
                + "\"episode\":[{}],\"vip\":[]}", ItemResponse.class);
        Items film = response.getItemFilms().get(0);
        assertEquals("1", film.getId());
        assertEquals("n", film.getNameEpisode());
        assertEquals("h", film.getPosterHor());
        assertEquals("r", film.getRestUrl());
        assertEquals("a", film.getAddress_app());
        // A key absent from the JSON leaves its field null.
        assertNull(film.getTitle());
        assertEquals(0, response.getItemVIP().size());
        assertEquals(1, response.getItemEpisode().size());
        // A missing list comes back null, not empty, so callers must check for null before
        // iterating.
        assertNull(gson.fromJson("{}", ItemResponse.class).getItemFilms());

        // Here "address_app" feeds getUrl_app, while on Items the same key feeds getAddress_app.
        InfoApp info = gson.fromJson("{\"last_version\":\"3\",\"description\":\"d\","
                + "\"address_app\":\"u\"}", InfoApp.class);
        assertEquals("3", info.getLastVersion());
        assertEquals("d", info.getDescription());
        assertEquals("u", info.getUrl_app());
    }
}
