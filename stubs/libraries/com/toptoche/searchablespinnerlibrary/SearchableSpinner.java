// Stand-in for the com.toptoche.searchablespinnerlibrary library (a searchable spinner), which no
// Maven registry serves; written from how this app calls it.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner whose items are picked from a dialog with a search box: typing narrows the list to
 * the items whose text contains the typed text, and tapping one selects it in the spinner.
 */
public class SearchableSpinner extends Spinner {

    private String title;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The title shown above the search box.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null || !isEnabled()) {
            return super.performClick();
        }
        showSearchDialog(adapter);
        return true;
    }

    private void showSearchDialog(SpinnerAdapter adapter) {
        final List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        final List<Object> shown = new ArrayList<>(items);
        final ArrayAdapter<Object> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, shown);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(24, 16, 24, 0);
        EditText search = new EditText(getContext());
        search.setSingleLine(true);
        search.setHint(android.R.string.search_go);
        content.addView(search);
        ListView list = new ListView(getContext());
        list.setAdapter(listAdapter);
        content.addView(list);

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase();
                shown.clear();
                for (Object item : items) {
                    // An item stays when the typed text appears anywhere in its text, unlike the
                    // library, which filters through ArrayAdapter's filter and so keeps only items
                    // whose text, or one of its words, starts with the typed text.
                    if (String.valueOf(item).toLowerCase().contains(query)) {
                        shown.add(item);
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSearchableItemClicked(shown.get(position), position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Selects the item in the spinner; position is its place in the searched list, and the
     * spinner position is found from the item itself.
     */
    public void onSearchableItemClicked(Object item, int position) {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object candidate = adapter.getItem(i);
            if (candidate == item || (candidate != null && candidate.equals(item))) {
                setSelection(i);
                return;
            }
        }
    }
}
