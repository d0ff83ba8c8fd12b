/*
 * Lists the names of the files in the statuses folder named by the AppComponent and copies a
 * tapped one byte for byte into the save folder. statuses and the adapter's names list are filled
 * in the same order, and StatusSaveListener relies on that order to turn a row position back into
 * a file. saveDir is set in onCreate before any row can be tapped.
 */
package com.quanedor.downloader.whatsapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanedor.downloader.ActivityBase;
import com.quanedor.downloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lists the statuses WhatsApp keeps after they are viewed; tapping one copies it into StatusSaver,
 * which the Downloads screen's WhatsApp tab lists.
 */
public class ActivityWhatsApp extends AppCompatActivity {
    /**
     * saveDir comes from AppComponent.statusSaverFolder in onCreate, so saveStatus works only
     * after onCreate has run.
     */
    File saveDir;
    ArrayList<File> statuses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The Application must be an ActivityBase, or this cast throws ClassCastException.
        AppComponent component = ((ActivityBase) getApplication()).getComponent();
        saveDir = component.statusSaverFolder();
        ArrayList<String> names = new ArrayList<>();
        // listFiles returns null when the folder is missing or is not a directory; both lists then
        // stay empty and the list shows the statusEmpty view.
        File[] files = component.statusesFolder().listFiles();
        if (files != null)
            for (File file : files) {
                // skips WhatsApp's .nomedia marker
                if (!file.getName().startsWith(".")) {
                    statuses.add(file);
                    names.add(file.getName());
                }
            }

        ListView statusList = findViewById(R.id.statusList);
        statusList.setEmptyView(findViewById(R.id.statusEmpty));
        statusList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        statusList.setOnItemClickListener(new StatusSaveListener(this));
    }

    void saveStatus(File status) {
        // The folder is created only at save time. FileOutputStream overwrites an earlier copy
        // with the same name.
        saveDir.mkdirs();
        try {
            InputStream in = new FileInputStream(status);
            OutputStream out = new FileOutputStream(new File(saveDir, status.getName()));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1)
                out.write(buffer, 0, count);
            out.close();
            in.close();
            Toast.makeText(this, "Status saved to StatusSaver", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the status!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen and returns to the one that opened it.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
