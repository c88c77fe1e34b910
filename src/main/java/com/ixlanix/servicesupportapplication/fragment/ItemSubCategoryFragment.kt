/*
 * Shows the items of one category in a vertical list and sends each tapped item to a deeper
 * screen. The category and a "pageKey" string arrive in the arguments. onActivityCreated reads
 * them, sets the host toolbar title and binds the items to CategoryDetailAdapter, which reports
 * taps back through onItemClick. onItemClick picks a target from pageKey, the category and item
 * titles, or the tap position. It either pushes ItemSubDivisionFragment with one of the fixed
 * categories held in fields here, or starts an activity with the item as extras. onResume sends
 * one page view chosen from pageKey and the stored "company" preference, and it and onItemClick
 * both rely on onActivityCreated having set listOfCategory first.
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
import com.ixlanix.servicesupportapplication.activity.CommonIssuesActivity
import com.ixlanix.servicesupportapplication.activity.DiagramPortraitActivity
import com.ixlanix.servicesupportapplication.activity.ExplanationCommonIssuesActivity
import com.ixlanix.servicesupportapplication.activity.ExplanationQuickStartActivity
import com.ixlanix.servicesupportapplication.activity.QuickStartActivity
import com.ixlanix.servicesupportapplication.activity.ThemeActivity
import com.ixlanix.servicesupportapplication.activity.TnrControlBoxCharacterLegendaActivity
import com.ixlanix.servicesupportapplication.activity.parameters.ExplanationActivity
import com.ixlanix.servicesupportapplication.adapter.CategoryDetailAdapter
import com.ixlanix.servicesupportapplication.listeners.ItemClickListener
import com.ixlanix.servicesupportapplication.model.pojo.Home
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCategory
import com.ixlanix.servicesupportapplication.model.pojo.ListOfCode

/**
 * Implements ItemClickListener so that the adapter built in onActivityCreated can call back into
 * onItemClick on this fragment.
 */
class ItemSubCategoryFragment : Fragment(), ItemClickListener {

    /**
     * Stays null until onActivityCreated loads it. onResume reads it only through ?., so while it
     * is null neither company comparison matches and no page view is sent.
     */
    private var mSharedPreferences: SharedPreferences? = null
    /**
     * Assigned from the "ListOfCategory" argument in onActivityCreated. Reading it before then,
     * from onResume, onItemClick or a tracking helper, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listOfCategory: ListOfCategory
    private lateinit var categoryDetailAdapter: CategoryDetailAdapter

    //Widescan
    val widescanSingle = ListOfCode(
        title = "Widescan Single",
        description = "ic_1_widescan_single"
    )
    val widescanDual = ListOfCode(
        title = "Widescan Dual",
        description = "ic_2_widescan_dual"
    )

    /**
     * Fixed list passed to ItemSubDivisionFragment when the "Typical Wiring" item is tapped inside
     * the "Widescan" category under pageKey "QuickStart". It holds the single entry first, then
     * the dual entry.
     */
    val qsWidescan = ListOfCategory(
        createDate = "2021-12-15T11:32:45.037663-05:00",
        lastUpdated = "2021-12-15T11:32:45.037663-05:00",
        isActive = true,
        title = "Typical Wiring",
        listOfItems = listOf(widescanSingle, widescanDual)
    )

    //Edge SR9500
    val edge9500db = ListOfCode(
        title = "9500 edge db",
        description = "ic_sr9500_edge_db"
    )

    val edge9500 = ListOfCode(
        title = "9500 edge",
        description = "ic_sr9500_edge"
    )
    /**
     * Unlike the entries whose descriptions are passed on as diagram images, this description is
     * HTML list markup.
     */
    val sR9500PneumaticReversingEdge = ListOfCode(
        title = "SR9500 Pneumatic Reversing Edge",
        description = "<ul>" +
                "<li>Hold black button on the receiver until the green light starts blinking (will blink slow).</li>" +
                "<li>Squeeze/Activate the reversing edge.</li>" +
                "<li>Green light on receiver will then blink 8 times fast.</li>" +
                "<li>Hold black button again on Receiver for 3-5 seconds. The receiver will blink fast a few times than go out.</li>" +
                "</ul>"
    )


    /**
     * Handed on when the "SR9500 Edge" item of the "Crash / Edge" category is tapped. Its only
     * entry is the HTML step list above.
     */
    val qSR9500 = ListOfCategory(
        createDate = "2020-02-25T11:32:45.0375971-05:00",
        lastUpdated = "2021-12-15T11:32:45.037663-05:00",
        isActive = true,
        title = "SR9500 Edge",
        listOfItems = listOf(sR9500PneumaticReversingEdge)
    )

    //edge SR9000
    val edge9000 = ListOfCode(
        title = "SR9000",
        description = "ic_sr9000_edge"
    )
    val edge9000Instructions = ListOfCode(
        title = "SR9000 Edge",
        description = "<h4>Programming the Edge</h4>" +
                "<ul>" +
                "<li>The Receiver Plugs Into Red Port on Distribution Block.</li>" +
                "<li>On Receiver, confirm that dip switches 1,2, and 4 are switched to DOWN position." +
                " Dip Switch 3 will be set to the UP position.</li>" +
                "<li>On Transmitter, Brown Wire goes to S1, Blue Wire Goes to ground.</li>" +
                "<li>On Transmitter, Dip Switch 1 and 3 are switched to up DOWN position and Dip Switch 2 Will be switched to the UP position.</li>" +
                "<li>On the Receiver, Press Program Button until only R1 is lit.</li>" +
                "<li>Then on the Transmitter, Press Program Button until it beeps.</li>" +
                "<li>Finally let go of Program button and wait 10 seconds until R1 goes out and R2 comes on the Receiver.(Will Beep)</li>" +
                "</ul>" +
                "<h4>Resetting the Programming</h4>" +
                "<ul>" +
                "<li>Hold the blue button on the Receiver until R1 comes on</li>" +
                "<li>Keep holding it at the same time cross the jumper. Lights R1 and R2 will beep 10 times and then 10 times really fast. After the beeping let off the jumper and button </li>" +
                "<li>WAIT until Lights R1 and R2 come on</li>" +
                "<li>Programming Will be Erased</li></ul>"
    )

    /**
     * Handed on for the "SR9000 Edge" item of "Crash / Edge". The HTML instructions entry comes
     * before edge9000.
     */
    val qSR9000 = ListOfCategory(
        createDate = "2020-02-25T11:32:45.0375971-05:00",
        lastUpdated = "2021-12-15T11:32:45.037663-05:00",
        isActive = true,
        title = "SR9000 Edge",
        listOfItems = listOf(edge9000Instructions, edge9000)
    )

    //Remote General information
    val rg1 = ListOfCode(
        title = "Remote Gen. Pg 1",
        description = "ic_1_beanew_rg1"
    )
    val rg2 = ListOfCode(
        title = "Remote Gen. Pg 2",
        description = "ic_2_beanew_rg2"
    )

    /**
     * Handed on for the "Remote General Information" item of the category whose title ends in
     * "<New Remote>", with pages rg1 and rg2 in that order.
     */
    val remoteGeneralInformation = ListOfCategory(
        createDate = "2021-12-15T11:32:45.037663-05:00",
        lastUpdated = "2021-12-15T11:32:45.037663-05:00",
        isActive = true,
        title = "Remote General Information",
        listOfItems = listOf(rg1,rg2)
    )

    //Amazon
    val amazon1 = ListOfCode(
        title = "Gebhardt Light Curtain",
        description = "ic_2_amazon_geblight"
    )
    val amazon2 = ListOfCode(
        title = "Gebhardt Wiring for VRC",
        description = "ic_3_amazon_gebwiring"
    )
    val amazon3 = ListOfCode(
        title = "Motor Protection Device",
        description = "ic_4_amazon_overtravel"
    )
    /**
     * Handed on, with the same pageKey as the tap, when position 1 is tapped on that page. Its
     * three entries keep the order listed.
     */
    val amazonList = ListOfCategory(
        createDate = "2021-12-15T11:32:45.037663-05:00",
        lastUpdated = "2021-12-15T11:32:45.037663-05:00",
        isActive = true,
        title = "GEBHARDT",
        listOfItems = listOf(amazon1,amazon2,amazon3)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // container only supplies layout parameters.
        return inflater.inflate(
            R.layout.fragment_quick_start_sub_category,
            container,
            false
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // arguments!! throws when the fragment was created without a bundle. The cast throws if
        // "ListOfCategory" is missing or holds another type, so every creator must supply it.
        arguments!!.apply {
            listOfCategory = getSerializable("ListOfCategory") as ListOfCategory
        }

        // Each pageKey requires a matching host: "QuickStart" needs a QuickStartActivity and
        // "CommonIssues" needs a CommonIssuesActivity, or the cast throws ClassCastException. The
        // third key sets an empty title, and any other key leaves the toolbar as it is. A null
        // category title reaches toolbarTitle as the text "null".
        if (arguments?.getString("pageKey") == "QuickStart") {
            (activity as QuickStartActivity).toolbarTitle(listOfCategory.title.toString())

        } else if (arguments?.getString("pageKey") == "CommonIssues") {
            (activity as CommonIssuesActivity).toolbarTitle(listOfCategory.title.toString())

        } else if (arguments?.getString("pageKey") == "Amazon") {
            (activity as AmazonActivity).toolbarTitle("")
        }
        // onResume reads "company" from this file, so the file name and mode must match wherever
        // that key is written.
        mSharedPreferences = activity?.getSharedPreferences(
            "Ixlanix_Share",
            Context.MODE_PRIVATE
        )

        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        requireView().findViewById<RecyclerView>(R.id.rvItemSubCategory).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.rvItemSubCategory).layoutManager =
            LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.rvItemSubCategory).invalidate()

        // With splitting disabled, every pointer of a gesture goes to the row touched first. Two
        // rows therefore cannot receive separate touches at the same time.
        requireView().findViewById<RecyclerView>(R.id.rvItemSubCategory)
            .setMotionEventSplittingEnabled(false)

        // The adapter gets the category's item list as it is. setQuickstartListener registers this
        // fragment, so taps arrive at onItemClick with the tapped ListOfCode and its position.
        categoryDetailAdapter = CategoryDetailAdapter(activity, listOfCategory.listOfItems)
        categoryDetailAdapter.setQuickstartListener(this)
        requireView().findViewById<RecyclerView>(R.id.rvItemSubCategory).adapter =
            categoryDetailAdapter

    }

    /**
     * Analytics collection is switched off while super.onResume() runs and switched back on before
     * the tracking call below. Both casts require the host to be a ThemeActivity.
     */
    override fun onResume() {
         (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // Pages with any pageKey other than these two send no page view.
        if (arguments?.getString("pageKey") == "QuickStart"){
            // The "company" lookup defaults to "hhpd": with no stored value the hhpd helper runs,
            // with "tnr" the tnr helper runs, and any other value sends nothing. For example,
            // pageKey "CommonIssues" with company "tnr" calls tnrCommonIssuesWebtrekk.
            if (mSharedPreferences?.getString("company","hhpd")=="hhpd" )
            {
                hhpdQuickstartWebtrekk()
            }
            else if (mSharedPreferences?.getString("company","hhpd")=="tnr" ){
               tnrQuickstartWebtrekk()
            }
        }
        else if (arguments?.getString("pageKey") == "CommonIssues"){
            if (mSharedPreferences?.getString("company","hhpd")=="hhpd" )
            {
                hhpdCommonIssuesWebtrekk()
            }
            else if (mSharedPreferences?.getString("company","hhpd")=="tnr" ){
               tnrCommonIssuesWebtrekk()
            }
        }

    }
    /**
     * The four tracking helpers differ only in brand prefix and page name. For example, Ixlanix
     * Quick Start on a "Widescan" list sends screenTag "ixlanix_us_app_quickstart", appType
     * "ixlanix_us_app" and categoryName "Widescan". A null title becomes the text "null".
     */
    private fun tnrCommonIssuesWebtrekk(){ val screenTag = "tnr_us_app_commonissues"
       // Runs for pageKey "CommonIssues" only when the stored company is exactly "tnr".
       val appType = "tnr_us_app"
       val pageViewName = "commonissues"
       val categoryName =  "${listOfCategory.title}"
       // All four helpers send the fixed text "not-Categorized" for both the sub-category and the
       // feature.
       val subCategoryName = "not-Categorized"
       val featureName =  "not-Categorized"
       (activity as ThemeActivity).googleTagManagerPageTracking(screenTag, appType,pageViewName,categoryName,subCategoryName, featureName)
    }

    /**
     * Runs for pageKey "CommonIssues" when the company is "hhpd" or not stored at all.
     */
    private fun hhpdCommonIssuesWebtrekk(){ val screenTag = "ixlanix_us_app_commonissues"
       val appType = "ixlanix_us_app"
       val pageViewName = "commonissues"
       val categoryName =  "${listOfCategory.title}"
       val subCategoryName = "not-Categorized"
       val featureName =  "not-Categorized"
       (activity as ThemeActivity).googleTagManagerPageTracking(screenTag, appType,pageViewName,categoryName,subCategoryName, featureName)
    }

    /**
     * Runs for pageKey "QuickStart" only when the stored company is exactly "tnr".
     */
    private fun tnrQuickstartWebtrekk(){ val screenTag = "tnr_us_app_quickstart"
       val appType = "tnr_us_app"
       val pageViewName = "quickstart"
       val categoryName =  "${listOfCategory.title}"
       val subCategoryName = "not-Categorized"
       val featureName =  "not-Categorized"
       (activity as ThemeActivity).googleTagManagerPageTracking(screenTag, appType,pageViewName,categoryName,subCategoryName, featureName)
    }

    /**
     * Runs for pageKey "QuickStart" when the company is "hhpd" or not stored at all.
     */
    private fun hhpdQuickstartWebtrekk(){ val screenTag = "ixlanix_us_app_quickstart"
       val appType = "ixlanix_us_app"
       val pageViewName = "quickstart"
       val categoryName =  "${listOfCategory.title}"
       val subCategoryName = "not-Categorized"
       val featureName =  "not-Categorized"
       (activity as ThemeActivity).googleTagManagerPageTracking(screenTag, appType,pageViewName,categoryName,subCategoryName, featureName)
    }




    /**
     * Branches on pageKey first. Under "QuickStart" the category and item titles decide the
     * target, under "CommonIssues" only one title pair is special, and under the third key only
     * position matters. A tap under any other pageKey does nothing.
     */
    override fun onItemClick(listOfCodes: ListOfCode, position: Int) {
        if (arguments?.getString("pageKey") == "QuickStart"){
            // Conditions are tested top to bottom and the first match wins. Kotlin's nullable
            // equals makes a null title match nothing, so such a tap falls through to the final
            // else.
            if (listOfCategory.title.equals("Widescan") && listOfCodes.title.equals("Typical Wiring")){
                val bundle = Bundle()
                bundle.putSerializable("ListOfCategory", qsWidescan)
                bundle.putString("pageKey", "QuickStart")
                val fragment = ItemSubDivisionFragment()
                fragment.arguments = bundle

                // activity!! throws if the fragment is no longer attached. replace swaps the
                // content of flContentFrame, which the host layout must contain, and
                // addToBackStack lets Back return to this list.
                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.flContentFrame, fragment)
                    .addToBackStack(
                        "ItemSubCategoryFragment"
                    )
                    .commit()

            }
            else if (listOfCategory.title.equals("Crash / Edge") && listOfCodes.title.equals("SR9500 Edge")){
                // Same push as the Widescan branch; only the category handed on differs.
                val bundle = Bundle()
                bundle.putSerializable("ListOfCategory", qSR9500)
                bundle.putString("pageKey", "QuickStart")
                val fragment = ItemSubDivisionFragment()
                fragment.arguments = bundle

                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.flContentFrame, fragment)
                    .addToBackStack(
                        "ItemSubCategoryFragment"
                    )
                    .commit()

            }
            else if (listOfCategory.title.equals("Crash / Edge") && listOfCodes.title.equals("SR9000 Edge")){
                val bundle = Bundle()
                bundle.putSerializable("ListOfCategory", qSR9000)
                bundle.putString("pageKey", "QuickStart")
                val fragment = ItemSubDivisionFragment()
                fragment.arguments = bundle

                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.flContentFrame, fragment)
                    .addToBackStack(
                        "ItemSubCategoryFragment"
                    )
                    .commit()

            }
            else if (listOfCategory.title.equals("BEA Remote Quickguide <New Remote>") && listOfCodes.title.equals("Remote General Information")){
                val bundle = Bundle()
                bundle.putSerializable("ListOfCategory", remoteGeneralInformation)
                bundle.putString("pageKey", "QuickStart")
                val fragment = ItemSubDivisionFragment()
                fragment.arguments = bundle

                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.flContentFrame, fragment)
                    .addToBackStack(
                        "ItemSubCategoryFragment"
                    )
                    .commit()

            }
            else if (listOfCategory.title.equals("BEA Remote Quickguide <Old Remote>") || listOfCategory.title.equals("BEA Remote Quickguide <New Remote>") ){
                // The "Remote General Information" branch above is tested first, so in the <New
                // Remote> category only that item opens a sub-list. Every other item there, and
                // every item of the <Old Remote> category, opens a diagram with the item's
                // description as diagram_image.
                val intent = Intent(activity, DiagramPortraitActivity::class.java)
                intent.putExtra("diagram_header_title", listOfCodes.title)
                intent.putExtra("diagram_title", listOfCodes.title)
                intent.putExtra("fromPageQuickStart", true)
                intent.putExtra("diagram_image", listOfCodes.description)
                startActivity(intent)
            }  else{
                // Fallback for every other QuickStart tap: Gson serializes the item to JSON and
                // sends it with the category title as subTitle. The Widescan flag is added only in
                // the "Widescan" category, which covers its items other than "Typical Wiring".
                val intent = Intent(activity, ExplanationQuickStartActivity::class.java)
                    intent.putExtra("quickStart", Gson().toJson(listOfCodes))
                    intent.putExtra("fromPage", "quickStart")
                if (listOfCategory.title.equals("Widescan")){
                    intent.putExtra("fromPageWidescanQuickstart", true)
                }
                intent.putExtra("subTitle", listOfCategory.title)
                startActivity(intent)
            }

        } else if (arguments?.getString("pageKey") == "CommonIssues"){
            // Only this one title pair in "Miscellaneous" opens the legend screen. Both targets
            // get the same three extras, with the item as JSON under "commonIssues".
            if (listOfCategory.title.equals("Miscellaneous") && listOfCodes.title.equals("TNR Control Box Character Legend")){
                val intent = Intent(activity, TnrControlBoxCharacterLegendaActivity::class.java)
                intent.putExtra("commonIssues", Gson().toJson(listOfCodes))
                intent.putExtra("fromPage", "commonIssues")
                intent.putExtra("subTitle", listOfCategory.title)
                startActivity(intent)
            }else{
                val intent = Intent(activity, ExplanationCommonIssuesActivity::class.java)
                intent.putExtra("commonIssues", Gson().toJson(listOfCodes))
                intent.putExtra("fromPage", "commonIssues")
                intent.putExtra("subTitle", listOfCategory.title)
                startActivity(intent)}

        }
        else if (arguments?.getString("pageKey") == "Amazon"){
            // Routing here depends only on the tap position, never on titles. Position 1 pushes
            // amazonList and position 2 opens ExplanationActivity. Position 3 opens a diagram
            // titled from that row, and any other position, for example 0 or 5, opens a diagram
            // under the fixed title "CIP & Other Wiring Drawings".
            if (position == 1){
                val bundle = Bundle()
                bundle.putSerializable("ListOfCategory", amazonList)
                bundle.putString("pageKey", "Amazon")
                val fragment = ItemSubDivisionFragment()
                fragment.arguments = bundle

                // This back stack entry uses a different name from the QuickStart branches, so any
                // lookup or pop by name must use this one.
                activity!!.supportFragmentManager.beginTransaction()
                    .replace(R.id.flContentFrame, fragment)
                    .addToBackStack(
                        "Amazon"
                    )
                    .commit()
            }
            else {
                if (position == 2){
                    val intent = Intent(activity, ExplanationActivity::class.java)
                    // A Home is built on the spot with fixed id 1 and fixed timestamps. The title
                    // fills both homeTitle and homeDetailTitle, and the description goes into
                    // homeDescription.
                    intent.putExtra("home", Gson().toJson(Home(
                        isActive = true,
                        createDate = "2021-12-15T11:32:45.037663-05:00",
                        lastUpdated = "2021-12-15T11:32:45.037663-05:00",
                        homeId = 1,
                        homeTitle = listOfCodes.title,
                        homeDetailTitle = listOfCodes.title,
                        homeDescription = listOfCodes.description
                    )
                    ))
                    // The screen title comes from a string resource, not from the item. fromPage
                    // is lowercase "amazon" here, unlike the capitalized value the diagram
                    // branches below send.
                    intent.putExtra("title", getString(R.string.amazon_afc))
                    intent.putExtra("fromPage", "amazon")
                    startActivity(intent)
                }
                else {
                    if (position == 3){
                        val intent = Intent(activity, DiagramPortraitActivity::class.java)
                        // Title and image are read from listOfCategory.listOfItems at the tap
                        // position rather than from listOfCodes, so this case needs at least four
                        // items in the list.
                        intent.putExtra("diagram_header_title", listOfCategory.listOfItems[position].title)
                        intent.putExtra("diagram_title", listOfCategory.listOfItems[position].title)
                        intent.putExtra("diagram_image", listOfCategory.listOfItems[position].description)
                        intent.putExtra("diagram_amazon_activity", true)
                        intent.putExtra("fromPageAmazon", true)
                        intent.putExtra("fromPage", "Amazon")
                        startActivity(intent)
                    }else {
                        // Only the image comes from the tapped row; both titles are fixed, so
                        // every row outside positions 1 to 3 shows the same heading.
                        val intent = Intent(activity, DiagramPortraitActivity::class.java)
                        intent.putExtra("diagram_header_title", "CIP & Other Wiring Drawings")
                        intent.putExtra("diagram_title", "CIP & Other Wiring Drawings")
                        intent.putExtra("diagram_image", listOfCategory.listOfItems[position].description)
                        intent.putExtra("diagram_amazon_activity", true)
                        intent.putExtra("fromPageAmazon", true)
                        intent.putExtra("fromPage", "Amazon")
                        startActivity(intent)
                    }

                }

            }

        }

    }

}
