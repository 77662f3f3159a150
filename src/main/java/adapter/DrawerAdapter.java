/*
 * Shows a list of DrawerItem icon-and-title pairs as RecyclerView rows inflated from item_drawer,
 * and reports each tap to an IntConsumer as the row's position. The item list is kept by
 * reference, so changes to it reach the screen only after the matching notify call on this
 * adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantavia.global_soft_lab.speedprovpn.R;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import model.DrawerItem;

/**
 * Rows of icon and title; a tap hands the row's position to the callback.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context context;
    private final ArrayList<DrawerItem> items;
    private final IntConsumer callback;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items, IntConsumer callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions run from 0 to getItemCount() - 1, so each row maps straight to the same index
        // in items.
        DrawerItem item = items.get(position);
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        // The position is read when the click happens, not when the row is bound, so a moved row
        // reports where it is now. During a layout change this can be NO_POSITION (-1), and the
        // callback gets that value unchanged.
        holder.itemView.setOnClickListener(v -> callback.accept(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgIcon);
            title = view.findViewById(R.id.txtTitle);
        }
    }
}
