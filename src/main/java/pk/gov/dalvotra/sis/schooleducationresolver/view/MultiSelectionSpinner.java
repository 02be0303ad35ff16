/*
 * A Spinner that replaces its drop-down with a multi-choice dialog and shows the chosen items as
 * one comma-separated line. items, selected and savedSelected are parallel arrays of equal length,
 * created together by setItems, which must run before performClick, the getters or any
 * setSelection call. While the dialog is open, ticks change selected directly and the display text
 * is rebuilt at once. Confirm copies selected into savedSelected and notifies the listener.
 * Cancel, by button or dismissal, copies savedSelected back and restores the text captured when
 * the dialog opened. Every setSelection variant writes both arrays, so a programmatic selection
 * counts as confirmed.
 */
package pk.gov.dalvotra.sis.schooleducationresolver.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import pk.gov.dalvotra.sis.R;

public class MultiSelectionSpinner extends Spinner implements
        DialogInterface.OnMultiChoiceClickListener {
    /**
     * Labels shown in the dialog; selected holds one tick flag per label at the same index. Both
     * stay null until setItems runs.
     */
    String[] items = null;
    boolean[] selected = null;
    // selection state restored when the dialog is cancelled
    boolean[] savedSelected = null;
    String defaultText = "";
    /**
     * Display text captured when the dialog opens, so that cancelling can put the spinner back to
     * how it looked before any ticks.
     */
    String selectedItemsText = null;

    /**
     * The spinner's only adapter, holding the display string rather than the items; each update
     * clears it and adds the new text.
     */
    ArrayAdapter adapter;

    /**
     * On confirm, the three callbacks fire in this order: indices changed, strings changed, then
     * indices confirmed.
     */
    public interface ItemSelectionListener {
        void onSelectedIndicesChanged(List indices);

        void onSelectedIndicesConfirmed(List indices);

        void onSelectedStringsChanged(List strings);
    }

    private ItemSelectionListener listener;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Placeholder shown while nothing is selected.
        defaultText = context.getResources().getString(R.string.select_one);
        adapter = new ArrayAdapter(context, R.layout.multiselector_spinner_item);
        // Calls the parent directly, because this class's own setAdapter override always throws.
        super.setAdapter(adapter);
    }

    public void setListener(ItemSelectionListener ltnr) {
        listener = ltnr;
    }

    /**
     * Joins the ticked labels in item order with ", " between them. For example, items
     * {"A","B","C"} with selected {true,false,true} give "A, C", and nothing ticked gives "".
     */
    private String buildSelectedText() {
        StringBuilder sb = new StringBuilder();
        boolean foundOne = false;

        for (int i = 0; i < items.length; ++i) {
            if (selected[i] == true) {
                if (foundOne) {
                    sb.append(", ");
                }
                foundOne = true;

                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Returns a new list on each call; editing it does not change the selection.
     */
    public List<Integer> getSelectedIndices() {
        List<Integer> selection = new LinkedList<Integer>();
        for (int i = 0; i < items.length; ++i) {
            if (selected[i]) {
                selection.add(i);
            }
        }
        return selection;
    }

    public List<String> getSelectedStrings() {
        List<String> selection = new LinkedList<String>();

        for (int i = 0; i < items.length; ++i) {
            if (selected[i]) {
                selection.add(items[i]);
            }
        }
        return selection;
    }

    /**
     * Builds the same text as buildSelectedText, but returns "" instead of failing when setItems
     * has not yet been called.
     */
    public String getSelectedItemsAsString(){
        StringBuilder selectedItems = new StringBuilder();
        boolean foundOne = false;
        if(items != null) {
            for (int i = 0; i < items.length; ++i) {
                if (selected[i]) {
                    if (foundOne)
                        selectedItems.append(", ");
                    foundOne = true;
                    selectedItems.append(items[i]);
                }
            }
        }
        return selectedItems.toString();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The dialog passes the row index as which. The tick is applied straight away, so selected
        // always mirrors the dialog until it is confirmed or cancelled.
        if (selected != null && which < selected.length) {
            selected[which] = isChecked;
            adapter.clear();
            adapter.add(buildSelectedText());
            // With nothing ticked, the adapter ends up holding the empty string followed by the
            // placeholder.
            if (buildSelectedText().trim().equals("")) {
                adapter.add(defaultText);
            }
        } else {
            throw new IllegalArgumentException(
                    "Argument 'which' is out of bounds.");
        }
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String title = getResources().getString(R.string.select_item);
        String btnPositiveTitle = getResources().getString(R.string.confirm);
        String btnNegativeTitle = getResources().getString(R.string.cancel);
        builder.setTitle(title);
        // Passes the live selected array, so the dialog opens with the current ticks and onClick
        // keeps writing into that same array.
        builder.setMultiChoiceItems(items, selected, this);
        // Captured before the user can change anything; the cancel paths restore exactly this
        // text.
        selectedItemsText = getSelectedItemsAsString();
        builder.setPositiveButton(btnPositiveTitle,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Commits the dialog's ticks, so a later cancel restores to this state.
                        System.arraycopy(selected, 0, savedSelected, 0, selected.length);
                        listener.onSelectedIndicesChanged(getSelectedIndices());
                        listener.onSelectedStringsChanged(getSelectedStrings());
                        listener.onSelectedIndicesConfirmed(getSelectedIndices());
                    }
                });
        builder.setNegativeButton(btnNegativeTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                adapter.clear();
                adapter.add(selectedItemsText);
                if (selectedItemsText.equals("")) {
                    adapter.add(defaultText);
                }
                // Rolls back any ticks made in this session. The display was already restored from
                // the captured text, so it matches again.
                System.arraycopy(savedSelected, 0, selected, 0, savedSelected.length);
            }
        });
        // Covers dismissal by back press or an outside touch, which does not reach the negative
        // button. It does the same rollback.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                adapter.clear();
                adapter.add(selectedItemsText);
                if (selectedItemsText.equals("")) {
                    adapter.add(defaultText);
                }
                System.arraycopy(savedSelected, 0, selected, 0, savedSelected.length);
            }
        });
        builder.show();
        // Returning true tells the view system that the click was handled, so the normal drop-down
        // never opens.
        return (true);
    }

    /**
     * Replacing the items drops any earlier selection: both arrays are recreated with every flag
     * false, and the placeholder is shown.
     */
    public void setItems(List<String> itemList) {
        items = itemList.toArray(new String[itemList.size()]);
        selected = new boolean[items.length];
        savedSelected = new boolean[items.length];
        adapter.clear();
        adapter.add(defaultText);
        Arrays.fill(selected, false);
    }

    public void setItems(String[] items) {
        this.items = items;
        selected = new boolean[this.items.length];
        savedSelected = new boolean[this.items.length];
        adapter.clear();
        adapter.add(defaultText);
        Arrays.fill(selected, false);
    }

    /**
     * Clears both arrays, then ticks every item whose label equals one of the given strings.
     * Strings with no match are ignored, and repeated labels are all ticked. For example, items
     * {"A","B"} with selection {"B","X"} give {false,true}.
     */
    public void setSelection(List<String> selection) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
            savedSelected[i] = false;
        }
        for (String sel : selection) {
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(sel)) {
                    selected[j] = true;
                    savedSelected[j] = true;
                }
            }
        }
        adapter.clear();
        adapter.add(buildSelectedText());
        if (buildSelectedText().equals("")) {
            adapter.add(defaultText);
        }
    }

    public void setSelection(String[] selection) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
            savedSelected[i] = false;
        }
        for (String cell : selection) {
            for (int j = 0; j < items.length; ++j) {
                if (items[j].equals(cell)) {
                    selected[j] = true;
                    savedSelected[j] = true;
                }
            }
        }
        adapter.clear();
        adapter.add(buildSelectedText());
        if (buildSelectedText().equals("")) {
            adapter.add(defaultText);
        }
    }

    /**
     * Both arrays are cleared before the range check, so an out-of-range index throws with the
     * selection already emptied and the display not yet refreshed.
     */
    @Override
    public void setSelection(int index) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
            savedSelected[i] = false;
        }
        if (index >= 0 && index < selected.length) {
            selected[index] = true;
            savedSelected[index] = true;
        } else {
            throw new IllegalArgumentException("Index " + index
                    + " is out of bounds.");
        }
        adapter.clear();
        adapter.add(buildSelectedText());
        if (buildSelectedText().equals("")) {
            adapter.add(defaultText);
        }
    }

    /**
     * Indices are applied one at a time. A bad index throws after the earlier valid ones are set,
     * and the display text is not rebuilt.
     */
    public void setSelection(int[] selectedIndices) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
            savedSelected[i] = false;
        }
        for (int index : selectedIndices) {
            if (index >= 0 && index < selected.length) {
                selected[index] = true;
                savedSelected[index] = true;
            } else {
                throw new IllegalArgumentException("Index " + index
                        + " is out of bounds.");
            }
        }
        adapter.clear();
        adapter.add(buildSelectedText());
        if (buildSelectedText().equals("")) {
            adapter.add(defaultText);
        }
    }

    /**
     * Blocks outside adapters, because the display relies on the internal adapter holding only the
     * summary text.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        throw new RuntimeException(
                "setAdapter is not supported by MultiSelectSpinner.");
    }
}
