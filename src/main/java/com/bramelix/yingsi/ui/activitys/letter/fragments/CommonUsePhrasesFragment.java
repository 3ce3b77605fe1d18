/*
 * Lists common phrases in a vertical RecyclerView and reports the text of a tapped row to a
 * registered OnPhraseSelectedListener. newInstance stores a type in the fragment arguments.
 * onViewCreated binds the view, reads that type, builds the adapter over the phrases list and
 * refreshes it. setPhrases refills that same list in place, and refreshAdapter must follow to
 * redraw. refreshAdapter needs the adapter that initRecyclerView creates, so it can only run after
 * that.
 */
package com.bramelix.yingsi.ui.activitys.letter.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.home.MsgSessionCommonUseTextEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseFragment;
import unnamed.PhraseAdapter;

/**
 * 常用语
 */
public class CommonUsePhrasesFragment extends BaseFragment {

    @BindView(R.id.common_use_phraes_recycler_view)
    public RecyclerView recyclerView;

    private static final int SENDER_USER = 1;
    private static final int RECEIVER_USER = 2;

    public int type;

    public PhraseAdapter adapter;
    public List<MsgSessionCommonUseTextEntity> phrases;

    public OnPhraseSelectedListener listener;

    private void onPhraseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter built over this same list, so it indexes phrases
        // directly. A null row is skipped, and nothing is sent when no listener is set.
        MsgSessionCommonUseTextEntity entity = phrases.get(position);
        if (entity == null) return;

        if (listener != null) {
            listener.onPhraseSelected(entity.getText());
        }
    }

    @Override
    public void onViewCreated(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to SENDER_USER. With no arguments bundle at all, type keeps
            // its default of 0.
            type = bundle.getInt("b_key_type", SENDER_USER);
        }

        initRecyclerView();

        refreshAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_words;
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps a list that setPhrases filled before the view existed, so phrases set early show
        // up once refreshAdapter runs.
        if (phrases == null) {
            phrases = new ArrayList<>();
        }
        adapter = new PhraseAdapter(phrases);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) ->
                onPhraseItemClick(adapter1, view, position));
    }

    public void setPhrases(List<MsgSessionCommonUseTextEntity> phrases) {
        if (this.phrases == null) {
            this.phrases = new ArrayList<>();
        }

        // The list is cleared first, so null or empty input leaves it empty rather than keeping
        // the old phrases. For example, setPhrases(null) after three phrases leaves zero.
        this.phrases.clear();
        if (phrases == null || phrases.size() == 0) return;
        this.phrases.addAll(phrases);
    }

    public void refreshAdapter() {
        // This throws if called before initRecyclerView, because adapter is only created there.
        // setPhrases alone does not redraw the list.
        adapter.notifyDataSetChanged();
    }

    public static CommonUsePhrasesFragment newInstanceOfType1() {
        return newInstance(SENDER_USER);
    }

    public static CommonUsePhrasesFragment newInstanceOfType2() {
        return newInstance(RECEIVER_USER);
    }

    /**
     * The type goes into the arguments bundle under b_key_type, which onViewCreated reads back.
     */
    public static CommonUsePhrasesFragment newInstance(int type) {
        CommonUsePhrasesFragment instance = new CommonUsePhrasesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("b_key_type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setOnPhraseSelectedListener(OnPhraseSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPhraseSelectedListener {
        void onPhraseSelected(String phrase);
    }

}
