package com.caldaren.ECL_Learning_English;

import java.util.ArrayList;

/**
 * Listening practice of the questions the learner starred. FragmentStart opens it only when there
 * are some.
 */
public class MylisteningList extends Listening {
    @Override
    protected ArrayList<ListeningQuestion> listeningQuestions() {
        return dbHelper.getMyListeningList(loadSavedIds());
    }
}
