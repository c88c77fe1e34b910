/*
 * Shows the list of diagram categories in a RecyclerView and hands a tapped entry to
 * DiagramListFragment. The "company" value in the Ixlanix_Share preferences defaults to "hhpd"
 * when absent. It decides which JSON asset DiagramViewModel loads and which page-tracking call
 * runs on resume. The fragment registers itself as the DiagramListener of each new DiagramAdapter,
 * so clicks come back to onDiagramClick. The preferences are read in onActivityCreated, which the
 * lifecycle runs before onResume uses them.
 */
package com.ixlanix.servicesupportapplication.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlanix.servicesupportapplication.R
import com.ixlanix.servicesupportapplication.activity.ThemeActivity
import com.ixlanix.servicesupportapplication.adapter.DiagramAdapter
import com.ixlanix.servicesupportapplication.listeners.DiagramListener
import com.ixlanix.servicesupportapplication.model.pojo.DiagramList
import com.ixlanix.servicesupportapplication.viewmodel.DiagramViewModel

class DiagramFragment : Fragment(), DiagramListener {

    /**
     * Nullable because activity may be absent. A null value makes both company checks false, so no
     * list loads and no tracking runs.
     */
    private var mSharedPreferences: SharedPreferences? = null
    private lateinit var diagramAdapter: DiagramAdapter

    companion object {
        fun newInstance(): DiagramFragment {
            return DiagramFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.diagram_fragment, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSharedPreferences = activity?.getSharedPreferences("Ixlanix_Share", Context.MODE_PRIVATE)

        requireView().findViewById<RecyclerView>(R.id.rvDiagram).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvDiagram).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvDiagram).invalidate()
        requireView().findViewById<RecyclerView>(R.id.rvDiagram).isMotionEventSplittingEnabled = false


        // A missing key counts as "hhpd". Any stored company other than "hhpd" or "tnr" leaves the
        // RecyclerView without an adapter.
        if (mSharedPreferences?.getString("company", "hhpd") == "hhpd") {
            val viewModel = ViewModelProvider(this).get(DiagramViewModel::class.java)
            // Observed with viewLifecycleOwner so updates stop when the view is destroyed. Each
            // emission builds a fresh adapter from the loaded list and registers this fragment as
            // its listener again.
            viewModel.get_diagram_arrayList(activity, "diagram.json")
                .observe(viewLifecycleOwner, { array ->

                    // Adapter
                    diagramAdapter = DiagramAdapter(activity!!, array as ArrayList<DiagramList>)
                    diagramAdapter.setDiagramListener(this)
                    requireView().findViewById<RecyclerView>(R.id.rvDiagram).adapter = diagramAdapter

                })

        } else if (mSharedPreferences?.getString("company", "hhpd") == "tnr") {

            val viewModel = ViewModelProvider(this).get(DiagramViewModel::class.java)
            // Same flow as the "hhpd" branch; only the asset file name differs.
            viewModel.get_diagram_arrayList(activity, "diagram_tnr.json")
                .observe(viewLifecycleOwner, { array ->

                    // Adapter
                    diagramAdapter = DiagramAdapter(activity!!, array as ArrayList<DiagramList>)
                    diagramAdapter.setDiagramListener(this)
                    requireView().findViewById<RecyclerView>(R.id.rvDiagram).adapter = diagramAdapter

                })

        }
    }

    // Webtrekk Tracking
    private fun tnrWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "tnr_us_app_diagrams",
            "tnr_us_app",
            "diagrams",
            "not-Categorized",
            "not-Categorized",
            "not-Categorized"
        )
    }

    // Webtrekk Tracking
    private fun hhpdWebtrekk() {
        (activity as ThemeActivity).googleTagManagerPageTracking(
            "ixlanix_us_app_diagrams",
            "ixlanix_us_app",
            "diagrams",
            "not-Categorized",
            "not-Categorized",
            "not-Categorized"
        )
    }

    /**
     * The clicked item goes to DiagramListFragment as a Serializable argument under "diagramList".
     * The new fragment replaces whatever is in flDiagram, and the transaction adds no back-stack
     * entry.
     */
    override fun onDiagramClick(diagramList: DiagramList, position: Int) {
        val bundle = Bundle()
        bundle.putSerializable("diagramList", diagramList)
        val diagramListFragment = DiagramListFragment()
        diagramListFragment.arguments = bundle
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.flDiagram, diagramListFragment)
            .commit()

    }


    /**
     * Analytics collection is turned off while super.onResume runs and turned back on afterwards.
     * The page view for the current company is then tracked. The host must be a ThemeActivity,
     * because this method and both tracking helpers cast to it.
     */
    override fun onResume() {
        (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(false)
        super.onResume()
        (activity as ThemeActivity).mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)

        if (mSharedPreferences?.getString("company", "hhpd") == "hhpd") {
            hhpdWebtrekk()
        } else if (mSharedPreferences?.getString("company", "hhpd") == "tnr") {
            tnrWebtrekk()
        }
    }
}
