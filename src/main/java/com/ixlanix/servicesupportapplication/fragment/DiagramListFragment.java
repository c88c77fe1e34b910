/*
 * Shows one diagram group, passed in the arguments under key "diagramList", as a vertical list: an
 * optional header with icon and title, one tappable square per sub-diagram and, for the
 * "DISTRIBUTION BLOCK" group, an HTML description in a WebView. onCreateView inflates the layout
 * and keeps the container, onActivityCreated reads the arguments and builds the rows, and onResume
 * reports a page view under the group title. Tapping a square either opens DiagramPortraitActivity
 * with that sub-diagram's image or, for a fixed set of subtitles, swaps DiagramSubDivisionFragment
 * into flDiagram. The diagramLists field is shared by the building loop, the click handlers and
 * the tracking call.
 */
package com.ixlanix.servicesupportapplication.fragment;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixlanix.servicesupportapplication.R;
import com.ixlanix.servicesupportapplication.activity.DiagramPortraitActivity;
import com.ixlanix.servicesupportapplication.activity.ThemeActivity;
import com.ixlanix.servicesupportapplication.constants.Constants;
import com.ixlanix.servicesupportapplication.model.pojo.DiagramList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiagramListFragment extends Fragment {

    /**
     * Set in onActivityCreated; onResume reads the "company" key from it, so it relies on
     * onActivityCreated having run first, as the fragment lifecycle orders it.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Groups rendered by the current view; onActivityCreated adds one per call and onDestroyView
     * empties it, so a view re-created after back navigation renders the group once instead of
     * appending a second copy.
     */
    final List<DiagramList> diagramLists = new ArrayList<>();
    /**
     * Column that every header, square and WebView row is appended to, in the order the loop
     * visits them.
     */
    private LinearLayout ll_container;

    /**
     * Built without arguments; the caller is expected to set a Bundle holding a serializable
     * "diagramList" before attaching, since onActivityCreated reads it directly.
     */
    public static DiagramListFragment newInstance() {
        return new DiagramListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.diagram_list_fragment, container, false);
        ll_container = view.findViewById(R.id.ll_container);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onActivityCreated so the list holds only the group for the live
        // view.
        diagramLists.clear();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fails fast with a NullPointerException if the fragment is not attached to an activity.
        FragmentActivity fragmentActivity = Objects.requireNonNull(getActivity());
        mSharedPreferences = getActivity().getSharedPreferences(Constants.SHARED_PREFERENCE, MODE_PRIVATE);

        Bundle bundle = this.getArguments();
        DiagramList diagramList = (DiagramList) bundle.getSerializable("diagramList");
        // Drops rows from any earlier build so the loop starts from an empty container.
        ll_container.removeAllViews();
        diagramLists.add(diagramList);

        for (int i = 0; i < diagramLists.size(); i++) {
            // A group with an empty title gets no header row, only its squares.
            if (!diagramLists.get(i).getDiagramTitle().equals("")) {
                View diagramHeader = getLayoutInflater().inflate(R.layout.item_diagram_header, ll_container, false);

                ImageView iv_diagram_icon = diagramHeader.findViewById(R.id.iv_diagram_icon);
                TextView tv_diagram_text = diagramHeader.findViewById(R.id.tv_diagram_text);
                // The icon is stored as a drawable name and resolved at run time; getIdentifier
                // returns 0 when no drawable has that name.
                @SuppressLint("DiscouragedApi") int drawableResourceId = getResources().getIdentifier(diagramLists.get(i).getDiagramIcon(),
                        "drawable", getActivity().getPackageName());
                iv_diagram_icon.setImageResource(drawableResourceId);
                tv_diagram_text.setText(diagramLists.get(i).getDiagramTitle());
                ll_container.addView(diagramHeader);
            }

            for (int j = 0; j < diagramLists.get(i).getDiagramArrayList().size(); j++) {
                final View square = getLayoutInflater().inflate(R.layout.item_square, ll_container, false);

                TextView textView = square.findViewById(R.id.tv_quick_start);
                textView.setText((diagramLists.get(i).getDiagramArrayList().get(j).getDiagramSubTitle()));
                // Lambdas may only capture effectively final locals, so the loop indices are
                // copied; the handler looks the item up in diagramLists at tap time.
                int finalI = i;
                int finalJ = j;
                square.setOnClickListener(view -> {
                    // The subtitles listed here open a sub-division page instead of a single diagram image
                    if (!diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("UTH Remote Keypad Error Codes")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Wiring Layout")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Wiring Layout And Fuses")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Door Startup And Operating")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Activations")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("BK150-FUEH")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("SR9500 PRE 2022")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("TST-Hardwired")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("TST-Smartstart")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Basic Settings")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Fault Codes")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("IS40 Presence / Motion Sensor Connections")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Widescan")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("LED Lite-Advance")
                            && !diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("SR9000 Wireless Reversing Edge (Optional)")
                            && !(diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Motor Connections") && diagramLists.get(finalI).getDiagramTitle().equals("NXT"))
                            && !(diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Power / Heating Connections") && diagramLists.get(finalI).getDiagramTitle().equals("NXT 3 - PHASE"))
                            && !(diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Reversing Edge Connection Monitored / Non Monitored (Optional)") && diagramLists.get(finalI).getDiagramTitle().equals("NXT 3 - PHASE"))
                            && !(diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Photoeyes Monitored / Non Monitored (Optional)") && diagramLists.get(finalI).getDiagramTitle().equals("NXT 3 - PHASE"))
                            && !(diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Pictures") && diagramLists.get(finalI).getDiagramTitle().equals("DISTRIBUTION BLOCK"))
                            && !(diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle().equals("Widescan (Optional)") && diagramLists.get(finalI).getDiagramTitle().equals("NXT 3 - PHASE"))) {
                        // Only a non-null, non-empty image name opens the portrait viewer;
                        // otherwise the tap does nothing.
                        if (diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubImage() != null) {
                            if (!diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubImage().equals("")) {
                                Intent intent = new Intent(getActivity(), DiagramPortraitActivity.class);
                                // Index 0 is the single group this fragment adds, so the header
                                // title equals the tapped group's title.
                                intent.putExtra("diagram_header_title", diagramLists.get(0).getDiagramTitle());
                                intent.putExtra("diagram_title", diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubFullTitle());
                                intent.putExtra("diagram_image", diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubImage());
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Passes the group title, icon name and tapped subtitle under
                        // "fromPageTitle", "fromPageTitleIcon" and "fromPage" to the sub-division
                        // fragment.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("fromPageTitle", diagramLists.get(finalI).getDiagramTitle());
                        bundle1.putString("fromPageTitleIcon", diagramLists.get(finalI).getDiagramIcon());
                        bundle1.putString("fromPage", diagramLists.get(finalI).getDiagramArrayList().get(finalJ).getDiagramSubTitle());
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        Fragment fragInfo = new DiagramSubDivisionFragment();
                        fragInfo.setArguments(bundle1);
                        // Replaces the flDiagram content and pushes the transaction on the
                        // "Diagrams" back stack, so Back re-creates this view, which is why
                        // onDestroyView clears the list.
                        fragmentManager.beginTransaction().replace(R.id.flDiagram, fragInfo).addToBackStack("Diagrams").commit();
                    }
                });
                ll_container.addView(square);
            }

            // Only the group titled exactly "DISTRIBUTION BLOCK" gets an HTML description below
            // its squares.
            if (diagramLists.get(i).getDiagramTitle().equals("DISTRIBUTION BLOCK")) {
                View webViewDiagrams = getLayoutInflater().inflate(R.layout.layout_web_view, ll_container, false);

                WebView wv_content_explanation = webViewDiagrams.findViewById(R.id.wv_content_explanation);
                // Renders the description string as UTF-8 HTML with an empty base URL and an empty
                // history URL.
                wv_content_explanation.loadDataWithBaseURL("", diagramLists.get(i).getDescription(), "text/html", "UTF-8", "");
                wv_content_explanation.getSettings().setJavaScriptEnabled(true);
                wv_content_explanation.setPadding(0, 0, 0, 0);
                wv_content_explanation.setInitialScale(1);
                Resources resources = getResources();
                // getDimension returns pixels for the current screen density and the cast
                // truncates, so a value resolving to 32.5 px becomes a default font size of 32.
                wv_content_explanation.getSettings().setDefaultFontSize((int) resources.getDimension(R.dimen.dimen_16));
                wv_content_explanation.getSettings().setStandardFontFamily("sans-serif-light");

                ll_container.addView(webViewDiagrams);
            }
        }
    }

    /**
     * Analytics collection is switched off before super.onResume and back on after it, then a page
     * event is sent for the group at index 0.
     */
    @Override
    public void onResume() {
        ((ThemeActivity) Objects.requireNonNull(getActivity())).mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
        super.onResume();
        ((ThemeActivity) Objects.requireNonNull(getActivity())).mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // An absent "company" key defaults to "hhpd" and is tracked under the ixlanix names; "tnr"
        // uses the tnr names, and any other value sends no event.
        if (mSharedPreferences.getString("company", "hhpd").equals("hhpd")) {
            ((ThemeActivity) Objects.requireNonNull(getActivity())).googleTagManagerPageTracking("ixlanix_us_app_diagrams", "ixlanix_us_app", "diagrams", "" + diagramLists.get(0).getDiagramTitle(),
                    "not-Categorized", "not-Categorized");
        } else if (mSharedPreferences.getString("company", "hhpd").equals("tnr")) {
            ((ThemeActivity) Objects.requireNonNull(getActivity())).googleTagManagerPageTracking("tnr_us_app_diagrams", "tnr_us_app", "diagrams", "" + diagramLists.get(0).getDiagramTitle(),
                    "not-Categorized", "not-Categorized");
        }
    }
}
