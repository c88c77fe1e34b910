/*
 * Builds a menu of diagram tiles for one help page, chosen from the "fromPage" and "fromPageTitle"
 * fragment arguments. In onActivityCreated, those two strings select one of the jsonData builders.
 * The builder returns a hard-coded ListOfCategory and, as a side effect, stores the header text in
 * headerTitle. A header row and one tile per entry are then inflated into llContainer. Tapping a
 * tile either opens DiagramPortraitActivity with the entry's description as the image extra, or,
 * for some entries on two pages, pushes a DiagramDoorStartupSubFragment onto the back stack.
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
 * Reads its page choice only from arguments set by the caller, so the same class serves every page
 * listed in onActivityCreated.
 */
class DiagramDoorStartupOperatingFragment : Fragment() {

    private lateinit var mSharedPreferences: SharedPreferences
    /**
     * Category picked for the current page; it is assigned only inside the if/else chain of
     * onActivityCreated, so it stays uninitialized when no branch matches.
     */
    private lateinit var jsonItem: ListOfCategory
    /**
     * Header text written by whichever jsonData builder ran; it must be set before
     * onActivityCreated reads it for the header row.
     */
    private lateinit var headerTitle: String
    /**
     * Vertical container that holds the header and the tiles; every row added by this fragment
     * goes here.
     */
    private lateinit var llContainer: LinearLayout

    /**
     * Returns the inflated page layout; the tiles are added later in onActivityCreated, once
     * arguments and the activity are available.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val diagramSubList = inflater.inflate(
            R.layout.fragment_diagram_door_startup_operating,
            container, false
        )
        llContainer = diagramSubList.findViewById(R.id.ll_subdivision_container)

        // This inflation is the view the fragment actually displays, and it becomes the value of
        // view in onActivityCreated.
        return inflater.inflate(
            R.layout.fragment_diagram_door_startup_operating,
            container, false
        )
    }

    /**
     * Runs after onCreateView, so view is non-null here, and builds the whole screen from the
     * arguments on each call.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        val bundle = this.arguments
        // Opens the app's private preferences file from the hosting activity; the force-unwrap
        // throws if the fragment is detached.
        mSharedPreferences = activity!!.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)

        // Rebinds llContainer to the container inside the displayed view, so rows added below
        // appear on screen.
        llContainer = view!!.findViewById(R.id.ll_subdivision_container)

        // Any of these can be null if the argument is absent; a null fromPage or title matches no
        // branch below.
        val fromPage = arguments?.getString("fromPage")
        val fromPageTile = arguments?.getString("fromPageTitle")
        val fromPageTileIcon = arguments?.getString("fromPageTitleIcon")

        // Clears earlier rows so that a second run over the same view does not show duplicate
        // tiles.
        llContainer.removeAllViews()

        // Each branch needs both strings to match exactly, case and spacing included. For example,
        // fromPage "Fault Codes" with title "SR9500 PRE 2022" selects the three-entry fault code
        // list. If nothing matches, jsonItem and headerTitle stay unset, and reading headerTitle
        // below throws UninitializedPropertyAccessException.
        if (fromPage=="Display Information" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataDisplayInfo()
        }
        else if (fromPage=="Setting Limits And Correction" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataSettingLimitCorrection()
        }
        else if (fromPage=="Wiring Layout" && fromPageTile=="SR9500 PRE 2022") {
            jsonItem = jsonDataSR9500PreWiring()
        }
        else if (fromPage=="Basic Settings" && fromPageTile=="SR9500 PRE 2022") {
            jsonItem = jsonDataSR9500PreBasicSettings()
        }
        else if (fromPage=="Fault Codes" && fromPageTile=="SR9500 PRE 2022") {
            jsonItem = jsonDataSR9500PreFaultCode()
        }
        else if (fromPage=="Changing Rotation Instructions" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataChangingRotaion()
        }
        else if (fromPage=="Intermediate Open And Relays" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataIntermediateOpen()
        }
        else if (fromPage=="Automatic Closing" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataAutomaticClosing()
        }
        else if (fromPage=="Maintenance Counter" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataMaintenanceCounter()
        }else if (fromPage=="Automatic Closing" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataAutomaticClosing()
        }
        else if (fromPage=="Maintenance Counter" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataMaintenanceCounter()
        }
        else if (fromPage=="Automatic Closing" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataAutomaticClosing()
        }
        else if (fromPage=="Maintenance Counter" && fromPageTile=="Door Startup And Operating") {
            jsonItem = jsonDataMaintenanceCounter()
        }
        else if (fromPage=="Single And Double Fraba Thru-Beam Wiring" && fromPageTile=="Activations") {
            jsonItem = jsonDataFrabaWiring()
        }
        else if (fromPage=="Bea Falcon Motion Sensor Wiring" && fromPageTile=="Activations") {
            jsonItem = jsonDataFalconMotion()
        }
        else if (fromPage=="Bea is40 Motion And Presence Sensor Wiring" && fromPageTile=="Activations") {
            jsonItem = jsonDataPresenseSesor()
        }
        else if (fromPage=="Radio And Pull Switch Function" && fromPageTile=="Activations") {
            jsonItem = jsonDataRadioPull()
        }
        else if (fromPage=="Optional Connections") {
            jsonItem = jsonDataOperationalConnections()
        }


        // The header is inflated with llContainer as parent for layout params but is not attached
        // until addView, so it always sits above the tiles.
        val headerView = layoutInflater.inflate(
            R.layout.item_diagram_header, llContainer,
            false
        )
        val icon = headerView.findViewById<ImageView>(R.id.iv_diagram_icon)
        val title = headerView.findViewById<TextView>(R.id.tv_diagram_text)

        // Looks up the drawable by the name passed in "fromPageTitleIcon"; getIdentifier returns 0
        // when no drawable has that name.
        icon.setImageResource(resources.getIdentifier(fromPageTileIcon, "drawable", activity!!.packageName))
        // Relies on the builder call above having set headerTitle; the text comes from the
        // builder, not from the title argument.
        title.text = headerTitle
        llContainer.addView(headerView)

        // One tile per entry, in list order; each tile's label is the entry title.
        for (mHashMap in jsonItem.listOfItems) {
            val mView = layoutInflater.inflate(R.layout.item_square, llContainer, false)
            val tvQuickStart = mView.findViewById<TextView>(R.id.tv_quick_start)

            tvQuickStart.text = mHashMap.title

            // The listener captures this entry and the page strings, so each tile routes by its
            // own title when tapped.
            mView.setOnClickListener {
                // Only two pages split their tiles between the image viewer and a deeper sub menu;
                // every other page sends each tile straight to DiagramPortraitActivity.
                if (fromPage=="Intermediate Open And Relays" && fromPageTile =="Door Startup And Operating") {
                    // On this page, "Switching position of relays" opens the viewer with
                    // diagram_image "ic_relay", and "Relay Functions" opens it with
                    // "ic_relay_func". "Intermediate Open" falls through to the sub fragment
                    // instead.
                    if (mHashMap.title == "Switching position of relays" || (mHashMap.title == "Relay Functions")) {
                        val intent = Intent(activity, DiagramPortraitActivity::class.java)
                        intent.putExtra("diagram_header_title", mHashMap.title)
                        intent.putExtra("diagram_title", mHashMap.title)
                        intent.putExtra("diagram_image", mHashMap.description)
                        startActivity(intent)
                    }
                    else{
                        // The sub fragment gets the tapped title as its fromPage and this page's
                        // name as its title, which matches how this fragment itself reads its
                        // arguments.
                        val bundle = Bundle()
                        bundle.putString("fromPageTitle", "Intermediate Open And Relays")
                        bundle.putString("fromPageTitleIcon", "ic_diagram_icon_sr9500")
                        bundle.putString("fromPage", mHashMap.title)
                        val diagramDoorStartupSubFragment = DiagramDoorStartupSubFragment()
                        diagramDoorStartupSubFragment.setArguments(bundle)
                        // Replaces the content of flDiagram and records the step under "Diagrams",
                        // so Back returns to this tile list.
                        activity!!.supportFragmentManager.beginTransaction()
                            .replace(R.id.flDiagram, diagramDoorStartupSubFragment).addToBackStack("Diagrams")
                            .commit()
                    }
                }

                else if (fromPage=="Setting Limits And Correction" && fromPageTile =="Door Startup And Operating") {
                    // On the limits page, "Limit Correction" opens the viewer with "ic_limit",
                    // while "Setting Limits" and "Limit Reversal" go to the sub fragment with
                    // fromPageTitle "Setting Limits And Correction".
                    if (mHashMap.title == "Limit Correction" || (mHashMap.title == "Relay Functions")) {
                        val intent = Intent(activity, DiagramPortraitActivity::class.java)
                        intent.putExtra("diagram_header_title", mHashMap.title)
                        intent.putExtra("diagram_title", mHashMap.title)
                        intent.putExtra("diagram_image", mHashMap.description)
                        startActivity(intent)
                    }
                    else{
                        val bundle = Bundle()
                        bundle.putString("fromPageTitle", "Setting Limits And Correction")
                        bundle.putString("fromPageTitleIcon", "ic_diagram_icon_sr9500")
                        bundle.putString("fromPage", mHashMap.title)
                        val diagramDoorStartupSubFragment = DiagramDoorStartupSubFragment()
                        diagramDoorStartupSubFragment.setArguments(bundle)
                        activity!!.supportFragmentManager.beginTransaction()
                            .replace(R.id.flDiagram, diagramDoorStartupSubFragment).addToBackStack("Diagrams")
                            .commit()
                    }
                }
                else{
                    // Default route: the title is sent as both header and diagram title, and the
                    // description is sent as diagram_image for the viewer to display.
                    val intent = Intent(activity, DiagramPortraitActivity::class.java)
                    intent.putExtra("diagram_header_title", mHashMap.title)
                    intent.putExtra("diagram_title", mHashMap.title)
                    intent.putExtra("diagram_image", mHashMap.description)
                    startActivity(intent)
                }
            }
            // Tiles are appended after the header, so their screen order follows the entry order
            // in the builder.
            llContainer.addView(mView)
        }
    }

    /**
     * Every builder follows the same pattern: set headerTitle, then return a fresh list whose
     * category name matches that header. This one yields three entries, one per fault-code range.
     */
    fun jsonDataSR9500PreFaultCode(): ListOfCategory {
        headerTitle = "Fault Codes"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Code F12 to F29",
                    "ic_17_sr9500_d31"
                ),
                ListOfCode(
                    "Code F30 to F59",
                    "ic_18_sr9500_d32"
                ),
                ListOfCode(
                    "Code F61 to F69",
                    "ic_19_sr9500_d33"
                ),
            )
        // The boolean and the two leading strings are passed the same way by every builder; only
        // the name and the list differ between pages.
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Fault Codes", codeArray
        )
    }

    /**
     * Six parameter-range entries, and each one opens straight into the viewer because this page
     * uses the default route.
     */
    fun jsonDataSR9500PreBasicSettings(): ListOfCategory {
        headerTitle = "Basic Settings"
        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Parameter 01 to 17",
                    "ic_11_sr9500_d21"
                ),
                ListOfCode(
                    "Parameter 21 to 25",
                    "ic_12_sr9500_d22"
                ),
                ListOfCode(
                    "Parameter 26 to 38",
                    "ic_13_sr9500_d23"
                ),
                ListOfCode(
                    "Parameter 41 to 49",
                    "ic_14_sr9500_d24"
                ),
                ListOfCode(
                    "Parameter 85 to 94",
                    "ic_15_sr9500_d25"
                ),
                ListOfCode(
                    "Parameter 95 + Safety Edge",
                    "ic_16_sr9500_d26"
                ),
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Basic Settings", codeArray
        )
    }

    /**
     * Two entries; the page key is "Display Information" with the title "Door Startup And
     * Operating".
     */
    fun jsonDataDisplayInfo(): ListOfCategory {
        headerTitle = "Display Information"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Display 1",
                    "ic_display_1_drawing"
                ),
                ListOfCode(
                    "Display 2",
                    "ic_display_2_drawing"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Display Information", codeArray
        )
    }

    /**
     * The order here sets the tile order, so the Limit Correction viewer tile sits between the two
     * sub menu tiles.
     */
    fun jsonDataSettingLimitCorrection(): ListOfCategory {
        headerTitle = "Setting Limits And Correction"

        // The titles in this list must stay identical to the strings tested in the click listener,
        // or a tile will take the other route.
        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Setting Limits",
                    ""
                ),
                ListOfCode(
                    "Limit Correction",
                    "ic_limit"
                ),
                ListOfCode(
                    "Limit Reversal",
                    ""
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Setting Limits And Correction", codeArray
        )
    }

    /**
     * A single entry; its title keeps a trailing space, which is shown as is in the tile and the
     * viewer.
     */
    fun jsonDataChangingRotaion(): ListOfCategory {
        headerTitle = "Changing Rotation Instructions"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Rotation Instructions ",
                    "ic_rotation_drawing"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Changing Rotation Instructions", codeArray
        )
    }

    /**
     * Three entries, of which the last two open the viewer and the first opens a sub menu.
     * Renaming any of them changes the routing in the listener.
     */
    fun jsonDataIntermediateOpen(): ListOfCategory {
        headerTitle = "Intermediate Open And Relays"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Intermediate Open",
                    ""
                ),
                ListOfCode(
                    "Switching position of relays",
                    "ic_relay"
                ),
                ListOfCode(
                    "Relay Functions",
                    "ic_relay_func"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Intermediate Open And Relays", codeArray
        )
    }

    /**
     * Reached from the first "Automatic Closing" branch; it returns two entries, each opening the
     * viewer.
     */
    fun jsonDataAutomaticClosing(): ListOfCategory {
        headerTitle = "Automatic Closing"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Automatic Closing",
                    "ic_auto"
                ),
                ListOfCode(
                    "Reaction Of Photocell",
                    "ic_auto2"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Automatic Closing", codeArray
        )
    }

    /**
     * Three counter entries, all using the default route.
     */
    fun jsonDataMaintenanceCounter(): ListOfCategory {
        headerTitle = "Maintenance Counter"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Mc 1",
                    "ic_mc_1_drawing"
                ),
                ListOfCode(
                    "Mc 2",
                    "ic_mc_2"
                ),
                ListOfCode(
                    "Mc 3",
                    "ic_mc_3"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Maintenance Counter", codeArray
        )
    }

    /**
     * Selected only when the title argument is "Activations"; it returns two wiring entries.
     */
    fun jsonDataFrabaWiring(): ListOfCategory {
        headerTitle = "Single And Double Fraba Thru-Beam Wiring"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Single Fraba",
                    "ic_single_fraba"
                ),
                ListOfCode(
                    "Double Fraba",
                    "ic_double_fraba"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Single And Double Fraba Thru-Beam Wiring",
            codeArray
        )
    }

    /**
     * Also under "Activations"; the second entry's title keeps a trailing space.
     */
    fun jsonDataFalconMotion(): ListOfCategory {
        headerTitle = "Bea Falcon Motion Sensor Wiring"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Bea Falcon",
                    "ic_bea_falcon"
                ),
                ListOfCode(
                    "Bea Falcon Dual ",
                    "ic_bea_falcon_dual"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Bea Falcon Motion Sensor Wiring",
            codeArray
        )
    }

    /**
     * Also under "Activations"; it returns a single and a dual wiring entry.
     */
    fun jsonDataPresenseSesor(): ListOfCategory {
        headerTitle = "Bea is40 Motion And Presence Sensor Wiring"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "Bea is40",
                    "ic_bea_is40"
                ),
                ListOfCode(
                    "Bea is40 Dual",
                    "ic_bea_is40_dual"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Bea is40 Motion And Presence Sensor Wiring",
            codeArray
        )
    }

    /**
     * Selected for the "Wiring Layout" key with title "SR9500 PRE 2022"; it returns four drawing
     * entries, one for each current and voltage pairing in the labels.
     */
    fun jsonDataSR9500PreWiring(): ListOfCategory {
        headerTitle = "Wiring Layout"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "10 AMP 230V Drawing",
                    "ic_5_sr9500_10a230v"
                ),
                ListOfCode(
                    "20 AMP 230V Drawing",
                    "ic_6_sr9500_20a230v"
                ),
                ListOfCode(
                    "6 AMP 460V Drawing",
                    "ic_7_sr9500_6a460v"
                ),
                ListOfCode(
                    "10 AMP 460V Drawing",
                    "ic_8_sr9500_10a460v"
                ),
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Wiring Layout", codeArray
        )
    }

    /**
     * A single entry, so this page shows one tile under the header.
     */
    fun jsonDataRadioPull(): ListOfCategory {
        headerTitle = "Radio And Pull Switch Function"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "R & P",
                    "ic_lzr"
                )
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Radio And Pull Switch Function",
            codeArray
        )
    }

    /**
     * Two entries; it is the only builder chosen by fromPage alone, without a title check.
     */
    fun jsonDataOperationalConnections(): ListOfCategory {
        headerTitle = "Optional Connections"

        val codeArray: List<ListOfCode> =
            listOf(
                ListOfCode(
                    "OPT PG1",
                    "ic_opt_pg1"
                ),
                ListOfCode(
                    "OPT PG2",
                    "ic_opt_pg2"
                ),
            )
        return ListOfCategory(
            "2021-12-15T11:32:45.037663-05:00",
            "2021-12-15T11:32:45.037663-05:00", true, "Optional Connections",
            codeArray
        )
    }
}
