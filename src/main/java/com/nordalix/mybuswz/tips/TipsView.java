/*
 * Builds the tips dialog layout: it loads all tips and their count through TipDao, inflates
 * dialog_tips, shows one tip, and wires the previous and next buttons to listeners that move index
 * with wrap-around and call showTip again. Each showTip call marks the shown tip read in the
 * database.
 */
package com.nordalix.mybuswz.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalix.mybus.R;

import java.util.List;

/**
 * 小贴士窗口布局
 * 
 */

public final class TipsView extends LinearLayout {

	private Context context;

	private boolean initialized;

	private TipDao dao;

	int index;

	private List tips;

	private Button nextButton, lastButton;

	private TextView contentView;

	private ImageView imageView;

	int tipCount;

	public TipsView(Context context) {
		super(context);
		this.context = context;
		this.initialized = true;// 始终从第一条小贴士开始显示

		dao = new TipDao(this.context);
		// tipCount comes from a separate count query and is what the button listeners wrap on,
		// while showTip indexes the listed tips.
		tipCount = dao.countTips();// 得到小贴士的总个数
		tips = dao.listTips();// 取出所有的小贴士
		if (!initialized)// 如果不是首次打开, 显示未读的小贴士
		{
			index = findFirstUnread();// 找出第一个没有读过的小贴士
			if (index == -1) {
				// 小贴士已经全部阅读，不加载界面

				return;
			}
		}
		else {
			index = 0;// 首次打开，显示第一个小贴士
		}
		// Inflation must come before the findViewById calls, and showTip needs contentView and
		// imageView set first.
		LayoutInflater.from(this.context).inflate(R.layout.dialog_tips, this, true);
		lastButton = (Button) findViewById(R.id.btn_tips_last);
		nextButton = (Button) findViewById(R.id.btn_tips_next);
		contentView = (TextView) findViewById(R.id.tv_tips_content);

		// 显示小贴士图片
		imageView = (ImageView) findViewById(R.id.img_tips);
		showTip();

		lastButton.setOnClickListener(new PrevTipClickListener(this));
		nextButton.setOnClickListener(new NextTipClickListener(this));
	}

	// 返回没有读过的小贴士的下标

	private int findFirstUnread() {
		// Scans in list order and returns the first index whose read flag is 0, or -1 when all
		// tips are read or the list is empty.
		int unreadIndex = -1;
		for (int i = 0; i < tips.size(); i++) {

			int isRead = ((TipItem) tips.get(i)).getRead();

			if (isRead == 0) // 0表示未读，1表示已读
			{
				unreadIndex = i;
				break;
			}
		}
		return unreadIndex;
	}

	// 显示当前下标的小贴士

	public final void showTip() {
		TipItem tipItem = (TipItem) tips.get(index);
		contentView.setText(tipItem.getContent());
		imageView.setImageResource(((TipItem) tips.get(index)).getImageRes());
		// 将当前小贴士标记为已读（tipid 从 1 开始）
		dao.markRead(index + 1);
	}

}
