package h6;

/**
 * Told which row of a complaint resolver list was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
