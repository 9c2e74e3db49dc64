/*
 * Stand-in for the endless list adapter (outside code that no registry serves), written from its
 * subclasses: wraps a list adapter and adds a pending row at the end; when that row is shown, the
 * next page is fetched in the background (cacheInBackground) and added on the UI thread
 * (appendCachedData). Loading stops once cacheInBackground answers false.
 */
package com.commonsware.cwac.endless;

import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public abstract class EndlessAdapter extends BaseAdapter {
	private final ListAdapter wrapped;
	private boolean keepOnAppending = true;
	private boolean loading = false;

	public EndlessAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
		wrapped.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	/** The row shown at the end while the next page loads. */
	protected abstract View getPendingView(ViewGroup parent);

	/** Fetches the next page off the UI thread; answers whether more pages may follow. */
	protected abstract boolean cacheInBackground();

	/** Adds the fetched page to the wrapped adapter, on the UI thread. */
	protected abstract void appendCachedData();

	public ListAdapter getWrappedAdapter() {
		return wrapped;
	}

	@Override
	public int getCount() {
		return wrapped.getCount() + (keepOnAppending ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return position < wrapped.getCount() ? wrapped.getItem(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return position < wrapped.getCount() ? wrapped.getItemViewType(position)
				: AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < wrapped.getCount()) {
			return wrapped.getView(position, convertView, parent);
		}
		if (!loading) {
			loading = true;
			new AppendTask().execute();
		}
		return getPendingView(parent);
	}

	private final class AppendTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			return cacheInBackground();
		}

		@Override
		protected void onPostExecute(Boolean more) {
			keepOnAppending = more;
			appendCachedData();
			loading = false;
			notifyDataSetChanged();
		}
	}
}
