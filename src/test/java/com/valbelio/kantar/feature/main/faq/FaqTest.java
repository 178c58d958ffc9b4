/*
 * Checks the FAQ list in MainActivity: its questions, the expanding answers with their links, and
 * that the questions stay on screen when the FAQ service fails. The test first logs in through the
 * full log-in flow, then reaches the FAQ through the launcher's shortcut route.
 * openFaqFromShortcut builds each activity by hand from the intent the previous one recorded. Rows
 * are read through the RecyclerView's view holders, so they are looked up again after each tap.
 */
package com.valbelio.kantar.feature.main.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import host.AppTest;
import host.Device;

/** The FAQ, its expanding answers and their links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FaqTest extends AppTest {

    /** Taps the app's FAQ shortcut: the launcher routes it to the main screen, which opens the FAQ. */
    private static MainActivity openFaqFromShortcut() {
        // The faq screen name tells the launcher which screen MainActivity should open.
        Intent shortcut = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .setAction("Shortcut").putExtra("callingFragment", "faq");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shortcut).setup().get();
        // Idles 2.5 seconds so the launcher has started MainActivity before its intent is read.
        Device.idle(2500);
        Intent mainIntent = Shadows.shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Device.idle(2000);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.main_frame_layout_container) instanceof FaqFragment);
        return main;
    }

    /**
     * Gives the row view at an adapter position. findViewHolderForAdapterPosition returns null for
     * a row that is not laid out, so the positions used must fit on the fixed 360 by 640 dp
     * screen.
     */
    private static View row(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.faq_recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void questionsExpandShowTheirLinksAndStayWhenTheServiceFails() {
        MainActivityTest.logInToMain("ben.patel@example.com", "Receipts22");
        MainActivity main = openFaqFromShortcut();
        // Five questions are expected from the stub's FAQ data.
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.faq_recycler_view)).getAdapter().getItemCount());
        View first = row(main, 0);
        assertEquals("How do I earn points?", ((TextView) first.findViewById(R.id.faq_item_question_text)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.faq_item_answer_layout).getVisibility());

        // The first answer opens; its link names the tips page on the API's site.
        first.findViewById(R.id.faq_item_wrapper).performClick();
        Device.idle(500);
        // The row is fetched again after the tap, because the adapter may rebind that position to
        // another view.
        first = row(main, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.faq_item_answer_layout).getVisibility());
        Spanned answer = (Spanned) ((TextView) first.findViewById(R.id.faq_item_answer_text)).getText();
        URLSpan[] links = answer.getSpans(0, answer.length(), URLSpan.class);
        assertEquals(1, links.length);
        // Only the scheme, host and path are checked, not the port; the full URL is the failure
        // message.
        assertTrue(links[0].getURL(), links[0].getURL().startsWith("http://localhost:")
                && links[0].getURL().endsWith("/dynamic/legal/tips.html"));

        // Opening "How do I submit a receipt?" closes the first; its answer is one link.
        row(main, 3).findViewById(R.id.faq_item_wrapper).performClick();
        Device.idle(500);
        // Only one answer stays open at a time, so opening row 3 collapses row 0.
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.faq_item_answer_layout).getVisibility());
        TextView special = row(main, 3).findViewById(R.id.faq_item_answer_text);
        assertEquals(main.getString(R.string.faq_answer_13), special.getText().toString());
        // The whole answer text equals the string resource and carries exactly one clickable span.
        assertEquals(1, ((Spanned) special.getText()).getSpans(0, special.length(), ClickableSpan.class).length);

        // With the FAQ service down, the cached questions stay on screen.
        System.setProperty("webapistub.unavailable", "dynamic/faq");
        // The system property makes the stub fail the dynamic/faq path. The FAQ is reopened from a
        // new shortcut and must still show the five questions kept from the earlier load.
        main = openFaqFromShortcut();
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.faq_recycler_view)).getAdapter().getItemCount());
    }
}
