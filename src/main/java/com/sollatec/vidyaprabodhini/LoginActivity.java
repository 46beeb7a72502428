/*
 * Collects a student's registration details, checks the required fields when submit is tapped, and
 * sends them as query parameters of a GET request from a background task. onCreate binds the views
 * and listeners. StudentRegisterTask reads the fields in doInBackground and stores the reply in
 * the activity's response field. onPostExecute then either shows a failure alert, or saves name,
 * college, mobile number and the reply as studentid in the "vidyaprabodhini" preferences before
 * opening LoginActivity1, which reads those values.
 */
package com.sollatec.vidyaprabodhini;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import b.a.a.i;

import com.google.android.material.textfield.TextInputEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class LoginActivity extends AppCompatActivity {
    public TextInputEditText nameInput, collegeInput, marksInput, mobileInput, whatsappInput, emailInput, addressInput;
    public TextInputEditText dobInput,mobileInput1;
    public RadioGroup mediumGroup;
    public ImageView dateIcon;
    public ProgressDialog progressDialog;
    /**
     * Written on the worker thread by StudentRegisterTask and read in onPostExecute; a null here
     * means no reply arrived.
     */
    public String response;
    /**
     * Handed to each StudentRegisterTask, which sends it as the imei parameter and saves it under
     * "imei".
     */
    public String imei;
    public Button submitButton;
    /**
     * Opened on the "vidyaprabodhini" file, which LoginActivity1 and MainActivity also open, so
     * keys saved here are visible to them.
     */
    public SharedPreferences prefs;

    /**
     * Trims before measuring, so a field holding only spaces counts as empty; for example "   "
     * trims to length 0 and returns true.
     */
    public static boolean isEmpty(EditText editText) {
        if (editText.getText().toString().trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null value goes through String.valueOf and becomes the text "null" rather than throwing.
     * UTF-8 encoding turns spaces into plus signs, so "a b" is sent as "a+b".
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        dateIcon = findViewById(R.id.btn_date);
        nameInput = findViewById(R.id.name);
        collegeInput = findViewById(R.id.college);
        marksInput = findViewById(R.id.marks);
        dobInput = findViewById(R.id.dob);
        mobileInput = findViewById(R.id.mobileno);
        mobileInput1 = findViewById(R.id.mobileno1);
        whatsappInput = findViewById(R.id.whatsapp);
        emailInput = findViewById(R.id.email);
        addressInput = findViewById(R.id.address);
        mediumGroup = findViewById(R.id.medium);
        submitButton = findViewById(R.id.button1);
        prefs = getSharedPreferences("vidyaprabodhini", MODE_PRIVATE);

        prefs.getString("user_id",null);
        Calendar cal = Calendar.getInstance();
        // Tapping the calendar icon opens a picker preset to today's date, and the chosen date is
        // written into the date-of-birth field.
        dateIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                int ss = calendar.get(Calendar.DAY_OF_MONTH);
                int mm = calendar.get(Calendar.MONTH);
                int yy = calendar.get(Calendar.YEAR);
                long now = Calendar.getInstance().getTimeInMillis();
                Calendar futureCalendar = Calendar.getInstance();
                futureCalendar.add(Calendar.DATE, 15);
                long minDate = futureCalendar.getTimeInMillis();
                DatePickerDialog dialog1 = new DatePickerDialog(LoginActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1. Picking 5 March
                                // 2004 gives monthOfYear 2 and the text "5/3/2004", with no zero
                                // padding.
                                dobInput
                                        .setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            }
                        }, yy, mm, ss);
                dialog1.getDatePicker();
                dialog1.show();
            }
        });
        // Opens the same picker as the icon listener, so the date can be chosen by tapping either
        // view.
        dobInput.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                int ss = calendar.get(Calendar.DAY_OF_MONTH);
                int mm = calendar.get(Calendar.MONTH);
                int yy = calendar.get(Calendar.YEAR);
                long now = Calendar.getInstance().getTimeInMillis();
                Calendar futureCalendar = Calendar.getInstance();
                futureCalendar.add(Calendar.DATE, 15);
                long minDate = futureCalendar.getTimeInMillis();
                DatePickerDialog dialog1 = new DatePickerDialog(LoginActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                dobInput
                                        .setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            }
                        }, yy, mm, ss);
                dialog1.getDatePicker();
                dialog1.show();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            // Checks run in a fixed order and stop at the first failure, so each tap shows at most
            // one alert. The task starts only when all checks pass; marks, date of birth, email
            // and address are not checked.
            public void onClick(View view) {
                // alert type 1 is the error alert
                if (LoginActivity.isEmpty(LoginActivity.this.nameInput)) {
                    i alert = new i(LoginActivity.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Student Name!");
                    alert.show();
                } else if (LoginActivity.isEmpty(LoginActivity.this.collegeInput)) {
                    i alert = new i(LoginActivity.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter college Name!");
                    alert.show();
                } else if (LoginActivity.isEmpty(LoginActivity.this.mobileInput)) {
                    i alert = new i(LoginActivity.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Mobile No!");
                    alert.show();
                } else if (LoginActivity.isEmpty(LoginActivity.this.whatsappInput)) {
                    i alert = new i(LoginActivity.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Whatsapp No.!");
                    alert.show();
                } else if (mobileInput.getText().toString().trim().length() != 10) {
                    i alert = new i(LoginActivity.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Valid Mobile No.!");
                    alert.show();
                } else if (whatsappInput.getText().toString().trim().length() != 10) {
                    i alert = new i(LoginActivity.this, 1);
                    alert.b("Oops...");
                    alert.a("Enter Valid Whatsapp No.!");
                    alert.show();
                } else {
                    // Every tap that passes validation starts a new task with the activity's imei
                    // value.
                    new StudentRegisterTask(imei).execute();
                }
            }
        });
    }

    /**
     * Runs the registration request off the main thread. onPreExecute and onPostExecute run on the
     * main thread and share state with the activity through its response and progressDialog
     * fields.
     */
    public class StudentRegisterTask extends AsyncTask<Void, Void, Void> {
        public String imei;


        @SuppressLint({"WrongThread"})
        public Void doInBackground(Void[] voids) {
            try {
                // The views are read from the worker thread; the WrongThread suppression above
                // silences the lint warning about this.
                String name = LoginActivity.this.nameInput.getText().toString().trim();
                String college = LoginActivity.this.collegeInput.getText().toString().trim();
                String marks = LoginActivity.this.marksInput.getText().toString().trim();
                String dob = LoginActivity.this.dobInput.getText().toString().trim();
                String mobile = LoginActivity.this.mobileInput.getText().toString().trim();
                String mobile1 = LoginActivity.this.mobileInput1.getText().toString().trim();
                String whatsapp = LoginActivity.this.whatsappInput.getText().toString().trim();
                String email = LoginActivity.this.emailInput.getText().toString().trim();

                String address = LoginActivity.this.addressInput.getText().toString().trim();
                int checkedRadioButtonId = LoginActivity.this.mediumGroup.getCheckedRadioButtonId();
                // Takes the label of the checked button. With nothing checked the id is -1 and
                // findViewById returns null, so the resulting exception reaches the outer catch
                // and no request is sent.
                String medium = ((RadioButton) LoginActivity.this.findViewById(checkedRadioButtonId)).getText().toString();
                try {
                    try {
                        // Each value is URL-encoded on its own, then joined as key=value pairs
                        // separated by &.
                        String params = "name=" + encodeParam(name) + "&college=" + encodeParam(college) + "&imei=" + encodeParam(imei) + "&marks=" + encodeParam(marks) + "&dob=" + encodeParam(dob) + "&mobileno=" + encodeParam(mobile) + "&mobileno1=" + encodeParam(mobile1) + "&whatsapp=" + encodeParam(whatsapp) + "&emailid=" + encodeParam(email) + "&address=" + encodeParam(address)+"&medium="+encodeParam(medium);
                        String url = "http://www.school-server.example/classes/phpAndroid/register.php?" + params;
                        // If get throws, the inner catch only logs it, so response keeps whatever
                        // value it already had.
                        LoginActivity.this.response = HttpRequest.get(url);
                        System.out.println("out==link==" + url);
                        System.out.println("out==res==" + LoginActivity.this.response);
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

        public StudentRegisterTask(String imei) {
            this.imei = imei;
        }

        /**
         * Runs on the main thread before doInBackground, so the dialog is up for the whole
         * request; onPostExecute dismisses it on every path.
         */
        public void onPreExecute() {
            super.onPreExecute();
            LoginActivity.this.getApplicationContext();
            LoginActivity.this.progressDialog = new ProgressDialog(LoginActivity.this);
            LoginActivity.this.progressDialog.setTitle("Bright Path Academy");
            LoginActivity.this.progressDialog.setMessage("Loading...");
            LoginActivity.this.progressDialog.setIndeterminate(false);
            LoginActivity.this.progressDialog.show();
        }

        public void onPostExecute(Void aVoid) {
            // no answer: the request failed, so nothing was registered
            if (LoginActivity.this.response == null) {
                LoginActivity.this.progressDialog.dismiss();
                i alert = new i(LoginActivity.this, 1);
                alert.b("Oops...");
                alert.a("Registration failed, try again!");
                alert.show();
                return;
            }
            try {
                // The fields are read again here rather than passed from doInBackground, so
                // whatever the views hold now is what gets saved.
                String name = LoginActivity.this.nameInput.getText().toString().trim();
                String college = LoginActivity.this.collegeInput.getText().toString().trim();
                Intent passIntent = new Intent(LoginActivity.this.getApplicationContext(), LoginActivity1.class);
                SharedPreferences.Editor editor = LoginActivity.this.prefs.edit();
                editor.putString("name", name);
                editor.putString("imei", this.imei);
                editor.putString("college", college);
                editor.putString("mobileno", LoginActivity.this.mobileInput.getText().toString().trim());
                // The raw reply text is kept as the student id; LoginActivity1 sends it back as
                // its studentid parameter.
                editor.putString("studentid", LoginActivity.this.response);
                // commit writes synchronously, so the values are saved before LoginActivity1
                // starts and reads them.
                editor.commit();
                LoginActivity.this.startActivity(passIntent);
                // Finishing takes this form off the back stack, so Back from the next screen does
                // not return here.
                LoginActivity.this.finish();
            } catch (Exception e) {
                System.out.println("out==catch1=" + e.getMessage());
                e.printStackTrace();
            }
            LoginActivity.this.progressDialog.dismiss();
        }
    }



}
