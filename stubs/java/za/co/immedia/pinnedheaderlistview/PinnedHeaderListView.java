// Stand-in for PinnedHeaderListView (za.co.immedia): a ListView over a SectionedBaseAdapter that
// draws the header of the topmost section pinned at the top, pushed up by the next header.
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
    private View header;
    private int headerSection = -1;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        SectionedBaseAdapter adapter = (SectionedBaseAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        int section = adapter.getSectionForPosition(first);
        if (section != headerSection) {
            header = adapter.getSectionHeaderView(section, header, this);
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, getWidth(), header.getMeasuredHeight());
            headerSection = section;
        }
        int top = 0;
        if (getChildCount() > 1 && first + 1 < adapter.getCount() && adapter.isSectionHeader(first + 1)) {
            top = Math.min(0, getChildAt(1).getTop() - header.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(0, top);
        header.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        headerSection = -1;
        super.setAdapter(adapter);
    }
}
