/*
 * Holds one full-test result with no setters: date and time strings, question count and mark. Gson
 * writes it to and reads it from shared preferences by field name, so renaming a field stops older
 * stored JSON from filling that field.
 */
package com.caldaren.ECL_Learning_English;

public class LastRecordView {
    private String mDate;
    private String mTime;
    private int mTestNum;
    private int mLastMark;

    public LastRecordView( String date, String time, int testNum, int lastMark) {
        mDate = date;
        mTime = time;
        mTestNum = testNum;
        mLastMark = lastMark;
    }

    public String getmDate() {
        return mDate;
    }

    public String getmTime() {
        return mTime;
    }

    public int getmTestNum() {
        return mTestNum;
    }

    public int getmLastMark() {
        return mLastMark;
    }

}
