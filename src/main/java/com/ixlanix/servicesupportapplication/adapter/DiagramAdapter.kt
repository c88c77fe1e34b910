/*
 * Lists diagrams as cards, each with an icon looked up by drawable name and a title, and passes a
 * card tap with its DiagramList item and position to the listener from setDiagramListener. One
 * timestamp, set at construction, debounces taps across all cards using
 * HomeListAdapter.CLICK_TIME_INTERVAL.
 */
package com.ixlanix.servicesupportapplication.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.listeners.DiagramListener
import com.ixlanix.servicesupportapplication.model.pojo.DiagramList

class DiagramAdapter(private val mCtx: Context, private var diagramList: ArrayList<DiagramList>) :
    RecyclerView.Adapter<DiagramAdapter.DiagramViewHolder>() {
    /**
     * Time in milliseconds of the last accepted tap on any card; all rows share it.
     */
    private var mLastClickTime: Long = 0
    private var diagramListener: DiagramListener? = null

    init {
        mLastClickTime = System.currentTimeMillis()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DiagramViewHolder {
        val inflate = LayoutInflater.from(mCtx).inflate(R.layout.item_diagram, viewGroup, false)
        return DiagramViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: DiagramViewHolder, position: Int) {
        // The diagramIcon string is resolved as a drawable name within this app's package;
        // getIdentifier returns 0 when no drawable matches.
        val imageResource = mCtx.resources.getIdentifier(
            diagramList[position].diagramIcon,
            "drawable", mCtx.packageName
        )
        holder.ivDiagram.setImageResource(imageResource)
        holder.tvDiagramTitle.text = diagramList[position].diagramTitle
        holder.cvDiagram.setOnClickListener {
            // Ignore clicks that follow the previous one too quickly
            val currentTime = System.currentTimeMillis()
            // A tap 299 ms after the last accepted one is dropped; a tap 300 ms after it passes
            // and becomes the new reference point.
            if (currentTime - mLastClickTime < HomeListAdapter.CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            mLastClickTime = currentTime
            // setDiagramListener must be called first, or the non-null assertion throws.
            diagramListener!!.onDiagramClick(diagramList[position], position)
        }
    }

    fun setDiagramListener(diagramListener: DiagramListener) {
        this.diagramListener = diagramListener
    }

    override fun getItemCount(): Int {
        return diagramList.size
    }

    inner class DiagramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvDiagramTitle: TextView = itemView.findViewById(R.id.tvDiagramTitle)
        var cvDiagram: CardView = itemView.findViewById(R.id.cvDiagram)
        var ivDiagram: ImageView = itemView.findViewById(R.id.ivDiagram)

    }
}
