/*
 * Lists the options from the StringArray extra that contain InputText, ignoring case. Each match
 * is numbered from 1 and shown with a red pin. The title combines Tips, the input and the match
 * count.
 */
package com.nordalix.mybus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.BaseActivity;
import com.nordalix.mybuswz.defines.RowAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationSelectorActivity extends BaseActivity {
    private String[] options;
    private String tips = "";
    private String inputText = "";
    ListView resultList = null;
    /**
     * Counts matches during onCreate and also supplies the 1-based number in each row's tip.
     */
    private int matchCount = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.textselector);
        if (AppUtils.ensureLoggedIn(this)==false) return;
        this.hideTopNotifyBar();
        resultList = (ListView)this.findViewById(R.id.textLV);
        resultList.setOnItemClickListener(new StationSelectorItemClickListener(this));
        Intent intent = this.getIntent();
        tips = intent.getStringExtra("Tips");
        inputText = intent.getStringExtra("InputText");
        options = intent.getStringArrayExtra("StringArray");
        // When options is non-null, input must not be null, because toUpperCase is called on it
        // for every option.
        String input = inputText;
        String[] data = options;
        List<Map<String, Object>> dataList;
        
        // keep every option that contains the input, ignoring case
        dataList = new ArrayList<Map<String, Object>>();
        if (data!=null){
        	for (int i=0;i<data.length;i++){
        		String item = data[i];
        		String itemT = item.toUpperCase();
        		String inputT = input.toUpperCase();
        		if (itemT.contains(inputT)){
        			matchCount++;
        			// Example: if the third match is abc, its tip is "3:  abc".
        			String tip = String.valueOf(matchCount) + ":  " + item;
        			Map<String, Object> temp = new HashMap<String, Object>();
            		temp.put("TextTips", tip);
            		temp.put("Text", item);
            		temp.put("LeftIcon", R.drawable.pin_red);
            		dataList.add(temp);
        		}
        		
        	}
        }

        // Only LeftIcon and TextTips are bound to views; Text keeps the raw option without its
        // number.
        RowAdapter adapter = new RowAdapter(this,
            dataList, R.layout.icon_text_icon_item,
            new String[] {"LeftIcon","TextTips"},
            new int[] {R.id.icon_list_btn_left,R.id.itemInfo}
        );
        this.resultList.setAdapter(adapter);
        ((TextView)findViewById(R.id.title)).setText(tips + " " + inputText + " 共有" + matchCount + "个选择");
        
    }
    

	
    
}
