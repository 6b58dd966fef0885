/*
 * Attaches the title, content and root views of a message row to MessageAdapter.ViewHolder and
 * detaches them again. The InnerUnbinder constructor looks up each id in the source and stores the
 * cast view on the holder. unbind nulls those three fields and then forgets the holder, so a
 * second unbind throws.
 */
package com.dalribex.ycx.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is not the requested class,
      // and the quoted field name identifies which binding failed.
      target.mTvMessageContent = finder.findRequiredViewAsType(source, R.id.tv_message_content, "field 'mTvMessageContent'", TextView.class);
      target.mTvMessageTitle = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
      target.mRlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMessageContent = null;
      target.mTvMessageTitle = null;
      target.mRlRoot = null;

      // Nulling the target after the fields turns it into the marker that the check above tests.
      this.target = null;
    }
  }
}
