package pk.gov.dalvotra.sis.views.elearn;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.elearn.EClassModel;

/**
 * The e-class subjects, opened from the login screen: each class of the e-learning table with the
 * books that have lectures for it.
 */
public class EClassSubjectActivity2 extends AppCompatActivity {

    /**
     * Builds one row for each book of each class, in the order the table returns them. A class
     * with no books adds no row.
     */
    private ArrayList<String> buildSubjectRows() {
        ArrayList<String> rows = new ArrayList<>();
        ArrayList grades;
        try {
            // Any runtime failure of the read is caught here, so the screen still opens and shows
            // its empty text.
            grades = DatabaseHelper.getInstance().getELearnClasses();
        } catch (RuntimeException e) {
            // A failed read leaves the list empty, as when no lectures are stored yet.
            return rows;
        }
        for (Object obj : grades) {
            // The list is untyped, so each element is cast. An element of another type throws
            // ClassCastException, which this method does not catch.
            EClassModel grade = (EClassModel) obj;
            for (Object book : grade.getBooks()) {
                rows.add(getString(R.string.eclass_subject_row, grade.getGrade(), book));
            }
        }
        return rows;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(this, R.layout.activity_eclass_subjects, null));
        setTitle(R.string.eclass_title);

        ListView subjectList = (ListView) findViewById(R.id.subjectList);
        TextView emptyText = (TextView) findViewById(R.id.emptyText);
        // The empty view is attached before the adapter, so when the list has no rows it is hidden
        // and emptyText is shown instead.
        subjectList.setEmptyView(emptyText);
        subjectList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, buildSubjectRows()));
    }
}
