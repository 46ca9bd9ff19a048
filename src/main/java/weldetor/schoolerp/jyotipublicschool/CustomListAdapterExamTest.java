/*
 * Shows an exam paper as a list of iwedCastExamTest questions, each row holding either radio
 * options for an "Objective" question or a free-text box for any other type, plus its marks and an
 * optional zoomable image. The answers entered so far are kept in two sparse maps keyed by list
 * position rather than in the row views, because a list reuses the same views for different
 * positions as it scrolls. On each getView the row's listeners are first detached, the stored
 * answer for the new position is restored, and then the listeners are tied to that position again.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class CustomListAdapterExamTest extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<iwedCastExamTest> recordItems;
    // Answers kept per position, so a recycled row shows the answer of the question it now holds.
    private final SparseIntArray checkedAnswers = new SparseIntArray();
    /**
     * Free-text answers by position; a position that has never been typed in is read back as an
     * empty string.
     */
    private final SparseArray<String> typedAnswers = new SparseArray<String>();

    public CustomListAdapterExamTest(Activity activity, List<iwedCastExamTest> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;
    }

    @Override
    public int getCount() {
        return recordItems.size();
    }

    @Override
    public Object getItem(int location) {
        return recordItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The text watcher is attached only when a row view is first inflated, so each edit box
        // has exactly one watcher; the watcher finds the position it serves through the view's
        // tag, which getView resets on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_examtest, null);
            final EditText newParagraph = (EditText) convertView.findViewById(R.id.edittextparagraph);
            newParagraph.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null tag marks a bind in progress, and the edit is then not stored.
                    Object tag = newParagraph.getTag();
                    if (tag != null) {
                        typedAnswers.put((Integer) tag, s.toString());
                    }
                }
            });
        }

        TextView question = (TextView) convertView.findViewById(R.id.question);
        RadioButton radiobutton = (RadioButton) convertView.findViewById(R.id.radiobutton);
        RadioButton radiobutton2 = (RadioButton) convertView.findViewById(R.id.radiobutton2);
        RadioButton radiobutton3 = (RadioButton) convertView.findViewById(R.id.radiobutton3);
        RadioButton radiobutton4 = (RadioButton) convertView.findViewById(R.id.radiobutton4);
        RadioGroup RG = (RadioGroup) convertView.findViewById(R.id.radio);
        EditText paragraphquestion = (EditText) convertView.findViewById(R.id.edittextparagraph);
        final ImageView imgExamHint = (ImageView) convertView.findViewById(R.id.img_take_exam_hint);
        TextView questionmark = (TextView) convertView.findViewById(R.id.questionmark);

        final int row = position;
        // The tag is cleared before setText because setText fires the watcher: if a view moved
        // from row 0 to row 5 kept tag 0, row 5's restored text would be written over row 0's
        // answer.
        paragraphquestion.setTag(null);
        paragraphquestion.setText(typedAnswers.get(row, ""));
        paragraphquestion.setTag(row);

        // The old listener still points at the row this view showed before, so clearCheck or check
        // would store the new row's state under that old position; detaching it first avoids this.
        RG.setOnCheckedChangeListener(null);
        // The map holds the id of the checked radio button, and -1 stands for no choice, which is
        // also the id a RadioGroup reports after clearCheck.
        int checked = checkedAnswers.get(row, -1);
        if (checked == -1) {
            RG.clearCheck();
        } else {
            RG.check(checked);
        }
        // The new listener captures this call's position, so later taps are stored for the
        // question now shown.
        RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedAnswers.put(row, checkedId);
            }
        });

        // The record is final so the image click listener can read its image link when the user
        // taps.
        final iwedCastExamTest m = recordItems.get(position);
        question.setText(m.getQuestion());

        questionmark.setText("Marks - " + m.getQuestion_marks());

        // Options b to d are first made visible so a row recycled from a question that hid them
        // starts clear; each option whose text is "NA" in any letter case is then hidden.
        if (m.getQuestion_type().equalsIgnoreCase("Objective")) {
            paragraphquestion.setVisibility(View.GONE);
            radiobutton2.setVisibility(View.VISIBLE);
            radiobutton3.setVisibility(View.VISIBLE);
            radiobutton4.setVisibility(View.VISIBLE);
            if (m.getOptiona().equalsIgnoreCase("NA")) {
                radiobutton.setVisibility(View.GONE);
            } else {
                radiobutton.setVisibility(View.VISIBLE);
                radiobutton.setText(m.getOptiona());
            }
            if (m.getOptionb().equalsIgnoreCase("NA")) {
                radiobutton2.setVisibility(View.GONE);
            } else {
                radiobutton2.setVisibility(View.VISIBLE);
                radiobutton2.setText(m.getOptionb());
            }
            if (m.getOptionc().equalsIgnoreCase("NA")) {
                radiobutton3.setVisibility(View.GONE);
            } else {
                radiobutton3.setVisibility(View.VISIBLE);
                radiobutton3.setText(m.getOptionc());
            }
            if (m.getOptiond().equalsIgnoreCase("NA")) {
                radiobutton4.setVisibility(View.GONE);
            } else {
                radiobutton4.setVisibility(View.VISIBLE);
                radiobutton4.setText(m.getOptiond());
            }
        } else {
            // Any type other than "Objective" shows only the text box and hides all four options.
            paragraphquestion.setVisibility(View.VISIBLE);
            radiobutton.setVisibility(View.GONE);
            radiobutton2.setVisibility(View.GONE);
            radiobutton3.setVisibility(View.GONE);
            radiobutton4.setVisibility(View.GONE);
        }

        // An empty image field or "NA" hides the image; any other value is loaded by Glide as the
        // image source.
        if ((m.getQuestion_image().equalsIgnoreCase(""))
                || (m.getQuestion_image().equalsIgnoreCase("NA"))) {
            imgExamHint.setVisibility(View.GONE);
        } else {
            imgExamHint.setVisibility(View.VISIBLE);
            Glide.with(activity).load(m.getQuestion_image()).into(imgExamHint);
            imgExamHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the image opens ActivityZoom with this question's image link in the
                    // "IMAGE_LINK" extra.
                    Intent intent_simage = new Intent(activity, ActivityZoom.class);
                    intent_simage.putExtra("IMAGE_LINK", m.getQuestion_image());
                    activity.startActivity(intent_simage);
                }
            });
        }
        return convertView;
    }
}
