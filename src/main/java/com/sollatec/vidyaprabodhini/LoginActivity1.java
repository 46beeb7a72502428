/*
 * Second registration step. It collects parent details and an interest choice, and validates the
 * father's name, the mother's name and the father's mobile number. It then sends these in a
 * background GET request, together with the mobile number and student id that LoginActivity saved.
 * On any non-null reply it shows a success alert, stores isLogged in the shared "vidyaprabodhini"
 * preferences, and opens MainActivity with the extra page=register before finishing.
 */
package com.sollatec.vidyaprabodhini;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import b.a.a.i;

import com.google.android.material.textfield.TextInputEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginActivity1 extends AppCompatActivity {
    public TextInputEditText fatherInput, motherInput, fatherOccupationInput, motherOccupationInput, fatherMobileInput,motherMobileInput;
    public RadioGroup interestGroup;
    public ProgressDialog progressDialog;
    public String response;
    /**
     * Handed to each ParentRegisterTask, which sends it as the imei parameter.
     */
    public String imei;
    public Button submitButton;
    public SharedPreferences prefs;

    /**
     * Same trim-then-length test as in LoginActivity, so input holding only whitespace counts as
     * empty.
     */
    public static boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * As in LoginActivity, a null value is sent as the text "null" and spaces become plus signs.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login1);
        fatherInput = findViewById(R.id.father);
        motherInput = findViewById(R.id.mother);
        fatherOccupationInput = findViewById(R.id.foccupation);
        motherOccupationInput = findViewById(R.id.moccupation);
        fatherMobileInput = findViewById(R.id.fmobileno);
        motherMobileInput = findViewById(R.id.mmobileno);
        interestGroup = findViewById(R.id.interest);
        submitButton = findViewById(R.id.button1);
        prefs = getSharedPreferences("vidyaprabodhini", MODE_PRIVATE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            // Stops at the first failing check. The occupations and the mother's mobile number are
            // never checked, so they may be left blank.
            public void onClick(View view) {
                // alert type 1 is the error alert
                if (LoginActivity1.isEmpty(LoginActivity1.this.fatherInput)) {
                    i alert = new i(LoginActivity1.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Father Name!");
                    alert.show();
                } else if (LoginActivity1.isEmpty(LoginActivity1.this.motherInput)) {
                    i alert = new i(LoginActivity1.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Mother Name!");
                    alert.show();
                } else if (LoginActivity1.isEmpty(LoginActivity1.this.fatherMobileInput)) {
                    i alert = new i(LoginActivity1.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Father Mobile No!");
                    alert.show();
                   } else if (fatherMobileInput.getText().toString().trim().length() != 10) {
                    i alert = new i(LoginActivity1.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Valid Mobile No.!");
                    alert.show();
                } else {
                    new ParentRegisterTask(imei).execute();
                }
            }
        });
    }
    /**
     * Same structure as StudentRegisterTask: the views are read on the worker thread, the reply
     * goes into response, and the result is handled on the main thread.
     */
    public class ParentRegisterTask extends AsyncTask<Void, Void, Void> {
        public String imei;


        @SuppressLint({"WrongThread"})
        public Void doInBackground(Void[] voids) {
            try {
                String father = LoginActivity1.this.fatherInput.getText().toString().trim();
                String mother = LoginActivity1.this.motherInput.getText().toString().trim();
                String foccupation = LoginActivity1.this.fatherOccupationInput.getText().toString().trim();
                String moccupation = LoginActivity1.this.motherOccupationInput.getText().toString().trim();
                String fmobile = LoginActivity1.this.fatherMobileInput.getText().toString().trim();
                String mmobile = LoginActivity1.this.motherMobileInput.getText().toString().trim();

                int checkedRadioButtonId = LoginActivity1.this.interestGroup.getCheckedRadioButtonId();
                // With no interest selected the id is -1 and findViewById returns null, so the
                // exception reaches the outer catch and no request is sent.
                String interest = ((RadioButton) LoginActivity1.this.findViewById(checkedRadioButtonId)).getText().toString();
                // Both values were saved by LoginActivity's onPostExecute; an empty string is sent
                // if either key is absent.
                String mobileno= prefs.getString("mobileno", "");
                String studentid = prefs.getString("studentid", "");
                try {
                    try {
                        // Sends the student id and mobile number from the first step alongside the
                        // parent fields, each encoded separately.
                        String params = "father=" + encodeParam(father) + "&mother=" + encodeParam(mother) + "&imei=" + encodeParam(imei) + "&foccupation=" + encodeParam(foccupation) + "&moccupation=" + encodeParam(moccupation) + "&fmobileno=" + encodeParam(fmobile) + "&mmobileno=" + encodeParam(mmobile) +"&interest=" + encodeParam(interest)+"&mobileno=" + encodeParam(mobileno)+"&studentid=" + encodeParam(studentid);
                        String url = "http://www.school-server.example/classes/phpAndroid/register1.php?" + params;
                        // If get throws, the inner catch only logs it, so response keeps its
                        // earlier value.
                        LoginActivity1.this.response = HttpRequest.get(url);
                        System.out.println("out==link==" + url);
                        System.out.println("out==res==" + LoginActivity1.this.response);
                    } catch (Exception e) {
                        System.out.println("out==catch1=" + e.getMessage());
                    }
                    return null;
                } catch (Throwable th) {
                    throw th;
                }
            } catch (Exception e2) {
                System.out.println("out==catch3=" + e2.getMessage());
                return null;
            }
        }

        public ParentRegisterTask(String imei) {
            this.imei = imei;
        }

        public void onPreExecute() {
            super.onPreExecute();
            LoginActivity1.this.getApplicationContext();
            LoginActivity1.this.progressDialog = new ProgressDialog(LoginActivity1.this);
            LoginActivity1.this.progressDialog.setTitle("Bright Path Academy");
            LoginActivity1.this.progressDialog.setMessage("Loading...");
            LoginActivity1.this.progressDialog.setIndeterminate(false);
            LoginActivity1.this.progressDialog.show();
        }

        public void onPostExecute(Void aVoid) {
            // no answer: the request failed, so nothing was registered
            if (LoginActivity1.this.response == null) {
                LoginActivity1.this.progressDialog.dismiss();
                i alert = new i(LoginActivity1.this, 1);
                alert.b("Oops...");
                alert.a("Registration failed, try again!");
                alert.show();
                return;
            }
            try {

                // alert type 2 is the success alert
                i alert = new i(LoginActivity1.this, 2);
                alert.b("Registration");
                alert.a("Registration Successfull.!");
                alert.show();

                Intent passIntent = new Intent(LoginActivity1.this.getApplicationContext(), MainActivity.class);
                SharedPreferences.Editor editor = LoginActivity1.this.prefs.edit();
                // The extra page=register travels with the launch intent to MainActivity.
                passIntent.putExtra("page", "register");
                // isLogged is stored as the string "1", not as a boolean, so anything reading it
                // must use getString.
                editor.putString("isLogged", "1");
                editor.commit();
                LoginActivity1.this.startActivity(passIntent);
                // LoginActivity already finished itself, so after this neither registration screen
                // stays on the back stack.
                LoginActivity1.this.finish();
            } catch (Exception e) {
                System.out.println("out==catch1=" + e.getMessage());
                e.printStackTrace();
            }
            // Runs after the success path or after a caught exception, so the dialog is dismissed
            // in both cases.
            LoginActivity1.this.progressDialog.dismiss();
        }
    }




}
