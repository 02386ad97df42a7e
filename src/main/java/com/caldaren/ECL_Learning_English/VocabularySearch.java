package com.caldaren.ECL_Learning_English;

import java.util.ArrayList;

/**
 * The vocabulary list narrowed to the words whose word or meaning contains the text searched on
 * the start screen, with the same cards, speech and star.
 */
public class VocabularySearch extends VocabularyList {
    @Override
    protected ArrayList<VocabularyItem> loadVocabulary() {
        return dbHelper.getVocabularySearch(getIntent().getStringExtra("VOCABULRYSEARCH"));
    }
}
