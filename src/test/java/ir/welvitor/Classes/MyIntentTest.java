/*
 * Checks the helper classes that start intents, show toasts and play sounds, using Robolectric
 * shadows to capture what they do. MyIntent constructors start their intent at once, and next()
 * takes the next recorded start from the test activity, so each construction is followed by one
 * next() call. SoundFx is checked through ShadowMediaPlayer hooks that are set before any player
 * is made.
 */
package ir.welvitor.Classes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.welvitor.R;

@RunWith(RobolectricTestRunner.class)
public class MyIntentTest {

    /**
     * A field, so each test method gets its own new activity with an empty list of started
     * intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent next() {
        // Removes the intent it returns, so two calls read two different starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsActivitiesWithTheirStringExtras() {
        // With no key–value pairs, the started intent carries no extras bundle at all.
        new MyIntent(activity, Activity.class);
        Intent none = next();
        assertEquals(Activity.class.getName(), none.getComponent().getClassName());
        assertNull(none.getExtras());

        new MyIntent(activity, Activity.class, "id", "7");
        assertEquals("7", next().getStringExtra("id"));

        // Pairs are applied in order, so a repeated key keeps its last value, "8", and leaves a
        // single extra.
        new MyIntent(activity, Activity.class, "id", "7", "id", "8");
        Intent repeated = next();
        assertEquals("8", repeated.getStringExtra("id"));
        assertEquals(1, repeated.getExtras().size());

        new MyIntent(activity, Activity.class, "a", "1", "b", "2", "c", "3");
        Intent three = next();
        assertEquals("1", three.getStringExtra("a"));
        assertEquals("2", three.getStringExtra("b"));
        assertEquals("3", three.getStringExtra("c"));
    }

    @Test
    public void sharesOpensTheMarketAndEmails() {
        // A single string argument builds a share chooser. Its inner intent holds the text, then a
        // blank line, then a link.
        new MyIntent(activity, "a film");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_via),
                chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.name_movie),
                share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("a film\n\nhttp"));

        // An action and a URI start a view intent pinned to the market app's package.
        new MyIntent(activity, Intent.ACTION_VIEW, "bazaar://collection?slug=x");
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("bazaar://collection?slug=x", market.getDataString());
        assertEquals("com.farsitel.bazaar", market.getPackage());

        String[] to = {"a@example.com", "b@example.com"};
        // A string array is taken as the recipients of an email chooser.
        new MyIntent(activity, to);
        Intent emailChooser = next();
        assertEquals(activity.getString(R.string.select_gmail_app),
                emailChooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent email = emailChooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(to, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("message/rfc822", email.getType());
        // The subject is the offer string, a space, and the app name string.
        assertEquals(activity.getString(R.string.offer_for_email) + " "
                + activity.getString(R.string.name_movie), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void toastShowsItsTextAndSoundFxPlays() {
        new MyToast(activity, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 40 ms duration with no preparation delay. Each created player's
        // shadow is collected so its state can be checked afterwards.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The constructor without an id plays the app's snap click sound, as the first source
        // check below shows.
        new SoundFx(activity);
        // The app has one raw sound; the shadow player records any id given without reading it.
        new SoundFx(activity, R.drawable.i_rate_1);
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
        assertEquals(R.raw.snap_click_1, players.get(0).getSourceResId());
        assertEquals(R.drawable.i_rate_1, players.get(1).getSourceResId());
        // Once the 40 ms sound ends, each player is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
