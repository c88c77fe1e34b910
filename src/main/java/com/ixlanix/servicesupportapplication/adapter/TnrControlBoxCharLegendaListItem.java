/*
 * Renders one parameter's type entries as rows, each a label plus a WebView that loads the entry's
 * HTML description. Rows whose id is "image" hide the label and only load the HTML. Every other
 * row shows the id as its label and sets up the WebView with JavaScript, zero padding, the scale
 * given to the constructor, and a font size and family. TnrControlBoxCharLegendaItemAdapter
 * creates one instance of this adapter per outer row and supplies the list and the scale.
 */
package com.ixlanix.servicesupportapplication.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlanix.servicesupportapplication.R;
import com.ixlanix.servicesupportapplication.model.pojo.ParameterList;

import java.util.List;

public class TnrControlBoxCharLegendaListItem extends RecyclerView.Adapter<TnrControlBoxCharLegendaListItem.CharListViewHolder> {

    private final Context mCtx;
    private final List<ParameterList.ParameterType> parameterSubList;
    private int scale;

    public TnrControlBoxCharLegendaListItem(Context mCtx, List<ParameterList.ParameterType> parameterSubList, int scale) {
        this.mCtx = mCtx;
        this.parameterSubList = parameterSubList;
        // Passed to WebView.setInitialScale, which takes a percentage; 0 leaves the WebView's own
        // default zoom.
        this.scale = scale;
    }

    @NonNull
    @Override
    public CharListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_parameter_content_web, parent, false);
        return new CharListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CharListViewHolder holder, int position) {

        // The id serves as the row kind. Only an exact, case-sensitive match on "image" takes the
        // image branch, and any other id is shown as text.
        if(!parameterSubList.get(position).getId().equals("image")) {
            // A recycled holder may have had its label hidden by an image row.
            holder.tv_parameter_code_web.setVisibility(View.VISIBLE);
            holder.tv_parameter_code_web.setText(parameterSubList.get(position).getId());
            holder.web_parameter_description.loadDataWithBaseURL("", parameterSubList.get(position).getDescription(), "text/html", "UTF-8", "");
            holder.web_parameter_description.getSettings().setJavaScriptEnabled(true);
            holder.web_parameter_description.setPadding(0,0,0,0);
            holder.web_parameter_description.setInitialScale(scale);
            Resources resources = mCtx.getResources();
            // getDimension returns dimen_16 converted to pixels for the device density, and the
            // cast truncates it. That pixel count is what setDefaultFontSize receives, so a 16dp
            // value at density 2.0 gives 32.
            int dimension_in_dp = (int) resources.getDimension(R.dimen.dimen_16);
            holder.web_parameter_description.getSettings().setDefaultFontSize(dimension_in_dp);
            holder.web_parameter_description.getSettings().setStandardFontFamily("sans-serif-light");
        }else{
            // Image rows change only the label visibility and the content. WebView settings
            // applied earlier by a text row stay on a recycled holder, and a newly created holder
            // keeps the WebView defaults.
            holder.tv_parameter_code_web.setVisibility(View.GONE);
            holder.web_parameter_description.loadDataWithBaseURL("", parameterSubList.get(position).getDescription(), "text/html", "UTF-8", "");
        }
    }

    @Override
    public int getItemCount() {
        return parameterSubList.size();
    }

    public class CharListViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_parameter_code_web;
        private final WebView web_parameter_description;

        public CharListViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_parameter_code_web = itemView.findViewById(R.id.tv_parameter_code_web);
            web_parameter_description = itemView.findViewById(R.id.web_parameter_description);
        }
    }
}
