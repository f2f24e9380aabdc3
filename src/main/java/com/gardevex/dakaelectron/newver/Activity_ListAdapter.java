/*
 * A ListActivity whose onCreate only fetches its built-in ListView into a local, with no adapter
 * or rows attached.
 */
package com.gardevex.dakaelectron.newver;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ListView;

public class Activity_ListAdapter extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView listView = getListView();
    }

}
