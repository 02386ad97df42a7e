/*
 * Binds the saved full-test history to a RecyclerView, one row per LastRecordView showing date,
 * time, question count and mark. It keeps the list it is given instead of copying it, so the row
 * count and contents follow that list.
 */
package com.caldaren.ECL_Learning_English;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LastRecordAdapter extends RecyclerView.Adapter<LastRecordAdapter.LastRecordHolder> {
    private ArrayList<LastRecordView> mRecordview;

    public LastRecordAdapter(ArrayList<LastRecordView> recordListViews) {
        mRecordview = recordListViews;
    }

    /**
     * Looks up the four row labels once for each inflated row, so binding only has to set text.
     */
    public static class LastRecordHolder extends RecyclerView.ViewHolder {
        public TextView mDate;
        public TextView mTime;
        public TextView mQuestionNum;
        public TextView mMark;

        public LastRecordHolder(@NonNull View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.record_date);
            mTime = itemView.findViewById(R.id.record_time);
            mQuestionNum = itemView.findViewById(R.id.record_numberOftestQuestions);
            mMark = itemView.findViewById(R.id.record_mark);
        }
    }

    @NonNull
    @Override
    public LastRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_records_summay_view, parent, false);
        return new LastRecordHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LastRecordHolder holder, int position) {
        LastRecordView currentItem = mRecordview.get(position);
        holder.mDate.setText(String.valueOf(currentItem.getmDate()));
        holder.mTime.setText(String.valueOf(currentItem.getmTime()));
        // The count gets a " Questions" suffix, so a record of 40 shows "40 Questions".
        holder.mQuestionNum.setText(String.valueOf((currentItem.getmTestNum())) + " Questions");
        holder.mMark.setText(String.valueOf(currentItem.getmLastMark()));
    }

    @Override
    public int getItemCount() {
        return mRecordview.size();
    }

}
