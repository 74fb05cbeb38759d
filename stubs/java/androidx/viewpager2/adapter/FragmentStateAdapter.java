// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: pages are fragments made by
// createFragment and shown through the owning fragment's child FragmentManager.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter {
    final Fragment owner;
    Fragment page;
    long pageId = -1;

    public FragmentStateAdapter(Fragment owner) {
        this.owner = owner;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws here, while the library makes a holder for every page; pages appear only through
        // ViewPager2's call to showPage.
        throw new UnsupportedOperationException("pages are shown by ViewPager2");
    }

    /** Puts the fragment of the page into the container, replacing the one shown, unless it shows already. */
    public void showPage(ViewGroup container, int position) {
        if (owner.getView() == null || !owner.isAdded() || position < 0 || position >= getItemCount()) return;
        long id = getItemId(position);
        if (page != null && pageId == id && page.isAdded() && page.getView() != null && page.getView().getParent() == container) return;
        FragmentManager manager = owner.getChildFragmentManager();
        Fragment fragment = createFragment(position);
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.replace(container.getId(), fragment, "f" + id);
        manager.execSingleAction(transaction, true);
        page = fragment;
        pageId = id;
    }
}
