/*
 * Home screen where the user picks a dam from a spinner or an autocomplete box; the choice is
 * saved under "dam_name" and DamsTabView is opened. On start, if a mobile or Wi-Fi network is up,
 * all dams are fetched through ApiInterface, the SQLite table is replaced with the response, and
 * the data is read back. When offline, the rows from the last successful fetch are used. Both
 * paths then run loadDates, Loadalldams and the two sorts to show the highest inflow and outflow.
 * A Firebase listener keeps rain-cast URLs in urls for the two image buttons.
 */
package com.garsavo.apps.andhradams;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.garsavo.apps.andhradams.model.DamsDataArray;
import com.garsavo.apps.andhradams.model.DamsDataString;
import com.garsavo.apps.andhradams.model.InflowOutflowModel;
import com.garsavo.apps.andhradams.rest.ApiClient;
import com.garsavo.apps.andhradams.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity{

    /**
     * Static, so it outlives a single MainActivity instance within the same process.
     */
    private static DatabaseReference mDatabase;

    SQLiteHelper dbHelper;
    String damName;
    String frl;
    String grossCapacity;
    String currentFeet;
    String currentHolding;
    String inFlow;
    String outFlow;
    String lastYearFeet;
    String lastYearHolding;
    String updatedDate;
    String lastYearDate;
    /**
     * Set by loadDates and used by Loadalldams as the date filter.
     */
    String latestUpdate;
    /**
     * Stays null until the first Firebase callback, and each change replaces the whole list.
     */
    ArrayList<String> urls;
    String rainUrl;
    ValueEventListener urlListener;


    SharedPreferences prefs;

    //Retrofit
    ApiInterface apiInterface;
    List<DamsDataString> damList;
    ArrayList<String> dates;
    /**
     * Filled by Loadalldams and then sorted in place by both sort methods.
     */
    ArrayList<InflowOutflowModel> damModels;
    ImageView telanganaImage;
    ImageView andhraImage;

    TextView inflowHighestText;
    TextView outflowHighestText;


    InflowOutflowModel currentModel;

    AutoCompleteTextView damAutoComplete;
    Spinner damSpinner;
    TextView orText;

    /**
     * Entry 0 is a prompt, and the spinner handler treats it as no choice.
     */
    String[] damNames = { "Select the Dam name","Almatti","Dr.KLRS Pulichintala","Jurala", "KC Canal", "Krishna Delta System","Nagarjuna Sagar",
            "Narayanapur", "Srisailam", "Sunkesula", "Tungabhadra","Ujjaini", "Godavari Delta System","Jaikwad","Kaddam","Lower Manair Dam","Nizam Sagar","Singur","Sri Pada Yellampally Project","Sri Ram Sagar"};
    ArrayAdapter adapter;

    /**
     * Reads every row of apdams, appends each Updateddate to dates, and leaves latestUpdate equal
     * to the first row's date. For example, rows dated D1 then D2 give latestUpdate = D1. With no
     * rows, latestUpdate is left unchanged. Any exception is caught and ignored.
     */
    private void loadDates() {
        try {
            Cursor c = dbHelper.getallapdams();
            String datetime;
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {

                    datetime = c.getString(c.getColumnIndex("Updateddate"));
                    dates.add(datetime);
                } while (c.moveToNext());

                // Each pass assigns the same value, dates.get(0). On the online path deleteapdams
                // empties the table first, so all rows come from one response.
                for(int i=0;i<dates.size();i++) {
                    latestUpdate = dates.get(0).toString();
                }
            }

            c.close();
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Fills damModels with the name, inflow and outflow of each row whose Updateddate equals
     * latestUpdate. It must run after loadDates.
     */
    public void Loadalldams()
    {
        try {
            // Only rows whose Updateddate equals latestUpdate exactly are returned.
            Cursor c = dbHelper.getallapdamsdb(latestUpdate);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    currentModel = new InflowOutflowModel();
                    currentModel.setDamname(c.getString(c.getColumnIndex("Damname")));
                    currentModel.setInflow_highest(c.getString(c.getColumnIndex("Inflow")));
                    currentModel.setOutflow_highest(c.getString(c.getColumnIndex("Outflow")));
                    // damModels is only ever appended to here, so each call adds its rows after
                    // any that are already there.
                    damModels.add(currentModel);
                } while (c.moveToNext());
            }

            c.close();
        }
        catch (Exception e)
        {

        }

    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task, so Back leaves
        // the app instead of returning to an earlier screen.
        finishAffinity();
    }


    //on create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Offline data
        try {
            // mDatabase is null only on the first onCreate in the process. Firebase accepts
            // setPersistenceEnabled only before the database is first used, so the else branch can
            // throw; the catch prints the stack trace and onCreate carries on.
            if (mDatabase == null) {
                FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                firebaseDatabase.setPersistenceEnabled(true);
                mDatabase = firebaseDatabase.getReference();
            } else {
                FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adViewFirst);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Keeps the soft keyboard hidden when the screen opens, even though the autocomplete box
        // is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //Action bar
        setSupportActionBar(findViewById(R.id.toolbar_tabview));
        // Drawable alpha runs from 0 to 255, so 50 leaves the background faint.
        findViewById(R.id.background).getBackground().setAlpha(50);

        inflowHighestText = findViewById(R.id.inflow_highest);
        outflowHighestText = findViewById(R.id.outflow_highest);

        telanganaImage = findViewById(R.id.telangana_img);
        andhraImage = findViewById(R.id.andhra_img);


        damAutoComplete=findViewById(R.id.auto_completed);
        damSpinner = findViewById(R.id.select_dams_spinner);
        damAutoComplete.setVisibility(View.VISIBLE);
        damSpinner.setVisibility(View.VISIBLE);
        orText = findViewById(R.id.txt_or);
        dbHelper = new SQLiteHelper(this);

        // reading shared prefrences
        prefs = getApplicationContext().getSharedPreferences("dam_name",MODE_PRIVATE);
        // One editor is shared by both selection listeners.
        final SharedPreferences.Editor editor = prefs.edit();
        damList = new ArrayList<>();
        dates = new ArrayList<>();
        damModels = new ArrayList<>();

        //Auto complete...................................................
        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, damNames);
        // A spinner reports its initial selection, position 0, once it is laid out. The prompt
        // check below stops that from opening DamsTabView on its own.
        damSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String val = parent.getItemAtPosition(position).toString();
                if(val.contains("Select the Dam name"))
                {
                    damAutoComplete.setVisibility(View.VISIBLE);
                }
                else {
                    // The preference is committed after startActivity but still in this same
                    // handler. DamsTabView's onCreate runs later on the main thread, so it reads
                    // the new name.
                    Intent intent = new Intent(MainActivity.this, DamsTabView.class);
                    startActivity(intent);
                    editor.putString("dam_name", val);
                    editor.commit();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        damAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String val = parent.getItemAtPosition(position).toString();
                Intent intent = new Intent(MainActivity.this, DamsTabView.class);
                startActivity(intent);
                editor.putString("dam_name", val);
                editor.commit();
            }
        });

        damSpinner.setAdapter(adapter);
        damAutoComplete.setAdapter(adapter);
        // Suggestions appear after the first typed character.
        damAutoComplete.setThreshold(1);


        //network check
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // CONNECTING also counts as online.
        // A device without a radio of one type has no NetworkInfo for it.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // && binds tighter than ||, so each network type is null-checked before its state is read.
        if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED || mobile.getState() == NetworkInfo.State.CONNECTING) ||
                wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING || wifi.getState() == NetworkInfo.State.CONNECTED)) {

            final ProgressDialog pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Loading....");
            pDialog.setTitle("Please Wait!");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.show();
            pDialog.onStart();

            // On Android, Retrofit runs these callbacks on the main thread, which is why
            // onResponse can update views and dismiss the dialog.
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<DamsDataArray> call = apiInterface.doGetListResources();
            call.enqueue(new Callback<DamsDataArray>() {
                @Override
                public void onFailure(Call<DamsDataArray> call, Throwable t) {
                    call.cancel();
                    // On failure nothing is read from SQLite, so the highest-flow texts stay as
                    // the layout set them.
                    pDialog.dismiss();
                }

                @Override
                public void onResponse(Call<DamsDataArray> call, Response<DamsDataArray> response) {
                    try {
                        // A non-success response leaves the stored table untouched and only
                        // dismisses the dialog.
                        if (response.isSuccessful()) {
                            // The table is emptied before any insert so that it holds only this
                            // response. If the body is null, the next line throws after the
                            // delete, the catch dismisses the dialog, and the table stays empty.
                            dbHelper.deleteapdams();
                            DamsDataArray data = response.body();
                            ArrayList<DamsDataString> damsDataStrings = data.getDamsDataStrings();
                            // Each element of the response becomes one row. Its fields pass
                            // through the activity fields into insertapdams.
                            for (int j = 0; j < damsDataStrings.size(); j++) {
                                damName = damsDataStrings.get(j).getDam_name();
                                frl = damsDataStrings.get(j).getFrl();
                                grossCapacity = damsDataStrings.get(j).getGross_capacity();
                                currentFeet = damsDataStrings.get(j).getCurrent_feet();
                                currentHolding = damsDataStrings.get(j).getCurrent_holding();
                                inFlow = damsDataStrings.get(j).getIn_flow();
                                outFlow = damsDataStrings.get(j).getOut_flow();
                                lastYearFeet = damsDataStrings.get(j).getLastyear_feet();
                                lastYearHolding = damsDataStrings.get(j).getLastyear_holding();
                                updatedDate = damsDataStrings.get(j).getUpdated_date();
                                lastYearDate = damsDataStrings.get(j).getlastyear_date();
                                //store data into the sqlite database
                                dbHelper.insertapdams(damName, frl, grossCapacity, currentFeet, currentHolding, inFlow, outFlow,lastYearFeet, lastYearHolding, updatedDate, lastYearDate);

                            }
                            //load dates
                            loadDates();
                            // The order matters. loadDates sets latestUpdate, Loadalldams uses it,
                            // and the sorts then read damModels.
                            Loadalldams();
                            sortdams_inflow();
                            sortdams_outflow();

                        }
                    } catch (Exception e) {
                        pDialog.dismiss();
                    }
                    pDialog.dismiss();
                }
            });
        }
        else{

            // Offline, the screen reads whatever the last successful fetch stored.
            Toast.makeText(MainActivity.this, "Please check your Internet connection!", Toast.LENGTH_SHORT).show();
            loadDates();
            Loadalldams();
            sortdams_inflow();
            sortdams_outflow();

        }

        //rain cast
        urlListener = FirebaseDatabase.getInstance().getReference().child("url").addValueEventListener(new ValueEventListener() {
            // Rebuilds urls from the children of "url/rain" in the order Firebase returns them;
            // index 0 feeds the Telangana image and index 1 the Andhra image.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                urls = new ArrayList<>();
                DataSnapshot rainData = dataSnapshot.child("rain");
                for (DataSnapshot urlSnapshot: rainData.getChildren()) {
                    rainUrl = urlSnapshot.getValue(String.class);

                    urls.add(rainUrl);
                }
                Log.e("Data_URLSSSSSSSSSSSSSS",""+urls.toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        // opening rain casts
        telanganaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until urls is loaded with at least one entry. Index 0 opens inside
                // WebViewActivity.
                if (urls == null || urls.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("url", urls.get(0));
                intent.putExtra("rain", "telangana");
                startActivity(intent);
            }
        });


        andhraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing with fewer than two entries. Index 1 opens in an external viewer.
                if (urls == null || urls.size() < 2) {
                    return;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(1))));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in onCreate so that it stops updating this finished
        // activity.
        FirebaseDatabase.getInstance().getReference().child("url").removeEventListener(urlListener);
    }

    //on create menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    //options Item selected

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_ourotherapp) {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
            startActivity(intent);

        }
        // Refreshes by starting a new MainActivity and finishing this one, which runs onCreate
        // again, including the network fetch.
        if (id == R.id.action_refershicon) {
            startActivity(new Intent(MainActivity.this,
                    MainActivity.class));

            finish();
        }

        if (id == R.id.action_privacy) {

            Dialog dialog;
            dialog=new Dialog(this);
            dialog.setTitle(R.string.app_name);
            dialog.setContentView(R.layout.activity_privacypolicy);
            dialog.show();
            dialog.setCancelable(true);
            // Returning true marks the item as handled; the other items fall through to the
            // superclass at the end.
            return true;
        }
        else if(id == R.id.action_termsandconditions) {
            Dialog dialog;
            dialog=new Dialog(this);
            dialog.setTitle(R.string.app_name);
            dialog.setContentView(R.layout.activity_termsandcondition);
            dialog.show();
            dialog.setCancelable(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //sort the records
    public void sortdams_inflow()
    {
        // Sorts damModels in descending order of parsed inflow, since b.compareTo(a) reverses the
        // natural order. For example, "120.5", "3000" and "0" sort as 3000, 120.5, 0, and the text
        // becomes ": 3000 Cusecs (name)". parseDouble throws on null or non-numeric text; on the
        // online path the catch in onResponse takes it.
        Collections.sort(damModels, new Comparator<InflowOutflowModel>() {
            // These two fields are reused by every compare call of this comparator.
            Double a,b;
            @Override
            public int compare(InflowOutflowModel o1, InflowOutflowModel o2) {
                a = Double.parseDouble(o1.getInflow_highest());
                b = Double.parseDouble(o2.getInflow_highest());
                return b.compareTo(a);
            }
        });
        // Every pass writes the same text from index 0. An empty list leaves the TextView
        // unchanged.
        for(int i=0;i<damModels.size();i++)
        {
            String text = ": " + damModels.get(0).getInflow_highest() + " Cusecs" + " (" + damModels.get(0).getDamname() + ")";
            inflowHighestText.setText(text);

        }
    }

    /**
     * Works like sortdams_inflow but on outflow. It runs second and re-sorts the same list, so
     * damModels ends in outflow order.
     */
    public void sortdams_outflow()
    {
        Collections.sort(damModels, new Comparator<InflowOutflowModel>() {
            Double a,b;
            @Override
            public int compare(InflowOutflowModel o1, InflowOutflowModel o2) {
                a = Double.parseDouble(o1.getOutflow_highest());
                b = Double.parseDouble(o2.getOutflow_highest());
                return b.compareTo(a);
            }
        });
        for(int i=0;i<damModels.size();i++)
        {
            String text = ": " + damModels.get(0).getOutflow_highest() + " Cusecs" + " (" + damModels.get(0).getDamname() + ")";
            outflowHighestText.setText(text);

        }
    }

}
