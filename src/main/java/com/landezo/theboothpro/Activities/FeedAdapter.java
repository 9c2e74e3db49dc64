/*
 * Builds the rows of the activity feed, showing each FeedItem's message, a relative timestamp and
 * an avatar loaded through ImageLoader. getView inflates a row only when there is no recycled view
 * and keeps its widgets in a FeedViewHolder stored as the row's tag, so a reused row skips the
 * findViewById lookups. The items list is the same list passed to the ArrayAdapter superclass, so
 * positions match the adapter's count.
 */
package com.landezo.theboothpro.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landezo.theboothpro.Helper.ImageLoader;
import com.landezo.theboothpro.Helper.TintableButton;
import com.landezo.theboothpro.Objects.FeedItem;
import com.landezo.theboothpro.R;

import java.util.ArrayList;
import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

/**
 * onClick is empty, so registering this adapter as a listener has no effect.
 */
public final class FeedAdapter extends ArrayAdapter implements View.OnClickListener {

	private Activity host;

	private ArrayList items;


	public ImageLoader imageLoader;
	
	final FeedActivity activity;

	@Override
	public final void onClick(final View view) {
		
		
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		View vi = convertView;
		FeedViewHolder holder;
		if(convertView == null)
		{
			// The row is inflated with a null parent, so layout parameters from the list are not
			// applied to its root.
			vi = ((LayoutInflater) this.host.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.feed_list, null);

			holder = new FeedViewHolder(this);

			holder.avatar = (TintableButton) vi.findViewById(R.id.avatar);
			holder.avatar.setClickable(true);
			holder.eventText = (TextView) vi.findViewById(R.id.event);
			holder.timeText = (TextView) vi.findViewById(R.id.time);

			vi.setTag(holder);
		}
		else
			holder = (FeedViewHolder) vi.getTag();   

		final FeedItem item =  (FeedItem) this.items.get(position);
		// A null item leaves a recycled row showing whatever the previous item had put into it.
		if(item != null) {
			holder.eventText.setText(item.message);

			// createdAt is read as milliseconds since the epoch; PrettyTime formats it relative to
			// now, so an item created two hours ago reads as a phrase such as "2 hours ago".
			Date date = new Date(item.createdAt);
			Date now = new Date();
			PrettyTime p = new PrettyTime(now);
			holder.timeText.setText(p.format(date));
			// The avatar's tag records the URL this row asked for.
			holder.avatar.setTag(item.imageUrl);

			// A null URL is still passed to the loader, so a recycled avatar gets cleared rather
			// than keeping the previous image.
			if(item.imageUrl != null)
				this.imageLoader.display(item.imageUrl, holder.avatar);
			else
				this.imageLoader.display(null, holder.avatar);
		}
		return vi;

	}


	public FeedAdapter(final FeedActivity f, final Activity a, final ArrayList list) 
	{
		super(a, R.layout.feed_list, list);
		this.activity = f;
		this.items = list;
		this.host = a;
		this.imageLoader = new ImageLoader(a.getApplicationContext());
	}
}
