package listener;

/** A pick in a list dialog: the item's position and its text. */
public interface ItemClickListener {
    void onItemClick(int position, String text);
}
