/*
 * Shows the students stored on the device as a list and opens a CMST registration dialog for the
 * tapped one. onCreateView fills the students field from DatabaseHelper, then builds one label per
 * student in the same order. A list position therefore indexes the field directly.
 */
package dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.students.CmstRegisterDialog;

/**
 * The parent's home, and the CMST registration tab of the school's summary screen: lists the
 * students held on this device with their class, and a tap opens that student's CMST
 * registration card.
 */
public class DashboardFragment extends Fragment implements CmstRegisterDialog.OnRegisterListener {

    /**
     * Kept as a field so the click listener can map a tapped position back to its student; its
     * order must match the labels.
     */
    private final ArrayList<ClassStudent> students = new ArrayList<>();

    private void loadStudents() {
        students.clear();
        for (Object student : DatabaseHelper.getInstance().getCommonInfoFiltered("")) {
            // Each element is cast, so anything other than a ClassStudent in the result throws
            // ClassCastException.
            students.add((ClassStudent) student);
        }
    }

    private ArrayList<String> buildLabels() {
        ArrayList<String> labels = new ArrayList<>();
        for (ClassStudent student : students) {
            // Two-line label: the name, then class and section joined by a space and trimmed. For
            // example, class "5" with section "A" gives "5 A", while an empty section gives "5".
            labels.add(AppUtil.getValue(student.getStudentName()) + "\n"
                    + (AppUtil.getValue(student.getClass_name()) + " " + AppUtil.getValue(student.getClass_section())).trim());
        }
        return labels;
    }

    private void openRegistration(ClassStudent student) {
        // The fragment passes itself as the dialog's register listener.
        CmstRegisterDialog dialog = new CmstRegisterDialog(AppUtil.getClassStudentRegisterCMST(student),
                getString(R.string.cmst_request_type), true, this);
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ListView studentList = (ListView) view.findViewById(R.id.studentList);
        TextView emptyText = (TextView) view.findViewById(R.id.emptyText);

        // Must run before buildLabels, which reads the students loaded here.
        loadStudents();
        // The empty text is shown in place of the list when there are no students.
        studentList.setEmptyView(emptyText);
        studentList.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.row_dashboard_student, buildLabels()));
        studentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Safe as an index because the labels were built from this same list, one per
                // student.
                openRegistration(students.get(position));
            }
        });
        return view;
    }
}
