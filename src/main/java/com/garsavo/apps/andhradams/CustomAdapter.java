/*
 * Binds a list of DataModel readings to list_textview rows, showing each reading's updated date
 * and its level in feet. The list view calls getView for each visible position. A new row is
 * inflated only when no recycled view is supplied, and its two TextViews are cached in a
 * ViewHolder stored as the view's tag. Rows alternate between two background colours by position.
 */
package com.garsavo.apps.andhradams;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<DataModel>{
    /**
     * The list handed to the superclass constructor, which is what getItem reads from.
     */
    private List<DataModel> dataSet;
    Context context;
    SQLiteHelper dbHelper;

    /**
     * Holds the two TextViews of one inflated row, so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        TextView levelText;
        TextView dateText;
    }

    public CustomAdapter(List<DataModel>data, Context context) {
        super(context, R.layout.list_textview, data);
        this.dataSet = data;
        this.context=context;
        dbHelper=new SQLiteHelper(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        final ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false because the list view attaches the returned row itself.
            convertView = inflater.inflate(R.layout.list_textview, parent, false);

            viewHolder.dateText = convertView.findViewById(R.id.datetext);
            viewHolder.levelText = convertView.findViewById(R.id.difference);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Both branches set a colour because a recycled row keeps the colour of the position it
        // showed before; position 0 gets the first colour and position 1 the second.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#e6e6e6"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#ccfff2"));
        }


        // For example, a levelfeet of "845.2" shows as " : 845.2 feet".
        viewHolder.levelText.setText(" : "+ dataModel.getLevelfeet() +" feet");
        viewHolder.dateText.setText(dataModel.getUpdateddate());
        return convertView;
    }
}
