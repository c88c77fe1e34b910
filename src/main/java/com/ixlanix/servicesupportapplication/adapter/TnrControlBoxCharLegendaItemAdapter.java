/*
 * Builds a two-level list. Each ParameterList becomes a row with its name as the header and an
 * inner RecyclerView backed by a new TnrControlBoxCharLegendaListItem over that parameter's
 * getType() entries. The scale passed to the constructor is handed down unchanged to every child
 * adapter. OnItemListener is notified each time the row at the last position is bound.
 */
package com.ixlanix.servicesupportapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlanix.servicesupportapplication.R;
import com.ixlanix.servicesupportapplication.model.pojo.ParameterList;

import java.util.List;

public class TnrControlBoxCharLegendaItemAdapter extends RecyclerView.Adapter<TnrControlBoxCharLegendaItemAdapter.CharItemViewHolder> {

    private final Context mCtx;
    private final List<ParameterList> parameterList;
    /**
     * Reassigned on every bind, so it only refers to the child adapter of the most recently bound
     * row.
     */
    private TnrControlBoxCharLegendaListItem adapter;
    private final OnItemListener listener;
    private String htmlContent3 = "";
    private String htmlContent4 = "";
    /**
     * Forwarded to each child adapter, which applies it as the WebView initial scale of non-image
     * rows.
     */
    private int scale;

    public interface OnItemListener {
        void OnItem();
    }

    public TnrControlBoxCharLegendaItemAdapter(Context mCtx, List<ParameterList> parameterList, int scale, OnItemListener listener) {
        this.mCtx = mCtx;
        this.parameterList = parameterList;
        this.scale = scale;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CharItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.tnr_controlbox_character_legenda_item, parent, false);
        return new CharItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CharItemViewHolder holder, int position) {

        holder.tv_parameter_header.setText(parameterList.get(position).getParameterName());
        // A fresh child adapter is created on each bind, so a recycled row's inner list is rebuilt
        // from the new position's types instead of keeping the old ones.
        adapter = new TnrControlBoxCharLegendaListItem(mCtx, parameterList.get(position).getType(), scale);
        holder.rv_parameter_list_item.setAdapter(adapter);

        // With 5 parameters, binding position 4 gives 4 + 1 == 5 and fires OnItem. Scrolling that
        // row out and back rebinds it and fires OnItem again. An empty list binds nothing and
        // never fires it.
        if (position + 1 == getItemCount()) {
            listener.OnItem();
        }
    }

    @Override
    public int getItemCount() {
        return parameterList.size();
    }

    static class CharItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_parameter_header;
        private final RecyclerView rv_parameter_list_item;

        public CharItemViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_parameter_header = itemView.findViewById(R.id.tv_parameter_header);
            rv_parameter_list_item = itemView.findViewById(R.id.rv_parameter_list_item);
        }
    }
}
