/*
 * Shows stream sources in a chooser list. Each row shows prefix plus the server name and, under
 * it, a resolution label chosen from the server's quality.
 */
package app.browse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.media.Server;

import util.Lookup;

import live.plpro.R;

public final class SourceArrayAdapter extends ArrayAdapter {
    /**
     * Set by the caller before rows are drawn and joined to each name with one space, e.g. prefix
     * "Source" and name "A" give "Source A".
     */
    public String prefix = "";
    public SourceArrayAdapter(Activity activity) {
        super(activity, R.layout.dialog_item_singlechoice);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row view when the list offers one, and inflates the source layout only
        // otherwise; getView never uses the layout given to the constructor.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            convertView = inflater.inflate(R.layout.item_stream_source, parent, false);
        }
        Server source = ((Server) getItem(position));

        TextView nameTextView = convertView.findViewById(R.id.text1);
        TextView qualityTextView = convertView.findViewById(R.id.text2);

        nameTextView.setText(prefix + " " + source.name);

        // Ordinals 1 to 4 fill the source_resolution format with SD, HD, Full HD or Multiple;
        // ordinal 0 shows no label.
        switch (Lookup.ordinal(source.quality)) {
            case 0: qualityTextView.setText(""); break; // no quality
            case 1:qualityTextView.setText(String.format(convertView.getContext().getString(R.string.source_resolution), "SD")); break;
            case 2: qualityTextView.setText(String.format(convertView.getContext().getString(R.string.source_resolution), "HD")); break;
            case 3: qualityTextView.setText(String.format(convertView.getContext().getString(R.string.source_resolution), "Full HD")); break;
            case 4: qualityTextView.setText(String.format(convertView.getContext().getString(R.string.source_resolution), "Multiple")); break;
            default: break;
        }
        return convertView;
    }
}
