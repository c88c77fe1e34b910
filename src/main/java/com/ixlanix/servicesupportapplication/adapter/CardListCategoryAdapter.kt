/*
 * Shows each category title in a card and passes a card tap, with its category and position, to
 * the listener set through setItemListener. Taps are debounced by one shared timestamp against
 * HomeListAdapter.CLICK_TIME_INTERVAL, so a tap that comes within that many milliseconds of the
 * last accepted tap on any card is dropped.
 */
package com.ixlanix.servicesupportapplication.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.listeners.ItemListener
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory

class CardListCategoryAdapter(private val mCtx: Context, private var listOfCategory: ArrayList<ListOfCategory>) :
    RecyclerView.Adapter<CardListCategoryAdapter.CardListViewHolder>() {
    private var mLastClickTime: Long = 0
    private var itemListener: ItemListener? = null

    init {
        // Starting the clock at construction also drops taps that come within the interval after
        // the adapter is created.
        mLastClickTime = System.currentTimeMillis()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardListViewHolder {
        val inflate = LayoutInflater.from(mCtx).inflate(R.layout.item_card, viewGroup, false)
        return CardListViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: CardListViewHolder, position: Int) {
        holder.tvItem.text = listOfCategory[position].title
        holder.clItem.setOnClickListener {
            // Ignore clicks that follow the previous one too quickly
            val currentTime = System.currentTimeMillis()
            // For example, if the last accepted tap was at 1000 ms and the next comes at 1200,
            // then 200 < 300, so it is dropped and the timestamp stays at 1000.
            if (currentTime - mLastClickTime < HomeListAdapter.CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            mLastClickTime = currentTime
            // Throws if no listener was set; the category is read using the position captured when
            // this row was bound.
            itemListener!!.onItemClick(listOfCategory[position], position)
        }
    }

    override fun getItemCount(): Int {
        return listOfCategory.size
    }

    fun setItemListener(itemListener: ItemListener) {
        this.itemListener = itemListener
    }

    inner class CardListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvItem: TextView = itemView.findViewById(R.id.tv_item)
        var clItem: CardView = itemView.findViewById(R.id.cl_item)

    }
}
