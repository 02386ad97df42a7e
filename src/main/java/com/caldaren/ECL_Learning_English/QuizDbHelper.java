package com.caldaren.ECL_Learning_English;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

/**
 * Single shared helper over the database file DB_NAME. Every query method reads through
 * getReadableDatabase() and returns a newly built list, which is empty when nothing matches.
 */
public class QuizDbHelper extends SQLiteOpenHelper
{
    /**
     * The file name is public. Renaming it makes SQLiteOpenHelper open a different file, so none
     * of the tables read below would be found there.
     */
    public  static final String DB_NAME = "ECLDB12.db";
    /**
     * With version 1, onUpgrade is never called. Raising this number calls onUpgrade, which
     * changes nothing.
     */
    private static final int DB_VERSION = 1;
    private Context mContext;
    /**
     * Guarded by the synchronized getInstance, so only one helper exists per process.
     */
    private static QuizDbHelper instance;
    /**
     * Holds whatever getReadableDatabase() returned last. Every query method reassigns it before
     * use, so no method relies on an earlier value.
     */
    public SQLiteDatabase db;

    //Instance DB Constructor to create DB Files
    private QuizDbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
        // Toasts in getCustomQuestion use this context. Only the context from the first
        // getInstance call is ever stored.
        mContext = context;
    }

    //Instance DB Helper
    public static synchronized QuizDbHelper getInstance(Context context)
    {
        // The check runs inside a synchronized method, so two threads cannot each build a helper.
        // Later calls ignore the context they pass.
        if (instance == null) {
            instance = new QuizDbHelper(context);
        }
        return instance;
    }

    /**
     * Only keeps the handle. No tables are created here, so listening_list, quiz_question and
     * vocabularyList are not made by this class.
     */
    @Override
    public void onCreate(SQLiteDatabase database)
    {
        db = database;
    }

    /**
     * Intentionally empty. A higher DB_VERSION would reach this method and leave the schema as it
     * is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }


    //Getting Listening Questions from DB
    public ArrayList<ListeningQuestion> getAllListening()
    {
        //Creating arraylist to store retrieved Listening questions
        ArrayList<ListeningQuestion> listeningQList = new ArrayList<>();
        //Retrieving DB for read only
        db = getReadableDatabase();

        //Making sure that connection to  Db existing properly - Journal mode Checking = Delete mode
        db.execSQL("PRAGMA WAL_mode=DELETE" );
        //All listenings Selecting
        Cursor cursor = db.rawQuery("SELECT * FROM listening_list", null);
        //If cursor returning value to 1st position
        if (cursor.moveToFirst())
        {
            do
            {
                //Getting all values to arraylist
                ListeningQuestion listeningQuestion = new ListeningQuestion();
                // getColumnIndex returns -1 for a name the table lacks, and reading index -1
                // throws. Column names here must match the table exactly.
                listeningQuestion.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                listeningQuestion.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                listeningQuestion.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                listeningQuestion.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                listeningQuestion.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                listeningQuestion.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                listeningQuestion.setAnswerNr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                listeningQuestion.setDifficulty(cursor.getString(cursor.getColumnIndex("difficulty")));
                listeningQList.add(listeningQuestion);
            } while (cursor.moveToNext());
        }
        //Cursor closing
        cursor.close();
        //Returning arraylist which contains listening question
        return listeningQList;
    }

    //Getting Quiz Questions from DB
    public ArrayList<Question> getAllQuestion()
    {
        //Creating arraylist to store retrieved Quiz questions
        ArrayList<Question> questionList = new ArrayList<>();
        //Retrieving DB for read only
        db = getReadableDatabase();
        //Making sure that connection to  Db existing properly - Journal mode Checking = Delete mode
        db.execSQL("PRAGMA WAL_mode=DELETE" );

        // This path does not read category, so questions from here have no category set.
        Cursor cursor = db.rawQuery("SELECT * FROM quiz_question", null); //All questions Selecting
        //If cursor returning value to 1st position
        if (cursor.moveToFirst())
        {
            do
            {
                Question question = new Question();
                question.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                question.setAnswerNr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                question.setDifficulty(cursor.getString(cursor.getColumnIndex("difficulty")));
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        //Cursor closing
        cursor.close();
        //Returning arraylist which contains quiz question
        return questionList;
    }

    //Getting all Vocabulary words
    public ArrayList<VocabularyItem> getAllVocabulary()
    {
        //Creating arraylist to store retrieved Vocabularies
        ArrayList<VocabularyItem> vocabularyList = new ArrayList<>();
        //Retrieving DB for read only
        db = getReadableDatabase();
        //All vocabularies Selecting
        Cursor cursor = db.rawQuery("SELECT * FROM vocabularyList", null);

        //If cursor returning value to 1st position
        if (cursor.moveToFirst())
        {
            do
            {
                //Getting all values to arraylist
                VocabularyItem vocabularyItem = new VocabularyItem();
                // The same six vocabulary columns are read in getMyVocabularyList and
                // getVocabularySearch, so a schema change must update all three.
                vocabularyItem.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                vocabularyItem.setmWord(cursor.getString(cursor.getColumnIndex("word")));
                vocabularyItem.setmEnglishMeaning(cursor.getString(cursor.getColumnIndex("english_meaning")));
                vocabularyItem.setmExample(cursor.getString(cursor.getColumnIndex("example")));
                vocabularyItem.setmLevel(cursor.getString(cursor.getColumnIndex("level")));
                vocabularyItem.setmImage(cursor.getString(cursor.getColumnIndex("image")));
                vocabularyList.add(vocabularyItem);
            } while (cursor.moveToNext());
        }
        //Cursor closing
        cursor.close();
        //Returning arraylist which contains vocabularies
        return vocabularyList;
    }

    // smart learning Quizes getting which are marked as not new-learned ("No")
    public  ArrayList<Question> getNewQuestion()
    {
        //Creating arraylist to store questions
        ArrayList<Question> newQuestionList = new ArrayList<>();
        //Retrieving DB for read only
        db = getReadableDatabase();
        //Making sure that connection to  Db existing properly - Journal mode Checking = Delete mode
        db.execSQL("PRAGMA WAL_mode=DELETE" );

        //All quiz questions Selecting where the new column contains "No"
        Cursor c = db.rawQuery("SELECT * FROM quiz_question WHERE new LIKE '%No%'", null);
        //If "C" cursor is enabled to get required data
        if(c.moveToFirst())
        {
            do {
                //Getting all values to arraylist
                Question question = new Question();
                question.setId(c.getInt(c.getColumnIndex("_id")));
                question.setQuestion(c.getString(c.getColumnIndex("question")));
                question.setOption1(c.getString(c.getColumnIndex("option1")));
                question.setOption2(c.getString(c.getColumnIndex("option2")));
                question.setOption3(c.getString(c.getColumnIndex("option3")));
                question.setOption4(c.getString(c.getColumnIndex("option4")));
                question.setAnswerNr(c.getInt(c.getColumnIndex("answer_nr")));
                question.setDifficulty(c.getString(c.getColumnIndex("difficulty")));
                question.setCategory(c.getString(c.getColumnIndex("category")));
                // Rows come from LIKE '%No%', which matches "No" anywhere in the value and ignores
                // ASCII case. Values such as "no" or "None" also qualify.
                question.setNewecl(c.getString(c.getColumnIndex("new")));
                newQuestionList.add(question);
            }while (c.moveToNext());
        }
        //Cursor closing
        c.close();

        //Returning arraylist which contains quiz questions
        return newQuestionList;
    }

    //Getting quiz questions which were answered wrongly, by their IDs
    public ArrayList<Question> getWrongQuestion(ArrayList<Integer> wrongQuestionIDs) {

        //Creating arraylist to store question values
        ArrayList<Question> wrongQuestionList = new ArrayList<>();
        // No ids ask for no rows; the query below would select every row without a WHERE clause.
        if (wrongQuestionIDs.isEmpty()) {
            return wrongQuestionList;
        }
        //Retrieving DB for read only
        db = getReadableDatabase();
        //Getting arraylists values based on size of the array
        String[] questionID = new String[wrongQuestionIDs.size()];
        // Turns each id into a string for binding, e.g. [4, 9] becomes {"4", "9"}.
        for (int j = 0; j < wrongQuestionIDs.size(); j++) {
            int id = wrongQuestionIDs.get(j);
            String idString = Integer.toString(id);
            questionID[j] = idString;
        }
        //Selecting Quiz questions based on wrongly selected answer question's ID
        String queryRequest = "";

        // Rewrites the same strings as the first loop and builds one placeholder per id. For [4,
        // 9] the result is "_id = ?  OR _id = ? " with args {"4", "9"}.
        for (int i = 0; i < wrongQuestionIDs.size(); i++){
            int id = wrongQuestionIDs.get(i);
            String idString = Integer.toString(id);
            questionID[i] = idString;
            // The first id starts the clause. Every later id is joined with OR, so placeholder
            // count always equals array length.
            if(i == 0){
                queryRequest = "_id = ? ";
            }else{
                queryRequest = queryRequest.concat(" OR _id = ? ");
            }
        }
        // There is no ORDER BY, so rows come in the query's order, not the list's order. A
        // duplicate id repeats a placeholder but still matches its row only once.
        Cursor cursor = db.query("quiz_question", null, queryRequest , questionID, null, null, null);
        //If cursor returning value to 1st position
        if (cursor.moveToFirst()) {
            do {
                //Getting all values to arraylist
                Question question = new Question();
                question.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                question.setAnswerNr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                question.setDifficulty(cursor.getString(cursor.getColumnIndex("difficulty")));
                // Unlike getAllQuestion, this path fills category.
                question.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                wrongQuestionList.add(question);
            } while (cursor.moveToNext());
        }
        //Cursor closing
        cursor.close();
        //Returning arraylist which contains quiz questions
        return wrongQuestionList;
    }

    //Getting customized vocabulary list which is created by user
    public ArrayList<VocabularyItem> getMyVocabularyList(ArrayList<Integer> rememberedVocabularyIDs) {
        //Creating arraylist to store vocabularies
        ArrayList<VocabularyItem> vocabularyList = new ArrayList<>();
        // No ids ask for no rows, as in getWrongQuestion.
        if (rememberedVocabularyIDs.isEmpty()) {
            return vocabularyList;
        }
        //Retrieving DB for read only
        db = getReadableDatabase();
        //Getting indexes of the vacabularies
        String[] vocabularyID = new String[rememberedVocabularyIDs.size()];
        //Values of the arraylist are getting and place it to strings
        for (int j = 0; j < rememberedVocabularyIDs.size(); j++) {
            int id = rememberedVocabularyIDs.get(j);
            String idString = Integer.toString(id);
            vocabularyID[j] = idString;
        }

        //Searching db with string values as index values
        String queryRequest = "";

        // Same builder as getWrongQuestion against vocabularyList. For [2, 7] the result is "_id =
        // ?  OR _id = ? " with {"2", "7"}.
        for (int i = 0; i < rememberedVocabularyIDs.size(); i++){
            int id = rememberedVocabularyIDs.get(i);
            String idString = Integer.toString(id);
            vocabularyID[i] = idString;
            if(i == 0){
                queryRequest = "_id = ? ";
            }else{
                queryRequest = queryRequest.concat(" OR _id = ? ");
            }
        }
        //Getting dw values based on string values of vocabulary id
        Cursor cursor = db.query("vocabularyList", null, queryRequest , vocabularyID, null, null, null);
        //If cursor returning value to 1st position
        if (cursor.moveToFirst()) {
            do {
                //Getting all values to arraylist
                VocabularyItem vocabularyItem = new VocabularyItem();
                vocabularyItem.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                vocabularyItem.setmWord(cursor.getString(cursor.getColumnIndex("word")));
                vocabularyItem.setmEnglishMeaning(cursor.getString(cursor.getColumnIndex("english_meaning")));
                vocabularyItem.setmExample(cursor.getString(cursor.getColumnIndex("example")));
                vocabularyItem.setmLevel(cursor.getString(cursor.getColumnIndex("level")));
                vocabularyItem.setmImage(cursor.getString(cursor.getColumnIndex("image")));
                vocabularyList.add(vocabularyItem);
            } while (cursor.moveToNext());
        }
        //Cursor closing
        cursor.close();
        //Returning arraylist which contains vocabularies
        return vocabularyList;
    }


    //Getting customized listening list which is created by user
    public ArrayList<ListeningQuestion> getMyListeningList(ArrayList<Integer> myListeningIDs) {
        //Creating arraylist to store listning questions
        ArrayList<ListeningQuestion> listeningQuestionArrayList = new ArrayList<>();
        // No ids ask for no rows, as in getWrongQuestion.
        if (myListeningIDs.isEmpty()) {
            return listeningQuestionArrayList;
        }
        //Retrieving DB for read only
        db = getReadableDatabase();
        //Getting indexes of the listening questions
        String[] listeningID = new String[myListeningIDs.size()];
        //Values of the arraylist are getting and place it to strings
        for (int j = 0; j < myListeningIDs.size(); j++) {
            int id = myListeningIDs.get(j);
            String idString = Integer.toString(id);
            listeningID[j] = idString;
        }
        //Searching db with string values as index values
        String queryRequest = "";

        // Same placeholder builder for listening_list. The arguments must stay in step with the
        // "?" count.
        for (int i = 0; i < myListeningIDs.size(); i++){
            int id = myListeningIDs.get(i);
            String idString = Integer.toString(id);
            listeningID[i] = idString;
            if(i == 0){
                queryRequest = "_id = ? ";
            }else{
                queryRequest = queryRequest.concat(" OR _id = ? ");
            }
        }
        //Getting db values based on string values of listening question id
        Cursor cursor = db.query("listening_list", null, queryRequest , listeningID, null, null, null);

        //If cursor returning value to 1st position
        if (cursor.moveToFirst()) {
            do {
                //Getting all values to arraylist
                ListeningQuestion listeningQuestion = new ListeningQuestion();
                listeningQuestion.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                listeningQuestion.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                listeningQuestion.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                listeningQuestion.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                listeningQuestion.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                listeningQuestion.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                listeningQuestion.setAnswerNr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                listeningQuestion.setDifficulty(cursor.getString(cursor.getColumnIndex("difficulty")));
                listeningQuestionArrayList.add(listeningQuestion);
            } while (cursor.moveToNext());
        }
        //Cursor closing
        cursor.close();
        //Returning arraylist which contains listening question
        return listeningQuestionArrayList;

    }

    //Smart Search in Quizes
    public ArrayList<Question> getSearchedQuestion(String searchedQuestion)
    {
        //Creating arraylist to store questions
        ArrayList<Question> searchedQuestionList = new ArrayList<>();
        //Retrieving DB for read only
        db = getReadableDatabase();
        //Making sure that connection to  Db existing properly - Journal mode Checking = Delete mode
        db.execSQL("PRAGMA WAL_mode=DELETE" );

        //Searched text is bound as an argument, not written into the SQL
        String pattern = "%" + searchedQuestion + "%";
        // The pattern is bound once per "?", so the array needs five copies in the order the
        // columns appear. "cat" becomes "%cat%" and matches any of the five text columns, ignoring
        // ASCII case. "%" or "_" typed by the user also act as wildcards. An empty term gives
        // "%%", which matches every row where any listed column is non-null. A null term becomes
        // "%null%" through string concatenation.
        Cursor c = db.rawQuery("SELECT * FROM quiz_question WHERE question LIKE ? OR option1 LIKE ? OR option2 LIKE ? OR option3 LIKE ? OR option4 LIKE ?", new String[]{pattern, pattern, pattern, pattern, pattern});
        if(c.moveToFirst())
        {
            do {
                Question question = new Question();
                question.setId(c.getInt(c.getColumnIndex("_id")));
                question.setQuestion(c.getString(c.getColumnIndex("question")));
                question.setOption1(c.getString(c.getColumnIndex("option1")));
                question.setOption2(c.getString(c.getColumnIndex("option2")));
                question.setOption3(c.getString(c.getColumnIndex("option3")));
                question.setOption4(c.getString(c.getColumnIndex("option4")));
                question.setAnswerNr(c.getInt(c.getColumnIndex("answer_nr")));
                question.setDifficulty(c.getString(c.getColumnIndex("difficulty")));
                searchedQuestionList.add(question);
            }while (c.moveToNext());
        }
        //Cursor closing
        c.close();

        //Returning arraylist which contains quiz questions
        return searchedQuestionList;
    }

    //Smart Search in Vocabularies
    public ArrayList<VocabularyItem> getVocabularySearch(String searchedTerm)
    {
        //Creating arraylist to store vocabularies
        ArrayList<VocabularyItem> vocabularySearchList = new ArrayList<>();
        //Retrieving DB for read only
        db = getReadableDatabase();
        //Making sure that connection to  Db existing properly - Journal mode Checking = Delete mode
        db.execSQL("PRAGMA WAL_mode=DELETE" );
        //Selecting vocabularies where word and english meaning contains searched strings
        String pattern = "%" + searchedTerm + "%";
        // Two placeholders, two copies of the pattern. A row matches when either word or
        // english_meaning contains the term. The wildcard and case rules are the same as in
        // getSearchedQuestion.
        Cursor c = db.rawQuery("SELECT * FROM vocabularyList WHERE word LIKE ? OR english_meaning LIKE ?", new String[]{pattern, pattern});
        if(c.moveToFirst())
        {
            do {
                //Getting all values to arraylist
                VocabularyItem vocabularyItem = new VocabularyItem();
                vocabularyItem.set_id(c.getInt(c.getColumnIndex("_id")));
                vocabularyItem.setmWord(c.getString(c.getColumnIndex("word")));
                vocabularyItem.setmEnglishMeaning(c.getString(c.getColumnIndex("english_meaning")));
                vocabularyItem.setmExample(c.getString(c.getColumnIndex("example")));
                vocabularyItem.setmLevel(c.getString(c.getColumnIndex("level")));
                vocabularyItem.setmImage(c.getString(c.getColumnIndex("image")));
                vocabularySearchList.add(vocabularyItem);
            }while (c.moveToNext());
        }
        //Cursor closing
        c.close();
        //Returning arraylist which contains vocabularies
        return vocabularySearchList;
    }

    //Customized Quiz Questions getting by user
    public ArrayList<Question> getCustomQuestion(ArrayList<String> selectedLevels, ArrayList<String> selectedCategories) {

        //Creating arraylist to store questions
        ArrayList<Question> questionList = new ArrayList<>();
        //Retrieving DB for read only
        db = getReadableDatabase();

        //get arraylists values based on size of the array
        String[] selectionArgs = {};

            //General variables
            String selectionCategory = null;

        //if user selected something from difficulty level list
                if(selectedLevels.size() != 0)
                {
                    //With one to three levels selected, at least one category is needed
                    if(selectedLevels.size() <= 3 && selectedCategories.size() == 0)
                    {
                        // Toast.makeText needs a thread with a Looper, so this method is meant to
                        // be called from the UI thread. The message uses the context from the
                        // first getInstance call.
                        Toast.makeText(mContext, "Please Select Category(s)", Toast.LENGTH_SHORT).show();
                        YoYo.with(Techniques.Swing)//Swing technique to apply to button
                                .duration(500)
                                .playOn(LearningActivityOptions.vocabularyCategory);
                        YoYo.with(Techniques.Swing)
                                .duration(500)
                                .playOn(LearningActivityOptions.grammarCategory);
                        YoYo.with(Techniques.Swing)
                                .duration(500)
                                .playOn(LearningActivityOptions.idiomCategory);
                        YoYo.with(Techniques.Swing)
                                .duration(500)
                                .playOn(LearningActivityOptions.propositionCategory);
                        // Returns the empty list before any query runs when one to three levels
                        // and no categories are chosen. After the warning, the caller receives an
                        // empty result.
                        return questionList;
                    }
                }else{
                    // No level chosen at all: the user is warned and the level buttons swing.
                    Toast.makeText(mContext, "Please Select Level(s)", Toast.LENGTH_SHORT).show();
                    //Changing attributes of buttons while selected
                    YoYo.with(Techniques.Swing)
                            .duration(500)
                            .playOn(LearningActivityOptions.easyLevel);
                    YoYo.with(Techniques.Swing)
                            .duration(500)
                            .playOn(LearningActivityOptions.mediumLevel);
                    YoYo.with(Techniques.Swing)
                            .duration(500)
                            .playOn(LearningActivityOptions.hardLevel);
                    // Returns early with an empty list, so no query runs without a level.
                    return questionList;
                }



        //Selection built from every combination of selected level and selected category
                    if(selectedCategories.size() == 1)
                    {
                        // Only 1 to 4 categories combined with 1 to 3 levels set a filter. Any
                        // other count leaves selectionCategory null, and db.query with a null
                        // selection applies no WHERE clause. Each clause is "difficulty = ? AND
                        // category = ?". AND binds tighter than OR, so each pair is tested as a
                        // unit without parentheses.
                        if(selectedLevels.size() == 1) { //1 level + Selected categorises
                            // One pair. Levels [L1] and categories [C1] give args {L1, C1}.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0)};
                            selectionCategory = "difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 2) { //2 levels + Selected categorises
                            // Arguments go in placeholder order, two per pair: (level 0, cat 0),
                            // (level 1, cat 0). Levels [L1, L2] and [C1] give {L1, C1, L2, C1}.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(0)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 3) { //3 levels + Selected categorises
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(0), selectedLevels.get(2), selectedCategories.get(0)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                    }
                    // Two categories. Every selected level is paired with each category, giving
                    // levels × 2 pairs.
                    if(selectedCategories.size() == 2) //So, User choosed 2 categories
                    {
                        if(selectedLevels.size() == 1) { //1 level + Selected categorises
                            // One level against both categories: {L1, C1, L1, C2}.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 2) { //2 levels + Selected categorises
                            // Pair order is (L0,C0), (L1,C0), (L0,C1), (L1,C1), giving 4 pairs and
                            // 8 args. Because the pairs are ORed, this order does not change which
                            // rows match.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1),selectedLevels.get(1), selectedCategories.get(1)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 3) { //3 levels + Selected categorises
                            // 3 levels × 2 categories give 6 pairs and 12 args, grouped by
                            // category.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(0), selectedLevels.get(2), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1), selectedLevels.get(1), selectedCategories.get(1), selectedLevels.get(2), selectedCategories.get(1)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                    }
                    // Three categories: levels × 3 pairs.
                    if(selectedCategories.size() == 3) //So, User choosed 3 categories
                    {
                        if(selectedLevels.size() == 1) { //1 level + Selected categorises
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1), selectedLevels.get(0), selectedCategories.get(2)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 2) { //2 levels + Selected categorises
                            // Here pairs are grouped by level: (L0,C0), (L0,C1), (L0,C2), then
                            // (L1,…). That is 6 pairs and 12 args. Only matching counts matter,
                            // not the grouping.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1), selectedLevels.get(0), selectedCategories.get(2), selectedLevels.get(1), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(1), selectedLevels.get(1), selectedCategories.get(2)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 3) { //3 levels + Selected categorises
                            // 3 × 3 gives 9 pairs and 18 args, grouped by category. The string
                            // below must hold exactly nine "difficulty = ? AND category = ?"
                            // clauses.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(0), selectedLevels.get(2), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1), selectedLevels.get(1), selectedCategories.get(1), selectedLevels.get(2), selectedCategories.get(1), selectedLevels.get(0), selectedCategories.get(2), selectedLevels.get(1), selectedCategories.get(2), selectedLevels.get(2), selectedCategories.get(2)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                    }
                    // Four categories: levels × 4 pairs.
                    if(selectedCategories.size() == 4) //So, User choosed 4 categories
                    {
                        if(selectedLevels.size() == 1) { //1 level + Selected categorises
                            // One level against four categories: 4 pairs, 8 args.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1), selectedLevels.get(0), selectedCategories.get(2), selectedLevels.get(0), selectedCategories.get(3)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 2) { //2 levels + Selected categorises
                            // 2 × 4 gives 8 pairs and 16 args, grouped by level.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1), selectedLevels.get(0), selectedCategories.get(2), selectedLevels.get(0), selectedCategories.get(3), selectedLevels.get(1), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(1), selectedLevels.get(1), selectedCategories.get(2), selectedLevels.get(1), selectedCategories.get(3)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                        if(selectedLevels.size() == 3) { //3 levels + Selected categorises
                            // 3 × 4 gives 12 pairs and 24 args, grouped by category. Adding a
                            // fourth level would need a new branch here, since no branch handles
                            // it.
                            selectionArgs = new String[]{selectedLevels.get(0), selectedCategories.get(0), selectedLevels.get(1), selectedCategories.get(0), selectedLevels.get(2), selectedCategories.get(0), selectedLevels.get(0), selectedCategories.get(1), selectedLevels.get(1), selectedCategories.get(1), selectedLevels.get(2), selectedCategories.get(1), selectedLevels.get(0), selectedCategories.get(2), selectedLevels.get(1), selectedCategories.get(2), selectedLevels.get(2), selectedCategories.get(2), selectedLevels.get(0), selectedCategories.get(3), selectedLevels.get(1), selectedCategories.get(3), selectedLevels.get(2), selectedCategories.get(3)};
                            selectionCategory = "difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? " +
                                    " OR difficulty = ?  AND category = ? ";
                        }
                    }

        //Getting Quiz questions from DB
        Cursor cursor = db.query("quiz_question", null, selectionCategory , selectionArgs, null, null, null);

        //If cursor returning value to 1st position
        if (cursor.moveToFirst()) {
            do {
                //Getting all quiz question values to arraylist
                Question question = new Question();
                question.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                question.setAnswerNr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                question.setDifficulty(cursor.getString(cursor.getColumnIndex("difficulty")));
                question.setCategory(cursor.getString(cursor.getColumnIndex("category")));

                // Category is filled here, so callers can group or show results by category.
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        //Cursor closing
        cursor.close();
        //Returning arraylist which contains quiz questions
        return questionList;

    }


}
