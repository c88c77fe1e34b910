/*
 * Lists CommonIssues as square tiles titled with getTitle() and reports taps to the
 * CommonIssuesListener set through setCommonIssuesListener. onBindViewHolder binds the title and a
 * click handler that captures the row's item and position. All handlers share one mLastClickTime,
 * which works as a 300 ms debounce across the whole list, not per tile. The listener must be set
 * before the first tap that gets past the debounce.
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
import com.ixlanix.servicesupportapplication.listeners.CommonIssuesListener;
import com.ixlanix.servicesupportapplication.model.pojo.CommonIssues;

import java.util.List;

public class CommonIssuesAdapter extends RecyclerView.Adapter<CommonIssuesAdapter.CommonIssuesViewHolder> {

    private final Context mCtx;
    private final List<CommonIssues> common_issue_List;
    private CommonIssuesListener commonIssuesListener;
    /**
     * Initialised to construction time, so taps in the first 300 ms after the adapter is built are
     * also rejected.
     */
    private long mLastClickTime = System.currentTimeMillis();
    // The minimum amount of time to wait, in between click events.
    private static final long CLICK_TIME_INTERVAL = 300;

    public CommonIssuesAdapter(Context mCtx, List<CommonIssues> common_issue_List) {
        this.mCtx = mCtx;
        this.common_issue_List = common_issue_List;
    }

    public void setCommonIssuesListener(CommonIssuesListener commonIssuesListener) {
        this.commonIssuesListener = commonIssuesListener;
    }

    @NonNull
    @Override
    public CommonIssuesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_square, parent, false);
        return new CommonIssuesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonIssuesViewHolder holder, int position) {
        holder.tv_common_issue.setText(common_issue_List.get(position).getTitle());

        // Captured by the handler together with the bind-time position, so the listener gets
        // exactly what this row showed when it was bound.
        CommonIssues commonIssues = common_issue_List.get(position);
        holder.cl_common_issue.setOnClickListener(view -> {
            // The field is shared across rows. If a tap on row 0 is accepted at 1000 ms, a tap on
            // row 2 at 1100 ms is dropped (100 < 300). A tap at 1300 ms or later on any row goes
            // through.
            long currentClickTime = System.currentTimeMillis();
            // if already clicked, return here to avoid double click
            if ((currentClickTime - mLastClickTime) < CLICK_TIME_INTERVAL)
                return;
            // update the last click time.
            mLastClickTime = currentClickTime;

            commonIssuesListener.onCommonIssuesItemClick(commonIssues, position);
        });

    }

    @Override
    public int getItemCount() {
        return common_issue_List.size();
    }

    static class CommonIssuesViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_common_issue;
        private final ConstraintLayout cl_common_issue;

        CommonIssuesViewHolder(@NonNull View itemView) {
            super(itemView);

            // The adapter inflates item_square, the same layout CategoryDetailAdapter uses, so its
            // views are found by that layout's quick_start ids.
            tv_common_issue = itemView.findViewById(R.id.tv_quick_start);
            cl_common_issue = itemView.findViewById(R.id.cl_quick_start);
        }
    }
}
