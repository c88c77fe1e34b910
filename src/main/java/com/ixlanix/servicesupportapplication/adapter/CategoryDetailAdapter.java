/*
 * Shows each ListOfCode as a square tile titled with its getTitle() and passes taps on the tile to
 * the ItemClickListener set through setQuickstartListener. onBindViewHolder sets the title and
 * attaches one click handler per row. Every handler reads and writes the adapter-wide
 * mLastClickTime, so a tap on any tile is dropped if it comes within CLICK_TIME_INTERVAL of the
 * last accepted tap on any tile. The listener has to be set before the first tap that passes this
 * check.
 */
package com.ixlanix.servicesupportapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlanix.servicesupportapplication.R;
import com.ixlanix.servicesupportapplication.listeners.ItemClickListener;
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode;

import java.util.List;

public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.QuickStartViewHolder> {

    private final Context mCtx;
    private final List<ListOfCode> quickStartList;
    private ItemClickListener quickstartListener;
    /**
     * Starts at construction time rather than zero, so taps in the first 300 ms after the adapter
     * is created are ignored as well.
     */
    private long mLastClickTime = System.currentTimeMillis();
    // The minimum amount of time to wait, in between click events.
    private static final long CLICK_TIME_INTERVAL = 300;

    public CategoryDetailAdapter(Context mCtx, List<ListOfCode> quickStartList) {
        this.mCtx = mCtx;
        this.quickStartList = quickStartList;
    }

    public void setQuickstartListener(ItemClickListener quickstartListener) {
        this.quickstartListener = quickstartListener;
    }

    @NonNull
    @Override
    public QuickStartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_square, parent, false);
        return new QuickStartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickStartViewHolder holder, int position) {
        holder.tv_quick_start.setText(quickStartList.get(position).getTitle());
        // The handler captures this item and the position at bind time, and those are the values
        // the listener receives.
        ListOfCode listOfCode=quickStartList.get(position);
        holder.cl_quick_start.setOnClickListener(view -> {
            // Example: the last accepted tap was at 1000 ms. A tap at 1250 gives 250 < 300, so it
            // is dropped and mLastClickTime stays at 1000. A tap at 1300 gives 300, which is not
            // less than 300, so it is accepted and becomes the new reference.
            long currentClickTime = System.currentTimeMillis();
            // if already clicked, return here to avoid double click
            if ((currentClickTime - mLastClickTime) < CLICK_TIME_INTERVAL)
                return;
            // update the last click time.
            mLastClickTime = currentClickTime;
            quickstartListener.onItemClick(listOfCode,position);
        });
    }

    @Override
    public int getItemCount() {
        return quickStartList.size();
    }

    static class QuickStartViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_quick_start;
        private final ConstraintLayout cl_quick_start;
        QuickStartViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_quick_start = itemView.findViewById(R.id.tv_quick_start);
            cl_quick_start = itemView.findViewById(R.id.cl_quick_start);
        }
    }
}
