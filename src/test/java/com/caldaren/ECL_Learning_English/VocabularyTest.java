/*
 * Checks the vocabulary screens: the search from the main screen, the full list with its prefix
 * filter, each card's speech and picture, and the starred My Vocabulary list. Words are read by
 * binding every adapter position into a fresh holder, so off-screen cards count too, while card
 * clicks need real holders from a laid-out list. Rotations check that the list survives and that
 * the old text-to-speech instance is shut down.
 */
package com.caldaren.ECL_Learning_English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class VocabularyTest extends AppTest {
    private RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycleView);
    }

    // The words of every card, each bound as the list binds it.
    private ArrayList<String> words(Activity activity) {
        RecyclerView list = list(activity);
        RecyclerView.Adapter adapter = list.getAdapter();
        ArrayList<String> words = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position is bound as the list would bind it, so nothing depends
            // on which cards are laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            words.add(((TextView) holder.itemView.findViewById(R.id.wordTextView)).getText().toString());
        }
        return words;
    }

    private RecyclerView.ViewHolder card(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Measuring with zero specs and laying out 480 by 2000 pixels makes the list create
        // holders for the cards that fit; a position outside that area yields null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    // The menu's search box, in the action bar.
    private SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        // The loop runs only for view groups, searching depth first and returning the first
        // SearchView found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Types in the menu's search box and waits up to 5 s for the filter, which runs on a thread
    // of its own, to leave the count of words expected.
    private void filter(VocabularyList screen, String text, int expected) throws InterruptedException {
        searchView(screen.getWindow().getDecorView()).setQuery(text, false);
        // Polls up to 100 times at 50 ms, running the main looper each time so the filter's
        // results reach the adapter; if the count is never reached it returns anyway and the
        // assertions after it fail.
        for (int i = 0; i < 100 && list(screen).getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(50);
            waitFor(0);
        }
    }

    @Test
    public void vocabularySearchListsWordsAndMeaningsWithTheText() {
        launch();
        ((EditText) start.findViewById(R.id.search_ECL_vocabulary)).setText("pay");
        VocabularySearch search = open(R.id.search_icon_ECL_vocabulary, VocabularySearch.class);
        // Each of them by its meaning, e.g. "paying great attention to every detail".
        assertEquals(Arrays.asList("hire", "afford", "meticulous"), words(search));
    }

    @Test
    public void emptyVocabularyBoxOnlyWarns() {
        launch();
        click(start, R.id.search_icon_ECL_vocabulary);
        assertEquals("Please Enter An ECL word", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void listShowsEveryWordAndTheMenuFiltersByPrefix() throws InterruptedException {
        launch();
        VocabularyList screen = open(R.id.ecl_vocabulary, VocabularyList.class);
        assertEquals(40, words(screen).size());
        filter(screen, "Re", 4);
        // The filter ignores case: Re matches words starting with re, in list order.
        assertEquals(Arrays.asList("remind", "reliable", "receipt", "reluctant"), words(screen));
        // Rotated while filtered, the screen still holds every word and releases its speech.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        screen = rotate(screen);
        assertTrue(shadowOf(speech).isShutdown());
        // liable is inside reliable yet matches nothing, which shows that the filter tests only
        // the start of each word.
        filter(screen, "liable", 0);
        assertEquals(0, words(screen).size());
        // An empty query brings back all 40 words.
        filter(screen, "", 40);
        assertEquals(40, words(screen).size());
    }

    @Test
    public void cardShowsItsPictureAndItsSpeakersSpeak() throws InterruptedException {
        launch();
        VocabularyList screen = open(R.id.ecl_vocabulary, VocabularyList.class);
        RecyclerView.ViewHolder card = card(screen, 0);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        card.itemView.findViewById(R.id.speakerImage).performClick();
        // The first card's word is spoken by one speaker and its example sentence by the other.
        assertEquals("borrow", speech.getLastSpokenText());
        card.itemView.findViewById(R.id.speakerImage3).performClick();
        assertEquals("Can I borrow your dictionary for the lesson?", speech.getLastSpokenText());
        // Picasso loads the card's picture on a thread of its own.
        ImageView picture = card.itemView.findViewById(R.id.imageView);
        // Polls for up to 5 s for the picture to arrive.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            waitFor(0);
        }
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void starredWordsMakeMyVocabulary() {
        launch();
        click(start, R.id.my_ecl_vocabulary);
        assertEquals("No Vocabulary items were added", latestDialogTitle());
        VocabularyList screen = open(R.id.ecl_vocabulary, VocabularyList.class);
        // Stars the second and fourth cards, whose words My Vocabulary must then list in that
        // order.
        card(screen, 1).itemView.findViewById(R.id.myVocabularyListStar).performClick();
        card(screen, 3).itemView.findViewById(R.id.myVocabularyListStar).performClick();
        // A second click takes a star off again.
        ImageView star = card(screen, 2).itemView.findViewById(R.id.myVocabularyListStar);
        star.performClick();
        // The star's tag holds the drawable it shows, so the tag tells starred from not starred.
        assertEquals(R.drawable.star_blue, star.getTag());
        star.performClick();
        assertEquals(R.drawable.star_black, star.getTag());
        MyVocabularyList mine = open(R.id.my_ecl_vocabulary, MyVocabularyList.class);
        assertEquals(Arrays.asList("lend", "crowded"), words(mine));
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        mine = rotate(mine);
        assertTrue(shadowOf(speech).isShutdown());
        assertEquals(Arrays.asList("lend", "crowded"), words(mine));
        // Every starred word is still among the full list's words.
        assertTrue(words(screen).containsAll(words(mine)));
    }
}
