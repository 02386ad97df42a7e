package com.caldaren.ECL_Learning_English;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The main screen after the splash: it hosts FragmentStart, the menu of every part of the app,
 * and its options menu opens the full test history.
 */
public class StartActivity extends AppCompatActivity {
    QuizDbHelper dbHelper = QuizDbHelper.getInstance(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The asset database is copied on first run, so every screen opened from here finds it.
        if (!getApplicationContext().getDatabasePath(QuizDbHelper.DB_NAME).exists()) {
            copyDatabase(this);
        }
        dbHelper.close();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new FragmentStart())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.start_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.full_test_history) {
            startActivity(new Intent(this, TestFullHistory.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean copyDatabase(Context context) {
        try {
            // Opening the helper first creates the databases folder that the copy is written to.
            dbHelper.getReadableDatabase();
            dbHelper.db.disableWriteAheadLogging();
            InputStream inputStream = context.getAssets().open(QuizDbHelper.DB_NAME);
            OutputStream outputStream = new FileOutputStream(context.getDatabasePath(QuizDbHelper.DB_NAME).getPath());
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("StartActivity", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy leaves no file behind, so the next screen's check copies again.
            context.deleteDatabase(QuizDbHelper.DB_NAME);
            return false;
        }
    }
}
