/*
 * Lists the stored readings of the dam named in the "dam_name" preferences, with one list row per
 * cursor row. Tapping a row opens a dialog showing that row's inflow, outflow and holding.
 * onCreateView inflates the layout and loads a banner ad. onActivityCreated reads the name, builds
 * the helper and list, and calls loadDATA. loadDATA fills DataModel objects, hands them to
 * CustomAdapter and installs the click listener. The dialog is kept in a field so the OK button's
 * handler can reach it.
 */
package com.garsavo.apps.andhradams;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Tab3History extends Fragment {
    View rootView;
    /**
     * Holds the most recently opened dialog; each tap replaces it with a new instance.
     */
    Dialog detailDialog;
    SQLiteHelper dbHelper;
    DataModel dataModel;
    ListView listView;
    /**
     * Backing list handed to CustomAdapter, which serves items from it by position.
     */
    List<DataModel> dataModels;
    String damName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences sp = getActivity().getSharedPreferences("dam_name", Context.MODE_PRIVATE);
        damName = sp.getString("dam_name", null);
        // Found through the activity, which works because onCreateView has already supplied this
        // fragment's layout.
        listView = getActivity().findViewById(R.id.list);
        dataModels = new ArrayList<DataModel>();
        dataModels.clear();
        // Created here, before loadDATA, because the query in loadDATA uses it.
        dbHelper = new SQLiteHelper(getActivity());
        loadDATA();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history_tab3, container, false);

        MobileAds.initialize(getActivity().getApplicationContext(),
                "YOUR_ADMOB_APP_ID");

        AdView mAdView = rootView.findViewById(R.id.adtab3);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return rootView;
    }

    private void loadDATA() {

        try {
            Cursor cs = dbHelper.getapdamsdb(damName);
            // For a null or empty cursor, no adapter and no click listener are installed, so the
            // list shows nothing and ignores taps.
            if (cs != null && cs.getCount() > 0) {
                cs.moveToFirst();
                do {
                    dataModel = new DataModel();
                    // The "Currentfeet" column is stored as levelfeet and "Currentholding" as
                    // levelholding; the dialog later reads only levelholding of the two.
                    dataModel.setLevelfeet(cs.getString(cs.getColumnIndex("Currentfeet")));
                    dataModel.setInflow(cs.getString(cs.getColumnIndex("Inflow")));
                    dataModel.setUpdateddate(cs.getString(cs.getColumnIndex("Updateddate")));
                    dataModel.setOutflow(cs.getString(cs.getColumnIndex("Outflow")));
                    dataModel.setGrosscapacity(cs.getString(cs.getColumnIndex("Grosscapacity")));
                    dataModel.setLevelholding(cs.getString(cs.getColumnIndex("Currentholding")));
                    dataModels.add(dataModel);
                } while (cs.moveToNext());


                CustomAdapter customAdapter = new CustomAdapter(dataModels, getActivity());
                listView.setAdapter(customAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

                        // The item is taken from the adapter at the tapped position, so it is the
                        // same DataModel the row displays.
                        DataModel daModel = (DataModel) listView.getAdapter().getItem(position);

                        detailDialog = new Dialog(getActivity(),R.style.Dialog);
                        detailDialog.setContentView(R.layout.custom_dialog);
                        detailDialog.setTitle("Dam Water Details");

                        TextView txtInflow = detailDialog.findViewById(R.id.dialoginflow);
                        TextView txtLevel = detailDialog.findViewById(R.id.dialogtmc);
                        TextView txtOutflow = detailDialog.findViewById(R.id.dialogoutflow);
                        Button dialogButton = detailDialog.findViewById(R.id.dialogButtonOK);

                        txtInflow.setText(daModel.getInflow());
                        txtOutflow.setText(daModel.getOutflow());
                        // The view with id dialogtmc receives the holding value, not the level in
                        // feet.
                        txtLevel.setText(daModel.getLevelholding());

                        // the OK button closes the dialog
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissProgressDialog(detailDialog);
                            }
                        });
                        detailDialog.show();
                    }
                });

            }
            // Reached only if nothing above threw.
            cs.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * Accepts null or an already closed dialog and only dismisses one that is currently showing,
     * so repeated OK taps do nothing extra.
     */
    private void dismissProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
