/*
 * Shows a list of profile documents in a RecyclerView, one row per item with its category, its
 * name and a button that opens the document's URL. onCreateViewHolder inflates a row and caches
 * its views in a DocumentViewHolder. onBindViewHolder casts the holder and hands it to
 * bindDocument, which reads the item at that position and wires the button. The list is stored as
 * given, so getItemCount reports its current size.
 */
package app.complaints;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pk.gov.dalvotra.sis.models.ModelProfileDocuments;
import pk.gov.dalvotra.sis.R;

public class DocumentsAdapter
        extends RecyclerView.Adapter {

    /**
     * Finds the three row views once, when the row is inflated, so that binding does not search
     * the view tree again.
     */
    static class DocumentViewHolder
            extends RecyclerView.ViewHolder {
        TextView category;
        TextView document;
        ImageView openButton;

        DocumentViewHolder(View view) {
            super(view);
            category = view.findViewById(R.id.tv_document_category);
            document = view.findViewById(R.id.tv_document_name);
            openButton = view.findViewById(R.id.btn_open_document);
        }
    }

    /**
     * Each element is cast to ModelProfileDocuments in bindDocument, so an element of any other
     * type throws ClassCastException.
     */
    private final List documents;

    private final Context context;

    public DocumentsAdapter(Context context, List documents) {
        this.context = context;
        this.documents = documents;
    }

    /**
     * Uri.parse of the model's URL decides which installed app handles the VIEW intent.
     * startActivity throws ActivityNotFoundException when no app can handle that URI.
     */
    private void openDocument(ModelProfileDocuments model, View view) {
        String url = model.getUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public void bindDocument(DocumentViewHolder documentViewHolder, int position) {
        ModelProfileDocuments m = (ModelProfileDocuments) this.documents.get(position);
        documentViewHolder.category.setText(m.getCategory());
        documentViewHolder.document.setText(m.getDocument());
        // The lambda captures this row's model. Because a recycled holder gets a new listener on
        // every bind, its button never opens an earlier row's document.
        documentViewHolder.openButton.setOnClickListener(v -> openDocument(m, v));
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_profile_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindDocument((DocumentViewHolder) viewHolder, position);
    }
}
