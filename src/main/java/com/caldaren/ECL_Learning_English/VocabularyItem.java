/*
 * Holds one vocabulary entry: its database id, text, image and speaker names, level and a star
 * value. As a Parcelable it can travel in a Bundle. The parcel constructor reads the fields in the
 * order writeToParcel writes them, so any new field must take the same place in both.
 */
package com.caldaren.ECL_Learning_English;

import android.os.Parcel;
import android.os.Parcelable;

public class VocabularyItem implements Parcelable {
    private String mImage;
    private String mWord;
    private String mEnglishMeaning;
    private String mExample;
    private String mSpeaker;
    private String mSpeaker2;
    private String mSpeaker3;
    private String mLevel;
    private int mStar;
    private int _id;

    public VocabularyItem() {
        //no need to populate anything here; it doesn't need to do anything special
    }

    /**
     * Leaves the id at 0 and the level null; set_id and setmLevel fill them in.
     */
    public VocabularyItem(String image, String speaker,String speaker2, String speaker3, String word, String  englishMeaning, String example, int star) {
        mImage = image;
        mSpeaker = speaker;
        mSpeaker2 = speaker2;
        mSpeaker3 = speaker3;
        mWord = word;
        mEnglishMeaning = englishMeaning;
        mExample = example;
        mStar = star;
    }

    /**
     * The read order must match writeToParcel: id, image, three speaker names, word, meaning,
     * example, level, star. Any mismatch would load values into the wrong fields.
     */
    protected VocabularyItem(Parcel in) {
        _id = in.readInt();
        mImage = in.readString();
        mSpeaker = in.readString();
        mSpeaker2 = in.readString();
        mSpeaker3 = in.readString();
        mWord = in.readString();
        mEnglishMeaning = in.readString();
        mExample = in.readString();
        mLevel = in.readString();
        mStar = in.readInt();
    }

    /**
     * Lets Bundle.getParcelableArrayList rebuild the items, as the list screen does when it is
     * recreated.
     */
    public static final Creator<VocabularyItem> CREATOR = new Creator<VocabularyItem>() {
        @Override
        public VocabularyItem createFromParcel(Parcel in) {
            return new VocabularyItem(in);
        }

        @Override
        public VocabularyItem[] newArray(int size) {
            return new VocabularyItem[size];
        }
    };

    /**
     * The id is what the saved starred list stores and what the star code compares, both when
     * binding and when toggling.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getmImage() {
        return mImage;
    }

    public String getmWord() {
        return mWord;
    }

    public String getmEnglishMeaning() {
        return mEnglishMeaning;
    }

    public String getmExample() { return mExample; }

    public void setmImage(String mImage) {
        this.mImage = mImage;
    }

    public void setmWord(String mWord) {
        this.mWord = mWord;
    }

    public void setmEnglishMeaning(String mEnglishMeaning) {
        this.mEnglishMeaning = mEnglishMeaning;
    }

    public void setmExample(String mExample) { this.mExample = mExample; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(mImage);
        dest.writeString(mSpeaker);
        dest.writeString(mSpeaker2);
        dest.writeString(mSpeaker3);
        dest.writeString(mWord);
        dest.writeString(mEnglishMeaning);
        dest.writeString(mExample);
        dest.writeString(mLevel);
        dest.writeInt(mStar);
    }

    public String getmLevel() {
        return mLevel;
    }

    public void setmLevel(String mLevel) {
        this.mLevel = mLevel;
    }

    public int getmStar() {
        return mStar;
    }

    public void setmStar(int mStar) {
        this.mStar = mStar;
    }
}
