package com.tvt.skin;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Stand-in for the skin library's drop-down list, which can't be had here. It shows the selected
 * item of its list; a tap opens the list, and a pick selects that item, then tells the listener.
 */
public class DropView extends TextView {
    public interface OnItemSelectListener {
        void onItemSelected(DropView view, BaseAdapter adapter, int position, long id);
    }

    public ArrayAdapter<String> adapter;
    public OnItemSelectListener onItemSelectListener = null;
    public int selectedIndex = 0;

    public DropView(Context context, String[] items) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        setSelectedIndex(0);
        setOnClickListener(view -> new AlertDialog.Builder(context).setAdapter(adapter, (dialog, position) -> {
            setSelectedIndex(position);
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelected(this, adapter, position, adapter.getItemId(position));
            }
        }).show());
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the item at index without telling the listener. */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        setText(adapter.getItem(index));
    }
}
