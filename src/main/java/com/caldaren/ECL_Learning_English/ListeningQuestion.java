package com.caldaren.ECL_Learning_English;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question of listening_list: its text is read aloud. Parcelable so that a test keeps its list
 * when the activity is recreated.
 */
public class ListeningQuestion extends Question implements Parcelable {

    public ListeningQuestion() {
    }

    protected ListeningQuestion(Parcel in) {
        setId(in.readInt());
        setQuestion(in.readString());
        setOption1(in.readString());
        setOption2(in.readString());
        setOption3(in.readString());
        setOption4(in.readString());
        setAnswerNr(in.readInt());
        setDifficulty(in.readString());
    }

    public static final Creator<ListeningQuestion> CREATOR = new Creator<ListeningQuestion>() {
        @Override
        public ListeningQuestion createFromParcel(Parcel in) {
            return new ListeningQuestion(in);
        }

        @Override
        public ListeningQuestion[] newArray(int size) {
            return new ListeningQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same order as the Parcel constructor reads.
        dest.writeInt(getId());
        dest.writeString(getQuestion());
        dest.writeString(getOption1());
        dest.writeString(getOption2());
        dest.writeString(getOption3());
        dest.writeString(getOption4());
        dest.writeInt(getAnswerNr());
        dest.writeString(getDifficulty());
    }
}
