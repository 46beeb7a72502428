/*
 * Tests the student registration screen. It submits two students in a row to the local server and
 * checks the query logged for each, the ids 1 and 2 it hands out, the saved preferences and the
 * move to the parent form. It then checks a failed submit once the server is down, each field
 * rule, and the date-of-birth picker. assertAlert is shared with the parent-form test.
 */
package com.sollatec.vidyaprabodhini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds a fresh activity and fills every field. Marks, dob, second mobile, email and address
     * are fixed, and the expected query strings below repeat them.
     */
    private static LoginActivity filledForm(String name, String college, String mobile, String whatsapp) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.nameInput.setText(name);
        activity.collegeInput.setText(college);
        activity.marksInput.setText("88");
        activity.dobInput.setText("9/1/2005");
        activity.mobileInput.setText(mobile);
        activity.mobileInput1.setText("9000000001");
        activity.whatsappInput.setText(whatsapp);
        activity.emailInput.setText("student@example.com");
        activity.addressInput.setText("Pune");
        return activity;
    }

    @Test
    public void registersTwoStudentsInTurnAndOpensTheParentForm() throws Exception {
        // Background work of any AsyncTask runs inline, so each submit has finished once the
        // following idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (RegistrationServerProcess server = new RegistrationServerProcess()) {
            // The second name contains '&', which must arrive percent-encoded. The server splits
            // the query on '&' before decoding, so a raw '&' would cut the name short and fail the
            // equality below.
            String[][] students = {{"Asha Patil", "9876543210", "English"}, {"Ravi & Sons", "9123456780", "Marathi"}};
            for (int i = 0; i < students.length; i++) {
                // The server numbers students as its map size + 1, and each test starts a new,
                // empty server, so submission i gets id i + 1.
                String id = String.valueOf(i + 1);
                LoginActivity activity = filledForm(students[i][0], "Fergusson College", students[i][1], "9988776655");
                // The checked radio sets medium in the expected query: English for the first
                // student, Marathi for the second.
                activity.mediumGroup.check(i == 0 ? R.id.english : R.id.marathi);
                activity.submitButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();

                assertEquals("student " + id + ": {name=" + students[i][0] + ", college=Fergusson College, imei=null,"
                        + " marks=88, dob=9/1/2005, mobileno=" + students[i][1] + ", mobileno1=9000000001,"
                        + " whatsapp=9988776655, emailid=student@example.com, address=Pune, medium=" + students[i][2] + "}",
                        server.nextLine());
                // The id the server answered is saved as studentid, which the parent form later
                // sends back.
                SharedPreferences prefs = activity.getSharedPreferences("vidyaprabodhini", 0);
                assertEquals(id, prefs.getString("studentid", null));
                assertEquals(students[i][0], prefs.getString("name", null));
                assertEquals("Fergusson College", prefs.getString("college", null));
                assertEquals(students[i][1], prefs.getString("mobileno", null));
                assertEquals(LoginActivity1.class.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                // The screen finishes itself after starting the parent form.
                assertTrue(activity.isFinishing());
            }

            // With nothing answering on the proxy port, this submit takes the failure path.
            server.stop();
            LoginActivity activity = filledForm("Meera Joshi", "Fergusson College", "9111111111", "9988776655");
            activity.submitButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertAlert("Oops...", "Registration failed, try again!");
            // studentid still holds 2 from the last success, so a failed request leaves the saved
            // id untouched.
            assertEquals("2", activity.getSharedPreferences("vidyaprabodhini", 0).getString("studentid", null));
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The activity does not finish, so the form stays on screen for another try.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void formChecksShowTheErrorAlertAndSendNothing() {
        // A college of only spaces counts as empty, so the check ignores surrounding blanks.
        // Mobile and WhatsApp numbers pass with 10 digits; here 9 digits and 11 digits fail.
        String[][] cases = {
                {"", "FC", "9876543210", "9988776655", "Enter Student Name!"},
                {"Asha", "  ", "9876543210", "9988776655", "Enter college Name!"},
                {"Asha", "FC", "", "9988776655", "Enter Mobile No!"},
                {"Asha", "FC", "9876543210", "", "Enter Whatsapp No.!"},
                {"Asha", "FC", "987654321", "9988776655", "Enter Valid Mobile No.!"},
                {"Asha", "FC", "9876543210", "99887766551", "Enter Valid Whatsapp No.!"}};
        for (String[] c : cases) {
            LoginActivity activity = filledForm(c[0], c[1], c[2], c[3]);
            activity.submitButton.performClick();
            assertAlert("Oops...", c[4]);
            // No progress dialog means no request was started.
            assertNull(activity.progressDialog);
        }
    }

    /**
     * Reads the most recently shown dialog, so call it right after the action that shows the
     * alert, or a later dialog is checked instead. The casts assume the SweetAlert layout with
     * title_text and content_text views.
     */
    static void assertAlert(String title, String content) {
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(content, ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
    }

    @Test
    public void calendarIconAndDobFieldOpenADatePickerThatFillsDob() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        // Both the calendar icon and the field itself must open the picker. dob is cleared before
        // each click, so each opener has to fill it on its own.
        for (android.view.View opener : new android.view.View[] {activity.dateIcon, activity.dobInput}) {
            activity.dobInput.setText("");
            opener.performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            DatePicker picker = dialog.getDatePicker();
            // The picker opens on today's date.
            assertEquals(today.get(Calendar.YEAR), picker.getYear());
            assertEquals(today.get(Calendar.MONTH), picker.getMonth());
            assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
            // updateDate takes a zero-based month, so (2005, 0, 9) is 9 January. The field shows
            // day/month/year with no padding, which gives 9/1/2005.
            dialog.updateDate(2005, 0, 9);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("9/1/2005", activity.dobInput.getText().toString());
        }
    }
}
