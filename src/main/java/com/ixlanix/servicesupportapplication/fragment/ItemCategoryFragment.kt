/*
 * Shows a list of categories for one of two help sections and records a page view for it. The
 * fragment's "pageKey" argument ("QuickStart" or "CommonIssues") and the "company" value in the
 * "Ixlanix_Share" preferences ("hhpd" or "tnr") pick the JSON asset, the view model and the
 * tracking labels. onActivityCreated loads the list through a LiveData observer and builds the
 * adapter. onResume sends the matching tracking call. A tap opens ItemSubCategoryFragment with the
 * chosen category and the same pageKey.
 */
package com.ixlanix.servicesupportapplication.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.CommonIssuesActivity
import com.ixlanix.servicesupportapplication.activity.QuickStartActivity
import com.ixlanix.servicesupportapplication.activity.ThemeActivity
import com.ixlanix.servicesupportapplication.adapter.CardListCategoryAdapter
import com.ixlanix.servicesupportapplication.listeners.ItemListener
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory
import com.ixlanix.servicesupportapplication.viewmodel.CommonIssuesViewModel
import com.ixlanix.servicesupportapplication.viewmodel.QuickStartViewModel
import java.util.ArrayList

/**
 * The host activity has to match the pageKey: a QuickStartActivity for "QuickStart" and a
 * CommonIssuesActivity for "CommonIssues". It must also be a ThemeActivity, otherwise the casts in
 * onActivityCreated and onResume throw.
 */
class ItemCategoryFragment : Fragment(), ItemListener {

    /**
     * Assigned only inside the LiveData observers, so it is uninitialized until the first list
     * arrives and is rebuilt on every later emission.
     */
    private lateinit var cardListCategoryAdapter: CardListCategoryAdapter

    private var mSharedPreferences: SharedPreferences? = null

    companion object {
        /**
         * Sets no arguments, so pageKey is null. No branch below then matches, and the fragment
         * loads nothing and tracks nothing until a caller sets arguments with "pageKey".
         */
        fun newInstance(): ItemCategoryFragment {

            return ItemCategoryFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quick_start_category, container, false)
    }

    /**
     * Runs after onCreateView, so the view!! calls below see the inflated layout containing
     * rvItemCategory.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments?.getString("pageKey") == "QuickStart") {
            (activity as QuickStartActivity).toolbarTitle("")
        } else {
            if (arguments?.getString("pageKey") == "CommonIssues") {
                (activity as CommonIssuesActivity).toolbarTitle("")
            }
        }

        // Stays null if the fragment is detached. Each safe-call comparison below is then false,
        // so no list loads and no tracking runs.
        mSharedPreferences = activity?.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)

        view!!.findViewById<RecyclerView>(R.id.rvItemCategory).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rvItemCategory).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rvItemCategory).invalidate()
        // With splitting off, the RecyclerView does not spread one multi-touch gesture across
        // several rows, so two rows cannot be tapped at the same moment.
        view!!.findViewById<RecyclerView>(R.id.rvItemCategory).setMotionEventSplittingEnabled(false)

        if (arguments?.getString("pageKey") == "QuickStart") {
            // A missing "company" key falls back to "hhpd". Any value other than "hhpd" or "tnr"
            // attaches no observer, and the list stays empty.
            if (mSharedPreferences?.getString("company", "hhpd") == "hhpd") {
                // Scoped to this fragment, so the same view model instance survives configuration
                // changes while the fragment does.
                val model = ViewModelProvider(this).get(QuickStartViewModel::class.java)
                // Observing with viewLifecycleOwner ties the subscription to the view, so
                // callbacks stop once the view is destroyed.
                model.get_quickstart_arrayList(activity, "quickstart.json").observe(viewLifecycleOwner, Observer { list ->
                    cardListCategoryAdapter = CardListCategoryAdapter(activity!!, list as ArrayList<ListOfCategory>)
                    // Routes row taps back to onItemClick below.
                    cardListCategoryAdapter.setItemListener(this)
                    view!!.findViewById<RecyclerView>(R.id.rvItemCategory).adapter = cardListCategoryAdapter
                })

            } else if (mSharedPreferences?.getString("company", "hhpd") == "tnr") {
                val model = ViewModelProvider(this).get(QuickStartViewModel::class.java)
                // Same flow as the "hhpd" branch; only the asset name differs.
                model.get_quickstart_arrayList(activity, "quickstart_tnr.json").observe(viewLifecycleOwner, Observer { list ->
                    cardListCategoryAdapter = CardListCategoryAdapter(activity!!, list as ArrayList<ListOfCategory>)
                    cardListCategoryAdapter.setItemListener(this)
                    view!!.findViewById<RecyclerView>(R.id.rvItemCategory).adapter = cardListCategoryAdapter
                })
            }
        } else {
            if (arguments?.getString("pageKey") == "CommonIssues") {
                if (mSharedPreferences?.getString("company", "hhpd") == "hhpd") {
                    val model = ViewModelProvider(this).get(CommonIssuesViewModel::class.java)
                    // Same pattern as the QuickStart branches, but through CommonIssuesViewModel
                    // and its own asset files.
                    model.get_common_arrayList(activity, "common_issues.json").observe(viewLifecycleOwner, Observer { list ->
                        cardListCategoryAdapter = CardListCategoryAdapter(activity!!, list as ArrayList<ListOfCategory>)
                        cardListCategoryAdapter.setItemListener(this)
                        view!!.findViewById<RecyclerView>(R.id.rvItemCategory).adapter = cardListCategoryAdapter
                    })
                } else if (mSharedPreferences?.getString("company", "hhpd") == "tnr") {
                    val model = ViewModelProvider(this).get(CommonIssuesViewModel::class.java)
                    model.get_common_arrayList(activity, "common_issues_tnr.json").observe(viewLifecycleOwner, Observer { list ->
                        cardListCategoryAdapter = CardListCategoryAdapter(activity!!, list as ArrayList<ListOfCategory>)
                        cardListCategoryAdapter.setItemListener(this)
                        view!!.findViewById<RecyclerView>(R.id.rvItemCategory).adapter = cardListCategoryAdapter
                    })
                }
            }
        }
    }

    /**
     * Analytics collection is turned off only for the duration of super.onResume and turned back
     * on before the page-tracking call below runs.
     */
    override fun onResume() {
        (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)

        // Uses the same pageKey and company choice as onActivityCreated. For example,
        // "CommonIssues" with "tnr" sends the "tnr_us_app_commonissues" page.
        if (arguments?.getString("pageKey") == "QuickStart") {
            if (mSharedPreferences?.getString("company", "hhpd") == "hhpd") {
                hhpdQuickstartWebtrekk()
            } else if (mSharedPreferences?.getString("company", "hhpd") == "tnr") {
                tnrQuickstartWebtrekk()
            }
        } else {
            if (arguments?.getString("pageKey") == "CommonIssues") {
                if (mSharedPreferences?.getString("company", "hhpd") == "hhpd") {
                    hhpdCommonIssuesWebtrekk()
                } else if (mSharedPreferences?.getString("company", "hhpd") == "tnr") {
                    tnrCommonIssuesWebtrekk()
                }
            }
        }

    }

    /**
     * Passes a page name, a site prefix, a section and three placeholder category values to the
     * activity's tracking method. The four helpers differ only in the prefix and the section.
     */
    private fun tnrCommonIssuesWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "tnr_us_app_commonissues",
            "tnr_us_app",
            "commonissues",
            "not-Categorized",

            "not-Categorized",
            "not-Categorized")
    }

    private fun hhpdCommonIssuesWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "ixlanix_us_app_commonissues",
            "ixlanix_us_app",
            "commonissues",
            "not-Categorized",

            "not-Categorized",
            "not-Categorized")
    }

    private fun tnrQuickstartWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "tnr_us_app_quickstart",
            "tnr_us_app",
            "quickstart",
            "not-Categorized",
            "not-Categorized",
            "not-Categorized")
    }

    private fun hhpdQuickstartWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "ixlanix_us_app_quickstart",
            "ixlanix_us_app",
            "quickstart",
            "not-Categorized",
            "not-Categorized",
            "not-Categorized"
        )
    }

    /**
     * The category travels as a Serializable under "ListOfCategory", and pageKey is passed on
     * unchanged so the subcategory screen follows the same section. replace swaps out this
     * fragment in flContentFrame. No back-stack entry is added, and commit() runs the transaction
     * asynchronously.
     */
    override fun onItemClick(listOfCategory: ListOfCategory, position: Int) {

        if (arguments?.getString("pageKey") == "QuickStart") {
            val bundle = Bundle()
            bundle.putSerializable("ListOfCategory", listOfCategory)
            bundle.putString("pageKey", "QuickStart")
            val fragobj = ItemSubCategoryFragment()
            fragobj.arguments = bundle
            activity!!.supportFragmentManager.beginTransaction().replace(R.id.flContentFrame, fragobj).commit()

        } else {
            // With any pageKey other than the two known values, a tap does nothing.
            if (arguments?.getString("pageKey") == "CommonIssues") {
                val bundle = Bundle()
                bundle.putSerializable("ListOfCategory", listOfCategory)
                bundle.putString("pageKey", "CommonIssues")
                val fragobj = ItemSubCategoryFragment()
                fragobj.arguments = bundle
                activity!!.supportFragmentManager.beginTransaction().replace(R.id.flContentFrame, fragobj).commit()
            }
        }
    }
}
