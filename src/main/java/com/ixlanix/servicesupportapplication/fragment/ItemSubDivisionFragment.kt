/*
 * Shows the items of one category, passed in as a serialized argument, in a vertical list, and
 * opens a detail screen when an item is tapped. Setup happens in onActivityCreated: it reads the
 * argument, sets the host activity's toolbar title by the pageKey argument, opens the shared
 * preferences and wires the adapter with this fragment as its click listener. onResume reads those
 * preferences to pick which page-tracking call to send. onItemClick uses the same pageKey plus the
 * item title to choose between an explanation screen and a diagram screen.
 */
package com.ixlanix.servicesupportapplication.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.AmazonActivity
import com.ixlanix.servicesupportapplication.activity.DiagramPortraitActivity
import com.ixlanix.servicesupportapplication.activity.ExplanationQuickStartActivity
import com.ixlanix.servicesupportapplication.activity.QuickStartActivity
import com.ixlanix.servicesupportapplication.activity.ThemeActivity
import com.ixlanix.servicesupportapplication.adapter.CategoryDetailAdapter
import com.ixlanix.servicesupportapplication.listeners.ItemClickListener
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode

/**
 * Acts as its own adapter click listener, so taps arrive in onItemClick with the tapped code entry
 * and its position.
 */
class ItemSubDivisionFragment : Fragment(), ItemClickListener {

    /**
     * Read in onResume to pick the tracking variant; because the lookups use ?., a null
     * preferences object matches neither company branch.
     */
    private var mSharedPreferences: SharedPreferences? = null
    private lateinit var categoryDetailAdapter: CategoryDetailAdapter

    /**
     * Its title feeds the toolbar, the tracking calls and the subTitle extra, and its listOfItems
     * feeds the adapter; it is lateinit, so it must be set in onActivityCreated before onResume or
     * a click reads it.
     */
    private lateinit var listOfCategory: ListOfCategory


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quick_start_sub_division, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireArguments throws if the fragment has no arguments, and the cast throws if the
        // stored value is not a ListOfCategory.
        listOfCategory =
            requireArguments().getSerializable("ListOfCategory") as ListOfCategory
        // Any pageKey other than the two matched values, including a missing one, sets the fixed
        // title "Diagrams" through the QuickStartActivity host.
        if (arguments?.getString("pageKey") == "QuickStart") {
            (activity as QuickStartActivity).toolbarTitle("${listOfCategory.title}")
        } else if (arguments?.getString("pageKey") == "Amazon") {
            (activity as AmazonActivity).toolbarTitle("${listOfCategory.title}")
        } else {

            (activity as QuickStartActivity).toolbarTitle("Diagrams")
        }

        // onResume reads the company key from this preferences file.
        mSharedPreferences =
            activity?.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)

        // The list gets a fixed-size hint, a vertical linear layout and disabled motion-event
        // splitting, so touches are not split across several items at once.
        requireView().findViewById<RecyclerView>(R.id.rvItemSubDivision).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvItemSubDivision).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvItemSubDivision).invalidate()
        requireView().findViewById<RecyclerView>(R.id.rvItemSubDivision)
            .setMotionEventSplittingEnabled(false)
        // The adapter takes the category's items directly and calls back to this fragment through
        // setQuickstartListener.
        categoryDetailAdapter =
            CategoryDetailAdapter(activity, listOfCategory.listOfItems)
        categoryDetailAdapter.setQuickstartListener(this)
        requireView().findViewById<RecyclerView>(R.id.rvItemSubDivision).adapter =
            categoryDetailAdapter


    }

    /**
     * Analytics collection is switched off around super.onResume and back on afterwards; a page
     * view is then tracked only for the QuickStart page key.
     */
    override fun onResume() {
        (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        if (arguments?.getString("pageKey") == "QuickStart") {
            // The company key defaults to "hhpd", so a missing entry takes the first branch; a
            // stored value other than the two compared strings sends nothing.
            if (mSharedPreferences?.getString(
                    "company",
                    "hhpd"
                ) == "hhpd"
            ) {
                hhpdQuickstartWebtrekk()
            } else if (mSharedPreferences?.getString(
                    "company",
                    "hhpd"
                ) == "tnr"
            ) {
                tnrQuickstartWebtrekk()
            }
        }
    }

    /**
     * Both tracking helpers send a company-specific page-name prefix, "quickstart" as the section,
     * the category title, and two "not-Categorized" fields.
     */
    private fun tnrQuickstartWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "tnr_us_app_quickstart",
            "tnr_us_app", "quickstart", "${listOfCategory.title}",
            "not-Categorized", "not-Categorized"
        )
    }

    private fun hhpdQuickstartWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "ixlanix_us_app_quickstart",
            "ixlanix_us_app", "quickstart", "${listOfCategory.title}",
            "not-Categorized", "not-Categorized"
        )
    }

    /**
     * Example: with pageKey "QuickStart" and title "SR9000 Edge", Gson serializes the item into
     * the quickStart extra and ExplanationQuickStartActivity opens; any other title with that key
     * opens DiagramPortraitActivity, with the description as the image extra.
     */
    override fun onItemClick(listOfCodes: ListOfCode, position: Int) {
        // Some Amazon items always open the diagram screen directly
        if (!(arguments?.getString("pageKey") == "Amazon" && listOfCodes.title == "Motor Protection Device") && !(arguments?.getString(
                "pageKey"
            ) == "Amazon" && listOfCodes.title == "Gebhardt Light Curtain") && !(arguments?.getString(
                "pageKey"
            ) == "Amazon" && listOfCodes.title == "Gebhardt Wiring for VRC")
        ) {
            // The two edge titles go to the explanation screen, which gets the whole item as JSON
            // and the category title as subTitle.
            if (listOfCodes.title == "SR9500 Pneumatic Reversing Edge") {
                val intent = Intent(activity, ExplanationQuickStartActivity::class.java)
                intent.putExtra("quickStart", Gson().toJson(listOfCodes))
                intent.putExtra("fromPage", "quickStart")
                intent.putExtra("subTitle", listOfCategory.title)
                startActivity(intent)
            } else if (listOfCodes.title == "SR9000 Edge") {
                val intent = Intent(activity, ExplanationQuickStartActivity::class.java)
                intent.putExtra("quickStart", Gson().toJson(listOfCodes))
                intent.putExtra("fromPage", "quickStart")
                intent.putExtra("subTitle", listOfCategory.title)
                startActivity(intent)
            } else {
                val intent = Intent(activity, DiagramPortraitActivity::class.java)
                intent.putExtra("diagram_header_title", listOfCodes.title)
                intent.putExtra("diagram_title", listOfCodes.title)
                intent.putExtra("diagram_image", listOfCodes.description)
                // With a pageKey other than the two matched values, neither a source flag nor
                // fromPage is added.
                if (arguments?.getString("pageKey") == "QuickStart") {
                    intent.putExtra("fromPageQuickStart", true)
                    intent.putExtra("fromPage", "quickStart")
                } else if (arguments?.getString("pageKey") == "Amazon") {
                    intent.putExtra("fromPageAmazon", true)
                    intent.putExtra("fromPage", "Amazon")
                }

                startActivity(intent)
            }
        } else {
            // Uses the same diagram extras as the branch above, but the source flag and fromPage
            // are always set to the non-QuickStart page key's values.
            val intent = Intent(activity, DiagramPortraitActivity::class.java)
            intent.putExtra("diagram_header_title", listOfCodes.title)
            intent.putExtra("diagram_title", listOfCodes.title)
            intent.putExtra("diagram_image", listOfCodes.description)
            intent.putExtra("fromPageAmazon", true)
            intent.putExtra("fromPage", "Amazon")
            startActivity(intent)
        }
    }

}
