/*
 * Builds a screen of diagram tiles for one door-startup topic. On activity creation it reads the
 * fromPage, fromPageTitle and fromPageTitleIcon arguments, picks one of three hard-coded
 * ListOfCategory builders, and fills the ll_subdivision_container LinearLayout with a header
 * followed by one tile per item. Each builder also sets headerTitle, so the builder has to run
 * before the header text is filled. Tapping a tile starts DiagramPortraitActivity with that item's
 * values as extras.
 */
package com.ixlanix.servicesupportapplication.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.DiagramPortraitActivity
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode

class DiagramDoorStartupSubFragment : Fragment() {

    private lateinit var llContainer: LinearLayout
    private lateinit var headerTitle: String
    private lateinit var mSharedPreferences: SharedPreferences
    /**
     * The chosen category, assigned only by one of the three branches in onActivityCreated.
     */
    private lateinit var jsonItem: ListOfCategory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_diagram_door_startup_sub, container, false)
        llContainer = view.findViewById(R.id.ll_subdivision_container)
        return inflater.inflate(R.layout.fragment_diagram_door_startup_sub, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        mSharedPreferences = requireActivity().getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)

        val view = requireView()
        // Looked up from requireView(), the view that onCreateView returned, so the tiles are
        // added to the layout that is on screen.
        llContainer = view.findViewById(R.id.ll_subdivision_container)

        val fromPage = arguments?.getString("fromPage")
        val fromPageTitle = arguments?.getString("fromPageTitle")
        val fromPageTitleIcon = arguments?.getString("fromPageTitleIcon")

        // Cleared first so that running this callback again does not stack a second header and a
        // second set of tiles.
        llContainer.removeAllViews()

        // Both strings must match one pair exactly. For example, fromPage "Limit Reversal" with
        // fromPageTitle "Setting Limits And Correction" selects jsonDataLimitReversal. Any other
        // pair leaves jsonItem and headerTitle unset, and reading them below throws
        // UninitializedPropertyAccessException.
        if (fromPage == "Intermediate Open" && fromPageTitle == "Intermediate Open And Relays"){
            jsonItem = jsonDataIntermediate()
        }else if (fromPage == "Setting Limits" && fromPageTitle == "Setting Limits And Correction"){
            jsonItem = jsonDataSettingLimits()
        }else if (fromPage == "Limit Reversal" && fromPageTitle == "Setting Limits And Correction"){
            jsonItem = jsonDataLimitReversal()
        }

        // Add Header - START
        val headerView = layoutInflater.inflate(R.layout.item_diagram_header, llContainer, false)
        val headerIconImage = headerView.findViewById<ImageView>(R.id.iv_diagram_icon)
        val headerIconText = headerView.findViewById<TextView>(R.id.tv_diagram_text)
        // The icon is resolved at runtime from the drawable name given in fromPageTitleIcon,
        // looked up in this app's package.
        headerIconImage.setImageResource(
            resources.getIdentifier(
                fromPageTitleIcon, "drawable",
                requireActivity().packageName
            )
        )
        // The header text comes from the builder chosen above, not from the arguments.
        headerIconText.text = headerTitle
        llContainer.addView(headerView)
        // Add Header - END

        // Adding Data - START
        for (item in jsonItem.listOfItems) {
            val subView = layoutInflater.inflate(R.layout.item_square, llContainer, false)
            val subTitle = subView.findViewById<TextView>(R.id.tv_quick_start)
            subTitle.text = item.title

            // Each listener captures its own item, so every tile opens the entry it shows. The
            // title is sent as both the header title and the diagram title, and the description is
            // sent as the image extra.
            subView.setOnClickListener {
                val inew = Intent(activity, DiagramPortraitActivity::class.java)
                inew.putExtra("diagram_header_title", item.title)
                inew.putExtra("diagram_title", item.title)
                inew.putExtra("diagram_image", item.description)
                startActivity(inew)
            }
            llContainer.addView(subView)
        }
        // Adding Data - END
    }


    /**
     * Each builder returns a fixed two-item category and records its display name in headerTitle.
     * Adding a topic needs a new builder and a matching branch in onActivityCreated.
     */
    fun jsonDataIntermediate():ListOfCategory{
        headerTitle = "Intermediate Open"
        val arrayList = listOf(
            ListOfCode("Intermediate Open", "ic_interm"),
            ListOfCode("Specifying  Control Devices", "ic_spec_cont"),
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Intermediate Open",
            arrayList
        )
    }
    fun jsonDataSettingLimits():ListOfCategory{
        headerTitle = "Setting Limits"
        val arrayList = listOf(
            ListOfCode("Limits 1", "ic_limits_1"),
            ListOfCode("Limits 2", "ic_limits_2"),
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Setting Limits",
            arrayList
        )
    }
    fun jsonDataLimitReversal():ListOfCategory{
        headerTitle = "Limit Reversal"
        val arrayList = listOf(
            ListOfCode("Limit Reversal", "ic_limit_rev"),
            ListOfCode("Shorten/lengthen Reversing Time", "ic_short_rev_time"),
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Limit Reversal",
            arrayList
        )
    }

}
