/*
 * Tests the parents' registration screen against the local registration server. The first test
 * registers a student directly over HTTP to get an id the server knows, saves it as the current
 * student, submits the parent form, and checks the query the server logged, the success alert, the
 * login flag and the intent to the home screen. It then stops the server and checks the failure
 * path. The second test walks each form rule.
 */
package com.sollatec.vidyaprabodhini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity1Test {

    /**
     * Each call builds a fresh activity, so no state carries between cases. Only the two names and
     * the father's mobile vary; the other fields are fixed.
     */
    private static LoginActivity1 filledForm(String father, String mother, String fatherMobile) {
        LoginActivity1 activity = Robolectric.buildActivity(LoginActivity1.class).setup().get();
        activity.fatherInput.setText(father);
        activity.motherInput.setText(mother);
        activity.fatherOccupationInput.setText("Farmer");
        activity.motherOccupationInput.setText("Teacher");
        activity.fatherMobileInput.setText(fatherMobile);
        activity.motherMobileInput.setText("9000000002");
        return activity;
    }

    @Test
    public void registersTheParentsUnderTheStudentIdAndOpensHome() throws Exception {
        // Any AsyncTask the screen starts runs its background step directly on the calling thread
        // instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (RegistrationServerProcess server = new RegistrationServerProcess()) {
            // register1.php rejects ids it hasn't stored, so a student is registered first. The
            // body it answers is the new id, 1.
            String studentId = HttpRequest.get("http://www.school-server.example/classes/phpAndroid/register.php?name=Asha");
            // Consumes the server's line for that student, so the next nextLine() reads the
            // parents' record.
            server.nextLine();
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vidyaprabodhini", 0);
            // commit() writes synchronously, so the activity built next sees these values. The
            // stored mobileno is what the form sends as mobileno.
            prefs.edit().putString("studentid", studentId).putString("mobileno", "9876543210").commit();

            LoginActivity1 activity = filledForm("Suresh Patil", "Sunita Patil", "9000000003");
            // The checked radio gives interest=Medical in the expected query.
            activity.interestGroup.check(R.id.medical);
            activity.submitButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The server prints the parameters in the order they arrived, so this string also
            // fixes the order the screen sends them. imei's value is the text "null", because the
            // server never stores a null value.
            assertEquals("parents of student 1: {father=Suresh Patil, mother=Sunita Patil, imei=null,"
                    + " foccupation=Farmer, moccupation=Teacher, fmobileno=9000000003, mmobileno=9000000002,"
                    + " interest=Medical, mobileno=9876543210, studentid=1}", server.nextLine());
            LoginActivityTest.assertAlert("Registration", "Registration Successfull.!");
            // isLogged is "1" only after a success; the failure half below removes it first and
            // checks that it stays absent.
            assertEquals("1", prefs.getString("isLogged", null));
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("register", home.getStringExtra("page"));

            // The proxy still points at the stopped server's port, so the next request cannot
            // connect and the screen takes its failure path.
            server.stop();
            prefs.edit().remove("isLogged").commit();
            activity = filledForm("Suresh Patil", "Sunita Patil", "9000000003");
            activity.submitButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LoginActivityTest.assertAlert("Oops...", "Registration failed, try again!");
            assertNull(prefs.getString("isLogged", null));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void formChecksShowTheErrorAlertAndSendNothing() {
        // Each row breaks exactly one rule and gives the alert text it expects. The last row shows
        // that a 9-digit father's mobile is rejected.
        String[][] cases = {
                {"", "Sunita", "9000000003", "Enter Father Name!"},
                {"Suresh", "", "9000000003", "Enter Mother Name!"},
                {"Suresh", "Sunita", "", "Enter Father Mobile No!"},
                {"Suresh", "Sunita", "900000000", "Enter Valid Mobile No.!"}};
        for (String[] c : cases) {
            LoginActivity1 activity = filledForm(c[0], c[1], c[2]);
            activity.submitButton.performClick();
            LoginActivityTest.assertAlert("Oops...", c[3]);
            // A null progressDialog shows that validation stopped the submit before any request
            // started.
            assertNull(activity.progressDialog);
        }
    }
}
