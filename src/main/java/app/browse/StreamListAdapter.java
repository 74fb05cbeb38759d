/*
 * Adapter for stream rows. allItems holds the full list, and visibleItems holds the rows actually
 * shown. filterByCategory, filterByIds and search rebuild visibleItems from allItems and then call
 * notifyDataSetChanged; pruneItems may first drop streams that have no dlna server. A shared
 * instance comes from getInstance, and its tabs list drives TabsPagerAdapter. The static
 * focusPosition and pendingScrollPosition steer focus and scrolling once a RecyclerView is
 * attached.
 */
package app.browse;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.listeners.PlayerCallback;
import app.media.MediaItem;
import app.media.Server;
import app.media.Stream;
import settings.AppSettings;
import dlna.DlnaController;
import com.squareup.picasso.Picasso;
import config.Config;
import theme.ThemeUtils;
import live.plpro.App;
import live.plpro.R;

/** @noinspection unchecked*/
public class StreamListAdapter extends RecyclerView.Adapter {
    /**
     * Created lazily by getInstance. The list constructor never assigns it.
     */
    public static StreamListAdapter instance;
	/**
	 * This is static, so every constructor overwrites it from the "playOnFocus" preference, which
	 * defaults to true.
	 */
	public static boolean playOnFocus;
    public static int focusPosition;
	/**
	 * -1 means there is no pending scroll. Any value above -1 is applied every time the adapter is
	 * attached.
	 */
	public static int pendingScrollPosition = -1;
    /**
     * Set in onAttachedToRecyclerView. scrollToFocusedItem reads its layout manager, so it can
     * only run after attach.
     */
    public RecyclerView recyclerView;
    /**
     * Read once at construction. Changing the preference only takes effect in a new adapter.
     */
    public final boolean disableIcons;
    public int focusedIndex = -1;
    public boolean searchActive = false;
    /**
     * 2 selects the player row layout and focus handling, and 3 selects the TV list layout. For
     * any other value, view type 1 follows the global Config.viewMode.
     */
    public int viewMode = 1;
    public final Handler handler = new Handler();
    public Runnable pendingAction;
    /**
     * The filters only read this list. They never change it.
     */
    public List<Stream> allItems = new ArrayList<>();
    /**
     * Pages of TabsPagerAdapter. search inserts a results tab with id 10000 at index 0.
     */
    public List<MediaItem> tabs = new ArrayList<>();
    public String searchQuery;
    /**
     * Every position-based callback indexes this list, so it must change only together with a
     * notify call.
     */
    public final ArrayList<Stream> visibleItems = new ArrayList<>();
    public PlayerCallback itemListener;
    public List<Stream> sourceItems;

	public static StreamListAdapter getInstance() {
		if(instance == null) {
			instance = new StreamListAdapter();
		}
		
		return instance;
    }

	
	public StreamListAdapter() {
        disableIcons = App.instance.getPrefs().getBoolean("disableIcons", false);
        playOnFocus = App.instance.getPrefs().getBoolean("playOnFocus", true);
    }
	
	/**
	 * sourceItems and allItems are the same list object, while visibleItems is a copy of its
	 * contents at this moment.
	 */
	public StreamListAdapter(List list) {
        if(list == null) {
            sourceItems = new ArrayList();
        }else{
            sourceItems = list;
            allItems = list;
            visibleItems.addAll(list);
        }

        disableIcons = App.instance.getPrefs().getBoolean("disableIcons", false);
        playOnFocus = App.instance.getPrefs().getBoolean("playOnFocus", true);
    }
	
	/**
	 * paused is checked first, so a paused stream gets type 3 even if it has html. html must not
	 * be null, because isEmpty would throw.
	 */
	@Override
    public int getItemViewType(int position) {
		if(visibleItems.get(position).paused) {
			return 3;
		} else
		if(visibleItems.get(position).html.isEmpty()) {
			return 1;
		} else {
			return 2;
		}
    }
	
	@Override
    public int getItemCount() {
		return visibleItems.size();
	}
	
	@Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The layout manager must already be set on the RecyclerView, or this call throws.
        if(pendingScrollPosition > -1) {
            recyclerView.getLayoutManager().scrollToPosition(pendingScrollPosition);
            scrollToFocusedItem();
        }
    }
	
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The row layout for type 1 depends on viewMode: 2 gives the player layout and 3 gives the
        // TV list. Otherwise the static Config.viewMode decides: 1 gives the list layout, and
        // anything else gives the grid.
        if(viewType == 1) {
			if(viewMode == 2) {
				v = f_2.inflate(parent, R.layout.item_stream_player, parent, false);
			} else {
                if(viewMode == 3) {
					v = f_2.inflate(parent, R.layout.item_tv_stream_list, parent, false);
				} else
				if(Config.viewMode == 1) {
					v = f_2.inflate(parent, R.layout.item_stream_list, parent, false);
				} else{
					v = f_2.inflate(parent, R.layout.item_stream_grid, parent, false);
				}
			}

            return new StreamViewHolder(this, v);
        } else
        if(viewType == 2) {
			v = f_2.inflate(parent, R.layout.item_stream_web, parent, false);
			
			return new WebViewHolder(v);
        } else {
			v = f_2.inflate(parent, R.layout.item_stream_grid, parent, false);
			return new StreamViewHolder(this, v);
        }
    }
	
	
	@Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		// Only in view mode 2 does the row at focusPosition take focus, and it does so when it is
		// attached. Focus therefore follows once that row scrolls into view.
		if(viewMode == 2) {
			if(holder.getAdapterPosition() == focusPosition) {
				holder.itemView.requestFocus();
			}
		}
	}
	
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Types 1 and 3 share StreamViewHolder; the optional views are null-checked because the
		// layouts differ.
		if(holder.getItemViewType() == 1 || holder.getItemViewType() == 3) {
            Stream item = visibleItems.get(holder.getAdapterPosition());
            StreamViewHolder hol = (StreamViewHolder) holder;
            // Stores the bound position on the Stream itself.
            item.position = position;

            hol.title.setText(item.name);

            if(hol.subtitle != null) {
                hol.subtitle.setText(item.show);
            }
			
			if(hol.extra != null) {
				// nextShow must not be null. An empty value hides the extra line.
				if(item.nextShow.equals("")) {
					hol.extra.setVisibility(View.GONE);
				} else {
					// In view mode 2, visibility is not forced on, so the view keeps its previous
					// visibility while its text is still updated.
					if(viewMode != 2) {
						hol.extra.setVisibility(View.VISIBLE);
					}
					hol.extra.setText(holder.itemView.getContext().getString(R.string.next_program, item.nextShow));
				}
			}
			
			if(hol.favoriteButton != null) {
				if(item.favorite) {
					hol.favoriteButton.setImageResource(R.drawable.ic_favorite_orange_36dp);
				} else{
					hol.favoriteButton.setImageResource(R.drawable.ic_favorite_black_36dp);
				}
				
				// When the favorite button exists in the layout it is always shown. Only its icon
				// tracks the favorite flag.
				hol.favoriteButton.setVisibility(View.VISIBLE);
			}
			
			if(hol.premiumBadge != null) {
				// The badge is shown when item.enabled is true.
				if(item.enabled) {
					hol.premiumBadge.setVisibility(View.VISIBLE);
				} else {
					hol.premiumBadge.setVisibility(View.GONE);
				}
			}

            // Only a paused stream whose layout has bigImage gets the large image. A paused stream
            // without it falls to the thumbnail branch.
            if(item.paused && hol.bigImage != null) {
				Picasso.get().load(item.referer).into(hol.bigImage);
                hol.thumbnail.setVisibility(View.GONE);
				hol.bigImage.setVisibility(View.VISIBLE);
            } else {
				if(hol.bigImage != null) {
					hol.bigImage.setVisibility(View.GONE);
				}
					
                // INVISIBLE still takes up layout space, so the thumbnail is also shrunk to 1×1
                // px. Because disableIcons is final, every row is handled the same way.
                if(disableIcons) {
                    hol.thumbnail.setVisibility(View.INVISIBLE);
                    hol.thumbnail.getLayoutParams().width = 1;
                    hol.thumbnail.getLayoutParams().height = 1;
                } else {
                    // An empty referer falls back to the bundled logo drawable.
                    if(item.referer.isEmpty()) {
                        Picasso.get().load(R.drawable.logo).into(hol.thumbnail);
                    } else {
                        Picasso.get().load(item.referer).into(hol.thumbnail);
                    }

                    hol.thumbnail.setVisibility(View.VISIBLE);
                }
            }
		} else
		if(holder.getItemViewType() == 2) {
			Stream item = visibleItems.get(holder.getAdapterPosition());
            // Masking with 0xffffff drops the alpha byte so the value fits CSS #RRGGBB. For
            // example, 0xFF202020 becomes 0x202020, which formats as "#202020".
            int back = (ThemeUtils.getColor(App.instance.currentActivity, R.attr.cardBackgroundColor, Color.BLACK) & 0xffffff);
            String backcolor = String.format("#%06X", back);
            int fore = (ThemeUtils.getColor(App.instance.currentActivity, R.attr.colorPrimary, Color.BLACK) & 0xffffff);
            String forecolor = String.format("#%06X", fore);
            int accentColor = (ThemeUtils.getColor(App.instance.currentActivity, R.attr.colorAccent, Color.BLACK) & 0xffffff);
            String accent = String.format("#%06X", accentColor);
            // The placeholders #textcolor# and #textaccent# in the stream's html become the
            // theme's primary and accent colors.
            String token = item.html.replace("#textcolor#", forecolor);
            token = token.replace("#textaccent#", accent);
            // The content is wrapped in a full page with the card background, primary text color
            // and no padding or margin. It is loaded as UTF-8 HTML with no base URL.
            token = "<html><head><style>html,body {background:" + backcolor + ";color:" + forecolor
                    + ";padding:0;margin:0;} </style></head><body><div id=\"main\" style=\"background:" + backcolor + "\">" + token + "</div></body></html>";
            ((WebViewHolder) holder).webView.loadDataWithBaseURL(null, token, "text/html; charset=utf-8", "UTF-8", null);
		}
    }

    public void scrollToFocusedItem() {
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		
		int firstVisible;
		int lastVisible;
		int middle;

		// Any layout manager that is neither Grid nor Linear fails the cast below.
		if(manager instanceof GridLayoutManager) {
			firstVisible = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
			lastVisible = ((GridLayoutManager) manager).findLastVisibleItemPosition();
		} else {
			firstVisible = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
			lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
		}

		// middle is half the span of visible positions, not a position itself. For first 10 and
		// last 20 it is 5.
		middle = (lastVisible - firstVisible) / 2;

		// When the focused item is the first visible one, the view at child index middle gets
		// focus instead of the list scrolling. For first 10 and last 20, that is child 5. Child
		// indexes count attached views, not adapter positions.
		if(focusPosition > 0 && firstVisible == focusPosition) {
			View selectedView = manager.getChildAt(middle);

            if(selectedView == null) {
                return;
            }

			selectedView.requestFocus();
			return;
        }

        // With first 10 and last 20 (middle 5), focusPosition 12 gives 20-12=8>5, which scrolls to
        // 7. focusPosition 30 gives -10, which scrolls to 35. A focusPosition below middle does
        // nothing.
        if(lastVisible > 0 && focusPosition >= middle) {
            if(lastVisible - focusPosition > middle) {
				manager.scrollToPosition((focusPosition - middle));
			} else {
				manager.scrollToPosition((focusPosition + middle));
            }
        }
	}
	
	public void filterByCategory(int categoryId) {
		// Special ids: -1 empties the list, and 10000 is the search results tab, so it keeps the
		// current results. 5000 shows everything, 0 shows popular streams, and 10001 shows
		// favorites. Any other id matches categoryId.
		if(categoryId == -1) {
            visibleItems.clear();
            notifyDataSetChanged();
        } else
        if(categoryId == 10000) {
            return;
        } else {
            if(visibleItems.size() > 0) {
                visibleItems.clear();
            }

            if(categoryId == 5000) {
                // The "all" case returns before pruneItems, so it is never pruned. The -1 case
                // isn't pruned either.
                visibleItems.addAll(allItems);
                notifyDataSetChanged();
                return;
            } else
            if(categoryId == 0) {
                for(Stream stream : allItems) {
                    if(stream.popular) {
                        visibleItems.add(stream);
                    }
                }
                
                // Only the popular list is sorted, using Stream's own ordering. allItems keeps its
                // order.
                Collections.sort(visibleItems);
            } else
            if(categoryId == 10001) {
                for(Stream stream : allItems) {
                    if(stream.favorite) {
                        visibleItems.add(stream);
                    }
                }
            } else {
                for(Stream stream : allItems) {
                    if(stream.categoryId == categoryId) {
                        visibleItems.add(stream);
                    }
                }
            }
            
            // The filtered lists are pruned without a second notify. The notify on the next line
            // covers both steps.
            pruneItems(false);
            notifyDataSetChanged();
        }
    }
	
	/**
	 * Keeps the streams whose categoryId appears in idsList, in allItems order. A duplicate id
	 * adds the same stream once per occurrence. The result is not pruned, and a non-Integer
	 * element fails when it is unboxed.
	 */
	public void filterByIds(List idsList) {
        if(visibleItems.size() > 0) {
            visibleItems.clear();
        }

        for(Stream stream : allItems) {
            for(int streamId : (List<Integer>) idsList) {
                if(stream.categoryId == streamId) {
                    visibleItems.add(stream);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void pruneItems(boolean update) {
		// With either condition set, a stream stays only if at least one server is castable (dlna); a
		// stream with no servers is dropped.
		if(AppSettings.hideUnavailable || DlnaController.getInstance().device != null) {
			// Removing through the iterator avoids ConcurrentModificationException while looping.
			// With a server list of [dlna=false, dlna=true], the stream stays.
			Iterator itsource = visibleItems.iterator();
			boolean available;
			while (itsource.hasNext()) {
				available = false;
				Stream stream = (Stream) itsource.next();
				Iterator itserver = stream.servers.iterator();
				while (itserver.hasNext()) {
					if(((Server) itserver.next()).dlna) {
						available = true;
						break;
                    }
                }
				
				if(!available) {
					itsource.remove();
                }
            }
        }
		
		// Callers that notify themselves pass false to avoid a second refresh.
		if(update) {
			notifyDataSetChanged();
        }
    }

    public void search(String newText) {
		// Queries shorter than 2 characters change nothing, and searchActive keeps its earlier
		// value.
		if(!newText.isEmpty() && newText.length() >= 2) {
			searchQuery = newText.toLowerCase(Locale.ROOT);
			searchActive = true;
			TabsPagerAdapter adapter = TabsPagerAdapter.instance;
			// Reads tabs from the shared instance, not this object. tabs must not be empty and
			// TabsPagerAdapter.instance must be set. The results tab (id 10000) is inserted only
			// once, then the pager jumps to it and the tab strip scrolls back to its start.
			if(StreamListAdapter.getInstance().tabs.get(0).id != 10000) {
				StreamListAdapter.getInstance().tabs.add(0, new MediaItem(10000, "Resultados", "", "", false, 0));
				adapter.notifyItemRangeInserted(0, 1);
				adapter.viewPager.setCurrentItem(0, false);
				adapter.tabLayout.setScrollX(0);
			}
			
			String searchkey = searchQuery;
			// A query ending in a space updates searchQuery but leaves the previous results
			// showing.
			if(!searchkey.endsWith(" ")) {
				visibleItems.clear();
				Iterator channels = allItems.iterator();
				while (channels.hasNext()) {
					Stream stream = (Stream) channels.next();
					if(stream.name.toLowerCase().contains(searchkey)) {
						visibleItems.add(stream);
                    }
                }
				
				pruneItems(false);
				notifyDataSetChanged();
			}
		}
	}
}
