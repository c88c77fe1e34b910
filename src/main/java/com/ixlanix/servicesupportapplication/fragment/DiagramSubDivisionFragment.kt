/*
 * Builds a scrolling menu of diagram rows for one sub-page and sends each tap either to a
 * full-screen image activity or to a deeper fragment. onActivityCreated matches the fromPage and
 * fromPageTitle pair from the arguments against a fixed chain and calls one jsonData builder. Each
 * builder returns a hard-coded category of labelled entries and also sets headerTitle as a side
 * effect, so the header row can only be built after the builder has run. One square row per entry
 * is then inflated into llContainer in list order, with an extra sub-header or an inert note row
 * added for a few pairs. Taps pass the entry's title and description on, either as intent extras
 * or as a new argument bundle.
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

/**
 * Expects an arguments bundle holding fromPage, fromPageTitle and fromPageTitleIcon. The fromPage
 * and fromPageTitle pair decides the whole content of the page, and fromPageTitleIcon gives the
 * drawable name used for the header icons.
 */
class DiagramSubDivisionFragment : Fragment() {
    /**
     * Set only by the branch chain in onActivityCreated. It is lateinit, so it stays unset until
     * one of the listed pairs matches, and the row loop reads it right after that chain.
     */
    private lateinit var jsonItem: ListOfCategory
    private lateinit var mSharedPreferences: SharedPreferences
    var diagramlistName = ""
    val diagramLists = listOf("Display Information", "Setting Limits And Correction", "Pqr")
    /**
     * Vertical container that receives every generated row. It is bound again in onActivityCreated
     * from the fragment's attached view before any row is added.
     */
    private lateinit var llContainer: LinearLayout
    private lateinit var solveYourProblem: LinearLayout
    /**
     * Written by whichever builder ran last, never by onActivityCreated itself. The top header row
     * reads it, so it holds the current page's text only after the builder call.
     */
    private lateinit var headerTitle: String


    /**
     * Member function rather than a companion factory, so a caller already needs an instance to
     * reach it. It always returns a new fragment with no arguments, and those must be set before
     * the fragment is attached.
     */
    fun newInstance(): DiagramSubDivisionFragment? {
        return DiagramSubDivisionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_diagram_sub_division, container, false)
        llContainer=view.findViewById<LinearLayout>(R.id.ll_subdivision_container)

        // The layout returned here becomes the fragment's view, and onActivityCreated searches
        // that view for ll_subdivision_container before adding rows.
        return inflater.inflate(R.layout.fragment_diagram_sub_division, container, false)

    }


    /**
     * Runs once the view exists and the activity is attached, which the !! calls on activity and
     * view rely on. It selects the category, adds the page header, then adds one row per entry
     * plus any extra rows, all into llContainer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        mSharedPreferences = activity!!.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)

         // Binds to the container inside the view that is actually on screen, so every row added
         // below is visible.
         llContainer=view!!.findViewById<LinearLayout>(R.id.ll_subdivision_container)

        // Any of these three may be null when its key is absent, and null never equals any of the
        // string literals compared below.
        val fromPage: String? = arguments?.getString("fromPage")
        var fromPageTitle: String? = arguments?.getString("fromPageTitle")
        var fromPageTitleIcon: String? = arguments?.getString("fromPageTitleIcon")
        // Clears earlier rows so that a repeat run on the same container rebuilds the list from
        // scratch instead of appending to it.
        llContainer.removeAllViews()

        // Both strings must match, because one fromPage value can appear under several titles and
        // pick different builders. For example, the same presence/motion page name leads to
        // jsonDataNxtRetrofit, jsonDataBK150Fue1ulTwo or jsonDataNxtTwo, depending on the title.
        // Callers must pass one of the listed pairs: if none matches, jsonItem and headerTitle
        // stay unset, and the first read of them below throws
        // UninitializedPropertyAccessException.
        if (fromPage == "UTH Remote Keypad Error Codes" && fromPageTitle == "SC1500") {
            jsonItem = jsonDataSC1500()
        } else if(fromPage == "Wiring Layout And Fuses" && fromPageTitle == "SR9500"){
            jsonItem = jsonDataSR9500WiringLayoutFuses()
        } else if(fromPage == "Door Startup And Operating" && fromPageTitle == "SR9500"){
            jsonItem = jsonDataSR9500DoorStartupOperating()
        } else if(fromPage == "Fault Codes" && fromPageTitle == "SR9500"){
            jsonItem = jsonDataSR9500FaultCodes()
        } else if(fromPage == "Activations" && fromPageTitle == "SR9500"){
            jsonItem = jsonDataSR9500Activations()
        } else if(fromPage == "BK150-FUEH" && fromPageTitle == "Archive"){
            jsonItem = jsonDataBK150Fueh()
        } else if(fromPage == "SR9500 PRE 2022" && fromPageTitle == "Archive"){
            jsonItem = jsonDataSR9500Pre()
        } else if(fromPage == "TST-Hardwired" && fromPageTitle == "Archive"){
            jsonItem = jsonDataTstHardwired()
        } else if(fromPage == "TST-Smartstart" && fromPageTitle == "Archive"){
            jsonItem = jsonDataTstSmartStart()
        } else if(fromPage == "IS40 Presence / Motion Sensor Connections" && fromPageTitle == "NXT RETROFIT"){
            jsonItem = jsonDataNxtRetrofit()
        } else if(fromPage == "Widescan" && fromPageTitle == "BK150-FUE-1 / UL"){
            jsonItem = jsonDataBK150Fue1ulOne()
        } else if(fromPage == "IS40 Presence / Motion Sensor Connections" && fromPageTitle == "BK150-FUE-1 / UL"){
            jsonItem = jsonDataBK150Fue1ulTwo()
        } else if(fromPage == "LED Lite-Advance" && fromPageTitle == "BK150-FUE-1 / UL"){
            jsonItem = jsonDataBK150Fue1ulThree()
        } else if(fromPage == "SR9000 Wireless Reversing Edge (Optional)" && fromPageTitle == "BK150-FUE-1 / UL"){
            jsonItem = jsonDataBK150Fue1ulFour()
        } else if(fromPage == "Widescan" && fromPageTitle == "NXT"){
            jsonItem = jsonDataNxtOne()
        }
        else if(fromPage == "IS40 Presence / Motion Sensor Connections" && fromPageTitle == "NXT"){
            jsonItem = jsonDataNxtTwo()
        } else if(fromPage == "Motor Connections" && fromPageTitle == "NXT"){
            jsonItem = jsonDataNxtThree()
        } else if(fromPage == "LED Lite-Advance" && fromPageTitle == "NXT"){
            jsonItem = jsonDataNxtFour()
        } else if(fromPage == "SR9000 Wireless Reversing Edge (Optional)" && fromPageTitle == "NXT"){
            jsonItem = jsonDataNxtFive()
        } else if(fromPage == "Power / Heating Connections" && fromPageTitle == "NXT 3 - PHASE"){
            jsonItem = jsonDataTnrNxtOne()
        } else if(fromPage == "Reversing Edge Connection Monitored / Non Monitored (Optional)" && fromPageTitle == "NXT 3 - PHASE"){
            jsonItem = jsonDataTnrNxtTwo()
        } else if(fromPage == "Photoeyes Monitored / Non Monitored (Optional)" && fromPageTitle == "NXT 3 - PHASE"){
            jsonItem = jsonDataTnrNxtThree()
        } else if(fromPage == "Pictures" && fromPageTitle == "DISTRIBUTION BLOCK"){
            // Worked case: 'Pictures' with 'DISTRIBUTION BLOCK' ends here. headerTitle becomes
            // 'Pictures', and the loop adds three rows under the header, four children in total.
            // Every tap on those rows reaches the last else and opens the portrait activity.
            jsonItem = jsonDataDistBlockOne()
        } else if(fromPage == "Widescan (Optional)" && fromPageTitle == "NXT 3 - PHASE"){
            jsonItem = jsonDataTnrNxtFour()
        }


        // The top header comes first and reads headerTitle, so it must stay after the builder call
        // above.
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.item_diagram_header, llContainer, false)
        val iv_diagram_icon = view.findViewById<ImageView>(R.id.iv_diagram_icon)
        val tv_diagram_text = view.findViewById<TextView>(R.id.tv_diagram_text)
        // Looks up the icon by resource name at runtime within this app's package.
        // Resources.getIdentifier returns 0 when no drawable has that name.
        iv_diagram_icon.setImageResource(resources.getIdentifier(fromPageTitleIcon, "drawable", activity!!.packageName))
        tv_diagram_text.text=headerTitle
        llContainer.addView(view);

        // Adds one square row per entry in list order. The extra sub-header and note rows are
        // inserted around specific entries inside this loop, so their position depends on where
        // those entries sit in the builder's list.
        for (c in jsonItem.listOfItems) {

            val inflater = layoutInflater
            // Inflated with llContainer as parent only for layout params and not attached yet. The
            // addView further down attaches it, after any sub-header.
            val view = inflater.inflate(R.layout.item_square, llContainer, false)
            val tv_quick_start = view.findViewById<TextView>(R.id.tv_quick_start)
            tv_quick_start.text = c.title
            // The listener captures this entry c and the argument strings, so each row routes on
            // the page pair first and then on its own exact title. Renaming a label in a builder
            // can therefore change where its row leads.
            view.setOnClickListener {
                // Only the pairs built by jsonDataBK150Fue1ulOne and jsonDataNxtOne take this
                // route. They open the image with two boolean extras and fromPage rewritten to
                // 'Diagrams', which no other branch sends.
                if((fromPage=="Widescan" && fromPageTitle=="BK150-FUE-1 / UL") || (fromPage=="Widescan" && fromPageTitle=="NXT")) {
                    val intent = Intent(getActivity(), DiagramPortraitActivity::class.java)
                    intent.putExtra("diagram_header_title", c.title)
                    intent.putExtra("diagram_title", c.title)
                    intent.putExtra("diagram_image", c.description)
                    intent.putExtra("fromPageDiagrams",true)
                    intent.putExtra("fromPageWidescan",true)
                    intent.putExtra("fromPage","Diagrams")
                    startActivity(intent)
                } else if(fromPage=="Door Startup And Operating" && fromPageTitle=="SR9500") {
                    if (c.title != "Entering Programming" && c.title != "Operating Modes" &&
                        c.title != "Changing Rotation Instructions" && c.title != "Safety Edge In Pre-Limit Area"
                    ) {
                        // The child fragment reuses the same keys one level down. This page's name
                        // becomes its fromPageTitle, the tapped row title becomes its fromPage,
                        // and the icon name is fixed.
                        var bundle = Bundle().apply {
                            putString("fromPageTitle", "Door Startup And Operating")
                            putString("fromPageTitleIcon","ic_diagram_icon_sr9500")
                            putString("fromPage", c.title)
                        }
                        val fragment = DiagramDoorStartupOperatingFragment()
                        fragment.arguments = bundle
                        // Replaces whatever sits in flDiagram and records the swap under the
                        // back-stack name 'Diagrams', so back navigation returns to this list.
                        activity!!.supportFragmentManager.beginTransaction().replace(R.id.flDiagram, fragment!!)
                            .addToBackStack("Diagrams")
                            .commit()
                    } else {
                        // The portrait activity receives c.description as diagram_image, with the
                        // row title used as both header and title.
                        val intent = Intent(getActivity(), DiagramPortraitActivity::class.java)
                        intent.putExtra("diagram_header_title", c.title)
                        intent.putExtra("diagram_title",c.title)
                        intent.putExtra("diagram_image", c.description)
                        startActivity(intent)
                    }
                } else if(fromPage=="SR9500 PRE 2022" && fromPageTitle=="Archive") {
                    if (c.title != "Wiring Layout" && c.title != "Basic Settings" &&
                        c.title != "Fault Codes"
                    ) {
                        val intent = Intent(getActivity(), DiagramPortraitActivity::class.java)
                        intent.putExtra("diagram_header_title", c.title)
                        intent.putExtra("diagram_title",c.title)
                        intent.putExtra("diagram_image", c.description)
                        startActivity(intent)
                    } else {
                        // Same key shift as the door-startup branch, with this page's name passed
                        // as the child's fromPageTitle.
                        var bundle = Bundle().apply {
                            putString("fromPageTitle", "SR9500 PRE 2022")
                            putString("fromPageTitleIcon","ic_diagram_icon_sr9500")
                            putString("fromPage", c.title)
                        }
                        val fragment = DiagramDoorStartupOperatingFragment()
                        fragment.arguments = bundle
                        activity!!.supportFragmentManager.beginTransaction().replace(R.id.flDiagram, fragment!!)
                            .addToBackStack("Diagrams")
                            .commit()
                    }
                } else if(fromPage=="Activations" && fromPageTitle=="SR9500") {
                    // Activations page has three outcomes. The five listed titles open their image
                    // under their own label. Of the remaining six, two open their image with a
                    // shortened diagram_title, and four, all built with an empty second value,
                    // open the sub-fragment.
                    if (c.title != "Pneumatic Reversing Edge Solo" && c.title != "Widescan Single Only" &&
                        c.title != "Radio And Pull Switch Function" && c.title != "Bea Wireless Remote Receiver" && c.title != "Telco Light Curtains"
                    ) {
                        // For these two titles, diagram_header_title keeps the full row label
                        // while diagram_title gets a shorter fixed string.
                        if (c.title == "Pneumatic Reversing Edge With Single Fraba Thru-Beam") {
                            val intent = Intent(getActivity(), DiagramPortraitActivity::class.java)
                            intent.putExtra("diagram_header_title", c.title)
                            intent.putExtra("diagram_title","Edge W Single Fraba")
                            intent.putExtra("diagram_image", c.description)
                            startActivity(intent)
                        } else if(c.title == "Pneumatic Reversing Edge And Double Thru-Beam Wiring") {
                            val intent = Intent(getActivity(), DiagramPortraitActivity::class.java)
                            intent.putExtra("diagram_header_title", c.title)
                            intent.putExtra("diagram_title","Edge WI Double Fraba")
                            intent.putExtra("diagram_image", c.description)
                            startActivity(intent)
                        } else {
                            // Reached for the four entries without a drawable name. The child
                            // receives 'Activations' as fromPageTitle and the row title as
                            // fromPage.
                            var bundle = Bundle().apply {
                                putString("fromPageTitle", "Activations")
                                putString("fromPageTitleIcon","ic_diagram_icon_sr9500")
                                putString("fromPage", c.title)
                            }
                            val fragment = DiagramDoorStartupOperatingFragment()
                            fragment.arguments = bundle
                            activity!!.supportFragmentManager.beginTransaction().replace(R.id.flDiagram, fragment!!)
                                .addToBackStack("Diagrams")
                                .commit()
                        }
                    } else {
                            // Titles in the exclusion list keep their full label as diagram_title.
                            val intent = Intent(getActivity(), DiagramPortraitActivity::class.java)
                            intent.putExtra("diagram_header_title", c.title)
                            intent.putExtra("diagram_title",c.title)
                            intent.putExtra("diagram_image", c.description)
                            startActivity(intent)
                    }
                } else {
                if(fromPage=="Activations" && fromPageTitle=="SR9500") {

                } else {
                    // Every page not singled out above ends here, including the hardwired,
                    // smart-start, distribution-block and fault-code pages, and the tapped entry's
                    // image opens directly.
                    val intent = Intent(getActivity(), DiagramPortraitActivity::class.java)
                    intent.putExtra("diagram_header_title", c.title)
                    intent.putExtra("diagram_title",c.title)
                    intent.putExtra("diagram_image", c.description)
                    startActivity(intent)
                }
                }
            }
            // A separate "Presence Only" header goes above the presence-only item
            if ((fromPage == "IS40 Presence / Motion Sensor Connections"  && fromPageTitle == "BK150-FUE-1 / UL" && c?.title=="IS40 Presence Only") ||
                (fromPage == "IS40 Presence / Motion Sensor Connections"  && fromPageTitle == "NXT RETROFIT" && c?.title=="IS40 Presence Only") || (fromPage == "IS40 Presence / Motion Sensor Connections"  && fromPageTitle == "NXT" && c?.title=="IS40 Presence Only")) {
                // These locals shadow the row's view only inside this block. The addView after the
                // block still attaches the row itself. Three pairs qualify, and in each of them
                // the matching entry is the builder's last one, so the sub-header splits the list
                // into two groups.
                val inflater = layoutInflater
                val view = inflater.inflate(R.layout.item_diagram_header, llContainer, false)
                val iv_diagram_icon = view.findViewById<ImageView>(R.id.iv_diagram_icon)
                val tv_diagram_text = view.findViewById<TextView>(R.id.tv_diagram_text)
                // Reuses the page icon so the sub-header matches the top header, but with fixed
                // text instead of headerTitle.
                iv_diagram_icon.setImageResource(resources.getIdentifier(fromPageTitleIcon, "drawable", activity!!.packageName))
                tv_diagram_text.text="Presence Only"
                llContainer.addView(view);
            }
            // The row is attached only here, after the optional sub-header, and that order is what
            // places the sub-header above it.
            llContainer.addView(view);
            // Plain note row without an icon below the dual widescan item
            if ((fromPage == "Widescan" && fromPageTitle == "BK150-FUE-1 / UL" && c?.title=="Widescan Dual") || (fromPage == "Widescan" && fromPageTitle == "NXT" && c?.title=="Widescan Dual")) {
                // The note row is added after the dual entry's own row, so it sits beneath it. It
                // gets no click listener, so tapping it does nothing.
                val inflater = layoutInflater
                val view = inflater.inflate(R.layout.item_square, llContainer, false)
                val tv_quick_start = view.findViewById<TextView>(R.id.tv_quick_start)
                // Passing 0 for all four relative compound drawables removes any icon the
                // item_square layout puts on the text view, leaving text only.
                tv_quick_start.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                // context!! needs the fragment attached. The note text comes from a string
                // resource, not from the entry list.
                tv_quick_start.text = context!!.getString(R.string.colors_dont_match_call_technical_support)
                llContainer.addView(view);
            }
        }

    }

    /**
     * Three entries. Like each builder here, it sets headerTitle first, builds a new list on every
     * call and returns a category whose fourth argument is a name string; the screen header shows
     * headerTitle, not that name.
     */
    fun jsonDataSC1500(): ListOfCategory {
        headerTitle = "UTH Remote Keypad Error Codes"
        // The order of the add calls below is the on-screen row order.
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Remote Keypad Fault List Page 1",
               "ic_3_sc1500_rkf1"
            )
        )
        list.add(
            ListOfCode(
                "Remote Keypad Fault List Page 2",
                "ic_4_sc1500_rkf2"
            )
        )
        list.add(
            ListOfCode(
                "Remote Keypad Fault List Page 3",
                "ic_5_sc1500_rkf3"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "UTH Remote Keypad Error Codes",
            list
        )
    }

    /**
     * Two entries. Every tap on this page reaches the final else and opens the image directly.
     */
    fun jsonDataSR9500WiringLayoutFuses(): ListOfCategory {
        headerTitle = "Wiring Layout And Fuses"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Wiring Incoming Power",
                "ic_wiring_incoming_power"
            )
        )
        list.add(
            ListOfCode(
                "Fuses Replacement",
                "ic_fuses_replacement"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Wiring Layout And Fuses",
            list
        )
    }

    /**
     * Nine entries. The ones with an empty second value are exactly the titles the click handler
     * sends to the sub-fragment, so adding or renaming a row here also means updating the title
     * list in the door-startup branch.
     */
    fun jsonDataSR9500DoorStartupOperating(): ListOfCategory {
        headerTitle = "Door Startup And Operating"
        var title = mutableListOf<ListOfCode>()
        title.add(
            ListOfCode(
                "Display Information",
                ""
            )
        )
        title.add(
            ListOfCode(
                "Setting Limits And Correction",
                ""
            )
        )
        title.add(
            ListOfCode(
                "Entering Programming",
                "ic_program_drawing"
            )
        )
        title.add(
            ListOfCode(
                "Operating Modes",
                "ic_operating_drawing"
            )
        )
        title.add(
            ListOfCode(
                "Changing Rotation Instructions",
                "ic_rotation_drawing"
            )
        )
        title.add(
            ListOfCode(
                "Intermediate Open And Relays",
                ""
            )
        )
        title.add(
            ListOfCode(
                "Safety Edge In Pre-Limit Area",
                "ic_safety_param"
            )
        )
        title.add(
            ListOfCode(
                "Automatic Closing",
                ""
            )
        )
        title.add(
            ListOfCode(
                "Maintenance Counter",
                ""
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Door Startup And Operating",
            title
        )
    }

    /**
     * Five entries, each opened as an image through the final else branch.
     */
    fun jsonDataSR9500FaultCodes(): ListOfCategory {
        headerTitle = "Fault Codes"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Fc 1",
                 "ic_fc_1"
                )
        )
        list.add(
            ListOfCode(
                "Fc 2",
                "ic_fc_2"
            )
        )
        list.add(
            ListOfCode(
                "Fc 3",
                "ic_fc_3"
            )
        )
        list.add(
            ListOfCode(
                "Fc 4",
                "ic_fc_4"
            )
        )
        list.add(
            ListOfCode(
                "Fc 5",
                "ic_fc_5"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Fault Codes",
            list
        )
    }

    /**
     * Eleven entries. The click handler recognises them by exact title across its three outcomes,
     * so a change in spelling here moves a row to a different outcome.
     */
    fun jsonDataSR9500Activations(): ListOfCategory {
        headerTitle = "Activations"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Single And Double Fraba Thru-Beam Wiring",
                ""
            )
        )
        list.add(
            ListOfCode(
                "Pneumatic Reversing Edge Solo",
                "ic_edge_only"
            )
        )
        list.add(
            ListOfCode(
                "Pneumatic Reversing Edge With Single Fraba Thru-Beam",
                "ic_edge_w_single_raba"
            )
        )
        list.add(
            ListOfCode(
                "Pneumatic Reversing Edge And Double Thru-Beam Wiring",
                "ic_edge_w_double_fraba"
            )
        )
        list.add(
            ListOfCode(
                "Telco Light Curtains",
                "ic_telco_lc"
            )
        )
        list.add(
            ListOfCode(
                "Bea Wireless Remote Receiver",
                "ic_bea_receiver"
            )
        )
        list.add(
            ListOfCode(
                "Bea Falcon Motion Sensor Wiring",
                ""
            )
        )
        list.add(
            ListOfCode(
                "Bea is40 Motion And Presence Sensor Wiring",
                ""
            )
        )
        list.add(
            ListOfCode(
                "Widescan Single Only",
                "ic_lzr"
            )
        )
        list.add(
            ListOfCode(
                "Radio And Pull Switch Function",
                "ic_rp"
            )
        )
        list.add(
            ListOfCode(
                "Optional Connections",
                ""
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Activations",
            list
        )
    }

    /**
     * Three entries ending with the exact presence-only title, which makes onActivityCreated add
     * the extra sub-header above it. The category name string differs from headerTitle, and only
     * headerTitle is displayed.
     */
    fun jsonDataNxtRetrofit(): ListOfCategory {
        headerTitle = "Presence and Motion Single or Dual"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "IS40 Presence and Motion",
                "ic_14_nxtretrofit_pm1"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Presence and Motion Dual",
                "ic_15_nxtretrofit_pm2"
            )
        )

        list.add(
            ListOfCode(
                "IS40 Presence Only",
                "ic_16_nxtretrofit_presence"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "IS40 Presence/Motion Sensor Connections",
            list
        )
    }

    /**
     * Two entries. The second title matches the check that appends the note row, and taps on this
     * pair carry the extra widescan flags.
     */
    fun jsonDataBK150Fue1ulOne(): ListOfCategory {
        headerTitle = "Single Or Dual (New Colors)"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Widescan Single",
                "ic_5_bk150fue1_widescan1"
            )
        )
        list.add(
            ListOfCode(
                "Widescan Dual",
                "ic_6_bk150fue1_widescan2"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Widescan",
            list
        )
    }

    /**
     * Three entries with the same labels and resource names as jsonDataNxtTwo. The two headers
     * differ only in the case of one word, and the last entry gets the sub-header here as well.
     */
    fun jsonDataBK150Fue1ulTwo(): ListOfCategory {
        headerTitle = "Presence and Motion Single Or Dual"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "IS40 Presence and Motion",
                "ic_8_bk150fue1_pm1"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Presence and Motion Dual",
                "ic_9_bk150fue1_pm2"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Presence Only",
                "ic_10_bk150fue1_po"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "IS40 Presence/Motion Sensor Connections",
            list
        )
    }

    /**
     * Two entries with the same labels and resource names as jsonDataNxtFour. Both open through
     * the final else branch.
     */
    fun jsonDataBK150Fue1ulThree(): ListOfCategory {
        headerTitle = "Lite-ADVANCE Optional Wiring"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Lite-Advance Red / Green Wiring",
                "ic_11_bk150fue1_led"
            )
        )
        list.add(
            ListOfCode(
                "Blue Wiring for Light Curtain Fault",
                "ic_12_bk150fue1_blue"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "LED Lite-Advance",
            list
        )
    }

    /**
     * Two entries identical to those of jsonDataNxtFive, with headers that differ only in the case
     * of one word.
     */
    fun jsonDataBK150Fue1ulFour(): ListOfCategory {
        headerTitle = "Plug In or Hardwired"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Dist Block Reversing Edge",
                "ic_15_bk150fue1_dist"
            )
        )
        list.add(
            ListOfCode(
                "Wireless Reversing Edge Hardwired Connection",
                "ic_16_bk150fue1_wireless"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "SR9000 Wireless Reversing Edge (Optional)",
            list
        )
    }

    /**
     * Entries, resource names and category name match jsonDataBK150Fue1ulOne. The dual entry here
     * also gets the note row, because the note check accepts both pairs.
     */
    fun jsonDataNxtOne(): ListOfCategory {
        headerTitle = "Single or Dual (New Colors)"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Widescan Single",
                "ic_5_bk150fue1_widescan1"
            )
        )
        list.add(
            ListOfCode(
                "Widescan Dual",
                "ic_6_bk150fue1_widescan2"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Widescan",
            list
        )
    }

    /**
     * The last entry again has the exact presence-only title, which triggers the sub-header for
     * this pair.
     */
    fun jsonDataNxtTwo(): ListOfCategory {
        headerTitle = "Presence and Motion Single or Dual"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "IS40 Presence and Motion",
                "ic_8_bk150fue1_pm1"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Presence and Motion Dual",
                "ic_9_bk150fue1_pm2"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Presence Only",
                "ic_10_bk150fue1_po"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "IS40 Presence/Motion Sensor Connections",
            list
        )
    }

    /**
     * Two entries, shown under a header equal to the page name.
     */
    fun jsonDataNxtThree(): ListOfCategory {
        headerTitle = "Motor Connections"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Motor Connections",
                "ic_2_nxt_motor"
            )
        )
        list.add(
            ListOfCode(
                "Inside Motor Junction Box",
                "ic_3_nxtretrofit_inside"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Motor Connections",
            list
        )
    }

    /**
     * Two entries. The page pair is not singled out in the click handler, so both open their image
     * directly.
     */
    fun jsonDataNxtFour(): ListOfCategory {
        headerTitle = "Lite-ADVANCE Optional Wiring"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Lite-Advance Red / Green Wiring",
                "ic_11_bk150fue1_led"
            )
        )
        list.add(
            ListOfCode(
                "Blue Wiring for Light Curtain Fault",
                "ic_12_bk150fue1_blue"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "LED Lite-Advance",
            list
        )
    }

    /**
     * Two entries, both opened through the final else branch.
     */
    fun jsonDataNxtFive(): ListOfCategory {
        headerTitle = "Plug in or Hardwired"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Dist Block Reversing Edge",
                "ic_15_bk150fue1_dist"
            )
        )
        list.add(
            ListOfCode(
                "Wireless Reversing Edge Hardwired Connection",
                "ic_16_bk150fue1_wireless"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "SR9000 Wireless Reversing Edge (Optional)",
            list
        )
    }

    /**
     * Three entries. The category name string differs from headerTitle, and the screen shows
     * headerTitle.
     */
    fun jsonDataDistBlockOne(): ListOfCategory {
        headerTitle = "Pictures"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "6 Port",
                "ic_1_distblock_6port"
            )
        )
        list.add(
            ListOfCode(
                "10 Port",
                "ic_2_distblock_10port"
            )
        )
        list.add(
            ListOfCode(
                "10 Port with Jumpers",
                "ic_3_distblock_10port_jumper"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "SR9000 Wireless Reversing Edge (Optional)",
            list
        )
    }

    /**
     * Two entries, reached only from the 'Power / Heating Connections' pair. Both open their image
     * directly.
     */
    fun jsonDataTnrNxtOne(): ListOfCategory {
        headerTitle = "Power / Heating Connections"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Power Connections",
                "ic_tnrp_nxt_3ph_page_8"
            )
        )
        list.add(
            ListOfCode(
                "Heating Connections",
                "ic_tnrp_nxt_3ph_page_9"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Power / Heating Connections",
            list
        )
    }

    /**
     * Two entries under a long header. The category name writes the slash without spaces, but only
     * headerTitle reaches the screen.
     */
    fun jsonDataTnrNxtTwo(): ListOfCategory {
        headerTitle = "Reversing Edge Connection Monitored / Non Monitored (Optional)"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Reversing Edge Connections (Optional) - Wireless Monitored Edge",
                "ic_tnrp_nxt_3ph_page_24"
            )
        )
        list.add(
            ListOfCode(
                "Reversing Edge Connections (Optional) - Non Monitored",
                "ic_tnrp_nxt_3ph_page_23"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Reversing Edge Connection Monitored/Non Monitored (Optional)",
            list
        )
    }

    /**
     * Two entries. headerTitle and the category name are the same string here.
     */
    fun jsonDataTnrNxtThree(): ListOfCategory {
        headerTitle = "Photoeyes Monitored / Non Monitored (Optional)"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Photoeyes Monitored (Optional)",
                "ic_tnrp_nxt_3ph_page_26"
            )
        )
        list.add(
            ListOfCode(
                "Photoeyes Non Monitored (Optional)",
                "ic_tnrp_nxt_3ph_page_27"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Photoeyes Monitored / Non Monitored (Optional)",
            list
        )
    }

    /**
     * The labels here use 'Double' rather than the dual title, and the page name differs from both
     * names checked in the click handler. So neither the note row nor the extra flags apply, and
     * taps take the final else.
     */
    fun jsonDataTnrNxtFour(): ListOfCategory {
        headerTitle = "Single or Double"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Widescan Single",
                "ic_tnrp_nxt_3ph_widescan_single"
            )
        )
        list.add(
            ListOfCode(
                "Widescan Double",
                "ic_tnrp_nxt_3ph_widescan_double"
            )
        )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "Widescan (Optional)",
            list
        )
    }

    /**
     * Twenty-five entries. One label mentions presence and motion, but none equals the exact
     * presence-only title, and the page pair differs, so no sub-header is added.
     */
    fun jsonDataBK150Fueh(): ListOfCategory {
        headerTitle = "BK150-FUEH"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "BK150-FUEH Schematic Overview",
                "ic_1_bk150_overview"
            )
        )
        list.add(
            ListOfCode(
                "FUEH Activations Example",
                "ic_2_bk150_output"
            )
        )
        list.add(
            ListOfCode(
                "Falcon Motion Sensor Connections (Optional)",
                "ic_3_bk150_motion"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Presence / Motion Sensor Connections (Optional)",
                "ic_4_bk150_presence"
            )
        )
        list.add(
            ListOfCode(
                "Power Connections",
                "ic_5_bk150_power"
            )
        )
        list.add(
            ListOfCode(
                "Motor / Brake Connections",
                "ic_6_bk150_motor"
            )
        )
        list.add(
            ListOfCode(
                "Gearbox Connections",
                "ic_7_bk150_gearbox"
            )
        )
        list.add(
            ListOfCode(
                "Track Light Curtain Connections",
                "ic_8_bk150_track"
            )
        )
        list.add(
            ListOfCode(
                "Emergency Stop Connections (Optional)",
                "ic_9_bk150_stop"
            )
        )
        list.add(
            ListOfCode(
                "Timer OFF / ON Switch Connections (Optional)",
                "ic_10_bk150_timer"
            )
        )
        list.add(
            ListOfCode(
                "Pull Switch Connections (Optional)",
                "ic_11_bk150_pull"
            )
        )
        list.add(
            ListOfCode(
                "Induction Loop Connections (Optional)",
                "ic_12_bk150_induction"
            )
        )
        list.add(
            ListOfCode(
                "Remote Control Receiver Connections (Optional)",
                "ic_13_bk150_remote"
            )
        )
        list.add(
            ListOfCode(
                "Reversing Edge (Crash) Connections (Optional)",
                "ic_14_bk150_reversing"
            )
        )
        list.add(
            ListOfCode(
                "Photoeye 1 Connections (Door Side)(Optional)",
                "ic_15_bk150_photoeye1"
            )
        )
        list.add(
            ListOfCode(
                "Photoeye 2 Connections (Optional)",
                "ic_16_bk150_photoeye2"
            )
        )
        list.add(
            ListOfCode(
                "Reflective Photoeye Activation Connections (Optional)",
                "ic_17_bk150_reflective"
            )
        )
        list.add(
            ListOfCode(
                "Light Stack Connections (Optional)",
                "ic_18_bk150_stack"
            )
        )
        list.add(
            ListOfCode(
                "Traffic Light Connections (Optional)",
                "ic_19_bk150_traffic"
            )
        )
        list.add(
            ListOfCode(
                "Interlock Connections (Optional)",
                "ic_20_bk150_interlock"
            )
        )
        list.add(
            ListOfCode(
                "LED Lite-Advance Connections (Optional) - Without BK-USV Battery Backup",
                "ic_21_bk150_led"
            )
        )
        list.add(
            ListOfCode(
                "LED Lite-Advance Connections (Optional) - With BK-USV Battery Backup",
                "ic_22_bk150_ledbb"
            )
        )
        list.add(
            ListOfCode(
                "Multiple Pushbutton Connections (Optional)",
                "ic_23_bk150_multipush"
            )
        )
        list.add(
            ListOfCode(
                "BK-150 2 IS-40's with Disconnect Switch",
                "ic_bk150_2_is40s"
            )
        )
        list.add(
            ListOfCode(
                "BK-150 2 Falcons with Disconnect Switch",
                "ic_nxt_2_falcons"
            )
        )

        // The list passed here is the same one filled above, so entry order equals row order.
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "BK150-FUEH",
            list
        )
    }

    /**
     * Nineteen entries. The three with an empty second value are the titles the pre-2022 branch
     * sends to the sub-fragment, so this list and that branch must change together.
     */
    fun jsonDataSR9500Pre(): ListOfCategory {
        headerTitle = "SR9500 PRE 2022"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "Control Box Layout",
                "ic_1_sr9500_control"
            )
        )
        list.add(
            ListOfCode(
                "Control Box Incoming Power Connections",
                "ic_2_sr9500_incoming"
            )
        )
        list.add(
            ListOfCode(
                "Motor Encoder Connections",
                "ic_3_sr9500_encoder"
            )
        )
        list.add(
            ListOfCode(
                "Motor Power Cable Connections",
                "ic_4_sr9500_cable"
            )
        )
        list.add(
            ListOfCode(
                "Wiring Layout",
                ""
            )
        )
        list.add(
            ListOfCode(
                "Entering Programming",
                "ic_9_sr9500_prog"
            )
        )
        list.add(
            ListOfCode(
                "Setting Limits",
                "ic_10_sr9500_limits"
            )
        )
        list.add(
            ListOfCode(
                "Basic Settings",
                ""
            )
        )
        list.add(
            ListOfCode(
                "Fault Codes",
                ""
            )
        )
        list.add(
            ListOfCode(
                "Display",
                "ic_20_sr9500_d34"
            )
        )
        list.add(
            ListOfCode(
                "FRABA Single or Dual THRU-BEAM Wiring",
                "ic_21_sr9500_d12"
            )
        )
        list.add(
            ListOfCode(
                "Pneumatic Reversing Edge",
                "ic_22_sr9500_edge"
            )
        )
        list.add(
            ListOfCode(
                "Pneumatic Reversing Edge with Single FRABA THRU-BEAM",
                "ic_23_sr9500_edge1"
            )
        )
        list.add(
            ListOfCode(
                "FRABA Dual THRU-BEAM and Pneumatic Edge",
                "ic_24_sr9500_edge2"
            )
        )
        list.add(
            ListOfCode(
                "BEA Wireless Remote Receiver",
                "ic_25_sr9500_remote"
            )
        )
        list.add(
            ListOfCode(
                "Telco Light Curtains",
                "ic_26_sr9500_light"
            )
        )
        list.add(
            ListOfCode(
                "Falcon Motion Sensor",
                "ic_27_sr9500_d16"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Motion and Presence Sensor",
                "ic_28_sr9500_d17"
            )
        )
        list.add(
            ListOfCode(
                "Other Option Connections",
                "ic_29_sr9500_d18"
            )
        )

        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "SR9500 PRE 2022",
            list
        )
    }

    /**
     * Twenty-eight entries, all opened as images through the final else. No title check in the
     * click handler names any of them, so their labels are display text only.
     */
    fun jsonDataTstHardwired(): ListOfCategory {
        headerTitle = "TST-Hardwired"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "TST-FU3E Schematic Overview Hardwired",
                "ic_1_tst_hw_overview"
            )
        )
        list.add(
            ListOfCode(
                "TST-FU3E Activations Example",
                "ic_2_tst_hw_pushbuttons"
            )
        )
        list.add(
            ListOfCode(
                "Falcon Motion Sensor (Optional)",
                "ic_3_tst_hw_falcon_motion"
            )
        )
        list.add(
            ListOfCode(
                "Motion / Presence Sensor (Optional)",
                "ic_4_tst_hw_presence"
            )
        )
        list.add(
            ListOfCode(
                "Connecting Power",
                "ic_5_tst_hw_power"
            )
        )
        list.add(
            ListOfCode(
                "Motor",
                "ic_6_tst_hw_motor"
            )
        )
        list.add(
            ListOfCode(
                "Gearbox",
                "ic_7_tst_hw_gearbox"
            )
        )
        list.add(
            ListOfCode(
                "Track Light Curtain",
                "ic_8_tst_hw_light"
            )
        )
        list.add(
            ListOfCode(
                "Failure Detection Switch (SG4000U only)",
                "ic_9_tst_hw_failure"
            )
        )
        list.add(
            ListOfCode(
                "Counterweight Belt Failure & Drive Belt Tracking Switches (SG4000 H & V; One Counterweight)",
                "ic_10_tst_hw_counterweight1"
            )
        )
        list.add(
            ListOfCode(
                "Counterweight Belt Failure & Drive Belt Tracking Switches (SG4000 H & V; Two Counterweights)",
                "ic_11_tst_hw_counterweight2"
            )
        )
        list.add(
            ListOfCode(
                "Reversing Edge (Optional",
                "ic_12_tst_hw_reversing"
            )
        )
        list.add(
            ListOfCode(
                "SoftEdge / Crash Sensor (SC1400SEL only (Optional)",
                "ic_13_tst_hw_softedge"
            )
        )
        list.add(
            ListOfCode(
                "Photoeye 1 (Door Side) (Optional)",
                "ic_14_tst_hw_photoeye1"
            )
        )
        list.add(
            ListOfCode(
                "Photoeye 2 (Optional)",
                "ic_15_tst_hw_photoeye2"
            )
        )
        list.add(
            ListOfCode(
                "Reflective Photoeye as Activation (Optional)",
                "ic_16_tst_hw_reflective"
            )
        )
        list.add(
            ListOfCode(
                "Bea Touchless Switch (Optional)",
                "ic_17_tst_hw_touchless"
            )
        )
        list.add(
            ListOfCode(
                "Pull Cords (Optional)",
                "ic_18_tst_hw_pullcords"
            )
        )
        list.add(
            ListOfCode(
                "Induction Loops (Optional)",
                "ic_19_tst_hw_induction"
            )
        )
        list.add(
            ListOfCode(
                "Remote Receiver (Optional)",
                "ic_20_tst_hw_remote"
            )
        )
        list.add(
            ListOfCode(
                "Traffic Light (Optional)",
                "ic_21_tst_hw_traffic"
            )
        )
        list.add(
            ListOfCode(
                "Stack Light / Alarm (Optional)",
                "ic_22_tst_hw_stack"
            )
        )
        list.add(
            ListOfCode(
                "LED Lite-Advance Connections (Expansion Board Required) (Optional)",
                "ic_23_tst_hw_led"
            )
        )
        list.add(
            ListOfCode(
                "Interlock 2011 or Newer (Expansion Board Required) - Options",
                "ic_24_tst_hw_interlock2011"
            )
        )
        list.add(
            ListOfCode(
                "Interlock 2010 and Older (Expansion Board Required) (Optional)",
                "ic_25_tst_hw_interlock2010"
            )
        )
        list.add(
            ListOfCode(
                "Multiple Pushbutton Connections (Optional)",
                "ic_26_tst_hw_multipush"
            )
        )
        list.add(
            ListOfCode(
                "TST 2 IS-40's with Disconnect Switch",
                "ic_tst_2_is40s"
            )
        )
        list.add(
            ListOfCode(
                "TST 2 Falcon's with Disconnect Switch",
                "ic_tst_2_falcons"
            )
        )

        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "TST-Hardwired",
            list
        )
    }

    /**
     * Thirty-one entries, each opened directly as an image. The presence entry here does not equal
     * the exact presence-only title, and the page pair is not checked, so no sub-header is added.
     */
    fun jsonDataTstSmartStart(): ListOfCategory {
        headerTitle = "TST-Smartstart"
        var list = mutableListOf<ListOfCode>()
        list.add(
            ListOfCode(
                "TST-FU3E Schematic Overview Smart Start",
                "ic_1_tst_ss_overview"
            )
        )
        list.add(
            ListOfCode(
                "Motor Connection / Gearbox Connection",
                "ic_2_tst_ss_motor"
            )
        )
        list.add(
            ListOfCode(
                "Track Light Curtain",
                "ic_3_tst_ss_track"
            )
        )
        list.add(
            ListOfCode(
                "Cable Management",
                "ic_4_tst_ss_cable"
            )
        )
        list.add(
            ListOfCode(
                "SoftEdge SC1400SE Only (Optional)t",
                "ic_5_tst_ss_softedge"
            )
        )
        list.add(
            ListOfCode(
                "Reversing Edge (Optional)",
                "ic_6_tst_ss_reversing"
            )
        )
        list.add(
            ListOfCode(
                "Junction Box for Connection of Activation and Protection Devices (Optional for SE1400SEL and SM1600L)",
                "ic_7_tst_ss_junction"
            )
        )
        list.add(
            ListOfCode(
                "Single Button / Two Button (Optional)",
                "ic_8_tst_ss_singlebutton"
            )
        )
        list.add(
            ListOfCode(
                "Three Button (Optional",
                "ic_9_tst_ss_threebutton"
            )
        )
        list.add(
            ListOfCode(
                "Reflective Photoeye Activation (Optional)",
                "ic_10_tst_ss_reflective"
            )
        )
        list.add(
            ListOfCode(
                "Pull Cord (Optional)",
                "ic_11_tst_ss_pullcord"
            )
        )
        list.add(
            ListOfCode(
                "Remote Receiver (Optional)",
                "ic_12_tst_ss_remote"
            )
        )
        list.add(
            ListOfCode(
                "Falcon / Motion Sensor (Optional)",
                "ic_13_tst_ss_motion"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Motion / Presence (Optional)",
                "ic_14_tst_ss_presence"
            )
        )
        list.add(
            ListOfCode(
                "IS40 Presence (Optional)",
                "ic_15_tst_ss_presence"
            )
        )
        list.add(
            ListOfCode(
                "Bea Touchless Switch 10MS08U (Optional)",
                "ic_16_tst_ss_touchless"
            )
        )
        list.add(
            ListOfCode(
                "High/Low Keyed Selector Switch",
                "ic_17_tst_ss_highlow"
            )
        )
        list.add(
            ListOfCode(
                "Emergency Stop Button (Optional)",
                "ic_18_tst_ss_stop"
            )
        )
        list.add(
            ListOfCode(
                "Photoeye 1 (Door Side) (Optional)",
                "ic_19_tst_ss_photoeye1"
            )
        )
        list.add(
            ListOfCode(
                "Photoeye 2 (Optional)",
                "ic_20_tst_ss_photoeye2"
            )
        )
        list.add(
            ListOfCode(
                "Failure Detection Switches SG 4000 U Only",
                "ic_21_tst_ss_failure"
            )
        )
        list.add(
            ListOfCode(
                "Expansion Inputs 1/2/3 (Optional Expansion Board Required)",
                "ic_22_tst_ss_expansionin"
            )
        )
        list.add(
            ListOfCode(
                "Expansion Outputs (Optional Expansion Board Required)",
                "ic_23_tst_ss_expansionout"
            )
        )
        list.add(
            ListOfCode(
                "Induction Loop Detector (Optional)",
                "ic_24_tst_ss_induction"
            )
        )
        list.add(
            ListOfCode(
                "Stack Light (Optional)",
                "ic_25_tst_ss_stack"
            )
        )
        list.add(
            ListOfCode(
                "Counterweight Belt Failure & Drive Tracking Switches (SG4000 H & V; One Counterweight)",
                "ic_26_tst_ss_counterweight1"
            )
        )
        list.add(
            ListOfCode(
                "Counterweight Belt Failure & Drive Tracking Switches (SG4000 H & V; Two Counterweights",
                "ic_27_tst_ss_counterweight2"
            )
        )
        list.add(
            ListOfCode(
                "Interlock Connections (Optional)",
                "ic_28_tst_ss_interlock"
            )
        )
        list.add(
            ListOfCode(
                "Connection Overview",
                "ic_29_tst_ss_connection"
            )
        )
        list.add(
            ListOfCode(
                "TST 2 IS-40's with Disconnect Switch",
                "ic_tst_2_is40s"
            )
        )
        list.add(
            ListOfCode(
                "TST 2 Falcon's with Disconnect Switch",
                "ic_tst_2_falcons"
            )
        )

        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00",
            true,
            "TST-Smartstart",
            list
        )
    }

}
