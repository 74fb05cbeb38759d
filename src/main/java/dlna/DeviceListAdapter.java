/*
 * ArrayAdapter over DLNA devices that draws each device as a radio button and wires its click to a
 * MainViewClickListener.
 */
package dlna;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import java.util.ArrayList;

import app.listeners.MainViewClickListener;
import compat.IndexedCallback;

/**
 * The DLNA device dialog's rows: a radio button per renderer, the connected one checked. A tap
 * goes to MainViewClickListener 1, which connects and closes the dialog held in onItemChosen.
 */
public final class DeviceListAdapter extends ArrayAdapter<DlnaDevice> {
    public IndexedCallback onItemChosen;

    public DeviceListAdapter(Activity activity, ArrayList<DlnaDevice> devices) {
        // Layout resource 0 is passed because getView builds its own rows instead of inflating
        // one.
        super(activity, 0, devices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so a new button is created for every row each time it is
        // drawn.
        RadioButton row = new RadioButton(getContext());
        DlnaDevice device = getItem(position);
        row.setText(device.friendlyName);
        // An identity comparison: the row is checked only when it is the very object
        // DlnaController holds.
        row.setChecked(device == DlnaController.getInstance().device);
        row.setOnClickListener(new MainViewClickListener(this, device, row, 1));
        return row;
    }
}
