/*
 * Plain data holder that the database helper fills and the practice screens show. getAnswer maps
 * the one-based answer number to the text of that option.
 */
package com.caldaren.ECL_Learning_English;

/**
 * One quiz question as QuizDbHelper reads it: the text, four options, the number (1 to 4) of the
 * right option, and its level.
 */
public class Question {
    /**
     * Database id, which the starred lists and the wrong-answer lists store.
     */
    private int id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    /**
     * One-based: 1 means option1, up to 4 for option4.
     */
    private int answerNr;
    /**
     * Shown as it is in the difficulty label during practice.
     */
    private String difficulty;
    private String category;
    private String newecl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public int getAnswerNr() {
        return answerNr;
    }

    public void setAnswerNr(int answerNr) {
        this.answerNr = answerNr;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNewecl(String newecl) {
        this.newecl = newecl;
    }

    // The text of the right option, as the reviews of wrong answers show it.
    public String getAnswer() {
        String[] options = {option1, option2, option3, option4};
        // The number is one-based and the array zero-based, so answerNr 3 reads options[2], which
        // is option3. A value outside 1 to 4 throws ArrayIndexOutOfBoundsException.
        return options[answerNr - 1];
    }
}
