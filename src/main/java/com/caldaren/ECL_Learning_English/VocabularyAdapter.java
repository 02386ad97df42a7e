/*
 * Binds vocabulary items to cards in a RecyclerView and forwards taps on each part of a card to
 * one listener by adapter position. It also marks each card's star from a list of saved ids. The
 * adapter keeps the caller's ArrayList rather than copying it, so the filter, which rebuilds that
 * list from the full copy, changes what the caller sees too, and the positions the listener gets
 * stay valid against it. Each bind reloads the saved ids from shared preferences, using the file
 * and key the list screen writes. The star icon's tag records which drawable is shown, so a tap
 * can flip it.
 */
package com.caldaren.ECL_Learning_English;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VocabularyAdapter extends RecyclerView.Adapter<VocabularyAdapter.VocabularyViewHolder> implements Filterable {

    /**
     * The list that is shown and counted. It is the same list object handed to the constructor,
     * and publishResults clears and refills it in place.
     */
    private ArrayList<VocabularyItem> mVocabularyItems;
    /**
     * This copy is taken once, at construction, and every search starts from it, so clearing the
     * query restores all items. Items added to the caller's list later never appear in it. The
     * screens save it, not their filtered list, when they are recreated.
     */
    ArrayList<VocabularyItem> vocabularyItemsFull;
    /**
     * Must be set before views are created: onCreateViewHolder passes the current value to each
     * new holder, and holders made earlier keep the listener they were given.
     */
    private OnItemClickListner mListner;
    /**
     * Ids of starred items, replaced from shared preferences on every bind; empty when nothing has
     * been saved.
     */
    ArrayList<Integer> myVocabularyList = new ArrayList<>();
    Context context;


    /**
     * Each callback gets the adapter position of the tapped card and is never called with
     * NO_POSITION.
     */
    public interface OnItemClickListner {
        void onItemClick(int position);
        void onWordClick(int position);
        void onVoiceIconClick(int position);
        void onVoiceIcon2Click(int position);
        void onVoiceIcon3Click(int position);
        void onMeaningClick(int position);
        void onExampleClick(int position);
        void onStarClick(int position);
    }

    public void setOnItemClickListner(OnItemClickListner listner) {
        mListner = listner;
    }

    public static class VocabularyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public ImageView mSpeaker;
        public ImageView mSpeaker2;
        public ImageView mSpeaker3;
        public ImageView mVocabularyListStar;
        public TextView mWord;
        public TextView mEnglishMeaning;
        public TextView mExample;


        /**
         * Looks up the card's views once and gives a click handler to the whole card and to seven
         * of its parts. Each handler does nothing when there is no listener, or when the holder
         * has no position, as while it is being removed or the data is being reset.
         */
        public VocabularyViewHolder(@NonNull View itemView, final OnItemClickListner listner) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageView);
            mSpeaker = itemView.findViewById(R.id.speakerImage);
            mSpeaker2 = itemView.findViewById(R.id.speakerImage2);
            mSpeaker3 = itemView.findViewById(R.id.speakerImage3);
            mWord = itemView.findViewById(R.id.wordTextView);
            mEnglishMeaning = itemView.findViewById(R.id.englishMeaningView);
            mExample = itemView.findViewById(R.id.exampleView);
            mVocabularyListStar = itemView.findViewById(R.id.myVocabularyListStar);

            // Handles taps on the card outside the child views below, which take their own taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listner.onItemClick(position);
                        }
                    }
                }
            });

            mWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listner.onWordClick(position);
                        }
                    }
                }
            });

            mSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listner.onVoiceIconClick(position);
                        }
                    }
                }
            });

            mSpeaker2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listner.onVoiceIcon2Click(position);
                        }
                    }
                }
            });

            mSpeaker3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listner.onVoiceIcon3Click(position);
                        }
                    }
                }
            });

            mEnglishMeaning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listner.onMeaningClick(position);
                        }
                    }
                }
            });

            mExample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listner.onExampleClick(position);
                        }
                    }
                }
            });

            //----------set on click to change star icon color-------------------
            mVocabularyListStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tag holds the drawable id set in onBindViewHolder or by an earlier tap.
                    // It is read before the listener runs, so the flip below starts from the state
                    // the user saw.
                    Integer imageResource = (Integer) mVocabularyListStar.getTag();

                    if (listner != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // The listener saves the new starred state first; the icon is then
                            // flipped here to match, without a rebind.
                            listner.onStarClick(position);

                            if (imageResource == R.drawable.star_blue) {
                                mVocabularyListStar.setImageResource(R.drawable.star_black);
                                mVocabularyListStar.setTag(R.drawable.star_black);
                            }

                            // imageResource still holds the value read before the first check, so
                            // at most one branch runs: a blue star becomes black and stays black.
                            if (imageResource == R.drawable.star_black) {
                                mVocabularyListStar.setImageResource(R.drawable.star_blue);
                                mVocabularyListStar.setTag(R.drawable.star_blue);
                            }

                        }
                    }
                }
            });
        }
    }

    public VocabularyAdapter(ArrayList<VocabularyItem> vocabularyItems) {
        mVocabularyItems = vocabularyItems;
        // Snapshot the filter always searches; mVocabularyItems itself is shrunk by searches.
        vocabularyItemsFull = new ArrayList<>(mVocabularyItems);

    }

    @NonNull
    @Override
    public VocabularyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vocabularycard, parent, false);
        return new VocabularyViewHolder(v, mListner);
    }

    @Override
    public void onBindViewHolder(@NonNull VocabularyViewHolder holder, int position) {
        // position indexes the current list, which may be a filtered one.
        VocabularyItem currentItem = mVocabularyItems.get(position);
        holder.mWord.setText(currentItem.getmWord());
        holder.mEnglishMeaning.setText(currentItem.getmEnglishMeaning());
        holder.mExample.setText(currentItem.getmExample());

        Context context = holder.itemView.getContext();
        // getIdentifier returns 0 when no drawable has the stored image name.
        int drawableId = context.getResources().getIdentifier(currentItem.getmImage(), "drawable", context.getPackageName());
        /*
        the getResources()  function lets us interact with an app’s assets.
        getIdentifier()  is a method that lets us get a resource ID by its name. It takes three parameters:
        the first  is the name of the resource. Here, we use the item's image name.
        The second  is the type of resource.
        And the last  is the package where the resource is stored. In our case, we use a Context  and then it’s getPackageName()  method.
         */

        //Set image

        Picasso.get().load(drawableId).into(holder.mImageView);

        //----------------------change vocabulary list star icon color(blue)----------
        loadMyVocabularyListInteger(this.context = holder.itemView.getContext());
        // The star is blue when the item's id is among the saved ids. The comparison unboxes the
        // stored Integer, so equal ids match: saved ids [3, 7] and an item with id 7 set result to
        // true.
        boolean result = false;

        for (int i = 0; i < myVocabularyList.size(); i++) {
            if (myVocabularyList.get(i) == currentItem.get_id()) {
                result = true;
            }
        }

        // The drawable id is also stored as the tag, which the star's click handler reads to
        // decide which way to flip.
        if (result == true) {
            holder.mVocabularyListStar.setImageResource(R.drawable.star_blue);
            holder.mVocabularyListStar.setTag(R.drawable.star_blue);
        } else if (result == false) {
            holder.mVocabularyListStar.setImageResource(R.drawable.star_black);
            holder.mVocabularyListStar.setTag(R.drawable.star_black);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so a search that matches nothing shows no rows.
        return mVocabularyItems.size();
    }

    @Override
    public Filter getFilter() {
        return vocabularyFilter;
    }

    /**
     * Rebuilds the shown list from the full copy on every query, so a search can both narrow and
     * widen. As android.widget.Filter arranges, performFiltering runs off the main thread and
     * publishResults runs on it.
     */
    public Filter vocabularyFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<VocabularyItem> filteredList = new ArrayList<>();

            // A null or empty query returns every item, in its first order.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(vocabularyItemsFull);
            } else {
                // Matching ignores case and surrounding spaces, and the word or the meaning must
                // start with the pattern. The query " Ap" becomes "ap", which matches "apple" but
                // not "grape". A query of only spaces trims to an empty pattern, which every
                // string starts with, so all items match.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (VocabularyItem item : vocabularyItemsFull) {
                    if (item.getmWord().toLowerCase().startsWith(filterPattern) || item.getmEnglishMeaning().toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the shared list in place, so the activity that owns it indexes the same
            // filtered items the adapter shows.
            mVocabularyItems.clear();
            mVocabularyItems.addAll((ArrayList)results.values);
            // A full refresh, since the result may differ from the old list at any position.
            notifyDataSetChanged();
        }
    };

    //-------------methods to save my vocabulary list----------------------------------

    public void loadMyVocabularyListInteger(Context context) {
        // Reads the file and key the list screen writes. A missing key gives a null string, Gson
        // returns null for it, and the list then falls back to empty.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SharedPrefVocList", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = sharedPreferences.getString("vocabularyKey", null);

        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        myVocabularyList = gson.fromJson(json, type);

        if (myVocabularyList == null) {
            myVocabularyList = new ArrayList<>();
        }
    }

    private void changeStarColor() {

    }
}
