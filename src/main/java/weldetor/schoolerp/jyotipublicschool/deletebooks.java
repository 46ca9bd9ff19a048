/*
 * Reuses ReaderActivity's book list and request helpers to delete books. onCreate lets the parent
 * build the screen, then sets a click listener on its listView; a tap asks for confirmation and,
 * on Delete, takes the parent's params(), adds modify=delete and the book's id, and sends them
 * through post(). recordList and adapter are the parent's shared state, and the deleted book is
 * removed from that list in post's response callback.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Map;

/** The library's books, as ReaderActivity lists them; a tapped book is deleted after a confirmation. */
public class deletebooks extends ReaderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Delete Books");
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The book object is captured before the dialog opens, and remove(book) later removes
            // that object rather than whatever row sits at the old position.
            final iwedCastAttendanceShow book = recordList.get(position);
            new AlertDialog.Builder(this).setTitle("Delete " + book.getSubtitle() + "?")
                    .setPositiveButton("Delete", (dialog, which) -> {
                        Map<String, String> params = params();
                        params.put("modify", "delete");
                        params.put("deleteid", book.getBookid());
                        post(params, response -> {
                            // The server's reply text is shown as is, and the row is removed
                            // whatever that text says.
                            Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                            recordList.remove(book);
                            adapter.notifyDataSetChanged();
                        });
                    })
                    .setNegativeButton("Cancel", null).show();
        });
    }
}
