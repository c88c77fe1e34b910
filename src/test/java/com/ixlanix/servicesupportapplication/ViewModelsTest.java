/*
 * Checks the JSON-backed view models against the asset files shipped with the app. For list view
 * models, activeEntries counts each file's active entries itself and compares the count with the
 * size of the published list. It also checks that a missing file gives an empty list. The three
 * loaders without a file argument are checked against their fixed file only. Document view models
 * are checked for a parsed title and for null on a missing file. Every value is read with getValue
 * right after the call, so the test relies on it being set during that call.
 */
package com.ixlanix.servicesupportapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixlanix.servicesupportapplication.viewmodel.AmazonViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.BatteryBackUpViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.CommonIssuesViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.DashboardViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.DiagramViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.OnlineAdditionalManualsViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.ParameterListViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.ParametersViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.QuickStartViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.ReadCompleteDisclaimerModel;
import com.ixlanix.servicesupportapplication.viewmodel.TermsAndConditionsModel;
import com.ixlanix.servicesupportapplication.viewmodel.VehicleLoopInductionViewModel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {

    /**
     * Robolectric's application, whose asset manager serves the same JSON files to the view models
     * and to activeEntries.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** List view models keep only the isActive entries of the shipped files, and give an empty list for a missing file. */
    @Test
    public void listViewModelsFilterInactiveAndFallBackToEmpty() throws Exception {
        // Each lambda wraps one view model's loader so the table can pair it with a file, and each
        // call uses a fresh view model so no state carries between cases.
        Function<String, List<?>> parameters = f -> new ParametersViewModel().getParameterDataModel(app, f).getValue();
        Function<String, List<?>> parameterList = f -> new ParameterListViewModel().get_parameter_arrayList(app, f).getValue();
        Function<String, List<?>> vehicleLoop = f -> new VehicleLoopInductionViewModel().getVehicleLoopInductionDataModel(app, f).getValue();
        Function<String, List<?>> faultCodes = f -> new DashboardViewModel().get_fault_codes(app, f).getValue();
        Function<String, List<?>> diagrams = f -> new DiagramViewModel().get_diagram_arrayList(app, f).getValue();
        Function<String, List<?>> quickStart = f -> new QuickStartViewModel().get_quickstart_arrayList(app, f).getValue();
        Function<String, List<?>> commonIssues = f -> new CommonIssuesViewModel().get_common_arrayList(app, f).getValue();
        // Every loader appears twice, once with its default file and once with its _tnr file.
        Object[][] cases = {
                {parameters, "parameters.json"}, {parameters, "parameters_tnr.json"},
                {parameterList, "parameter_list.json"}, {parameterList, "parameter_list_tnr.json"},
                {vehicleLoop, "vehicle_loop_induction.json"}, {vehicleLoop, "vehicle_loop_induction_tnr.json"},
                {faultCodes, "fault_code.json"}, {faultCodes, "fault_code_tnr.json"},
                {diagrams, "diagram.json"}, {diagrams, "diagram_tnr.json"},
                {quickStart, "quickstart.json"}, {quickStart, "quickstart_tnr.json"},
                {commonIssues, "common_issues.json"}, {commonIssues, "common_issues_tnr.json"},
        };
        for (Object[] c : cases) {
            // The table holds Objects, so the loader comes back through an unchecked cast.
            @SuppressWarnings("unchecked")
            Function<String, List<?>> load = (Function<String, List<?>>) c[0];
            String file = (String) c[1];
            // The file name serves as the assertion message, so a failure names the file. For
            // example, a file with 4 entries of which 3 are active must give a list of size 3.
            assertEquals(file, activeEntries(file), load.apply(file).size());
            // A missing asset must give an empty list, since a null value would make size() throw
            // here.
            assertEquals(file, 0, load.apply("missing.json").size());
        }
        // These three loaders take only the context, so each is compared against its one fixed
        // file and has no missing-file case.
        assertEquals(activeEntries("battery_back_up.json"), new BatteryBackUpViewModel().getVehicleLoopInductionDataModel(app).getValue().size());
        assertEquals(activeEntries("online_additional_manuals.json"),
                new OnlineAdditionalManualsViewModel().getOnlineAdditionalManualsDataModel(app).getValue().size());
        assertEquals(activeEntries("amazon.json"), new AmazonViewModel().getAmazonDataModel(app).getValue().size());
    }

    /** Single-document view models publish the parsed file, and null (no fallback) for a missing file. */
    @Test
    public void documentViewModelsGiveNullForMissingFile() {
        // A parsed document exposes its heading through a getter that differs per model: getTitle
        // here and getLegalTitle below.
        assertEquals("Terms And Conditions", new TermsAndConditionsModel().get_TermsAndConditions(app, "terms_and_conditions.json").getValue().getTitle());
        // Unlike the list loaders, a missing file leaves the value null here.
        assertNull(new TermsAndConditionsModel().get_TermsAndConditions(app, "missing.json").getValue());
        assertEquals("Legal Disclaimer", new ReadCompleteDisclaimerModel().get_ReadCompleteDisclaimer(app, "read_complete_disclaimer.json").getValue().getLegalTitle());
        assertNull(new ReadCompleteDisclaimerModel().get_ReadCompleteDisclaimer(app, "missing.json").getValue());
    }

    /** Counts the entries of a shipped list file whose isActive is true (each file also holds inactive ones). */
    private int activeEntries(String file) throws Exception {
        // Reads the asset directly, apart from the view models, to get the reference count, and
        // try-with-resources closes the stream on every path.
        try (InputStream in = app.getAssets().open(file)) {
            // Each list asset must be a top-level JSON array, decoded as UTF-8.
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            int active = 0;
            for (int i = 0; i < array.length(); i++) {
                // getBoolean throws JSONException when an entry lacks isActive or holds a value it
                // cannot read as a boolean, so each entry needs the flag.
                if (array.getJSONObject(i).getBoolean("isActive")) {
                    active++;
                }
            }
            // Requires at least one inactive entry per file. Without one, the filtering check
            // would also pass for a view model that kept everything.
            assertTrue(file, active < array.length());
            return active;
        }
    }
}
