/*
 * Fills a RecyclerView with one row per download item, showing its name, date, extension, size and
 * a thumbnail that Glide loads from the item's URI. Each bind attaches a click listener and a
 * long-click listener that hold this adapter and the row's position, so later deletes reach back
 * through removeItem on the same backing list. Every bound row fades in over 700 ms.
 */
package com.quanedor.downloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

    Context context;
    ArrayList<DownloadItem> items;
    /**
     * ThumbnailLoadListener sets this after each thumbnail request ends; one flag is shared by all
     * rows, so it holds whichever request finished last.
     */
    boolean thumbnailLoaded = false;

    public DownloadAdapter(Context context, ArrayList<DownloadItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        String title = items.get(position).getName();
        holder.titleView.setText(title);
        holder.dateView.setText(items.get(position).getDate());

        RequestBuilder<Drawable> request = Glide
                .with(context)
                .load(items.get(position).getUri())
                .placeholder(R.drawable.ic_no_files);

        // The listener returns false in both callbacks, so Glide still places the loaded image, or
        // its own failure handling, into the view.
        request.listener(new ThumbnailLoadListener(this));
        request.into(holder.thumbnailView);

        holder.typeView.setText(items.get(position).getExtension());
        holder.sizeView.setText(items.get(position).getSize());
        // Both listeners keep the position from bind time; the notifyDataSetChanged in removeItem
        // rebinds the visible rows, which renews the positions they hold after a removal.
        holder.rootView.setOnClickListener(
                new ItemClickListener(this, position));
        holder.rootView.setOnLongClickListener(
                new ItemLongClickListener(this, position));

        // Runs on every bind, including when a recycled row scrolls back in, so each time the row
        // goes from fully transparent to opaque.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(700);
        holder.itemView.startAnimation(animation);
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_download, parent, false);
        return new DownloadViewHolder(itemView);
    }

    /**
     * Removes from the backing list first so the notifications see the new size; ArrayList.remove
     * throws IndexOutOfBoundsException for a position outside the list.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Marks rows from position onward as changed so they rebind; the count passed is the full list
     * size.
     */
    public void refreshItem(int position) {
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Looks up the row's subviews once, when the holder is created, so each bind only sets values.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnailView;
        private TextView titleView;
        private TextView sizeView;
        private TextView typeView;
        private TextView dateView;
        private View rootView;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;

            thumbnailView = itemView
                    .findViewById(R.id.item_download_thumb);
            titleView = itemView
                    .findViewById(R.id.item_download_title);
            sizeView = itemView
                    .findViewById(R.id.item_download_size);
            typeView = itemView
                    .findViewById(R.id.item_download_type);
            dateView = itemView
                    .findViewById(R.id.item_download_date);
        }
    }
}
