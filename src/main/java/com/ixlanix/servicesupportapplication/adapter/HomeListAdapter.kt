/*
 * Shows each Home entry's title in a square tile and passes a tile tap, with the entry and its
 * position, to the listener from setParameterListener. Taps are debounced with one adapter-wide
 * timestamp against CLICK_TIME_INTERVAL, which the category and diagram adapters also read.
 */
package com.ixlanix.servicesupportapplication.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.listeners.HomeListener
import com.ixlanix.servicesupportapplication.model.pojo.Home

class HomeListAdapter(private val mCtx: Context, private var homeList: ArrayList<Home>) :
            RecyclerView.Adapter<HomeListAdapter.HomeViewHolder>() {

    private var homeListener: HomeListener? = null
    private var mLastClickTime: Long = 0

    init {
        // Setting this to the construction time means taps within 300 ms of creating the adapter
        // count as too quick.
        mLastClickTime = System.currentTimeMillis()
    }

    fun setParameterListener(homeListener: HomeListener) {
        this.homeListener = homeListener
    }

    override fun getItemCount(): Int {
        return homeList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): HomeViewHolder {
        val inflate = LayoutInflater.from(mCtx).inflate(R.layout.item_square, viewGroup, false)
        return HomeViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.tvHomeTitle.text = homeList[position].homeTitle
        // The entry is captured at bind time, so a later tap delivers the object bound here
        // instead of reading the list again.
        val home = homeList[position]
        holder.clHomeTitle.setOnClickListener {
            // Ignore clicks that follow the previous one too quickly
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            mLastClickTime = currentTime
            homeListener!!.onHomeItemClick(home, position)
        }
    }

    inner class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvHomeTitle: TextView = itemView.findViewById(R.id.tv_quick_start)
        var clHomeTitle: ConstraintLayout = itemView.findViewById(R.id.cl_quick_start)
    }
    companion object {
        /**
         * Minimum gap in milliseconds between accepted taps; a tap exactly 300 ms after the last
         * one is accepted because the check is strictly less than.
         */
        val CLICK_TIME_INTERVAL: Long = 300
    }
}
