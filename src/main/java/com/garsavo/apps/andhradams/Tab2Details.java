/*
 * Shows the latest stored readings for one dam in a detail tab with a banner ad. The dam is chosen
 * by the name saved in the "dam_name" preferences file. onCreateView inflates the layout, starts
 * the ad and builds the SQLite helper. onActivityCreated then reads the saved name, looks up the
 * text views and calls loadDATA, which depends on that helper already existing. loadDATA turns
 * each cursor row into a DBModel, collects them in dbModels, and fills the views from the first
 * model in the list.
 */
package com.garsavo.apps.andhradams;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.garsavo.apps.andhradams.model.DBModel;

import java.util.ArrayList;
import java.util.List;

public class Tab2Details extends Fragment {
    SQLiteHelper dbHelper;
    DBModel dbModel;
    String damName;
    /**
     * These views are looked up through the activity rather than through this fragment's root
     * view, so each id must resolve somewhere in the activity's whole view tree. An id that is not
     * found gives null, and the later setText throws inside loadDATA's try.
     */
    TextView damNameView, frlView, outflowView, previousYearView, grossCapacityView, previousGrossStorageView, updatedDateView, currentFeetView, currentHoldingView, inflowView, lastYearFeetView;
    String spareText1, spareText2, spareText3, spareText4, spareText5, spareText6, spareText7, spareText8, spareText9, spareText10;

    /**
     * Filled by loadDATA and created fresh in onActivityCreated, so each run of that callback
     * starts from an empty list.
     */
    List<DBModel> dbModels;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences sp = getActivity().getSharedPreferences("dam_name", Context.MODE_PRIVATE);
        // With no saved name, damName is null and is passed to the query as it is.
        damName = sp.getString("dam_name", null);
        damNameView = getActivity().findViewById(R.id.current);
        frlView = getActivity().findViewById(R.id.feet0);
        grossCapacityView = getActivity().findViewById(R.id.feet01);
        updatedDateView = getActivity().findViewById(R.id.todays_date);
        currentFeetView = getActivity().findViewById(R.id.feet02);
        currentHoldingView = getActivity().findViewById(R.id.feet03);
        inflowView = getActivity().findViewById(R.id.inflow);
        outflowView = getActivity().findViewById(R.id.outflow);
        lastYearFeetView = getActivity().findViewById(R.id.waterlevel_old);
        previousGrossStorageView = getActivity().findViewById(R.id.grossstorage_old);
        previousYearView = getActivity().findViewById(R.id.old);

        // Must exist before loadDATA runs, because loadDATA adds every row to it.
        dbModels = new ArrayList<DBModel>();
        loadDATA();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_details_tab2, container, false);

        MobileAds.initialize(getActivity().getApplicationContext(),
                "YOUR_ADMOB_APP_ID");

        AdView mAdView = rootView.findViewById(R.id.ad_tab2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The fragment lifecycle calls onCreateView before onActivityCreated, so this helper is
        // already set when loadDATA queries it.
        dbHelper = new SQLiteHelper(getActivity());
        return rootView;
    }

    private void loadDATA() {
        try {
            // Columns are found by name with getColumnIndex. If a name is missing from the result,
            // the index is -1 and getString throws, which ends in the catch below.
            Cursor cs = dbHelper.getapdamsdb(damName);
            // A null or empty cursor skips both the row loop and the view updates, so the views
            // keep their layout text.
            if (cs != null && cs.getCount() > 0) {
                cs.moveToFirst();
                do {
                    dbModel = new DBModel();
                    dbModel.setDam_name(cs.getString(cs.getColumnIndex("Damname")));
                    dbModel.setFr(cs.getString(cs.getColumnIndex("Frl")));
                    dbModel.setGross_capacity(cs.getString(cs.getColumnIndex("Grosscapacity")));
                    dbModel.setCurrent_feet(cs.getString(cs.getColumnIndex("Currentfeet")));
                    dbModel.setCurrent_holdin(cs.getString(cs.getColumnIndex("Currentholding")));
                    dbModel.setIn_flow(cs.getString(cs.getColumnIndex("Inflow")));
                    dbModel.setOut_flow(cs.getString(cs.getColumnIndex("Outflow")));
                    dbModel.setLastyear_feet(cs.getString(cs.getColumnIndex("Lastyearfeet")));
                    dbModel.setLastyear_holding(cs.getString(cs.getColumnIndex("Lastyearholding")));
                    dbModel.setUpdated_date(cs.getString(cs.getColumnIndex("Updateddate")));
                    dbModel.setLastyear_date(cs.getString(cs.getColumnIndex("Lastyeardate")));
                    dbModels.add(dbModel);
                } while (cs.moveToNext());

                    // Each pass writes the values of element 0. For any list size, the views end
                    // up showing the first row the cursor returned.
                    for (int i = 0; i < dbModels.size(); i++) {
                        frlView.setText(dbModels.get(0).getFr());
                        grossCapacityView.setText(dbModels.get(0).getGross_capacity());
                        currentFeetView.setText(dbModels.get(0).getCurrent_feet());
                        currentHoldingView.setText(dbModels.get(0).getCurrent_holdin());
                        inflowView.setText(dbModels.get(0).getIn_flow());
                        outflowView.setText(dbModels.get(0).getOut_flow());
                        lastYearFeetView.setText(dbModels.get(0).getLastyear_feet());
                        previousGrossStorageView.setText(dbModels.get(0).getLastyear_holding());
                        damNameView.setText(damName);
                        // For example, a stored date of "12-08" is shown as "As on 12-08".
                        updatedDateView.setText("As on " + dbModels.get(0).getUpdated_date());
                        previousYearView.setText("Previous year details as on : " + dbModels.get(0).getLastyear_date());
                    }

                }

            cs.close();
        } catch (Exception e) {
            // Any failure in the query, column lookup or view updates is logged under the tag
            // "ErrorRR" and otherwise ignored. The tab may then stay partly filled.
            Log.e("ErrorRR", e.toString());
        }

    }


}
