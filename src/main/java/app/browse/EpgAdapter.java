package app.browse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import live.plpro.MainActivity;
import live.plpro.R;
import app.media.EpgEntry;

/**
 * List adapter for EPG rows. Each item is an EpgEntry whose time fills the hora view and whose
 * program fills programa.
 */
public final class EpgAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final List items;
    public EpgAdapter(Context context, ArrayList items) {
            this.items = items;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
    @Override
    public int getCount() {
            return this.items.size();
            }
    @Override
    public Object getItem(int position) {
            // Returns the position itself, not the EpgEntry. Callers that need the entry must read
            // items directly.
            return position;
            }
    @Override
    public long getItemId(int position) {
            return position;
            }
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                    // Inflates only when there is no recycled view. With a null parent, the layout
                    // params of the root are not applied.
                    view = this.inflater.inflate( R.layout.item_epg, null);
                            }
            EpgEntry entry = (EpgEntry) this.items.get(position);
            // A null entry leaves a reused view showing its previous texts.
            if (entry != null) {
                    TextView timeView = view.findViewById(R.id.hora);
                    TextView programView = view.findViewById(R.id.programa);
                    timeView.setText(entry.time);
                    programView.setText(entry.program);
                    // accentColorHex must be a string that parseColor accepts, such as "#RRGGBB",
                    // or an IllegalArgumentException is thrown.
                    timeView.setTextColor(Color.parseColor( MainActivity.accentColorHex));
                    }
            return view;
            }
    }
