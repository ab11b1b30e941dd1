// Stand-in for the ImageSelector picker library: picks pictures from the app picture folder.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImgSelActivity extends Activity {
    public static void startActivity(Fragment fragment, String title, int maxNum, boolean multiSelect, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ImgSelActivity.class);
        intent.putExtra("title", title).putExtra("maxNum", maxNum).putExtra("multiSelect", multiSelect);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        final int maxNum = getIntent().getIntExtra("maxNum", 1);
        boolean multi = getIntent().getBooleanExtra("multiSelect", true);
        final File dir = new File(FileUtils.createRootPath(this));
        final List<String> names = new ArrayList<String>();
        // Only .jpg, .jpeg and .png names in this one folder are offered, with no media store
        // query, whereas the library's picker reads device images through the media store.
        String[] all = dir.list();
        for (int i = 0; all != null && i < all.length; i++) {
            if (all[i].toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png)")) {
                names.add(all[i]);
            }
        }
        final ListView list = new ListView(this);
        list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.getCheckedItemCount() > maxNum) {
                    list.setItemChecked(position, false);
                }
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> result = new ArrayList<String>();
                for (int i = 0; i < names.size(); i++) {
                    if (list.isItemChecked(i)) {
                        result.add(new File(dir, names.get(i)).getAbsolutePath());
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(ok);
        setContentView(root);
    }
}
