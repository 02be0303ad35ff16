/*
 * Shows the complaints stored on the device through Sugar ORM and reloads them each time the
 * screen resumes. That way, changes made on the details or unsent screens show on return. The list
 * and the resolver user are put in AppContext, where ComplaintDetailsActivityZoner finds them. It
 * gets only the tapped row's position, so the adapter must show the same list, in the same order.
 * The sync button hands over to SplashScreen and closes this screen.
 */
package pk.gov.dalvotra.sis.schooleducationresolver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarContext;
import com.orm.SugarRecord;

import java.util.List;

import common.AppContext;
import h6.OnItemClickListener;
import i6.UserSession;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassComplaintUnsent;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.Complaints;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.User;

/**
 * The complaints synced for the resolver. A tap opens the complaint for a status update; the
 * buttons open the updates kept on the device and run the sync again.
 */
public class ComplaintsListActivity extends Activity implements OnItemClickListener, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView emptyText;
    private Button unsentButton;
    private Button syncButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered again in onResume, because another screen may have set itself as current in
        // between.
        AppContext.setCurrentActivity(this);
        setContentView(R.layout.activity_complaints_list);
        // Sugar has to be set up before loadComplaints reads any records in onResume.
        SugarContext.init(this);

        recyclerView = findViewById(R.id.rv_complaints);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyText = findViewById(R.id.tv_no_complaints);
        unsentButton = findViewById(R.id.btn_unsent_list);
        syncButton = findViewById(R.id.btn_sync_complaints);
        unsentButton.setOnClickListener(this);
        syncButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppContext.setCurrentActivity(this);
        // Loading here and not in onCreate means each return to the screen shows current data and
        // the current unsent count.
        loadComplaints();
    }

    /**
     * Reads the synced complaints and the resolver user into AppContext, where the details screen
     * finds them by position, and shows the count of updates still on the device.
     */
    private void loadComplaints() {
        AppContext appContext = AppContext.getInstance();
        // The adapter is given this same list object, so a row's position indexes
        // AppContext.complaints directly.
        appContext.complaints = SugarRecord.listAll(Complaints.class);
        // The first stored User row, or null when none is stored yet.
        User user = SugarRecord.first(User.class);
        if (user == null) {
            // Nothing synced about the user yet: the logged-in user, with the photo required.
            user = new User();
            // Only the username is set on this user.
            user.username = new UserSession(this).getUserName();
        }
        appContext.user = user;

        // A new adapter is set on every load, so nothing from the previous list is kept.
        recyclerView.setAdapter(new ComplaintRowAdapter(appContext.complaints, this));
        boolean empty = appContext.complaints.isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);

        // Counts every stored update not yet sent, for example 3, which the string resource puts
        // into the button text.
        long unsentCount = SugarRecord.count(ClassComplaintUnsent.class);
        unsentButton.setText(getString(R.string.resolver_unsent_count, unsentCount));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, ComplaintDetailsActivityZoner.class);
        // The details screen reads this "position" extra to find the complaint in AppContext.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_unsent_list) {
            startActivity(new Intent(this, UnsentListActivity.class));
        } else if (view.getId() == R.id.btn_sync_complaints) {
            // The splash sends the kept updates, syncs and opens this list again.
            startActivity(new Intent(this, SplashScreen.class));
            // Finishing keeps this copy off the back stack, since the splash opens a new list
            // after syncing.
            finish();
        }
    }

    /**
     * One row per complaint: number and status, school, category and date.
     */
    static class ComplaintRowAdapter extends RecyclerView.Adapter<ComplaintRowAdapter.ComplaintViewHolder> {

        /**
         * A raw list; each item is cast to Complaints while binding.
         */
        private final List complaints;
        private final OnItemClickListener listener;

        ComplaintRowAdapter(List complaints, OnItemClickListener listener) {
            this.complaints = complaints;
            this.listener = listener;
        }

        @Override
        public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_resolver_complaint, parent, false);
            return new ComplaintViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ComplaintViewHolder holder, int position) {
            Complaints complaint = (Complaints) complaints.get(position);
            // For example, a complaintId of 42 shows as "Complaint No. 42".
            holder.numberText.setText("Complaint No. " + complaint.complaintId);
            holder.statusText.setText(complaint.status);
            // Shown as the EMIS code, a dash, then the school name.
            holder.schoolText.setText(complaint.emisCode + " - " + complaint.schoolName);
            holder.categoryText.setText(complaint.category + " / " + complaint.subCategory);
            holder.dateText.setText(complaint.complaintDate);
        }

        @Override
        public int getItemCount() {
            return complaints.size();
        }

        class ComplaintViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView numberText, statusText, schoolText, categoryText, dateText;

            ComplaintViewHolder(View view) {
                super(view);
                numberText = view.findViewById(R.id.tv_complaint_number);
                statusText = view.findViewById(R.id.tv_complaint_status);
                schoolText = view.findViewById(R.id.tv_complaint_school);
                categoryText = view.findViewById(R.id.tv_complaint_category);
                dateText = view.findViewById(R.id.tv_complaint_date);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // The adapter position is NO_POSITION when the row is no longer in the adapter's
                // data, for example while a new list is being laid out; such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            }
        }
    }
}
