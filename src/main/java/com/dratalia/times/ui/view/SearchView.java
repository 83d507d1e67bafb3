/*
 * A search bar inflated from search_layout, made of a text input, a clear icon, a back button and
 * a suggestion list. Typing non-empty text shows the clear icon and the list, swaps in the
 * autocomplete adapter and asks the listener to refresh suggestions. Clearing the text restores
 * the default adapter and hides the list. The item-click and editor-action listeners are given
 * this view, and performSearch notifies the search listener and hides the keyboard. The back
 * button finishes the context as an Activity.
 */
package com.dratalia.times.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dratalia.times.R;

public class SearchView extends LinearLayout implements View.OnClickListener {

    private Context context;
    EditText input;
    private ImageView clearButton;
    private Button backButton;
    ListView tipsList;

    private ArrayAdapter<String> autoCompleteAdapter;
    private ArrayAdapter<String> defaultAdapter;

    private SearchListener searchListener;

    public interface SearchListener {
        void onRefreshAutoComplete(String input);

        void onSearch(String input);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        initViews();

    }

    private void initViews() {

        input = (EditText) this.findViewById(R.id.search_et_input);
        clearButton = (ImageView) this.findViewById(R.id.search_iv_delete);
        backButton = (Button) this.findViewById(R.id.search_btn_back);
        tipsList = (ListView) this.findViewById(R.id.search_lv_tips);
        tipsList.setOnItemClickListener(new SearchItemClickListener(this));
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        input.addTextChangedListener(new SearchTextWatcher());
        input.setOnClickListener(this);
        input.setOnEditorActionListener(new SearchEditorActionListener(this));

    }

    /**
     * The listener receives the input's current text, and the soft keyboard is then hidden for the
     * input's window.
     */
    void performSearch(String query) {

        if (searchListener != null) {
            searchListener.onSearch(input.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

    }

    public void setDefaultAdapter(ArrayAdapter<String> defaultAdapter) {
        this.defaultAdapter = defaultAdapter;
        // The default adapter is set on the list only if the list has none yet; otherwise it is
        // applied the next time the text becomes empty.
        if (tipsList.getAdapter() == null) {

            tipsList.setAdapter(this.defaultAdapter);
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * The adapter is only stored here and is applied on the next non-empty text change.
     */
    public void setAutoCompleteAdapter(ArrayAdapter<String> autoCompleteAdapter) {
        this.autoCompleteAdapter = autoCompleteAdapter;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.search_btn_back:
            ((Activity) context).finish();
            break;
        // Tapping the input shows the list again, even when the text is empty.
        case R.id.search_et_input:
            tipsList.setVisibility(VISIBLE);
            break;
        case R.id.search_iv_delete:
            // setText("") also calls onTextChanged with empty text, which hides the list and puts
            // back the default adapter.
            input.setText("");
            clearButton.setVisibility(View.GONE);
            break;
        default:
            break;
        }

    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(s.toString())) {
                clearButton.setVisibility(VISIBLE);
                tipsList.setVisibility(VISIBLE);

                if (autoCompleteAdapter != null) {

                    // The adapter is replaced only when it differs, so the list is not reset on
                    // every keystroke.
                    if (tipsList.getAdapter() != autoCompleteAdapter) {

                        tipsList.setAdapter(autoCompleteAdapter);
                    }

                }

                if (searchListener != null) {
                    // s + "" turns the CharSequence into a String.
                    searchListener.onRefreshAutoComplete(s + "");
                }
            } else {
                clearButton.setVisibility(View.GONE);
                if (defaultAdapter != null) {
                    tipsList.setAdapter(defaultAdapter);
                }

                tipsList.setVisibility(View.GONE);
            }

        }
    }

}
