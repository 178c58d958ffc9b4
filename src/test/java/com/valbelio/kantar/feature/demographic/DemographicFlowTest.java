/*
 * Drives the profile questions and the household update through taps on real views, then checks
 * the result on screen and in the API server's member records. openProfile logs in, taps the
 * pop-up's profile button and builds DemographicActivity from the intent MainActivity started. It
 * stores that activity in screen, which the shown, click, type and text helpers search by view id
 * and 1-based position. The home household test instead points screen at MainActivity, since that
 * flow runs there. After each save, a test waits, then calls member(email) again to read what the
 * app sent.
 */
package com.valbelio.kantar.feature.demographic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.AppTest;
import host.Device;
import webapistub.ApiServer;

/**
 * The profile questions (DemographicActivity, opened from home's profile pop-up) and the
 * household update that MainActivity shows from the household pop-up. Each test has its own member
 * of the stand-in's seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DemographicFlowTest extends AppTest {

    /**
     * The activity whose window every lookup helper searches; it must be set before the first
     * helper call, or the helpers fail with a NullPointerException.
     */
    private Activity screen;

    /** Logs in and taps the home pop-up's profile button: the profile screen it opens. */
    private DemographicActivity openProfile(String email, String password) {
        // Each step waits with Device.idle before reading the next screen, so the login, pop-up
        // and started activity are in place when the next line looks for them.
        MainActivity main = MainActivityTest.logInToMain(email, password);
        DialogFragment popup = (DialogFragment) main.getFragmentManager().findFragmentByTag("House_hold");
        popup.getDialog().findViewById(R.id.btn_Profile).performClick();
        Device.idle(2000);
        // Robolectric records the started intent but does not launch the activity, so the test
        // takes the intent and builds DemographicActivity from it by hand.
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DemographicActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume, so the section list exists before any lookup.
        DemographicActivity activity = Robolectric.buildActivity(DemographicActivity.class, started).setup().get();
        // From here on the helpers search the profile screen, not MainActivity.
        screen = activity;
        Device.idle(2000);
        return activity;
    }

    /**
     * The list holds the matching views in the order the helpers index them; callers count from 1,
     * so n = 2 reads element 1.
     */
    private List<View> shown(int id) {
        return Device.shown(screen.getWindow().getDecorView(), id);
    }


    /** Taps the n-th shown view with the id (from 1), or the row that holds it. */
    private void click(int id, int n) {
        // The id often marks a label inside a row whose listener sits on the row itself. The loop
        // climbs to the first clickable ancestor. It stops at the top View, whose parent is not a
        // View, and clicks that one if nothing clickable was found.
        View view = shown(id).get(n - 1);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Device.idle(1500);
    }

    private void click(int id) {
        click(id, 1);
    }

    /**
     * setText fires the field's text watchers, which is what the form's checks and the computed
     * counts react to; no keyboard action is sent.
     */
    private void type(int id, int n, String text) {
        ((EditText) shown(id).get(n - 1)).setText(text);
        Device.idle(200);
    }

    private void type(int id, String text) {
        type(id, 1, text);
    }

    /**
     * Reads the n-th view with the id as a TextView, counting from 1, so a view of another type
     * throws ClassCastException.
     */
    private String text(int id, int n) {
        return ((TextView) shown(id).get(n - 1)).getText().toString();
    }

    /** Chooses the entry of the dialog's list that shows the text. */
    private static void choose(String entry) {
        // The latest dialog must be an androidx AlertDialog; any other dialog type throws here.
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Matches on each item's string form, and every position whose text equals the entry
            // is clicked, not only the first.
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        Device.idle(500);
    }

    /**
     * button1 is the positive button of the most recently shown dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        Device.idle(1500);
    }

    /**
     * Returns the server's live record map, so tests can both read what was saved and change seed
     * data before the app loads it.
     */
    private static Map<String, Object> member(String email) throws Exception {
        return ApiServer.start().state.memberByEmail(email);
    }

    /**
     * Linear search by first name: returns the first match, or null if no individual has that
     * name.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> person(Map<String, Object> member, String firstName) {
        for (Map<String, Object> individual : (List<Map<String, Object>>) member.get("individuals")) {
            if (firstName.equals(individual.get("firstName"))) {
                return individual;
            }
        }
        return null;
    }

    /** Your details with the postcode lookup and the age rule, saved to the stand-in. */
    @Test
    @SuppressWarnings("unchecked")
    public void yourDetailsWithAddressLookupAreSaved() throws Exception {
        // Section 1 of the profile list is the user's own details.
        DemographicActivity activity = openProfile("rhys.evans@example.com", "Lanterns7");
        click(R.id.profile_item_wrapper, 1);
        type(R.id.user_detail_edit_text_firstname, "Rhys");
        type(R.id.user_detail_edit_text_lastname, "Evans");
        click(R.id.user_detail_label_gender_value);
        choose("Male");
        assertEquals("Male", text(R.id.user_detail_label_gender_value, 1));

        // The address service stand-in finds the postcode's addresses; the third one fills the form.
        click(R.id.user_detail_postcode_find_button);
        Device.idle(2000);
        // Collects the address rows in shown order, so indexOf + 1 gives the 1-based position
        // click expects. A missing entry gives -1 + 1 = 0, and get(-1) then throws.
        List<String> addresses = new ArrayList<>();
        for (View row : shown(R.id.address_text)) {
            addresses.add(((TextView) row).getText().toString());
        }
        assertTrue(addresses.toString(), addresses.contains("Castle Court, 1 Castle Street"));
        assertTrue(addresses.toString(), addresses.contains("Flat 4, 5 Castle Street"));
        click(R.id.address_text, addresses.indexOf("Bute Bakery, 3 Castle Street") + 1);
        Device.idle(2000);
        assertEquals("3 Castle Street", text(R.id.user_detail_edit_text_address_1, 1));
        assertEquals("Cardiff", text(R.id.user_detail_edit_text_address_3, 1));
        assertEquals("CF10 1AA", text(R.id.user_detail_edit_text_postcode, 1));

        // Too young: the save is refused with the minimum age message.
        type(R.id.user_detail_text_dob, "09/03/2015");
        // clickMenuItem returns true only when the menu item was found and handled.
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.menu_action_save));
        Device.idle(1500);
        assertEquals("You need to be at least 16 years old to take part.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        // appUser stays null, showing the refused save sent nothing.
        assertNull(member("rhys.evans@example.com").get("appUser"));

        // A 1984 date passes the age check, so the same save now goes through.
        type(R.id.user_detail_text_dob, "09/03/1984");
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.menu_action_save));
        Device.idle(3000);
        Map<String, Object> rhys = member("rhys.evans@example.com");
        Map<String, Object> own = person(rhys, "Rhys");
        assertNotNull(own);
        // appUser holds the id of the individual created for the logged-in member, which ties the
        // account to its own person entry.
        assertEquals(rhys.get("appUser"), own.get("id"));
        assertEquals("Evans", own.get("surname"));
        // The form's dd/MM/yyyy value 09/03/1984 is stored as 1984-03-09 with a midnight time
        // part.
        assertEquals("1984-03-09T00:00:00", own.get("dateOfBirth"));
        assertEquals("3 Castle Street", rhys.get("addressLine1"));
        assertEquals("CF10 1AA", rhys.get("postcode"));
        // Saved: back to the list of sections, the screen stays open.
        assertFalse(activity.isFinishing());
        // Compared by simple name because the fragment class is not imported here.
        assertEquals("ProfileBrowserFragment", activity.getFragmentManager()
                .findFragmentById(R.id.demographic_container).getClass().getSimpleName());
    }

    /** Jobs 2 and 3 with the count and age rules: household, people, main shopper and earner, pets. */
    @Test
    @SuppressWarnings("unchecked")
    public void householdPeopleRolesAndPetsAreSaved() throws Exception {
        // Section 2 is the household; the second answer is picked before continue.
        openProfile("gwen.price@example.com", "Meadows58");
        click(R.id.profile_item_wrapper, 2);
        Device.idle(1000);
        click(R.id.tvHouseholdAnswer, 2);
        click(R.id.btnContinue);

        // A count of zero is refused.
        type(R.id.household_edit_text_count, "0");
        // Zero is outside the accepted range and shows the inline error instead of moving on.
        click(R.id.household_next);
        assertEquals("Please enter a number between 1 and 20.", text(R.id.household_error_count, 1));
        type(R.id.household_edit_text_count, "3");
        click(R.id.household_next);
        // An accepted count opens a dialog that must be confirmed before the detail step.
        confirm();
        type(R.id.household_edit_text_detail_count_adult, "2");
        // With a count of 3 and 2 adults, the child field is filled with the difference, 3 - 2 =
        // 1.
        assertEquals("1", text(R.id.household_edit_text_detail_count_child, 1));
        click(R.id.household_detail_next);
        Device.idle(1000);

        // Person 1 is the member; person 2 is new. A child's date of birth is refused for an adult.
        assertEquals("Gwen", text(R.id.individual_detail_edit_text_firstname, 1));
        // Index 2 is the second adult's form; index 1 is prefilled with the member.
        type(R.id.individual_detail_edit_text_firstname, 2, "Ivor");
        click(R.id.user_detail_label_gender_value, 2);
        choose("Male");
        // A birth year of 2014 with month 05 makes this adult under 16, so continue is refused
        // with the adult message.
        type(R.id.individual_detail_text_dob, 2, "2014");
        type(R.id.individual_detail_text_month, 2, "05");
        click(R.id.btnContinue);
        assertEquals("An adult must be 16 or older. Please check the date of birth.", text(R.id.individual_detail_error_dob, 1));
        type(R.id.individual_detail_text_dob, 2, "1977");
        click(R.id.btnContinue);
        Device.idle(1000);

        // The child: an adult's date of birth is refused.
        type(R.id.individual_detail_edit_text_firstname, "Nia");
        click(R.id.user_detail_label_gender_value);
        choose("Female");
        // The child form gets an adult's year, so the child message is shown.
        type(R.id.individual_detail_text_dob, "1995");
        type(R.id.individual_detail_text_month, "02");
        click(R.id.btnContinue);
        assertEquals("A child must be under 16. Please check the date of birth.", text(R.id.individual_detail_error_dob, 1));
        type(R.id.individual_detail_text_dob, "2017");
        click(R.id.btnContinue);
        Device.idle(1000);

        // Main shopper: the member; main earner: Ivor; then the pets.
        assertEquals("Who does most of the shopping in your household?", text(R.id.individual_picker_header_text, 1));
        // First row is the member, chosen as main shopper; second row on the next picker is the
        // added adult.
        click(R.id.individual_picker_item_name, 1);
        click(R.id.btnContinue);
        assertEquals("Who is the main earner in your household?", text(R.id.individual_picker_header_text, 1));
        click(R.id.individual_picker_item_name, 2);
        click(R.id.btnContinue);
        type(R.id.household_dog_edit_text_count, "2");
        type(R.id.household_cat_edit_text_count, "1");
        click(R.id.btn_menu_done);
        Device.idle(3000);

        Map<String, Object> gwen = member("gwen.price@example.com");
        Map<String, Object> ivor = person(gwen, "Ivor");
        Map<String, Object> nia = person(gwen, "Nia");
        assertNotNull(ivor);
        assertNotNull(nia);
        // houseHoldType is read as a Number because the record may hold any numeric type.
        assertEquals(2, ((Number) gwen.get("houseHoldType")).intValue());
        // The main shopper is the member's own individual id from the seed.
        assertEquals("ind-gwen", gwen.get("mainShopper"));
        assertEquals(ivor.get("id"), gwen.get("chiefIncomeEarner"));
        // Only year and month are entered, so only that prefix is checked.
        assertTrue(String.valueOf(nia.get("dateOfBirth")).startsWith("2017-02"));
        Map<String, Object> pets = (Map<String, Object>) gwen.get("householdPets");
        assertEquals(2, ((Number) pets.get("numberOfDogs")).intValue());
        assertEquals(1, ((Number) pets.get("numberOfCats")).intValue());
        // Back on the profile list, the progress counts the household, and a part
        // reopens with its answers.
        assertEquals("50%", text(R.id.profile_header_text_hint, 1));
        // The profile list shows three sections, the three this class drives.
        assertEquals(3, shown(R.id.profile_item_title).size());
        // Reopening section 1 shows the member's saved name and gender prefilled.
        click(R.id.profile_item_wrapper, 1);
        Device.idle(1500);
        assertEquals("Gwen", text(R.id.user_detail_edit_text_firstname, 1));
        assertEquals("Price", text(R.id.user_detail_edit_text_lastname, 1));
        assertEquals("Female", text(R.id.user_detail_label_gender_value, 1));
    }

    /** Income, working situation and occupation, saved to the stand-in. */
    @Test
    public void employmentAnswersAreSaved() throws Exception {
        // Section 3 holds the employment questions.
        openProfile("rhys.evans@example.com", "Lanterns7");
        click(R.id.profile_item_wrapper, 3);
        Device.idle(1000);
        // Nothing chosen: continue stays off.
        assertTrue(!shown(R.id.btnContinue).get(0).isEnabled());
        // The third income answer is stored as the string "3".
        click(R.id.tvEmploymentAnswer, 3);
        click(R.id.btnContinue);
        Device.idle(1000);
        assertEquals("What is your working situation?", text(R.id.single_choice_header_text, 1));
        click(R.id.tvEmploymentAnswer, 2);
        click(R.id.btnContinue);
        Device.idle(1000);
        assertEquals("What do you do for a living?", text(R.id.single_choice_header_text, 1));
        click(R.id.tvEmploymentAnswer, 3);
        click(R.id.btn_menu_done);
        Device.idle(3000);

        Map<String, Object> rhys = member("rhys.evans@example.com");
        // Working situation and occupation are stored as numbers, so these assertions compare
        // against boxed Integer 2 and 3; a Long in the record would not be equal.
        assertEquals("3", rhys.get("income"));
        assertEquals(2, rhys.get("workingSituation"));
        assertEquals(3, rhys.get("occupation"));
        // socialGrading is only checked to be set, not for a particular value.
        assertNotNull(rhys.get("socialGrading"));
    }

    /** The household update that MainActivity shows from the household pop-up. */
    @Test
    @SuppressWarnings("unchecked")
    public void householdUpdateFromHomeIsSaved() throws Exception {
        // Owen's id holds Maya's, as ids of one household may: each keeps their own entry.
        person(member("maya.hart@example.com"), "Owen").put("id", "ind-maya-partner");
        // The chief income earner is repointed to the new id, so the record still refers to the
        // renamed person before the app loads it at login.
        member("maya.hart@example.com").put("chiefIncomeEarner", "ind-maya-partner");
        MainActivity main = MainActivityTest.logInToMain("maya.hart@example.com", "Orchard24");
        // This flow runs inside MainActivity, so the helpers must search its window.
        screen = main;
        // The household pop-up here is found by the tag Household_popup, not the tag openProfile
        // uses.
        DialogFragment popup = (DialogFragment) main.getFragmentManager().findFragmentByTag("Household_popup");
        popup.getDialog().findViewById(R.id.btn_Profile).performClick();
        Device.idle(2000);
        type(R.id.household_edit_text_count, "3");
        click(R.id.household_next);
        confirm();
        type(R.id.household_edit_text_detail_count_adult, "2");
        click(R.id.household_detail_next);
        Device.idle(1000);
        // The second person's form is prefilled with the existing partner, so continue passes it
        // unchanged.
        assertEquals("Owen", text(R.id.individual_detail_edit_text_firstname, 2));
        click(R.id.btnContinue);
        Device.idle(1000);
        type(R.id.individual_detail_edit_text_firstname, "Ffion");
        click(R.id.user_detail_label_gender_value);
        choose("Female");
        type(R.id.individual_detail_text_dob, "2021");
        type(R.id.individual_detail_text_month, "11");
        click(R.id.btnContinue);
        Device.idle(1000);
        // Main shopper changes to Owen, the main earner to Maya (each asks first).
        click(R.id.individual_picker_item_name, 2);
        confirm();
        click(R.id.btnContinue);
        click(R.id.individual_picker_item_name, 1);
        confirm();
        click(R.id.btnContinue);
        type(R.id.household_dog_edit_text_count, "1");
        click(R.id.btn_menu_done);
        Device.idle(3000);

        Map<String, Object> maya = member("maya.hart@example.com");
        assertNotNull(person(maya, "Ffion"));
        // Three entries, the member, the existing partner and the new child, show the shared id
        // did not merge or duplicate anyone.
        assertEquals(3, ((List<?>) maya.get("individuals")).size());
        assertEquals("ind-maya-partner", maya.get("mainShopper"));
        assertEquals("ind-maya", maya.get("chiefIncomeEarner"));
        // The dog count is read from the nested householdPets map as a Number.
        assertEquals(1, ((Number) ((Map<String, Object>) maya.get("householdPets")).get("numberOfDogs")).intValue());
        // The update ends on Home, where it started.
        assertEquals("Home", main.getTitle().toString());
    }
}
