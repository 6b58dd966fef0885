// Stand-in for PinnedHeaderListView's (za.co.immedia) SectionedBaseAdapter: lays the sections out
// as one list, each section's header row followed by its item rows.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /** {section, position in the section}; the position is -1 for the section's header row. */
    private int[] locate(int position) {
        int section = 0;
        for (; section < getSectionCount() - 1 && position > getCountForSection(section); section++) {
            position -= getCountForSection(section) + 1;
        }
        return new int[]{section, position - 1};
    }

    public int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    public boolean isSectionHeader(int position) {
        return locate(position)[1] < 0;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? 0 : getItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent) : getItemView(at[0], at[1], convertView, parent);
    }
}
